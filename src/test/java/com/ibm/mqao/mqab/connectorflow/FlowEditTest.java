/*
 * Runs the program in a child JVM inside a temporary copy of its working folder and checks the
 * lines that child prints. Before the launch it rewrites the workspace, the profile and one
 * decision file. The nested Edit class drives the program from its main method: it finds the tree
 * and graph tools and opens the flow. It then drops, connects and deletes a Map node through the
 * program's own actions, printing a FLOW line with the flow's sorted nodes and links after each
 * step. Background threads press the button of each dialog that shows and print its text as a
 * DIALOG line. The parent keeps only FLOW and DIALOG lines and compares them by position, so their
 * order is part of what is tested.
 */
package com.ibm.mqao.mqab.connectorflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphDeleteAction;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.GraphContainer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.app.MQAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The sample connector flow edited in the MQAdapter program through the graph view's own actions:
 * a Map node dropped on the flow, connected to the decision, then deleted; the flow in the model
 * is read after each step, and its terminals' property sheets are looked up as Properties… does.
 * The program runs in its own working folder (a copy of run/mqadapter).
 */
class FlowEditTest {

    /**
     * JUnit creates this folder and deletes it afterwards; it becomes the child program's working
     * directory.
     */
    @TempDir
    Path dir;

    @Test
    void aNodeIsAddedConnectedAndDeletedInTheFlow() throws Exception {
        copy(Paths.get("run/mqadapter"), dir);
        // The workspace lists one flow reference and one Map type reference. open() picks up the
        // flow reference as the first NavigatorTypeRef, and the drop step uses the Map type as the
        // first MapFCTypeRef.
        Files.writeString(dir.resolve("dftwksp.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE XMI SYSTEM \"mqsi.dtd\">\n<XMI xmi.version=\"1.0\"><XMI.header/><XMI.content><Workspace>\n"
            + "<NavigatorTypeCollection><NavigatorTypeRef href=\"NavigatorType/OrderAdapter\" title=\"OrderAdapter\"/></NavigatorTypeCollection>\n"
            + "<MessageProcessingNodeTypeCollection/>\n"
            + "<MapFCTypeRef href=\"MapFCType/ComIbmMap\" title=\"Map\" icon=\"images/MapFCType.gif\"/>\n"
            + "</Workspace></XMI.content></XMI>\n");
        // The graph view starts at zoom 1.0, the first of the two zoom levels whose location
        // checks are printed.
        Files.writeString(dir.resolve("user.profile"), "zoomFactor.ConnectorFlowGraphView=1.0\n");
        // the decision's Large terminal has a port icon that is not a GIF
        Path decision = dir.resolve("repository/development/DecisionFCType/CheckQuantity");
        // If the label text is not in the file, replace changes nothing and the non-GIF port icon
        // is never drawn.
        Files.writeString(decision, Files.readString(decision).replace("xmi.label=\"Large\"",
            "xmi.label=\"Large\" portIcon=\"images/LargePort.png\""));

        // The child runs Edit with the same Java and class path as this test, with stderr merged
        // into stdout so stack traces arrive among the lines read below.
        Process program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Edit.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        List<String> steps = new ArrayList<>();
        // readAllBytes returns only once the child closes its output, normally when it exits. Any
        // line other than FLOW or DIALOG, such as a stack trace, is dropped here, so a failure
        // inside the child shows up as missing or shifted steps.
        for (String line : new String(program.getInputStream().readAllBytes()).split("\n"))
            if (line.startsWith("FLOW ") || line.startsWith("DIALOG "))
                steps.add(line);
        // The child always ends through System.exit(0), so only its finishing in time is checked,
        // not its exit code.
        assertTrue(program.waitFor(30, TimeUnit.SECONDS));

        // Expected lists are in String sort order, as print() writes them: Check1.Large comes
        // before Check1.default because uppercase L sorts before lowercase d.
        String nodes = "CommandFC SendMessage1, DecisionFC CheckQuantity1, InTerminal in, OutTerminal out, OutTerminal small";
        String links = "Check1.Large>Send1.in, Check1.default>OrderSmall.in, OrderIn.out>Check1.in, Send1.out>OrderOut.in";
        // Index 0 is a FLOW line only if no error dialog showed while the flow was opened; such a
        // dialog would print a DIALOG line first.
        assertEquals("FLOW loaded: " + nodes + ", " + links, steps.get(0));
        // remove shifts the later entries down, so after this and the next removal index 1 holds
        // the first DIALOG line.
        assertEquals("FLOW sheets: InTerminal TerminalCustomizer, OutTerminal TerminalCustomizer", steps.remove(1));
        // the decision keeps its stored place when drawn, and when set to where it is drawn, at zoom 1 and 1.235
        assertEquals("FLOW at: 140,90 140,90 140,90 140,90", steps.remove(1));
        // before the flow is checked out the drop is refused, and the flow stays as it was
        assertEquals("DIALOG OrderAdapter is not checked out, so it cannot be changed.", steps.get(1));
        assertEquals("FLOW refused: " + nodes + ", " + links, steps.get(2));
        // The Map node's entry sorts between the input terminal and the command node, so it is
        // spliced in right after InTerminal in.
        String added = nodes.replace("InTerminal in, ", "InTerminal in, MapFC Map1, ");
        assertEquals("FLOW added: " + added + ", " + links, steps.get(3));
        // The new link from the decision's default terminal to Map1.in sorts just before the
        // existing default link to OrderSmall.in, because M precedes O.
        assertEquals("FLOW connected: " + added + ", " + links.replace("Check1.default>", "Check1.default>Map1.in, Check1.default>"),
            steps.get(4));
        assertEquals("DIALOG Delete Map1?", steps.get(5));
        // the node goes with its connection
        assertEquals("FLOW deleted: " + nodes + ", " + links, steps.get(6));
    }

    /**
     * Files.walk lists each directory before its contents, so parents exist before files are
     * copied. Without REPLACE_EXISTING, a file already at the target makes Files.copy throw.
     */
    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(target);
                else
                    Files.copy(file, target);
            }
        }
    }

    /** The program side: starts MQAdapter and edits the flow as a person would. */
    static class Edit {
        /**
         * Set once at the start of main and read by the helpers below, which all need them set
         * first.
         */
        static ConnectorFlowTreeView tree;
        static ConnectorFlowGraphView graph;
        static IBaseModel model;

        /**
         * Each GUI change runs through invokeAndWait, so it happens on the event thread and is
         * finished before the next step reads the model.
         */
        public static void main(String[] args) throws Exception {
            try {
                new MQAdapter().initialize();
                tree = (ConnectorFlowTreeView) tool(ConnectorFlowTreeView.class);
                graph = (ConnectorFlowGraphView) tool(ConnectorFlowGraphView.class);
                // This is the DOM model the tree view works on; flow lookups, reference resolution
                // and checkout all go through it.
                model = (IBaseModel) ((AbstractApplicationModel) tree.getDefaultModel()).getModel(tree);
                SwingUtilities.invokeAndWait(() -> tree.turnToPage(tree.getParentPage()));
                // the flow is drawn without an error dialog
                Thread error = answerLater("OK");
                Element ref = open();
                // Interrupting ends the watcher so it cannot answer a dialog belonging to a later
                // step.
                error.interrupt();
                print("loaded");
                // its terminals' property sheets are the terminal customizer, with the message lists
                List<String> sheets = new ArrayList<>();
                for (String tag : new String[] { "InTerminal", "OutTerminal" }) {
                    // The first InTerminal and the first OutTerminal of the shown flow are looked
                    // up; a null customizer is printed as none.
                    Object sheet = PropertySheet.findCustomizer((Element) flow().getElementsByTagName(tag).item(0), model);
                    sheets.add(tag + " " + (sheet == null ? "none" : sheet.getClass().getSimpleName()));
                }
                System.out.println("FLOW sheets: " + String.join(", ", sheets));
                // The decision's stored x and y attributes are read before any move, giving the
                // first of the four positions printed.
                Element check = (Element) node("Check1").getUserObject();
                String at = check.getAttribute("x") + "," + check.getAttribute("y");
                // Moving the node to its own drawn location should write back the same x and y
                // when drawn and stored positions agree.
                SwingUtilities.invokeAndWait(() -> ((FlowGraphNode) node("Check1")).setLocation(((FlowGraphNode) node("Check1")).getLocation()));
                // and so does a container drawn for a copy of it
                Element copy = (Element) check.cloneNode(true);
                // The deep copy is not attached to the flow, so its own attributes show what the
                // new container wrote into it.
                SwingUtilities.invokeAndWait(() -> new GraphContainer(copy, graph).setUserObject(copy));
                at += " " + check.getAttribute("x") + "," + check.getAttribute("y") + " " + copy.getAttribute("x") + "," + copy.getAttribute("y");
                // also at the default zoom, 1.235, where drawing truncates
                SwingUtilities.invokeAndWait(() -> {
                    // The move is repeated at zoom 1.235 and the zoom is then set back to 1.0, so
                    // the drops below happen at the zoom the run started with.
                    graph.getFlowGraphCanvas().setZoomFactor(1.235, false);
                    ((FlowGraphNode) node("Check1")).setLocation(((FlowGraphNode) node("Check1")).getLocation());
                    graph.getFlowGraphCanvas().setZoomFactor(1.0, false);
                });
                System.out.println("FLOW at: " + at + " " + check.getAttribute("x") + "," + check.getAttribute("y"));
                // the decision node is drawn selected, as a click on it does
                SwingUtilities.invokeAndWait(() -> {
                    ((FlowGraphNode) node("Check1")).selectObject(true);
                    // Painting into a 600 by 400 offscreen image runs the selected-node drawing.
                    // An exception there reaches the catch below and ends the run before the
                    // drops, so their FLOW lines never appear.
                    graph.getFlowGraphCanvas().paint(new java.awt.image.BufferedImage(600, 400, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
                });

                // This first MapFCTypeRef is the one the test wrote into the workspace.
                Element map = model.getElementsByTagName("MapFCTypeRef").item(0);
                Thread answer = answerLater("OK");
                // The flow is not checked out yet, so this drop is expected to open a refusal
                // dialog, which the watcher answers with OK.
                SwingUtilities.invokeAndWait(() -> graph.dropObject(map, graph.getFlowGraphCanvas(), new Point(200, 250)));
                // join waits until the dialog is answered, or about ten seconds (40 polls of 250
                // ms) if none shows.
                answer.join();
                print("refused");

                // After checkout the same drop is expected to succeed. open() returns at once if
                // the graph still shows the flow with its nodes, and otherwise selects it again.
                model.checkout(ref);
                open();
                SwingUtilities.invokeAndWait(() -> graph.dropObject(map, graph.getFlowGraphCanvas(), new Point(200, 250)));
                print("added");

                // At this point the only Map node is the one just dropped; its uuid is what the
                // graph node and the connection ends use.
                Element mapNode = (Element) flow().getElementsByTagName("MapFC").item(0);
                String mapId = mapNode.getAttribute("xmi.uuid");
                Element control = null;
                // The last ControlConnectionTypeRef among the graph's primitives is kept; control
                // stays null if there is none.
                for (Enumeration e = graph.getPrimitives(); e.hasMoreElements();) {
                    Element primitive = (Element) e.nextElement();
                    if (primitive.getTagName().equals("ControlConnectionTypeRef"))
                        control = primitive;
                }
                // An effectively final copy is needed to use the value inside the lambda.
                Element type = control;
                // Connects the decision's default terminal to the Map node's in terminal, with
                // both ends written as uuid.port.
                SwingUtilities.invokeAndWait(() -> new ConnectorFlowConnectAction(model, type, flow(), "Check1.default",
                    mapId + ".in", (FlowGraphNode) node("Check1"), (FlowGraphNode) node(mapId)).run());
                print("connected");

                answer = answerLater("Yes");
                // The confirmation dialog is answered Yes; the expected FLOW line shows the link
                // to Map1 gone along with the node.
                SwingUtilities.invokeAndWait(() -> new FlowGraphDeleteAction(model, mapNode).run());
                answer.join();
                print("deleted");
            } catch (Throwable t) {
                // The trace goes to the merged output but is neither a FLOW nor a DIALOG line, so
                // the parent sees only the missing steps.
                t.printStackTrace();
            } finally {
                // The explicit exit is needed because the running Swing program keeps the JVM
                // alive after main returns.
                System.exit(0);
            }
        }

        /**
         * Returns the first registered tool that is an instance of type, failing with the type's
         * name when there is none.
         */
        static Tool tool(Class type) {
            for (Object t : Application.getApplication().getTools())
                if (type.isInstance(t))
                    return (Tool) t;
            throw new IllegalStateException(type.getName());
        }

        /** Selects the flow in the tree, as a click would, until the graph view shows it. */
        static Element open() throws Exception {
            // Retries up to 20 times, 500 ms apart, until three things hold: the graph shows a
            // flow, that flow is the very object the reference resolves to, and it has drawn
            // nodes. The reference is returned even if that never happens.
            Element ref = model.getElementsByTagName("NavigatorTypeRef").item(0);
            for (int i = 0; i < 20 && (graph.getCurrentGraphElement() == null || flow() != model.resolveReference(ref)
                    || graph.getFlowGraphCanvas().getAllNodes().isEmpty()); i++) {
                SwingUtilities.invokeAndWait(() -> tree.fireLinkEvent(new XMLNodeEvent(tree, 1, "", ref)));
                Thread.sleep(500);
            }
            return ref;
        }

        static Element flow() {
            Element shown = graph.getCurrentGraphElement();
            // The graph may hold a reference instead of the flow element itself; it is resolved so
            // callers work on the flow.
            return ToolsModelUtil.isReference(shown) ? model.resolveReference(shown) : shown;
        }

        static ChildGraphNode node(String uuid) {
            // Linear search over the drawn nodes by uuid. It returns null when nothing matches,
            // which makes the callers' casts and calls fail.
            for (Object node : graph.getFlowGraphCanvas().getAllNodes())
                if (((ChildGraphNode) node).getUUID().equals(uuid))
                    return (ChildGraphNode) node;
            return null;
        }

        /** The nodes of the flow by tag and label, the connections by their ends (uuid.port). */
        static void print(String step) {
            // The Map node's generated uuid is replaced by Map1 in link ends, so the printed line
            // is the same in every run.
            Element flow = flow();
            Element map = (Element) flow.getElementsByTagName("MapFC").item(0);
            String mapId = map == null ? null : map.getAttribute("xmi.uuid");
            List<String> nodes = new ArrayList<>(), links = new ArrayList<>();
            NodeList children = flow.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                // Only direct element children count: text nodes between them are skipped and
                // nested elements are not visited.
                if (!(child instanceof Element))
                    continue;
                Element e = (Element) child;
                if (model.isConnection(e))
                    links.add((e.getAttribute("source") + ">" + e.getAttribute("target")).replace(mapId == null ? "\0" : mapId, "Map1"));
                else
                    nodes.add(e.getTagName() + " " + e.getAttribute("xmi.label"));
            }
            // Nodes and links are sorted separately, and the links are appended after all nodes.
            java.util.Collections.sort(nodes);
            java.util.Collections.sort(links);
            nodes.addAll(links);
            System.out.println("FLOW " + step + ": " + String.join(", ", nodes));
        }

        /** Presses the button of the dialog the next step opens, once it shows. */
        static Thread answerLater(String button) {
            // Polls every 250 ms, up to 40 times, for the first showing dialog; an interrupt
            // during the sleep ends the thread without pressing anything.
            Thread answer = new Thread(() -> {
                for (int i = 0; i < 40; i++) {
                    try {
                        Thread.sleep(250);
                        for (Window w : Window.getWindows())
                            if (w.isShowing() && w instanceof java.awt.Dialog) {
                                System.out.println("DIALOG " + text(w));
                                // The press is queued on the event thread, and the watcher returns
                                // after the first dialog, so each watcher answers at most one.
                                SwingUtilities.invokeLater(() -> press(w, button));
                                return;
                            }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            // As a daemon, a watcher that never finds a dialog does not keep the JVM from exiting.
            answer.setDaemon(true);
            answer.start();
            return answer;
        }

        /**
         * Concatenates, depth first, the text of labels and text components, with no separator
         * between them.
         */
        static String text(Container c) {
            StringBuilder b = new StringBuilder();
            for (Component k : c.getComponents()) {
                if (k instanceof javax.swing.JLabel && ((javax.swing.JLabel) k).getText() != null)
                    b.append(((javax.swing.JLabel) k).getText());
                if (k instanceof javax.swing.text.JTextComponent)
                    b.append(((javax.swing.text.JTextComponent) k).getText());
                if (k instanceof Container)
                    b.append(text((Container) k));
            }
            return b.toString();
        }

        /**
         * Clicks the first button, depth first, whose text equals label, and reports whether one
         * was found.
         */
        static boolean press(Container c, String label) {
            for (Component k : c.getComponents()) {
                if (k instanceof javax.swing.AbstractButton && label.equals(((javax.swing.AbstractButton) k).getText())) {
                    ((javax.swing.AbstractButton) k).doClick();
                    return true;
                }
                if (k instanceof Container && press((Container) k, label))
                    return true;
            }
            return false;
        }
    }
}
