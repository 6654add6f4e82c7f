/*
 * Copies the run/mqitool directory into a temporary directory and starts the nested Jobs class
 * there in a separate JVM with the same class path. Before any test runs, it collects every output
 * line prefixed "JOB " into a shared list. Jobs drives the coverage tools in one fixed sequence on
 * the Swing event thread, and each step prints one named result. The tests only look up those
 * results with job(name) and compare them with expected strings. Because the jobs run once and in
 * order, later results depend on the state earlier steps leave behind: the second trace, the
 * reset, the selected models and the edited subflow.
 */
package com.ibm.ivm.mqitool.cov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.app.MQITool;
import com.ibm.ivm.mqitool.cov.common.AddNodeToCollectionEvent;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.MessageFlowTraceInstrumenter;
import com.ibm.ivm.mqitool.cov.common.MessageFlowsWithTraceRegistry;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.tools.CovDrillUpMenuAction;
import com.ibm.ivm.mqitool.cov.tools.CoverageFlowGraphHelper;
import com.ibm.ivm.mqitool.cov.tools.MessageFlowNavigation;
import com.ibm.ivm.mqitool.cov.tools.MessageFlowView;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;
import com.ibm.ivm.mqitool.cov.tools.ProgressReports;
import com.ibm.ivm.mqitool.cov.tools.SelectMessageFlowTreeModel;
import com.ibm.ivm.mqitool.cov.tools.SummaryReportView;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphHelper;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The coverage jobs of the message flow tool, run from its start in a copy of run/mqitool through
 * the coverage tools' own actions on the sample flow OrderFlow and its debug trace of two executions
 * (a big rush order through the database node and the audit subflow, a small one to SmallOrders).
 * The program runs in a process of its own and prints what each job shows.
 */
class CoverageJobsTest {

    @TempDir
    static Path dir;
    /**
     * Filled only by runTheJobs, with each program line that began with "JOB " and has that prefix
     * removed, so every entry reads "name: value".
     */
    static List<String> lines = new ArrayList<>();

    @BeforeAll
    static void runTheJobs() throws Exception {
        // A relative path, so it resolves against the directory the tests are started from, which
        // must hold run/mqitool.
        Path work = Paths.get("run/mqitool");
        // Files.walk holds directory handles open, so try-with-resources closes the stream. The
        // cast to Iterable lets a plain for loop consume it and pass the IOException of Files.copy
        // up, which a lambda could not.
        try (Stream<Path> files = Files.walk(work)) {
            // Each regular file goes to the same relative path under dir. createDirectories builds
            // the missing parent folders and returns that parent, and the file name is resolved
            // against it. Directories are skipped, so empty folders are not recreated.
            for (Path p : (Iterable<Path>) files::iterator)
                if (Files.isRegularFile(p))
                    Files.copy(p, Files.createDirectories(dir.resolve(work.relativize(p).toString()).getParent())
                        .resolve(p.getFileName().toString()));
        }
        // The child is the JVM running the test, taken from java.home, with the test's class path
        // and Jobs as its main class. Its working directory is the copy, so relative paths such as
        // working/ and OrderFlowDebugTrace.xml resolve inside dir. Merging stderr into stdout lets
        // one read drain both streams.
        Process program = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Jobs.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        // readAllBytes returns only when the child closes its output, which happens on
        // System.exit, so waitFor below merely collects the exit. Stack traces and any other
        // output without the prefix are dropped.
        for (String line : new String(program.getInputStream().readAllBytes()).split("\n"))
            if (line.startsWith("JOB "))
                lines.add(line.substring(4));
        // Checks only that the child ended within 60 seconds. The exit code is not checked, and
        // Jobs exits with 0 even after catching an error.
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
    }

    /**
     * The ": " after the name makes the match exact, so a lookup of "filtered" cannot return the
     * "filteredSummary" line; the first matching line wins.
     */
    static String job(String name) {
        for (String line : lines)
            if (line.startsWith(name + ": "))
                return line.substring(name.length() + 2);
        // A missing line means that job never printed, as happens when an earlier step throws,
        // because run stops at its first error. The message lists every line that did arrive.
        throw new AssertionError("no line for " + name + " in " + lines);
    }

