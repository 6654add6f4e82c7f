/*
 * Builds a coverage model of one message flow processing node from its model DOM element and from
 * the node type that element references. A compound node records the uuids of its contained nodes
 * and its connections. A primitive node parses its compute, database or filter expression into
 * SQLStatement entries, with the bodies of IF and WHILE statements flattened into the same list.
 * Update calls record entrances, exits and hits, both in total and per test number. The count and
 * percentage getters recurse through contained nodes, which they look up by uuid in the
 * CoverageCollector singleton, and most percentages return -1 when there is nothing to measure.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.util.StringUtil;
import com.ibm.ivm.mqitool.esql.MQSISyntaxNodeFactory;
import com.ibm.ivm.mqitool.esql.MQSISyntaxNodeFactory.ParserType;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.Return;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.While;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The isPrimitive flag decides which state a node uses: primitive nodes fill SQLStatements and
 * originalCode, while compound nodes fill childProcessingNodes and connections. Every counting
 * getter branches on that flag.
 */
public class ProcessingNode {

	private String uuid;
	private String label;
	/**
	 * Set once in the constructor. isPrimitive() unboxes it, so it must be set before any getter
	 * runs.
	 */
	private Boolean isPrimitive;
	/**
	 * Decoded text of the last compute, statement or filter attribute, taken before any semicolon
	 * is appended. It stays null for compound nodes and for primitive nodes that have no such
	 * attribute.
	 */
	private String originalCode = null;
	/**
	 * Parsed statements in source order. An IF or WHILE statement comes before the statements
	 * nested in it, and then-branch statements come before else-branch statements.
	 */
	private Vector SQLStatements = new Vector();
	private Vector inputPorts = new Vector();
	private Vector outputPorts = new Vector();
	/**
	 * Each entry is the connection's source and target joined by a plus sign, and is used as the
	 * key for the collector's connection lookups.
	 */
	private Vector connections = new Vector();
	/**
	 * Uuids of contained nodes. The getters turn each one into a ProcessingNode through
	 * CoverageCollector.getInstance().getProcessingNode.
	 */
	private Vector childProcessingNodes = new Vector();
	/**
	 * Maps a test number, as an Integer, to the number of entrances recorded for that test. The
	 * 100 is only the initial capacity.
	 */
	private Hashtable entrances = new Hashtable(100);
	/**
	 * Total entrances from both updateEntrance overloads. isCovered() and numTimesCovered() read
	 * it.
	 */
	private int numEntrances = 0;
	private Hashtable exits = new Hashtable(100);
	private int numExits = 0;
	/**
	 * Incremented by both updateCoverage overloads and zeroed by resetCoverage. The
	 * numTimesCovered() method does not read it; that method uses the entrance and exit totals
	 * instead.
	 */
	private int numTimesCovered;
	/**
	 * Maps a test number to the hits recorded through updateCoverage(int). resetCoverage replaces
	 * it with an empty table.
	 */
	private Hashtable timesCovered = new Hashtable(100);
	/**
	 * When true, the compound getters skip or discount this node, and getNumStatementsIgnored
	 * reports all of its statements as ignored.
	 */
	private boolean ignore = false;

	/**
	 * Class objects loaded lazily by addSQLStatement and shared by all instances, so each class is
	 * looked up once and then reused.
	 */
	static private Class declareClassCache;
	static private Class ifThenElseClassCache;
	static private Class whileClassCache;

	/**
	 * Private, so code outside this class can only build a node from a model element.
	 */
	private ProcessingNode()
	{}
	
