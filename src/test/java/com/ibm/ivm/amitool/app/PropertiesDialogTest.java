/*
 * Runs AMIToolkit in a separate program through ProgramRun and drives its Swing frame from
 * Steps.main, then compares the lines that program printed. Steps adds service point SP1 with
 * queue Q.ONE to the persistent model, selects it in the frame's tree and clicks Edit then
 * Properties... from the event thread. The main thread then polls for the PropertyDialog that
 * opens. Last it types into the queue field twice, once followed by Apply and once by OK, printing
 * the model's queue name after each. The work alternates between the main thread, which waits and
 * polls, and the event thread, which touches all components and the model.
 */
package com.ibm.ivm.amitool.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.app.SGCreateNodeAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyDialog;
import com.ibm.mqao.mqab.app.ProgramRun;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * AMIToolkit from its start: a service point selected in the Definitions tree, Edit ▸ Properties…
 * opens its property dialog, whose edits reach the model and whose bad queue name is refused.
 */
class PropertiesDialogTest {

    @TempDir
    Path dir;

    @Test
    void editPropertiesOpensTheDialogOfTheSelectedServicePoint() throws Exception {
        // The expected list follows the three ProgramRun.print calls in Steps.main, in order, each
        // as its label, a colon and its text.
        List<String> r = ProgramRun.run(Paths.get("run/amitoolkit"), dir, Steps.class);
        assertEquals(List.of("dialog: Q.ONE", "edited: Q.TWO", "refused: Q.TWO"), r);
    }

    /** The program side. */
    static class Steps {
        /**
         * The try covers every step, so any failure is printed and the finally always calls
         * System.exit; without it the open frame would keep the AWT threads, and so the program,
         * running.
         */
        public static void main(String[] args) throws Exception {
            try {
                AMIToolkit.main(new String[0]);
                IBaseModel model = ToolkitApplication.getToolkitApplication().getPersistentModel();
                // The model is changed on the event thread, the same thread the frame's tree reads
                // it from; SGCreateNodeAction adds SP1 and lists it, as the create guide's Finish
                // does.
                SwingUtilities.invokeAndWait(() -> {
                    Element parent = model.getElementByTagName("ServicePointCollection");
                    Element sp = model.create(parent, "ServicePoint");
                    sp.setAttribute("xmi.label", "SP1");
                    ((Element) sp.getElementsByTagName("QueueName").item(0)).setAttribute("value", "Q.ONE");
                    new SGCreateNodeAction(null, model, parent, sp).execute();
                });
                JFrame frame = (JFrame) ToolkitApplication.getToolkitApplication().getFrame();
                SwingUtilities.invokeAndWait(() -> {
                    // find searches depth first, so this is the first JTree in the content pane.
                    JTree tree = (JTree) find(frame.getContentPane(), JTree.class, null);
                    // getRowCount is read again on every pass, so rows that appear when a row is
                    // expanded are reached and expanded later in the same loop.
                    for (int row = 0; row < tree.getRowCount(); row++)
                        tree.expandRow(row);
                    // getNextMatch searches forward from row 0 for the first row whose text starts
                    // with "SP1", ignoring case; it gives null if no row matches.
                    javax.swing.tree.TreePath sp1 = tree.getNextMatch("SP1", 0, javax.swing.text.Position.Bias.Forward);
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1));
                    tree.setSelectionPath(sp1);
                    // edit stays null when the menu bar has no menu titled Edit; doClick then
                    // throws, and the catch prints the error before exit.
                    JMenu edit = null;
                    for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
                        if (frame.getJMenuBar().getMenu(i).getText().equals("Edit"))
                            edit = frame.getJMenuBar().getMenu(i);
                    // doClick opens the Edit popup as a user's click would.
                    edit.doClick();
                    for (Component item : edit.getMenuComponents())
                        if (item instanceof AbstractButton && ((AbstractButton) item).getText().equals("Properties...")) {
                            // The popup is closed first, and the item's click is queued with
                            // invokeLater instead of run here, so this invokeAndWait returns and
                            // the main thread can poll for the dialog below.
                            edit.setPopupMenuVisible(false);
                            SwingUtilities.invokeLater(((AbstractButton) item)::doClick);
                        }
                });
                // Polling happens on the main thread, which is free to sleep while the event
                // thread shows the dialog.
                PropertyDialog dialog = null;
                // The loop waits at most 50 x 100 ms, about five seconds; if no showing
                // PropertyDialog appears, dialog stays null and the next block fails inside
                // invokeAndWait, which reaches the catch.
                for (int wait = 0; dialog == null && wait < 50; wait++) {
                    Thread.sleep(100);
                    for (Window w : Window.getWindows())
                        if (w instanceof PropertyDialog && w.isShowing())
                            dialog = (PropertyDialog) w;
                }
                // A second, final variable is needed because the lambda cannot capture dialog,
                // which the loop reassigns.
                PropertyDialog shown = dialog;
                SwingUtilities.invokeAndWait(() -> {
                    // The field is found by its text, Q.ONE, the queue name the model was given.
                    JTextField field = (JTextField) find(shown.getContentPane(), JTextField.class, "Q.ONE");
                    ProgramRun.print("dialog", field.getText());
                    type(field, "Q.TWO");
                    ((AbstractButton) find(shown.getContentPane(), AbstractButton.class, "Apply")).doClick();
                    ProgramRun.print("edited", queueName(model));
                    // The expected "refused: Q.TWO" means OK leaves Q-TWO out of the model and the
                    // earlier value stands.
                    type(field, "Q-TWO");
                    ((AbstractButton) find(shown.getContentPane(), AbstractButton.class, "OK")).doClick();
                    ProgramRun.print("refused", queueName(model));
                });
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }

        /** The queue name of the one service point in the model. */
        static String queueName(IBaseModel model) {
            // getElementsByTagName searches the whole document, so this is the first QueueName;
            // the program adds only one service point.
            return ((Element) model.getRootElement().getElementsByTagName("QueueName").item(0)).getAttribute("value");
        }

        /** As typing: the text, then the key release the editor listens to. */
        static void type(JTextField field, String text) {
            // setText alone does not stand for typing; the key release dispatched next is the
            // event the doc comment names, and dispatchEvent handles it at once on the calling
            // thread, here the event thread.
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_O, 'O'));
        }

        /**
         * Searches depth first, parents before their children, and returns the first component of
         * the type whose text equals text, or any of that type when text is null; null if none. A
         * non-null text is compared only as an AbstractButton's or JTextField's text, since any
         * other match is cast to JTextField.
         */
        static Component find(Container c, Class<?> type, String text) {
            for (Component child : c.getComponents()) {
                if (type.isInstance(child) && (text == null || text.equals(child instanceof AbstractButton
                        ? ((AbstractButton) child).getText() : ((JTextField) child).getText())))
                    return child;
                Component inside = child instanceof Container ? find((Container) child, type, text) : null;
                if (inside != null)
                    return inside;
            }
            return null;
        }
    }
}