    @Test
    void aFlowIsMeasuredFromItsDebugTraceAndReset() {
        assertEquals("Samples: OrderFlow AuditFlow", job("flows"));
        // The execution count comes from counting newExecution tags in the first measured trace.
        assertEquals("2 executions, out1 left by out: true", job("trace"));
        assertEquals("node 100.0 connection 100.0 statement 100.0 condition 50.0", job("coverage"));
        assertTrue(job("summary").startsWith("Summary Report for Message Flow OrderFlow|Processing Node Percentage Coverage is 100.0%|"));
        // The second createTrace adds the trace's two executions to the two already counted,
        // giving 4. resetCoverage then clears both the count and the percentages.
        assertEquals("4 executions, after reset 0 executions, node 0.0", job("again"));
    }

    @Test
    void instrumentingPutsATraceNodeOnEveryConnectionAndFreeTerminal() {
        // Each entry is one TraceNodeID value: source+target for each of the six connections, then
        // one lone terminal for each of the four terminals left unconnected.
        assertEquals("OrderFlowWithTrace: in1.out+cmp1.in cmp1.out+flt1.in flt1.true+db1.in flt1.false+out2.in db1.out+aud1.in"
            + " aud1.out+out1.in in1.catch flt1.unknown out1.out out2.out", job("instrumented"));
    }

    @Test
    void aFilteredExecutionIsReportedAloneAndTheOverallReportComesBack() {
        // Execution 1 alone gives lower node and connection figures than the 100.0 both executions
        // reach together; the state values are compared as CoverageFSM reports them.
        assertEquals("state 12 node 50.0 connection 37.0", job("filtered"));
        assertTrue(job("filteredSummary").contains("Summary Report for Message Flow OrderFlow, Execution No. 1|"));
        assertEquals("state 8", job("overall"));
    }

    @Test
    void aModelTableIsShownAndExportedAsCsv() {
        // The column names are checked along with the row count, and the CSV below must hold as
        // many lines as the table has rows.
        assertEquals("8 rows, Source Node Label,Target Node Label,no. Times Covered", job("table"));
        String csv = job("tableCsv");
        // The bars on both sides make each check match a whole row. OrderIn to Compute1 is crossed
        // by both executions; Filter1 to SmallOrders is crossed only by the small order.
        assertTrue(csv.contains("|OrderIn,Compute1,2|") && csv.contains("|Filter1,SmallOrders,1|"), csv);
        // tableCsv is "|l1|...|l8|", so split yields an empty first piece and one piece per line,
        // with the trailing empty piece dropped: 9 pieces minus 1 gives 8.
        assertEquals(8, csv.split("\\|").length - 1);
    }

    @Test
    void aStatementWithCommasIsExportedAsOneCsvCell() {
        // The SQL holds commas, so it must come back quoted as a single cell, followed by three
        // unquoted cells.
        assertEquals("\"INSERT INTO Database.ORDERS(ID, QTY) VALUES (Body.Order.ID, Body.Order.Qty)\",1,N.A,1", job("statementCsv"));
    }

    @Test
    void theProgressReportIsExportedAsCsv() {
        // One CSV line per measure, each with its three values at resolution 2; the bars separate
        // the exported lines.
        assertEquals("resolution 2|Processing Node,0.0,87.5,100.0|Connection,0.0,87.5,100.0|Statement,0.0,87.5,100.0"
            + "|Condition,0.0,0.0,50.0", job("progress"));
    }

    @Test
    void pressingTheProgressChartShowsItsReportItems() {
        String press = job("press");
        // The first two words are isInFocus before and after the press, so the press must change
        // false to true. The Report menu must end with the progress tool's two items.
        assertTrue(press.startsWith("false true|") && press.endsWith("|Change Report Resolution...|Export Progress Report..."), press);
    }

