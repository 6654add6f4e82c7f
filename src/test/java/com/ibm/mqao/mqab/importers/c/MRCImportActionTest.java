/*
 * Imports a C header through MRCImportAction in a separate JVM and checks what the model gained.
 * The test copies the working folder, writes the header and starts Driver with the header's path,
 * sending all output to out.txt. Driver starts the program, waits for the workspace, runs the
 * action on the event thread, and steps through the scan dialog by component names. It then waits
 * for the progress dialog to finish and prints the labels of each entity kind and a few
 * attributes, which the test matches line by line.
 */
package com.ibm.mqao.mqab.importers.c;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.MQAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The C header import as the Message Sets menu starts it: MRCImportAction on the message set
 * collection, through the scan dialog, into a new message set. The program runs in its own
 * process, in a copy of its working folder.
 */
class MRCImportActionTest {

    /**
     * NAME_LEN sets the array size of owner, which is where the expected length of 32 comes from.
     * The enum, struct, union and the two functions cover each kind of entity checked below.
     */
    static final String HEADER =
        "#define NAME_LEN 32\n"
        + "enum acct_kind { CHECKING, SAVINGS, LOAN };\n"
        + "struct account { long number; char owner[NAME_LEN]; enum acct_kind kind; };\n"
        + "union amount { long cents; double value; };\n"
        + "int open_account(struct account *acct, char *owner);\n"
        + "double deposit(long number, union amount sum);\n";

    @TempDir
    Path dir;

    @Test
    void importsStructUnionAndFunctionsIntoANewMessageSet() throws Exception {
        Path work = dir.resolve("mqadapter");
        // Files.walk gives each folder before its contents, and Files.copy of a folder makes an
        // empty one. The root relativizes to the empty path, so work itself is created first.
        try (Stream<Path> files = Files.walk(Paths.get("run/mqadapter"))) {
            for (Path p : (Iterable<Path>) files::iterator)
                Files.copy(p, work.resolve(Paths.get("run/mqadapter").relativize(p).toString()));
        }
        Path header = Files.writeString(dir.resolve("bank.h"), HEADER);
        // The child uses the same java binary, class path and native library path as this JVM.
        Process p = new ProcessBuilder(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-cp", System.getProperty("java.class.path"), Driver.class.getName(), header.toString())
            .directory(work.toFile()).redirectErrorStream(true)
            .redirectOutput(dir.resolve("out.txt").toFile()).start();
        // The process is killed whether or not it ended. The output is read afterwards, so even a
        // timeout reports what was printed.
        boolean ended = p.waitFor(120, TimeUnit.SECONDS);
        p.destroyForcibly();
        String out = Files.readString(dir.resolve("out.txt"));
        assertTrue(ended, out);

        // Labels are sorted by a TreeSet, so they print alphabetically.
        assertTrue(out.contains("MRCompound: account_type amount_type deposit open_account\n"), out);
        assertTrue(out.contains("MRTransaction: deposit open_account\n"), out);
        assertTrue(out.contains("MRMessage: depositIn depositOut open_accountIn open_accountOut\n"), out);
        assertTrue(out.contains("MRLength: account.owner_length=32\n"), out);
        assertTrue(out.contains("amount_type composition: choice\n"), out);
        // Members print in document order, the order of the struct's fields.
        assertTrue(out.contains("account_type members: number owner kind\n"), out);
        // Driver exits with 1 if anything threw and with 0 otherwise.
        assertEquals(0, p.exitValue(), out);
    }

    /** Starts the program and runs the import as the menu does, then prints what the model gained. */
    public static class Driver {

        /**
         * Returns the first showing component with this name, depth first, or null. A matching
         * branch is searched a second time to return the result.
         */
        static Component find(Container c, String name) {
            for (Component k : c.getComponents()) {
                if (name.equals(k.getName()) && k.isShowing())
                    return k;
                if (k instanceof Container && find((Container) k, name) != null)
                    return find((Container) k, name);
            }
            return null;
        }

        static void click(Window w, String name) throws Exception {
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(w, name)).doClick());
        }

        static AbstractButton button(Container c, String text) {
            for (Component k : c.getComponents()) {
                if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                    return (AbstractButton) k;
                if (k instanceof Container && button((Container) k, text) != null)
                    return button((Container) k, text);
            }
            return null;
        }

