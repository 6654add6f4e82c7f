/*
 * Runs Steps as a separate program that finds the messages tree and details views among the
 * application's tools and fires a link event from the tree for the element's reference so the
 * details view shows its property sheet. It prints the tab titles, then selects the C Language
 * tab. It types a name the editor rejects and prints the Apply state and the model's C name, then
 * types a valid name, clicks Apply and prints both again. Each print becomes one line of the list
 * the test checks.
 */
package com.ibm.mqao.mqab.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.TextEditorComponent;
import com.ibm.mqao.mqab.app.ProgramRun;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The details view shows the property sheet of the element selected in the message set tree; a
 * value typed into it is written back to the element on Apply, and a C name the property editor
 * rejects cannot be applied.
 */
class DetailsTest {

    @TempDir
    Path dir;

    @Test
    void aPropertyOfTheSelectedElementIsWrittenBack() throws Exception {
        // r holds the printed lines in print order: tabs, invalid name, valid name.
        List<String> r = ProgramRun.run(dir, Steps.class);
        assertEquals("tabs: [OrderId, C Language, COBOL Language, History, Java, XML Wire Format, Description]", r.get(0));
        // The hyphenated name leaves Apply disabled and the model still holding the element's own
        // name.
        assertEquals("invalid name: apply enabled false, C Language Name OrderId", r.get(1));
        // after Apply the sheet holds no pending change
        assertEquals("valid name: apply enabled false, C Language Name OrderCode", r.get(2));
    }

    /** The program side. */
    static class Steps {
        /**
         * Static so that state() can read the Apply button; it is set in the tool loop before any
         * use.
         */
        static MRDetailsView details;

        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "OrderId", "STRING");
                MessagesView tree = null;
                // If either view is not among the tools it stays null, and the first use throws,
                // which the catch below prints.
                for (Object tool : Application.getApplication().getTools()) {
                    if (tool instanceof MessagesView)
                        tree = (MessagesView) tool;
                    if (tool instanceof MRDetailsView)
                        details = (MRDetailsView) tool;
                }
                Element ref = ProgramRun.ref(model.getRootElement(), "MRElementRef", "OrderId");
                // An effectively final copy, since tree is assigned in the loop and a lambda
                // cannot capture it.
                MessagesView source = tree;
                // Run on the event thread and waited for, so the details view has built its sheet
                // before the tab pane is searched.
                SwingUtilities.invokeAndWait(() -> source.fireLinkEvent(new XMLNodeEvent(source, 1, "", ref)));

                JTabbedPane tabs = (JTabbedPane) find(details.getView(), JTabbedPane.class, null);
                StringBuilder titles = new StringBuilder();
                for (int i = 0; i < tabs.getTabCount(); i++)
                    titles.append(i > 0 ? ", " : "").append(tabs.getTitleAt(i));
                ProgramRun.print("tabs", "[" + titles + "]");
                // Index 1 is C Language in the titles printed above.
                SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));

                type(tabs, "Order-Code");
                ProgramRun.print("invalid name", state(model, ref));
                type(tabs, "OrderCode");
                // The Apply button is matched by its text; clicking it writes the pending value
                // into the model.
                SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(details.getView(), AbstractButton.class, "Apply")).doClick());
                ProgramRun.print("valid name", state(model, ref));
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }

        /** Types the text into the C name field of the shown tab, as keys typed there would. */
        static void type(JTabbedPane tabs, String text) throws Exception {
            // The first TextEditorComponent in the shown tab, found depth-first.
            TextEditorComponent field = (TextEditorComponent) find((Container) tabs.getSelectedComponent(), TextEditorComponent.class, null);
            SwingUtilities.invokeAndWait(() -> {
                ((JTextComponent) find(field, JTextComponent.class, null)).setText(text);
                // setText alone doesn't reach the editor's checks; the key release makes it treat
                // the text as typed and update Apply.
                field.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e'));
            });
        }

        /** The Apply button and the element's C name as the model now holds it. */
        static String state(IBaseModel model, Element ref) {
            // Scans the resolved element's Attribute children for the C Language Name entry; if
            // several match, the last one wins, and with none name stays null and prints as
            // "null".
            NodeList attributes = model.resolveReference(ref).getElementsByTagName("Attribute");
            String name = null;
            for (int i = 0; i < attributes.getLength(); i++)
                if (((Element) attributes.item(i)).getAttribute("xmi.label").equals("C Language Name"))
                    name = ((Element) attributes.item(i)).getAttribute("value");
            return "apply enabled " + find(details.getView(), AbstractButton.class, "Apply").isEnabled() + ", C Language Name " + name;
        }

        /**
         * Depth-first search returning the first match, or null. A non-null text casts the match
         * to AbstractButton, so text is only passed with button types.
         */
        static Component find(Component c, Class type, String text) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
                return c;
            if (c instanceof Container)
                for (Component child : ((Container) c).getComponents()) {
                    Component found = find(child, type, text);
                    if (found != null)
                        return found;
                }
            return null;
        }
    }
}
