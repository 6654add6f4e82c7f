package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRSGCreateNodeAction;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

/**
 * Runs steps of the MQAdapter program in a JVM of its own, started as the README starts it, in a
 * copy of run/mqadapter; the steps print "R name: value" lines for the test to check. A file
 * dialog is answered with the file it proposes, as a person pressing its button would.
 */
public final class ProgramRun {

    private ProgramRun() {
    }

    /** Copies the working folder into dir, runs the main of steps there and returns its R lines. */
    public static List<String> run(Path dir, Class<?> steps) throws Exception {
        // The path is relative, so it is resolved against the working directory of the JVM that
        // runs the tests.
        return run(Paths.get("run/mqadapter"), dir, steps);
    }

    /** As run(dir, steps), with the working folder from. */
    public static List<String> run(Path from, Path dir, Class<?> steps) throws Exception {
        // Files.walk lists a directory before its contents, so each directory exists before its
        // files are copied. Files.copy fails on a file already in dir.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = dir.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(target);
                else
                    Files.copy(file, target);
            }
        }
        // Uses the same java binary and class path as this JVM, so both the steps class and the
        // program classes are found. The working directory is the copy.
        Process program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), steps.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        List<String> results = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        // readAllBytes returns only when the child closes its output, that is, when the steps call
        // System.exit. The text is decoded with the default charset.
        for (String line : new String(program.getInputStream().readAllBytes()).split("\n")) {
            all.append(line).append('\n');
            if (line.startsWith("R "))
                results.add(line.substring(2));
        }
        // This runs after the output is read to its end, so the timeout covers only the last
        // moments of exit.
        if (!program.waitFor(60, TimeUnit.SECONDS))
            program.destroyForcibly();
        // Echoes the whole output, stack traces included, to the log of the JVM running the tests.
        System.err.print(all);
        return results;
    }

    /**
     * Starts the program and waits until its start-up has loaded the workspace. Message dialogs
     * the program shows later are printed as "R dialog: text" and closed.
     */
    public static IBaseModel start() throws Exception {
        // Polls every 200 ms. The thread is a daemon, so it never keeps the program JVM alive.
        Thread closer = new Thread(() -> {
            while (true) {
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (w instanceof javax.swing.JDialog && w.isShowing())
                        for (java.awt.Component c : ((javax.swing.JDialog) w).getContentPane().getComponents())
                            if (c instanceof javax.swing.JOptionPane) {
                                print("dialog", ((javax.swing.JOptionPane) c).getMessage());
                                // Disposing the dialog means later polls no longer see it showing,
                                // so each message is printed once.
                                w.dispose();
                            } else if (c instanceof javax.swing.JFileChooser) {
                                javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) c;
                                // The accept runs on the event thread, as Swing requires, and
                                // takes the file the chooser proposes.
                                javax.swing.SwingUtilities.invokeLater(chooser::approveSelection);
                            }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        new MQAdapter().initialize();
        // Each invokeAndWait returns once the events queued before it have run. The second one
        // also waits for events queued during the first round.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        return ToolkitApplication.getToolkitApplication().getPersistentModel();
    }

    public static void print(String name, Object value) {
        // run() keeps the lines that start with "R " and strips that prefix, so the test sees
        // "name: value".
        System.out.println("R " + name + ": " + value);
    }

    /**
     * Creates a named element under parent as the Create guide does: the program makes the node,
     * the name goes into its label and identifier, and the guide's action adds it to the model.
     */
    public static Element create(IBaseModel model, Element parent, String tag, String name) {
        Element node = model.create(parent, tag);
        node.setAttribute("xmi.label", name);
        // Only some tags have an MRBase_identifier child. When one is present, its value is also
        // set to the name.
        if (node.getElementsByTagName("MRBase_identifier").getLength() > 0)
            ((Element) node.getElementsByTagName("MRBase_identifier").item(0)).setAttribute("value", name);
        if (!new MRSGCreateNodeAction(null, model, parent, node).execute())
            throw new IllegalStateException("not created: " + name);
        return node;
    }

    /** An element of the simple type chosen in the create guide's type list, added to project. */
    public static Element element(IBaseModel model, Element project, String name, String type) {
        Element node = model.create(project, "MRElement");
        com.ibm.mqao.mqab.extensions.MRTypePropertyEditor types = new com.ibm.mqao.mqab.extensions.MRTypePropertyEditor();
        // The editor starts from the node's own type reference, and initialize fills its list of
        // choices.
        types.setValue(com.ibm.mqao.mqab.messages.MRModelUtil.getTypeRef(node));
        types.initialize();
        com.ibm.ivm.tools.model.ElementVector choices = types.getMRRefList();
        // The choice titled type becomes the value. If none matches, the value stays as set above;
        // if several match, the last one wins.
        for (int i = 0; i < choices.getLength(); i++)
            if (choices.item(i).getAttribute("title").equals(type))
                types.setValue(choices.item(i));
        node.setAttribute("xmi.label", name);
        ((Element) node.getElementsByTagName("MRBase_identifier").item(0)).setAttribute("value", name);
        if (!new MRSGCreateNodeAction(null, model, project, node).execute())
            throw new IllegalStateException("not created: " + name);
        return node;
    }

    /** The reference to the entity of that tag and label below root, or null. */
    public static Element ref(Element root, String refTag, String title) {
        // getElementsByTagName searches all descendants in document order, so the first matching
        // title wins.
        org.w3c.dom.NodeList refs = root.getElementsByTagName(refTag);
        for (int i = 0; i < refs.getLength(); i++)
            if (((Element) refs.item(i)).getAttribute("title").equals(title))
                return (Element) refs.item(i);
        return null;
    }
}