	/**
	 * Reads the node's identity, its terminals and either its contained nodes or its parsed SQL.
	 * The node type is resolved first because it holds the terminals and the child definitions,
	 * while the SQL attributes sit on the node element itself.
	 */
	public ProcessingNode(Tool tool, Element node) {
		// The tool's default model must be an AbstractApplicationModel, and its "Development"
		// model must be an IBaseModel, or these casts throw ClassCastException.
		AbstractApplicationModel emf = (AbstractApplicationModel) tool.getDefaultModel();
		IBaseModel model = (IBaseModel) emf.getModel("Development");
		// Only the first MessageProcessingNodeTypeRef under the element is used.
		Element nodeTypeRef = (Element)node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
		Element nodeType = model.resolveReference(nodeTypeRef);
		numTimesCovered = 0;

		uuid = node.getAttribute("xmi.uuid");
		label = node.getAttribute("xmi.label");
		// Logs every node as it is registered.
		System.out.println("Registering node " + uuid + " " + label);

		// Each InTerminal of the type becomes one input port, named by its xmi.label.
		NodeList inputPorts = nodeType.getElementsByTagName("InTerminal");
		for (int i = 0; i < inputPorts.getLength(); i++) {
			Element port = (Element) inputPorts.item(i);
			addInputPort(port.getAttribute("xmi.label"));
		}

		NodeList outputPorts = nodeType.getElementsByTagName("OutTerminal");
		for (int i = 0; i < outputPorts.getLength(); i++) {
			Element port = (Element) outputPorts.item(i);
			addOutputPort(port.getAttribute("xmi.label"));
		}

		// Boolean.valueOf is true only for the text "true" in any letter case, so any other value,
		// absent or not, makes the node compound.
		isPrimitive = Boolean.valueOf(nodeType.getAttribute("isPrimitive"));

		if (!isPrimitive.booleanValue()) {
			// getElementsByTagName returns all descendants in document order, so contained nodes
			// nested at any depth inside the type are listed, not just direct children.
			NodeList childs = nodeType.getElementsByTagName("MessageProcessingNode");
			for (int j = 0; j < childs.getLength(); j++) {
				Element child = (Element) childs.item(j);
				addChild(child.getAttribute("xmi.uuid"));
			}

			childs = nodeType.getElementsByTagName("Connection");
			for (int j = 0; j < childs.getLength(); j++) {
				Element connect = (Element) childs.item(j);
				// Example: source "n1" and target "n2" give the key "n1+n2".
				addConnection(new String(connect.getAttribute("source") + "+" + connect.getAttribute("target")));
			}
		}
		else {
			// Attributes are read from the node element itself, not from its type, because each
			// node instance carries its own expression.
			NodeList attrs = node.getElementsByTagName("Attribute");
			MQSISyntaxNodeFactory nodeFactory = null;
			for (int i = 0; i < attrs.getLength(); i++) {
				// This local variable shadows the label field, which already holds the node's
				// xmi.label set above.
				String label = ((Element) attrs.item(i)).getAttribute("xmi.label");
				// The attribute label picks the parser grammar. Only the three labels tested here
				// set a factory, and only those labels reach the parse below, so a factory is
				// always set before it is used.
				if (label.equals("computeExpression")) {
					nodeFactory = new MQSISyntaxNodeFactory(ParserType.computeParser);  
				}
				if (label.equals("statement")) {
					nodeFactory = new MQSISyntaxNodeFactory(ParserType.databaseParser);  
				}
				if (label.equals("filterExpression")) {
					nodeFactory = new MQSISyntaxNodeFactory(ParserType.filterParser);  
				}

				// Each matching attribute is parsed on its own. Statements from all of them are
				// added to the same list, while originalCode keeps only the last one.
				if (label.equals("computeExpression") || 
				    label.equals("statement") || 
				    label.equals("filterExpression"))
				{
					String expr = ((Element) attrs.item(i)).getAttribute("value");
					String decExpr = ToolsModelUtil.decodeAttribute(expr);
					originalCode = decExpr;
					// Compute and database code gets a semicolon appended when its last non-blank
					// character is not one, so the parser sees a terminated statement. For
					// example, "SET X = 1" becomes "SET X = 1;". Filter expressions are parsed as
					// they are.
					if ((label.equals("computeExpression") || label.equals("statement")) && 
					    (StringUtil.lastTextualChar(decExpr) != ';'))
					{
						decExpr = new String(decExpr + ";");
					}
					// A fresh parser is used for each attribute, so errors from one attribute do
					// not carry over to the next.
					SqlParser parser = new SqlParser();
					parser.setParseString(decExpr, nodeFactory);
					SyntaxNode ret = parser.parse();
					// The class is matched by its fully qualified name, so a subclass of Return or
					// StatementList matches neither branch and adds no statements.
					// A syntax error gives no syntax tree, and the node then has no statements.
					if (ret == null)
						continue;
					// A Return result wraps a single expression, so the node gets one statement
					// for it.
					if (ret.getClass().getName().equals("com.ibm.ivm.tools.sql.Return"))
					{
						Expression stat = ((Return)ret).getExpr();
						// The token start and end are character offsets into decExpr, the text
						// that was parsed, including any appended semicolon, so substring cuts out
						// exactly this statement's text.
						int start = ((SyntaxNode)stat).getTokenStart();
						int end = ((SyntaxNode)stat).getTokenEnd();
						String statement = decExpr.substring(start, end);
						// Like the StatementList branch, this records the substring from start to
						// end as the statement.
						addSQLStatement(statement, stat, decExpr, start, end);
					}
					else if (ret.getClass().getName().equals("com.ibm.ivm.tools.sql.StatementList"))
					{
					   StatementList list = (StatementList)ret;
					   // If the parser reports any error, the whole list is dropped and the node
					   // gets no statements from this attribute.
					   Vector errors = parser.getSqlErrors();
					   if (errors.size() == 0)
					   {
					      int numStats = list.getEntryCount();
					      for (int j = 0; j < numStats; j++)
					      {
					         // Each entry must be an Expression and also a SyntaxNode, because the
					         // casts here would otherwise throw.
					         Expression stat = (Expression)list.elementAt(j);
					         int start = ((SyntaxNode)stat).getTokenStart();
					         int end = ((SyntaxNode)stat).getTokenEnd();
					         String statement = decExpr.substring(start, end);
					         addSQLStatement(statement, stat, decExpr, start, end);
					      }
					   }
					}
				} 
			}
		}
	}

	/**
	 * Duplicates are kept, so a uuid added twice is counted twice by every compound getter.
	 */
	public void addChild(String uuid) {
		childProcessingNodes.addElement(uuid);
	}

	public void addConnection(String uuid) {
		connections.addElement(uuid);
	}

	/**
	 * The port starts with whatever coverage state NodePort gives a new instance. Lookups by name
	 * go through getInputPort.
	 */
	public void addInputPort(String name) {
		inputPorts.addElement(new NodePort(name));
	}

	/**
	 * Adds each statement of a nested IF or WHILE body. Because it calls addSQLStatement, bodies
	 * nested at any depth are flattened into SQLStatements. The offsets refer to completeStat, the
	 * full parsed text, so the substrings come out right at any nesting depth.
	 */
	private void addMoreSQLStatements(StatementList stats, String completeStat)
	{
		for (int i = 0; i < stats.size(); i++)
		{
			Expression expr  = stats.getStatement(i);
		    int start = ((SyntaxNode)expr).getTokenStart();
			int end = ((SyntaxNode)expr).getTokenEnd();
			String stat = completeStat.substring(start, end);
			addSQLStatement(stat, expr, completeStat, start, end);
		}
	}