    @Test
    void theGraphDrillsIntoTheSubflowAndShowsANodesCode() {
        // Seven nodes on the top level, only the subflow's in, Stamp and out after drilling down,
        // and seven again after drilling up.
        assertEquals("7 nodes, down: in Stamp out, up: 7 nodes", job("graph"));
        // Color.toString output for the foreground of the condition line and of the SET line in
        // Compute1's code.
        assertEquals("red java.awt.Color[r=255,g=0,b=0], green java.awt.Color[r=10,g=150,b=60]", job("code"));
    }

    @Test
    void nodeCollectionsAreDefinedCoveredCheckedAndSaved() {
        assertEquals("RushPath [cmp1, flt1, db1] covered true", job("collection"));
        // COV0010 and COV0013: a second collection of that name; COV0012: a node the flow does not hold
        assertEquals("duplicate true consistent false", job("checks"));
        assertEquals("COV0010: A node collection with this name already exists. Enter another name.|"
            + "COV0011: The node collection RushPath already exists. Do you want to replace it?|"
            + "COV0012: The node collection Stranger does not belong to the selected message flow: it names nodes the flow does not hold.|"
            + "COV0013: The node collection RushPath is already loaded.", job("messages"));
        // The collection read back from the saved XML keeps its three node ids in the order they
        // were added.
        assertEquals("[cmp1, flt1, db1]", job("saved"));
    }

    @Test
    void flatteningASubflowJoinsEachOfItsTerminalsToItsOwnInnerNodes() {
        // Once Audit is replaced by its inner nodes, db1 feeds stamp1 and the flt1.false branch
        // passes through stamp2. Each stamp then leads to the outer output that was joined to its
        // subflow terminal.
        String flat = "in1.out+cmp1.in cmp1.out+flt1.in flt1.true+db1.in db1.out+stamp1.in flt1.false+stamp2.in"
            + " stamp1.out+out1.in stamp2.out+out2.in";
        // Both the navigation graph and the coverage graph must flatten alike, so the value is the
        // same list twice, joined by the comma run writes before each graph.
        assertEquals(flat + ", " + flat, job("flattened"));
    }

    /** The program side: the message flow tool, started as the README starts it. */
    static class Jobs {
        /**
         * Set in run and resolved again by node() on every call, so node lookups see later edits
         * to the flow.
         */
        static IBaseModel model;
        /**
         * The last MessageProcessingNodeTypeRef titled OrderFlow wins; it stays null if none
         * matches.
         */
        static Element flowRef;
        static CoverageManager manager;
        /**
         * Obtained when Jobs is initialized, which happens before main starts the tool. Every
         * coverage reading below goes through this one reference.
         */
        static CoverageCollector cov = CoverageCollector.getInstance();

