/*
 * Turns a debugger trace of one selected message flow into a compact XML trace log and feeds that
 * log, or a saved one, into a shared coverage collector. Two menus are built once, and each menu
 * action calls back into this tool. The tool then steps a shared state machine and re-enables the
 * actions through enableGUI. selectMessageFlow must run first: it sets curMsgFlow and seeds the
 * collector with the flow's nodes, connections and terminals. createTrace, createTraceMessageFlow,
 * resetCoverage and updateCoverage all read curMsgFlow. Each change is broadcast to the pages as a
 * link event, and lastExecNum keeps numbering executions across loaded traces until a reset or a
 * new flow.
 */
package com.ibm.ivm.mqitool.cov.coverage;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppActionCommands;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent;
import com.ibm.ivm.mqitool.cov.common.CoverageAnalysisAction;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.CreateTraceFileAction;
import com.ibm.ivm.mqitool.cov.common.CreateTraceMessageFlowAction;
import com.ibm.ivm.mqitool.cov.common.Execution;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionsAction;
import com.ibm.ivm.mqitool.cov.common.LoadCollectionsAction;
import com.ibm.ivm.mqitool.cov.common.LoadTraceFileAction;
import com.ibm.ivm.mqitool.cov.common.MessageFlowTraceInstrumenter;
import com.ibm.ivm.mqitool.cov.common.MessageFlowsWithTraceRegistry;
import com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.common.NodeConnection;
import com.ibm.ivm.mqitool.cov.common.NodeTerminal;
import com.ibm.ivm.mqitool.cov.common.OverallReportAction;
import com.ibm.ivm.mqitool.cov.common.OverallReportEvent;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.common.ResetCoverageAction;
import com.ibm.ivm.mqitool.cov.common.SaveCollectionsAction;
import com.ibm.ivm.mqitool.cov.common.SelectFlowAction;
import com.ibm.ivm.mqitool.cov.common.SelectModelsAction;
import com.ibm.ivm.mqitool.cov.util.StringUtil;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.mqitool.cov.util.TraceUtil;
import com.ibm.ivm.mqitool.esql.MQSISyntaxNodeFactory;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.ivm.mqitool.rts.common.InstrumentedMessageFlow;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.And;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.Or;
import com.ibm.ivm.tools.sql.Return;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.xml.parser.TXElement;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CoverageManager extends Tool implements IAppActionCommands, IAppConstants, IUIConstants {

	private Page textualReportsPage;
	private Page nodeCollectionDefinitionPage;
	private Page progressReportsPage;
	
	/**
	 * Singleton collector; every coverage update, reset, execution count and node-collection list
	 * in this class goes through it.
	 */
	private CoverageCollector covInfo;
	/**
	 * Singleton state machine; each user operation calls stateTransition with a fresh action of
	 * the matching type, and enableGUI reads currentState from it.
	 */
	private CoverageFSM fsm;
	
	// Need for processing trace file
	
	private Element debugTrace = null;
	private Element nodeTrace = null;
	/**
	 * Trace log built by the most recent createTrace; each call replaces it with a new TraceLog
	 * element.
	 */
	private Element trace = null;
	/**
	 * Filled only by the menu-item builders, and enableGUI casts each entry to both
	 * CoverageAnalysisAction and C3MLMenuAction, so only objects of both kinds may be added.
	 */
	private Vector actionRegistry = new Vector();	// Register so the manager can enable/disable guis
	/**
	 * Set by selectMessageFlow; createTrace filters events by its title, createTraceMessageFlow
	 * looks up its instrumented copy, and the pages receive it after updates.
	 */
	private Element curMsgFlow;
	/**
	 * Index handed to the next execution in updateCoverage; it grows by one per execution and goes
	 * back to 0 only in resetCoverage and selectMessageFlow, so a second loaded trace continues
	 * the numbering.
	 */
	private int lastExecNum = 0; // Keep tracking the execution num
	
	/**
	 * Static, so the menus and their actions are built by whichever instance first calls
	 * getMenuContribution and are then shared.
	 */
	private static MenuContribution mc = null;
	
	/**
	 * Fully qualified names of the linked event types; each has a handleLinkEvent overload below
	 * that refires it.
	 */
	protected static String[] m_eventList= {
		"com.ibm.ivm.tools.common.XMLNodeEvent",
		"com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent",
		"com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent",
		"com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent",
		"com.ibm.ivm.mqitool.cov.common.OverallReportEvent",
		"com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent"
		};
		
	
	/**
	 * Binds the collector and state-machine singletons and registers this tool as the owner of the
	 * trace-flow registry used by selectMessageFlow and createTraceMessageFlow.
	 */
	public CoverageManager() {
		super();
		covInfo = CoverageCollector.getInstance();

		fsm = CoverageFSM.getInstance();
		MessageFlowsWithTraceRegistry.initializeUniqueInstance(this);
	}
	

	// Private methods to create context menu items and bookkeeping actions
	private void createCoverageFileMenuItem(MenuData md) {
		// Every menu-item builder follows one pattern: create the action bound to this tool, add
		// it to actionRegistry so enableGUI can reach it, start it disabled, then attach it to the
		// menu item data found by its command key and append that to the given menu.
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new CreateTraceFileAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.CreateTrace");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createFilterExecutionsMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new FilterExecutionsAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.FilterExecutions");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createLoadCollectionsMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new LoadCollectionsAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.LoadCollections");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createLoadTraceMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new LoadTraceFileAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.LoadTrace");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createOverallReportMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new OverallReportAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.OverallReport");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createResetCoverageMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new ResetCoverageAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.ResetCoverage");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createSaveCollectionsMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new SaveCollectionsAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.SaveCollectionsToFile");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createSelectFlowMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new SelectFlowAction(this);
		// Registered like the others but left enabled, so a flow can be chosen before any other
		// state is reached.
		actionRegistry.addElement(action);
		
		// Always enabled so user can select msgflow
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.SelectFlow");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	private void createSelectModelsMenuItem(MenuData md) {
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new SelectModelsAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.SelectModels");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	// Public method to create coverage file
	public void createTrace(String debugTraceName, String outputTraceName) {
		// Precondition: curMsgFlow is set, since its title selects which debug events belong to
		// this flow. The output is built in the field trace, stamped with the output name and the
		// current time.
		Element debugTrace;
		
		debugTrace = ToolsUtil.readXMLFile(debugTraceName);		
		trace = new TXElement("TraceLog");		// Create header info
		trace.setAttribute("title", outputTraceName);
		trace.setAttribute("date", Calendar.getInstance().getTime().toString());

	  	NodeList events = debugTrace.getChildNodes();
		// Only need the events associated with curMsgFlow
		ElementVector allEvents = TraceUtil.extractRelevantEvents(events, curMsgFlow.getAttribute("title"));
		
		// Executions are cut at start-sequence events; each pass takes the events from one start
		// up to the next, and the loop ends once the finder returns an index at or past the size.
		int start = TraceUtil.findNextStartSeq(allEvents, 0);

		while (start < allEvents.size()) {
			int next = TraceUtil.findNextStartSeq(allEvents, start+1);
			ElementVector singleExecEvents = TraceUtil.extractEvents(allEvents, start, next);
			
			// Slices that fail the validity check add nothing. For valid ones the handlers run in
			// this order, so each execution's newExecution element comes first, followed by its
			// entries grouped by kind: visits, exceptions, filter, database, compute and while
			// loops.
			if (TraceUtil.isValidExec(singleExecEvents)) {
				handleNewExecution(singleExecEvents, trace);
				handleNodeVisit(singleExecEvents, trace);
				handleNodeException(singleExecEvents, trace);
				handleFilterEvents(singleExecEvents, trace);
				handleDatabaseEvents(singleExecEvents, trace);
				handleComputeEvents(singleExecEvents, trace);
				handleWhileStats(singleExecEvents, trace);
			}
			start = next;
		}
		
		// The file is written before the coverage update, so it exists on disk even if
		// updateCoverage later throws.
		ToolsUtil.writeXMLFile(trace, outputTraceName);
		updateCoverage(trace);
		
		// The transition and enableGUI come after the update, so the enabled menu items match the
		// new state.
		fsm.stateTransition(new CreateTraceFileAction(this));
		
		enableGUI();
	}
	
	// Public method to instrument message flow
	public void createTraceMessageFlow(String fileName)
	{
		// Uses the Development model; the instrumenter singleton is re-created for this tool and
		// given the file name before the instrumented copy of curMsgFlow is fetched from the
		// registry.
		AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
		IBaseModel model = (IBaseModel)appModel.getModel("Development");
		MessageFlowTraceInstrumenter.initializeUniqueInstance(this);
		MessageFlowTraceInstrumenter.current().setFileName(fileName);
		// Instrument message flow
		InstrumentedMessageFlow iMF = MessageFlowsWithTraceRegistry.current().getViaOriginator(curMsgFlow);
		Element instMsgFlow = iMF.getFlow();
		
		// Save all the related compounds
		ElementVector newDocs = model.getNewDocReferences("MessageProcessingNodeType");
		ElementVector allCompounds = ToolsUtil.findAllCompounds(instMsgFlow, model);
		ElementVector toCheckin = new ElementVector();
		
		// A compound is checked in only if it is also one of the model's new node-type documents;
		// the inner loop compares resolved elements by identity and stops at the first match.
		for (int j = 0; j < allCompounds.size(); j++) {
			Element flow = allCompounds.item(j);
			
			for (int i = 0; i < newDocs.size(); i++) {
				Element docRef = newDocs.item(i);
				Element doc = model.resolveReference(docRef);
				// Found it!
				if (doc == flow) {
					toCheckin.addElement(flow);
					break;
				}
			}
		}
		
		// The check-in is skipped when no compound matched.
		if (toCheckin.size() > 0)
			model.checkin(toCheckin);
		
		Application app = getApplication();		
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();

		// The reported name is the selected flow's title with "WithTrace" appended; a flow titled
		// "Order" is reported as "OrderWithTrace".
		String flowName = new String(curMsgFlow.getAttribute("title") + "WithTrace");
		String msg = new String(app.getString("cov.INSTRUMENTED_FLOW")+ " " + flowName);
		String[] options = { app.getString("c3ml.dlg.OkButton") };  //pick ok button 0
		
		// Information dialog offering a single OK option.
		JOptionPane.showOptionDialog(frame, msg, app.getString("c3ml.dlg.InfoTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);		 

	}
	
	// Private method to create the menu items
	private void createTraceMessageFlowMenuItem(MenuData md) {
		// Same builder pattern, for the flow-instrumenting action.
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new CreateTraceMessageFlowAction(this);
		actionRegistry.addElement(action);
		action.disable();
		
		if (action != null) {
			mid = app.getMenuItemData("cov.cmd.CreateTraceMessageFlow");
			mid.setAction(action);
			md.add(mid);
		}
	}
	
	// Public method to display overall report
	public void displayOverallReport()
	{
		// The transition runs before enableGUI so the menus reflect the report state; the event
		// then reaches every page with no payload.
		fsm.stateTransition(new OverallReportAction(this));
		enableGUI();
		OverallReportEvent event = new OverallReportEvent(this, 0, "", null);
		ToolsUtil.notifyAllPages(this, event);
	}
	
	// Method to enable appropriate GUIs based on the states
	private void enableGUI()
	{
		// Walks every registered action and sets it from the current state, with the select-flow
		// action re-enabled on each pass.
		Enumeration enumeration = actionRegistry.elements();
		int state = fsm.currentState();
		while (enumeration.hasMoreElements())
		{			
			CoverageAnalysisAction action = (CoverageAnalysisAction)enumeration.nextElement();
			
			if (action.isSelectFlowAction())		// This is the only one we always want to enable
			{
				((C3MLMenuAction) action).enable();
				continue;
			}
			
			// With a flow selected, reset, filter and overall report are disabled, because there
			// is no coverage yet; every other action is enabled.
			if (state == CoverageFSM.STATE_FlowSelected)
			{
				if ((action.isResetCoverageAction()) || (action.isFilterExecutionsAction()) || (action.isOverallReportAction()))
				{
					((C3MLMenuAction) action).disable();
				}
				else
				{
					((C3MLMenuAction) action).enable();
				}
			}
			
			// Once coverage is loaded, only the overall report stays disabled.
			if (state == CoverageFSM.STATE_CoverageLoaded)
			{
				if (action.isOverallReportAction())
				{
					((C3MLMenuAction) action).disable();
				}
				else
				{
					((C3MLMenuAction) action).enable();
				}
			}
			
			// Filtering enables every action. In any state not tested here, actions other than
			// select-flow keep whatever enabled state they had.
			if (state == CoverageFSM.STATE_FilterExecution)
			{
				((C3MLMenuAction) action).enable();				
			}
		}
	}
	
	// Public method to filter execution
	public void filterExecution(int execNum)
	{
		// The execution number is stored in the state machine and also sent to the pages as the
		// event's Integer payload.
		fsm.stateTransition(new FilterExecutionsAction(this));
		fsm.setExecNum(execNum);
		enableGUI();
		FilterExecutionEvent event = new FilterExecutionEvent(this, 0, "", new Integer(execNum));
		ToolsUtil.notifyAllPages(this, event);		
	}
	
	//Implementation method for linkable tool
	public String[] getLinkEventNames() {
		// Returns the static array itself, so callers share it.
		return m_eventList;
	}
	
	/**
	 * Null until some instance has called getMenuContribution.
	 */
	public static MenuContribution getMC()
	{
		return mc;
	}

	// Public method to create menu items
	public MenuContribution getMenuContribution() {
			// Built only on the first call; later calls return the same contribution and create no
			// new actions, so actionRegistry is filled only in the instance that built it.
			if (mc == null) {
				Application app = getApplication();
				mc = new MenuContribution(this);
				MenuData md = app.getMenuData("cov.cmd.Measure");
				((ContributionItem) md).setShared(true);
				// Items are added in this order to the Measure menu: select flow, instrument flow,
				// create trace, load trace, reset.
				createSelectFlowMenuItem(md);
				createTraceMessageFlowMenuItem(md);
				createCoverageFileMenuItem(md);
				createLoadTraceMenuItem(md);
				createResetCoverageMenuItem(md);	
				mc.add(md);		
				
				md = app.getMenuData("cov.cmd.Report");
				((ContributionItem) md).setShared(true);
	
				// The Report menu gets select models, filter, overall report, save and load
				// collections, in that order.
				createSelectModelsMenuItem(md);
				createFilterExecutionsMenuItem(md);
				createOverallReportMenuItem(md);
				createSaveCollectionsMenuItem(md);
				createLoadCollectionsMenuItem(md);
				mc.add(md);	
				
	
			}
			
			return mc;
	}
	
	/**
	 * Scans Compute execution events from index 1. A statement without a boolean yields one
	 * SQLStatementExec. One with a boolean also yields an overall evaluation paired with the
	 * label's last result before the next execution event. Sub-expression evaluations are added
	 * only when the statement has sub-boolean parts.
	 */
	private void handleComputeEvents(ElementVector events, Element trace) {
		int exec = 0;	
		
		while (exec < events.getLength()) {
			exec = TraceUtil.findNextExecEvent(events, exec+1, "Compute");
			
			if (exec < events.getLength()) {
				Element event = events.item(exec);
				String SQL = StringUtil.extractSQLStatement(event);
				Expression expr = StringUtil.getSQLExpression(SQL);
				if (expr != null)
				{
					// Statements whose SQL does not parse give a null expression and add nothing.
					boolean bool = ToolsUtil.containBoolExp(expr);
					
					if (bool){				
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event);
						trace.appendChild(newEvent);
												
						String nodeName = event.getAttribute("label");
						// The last result for this label before the next execution event is taken
						// as the whole expression's outcome.
						int finalResult = TraceUtil.findLastExactResultBeforeExecEvent(events, exec+1, nodeName);
						newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult));
						trace.appendChild(newEvent);
						bool = ToolsUtil.containSubBoolExp(expr);
						
						if (bool) {
							// Sub-evaluations are searched from exec+2 and stop at the final
							// result, so only evaluations belonging to this statement are paired.
							int subEval = TraceUtil.findNextExactEvalEvent(events, exec+2, nodeName);
							
							while (subEval < finalResult) {
								Element subEvent = events.item(subEval);
								SQL = StringUtil.extractSQLStatement(subEvent);
								expr = StringUtil.getSQLBoolExpression(SQL);

								// And/Or evaluations are skipped, since the final result already
								// covers the composite; each other evaluation is paired with the
								// next result for the label, and the search resumes after that
								// result.
								if ((expr != null) && (expr.getClass() != And.class) && (expr.getClass() != Or.class)) {								
									int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
									Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result));
									trace.appendChild(newElement);
									subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);
								}
								else {
									subEval = TraceUtil.findNextExactEvalEvent(events, subEval+1, nodeName);
								}
							}
						}
						// Jumping to the final result makes the next Compute search start past
						// this statement's evaluations.
						exec = finalResult;
					}
					else {
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event);
						trace.appendChild(newEvent);
					}					
				}
			}
		}
	}
	
	/**
	 * Same walk as the overload above, with execNum passed to each converter; here the
	 * sub-evaluation search runs whenever the statement holds a boolean, and each sub-evaluation
	 * is parsed with getSQLExpression.
	 */
	private void handleComputeEvents(ElementVector events, Element trace, int execNum) {
		int exec = 0;	
		
		while (exec < events.getLength()) {
			exec = TraceUtil.findNextExecEvent(events, exec+1, "Compute");
			
			if (exec < events.getLength()) {
				Element event = events.item(exec);
				String SQL = StringUtil.extractSQLStatement(event);
				Expression expr = StringUtil.getSQLExpression(SQL);
				if (expr != null)
				{
					boolean bool = ToolsUtil.containBoolExp(expr);
					
					if (bool){				
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event, execNum);
						trace.appendChild(newEvent);
												
						String nodeName = event.getAttribute("label");
						int finalResult = TraceUtil.findLastExactResultBeforeExecEvent(events, exec+1, nodeName);
						newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult), execNum);
						trace.appendChild(newEvent);
						
						int subEval = TraceUtil.findNextExactEvalEvent(events, exec+2, nodeName);
							
						while (subEval < finalResult) {
							Element subEvent = events.item(subEval);
							SQL = StringUtil.extractSQLStatement(subEvent);
							expr = StringUtil.getSQLExpression(SQL);

							if ((expr != null) && (expr.getClass() != And.class) && (expr.getClass() != Or.class)) {								
								int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
								Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result), execNum);
								trace.appendChild(newElement);
								subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);
							}
							else {
								subEval = TraceUtil.findNextExactEvalEvent(events, subEval+1, nodeName);
							}
						}
						
						exec = finalResult;
					}
					else {
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event, execNum);
						trace.appendChild(newEvent);
					}					
				}
			}
		}
	}
	
	// Private helper method to handle Database nodes
	private void handleDatabaseEvents(ElementVector events, Element trace) {
		// Database execution events carry their SQL in the third Insert element; the text is
		// stripped of "DATABASE(" and "?)," and parsed with the database parser, and only the
		// first statement is examined.
		int exec = 0;	// Pointer to the current event
		
		while (exec < events.getLength()) {
			exec = TraceUtil.findNextExecEvent(events, exec+1, "Database");
			
			if (exec < events.getLength()) {
				Element event = events.item(exec);
				NodeList inserts = event.getElementsByTagName("Insert");
				
				Element insert = (Element)inserts.item(2);
								
				String SQL = insert.getFirstChild().getNodeValue();
				SQL = StringUtil.replaceSubString(SQL, "DATABASE(", "");
				SQL = StringUtil.replaceSubString(SQL, "?),", "");
				
				MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory (MQSISyntaxNodeFactory.ParserType.databaseParser);
				SqlParser parser = new SqlParser();
				parser.setParseString(SQL, nodeFactory);
				StatementList list = (StatementList) parser.parse();
				Vector errors = parser.getSqlErrors();
				
				// Statements that report parse errors are skipped and add nothing to the trace.
				if (errors.size() == 0)
				{
					Expression expr = list.getStatement(0);
					boolean bool = ToolsUtil.containBoolExp(expr);
					
					if (bool){				
						String nodeName = event.getAttribute("label");
						// The last result before the next execution event for this label is the
						// outcome of the whole expression.
						int finalResult = TraceUtil.findLastExactResultBeforeExecEvent(events, exec+1, nodeName);
					
						Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult));
						trace.appendChild(newEvent);
					
						int subEval = TraceUtil.findNextExactEvalEvent(events, exec+2, nodeName);
					
						// Unlike Compute, every evaluation before the final result is paired with
						// the result that follows it, with no And/Or filtering.
						while (subEval < finalResult) {
							int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
							Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result));
							trace.appendChild(newElement);
							subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);						
						}
						// Resuming from the final result keeps the next search past this
						// statement's evaluations.
						exec = finalResult;
					}
					else {
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event);
						trace.appendChild(newEvent);
					}
				}
			}
		}		
	}
	
	/**
	 * Same as the overload above, with execNum passed to each converter.
	 */
	private void handleDatabaseEvents(ElementVector events, Element trace, int execNum) {
		int exec = 0;	// Pointer to the current event
		
		while (exec < events.getLength()) {
			exec = TraceUtil.findNextExecEvent(events, exec+1, "Database");
			
			if (exec < events.getLength()) {
				Element event = events.item(exec);
				NodeList inserts = event.getElementsByTagName("Insert");
				
				Element insert = (Element)inserts.item(2);
								
				String SQL = insert.getFirstChild().getNodeValue();
				SQL = StringUtil.replaceSubString(SQL, "DATABASE(", "");
				SQL = StringUtil.replaceSubString(SQL, "?),", "");
				
				MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory (MQSISyntaxNodeFactory.ParserType.databaseParser);
				SqlParser parser = new SqlParser();
				parser.setParseString(SQL, nodeFactory);
				StatementList list = (StatementList) parser.parse();
				Vector errors = parser.getSqlErrors();
				
				if (errors.size() == 0)
				{
					Expression expr = list.getStatement(0);
					boolean bool = ToolsUtil.containBoolExp(expr);
					
					if (bool){				
						String nodeName = event.getAttribute("label");
						int finalResult = TraceUtil.findLastExactResultBeforeExecEvent(events, exec+1, nodeName);
					
						Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult), execNum);
						trace.appendChild(newEvent);
					
						int subEval = TraceUtil.findNextExactEvalEvent(events, exec+2, nodeName);
					
						while (subEval < finalResult) {
							int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
							Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result), execNum);
							trace.appendChild(newElement);
							subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);						
						}
						exec = finalResult;
					}
					else {
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event, execNum);
						trace.appendChild(newEvent);
					}
				}
			}
		}		
	}

	// Private helper method to handle Filter nodes 
	private void handleFilterEvents(ElementVector events, Element trace) {
		// Filter evaluations are parsed with the filter parser into a Return whose expression
		// decides the shape of the output. Each parsed evaluation ends with a statement-execution
		// element appended after its evaluation entries, the reverse of the order used for
		// Compute.
		int eval = 0;		// Pointer to current event
				
		while (eval < events.getLength()) {
			eval = TraceUtil.findNextEvalEvent(events, eval+1, "Filter");

			if (eval < events.getLength()) {
		
				Element event = events.item(eval);

				NodeList inserts = event.getElementsByTagName("Insert");
				Element insert = (Element)inserts.item(2);

				// Extract the sql statement in the insert
	
				String SQL = insert.getFirstChild().getNodeValue();

				MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory (MQSISyntaxNodeFactory.ParserType.filterParser);
				SqlParser parser = new SqlParser();
				parser.setParseString(SQL, nodeFactory);

				Return ret = (Return) parser.parse();
				Vector errors = parser.getSqlErrors();
						
				if (errors.size() == 0)
				{
					Expression expr = ret.getExpr();
					// A single comparison is matched with the next Filter result event, and
					// scanning resumes from that result.
					if ((expr.getClass() != And.class) && (expr.getClass() != Or.class))
					{						
						int result = TraceUtil.findNextResultEvent(events, eval+1, "Filter");	
						Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(result));
						trace.appendChild(newEvent);		
						
						eval = result;
					}
					else
					{
						// For an And/Or expression the last exact result for the label is the
						// overall outcome.
						String nodeName = event.getAttribute("label");
						int finalResult = TraceUtil.findLastExactResultEvent(events, eval+1, nodeName);
				
						Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult));
						trace.appendChild(newEvent);
			
						int subEval = TraceUtil.findNextExactEvalEvent(events, eval+1, nodeName);

						// Each further evaluation for the label is paired with its next result,
						// until the search runs past the end of the events.
						while (subEval < events.getLength()) {
	
							int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
							Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result));
							trace.appendChild(newElement);
							subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);						
						}
						eval = finalResult;
					}
	
					Element newEvent = TraceUtil.debugTraceToSQLStatExec(event);
					trace.appendChild(newEvent);
				}
			}
		}				
	}
	
	/**
	 * Same as the overload above, with execNum passed to each converter.
	 */
	private void handleFilterEvents(ElementVector events, Element trace, int execNum) {
			int eval = 0;		// Pointer to current event
					
			while (eval < events.getLength()) {
				eval = TraceUtil.findNextEvalEvent(events, eval+1, "Filter");

				if (eval < events.getLength()) {
			
					Element event = events.item(eval);

					NodeList inserts = event.getElementsByTagName("Insert");
					Element insert = (Element)inserts.item(2);

					// Extract the sql statement in the insert
		
					String SQL = insert.getFirstChild().getNodeValue();

					MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory (MQSISyntaxNodeFactory.ParserType.filterParser);
					SqlParser parser = new SqlParser();
					parser.setParseString(SQL, nodeFactory);

					Return ret = (Return) parser.parse();
					Vector errors = parser.getSqlErrors();
							
					if (errors.size() == 0)
					{
						Expression expr = ret.getExpr();
						if ((expr.getClass() != And.class) && (expr.getClass() != Or.class))
						{						
							int result = TraceUtil.findNextResultEvent(events, eval+1, "Filter");	
							Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(result), execNum);
							trace.appendChild(newEvent);		
							
							eval = result;
						}
						else
						{
							String nodeName = event.getAttribute("label");
							int finalResult = TraceUtil.findLastExactResultEvent(events, eval+1, nodeName);
					
							Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(finalResult), execNum);
							trace.appendChild(newEvent);
				
							int subEval = TraceUtil.findNextExactEvalEvent(events, eval+1, nodeName);

							while (subEval < events.getLength()) {
		
								int result = TraceUtil.findNextExactResultEvent(events, subEval+1, nodeName);
								Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subEval), events.item(result), execNum);
								trace.appendChild(newElement);
								subEval = TraceUtil.findNextExactEvalEvent(events, result+1, nodeName);						
							}
							eval = finalResult;
						}
		
						Element newEvent = TraceUtil.debugTraceToSQLStatExec(event, execNum);
						trace.appendChild(newEvent);
					}
				}
			}				
		}
	
	//Used by other classes to fire linkable events
	public void handleLinkEvent(CollectionsLoadedEvent e) {
		// Each overload refires its event unchanged through fireLinkEvent, one overload for each
		// name in m_eventList.
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(CoverageModelsSelectedEvent e) {
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(FilterExecutionEvent e) {
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(NewCollectionAddedEvent e) {
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(OverallReportEvent e) {
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(XMLNodeEvent e) {
		fireLinkEvent(e);
	}
	
	// Private helper method to find the beginning of a new execution
	private void handleNewExecution(ElementVector events, Element trace) {
		// Pairs the slice's first event, the start sequence, with the first visit event searched
		// from index 0.
		Element event = events.item(0);

		int visit = TraceUtil.findNextVisitEvent(events, 0);
		Element visitEvent = events.item(visit);
				
		Element newEvent = TraceUtil.debugTraceToNewExecution(event, visitEvent);
		trace.appendChild(newEvent);		
	}

	// Private helper method to handle exception nodes
	private void handleNodeException(ElementVector events, Element trace) {
		// Records only the first exception after each visit. If exceptions sit at 5 and 6 and the
		// next visit at 8, then 5 is written, lastVisit becomes 8, 6 is skipped, and exceptions
		// after 8 count again.
		int exc = 0;		// Pointer to the current event
		int lastVisit = 0;	// The last visit in the execution
		
		while (exc < events.getLength()) {
			exc = TraceUtil.findNextExceptionEvent(events, exc+1);

			if (exc < events.getLength() && (exc > lastVisit)) {
				Element event = events.item(exc);
				
				Element newEvent = TraceUtil.debugTraceToNodeException(event);
				trace.appendChild(newEvent);	
				lastVisit = TraceUtil.findNextVisitEvent(events, exc+1);
			}
		}		
	}
	
	private void handleNodeException(ElementVector events, Element trace, int execNum) {
		int exc = 0;		// Pointer to the current event
		int lastVisit = 0;	// The last visit in the execution
		
		while (exc < events.getLength()) {
			exc = TraceUtil.findNextExceptionEvent(events, exc+1);

			if (exc < events.getLength() && (exc > lastVisit)) {
				Element event = events.item(exc);
				
				Element newEvent = TraceUtil.debugTraceToNodeException(event, execNum);
				trace.appendChild(newEvent);	
				lastVisit = TraceUtil.findNextVisitEvent(events, exc+1);
			}
		}		
	}

	// Private helper method to create node entrance, exit and connections
	private void handleNodeVisit(ElementVector events, Element trace) {
		// Each visit event can yield up to three elements in order: entrance, exit and connection;
		// entrance and connection are skipped when the converter returns null.
		int visit = 0;		// Pointer to current event		
				
		while (visit < events.getLength()) {
			visit = TraceUtil.findNextVisitEvent(events, visit+1);

			if (visit < events.getLength()) {
				Element event = events.item(visit);
						
				// A trace node on a free out terminal ("node.terminal", no "+") has no entrance
				// and no connection, only the exit.
				Element newEvent = TraceUtil.debugTraceToNodeEntrance(event);
				if (newEvent != null)
					trace.appendChild(newEvent);
				
				newEvent = TraceUtil.debugTraceToNodeExit(event);
				trace.appendChild(newEvent);		
		
				newEvent = TraceUtil.debugTraceToConnection(event);
				if (newEvent != null)
					trace.appendChild(newEvent);		
			}
		}		
	}
	
	/**
	 * Same as the overload above, with execNum passed to each converter.
	 */
	private void handleNodeVisit(ElementVector events, Element trace, int execNum) {
			int visit = 0;		// Pointer to current event		
					
			while (visit < events.getLength()) {
				visit = TraceUtil.findNextVisitEvent(events, visit+1);

				if (visit < events.getLength()) {
					Element event = events.item(visit);
							
					Element newEvent = TraceUtil.debugTraceToNodeEntrance(event, execNum);
					if (newEvent != null)
						trace.appendChild(newEvent);
					
					newEvent = TraceUtil.debugTraceToNodeExit(event, execNum);
					trace.appendChild(newEvent);		
			
					newEvent = TraceUtil.debugTraceToConnection(event, execNum);
					if (newEvent != null)
						trace.appendChild(newEvent);		
				}
			}		
	}
	
	// Private helper method to handle while statements
	private void handleWhileStats(ElementVector events, Element trace) {
		// For each while statement, the label's first evaluation supplies the condition text.
		// Every later evaluation with that exact text in the slice then yields the composite
		// result and, for And/Or conditions, one entry per sub-condition.
		int exec = 0;	
		
		while (exec < events.getLength()) {
			exec = TraceUtil.findNextWhileStat(events, exec+1);
			
			if (exec < events.getLength()) {
				Element event = events.item(exec);
				
				String nodeName = event.getAttribute("label");
				// The condition string is kept as text so sub-conditions can be cut from it by
				// token offsets.
				int condEval = TraceUtil.findNextExactEvalEvent(events, exec+1, nodeName);
				Element condEvent = events.item(condEval);
				String cond = StringUtil.extractSQLStatement(condEvent);
				Expression expr = StringUtil.getSQLExpression(cond);	// Need to parse the cond to fetch sub Exp	
												
				// The search starts after the evaluation that supplied the text, so each match
				// found here is one loop test.
				condEval = TraceUtil.findNextEvalCondEvent(events, condEval+1, nodeName, cond);
								
				while (condEval < events.getLength()) {										
					if ((expr != null) && ((expr.getClass() == And.class) || (expr.getClass() == Or.class))) {
								
						Vector exprs = ToolsUtil.getSubBoolExpr(expr);
						
						for (int i = 0; i < exprs.size(); i++) {
							Expression subExpr = (Expression)exprs.elementAt(i);
							// Token start and end index into cond; for a condition "a = 1 AND b =
							// 2", the left operand yields the substring "a = 1", which is then
							// looked up as its own evaluation.
							int start = ((SyntaxNode)subExpr).getTokenStart();
							int end = ((SyntaxNode)subExpr).getTokenEnd();
							
							String subCond = cond.substring(start, end);
							int subCondEval = TraceUtil.findNextEvalCondEvent(events, condEval+1, nodeName, subCond);
							
							// Sub-conditions with no evaluation after this test are skipped.
							if (subCondEval < events.getLength()) {					
								// The result is searched from subCondEval+1, after the sub-condition's evaluation.
								int subCondRes = TraceUtil.findNextCondResultEvent(events, subCondEval+1, nodeName);
								Element newElement = TraceUtil.debugTraceToBoolSubExpEval(event, events.item(subCondEval), events.item(subCondRes));
								trace.appendChild(newElement);
							}
						}												
					}
					
					// The composite result is the first condition result after this test.
					int condRes = TraceUtil.findNextCondResultEvent(events, condEval+1, nodeName);
					Element newEvent = TraceUtil.debugTraceToBoolExpEval(event, events.item(condRes));
					trace.appendChild(newEvent);

					condEval = TraceUtil.findNextEvalCondEvent(events, condEval+1, nodeName, cond);
				}
			}
		}		
	}
	
	// Public method to create the initial coverage information
	public void initialCovInfo(Element msgFlow)
	{
		// Accepts a flow or a reference to one and resolves a reference first. It then adds every
		// processing node, connection, in terminal and out terminal found anywhere beneath the
		// flow to the collector.
		AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
		IBaseModel model = (IBaseModel)appModel.getModel("Development");
		String tagName = msgFlow.getTagName();
		
		if (tagName.equals("MessageProcessingNodeTypeRef"))
		{
			msgFlow = model.resolveReference(msgFlow);
		}
		
		NodeList allNodes = msgFlow.getElementsByTagName("MessageProcessingNode");
		
		
		for (int i = 0; i < allNodes.getLength(); i++)
		{
			Element flowNode = (Element)allNodes.item(i);
			Element nodeRef = (Element)flowNode.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
			
			Element nodeType = model.resolveReference(nodeRef);
			
			// The flag is true only for the text "true" in any letter case; an absent or other
			// value counts as a compound and is recursed into.
			Boolean isPrimitive = new Boolean(nodeType.getAttribute("isPrimitive"));
			
			ProcessingNode node = new ProcessingNode(this, flowNode);
			
			// The recursion adds a compound's inner nodes before the compound node itself, depth
			// first through nested compounds.
			if (!isPrimitive.booleanValue())
				initialCovInfo(nodeType);

			covInfo.addProcessingNode(node);
		}
		
		// Connections are keyed by their source and target attributes; terminals below are keyed
		// by uuid and label.
		NodeList connections = msgFlow.getElementsByTagName("Connection");
		
		for (int i = 0; i < connections.getLength(); i++)
		{
			Element connection = (Element)connections.item(i);
			
			NodeConnection connect = new NodeConnection(connection.getAttribute("source"), connection.getAttribute("target"));
			covInfo.addConnection(connect);
		}
		
		NodeList terms = msgFlow.getElementsByTagName("InTerminal");
		
		for (int i = 0; i < terms.getLength(); i++)
		{
			Element term = (Element)terms.item(i);
			
			NodeTerminal nTerm = new NodeTerminal(term.getAttribute("xmi.uuid"), term.getAttribute("xmi.label"));
			covInfo.addTerminal(nTerm);
		}
		
		terms = msgFlow.getElementsByTagName("OutTerminal");
		
		for (int i = 0; i < terms.getLength(); i++)
		{
			Element term = (Element)terms.item(i);
			
			NodeTerminal nTerm = new NodeTerminal(term.getAttribute("xmi.uuid"), term.getAttribute("xmi.label"));
			covInfo.addTerminal(nTerm);
		}		
	}
	
	// Public method to load collections
	public void loadCollections() {
		// Lets the user pick a collections file, remembers the chosen directory as the workspace,
		// and passes the parsed file to updateCollections.
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		ApplicationModel appModel = (ApplicationModel)getDefaultModel();
		IBaseModel model = (IBaseModel)appModel.getModel("Development");
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
		frame.getController();
		try
		{
			Application app = getApplication();
			File openFile = null;
			String openFilename = null;
			String openPathname = null;
			String read = app.getString("cov.READ_FROM_FILE");
			FileDialog dlg = new FileDialog(frame, read, FileDialog.LOAD);		
			dlg.setDirectory(toolkit.getWorkspaceDirectory());
			// The dialog is modal, so execution waits here; the wait cursor is set after it closes
			// and reset in finally on every path.
			dlg.show();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			toolkit.setWorkspaceDirectory(dlg.getDirectory());
			openFilename = dlg.getFile();
			// A null file name means the dialog was cancelled, and nothing is loaded.
			if (openFilename != null)
			{
				// The path is the workspace directory followed directly by the file name, with no
				// separator inserted.
				openPathname = new StringBuffer(String.valueOf(toolkit.getWorkspaceDirectory())).append(openFilename).toString();
				openFile = new File(openPathname);
			
				if (openFile.exists()) 
				{			
					Element collectionsRoot = ToolsUtil.readXMLFile(openPathname);
					updateCollections(collectionsRoot);
				}
				else
				{
					String[] args = {openPathname};
					String msg = ModelMessages.getInstance().getString("C3ML0021", openPathname);
					// A missing file produces an error dialog, and coverage stays unchanged.
					String[] options = { app.getString("c3ml.dlg.OkButton") };  //pick ok button 0
		
					JOptionPane.showOptionDialog(frame, msg, app.getString("c3ml.dlg.ErrorTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				}				
			}
		}
		catch (ToolsModelException e)
		{
			toolkit.displayError(null, e);
		}
		catch (Exception e)
		{
			toolkit.displayError(null, e);
		}
		finally
		{
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	// Public method to load trace file
	public void loadTraceFile() {
		// Reads a previously written trace log and adds its executions to the current coverage;
		// the collector is not reset, so the loaded executions are numbered after any already
		// counted.
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		ApplicationModel appModel = (ApplicationModel)getDefaultModel();
		IBaseModel model = (IBaseModel)appModel.getModel("Development");
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
		frame.getController();
		try
		{
			Application app = getApplication();
			File openFile = null;
			String openFilename = null;
			String openPathname = null;
			String read = app.getString("cov.READ_FROM_FILE");
			FileDialog dlg = new FileDialog(frame, read, FileDialog.LOAD);		
			dlg.setDirectory(toolkit.getWorkspaceDirectory());
			dlg.show();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			toolkit.setWorkspaceDirectory(dlg.getDirectory());
			openFilename = dlg.getFile();
			if (openFilename != null)
			{
				openPathname = new StringBuffer(String.valueOf(toolkit.getWorkspaceDirectory())).append(openFilename).toString();
				openFile = new File(openPathname);
			
				if (openFile.exists()) 
				{			
					Element curTrace = ToolsUtil.readXMLFile(openPathname);
					updateCoverage(curTrace);
					
					// The state changes only after the update succeeds; if reading or updating
					// throws, the error is displayed and the state stays as it was.
					fsm.stateTransition(new LoadTraceFileAction(this));
					
					enableGUI();
				}
				else
				{
					String[] args = {openPathname};
					String msg = ModelMessages.getInstance().getString("C3ML0021", openPathname);
					String[] options = { app.getString("c3ml.dlg.OkButton") };  //pick ok button 0
		
					JOptionPane.showOptionDialog(frame, msg, app.getString("c3ml.dlg.ErrorTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
				}				
			}
		}
		catch (ToolsModelException e)
		{
			toolkit.displayError(null, e);
		}
		catch (Exception e)
		{
			toolkit.displayError(null, e);
		}
		finally
		{
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	// Public method to reset coverage
	public void resetCoverage() {
		// Clears all coverage, rebuilds it from curMsgFlow, restarts execution numbering, and
		// redraws the pages with the same flow.
		fsm.stateTransition(new ResetCoverageAction(this));
		enableGUI();
		
		covInfo.resetAll();
		initialCovInfo(curMsgFlow);
		lastExecNum = 0;
		
		XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", curMsgFlow);
		ToolsUtil.notifyAllPages(this, nodeEvent);
	}
	
	// Public method to save collections
	public void saveCollections() {
		// Asks for a target file and writes the current node collections there; cancelling returns
		// without writing, and finally still restores the cursor.
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		Application app = toolkit.getApplication();
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
		File saveFile;
		boolean showSaveAs = true;
		
		try {
			
			// showSaveAs is cleared before writing, so the loop body runs once.
			while (showSaveAs)
			{		
				String save = app.getString("Messages.Save_To_File");
				FileDialog dlg = new FileDialog(frame, save, FileDialog.SAVE);		
				dlg.setDirectory(toolkit.getWorkspaceDirectory());
				dlg.show();
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				toolkit.setWorkspaceDirectory(dlg.getDirectory());
				String filename = dlg.getFile();
				String pathname = new StringBuffer(String.valueOf(toolkit.getWorkspaceDirectory())).append(filename).toString();
				if (filename == null)
				{
					return; // User decided not to save
				}
				saveFile = new File(pathname);	
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
				showSaveAs = false;
				saveCollectionsToFile(pathname);
			}
		}
		catch (ToolsModelException e)
		{
			toolkit.displayError(null, e); 
		}
		catch (Exception e)
		{
			toolkit.displayError(null, e);
		}
		finally
		{
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	// Private method for save collections
	private void saveCollectionsToFile(String fileName)
	{	
	
		// Converts the collector's node-collection list to one XML element and writes it to the
		// given path.
		CoverageCollector covInfo = CoverageCollector.getInstance();
		
		Element collectionRoot = ToolsUtil.convertNodeCollectionToElement(covInfo.getNodeCollectionList());
		ToolsUtil.writeXMLFile(collectionRoot, fileName);
	}
	
	// Public method to select message flow
	public void selectMessageFlow(Element msgFlow)
	{
		// Switching flows clears the collector and the trace-flow registry before the new flow's
		// nodes are added, so nothing from the previous flow survives.
		curMsgFlow = msgFlow;
		covInfo.resetAll();
		// The executions of the previous flow are gone, so their numbering starts again.
		lastExecNum = 0;
 
		MessageFlowsWithTraceRegistry.current().resetRegistry();	
		initialCovInfo(msgFlow);
		
		fsm.stateTransition(new SelectFlowAction(this));
		enableGUI();
		
		XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlow);
		ToolsUtil.notifyAllPages(this, nodeEvent);
	}
		
	/**
	 * Brings menu enablement in line with the state machine; it does nothing when this instance's
	 * actionRegistry is empty.
	 */
	public void toolInstalled() {
		enableGUI();
	}
	
	// Private method to update existing collection
	private void updateCollections(Element collectionRoot)
	{		
		// Handles each NodeCollectionGroupRoot in the file on its own: an inconsistent collection
		// is reported first, otherwise a duplicate is reported, and only the rest are added and
		// announced with their group element.
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		
		CoverageCollector covInfo = CoverageCollector.getInstance();
		NodeList groups = collectionRoot.getElementsByTagName("NodeCollectionGroupRoot");
		
		for (int i = 0; i < groups.getLength(); i++)
		{
			Element groupRoot = (Element)groups.item(i);
			NodeCollection collection = ToolsUtil.convertElementToNodeCollection(groupRoot);
			boolean consistent = covInfo.checkCollectionConsistency(collection);
			boolean duplicate = covInfo.isDuplicateCollection(collection);
			
			if (!consistent)
			{
				String msg = res.getString("COV0012", collection.getCollectionName());
				toolkit.displayError(null, msg, false);	
			}
			else if (duplicate) 
			{
				String msg = res.getString("COV0013", collection.getCollectionName());
				toolkit.displayError(null, msg, false);
			}
			else
			{
				covInfo.addnNodeCollection(collection);
				
				CollectionsLoadedEvent event = new CollectionsLoadedEvent(this, 0, "", groupRoot);
				ToolsUtil.notifyAllPages(this, event);			
			}
		}
	}
	
	// Private method to update the coverage on the gui
	private void updateCoverage(Element trace) {
		// Slices the log at newExecution elements and applies each child element to the collector
		// under the current lastExecNum, then advances it per execution.
		NodeList events = trace.getChildNodes();
		
		// The loop ends once the finder returns an index at or past the length.
		int start = TraceUtil.findNextExecution(events, 0);
		
		while (start < events.getLength()) {
			int next = TraceUtil.findNextExecution(events, start+1);
			
			Vector singleExecEvents = TraceUtil.extractTraceEvents(events, start, next);
			
			for (int i = 0; i < singleExecEvents.size(); i++) {
				Node event = (Node)singleExecEvents.elementAt(i);
								
				// Each newExecution adds an Execution record built from its time and message
				// attributes.
				if (event.getNodeName().equals("newExecution")) {				
					Element eventElm = (Element)event;
					Execution exec = new Execution(eventElm.getAttribute("time"), eventElm.getAttribute("message"));
					covInfo.addExecution(exec);
				}				
				
				if (event.getNodeName().equals("nodeEntrance")) {
					Element eventElm = (Element)event;
					covInfo.updateNodeEntranceCoverage(lastExecNum, eventElm.getAttribute("label"), eventElm.getAttribute("port"), eventElm.getAttribute("message"));
				}
	
				if (event.getNodeName().equals("nodeExit")) {
					Element eventElm = (Element)event;
					covInfo.updateNodeExitCoverage(lastExecNum, eventElm.getAttribute("label"), eventElm.getAttribute("port"), eventElm.getAttribute("message"));
				}

				if (event.getNodeName().equals("connection")) {				
					Element eventElm = (Element)event;
					covInfo.updateConnectionCoverage(lastExecNum, eventElm.getAttribute("sourceLabel"), eventElm.getAttribute("targetLabel"));
				}
				
				if (event.getNodeName().equals("SQLStatementExec")) {
					Element eventElm = (Element)event;
					// A missing or non-numeric line attribute makes this parse throw
					// NumberFormatException.
					int line = new Integer(eventElm.getAttribute("line")).intValue();
					covInfo.updateSQLStatementCoverage(lastExecNum, eventElm.getAttribute("label"), eventElm.getAttribute("statement"), line);
				}
				
				if (event.getNodeName().equals("SQLBoolExpEval")) {
					Element eventElm = (Element)event;
					int line = new Integer(eventElm.getAttribute("line")).intValue();
					String result = eventElm.getAttribute("result");
					
					// Only exact "TRUE" or "FALSE" results count; any other result value leaves
					// the statement's boolean coverage unchanged.
					if (result.equals("TRUE") || result.equals("FALSE")) {
						covInfo.updateSQLStatementCoverage(lastExecNum, eventElm.getAttribute("label"), eventElm.getAttribute("statement"), 
															(new Boolean(eventElm.getAttribute("result")).booleanValue()), line);
					}
				}
				
				if (event.getNodeName().equals("SQLBoolSubExpEval")) {
					Element eventElm = (Element)event;
					int line = new Integer(eventElm.getAttribute("line")).intValue();
					
					String result = eventElm.getAttribute("result");
					
					if (result.equals("TRUE") || result.equals("FALSE")) {
						covInfo.updateSQLStatementCoverage(lastExecNum, eventElm.getAttribute("label"), eventElm.getAttribute("statement"), 
														   eventElm.getAttribute("sub-expression"), (new Boolean(eventElm.getAttribute("result")).booleanValue()), line);
					}					
				}			
			}
			start = next;
			// With 2 executions already counted and a log holding 3, they are numbered 2, 3 and 4,
			// and lastExecNum ends at 5.
			lastExecNum++;
		}
		
		// The collector's execution count is set to the running total, not to the count in this
		// log alone.
		covInfo.setNumExec(lastExecNum);		
		// Node Collection Coverage must be updated after all connection, terminal, message flow and node coverage have been set
		covInfo.updateNodeCollectionCoverage();
				
		XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", curMsgFlow);
		ToolsUtil.notifyAllPages(this, nodeEvent);
	}
	
	// Public method to update selectedModels
	public void updateSelectedModels(int selectedModels)
	{
		// Stores the selection in the state machine and sends it to the pages as an Integer
		// payload; no state transition or menu update happens here.
		fsm.setSelectedModels(selectedModels);
		CoverageModelsSelectedEvent modelEvent = new CoverageModelsSelectedEvent(this, 0, "", new Integer(selectedModels));
		ToolsUtil.notifyAllPages(this, modelEvent);
	}
}