	public void addOutputPort(String name) {
		outputPorts.addElement(new NodePort(name));
	}

	/**
	 * Records one statement and then descends into IF and WHILE bodies. Each test compares classes
	 * exactly with ==, so a subclass of Declare, IfThenElse or While gets none of that handling.
	 */
	public void addSQLStatement(String stat, Expression expr, String completeStat, int start, int end)
	{
	   SQLStatement statement = new SQLStatement(stat, expr, completeStat, start, end);
	   Class exprClass = expr.getClass();
	   Class declareClass = declareClassCache;
	   // The first call loads the class and caches it in the static field. A missing class is
	   // rethrown as NoClassDefFoundError, an Error that callers catching Exception will not
	   // catch.
	   if (declareClass == null) 
	   {
	      try {
		     declareClass = Class.forName("com.ibm.ivm.tools.sql.Declare");
	      } 
	      catch (java.lang.ClassNotFoundException ex) 
	      {
		     throw new java.lang.NoClassDefFoundError(ex.getMessage());
	      }
	      declareClassCache = declareClass;
	   }
	   // DECLARE statements are kept in the list but marked as ignored, so they count toward the
	   // totals and the ignored counts, but not as uncovered.
	   if (exprClass == declareClass) 
	   {
		   statement.setIgnoreCoverage(true);
	   }
	   
	   // The parent is added before its nested statements. This gives the pre-order that
	   // getSQLStatement(String, int) and the reports see.
	   SQLStatements.addElement(statement);
	   
	   exprClass = expr.getClass();
	   Class ifThenElseClass = ifThenElseClassCache;
	   if (ifThenElseClass == null) {
	      try {
		     ifThenElseClass = Class.forName("com.ibm.ivm.tools.sql.IfThenElse");
	      } 
	      catch (java.lang.ClassNotFoundException ex) {
		  throw new java.lang.NoClassDefFoundError(ex.getMessage());
	      }
	      ifThenElseClassCache = ifThenElseClass;
	   }
	   // Then-branch statements are added before else-branch statements. A null list means that
	   // branch is absent.
	   if (exprClass == ifThenElseClass)
	   {
	   	  StatementList ifs = ((IfThenElse)expr).getIfs();
	      if (ifs != null)
	      {
	      	 addMoreSQLStatements(ifs, completeStat);
	      }
	   	  StatementList elses = ((IfThenElse)expr).getElses();
	      if (elses != null)
	      {
	      	 addMoreSQLStatements(elses, completeStat);
	      }
	   }
	   
	   exprClass = expr.getClass();
	   Class whileClass = whileClassCache;
	   if (whileClass == null) {
	      try {
		     whileClass = Class.forName("com.ibm.ivm.tools.sql.While");
	      } 
	      catch (java.lang.ClassNotFoundException ex) {
		  throw new java.lang.NoClassDefFoundError(ex.getMessage());
	      }
	      whileClassCache = whileClass;
	   }
	   // A WHILE body is flattened the same way as an IF branch, and a null body adds nothing.
	   if (exprClass == whileClass)
	   {
	   	  StatementList stats = ((While)expr).getStatementList();
	      if (stats != null)
	      {
	      	 addMoreSQLStatements(stats, completeStat);
	      }
	   }
	}