        public static void main(String[] args) throws Exception {
            try {
                // No arguments reach the tool, and its working directory is the copied run
                // directory.
                new MQITool(args).initialize();
                // invokeAndWait runs all jobs on the event thread and returns only when run ends,
                // so the exit below cannot cut the jobs short.
                SwingUtilities.invokeAndWait(Jobs::run);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Exits explicitly because open Swing windows keep the AWT event thread, and so the
            // JVM, running; the test's readAllBytes would otherwise wait for output that never
            // closes.
            System.exit(0);
        }

        /**
         * A value must hold no line break, since runTheJobs splits on newlines; multi-line texts
         * below are therefore joined with bars.
         */
        static void print(String name, Object value) {
            System.out.println("JOB " + name + ": " + value);
        }

        /**
         * Returns the first registered tool that is an instance of c, so a subclass registered
         * earlier also answers for its superclass; throws when no tool matches.
         */
        static <T> T tool(Class<T> c) {
            for (Object t : Application.getApplication().getTools())
                if (c.isInstance(t))
                    return c.cast(t);
            throw new IllegalStateException(c.getName());
        }

        /**
         * getElementsByTagName searches all descendants, not just children. It is called anew each
         * time, so elements appended to the document later show up in later calls.
         */
        static List<Element> elements(Element root, String tag) {
            List<Element> r = new ArrayList<>();
            for (int i = 0; i < root.getElementsByTagName(tag).getLength(); i++)
                r.add((Element) root.getElementsByTagName(tag).item(i));
            return r;
        }

        /**
         * Searches every MessageProcessingNode in the resolved flow, nested ones included, and
         * returns the first one with that label.
         */
        static Element node(String label) {
            for (Element n : elements(model.resolveReference(flowRef), "MessageProcessingNode"))
                if (n.getAttribute("xmi.label").equals(label))
                    return n;
            throw new IllegalStateException(label);
        }

        /**
         * Each label's text is followed by a bar, so two labels give "a|b|".
         */
        static String text(Component c) {
            StringBuilder sb = new StringBuilder();
            for (JLabel l : labels(c))
                sb.append(l.getText()).append('|');
            return sb.toString();
        }

        /**
         * Depth-first with the parent before its children. A JLabel is itself a Container, so its
         * children are searched too.
         */
        static List<JLabel> labels(Component c) {
            List<JLabel> r = new ArrayList<>();
            if (c instanceof JLabel)
                r.add((JLabel) c);
            if (c instanceof Container)
                for (Component k : ((Container) c).getComponents())
                    r.addAll(labels(k));
            return r;
        }

        /** What Select Flow and Create Coverage Trace do when their smart guides finish. */
        static String measure() throws Exception {
            manager.selectMessageFlow(flowRef);
            // nanoTime gives each call its own output file, so the two measure calls never share
            // one.
            Path out = Paths.get("working", "coverage" + System.nanoTime() + ".xml").toAbsolutePath();
            // The debug trace is the one copied from run/mqitool. createTrace writes the coverage
            // trace to out, and the returned XML is read from that file.
            manager.createTrace(Paths.get("OrderFlowDebugTrace.xml").toAbsolutePath().toString(), out.toString());
            return Files.readString(out);
        }

        /** The CSV writing behind the Export menu items, which first ask for the file. */
        static String export(Object tool, String method, String file) throws Exception {
            // getDeclaredMethod finds only methods the tool's own runtime class declares.
            // setAccessible allows a private one, so the file chooser of the menu item is skipped.
            Method m = tool.getClass().getDeclaredMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(tool, Paths.get(file).toAbsolutePath().toString());
            // Read back through the relative path, which names the same file as the absolute path
            // given to the method.
            return String.join("|", Files.readAllLines(Paths.get(file)));
        }

        static void run() {
            try {
                manager = tool(CoverageManager.class);
                model = (IBaseModel) ((AbstractApplicationModel) manager.getDefaultModel()).getModel("Development");
                // Any MessageProcessingNodeTypeRef anywhere in the Development model counts, not
                // just top-level ones.
                for (Element ref : elements(model.getRootElement(), "MessageProcessingNodeTypeRef"))
                    if (ref.getAttribute("title").equals("OrderFlow"))
                        flowRef = ref;

                // the flows to choose from, the flow measured from its trace with its summary, measured again and reset
                TreeNode root = (TreeNode) new SelectMessageFlowTreeModel(manager).populate();
                // The first group must hold at least two flows; " and more" is appended when the
                // root has further groups.
                TreeNode group = root.getChildAt(0);
                print("flows", group + ": " + group.getChildAt(0) + " " + group.getChildAt(1) + (root.getChildCount() == 1 ? "" : " and more"));
                String trace = measure();
                // A trace with two "<newExecution" tags splits into three pieces, giving 2. The
                // contains check looks for out1 leaving by its out port with an empty message.
                print("trace", (trace.split("<newExecution").length - 1) + " executions, out1 left by out: "
                    + trace.contains("<nodeExit label=\"out1\" port=\"out\" message=\"\"/>"));
                print("coverage", "node " + cov.getNodePercentageCoverage() + " connection " + cov.getConnectionPercentageCoverage()
                    + " statement " + cov.getStatementPercentageCoverage() + " condition " + cov.getConditionPercentageCoverage());
                TextualReports reports = tool(TextualReports.class);
                // false and 0 ask for the report over all executions; the filtered call below
                // passes true and execution 1.
                reports.displaySummaryReport(false, 0);
                print("summary", text(reports.getView()));
                // A second trace with no new selection; the expected "again" value shows that its
                // executions add to those already counted.
                manager.createTrace(Paths.get("OrderFlowDebugTrace.xml").toAbsolutePath().toString(),
                    Paths.get("working", "again.xml").toAbsolutePath().toString());
                // Read before the reset, which zeroes the count.
                int again = cov.getNumExec();
                manager.resetCoverage();
                print("again", again + " executions, after reset " + cov.getNumExec() + " executions, node " + cov.getNodePercentageCoverage());

                // the flow instrumented with trace nodes
                MessageFlowTraceInstrumenter.initializeUniqueInstance(manager);
                // The registry is looked up by the original flow reference and returns the traced
                // copy, whose label is printed first.
                Element traced = MessageFlowsWithTraceRegistry.current().getViaOriginator(flowRef).getFlow();
                StringBuilder ids = new StringBuilder(traced.getAttribute("xmi.label") + ":");
                // Each TraceNodeID attribute names what one trace node watches, and they are
                // listed in document order.
                for (Element a : elements(traced, "Attribute"))
                    if (a.getAttribute("xmi.label").equals("TraceNodeID"))
                        ids.append(' ').append(a.getAttribute("value"));
                print("instrumented", ids);

                // one execution filtered with its summary, then the overall report again
                measure();
                manager.updateSelectedModels(31);
                // The percentages read with argument 1 below belong to that execution alone.
                manager.filterExecution(1);
                print("filtered", "state " + CoverageFSM.getInstance().currentState() + " node " + cov.getNodePercentageCoverage(1)
                    + " connection " + cov.getConnectionPercentageCoverage(1));
                reports.displaySummaryReport(true, 1);
                print("filteredSummary", text(reports.getView()));
                manager.displayOverallReport();
                print("overall", "state " + CoverageFSM.getInstance().currentState());

                // a model table shown and exported as CSV
                reports.displayModelTable(false, 0, "Connection Coverage");
                // Walks a fixed component path down to the table: the view's second child, its
                // first child, then that child's first child. A change in the report view's layout
                // breaks these casts.
                JTable table = (JTable) ((Container) ((Container) ((Container) reports.getView()).getComponent(1)).getComponent(0)).getComponent(0);
                print("table", table.getRowCount() + " rows, " + table.getColumnName(0) + "," + table.getColumnName(1) + "," + table.getColumnName(2));
                // Wrapped in bars so the test can match whole rows, the first and last included.
                print("tableCsv", "|" + export(reports, "exportTableToFile", "working/connections.csv") + "|");
                // the statement table of Database1, whose SQL holds commas, exported as CSV
                reports.setSelectedProcessingNode("db1");
                reports.createStatementTable(false, 0);
                print("statementCsv", export(reports, "exportTableToFile", "working/statements.csv"));

                // the progress report at another resolution, exported as CSV
                manager.updateSelectedModels(15);
                ProgressReports progress = tool(ProgressReports.class);
                // getResolution reads the new value back, so the printed resolution confirms the
                // change before the export.
                progress.setNewResolution(2);
                print("progress", "resolution " + progress.getResolution() + "|" + export(progress, "exportProgressReportToFile", "working/progress.csv"));
                // A press on the chart, which takes no keyboard focus, makes its tool the one whose Report items show.
                boolean before = progress.isInFocus();
                // The chart is the view inside the scroll pane at index 2 of the progress view.
                Component chart = ((JScrollPane) ((Container) progress.getView()).getComponent(2)).getViewport().getView();
                // A single press at (5,5) with no modifiers, dispatched straight to the chart
                // without passing through the event queue.
                chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                StringBuilder items = new StringBuilder(before + " " + progress.isInFocus());
                // The menu bar of the frame holding the chart; its Report items are read right
                // after the press.
                JMenuBar bar = ((JFrame) SwingUtilities.getWindowAncestor(chart)).getJMenuBar();
                for (int i = 0; i < bar.getMenuCount(); i++)
                    if (bar.getMenu(i).getText().equals("Report"))
                        for (Component item : bar.getMenu(i).getMenuComponents())
                            if (item instanceof JMenuItem)
                                items.append('|').append(((JMenuItem) item).getText());
                print("press", items);

                // the graph drilled into the subflow and up again, and a node's code coloured by coverage
                MessageFlowView view = tool(MessageFlowView.class);
                // Node count of the top-level graph before drilling down.
                int all = view.getFlowGraphCanvas().getAllNodes().size();
                ((CoverageFlowGraphHelper) view.getFlowGraphHelper()).drillDown(node("Audit"));
                StringBuilder down = new StringBuilder();
                for (Object n : view.getFlowGraphCanvas().getAllNodes())
                    down.append(' ').append(((Element) ((ChildGraphNode) n).getUserObject()).getAttribute("xmi.label"));
                new CovDrillUpMenuAction(view).run();
                print("graph", all + " nodes, down:" + down + ", up: " + view.getFlowGraphCanvas().getAllNodes().size() + " nodes");
                SummaryReportView details = tool(SummaryReportView.class);
                // A link event carrying Compute1's element makes the details view show that node's
                // code as labels.
                details.handleLinkEvent(new XMLNodeEvent(view, 0, "", node("Compute1")));
                String red = null, green = null;
                for (JLabel l : labels(details.getView())) {
                    // trim drops indentation, so only the statement text is compared. red and
                    // green stay null, and print "null", when no label matches.
                    if (l.getText().trim().equals("InputBody.Order.Priority = 'HIGH'"))
                        red = String.valueOf(l.getForeground());
                    if (l.getText().trim().equals("SET OutputRoot = InputRoot;"))
                        green = String.valueOf(l.getForeground());
                }
                print("code", "red " + red + ", green " + green);

                // a node collection defined, covered, checked and saved
                NodeCollectionDefinition collections = tool(NodeCollectionDefinition.class);
                collections.createNewCollection("RushPath");
                for (String n : new String[] { "Compute1", "Filter1", "Database1" }) {
                    // Two events per node: the first points the tool at the node, the second adds
                    // it to RushPath.
                    collections.handleLinkEvent(new XMLNodeEvent(collections, 0, "", node(n)));
                    collections.handleLinkEvent(new AddNodeToCollectionEvent(collections, 0, "", node(n)));
                }
                collections.saveCollection();
                // Collection coverage is recomputed after the save, so isCovered reflects the
                // executions measured so far.
                cov.updateNodeCollectionCoverage();
                NodeCollection rush = cov.getnNodeCollection("RushPath");
                print("collection", "RushPath " + rush.getNodes() + " covered " + rush.isCovered());
                NodeCollection stranger = new NodeCollection("Stranger");
                // The id nope names no node of OrderFlow, so the consistency check must fail.
                stranger.addNode("nope");
                print("checks", "duplicate " + cov.isDuplicateCollection(new NodeCollection("RushPath"))
                    + " consistent " + cov.checkCollectionConsistency(stranger));
                // Each message is looked up by its code; those given a second argument fill in the
                // collection name.
                CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
                print("messages", res.getString("COV0010") + "|" + res.getString("COV0011", "RushPath") + "|"
                    + res.getString("COV0012", "Stranger") + "|" + res.getString("COV0013", "RushPath"));
                String file = Paths.get("working", "collections.xml").toAbsolutePath().toString();
                ToolsUtil.writeXMLFile(ToolsUtil.convertNodeCollectionToElement(cov.getNodeCollectionList()), file);
                // Only the first NodeCollectionGroupRoot in the file is read back, so only its
                // nodes are printed.
                Element saved = (Element) ToolsUtil.readXMLFile(file).getElementsByTagName("NodeCollectionGroupRoot").item(0);
                print("saved", ToolsUtil.convertElementToNodeCollection(saved).getNodes());

                // the subflow given a second input and output terminal with a node between them, which the small
                // orders pass through on their way to SmallOrders, flattened into the flow
                Element audit = node("Audit");
                // Resolving Audit's type reference gives the subflow definition, which is edited
                // in place, so every later lookup sees the changes.
                Element type = model.resolveReference((Element) audit.getElementsByTagName("MessageProcessingNodeTypeRef").item(0));
                // Deep copies of the first input terminal, inner node and output terminal serve as
                // templates. Each gets a new uuid so it does not clash with its original; stamp2
                // keeps the label of the node it copies.
                Element side = (Element) elements(type, "InTerminal").get(0).cloneNode(true);
                side.setAttribute("xmi.uuid", "tin2");
                side.setAttribute("xmi.label", "side");
                Element stamp2 = (Element) elements(type, "MessageProcessingNode").get(0).cloneNode(true);
                stamp2.setAttribute("xmi.uuid", "stamp2");
                Element sideOut = (Element) elements(type, "OutTerminal").get(0).cloneNode(true);
                sideOut.setAttribute("xmi.uuid", "tout2");
                sideOut.setAttribute("xmi.label", "sideOut");
                type.appendChild(side);
                type.appendChild(stamp2);
                type.appendChild(sideOut);
                // Two connections cloned from the subflow's first one and re-aimed: side input to
                // stamp2, and stamp2 to the side output.
                for (String[] c : new String[][] { { "tin2.out", "stamp2.in" }, { "stamp2.out", "tout2.in" } }) {
                    Element connect = (Element) elements(type, "Connection").get(0).cloneNode(true);
                    connect.setAttribute("source", c[0]);
                    connect.setAttribute("target", c[1]);
                    type.appendChild(connect);
                }
                Element flow = model.resolveReference(flowRef);
                // elements returns a list built before the loop, so the connection appended inside
                // it is never visited.
                for (Element c : elements(flow, "Connection"))
                    if (c.getAttribute("target").equals("out2.in")) {
                        // The connection into out2 is re-aimed at the subflow's side terminal, and
                        // its copy leads from sideOut to out2, so small orders pass through the
                        // subflow.
                        Element small = (Element) c.cloneNode(true);
                        small.setAttribute("source", "aud1.sideOut");
                        flow.appendChild(small);
                        c.setAttribute("target", "aud1.side");
                    }
                // in the node collections' navigation graph and in the coverage graph
                MessageFlowNavigation navigation = tool(MessageFlowNavigation.class);
                // Both graphs are shown for OrderFlow again after the edits, before each one is
                // flattened.
                navigation.handleLinkEvent(new XMLNodeEvent(navigation, 0, "", flowRef));
                view.handleLinkEvent(new XMLNodeEvent(view, 0, "", flowRef));
                StringBuilder flat = new StringBuilder();
                // Both tools are GraphComposers, so the same steps flatten each of them.
                for (GraphComposer shown : new GraphComposer[] { navigation, view }) {
                    for (Object n : shown.getFlowGraphCanvas().getAllNodes())
                        if (((ChildGraphNode) n).getUserObject() == audit) {
                            // flattenNode acts on the helper's m_sourceNode, which is set here by
                            // reflection in place of a user's selection.
                            Field source = FlowGraphHelper.class.getDeclaredField("m_sourceNode");
                            source.setAccessible(true);
                            source.set(shown.getFlowGraphHelper(), n);
                        }
                    // getDeclaredMethod needs the helper's runtime class itself to declare
                    // flattenNode.
                    Method flatten = shown.getFlowGraphHelper().getClass().getDeclaredMethod("flattenNode");
                    flatten.setAccessible(true);
                    flatten.invoke(shown.getFlowGraphHelper());
                    // A comma goes before each graph's list, so flat starts ", in1.out+...";
                    // substring(2) drops that first ", ".
                    flat.append(',');
                    for (Element c : elements(shown.getCurrentGraphElement(), "Connection"))
                        flat.append(' ').append(c.getAttribute("source")).append('+').append(c.getAttribute("target"));
                }
                print("flattened", flat.substring(2));
            } catch (Throwable t) {
                // One catch covers all jobs, so the first failure skips the rest. Their lines stay
                // missing, and job() fails the tests that need them.
                t.printStackTrace();
            }
        }
    }
}
