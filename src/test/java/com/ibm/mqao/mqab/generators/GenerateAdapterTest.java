/*
 * Checks code generation end to end. generate() builds a working folder from the program's run
 * folder plus flow and message fixtures, runs Driver in a child JVM, and returns the destination
 * folder. The tests then search its files for expected text. Driver starts the program, adds a
 * reference to the chosen adapter to the workspace's adapter collection and checks it out. It then
 * opens the C or Java generator dialog through its launch action, fills fields found by component
 * name, steps through the pages and waits for the progress dialog to finish. One test instead
 * builds a GenerateCAction on a stub view in this JVM to check when it is enabled.
 */
package com.ibm.mqao.mqab.generators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.mqao.mqab.app.MQAdapter;
import com.ibm.mqao.mqab.connectorflow.GenerateCAction;
import com.ibm.mqao.mqab.generators.gui.c.CLanguageGenerateAdapterAction;
import com.ibm.mqao.mqab.generators.gui.java.JavaLanguageGenerateAdapterAction;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generate on a small connector flow, as the connector-flow menu starts it: the launch action on
 * the source adapter, through the generator dialog. The flow PlaceFlow passes the message placeIn
 * (qty, title) to the decision BigOrder, whose Large path (qty > 10 AND title = 'book') leads to
 * the output terminal. The program runs in its own process, in a copy of its working folder whose
 * repository holds the flow and its messages.
 */
class GenerateAdapterTest {

    /**
     * Holds both the working copy and the out folder the generator writes into.
     */
    @TempDir
    Path dir;