        /**
         * Polls up to 600 times, 100 ms apart (about 60 seconds), for a showing window whose class
         * name ends with the name.
         */
        static Window window(String name) throws Exception {
            for (int i = 0; i < 600; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w.getClass().getName().endsWith(name))
                        return w;
            throw new IllegalStateException("no " + name);
        }

        static Element resolve(IBaseModel model, Object o) {
            Element e = (Element) o;
            // References are resolved to their target elements. Other elements are returned as
            // they are.
            return ToolsModelUtil.isReference(e) ? model.resolveReference(e) : e;
        }

        static String labels(IBaseModel model, String kind) {
            // The TreeSet sorts the labels and drops duplicates.
            TreeSet<String> labels = new TreeSet<>();
            for (Object o : model.getNewDocReferences(kind))
                labels.add(resolve(model, o).getAttribute("xmi.label"));
            return String.join(" ", labels);
        }

        static String value(Element e, String tag) {
            // Reads the first descendant with the tag. If there is none, the cast gives null and
            // getAttribute throws, so main exits with 1.
            return ((Element) e.getElementsByTagName(tag).item(0)).getAttribute("value");
        }

        public static void main(String[] args) {
            try {
                run(args[0]);
            } catch (Throwable e) {
                e.printStackTrace();
                System.exit(1);
            }
            System.exit(0);
        }

        static void run(String header) throws Exception {
            ToolkitApplication app = new MQAdapter();
            app.initialize();
            IBaseModel model = app.getPersistentModel();
            // Waits up to 60 seconds for the root element. If it is still null, the next line
            // throws.
            for (int i = 0; i < 600 && model.getRootElement() == null; i++)
                Thread.sleep(100);   // the workspace is loaded after the frame shows
            Element collection = (Element) model.getRootElement().getOwnerDocument()
                .getElementsByTagName("MRProjectCollection").item(0);
            // The action runs later on the event thread, so this thread can go on to find the
            // dialog it opens.
            SwingUtilities.invokeLater(() -> new MRCImportAction().execute(model, collection, app.getFrame()));

            Window d = window("CScanDialog");
            JTextField source = (JTextField) find(d, "SourceFileTextField");
            SwingUtilities.invokeAndWait(() -> {
                source.setText(header);
                // setText produces no key events. The key release is dispatched the way typing
                // would dispatch it.
                source.dispatchEvent(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_H, 'h'));
            });
            click(d, "AddButton");
            click(d, "Next");   // include directories
            click(d, "Next");   // macros
            click(d, "Next");   // preprocess and scan, messages
            click(d, "Next");   // functions
            JList functions = (JList) find(d, "AvailList");
            // Selects every function in the list, from 0 to size - 1, so all of them are added.
            SwingUtilities.invokeAndWait(() -> functions.setSelectionInterval(0, functions.getModel().getSize() - 1));
            click(d, "AddButton");
            click(d, "Next");   // finish: the import runs
            Window progress = window("C3MLProgressDialog");
            AbstractButton ok = button(progress, "OK"), cancel = button(progress, "Cancel");
            // Polls for up to 60 seconds. OK is clicked once the wait ends.
            for (int i = 0; i < 600 && cancel.isEnabled(); i++)
                Thread.sleep(100);   // the import is over when it can no longer be cancelled
            SwingUtilities.invokeAndWait(() -> ok.doClick());

            for (String kind : new String[] {"MRCompound", "MRTransaction", "MRMessage"})
                System.out.println(kind + ": " + labels(model, kind));
            // Prints each length entity's label with its maximum length value.
            for (Object o : model.getNewDocReferences("MRLength")) {
                Element length = resolve(model, o);
                System.out.println("MRLength: " + length.getAttribute("xmi.label") + "="
                    + value(length, "MRLength_maxLength"));
            }
            // Only amount_type and account_type are inspected. The union should be a choice, and
            // the struct's members are listed.
            for (Object o : model.getNewDocReferences("MRCompound")) {
                Element compound = resolve(model, o);
                String label = compound.getAttribute("xmi.label");
                if (label.equals("amount_type"))
                    System.out.println(label + " composition: " + value(compound, "MRCompound_typeComposition"));
                if (label.equals("account_type")) {
                    StringBuilder members = new StringBuilder();
                    NodeList m = compound.getElementsByTagName("MRTypeMember");
                    for (int i = 0; i < m.getLength(); i++)
                        members.append(i == 0 ? "" : " ").append(((Element) m.item(i)).getAttribute("xmi.label"));
                    System.out.println(label + " members: " + members);
                }
            }
        }
    }
}