	/**
	 * Percentage of non-ignored connections that were covered, or -1 for a primitive node or when
	 * every connection is ignored. The division is on ints before the float return, so 2 covered
	 * of 3 relevant gives 200 / 3 = 66, not 66.67.
	 */
	public float getConnectionPercentageCoverage() {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numLinks = connections.size();
			int numCovered = 0;
			int numRelevant = 0;
			for (int i = 0; i < numLinks; i++) {
				String uuid = (String) connections.elementAt(i);
				if (!covInfo.isConnectionIgnored(uuid))
				{
					numRelevant++;
					if (covInfo.isConnectionCovered(uuid))
					   numCovered++;
				}
			}
		    if (numRelevant > 0) {
		       return 100 * numCovered / numRelevant;
		    }
		    else
		    {
		       return -1f;
		    }
		}
	}

	/**
	 * Same as the overload above, but counts a connection as covered only if the collector
	 * recorded it for test execNum. Ignoring is still decided across all tests.
	 */
	public float getConnectionPercentageCoverage(int execNum) {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numLinks = connections.size();
			int numCovered = 0;
			int numRelevant = 0;
			for (int i = 0; i < numLinks; i++) {
				String uuid = (String) connections.elementAt(i);
				if (!covInfo.isConnectionIgnored(uuid))
				{
					numRelevant++;
					if (covInfo.isConnectionCovered(uuid, execNum))
					   numCovered++;
				}
			}
		    if (numRelevant > 0) {
		       return 100 * numCovered / numRelevant;
		    }
		    else
		    {
		       return -1f;
		    }
		}
	}
	
	/**
	 * Percentage of non-ignored contained nodes for which isCovered() is true. Unlike most of the
	 * other percentages, it returns 0 rather than -1 for a primitive node or when no child is
	 * relevant. It uses float division, so 2 of 3 gives 66.666...
	 */
	public float getContainedNodesPercentCoverage() {
		if (isPrimitive()) {
			return 0f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numCovered = 0;
			int numRelevant = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				// The collector must return a node for every child uuid, because the call below
				// would otherwise throw NullPointerException.
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				if (!node.isIgnored())
				{
					numRelevant++;
					if (node.isCovered())
					{
						numCovered++;
					}
				}
			}
			if ( numRelevant > 0 )
			{
				return (float) numCovered / (float) numRelevant * 100f;
			}
			else
			{
				return 0f;
			}
		}
	}

	/**
	 * Per-test form of the above. A child counts as covered only if it recorded an entrance or an
	 * exit under execNum.
	 */
	public float getContainedNodesPercentCoverage(int execNum) {
		if (isPrimitive()) {
			return 0f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numCovered = 0;
			int numRelevant = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				if (!node.isIgnored())
				{
					numRelevant++;
					if (node.isCovered(execNum))
					{
						numCovered++;
					}
				}
			}
			if ( numRelevant > 0 )
			{
				return (float) numCovered / (float) numRelevant * 100f;
			}
			else
			{
				return 0f;
			}
		}
	}

	/**
	 * Exception coverage looks only at contained nodes that have an output port named "failure"
	 * and that port is not ignored. It returns the share of those ports that were covered, using
	 * integer percent, or -1 when there are none.
	 */
	public float getExceptionPercentageCoverage() {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numFailureNodes = 0;
			int numCovered = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				NodePort port = node.getOutputPort("failure");
				if (port != null && !port.isIgnored()) {
					numFailureNodes++;
					if (port.isCovered()) numCovered++;
				}
			}
		    if (numFailureNodes > 0) {
		       return 100 * numCovered / numFailureNodes;
		    }
		    else
		    {
		       return -1f;
		    }
		}
	}

	/**
	 * Per-test form of the above, checking each failure port's coverage for execNum.
	 */
	public float getExceptionPercentageCoverage(int execNum) {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numFailureNodes = 0;
			int numCovered = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				NodePort port = node.getOutputPort("failure");
				if (port != null && !port.isIgnored()) {
					numFailureNodes++;
					if (port.isCovered(execNum)) numCovered++;
				}
			}
		    if (numFailureNodes > 0) {
		       return 100 * numCovered / numFailureNodes;
		    }
		    else
		    {
		       return -1f;
		    }
		}
	}

	/**
	 * Returns the last port with this name, because the loop does not stop at the first match, or
	 * null when none matches.
	 */
	public NodePort getInputPort(String name) {
		NodePort port = null;
		for (int i = 0; i < inputPorts.size(); i++) {
			String portName = ((NodePort) inputPorts.elementAt(i)).getName();
			if (portName.equals(name)) {
				port = (NodePort) inputPorts.elementAt(i);
			}
		}
		return port;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Boolean expression coverage. A primitive node uses its own statements with integer percent,
	 * so 1 covered of 3 gives 33. A compound node sums the counts of its non-ignored children and
	 * uses float division. Both return -1 when there are no expressions or all of them are
	 * ignored.
	 */
	public float getNodeBoolExprPercentageCoverage() {
		if (isPrimitive()) {
			int numExprs = getNumBoolExpr();
			if(numExprs == 0)
			{
				return -1f;
			}
			int numIgnored = getNumBoolExprIgnored();
			if(numExprs-numIgnored == 0)
			{
				return -1f;
			}
			// Integer arithmetic: with 5 boolean statements, 1 ignored and 3 covered, this gives
			// 300 / 4 = 75.
			return 100 * getNumBoolExprCovered() / (numExprs-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numExprs = 0;
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				// Only the child's own ignore flag is checked here. The child's recursive counts
				// still include everything beneath it.
				if(!node.isIgnored())
				{
					numExprs += (node.getNumBoolExpr());
					numCovered += (node.getNumBoolExprCovered());
					numIgnored += (node.getNumBoolExprIgnored());
				}
			}
			if(numExprs == 0 || (numExprs-numIgnored == 0))
			{
				return -1f;
			}
			
			return (float)(numCovered) / (numExprs-numIgnored)*100f;
		}
	}
	
	/**
	 * Per-test form. Ignored counts are not per test, so the denominator is the same as in the
	 * overload without execNum.
	 */
	public float getNodeBoolExprPercentageCoverage(int execNum) {
		if (isPrimitive()) {
			int numExprs = getNumBoolExpr();
			if(numExprs == 0)
			{
				return -1f;
			}
			int numIgnored = getNumBoolExprIgnored();
			if(numExprs-numIgnored == 0)
			{
				return -1f;
			}
			return 100 * getNumBoolExprCovered(execNum) / (numExprs-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numExprs = 0;
			int numCovered = 0;
			int numIgnored = 0;
			// In this overload the compound branch sums every child, including ignored ones.
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				numExprs += (node.getNumBoolExpr());
				numCovered += (node.getNumBoolExprCovered(execNum));
				numIgnored += (node.getNumBoolExprIgnored());
			}
			if(numExprs == 0 || (numExprs-numIgnored == 0))
			{
				return -1f;
			}
			return (float)(numCovered) / (numExprs-numIgnored)*100f;
		}
	}
	
	/**
	 * Condition coverage uses getNumConditions and its companions, which handle both primitive and
	 * compound nodes, so there is no branch on isPrimitive here. It returns -1 when this node is
	 * ignored or when every condition is ignored, and otherwise an integer percent.
	 */
	public float getNodeConditionPercentageCoverage() {
		if(!isIgnored())
		{
			int numConds = getNumConditions();
			int numCondsCovered = getNumConditionsCovered();
			int numCondsIgnored = getNumConditionsIgnored();
			if(numConds-numCondsIgnored == 0)
			{
				return -1f;
			}
			return 100 * numCondsCovered / (numConds-numCondsIgnored);
		}
		return -1f;
	}

	/**
	 * Per-test form. Only the covered count depends on execNum.
	 */
	public float getNodeConditionPercentageCoverage(int execNum) {
		if(!isIgnored())
		{
			int numConds = getNumConditions();
			int numCondsCovered = getNumConditionsCovered(execNum);
			int numCondsIgnored = getNumConditionsIgnored();
			if(numConds-numCondsIgnored == 0)
			{
				return -1f;
			}
			return 100 * numCondsCovered / (numConds-numCondsIgnored);
		}
		return -1f;
	}

	/**
	 * Percentage of contained nodes that the collector reports as covered, leaving out ignored
	 * ones. With 5 children, 1 ignored and 2 covered, it returns 200 / 4 = 50. It returns -1 for a
	 * primitive node or when every child is ignored.
	 */
	public float getNodePercentageCoverage() {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				if (covInfo.isNodeIgnored(uuid))
				{
					numIgnored++;
				}
				else
				{
					// The collector returns a numeric coverage value for the node, and any
					// positive value counts the node as covered.
					if (covInfo.isNodeCovered(uuid) > 0f)
					{
						numCovered++;
					}
				}
			}
			if(numNodes - numIgnored > 0)
			{
			   return 100 * numCovered / (numNodes - numIgnored);
			}
			else
			{
				return -1f;
			}
		}
	}

	/**
	 * Per-test form. Ignoring is still decided across all tests, while coverage is read for
	 * execNum.
	 */
	public float getNodePercentageCoverage(int execNum) {
		if (isPrimitive()) {
			return -1f;
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				if (covInfo.isNodeIgnored(uuid))
				{
					numIgnored++;
				}
				else
				{
					if (covInfo.isNodeCovered(uuid, execNum) > 0f)
					{
						numCovered++;
					}
				}
			}
			if(numNodes - numIgnored > 0)
			{
			   return 100 * numCovered / (numNodes - numIgnored);
			}
			else
			{
				return -1f;
			}
		}
	}
	
	/**
	 * Statement coverage. A primitive node uses its own list with integer percent. A compound node
	 * sums its children's totals with float division. Both return -1 when there are no statements
	 * or all of them are ignored.
	 */
	public float getNodeStatementPercentageCoverage() {
		if (isPrimitive()) {
			int numStats = getNumStatements();
			if(numStats == 0)
			{
				return -1f;
			}
			int numIgnored = getNumStatementsIgnored();
			if(numStats-numIgnored == 0)
			{
				return -1f;
			}
			return 100 * getNumStatementsCovered() / (numStats-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numStats = 0;
			int numCovered = 0;
			int numIgnored = 0;
			// Children are not filtered here, but an ignored primitive child reports all of its
			// statements as ignored, which takes them out of the denominator. For example,
			// children with 4 statements (1 ignored, 2 covered) and 2 statements (1 covered) give
			// 3 / 5 * 100 = 60.
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				numStats += (node.getNumStatements());
				numCovered += (node.getNumStatementsCovered());
				numIgnored += (node.getNumStatementsIgnored());
			}
			if(numStats == 0 || (numStats-numIgnored == 0))
			{
				return -1f;
			}
			return (float)(numCovered) / (numStats-numIgnored)*100f;
		}
	}
	
	/**
	 * Per-test form. Only the covered counts are taken for execNum.
	 */
	public float getNodeStatementPercentageCoverage(int execNum) {
		if (isPrimitive()) {
			int numStats = getNumStatements();
			if(numStats == 0)
			{
				return -1f;
			}
			int numIgnored = getNumStatementsIgnored();
			if(numStats-numIgnored == 0)
			{
				return -1f;
			}
			return 100*getNumStatementsCovered(execNum) / (numStats-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numStats = 0;
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				numStats += (node.getNumStatements());
				numCovered += (node.getNumStatementsCovered(execNum));
				numIgnored += (node.getNumStatementsIgnored());
			}
			if(numStats == 0 || (numStats-numIgnored == 0))
			{
				return -1f;
			}
			return (float)(numCovered) / (numStats-numIgnored)*100f;
		}
	}

	/**
	 * Coverage of sub-expressions inside boolean statements, with the same primitive and compound
	 * split and the same -1 cases as the statement percentage.
	 */
	public float getNodeSubBoolExprPercentageCoverage() {
		if (isPrimitive()) {
			int numExprs = getNumSubBoolExpr();
			if(numExprs == 0)
			{
				return -1f;
			}
			int numIgnored = getNumSubBoolExprIgnored();
			if(numExprs-numIgnored == 0)
			{
				return -1f;
			}
			return 100 * getNumSubBoolExprCovered() / (numExprs-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numExprs = 0;
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				numExprs += (node.getNumSubBoolExpr());
				numCovered += (node.getNumSubBoolExprCovered());
				numIgnored += (node.getNumSubBoolExprIgnored());
			}
			if(numExprs == 0 || (numExprs-numIgnored == 0))
			{
				return -1f;
			}
			
			return (float)(numCovered) / (numExprs-numIgnored)*100f;
		}
	}
	
	/**
	 * Per-test form of the sub-expression percentage, with ignored counts still taken across all
	 * tests.
	 */
	public float getNodeSubBoolExprPercentageCoverage(int execNum) {
		if (isPrimitive()) {
			int numExprs = getNumSubBoolExpr();
			if(numExprs == 0)
			{
				return -1f;
			}
			int numIgnored = getNumSubBoolExprIgnored();
			if(numExprs-numIgnored == 0)
			{
				return -1f;
			}
			return 100 * getNumSubBoolExprCovered(execNum) / (numExprs-numIgnored);
		} else {
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int numNodes = childProcessingNodes.size();
			int numExprs = 0;
			int numCovered = 0;
			int numIgnored = 0;
			for (int i = 0; i < numNodes; i++) {
				String uuid = (String) childProcessingNodes.elementAt(i);
				ProcessingNode node = covInfo.getProcessingNode(uuid);
				numExprs += (node.getNumSubBoolExpr());
				numCovered += (node.getNumSubBoolExprCovered(execNum));
				numIgnored += (node.getNumSubBoolExprIgnored());
			}
			if(numExprs == 0 || (numExprs-numIgnored == 0))
			{
				return -1f;
			}
			return (float)(numCovered) / (numExprs-numIgnored)*100f;
		}
	}

	/**
	 * A primitive node counts its boolean statements. A compound node returns the recursive sum
	 * over all children, with no ignore filtering.
	 */
	public int getNumBoolExpr()
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			int numBoolExprs = 0;
			for (int i = 0; i < numStats; i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numBoolExprs++;
				}
			}
			return numBoolExprs;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumBoolExpr();
			}
			return sumExprs;
		}

	}
	
	/**
	 * Counts boolean statements whose boolean coverage is set. A compound node sums this over all
	 * children.
	 */
	public int getNumBoolExprCovered()
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			int numBoolExprs = 0;
			int numCovered = 0;
			for (int i = 0; i < numStats; i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numBoolExprs++;
					if(stat.isBoolCovered())
					{
						numCovered++;
					}
				}
			}
			
			// With no boolean statements numCovered is already 0, so both paths return the same
			// value.
			if(numBoolExprs == 0)
			{
				return 0;
			}
			else
			{
				return numCovered;
			}
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumBoolExprCovered();
			}
			return sumExprs;
		}
	}
	
	/**
	 * Per-test form, reading each statement's boolean coverage for execNum.
	 */
	public int getNumBoolExprCovered(int execNum)
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			int numBoolExprs = 0;
			int numCovered = 0;
			for (int i = 0; i < numStats; i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numBoolExprs++;
					if(stat.isBoolCovered(execNum))
					{
						numCovered++;
					}
				}
			}
			if(numBoolExprs == 0)
			{
				return 0;
			}
			else
			{
				return numCovered;
			}
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumBoolExprCovered(execNum);
			}
			return sumExprs;
		}
	}
	
	/**
	 * Counts statements that are both boolean and ignored. DECLARE statements are ignored from the
	 * start, but they only count here if they are also boolean.
	 */
	public int getNumBoolExprIgnored()
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			int numIgnored = 0;
			for (int i = 0; i < numStats; i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp() && stat.isIgnored()) 
				{
					numIgnored++;
				}
			}
			return numIgnored;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumBoolExprIgnored();
			}
			return sumExprs;
		}
	}
	
	/**
	 * A boolean statement adds its number of sub-expressions, or 1 when it has none. For example,
	 * statements with 3 and 0 sub-expressions give 3 + 1 = 4 conditions. A compound node skips
	 * ignored children.
	 */
	public int getNumConditions()
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			int numConds = 0;
			for (int i = 0; i < numStats; i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					if(stat.getNumSubBoolExprs() > 0)
					{
						numConds += stat.getNumSubBoolExprs();
					}
					else
					{
						numConds++;
					}
				}
			}
			return numConds;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumConds = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				if (!child.isIgnored())
				{
					sumConds += child.getNumConditions();
				}
			}
			return sumConds;
		}
	}
	
	/**
	 * Follows the same split as getNumConditions: sub-expression coverage when a statement has
	 * sub-expressions, otherwise 1 for a covered, non-ignored boolean statement.
	 */
	public int getNumConditionsCovered()
	{
		if (isPrimitive)
		{
			int numCovered = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				 SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				 if (stat.isBooleanExp()) 
				 {
				 	if(stat.getNumSubBoolExprs() > 0)
				 	{
			       		numCovered += stat.getNumSubBoolExprsCovered();
				 	}
			 		else
					{
						numCovered += (!stat.isIgnored() && stat.isBoolCovered()) ? 1 : 0;
					}
				 }
			}
			return numCovered;
		} 
		else 
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumCovered = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumCovered += child.getNumConditionsCovered();
			}
			return sumCovered;
		}
	}
	
	/**
	 * Per-test form of the covered condition count. Its per-statement result comes from the
	 * execNum overloads.
	 */
	public int getNumConditionsCovered(int execNum)
	{
		if (isPrimitive)
		{
			int numCovered = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				 SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				 if (stat.isBooleanExp()) 
				 {
				 	if(stat.getNumSubBoolExprs() > 0)
				 	{
			       		numCovered += stat.getNumSubBoolExprsCovered(execNum);
				 	}
			 		else
					{
						numCovered += stat.isBoolCovered(execNum) ? 1 : 0;
					}
				 }
			}
			return numCovered;
		} 
		else 
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumCovered = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumCovered += child.getNumConditionsCovered(execNum);
			}
			return sumCovered;
		}
	}

	/**
	 * Counts ignored conditions with the same split, so getNodeConditionPercentageCoverage can
	 * subtract them from getNumConditions.
	 */
	public int getNumConditionsIgnored()
	{
		if (isPrimitive)
		{
			int numIgnored = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				 SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				 if (stat.isBooleanExp()) 
				 {
				 	if(stat.getNumSubBoolExprs() > 0)
				 	{
			       		numIgnored += stat.getNumSubBoolExprsIgnored();
				 	}
			 		else
					{
						numIgnored += stat.isIgnored() ? 1 : 0;
					}
				 }
			}
			return numIgnored;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumIgnored = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumIgnored += child.getNumConditionsIgnored();
			}
			return sumIgnored;
		}
	}
	
	/**
	 * A primitive node's count includes ignored and nested statements. A compound node's count is
	 * the recursive sum over all children.
	 */
	public int getNumStatements()
	{
		if (isPrimitive) 
		{
			return SQLStatements.size();
		} 
		else 
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumStats = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumStats += child.getNumStatements();
			}
			return sumStats;
		}
	}
	
	/**
	 * Counts statements that are covered and not individually ignored. A compound node sums over
	 * all children.
	 */
	public int getNumStatementsCovered()
	{
		if (isPrimitive) 
		{
			int numStats = SQLStatements.size();
			if (numStats == 0)
			{
				return 0;
			} 
			else 
			{
				int numCovered = 0;
				for (int i = 0; i < numStats; i++)
				{
					SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
					if(!stat.isIgnored() && stat.isCovered())
					{
						numCovered++;
					}
				}
				return numCovered;
			}
		} 
		else 
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumStats = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumStats += child.getNumStatementsCovered();
			}
			return sumStats;
		}
	}
	
	/**
	 * Per-test form of the covered statement count. A compound node sums the children's execNum
	 * counts.
	 */
	public int getNumStatementsCovered(int execNum)
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			if (numStats == 0)
			{
				return 0;
			} 
			else 
			{
				int numCovered = 0;
				for (int i = 0; i < numStats; i++)
				{
					SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
					// Like the overload without execNum, this excludes ignored statements.
					if (!stat.isIgnored() && stat.isCovered(execNum)) 
					{
						numCovered++;
					}
				}
				return numCovered;
			}
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumStats = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumStats += child.getNumStatementsCovered(execNum);
			}
			return sumStats;
		}
	}

	/**
	 * If the node itself is ignored, all of its statements count as ignored. Otherwise only the
	 * individually ignored ones count.
	 */
	public int getNumStatementsIgnored()
	{
		if (isPrimitive)
		{
			int numStats = SQLStatements.size();
			if (isIgnored())
			{
				return numStats;
			}
			else
			{
				int numIgnored = 0;
				for (int i = 0; i < numStats; i++)
				{
					SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
					if (stat.isIgnored())
					{
						numIgnored++;
					}
				}
				return numIgnored;
			}
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumIgnored = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumIgnored += child.getNumStatementsIgnored();
			}
			return sumIgnored;
		}
	}
	
	/**
	 * Sums the sub-expression counts of boolean statements only. A compound node sums over all
	 * children.
	 */
	public int getNumSubBoolExpr()
	{
		if (isPrimitive)
		{
			int numSubBoolExprs = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numSubBoolExprs += stat.getNumSubBoolExprs();
				}
			}
			return numSubBoolExprs;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumSubBoolExpr();
			}
			return sumExprs;
		}
	}
	
	/**
	 * Sums the covered sub-expressions of boolean statements. A compound node sums the recursive
	 * counts of all children.
	 */
	public int getNumSubBoolExprCovered()
	{
		if (isPrimitive)
		{
			int numCovered = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numCovered += stat.getNumSubBoolExprsCovered();
				}
			}
			return numCovered;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumSubBoolExprCovered();
			}
			return sumExprs;
		}
	}
	
	/**
	 * Per-test form of the above, asking each statement for its covered sub-expressions under
	 * execNum.
	 */
	public int getNumSubBoolExprCovered(int execNum)
	{
		if (isPrimitive)
		{
			int numCovered = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numCovered += stat.getNumSubBoolExprsCovered(execNum);
				}
			}
			return numCovered;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumSubBoolExprCovered(execNum);
			}
			return sumExprs;
		}
	}

	/**
	 * Sums the ignored sub-expressions of boolean statements, which is the value the
	 * sub-expression percentages subtract.
	 */
	public int getNumSubBoolExprIgnored()
	{
		if (isPrimitive)
		{
			int numIgnored = 0;
			for (int i = 0; i < SQLStatements.size(); i++)
			{
				SQLStatement stat = (SQLStatement) SQLStatements.elementAt(i);
				if (stat.isBooleanExp()) 
				{
					numIgnored += stat.getNumSubBoolExprsIgnored();
				}
			}
			return numIgnored;
		}
		else
		{
			CoverageCollector covInfo = CoverageCollector.getInstance();
			int sumExprs = 0;
			for (int i = 0; i < childProcessingNodes.size(); i++) 
			{
				String uuid = (String)childProcessingNodes.elementAt(i);
				ProcessingNode child = covInfo.getProcessingNode(uuid);
				sumExprs += child.getNumSubBoolExprIgnored();
			}
			return sumExprs;
		}
	}
	
	/**
	 * Returns the last output port with this name, or null. The exception coverage getters rely on
	 * that null for nodes that have no "failure" terminal.
	 */
	public NodePort getOutputPort(String name) {
		NodePort port = null;
		for (int i = 0; i < outputPorts.size(); i++) {
			String portName = ((NodePort) outputPorts.elementAt(i)).getName();
			if (portName.equals(name)) {
				port = (NodePort) outputPorts.elementAt(i);
			}
		}
		return port;
	}

	/**
	 * Returns the decoded source without any appended semicolon. Statement offsets refer to the
	 * parsed text, which may be one character longer.
	 */
	public String getSQLCode()
	{
		return originalCode;	
	}

	/**
	 * Fuzzy lookup. Both strings are compacted by StringUtil and scored, and the statement with
	 * the highest score above 0.93 is returned, or null if no score exceeds it.
	 */
	public SQLStatement getSQLStatement(String stat) 
	{
		SQLStatement statement = null;
		float maxPercent = 0;
		float percentEqual = 0;
		for (int i = 0; i < SQLStatements.size(); i++) {
			String expr = ((SQLStatement) SQLStatements.elementAt(i)).getStatement();
			String compactStat = StringUtil.compactString(stat);
			String compactExpr = StringUtil.compactString(expr);
			percentEqual = StringUtil.percentEqual(compactStat, compactExpr);
			if (percentEqual == 0)  // no direct match, try a shifted comparison
			{
				percentEqual = StringUtil.percentShiftEqual(compactStat, compactExpr);
			}
			// The comparison is strict, so when two statements have equal scores the earlier one
			// is kept.
			if (percentEqual > 0.93 && percentEqual > maxPercent)
			{
				statement = (SQLStatement) SQLStatements.elementAt(i);
				maxPercent = percentEqual;
			}
		}
		return statement;
	}

	/**
	 * Matches on the statement's line in the code and returns the last statement on that line, or
	 * null. When the same line holds several statements, which happens with nested IF or WHILE
	 * bodies, the last one in pre-order wins.
	 */
	public SQLStatement getSQLStatement(String stat, int lineInCode)
	{
		SQLStatement statement = null;
		for (int i = 0; i < SQLStatements.size(); i++)
		{
			int line = ((SQLStatement) SQLStatements.elementAt(i)).getLineInCode();
			if (lineInCode == line)
			{
				statement = (SQLStatement) SQLStatements.elementAt(i);
			}
		}
		return statement;
	}

	/**
	 * Returns the node's own list, not a copy, so changes made by a caller affect every count and
	 * percentage.
	 */
	public Vector getSQLStatements() {
		return SQLStatements;
	}

	public String getUUID() {
		return uuid;
	}

	/**
	 * True once any entrance or exit has been recorded. Both update overloads raise the totals, so
	 * per-test updates count here too.
	 */
	public boolean isCovered() {
		if (numEntrances > 0 || numExits > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True if the test has an entrance or exit entry. Entries are only created with a count of at
	 * least 1.
	 */
	public boolean isCovered(int testNum) {
		Integer testId = new Integer(testNum);
		Integer enterCovered = (Integer)entrances.get(testId);
        Integer exitCovered = (Integer)exits.get(testId);
        if (enterCovered == null && exitCovered == null) 
        {
        	return false;
        } 
        else 
        {
        	return true;
        }
	}
	
	public boolean isIgnored()
	{
		return ignore;
	}

	public boolean isPrimitive() {
		return isPrimitive.booleanValue();
	}
	
	/**
	 * A node entered 3 times and exited 2 times returns 3, so a node that was entered but never
	 * exited still counts its visits.
	 */
	public int numTimesCovered() {
		return Math.max(numEntrances, numExits);
	}

	/**
	 * Missing per-test entries count as 0, so an unseen test returns 0.
	 */
	public int numTimesCovered(int testNum) {
		Integer testId = new Integer(testNum);
		Integer enterCovered = (Integer)entrances.get(testId);
		Integer exitCovered = (Integer)exits.get(testId);

		if (enterCovered == null){
			enterCovered = new Integer(0);
		}
		if (exitCovered == null){
			exitCovered = new Integer(0);
		}
		return Math.max(enterCovered.intValue(), exitCovered.intValue());
	}

	/**
	 * Clears only the hit counter and the per-test hit table. Entrance and exit counts are left as
	 * they are, so isCovered and numTimesCovered() do not change.
	 */
	public void resetCoverage() {
		numTimesCovered = 0;
		timesCovered = new Hashtable(100);
	}

	public void setIgnoreCoverage(boolean ignore)
	{
		this.ignore = ignore;
	}
	
	public void updateCoverage() {
		numTimesCovered++;
	}

	/**
	 * Creates the per-test count at 1 or replaces it with a new Integer one higher; for example, a
	 * third hit in test 7 stores 3 under key 7. The total is raised as well.
	 */
	public void updateCoverage(int testNum) {
		Integer testId = new Integer(testNum);
		Integer covered = (Integer)timesCovered.get(testId);
		if (covered == null) {
			covered = new Integer(1);
			timesCovered.put(testId, covered);
		} else {
			int numCovered = covered.intValue();
			numCovered++;
			covered = new Integer(numCovered);
			timesCovered.put(testId, covered);
		}
		numTimesCovered++;
	}

	public void updateEntrance() {
		numEntrances++;
	}

	/**
	 * Records an entrance for the test the same way and also raises numEntrances, so the totals
	 * always include the per-test updates.
	 */
	public void updateEntrance(int testNum) {
		Integer testId = new Integer(testNum);
		Integer covered = (Integer)entrances.get(testId);
		if (covered == null) {
			covered = new Integer(1);
			entrances.put(testId, covered);
		} else {
			int numCovered = covered.intValue();
			numCovered++;
			covered = new Integer(numCovered);
			entrances.put(testId, covered);
		}
		numEntrances++;
	}

	public void updateExit() {
		numExits++;
	}

	/**
	 * Records an exit for the test the same way and also raises numExits, which feeds isCovered
	 * and numTimesCovered().
	 */
	public void updateExit(int testNum) {
		Integer testId = new Integer(testNum);
		Integer covered = (Integer)exits.get(testId);
		if (covered == null) {
			covered = new Integer(1);
			exits.put(testId, covered);
		} else {
			int numCovered = covered.intValue();
			numCovered++;
			covered = new Integer(numCovered);
			exits.put(testId, covered);
		}
		numExits++;
	}

}