    /**
     * Only the first adapter argument is used; with none, an empty string is passed and Driver
     * falls back to the source adapter PlaceSource.
     */
    private Path generate(String language, String... adapter) throws Exception {
        Path work = dir.resolve("mqadapter");
        copy(Paths.get("run/mqadapter"), work);
        // The folder holding the flow resource is the root for the flow fixture and the messages-c
        // or messages-java fixture beside it.
        Path fixtures = Paths.get(getClass().getResource("flow").toURI()).getParent();
        Path repository = work.resolve("repository/development");
        // Fixtures are merged into the copied repository; a file with the same relative path as
        // one already there makes Files.copy throw.
        copy(fixtures.resolve("flow"), repository);
        copy(fixtures.resolve("messages-" + language), repository);
        // createDirectories returns the path, so out is the folder passed to Driver as the
        // destination.
        Path out = Files.createDirectories(dir.resolve("out"));
        Process p = new ProcessBuilder(
            Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), Driver.class.getName(), language, out.toString(),
            adapter.length > 0 ? adapter[0] : "")
            .directory(work.toFile()).redirectErrorStream(true).start();
        // All output is read before waiting, so the child never blocks on a full pipe, and the
        // text serves as the failure message.
        String log = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        // An exception in Driver.main skips System.exit(0). The child then either ends with a
        // non-zero code or does not end within 120 seconds, and both fail here.
        assertEquals(0, p.exitValue(), log);
        return out;
    }

    /**
     * Same walk-and-copy as in the flow test: directories before their contents, and no
     * overwriting of existing files.
     */
    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                    Files.copy(p, target);
            }
        }
    }

    @Test
    void cAdapterWithMakefile() throws Exception {
        // C generation with the destination file name place and the AIX 4.x makefile choice, so
        // the outputs are place.h, place.c and files under aix_4x.
        Path out = generate("c");

        String h = Files.readString(out.resolve("place.h"));
        // The function prototype takes the input message's fields, qty as long and title as a char
        // pointer.
        assertTrue(h.contains("int placeAdapter(long qty,\n      char *title);"), h);
        String c = Files.readString(out.resolve("place.c"));
        assertTrue(c.contains("#define APPLICATION_NAME \"PlaceApp\""), c);
        // The Large path of BigOrder becomes a function named after the node and terminal,
        // BigOrder1_Large, which pushes the condition onto the stack.
        assertTrue(c.contains("AQMBOOLEAN BigOrder1_Large(AQMSTACK * stack, \n      char * title, \n      long * qty) {"), c);
        assertTrue(c.contains("   stack -> pushConstant_Int(stack, 10);\n   stack -> binaryComparison_Int(stack, GT);\n"
            + "   stack -> pushVariable_String(stack, (char *) title, \"title\");\n"
            + "   stack -> pushConstant_String(stack, \"book\");\n"), c);
        assertTrue(c.contains("   if (BigOrder1_Large(AQMAdapterLocals->stack,"), c);
        String mak = Files.readString(out.resolve("aix_4x/place.mak"));
        // The makefile builds the shared library libplace.so from place.o, compiling place.c with
        // the AIX 4.x define.
        assertTrue(mak.contains("libplace.so: \\\n\tplace.o \n"), mak);
        assertTrue(mak.contains("place.o: place.c place.h\n\t$(CC) -c \\\n\t-DFMAIX_4X \\\n\tplace.c\n"), mak);
        assertEquals("#!\n placeAdapter\n", Files.readString(out.resolve("aix_4x/place.exp")));
    }

    @Test
    void javaAdapter() throws Exception {
        // The Java output lands under the destination in folders for the adapter name, the package
        // place.adapter and the flow name in lower case.
        Path flow = generate("java").resolve("PlaceSource/place/adapter/placeflow");

        String decision = Files.readString(flow.resolve("BigOrder1.java"));
        assertTrue(decision.contains("public class BigOrder1 extends Node_Decision {"), decision);
        assertTrue(decision.contains("   private boolean BigOrder1_Large(java.lang.String title, \n         MQABInteger qty\n"), decision);
        // qty is an MQABInteger read through getValue(), while title is a String compared with
        // equals.
        assertTrue(decision.contains("return ((qty.getValue() > 10) && (title.equals((new String(\"book\")))));"), decision);
        String xml = Files.readString(flow.resolve("PlaceFlow.xml"));
        // Connection ends in the flow XML are written as uuid.port, here from the decision's Large
        // terminal to the output terminal's in.
        assertTrue(xml.contains("<ctrl_connection src.uuid=\"Big1.Large\" tgt.uuid=\"PlaceOut.in\"/>"), xml);
        assertTrue(Files.exists(flow.resolve("PlaceFlowAdapter.java")));
        assertTrue(Files.exists(flow.resolve("PlaceFlow.java")));
    }

    /**
     * The sample source adapter PurchaseSource of the shipped repository: its decision takes the
     * message imported from an XML DTD, so the decision reads it through its cursor class, and the
     * flow's input terminal carries that message, so the adapter's setter parses it.
     */
    @Test
    void javaAdapterOfTheXmlSample() throws Exception {
        // Driver splits the adapter argument at the space into the kind Source and the name used
        // for the reference.
        Path out = generate("java", "Source 81ea365e-038d-4a87-ac3a-9b74616676e7").resolve("PurchaseSource/place/adapter");

        String decision = Files.readString(out.resolve("purchaseflow/CheckPurchase1.java"));
        assertTrue(decision.contains("   M_purchase_type input;"), decision);
        assertTrue(decision.contains("return (purchase != null);"), decision);
        String message = Files.readString(out.resolve("message/M_purchase_type.java"));
        assertTrue(message.contains("public class M_purchase_type extends MQABXMLCursor {"), message);
        String adapter = Files.readString(out.resolve("purchaseflow/PurchaseFlowAdapter.java"));
        // The generated setter creates the cursor, parses the input string into it and passes it
        // on as the in parameter.
        assertTrue(adapter.contains("   public void setin(String data) {\n      try {\n         M_purchase_type cursor = new M_purchase_type();\n"
            + "         MQAOXMLIJ.parseNoDeclObtained(cursor, data);\n         setParameter(\"in\", cursor);\n"), adapter);
    }

    /**
     * The sample target adapter ShopTarget of the shipped repository: its flow takes the target
     * adapter message, so the C generator also writes the JNI wrapper class, and the navigator
     * function takes that message as its parameter without declaring it again.
     */
    @Test
    void cTargetAdapterWithJavaWrapper() throws Exception {
        // For a target adapter, Driver appends the reference to MQTargetAdapterCollection instead.
        Path out = generate("c", "Target ShopTarget");

        String h = Files.readString(out.resolve("place.h"));
        // The navigator function takes the runtime, the body data and the adapter message
        // structure, and returns a pointer of that same structure type.
        assertTrue(h.contains("struct _AQMENAUtC *placeAdapter(struct AQMrt *fmrt,\n      char *bodyData,\n"
            + "      struct _AQMENAUtC *enaUtC);"), h);
        assertTrue(h.contains("JNIEXPORT jboolean JNICALL Java_place_placeAdapter"), h);
        String c = Files.readString(out.resolve("place.c"));
        assertTrue(c.contains("      struct TargetAdapterCall1 * TargetAdapterCall) {\n\n   /* Declare local variables */\n\n"), c);
        assertTrue(c.contains("TargetAdapterCall->_RETURN = handleRequest(TargetAdapterCall->fmrt, "), c);
        String wrapper = Files.readString(out.resolve("place.java"));
        assertTrue(wrapper.contains("public native boolean placeAdapter(EpicMessage inputMsg, EpicMessage replyMsg);"), wrapper);
    }

    /** The connector-flow menu's Generate items are enabled when any selected element is an adapter. */
    @Test
    void generateIsEnabledForAnAdapterSelectedAfterAFlow() throws Exception {
        // The stub view returns a fixed selection: first a flow, then a target adapter. The spec
        // lists the accepted tags separated by a space.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element spec = doc.createElement("launch");
        spec.setAttribute("element", "MQSourceAdapterRef MQTargetAdapterRef");
        ElementVector selection = new ElementVector();
        selection.append(doc.createElement("NavigatorTypeRef"));
        selection.append(doc.createElement("MQTargetAdapterRef"));
        class View extends Tool implements ITransfer {
            public AbstractModel getDefaultModel() { return new ApplicationModel(); }
            public Object getParameter(String key) { return "Development"; }
            public ElementVector getSelection() { return selection; }
            public void enableActions(boolean flag) { }
        }
        GenerateCAction generate = new GenerateCAction(new View(), spec);
        // enable() reads the view's selection; the action must be enabled even though the first
        // selected element does not match.
        generate.enable();
        assertTrue(generate.isEnabled());
    }

    /** Starts the program and runs Generate on the adapter as the menu does, through the dialog. */
    public static class Driver {

        /**
         * Depth-first search for a showing component with the given name; when a child holds a
         * match, the search is run again on it to return that match.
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

        /**
         * The same depth-first search, by button text and without the showing check.
         */
        static AbstractButton button(Container c, String text) {
            for (Component k : c.getComponents()) {
                if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                    return (AbstractButton) k;
                if (k instanceof Container && button((Container) k, text) != null)
                    return button((Container) k, text);
            }
            return null;
        }

        static void click(Window w, String name) throws Exception {
            // A missing component fails here with a cast or null pointer exception inside
            // invokeAndWait.
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(w, name)).doClick());
        }

        /**
         * The new text is followed by a synthetic key release, so listeners that react to
         * keystrokes instead of text changes also see it.
         */
        static void type(Window w, String name, String text) throws Exception {
            JTextComponent field = (JTextComponent) find(w, name);
            SwingUtilities.invokeAndWait(() -> {
                field.setText(text);
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            });
        }

        /**
         * Polls every 100 ms, up to 600 times (about a minute), for a showing window whose class
         * name ends with name.
         */
        static Window window(String name) throws Exception {
            for (int i = 0; i < 600; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w.getClass().getName().endsWith(name))
                        return w;
            throw new IllegalStateException("no " + name);
        }

        /**
         * The arguments are the language (c or java), the destination folder and the adapter as
         * kind and name, empty for the default.
         */
        public static void main(String[] args) throws Exception {
            boolean c = args[0].equals("c");
            ToolkitApplication app = new MQAdapter();
            app.initialize();
            IBaseModel model = app.getPersistentModel();
            // Waits up to 30 seconds (300 polls of 100 ms) for the persistent model to load its
            // root.
            for (int i = 0; i < 300 && model.getRootElement() == null; i++)
                Thread.sleep(100);
            // The adapter joins the workspace and is checked out, so the generator can keep its
            // settings in it.
            String[] adapterArg = (args[2].isEmpty() ? "Source PlaceSource" : args[2]).split(" ");
            // For the default, kind Source and name PlaceSource give the collection
            // MQSourceAdapterCollection, the icon images/MQSourceAdapter.gif, the link
            // MQSourceAdapter/PlaceSource and the tag MQSourceAdapterRef.
            String kind = adapterArg[0], name = adapterArg[1];
            Element adapters = (Element) model.getRootElement().getOwnerDocument()
                .getElementsByTagName("MQ" + kind + "AdapterCollection").item(0);
            Element adapter = ((BaseModel) model).createReference(name, "images/MQ" + kind + "Adapter.gif",
                "MQ" + kind + "Adapter/" + name, "MQ" + kind + "AdapterRef");
            adapters.appendChild(adapter);
            model.checkout(adapter);

            ILaunchAction generate = c ? new CLanguageGenerateAdapterAction() : new JavaLanguageGenerateAdapterAction();
            // invokeLater leaves this thread free to find and fill the dialog while the event
            // thread shows it.
            SwingUtilities.invokeLater(() -> generate.execute(model, adapter, app.getFrame()));
            Window d = window(c ? "CGeneratorDialog" : "JavaGeneratorDialog");
            type(d, "ApplicationNameTextField", "PlaceApp");
            // The C dialog has three extra pages and a platform choice before the destination
            // page; the Java dialog has only an imports page.
            if (c) {
                type(d, "FunctionNameTextField", "placeAdapter");
                click(d, "Next");   // include files
                click(d, "Next");   // libraries
                click(d, "Next");   // makefiles
                click(d, "platAIXcomp4xChoice");
            } else {
                click(d, "Next");   // imports
            }
            click(d, "Next");       // destination
            type(d, "DestinationPathTextField", args[1]);
            // For C, place is the base name the tests read back as place.c, place.h, place.mak and
            // place.exp.
            type(d, "DestinationFileTextField", c ? "place" : "PlaceBean");
            if (!c)
                type(d, "PackageNameTextField", "place.adapter");
            click(d, "Finish");
            Window progress = window("C3MLProgressDialog");
            AbstractButton ok = button(progress, "OK"), cancel = button(progress, "Cancel");
            // The wait is capped at about a minute; OK is pressed even if Cancel is still enabled
            // by then.
            for (int i = 0; i < 600 && cancel.isEnabled(); i++)
                Thread.sleep(100);   // the generation is over when it can no longer be cancelled
            SwingUtilities.invokeAndWait(() -> ok.doClick());
            // The explicit exit is needed because the program's windows keep the JVM running; the
            // parent requires exit code 0.
            System.exit(0);
        }
    }
}
