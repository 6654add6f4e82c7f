/*
 * Runs the program in a fresh copy of run/mqadapter and drives imports through its Swing menus and
 * wizards, as a person would. run copies the folder, starts this class's main in a second JVM with
 * the jobs as arguments, and keeps only the lines of interest from its output. In that JVM, main
 * waits for the navigator tree, hands each job to job in turn, then prints the message set's
 * entities. The helpers below it poll with until, search the component tree, and make every Swing
 * change on the event thread through invokeAndWait or invokeLater.
 */
package com.ibm.mqao.mqab.importers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.app.MQAdapter;
import com.ibm.mqao.mqab.messages.MessagesView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs MQAdapter in a copy of its working folder (run/mqadapter) and does imports the way a
 * person does them: select a tree node, pick the item of "Import as New Message Set" or "Import
 * into Message Set", give the file to the wizard, choose what to import, finish, confirm the
 * progress dialog. A job is "node|submenu|item|file|choice" (choice: names of the list entries to
 * import, comma separated). The program prints each dialog it answers ("DIALOG title: text") and
 * then the message set's entities ("MRCompound Order_cmType: Customer_type, Item_type").
 */
public class ImportRun {

    /** Starts the program in dir (a copy of run/mqadapter) and returns what it printed. */
    public static List<String> run(Path dir, String... jobs) throws Exception {
        // Files.walk gives each folder before its contents, so a folder already exists when its
        // files are copied. The root itself relativizes to the empty path, and dir.resolve of that
        // is dir, so dir is created first.
        try (Stream<Path> files = Files.walk(Paths.get("run/mqadapter"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = dir.resolve(Paths.get("run/mqadapter").relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(target);
                else
                    Files.copy(file, target);
            }
        }
        // The child uses the same java binary and class path as this JVM and runs ImportRun.main.
        // Each job becomes one argument.
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), ImportRun.class.getName()));
        command.addAll(Arrays.asList(jobs));
        // Error output is merged into standard output, so stack traces land in the same stream.
        // The child runs in the copied folder, so its files are written there.
        Process program = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        // readAllBytes returns only when the child closes its output. Lines are kept only if they
        // start with "MR" (entities), "DIALOG " or "FAILED ", so log output and stack trace lines
        // are dropped.
        for (String line : new String(program.getInputStream().readAllBytes()).split("\n"))
            if (line.startsWith("MR") || line.startsWith("DIALOG ") || line.startsWith("FAILED "))
                lines.add(line);
        // Reading has already waited for the output to close, so this only checks that the process
        // then ends within 60 seconds.
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        return lines;
    }

    /**
     * main runs in the child JVM. Any Throwable becomes a "FAILED ..." line, which run keeps.
     * System.exit ends the process even while the program's windows are still open.
     */
    public static void main(String[] jobs) {
        try {
            new MQAdapter().initialize();
            // If several tools are MessagesView instances, the last one wins. If there are none,
            // view stays null, and the print step throws, which is reported as FAILED.
            MessagesView view = null;
            for (Object tool : Application.getApplication().getTools())
                if (tool instanceof MessagesView)
                    view = (MessagesView) tool;
            // The first showing JTree in the main frame is the tree that jobs select nodes in.
            JTree tree = shown(com.ibm.ivm.tools.app.ToolkitApplication.getToolkitApplication().getFrame(), JTree.class).get(0);
            // Waits for the "Message Sets" row to appear, up to 30 seconds.
            until(() -> row(tree, "Message Sets") != null);
            // The bar is escaped because split takes a regular expression.
            for (String job : jobs)
                job(tree, job.split("\\|"));
            print((BaseModel) ((AbstractApplicationModel) view.getDefaultModel()).getModel(view));
        } catch (Throwable t) {
            System.out.println("FAILED " + t);
            t.printStackTrace(System.out);
        }
        System.exit(0);
    }

    static void job(JTree tree, String[] job) throws Exception {
        String node = job[0], item = job[2], file = job[3];
        // With no fifth field the choice is empty. For example, "demo|Import into Message
        // Set|Re-import Java Bean...|file" has four fields.
        List<String> choice = job.length > 4 ? Arrays.asList(job[4].split(",")) : List.of();
        // Expanding the root shows its children as rows; row only searches rows that are visible.
        SwingUtilities.invokeAndWait(() -> tree.expandRow(0));
        TreePath path = row(tree, node);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(path));
        // opening the menus enables the items for the selected node
        JMenuBar bar = ((javax.swing.JFrame) com.ibm.ivm.tools.app.ToolkitApplication.getToolkitApplication().getFrame()).getJMenuBar();
        JMenuItem launch = null;
        // The path is menu bar, "Message Sets", submenu, item. Each menu on the way is clicked,
        // which opens it, but the final item is not clicked here. Each lookup starts from the
        // element found before it.
        for (String name : new String[] {"Message Sets", job[1], item}) {
            launch = (JMenuItem) menu(launch == null ? bar : launch, name);
            if (!name.equals(item)) {
                JMenuItem open = launch;
                SwingUtilities.invokeAndWait(open::doClick);
            }
        }
        // Closes the opened menus before the item's action runs.
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        JMenuItem action = launch;
        // invokeLater keeps this thread free. If the action shows a modal dialog, invokeAndWait
        // would not return until that dialog closed.
        SwingUtilities.invokeLater(action::doClick);
        Dialog wizard = dialog("Import ");
        until(() -> !shown(wizard, JTextField.class).isEmpty());
        JTextField source = shown(wizard, JTextField.class).get(0);
        SwingUtilities.invokeAndWait(() -> source.setText(file));
        // postActionEvent acts like pressing Enter in the field. It is queued so that any dialog
        // it opens does not hold this thread.
        SwingUtilities.invokeLater(source::postActionEvent);
        // the pages after the source: choose and finish, or go on; reimports start at once
        for (int page = 0; page < 4 && wizard.isVisible() && answer() == null; page++) {
            // A fixed pause gives the page time to change before its components are read.
            Thread.sleep(1500);
            List<JList> lists = shown(wizard, JList.class);
            AbstractButton add = button(wizard, ">>", "Add >>");
            if (add != null && !lists.isEmpty()) {
                JList available = lists.get(0);
                List<Integer> chosen = new ArrayList<>();
                // A name matches an entry equal to it or starting with it plus "(". For example,
                // choice "placeOrder" matches "placeOrder(java.lang.String,int)". If nothing
                // matches, the selection is empty before Add is clicked.
                for (int i = 0; i < available.getModel().getSize(); i++) {
                    String entry = String.valueOf(available.getModel().getElementAt(i));
                    for (String name : choice)
                        if (entry.equals(name) || entry.startsWith(name + "("))
                            chosen.add(i);
                }
                SwingUtilities.invokeAndWait(() -> available.setSelectedIndices(chosen.stream().mapToInt(i -> i).toArray()));
                SwingUtilities.invokeAndWait(add::doClick);
            } else if (!lists.isEmpty() && lists.get(0).getSelectedIndex() < 0 && lists.get(0).getModel().getSize() > 0) {
                JList first = lists.get(0);
                SwingUtilities.invokeAndWait(() -> first.setSelectedIndex(0));
            }
            // The first showing button labelled "Finish" or "Next >" in component order is used.
            // It is clicked only while enabled.
            AbstractButton next = button(wizard, "Finish", "Next >");
            if (next != null && next.isEnabled())
                SwingUtilities.invokeLater(next::doClick);
            // The loop ends after Finish is reached, even if Finish was disabled and so not
            // clicked.
            if (next != null && next.getText().equals("Finish"))
                break;
        }
        // Waits up to 30 seconds for the wizard to close or for an OK dialog.
        until(() -> !wizard.isVisible() || answer() != null);
        // the progress dialog and the message boxes are confirmed with OK
        for (Dialog d; (d = answer()) != null;) {
            Dialog box = d;
            until(() -> button(box, "OK").isEnabled());
            System.out.println("DIALOG " + box.getTitle() + ": " + String.join(" ", texts(box)));
            // button is looked up on this thread. Only the click itself runs on the event thread.
            SwingUtilities.invokeAndWait(button(box, "OK")::doClick);
            until(() -> !box.isVisible());
        }
        // If the wizard is still open after the dialogs, it is disposed so it cannot hold up the
        // next job.
        if (wizard.isVisible())
            SwingUtilities.invokeAndWait(wizard::dispose);
    }

    /** The entities of the message set: compounds with their members, the other entities by label. */
    static void print(BaseModel model) {
        // Kinds are printed in this fixed order. Only compounds get a member list: their direct
        // MRTypeMember children, by label, in document order.
        for (String tag : new String[] {"MRCompound", "MRElement", "MRMessage", "MRValidValue", "MRContextTag",
                "MRTransaction", "MRTransactionCategory"}) {
            Vector refs = model.getNewDocReferences(tag);
            for (int i = 0; i < refs.size(); i++) {
                Element entity = model.resolveReference((Element) refs.elementAt(i));
                List<String> members = new ArrayList<>();
                for (Node n = entity.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element && ((Element) n).getTagName().equals("MRTypeMember"))
                        members.add(((Element) n).getAttribute("xmi.label"));
                System.out.println(tag + " " + entity.getAttribute("xmi.label") + (tag.equals("MRCompound") ? ": " + String.join(", ", members) : ""));
            }
        }
    }

    /**
     * Unlike Supplier, this lets a polled check throw a checked exception.
     */
    interface Check { boolean ok() throws Exception; }

    /**
     * Polls at most 300 times, 100 ms apart, so it waits about 30 seconds before throwing.
     */
    static void until(Check check) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (check.ok())
                return;
            Thread.sleep(100);
        }
        throw new IllegalStateException("timed out");
    }

    static TreePath row(JTree tree, String label) throws Exception {
        // The array lets the lambda, which runs on the event thread, hand back its result. The
        // first visible row whose text starts with the label plus " [" wins; the result is null
        // when none matches.
        TreePath[] found = new TreePath[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < tree.getRowCount() && found[0] == null; r++) {
                // a node shows as "<label> [<tag>@...]"
                TreePath p = tree.getPathForRow(r);
                if (String.valueOf(p.getLastPathComponent()).startsWith(label + " ["))
                    found[0] = p;
            }
        });
        return found[0];
    }

    /**
     * Depth first. Any JMenuItem, including a JMenu, is compared by text but not entered. Elements
     * that are not items, such as a menu's popup, are searched recursively. This is how a JMenu
     * passed as parent reaches its items.
     */
    static MenuElement menu(MenuElement parent, String text) {
        for (MenuElement e : parent.getSubElements()) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
                return e;
            if (!(e instanceof JMenuItem)) {
                MenuElement inner = menu(e, text);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    /** The visible dialog whose title starts with the text, waited for. */
    static Dialog dialog(String title) throws Exception {
        // When several visible dialogs match, the last one in Window.getWindows() is kept. It
        // waits up to 30 seconds.
        Dialog[] found = new Dialog[1];
        until(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isVisible() && ((Dialog) w).getTitle().startsWith(title))
                    found[0] = (Dialog) w;
            return found[0] != null;
        });
        return found[0];
    }

    /** A visible dialog with an OK button: the progress dialog or a message box. */
    static Dialog answer() {
        // Returns the first visible dialog with a showing OK button, or null if there is none. The
        // polling loops call it repeatedly.
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isVisible() && button((Dialog) w, "OK") != null)
                return (Dialog) w;
        return null;
    }

    /**
     * Returns the first showing button, in depth-first component order, whose text is any of the
     * given texts, or null.
     */
    static AbstractButton button(Container c, String... texts) {
        for (AbstractButton b : shown(c, AbstractButton.class))
            if (Arrays.asList(texts).contains(b.getText()))
                return b;
        return null;
    }

    /**
     * Collects, in component order, the text of showing labels, the text of text components and
     * the entries of lists. Labels with null text are skipped.
     */
    static List<String> texts(Container c) {
        List<String> out = new ArrayList<>();
        for (Component x : find(c, Component.class)) {
            if (!x.isShowing())
                continue;
            if (x instanceof JLabel && ((JLabel) x).getText() != null)
                out.add(((JLabel) x).getText());
            else if (x instanceof JTextComponent)
                out.add(((JTextComponent) x).getText());
            else if (x instanceof JList)
                for (int i = 0; i < ((JList) x).getModel().getSize(); i++)
                    out.add(String.valueOf(((JList) x).getModel().getElementAt(i)));
        }
        return out;
    }

    /**
     * Keeps only the components that are showing, so hidden pages and closed dialogs are ignored.
     */
    static <T> List<T> shown(Container c, Class<T> kind) {
        List<T> out = new ArrayList<>();
        for (T x : find(c, kind))
            if (((Component) x).isShowing())
                out.add(x);
        return out;
    }

    /**
     * Depth first. A container counts before its children, and c itself is not included.
     */
    public static <T> List<T> find(Container c, Class<T> kind) {
        List<T> out = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (kind.isInstance(x))
                out.add(kind.cast(x));
            if (x instanceof Container)
                out.addAll(find((Container) x, kind));
        }
        return out;
    }
}
