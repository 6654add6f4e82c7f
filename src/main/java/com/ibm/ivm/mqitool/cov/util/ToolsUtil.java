package com.ibm.ivm.mqitool.cov.util;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.Execution;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.common.SQLStatement;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.sql.And;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.Or;
import com.ibm.ivm.tools.sql.While;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ToolsUtil {
	
	
	private static void addMessageFields (Tool tool, Element field, String message)
	{
		String token = new String ();
		AbstractApplicationModel appModel = (AbstractApplicationModel) tool.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel("Development");
		
		// Parsing starts at the first '<'. Any text before it is never read.
		int tokenEnd = message.indexOf("<");
		if (tokenEnd == -1) return;
		while (tokenEnd < message.length())
		{
			// Reached only after at least one field has been consumed. Whatever follows that
			// field, if it does not start with '<', is taken as one bare value, and parsing stops.
			if (message.charAt(tokenEnd) != '<')
			{
				//this is a simple element containing only its value
				token = message.substring(tokenEnd, message.length());
				Element value = model.create(field, "SimpleElm_value");
				value.setAttribute("value", token);					
				field.appendChild(value);
				tokenEnd = message.length();
			}
			else
			{
				int tokenStart = tokenEnd + 1;
				// The tag name runs up to the next '>'. Attributes inside a tag would become part
				// of the name.
				tokenEnd = message.indexOf(">", tokenStart);
				token = message.substring(tokenStart, tokenEnd);
				
				int next = message.indexOf("<", tokenEnd);
				int emptyField = message.indexOf("</" + token, tokenEnd);
				// A tag is compound only when another tag opens directly after it, and that tag is
				// not its own closing tag. "<b></b>" is therefore an empty simple field, not a
				// compound.
				if ((next == tokenEnd + 1)&&(emptyField != tokenEnd + 1))
				{
					//this is a compound element
					Element compField = model.create(field, "CompoundElm");					
					compField.setAttribute("xmi.label", token);
					//we may need to handle here also compound array elements..
					
					int nextStartToken = message.indexOf("<" + token, next);
					int nextEndToken = message.indexOf("</" + token, next);
					while ((nextStartToken < nextEndToken)&&(nextStartToken != -1))
					{
						next = nextEndToken + 1;
						nextStartToken = message.indexOf("<" + token, next);
						nextEndToken = message.indexOf("</" + token, next);
					}
					String subMessage = message.substring(tokenEnd + 1, nextEndToken);
			
					addMessageFields (tool, compField, subMessage);						
					field.appendChild(compField);
					// Jumps past the closing tag: its length is token.length() + 3, for '<', '/',
					// the name and '>'.
					tokenEnd = nextEndToken + token.length() + 3;
				}
				else
				{
					//this is a simple element
					Element simpleField = model.create(field, "SimpleElm");
					simpleField.setAttribute("xmi.label", token);		
					Element value = model.create(simpleField, "SimpleElm_value");
					
					// Empty field, as in "<b></b>": tokenEnd is 2, and the closing tag starts at
					// 3.
					if (emptyField == tokenEnd + 1)
					{
						//this is an empty field
						value.setAttribute("value", "");	
						// Moves to just after the '>' of the closing tag. For "<b></b>" that is
						// index 7.
						tokenEnd = message.indexOf(">", tokenEnd + 1) + 1;
					}
					else
					{
						// Simple value, as in "<b>1</b>": the value runs from index 3 to the '<'
						// at 4, giving "1". Parsing then resumes at 8, after "</b>".
						tokenStart = tokenEnd + 1;
						tokenEnd = message.indexOf("<", tokenStart);
						token = message.substring(tokenStart, tokenEnd);
						value.setAttribute("value", token);	
						tokenEnd = message.indexOf(">", tokenEnd) + 1;
					}
					simpleField.appendChild(value);
					field.appendChild(simpleField);
				}
			}
		}
	}
	

	
	/**
	 * Class objects are cached on first use by the lazy checks below. The cache is shared by all
	 * the static methods and is never reset.
	 */
	static Class equalClassRef;
	static Class inClassRef;
	static Class greaterThanOrEqualClassRef;
	static Class lessThanClassRef;
	static Class lessThanOrEqualClassRef;
	static Class likeClassRef;
	static Class whileClassRef;
	static Class betweenClassRef;
	static Class greaterThanClassRef;
	static Class orClassRef;
	static Class andClassRef;
	static Class notLikeClassRef;
	static Class whereClauseClassRef;
	static Class isNotNullClassRef;
	static Class notEqualClassRef;
	static Class isNullClassRef;
	static Class caseClassRef;
	static Class ifThenElseClassRef;
	static Class notBetweenClassRef;
	
	
	/**
	 * Return true if this expression is Boolean, false otherwise 
	 * @param expr - the expression
	 * @return true if the expression is Boolean, false otherwise 
	 */
	public static boolean containBoolExp (Expression expr)
	{
		Class statClass = expr.getClass();		
		
		// Compares exact runtime classes. A subclass of any listed type does not count as boolean.
		// Each reference is loaded once, the first time its clause is evaluated.
		if ((statClass != (andClassRef == null ? andClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.And") : andClassRef)) &&
			(statClass != (betweenClassRef == null ? betweenClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Between") : betweenClassRef)) &&
			(statClass != (equalClassRef == null ? equalClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Equal") : equalClassRef)) &&
			(statClass != (greaterThanClassRef == null ? greaterThanClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.GreaterThan") : greaterThanClassRef)) &&
			(statClass != (greaterThanOrEqualClassRef == null ? greaterThanOrEqualClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.GreaterThanOrEqual") : greaterThanOrEqualClassRef)) &&
			(statClass != (ifThenElseClassRef == null ? ifThenElseClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.IfThenElse") : ifThenElseClassRef)) &&
			(statClass != (inClassRef == null ? inClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.In") : inClassRef)) &&
			(statClass != (isNotNullClassRef == null ? isNotNullClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.IsNotNull") : isNotNullClassRef)) &&
			(statClass != (isNullClassRef == null ? isNullClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.IsNull") : isNullClassRef)) &&
			(statClass != (lessThanClassRef == null ? lessThanClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.LessThan") : lessThanClassRef)) &&
			(statClass != (orClassRef == null ? orClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Or") : orClassRef)) &&
			(statClass != (lessThanOrEqualClassRef == null ? lessThanOrEqualClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.LessThanOrEqual") : lessThanOrEqualClassRef)) &&
			(statClass != (likeClassRef == null ? likeClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Like") : likeClassRef)) &&
			(statClass != (notBetweenClassRef == null ? notBetweenClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.NotBetween") : notBetweenClassRef)) &&
			(statClass != (notEqualClassRef == null ? notEqualClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.NotEqual") : notEqualClassRef)) &&
			(statClass != (notLikeClassRef == null ? notLikeClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.NotLike") : notLikeClassRef)) &&
			(statClass != (whileClassRef == null ? whileClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.While") : whileClassRef)) &&
			(statClass != (whereClauseClassRef == null ? whereClauseClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.WhereClause") : whereClauseClassRef)) &&
			(statClass != (caseClassRef == null ? caseClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Case") : caseClassRef)))
		{
			return false;
		}
		
		return true;		
	}
	
	
	/**
	 * Return true if this expression contains a boolean expression, false otherwise 
	 * @param expr - the expression
	 * @return true if the expression contains boolean expressions, false otherwise 
	 */
	public static boolean containSubBoolExp (Expression expr)
	{
		Class statClass = expr.getClass();	
		
		// Only And and Or count directly. IfThenElse and While count only when their own condition
		// is exactly an And or an Or. Deeper nesting is not examined here.
		if (statClass == (andClassRef == null ? andClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.And") : andClassRef))
		{
			return true;
		}
		else if (statClass == (orClassRef == null ? orClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Or") : orClassRef))
		{
			return true;
		}
		else if (statClass  == (ifThenElseClassRef == null ? ifThenElseClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.IfThenElse") : ifThenElseClassRef))
		{
			Expression bool = ((IfThenElse) expr).getExpr();
			Class exprClass = bool.getClass();
			if ((exprClass == (andClassRef == null ? andClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.And") : andClassRef)) ||
				(exprClass == (orClassRef == null ? orClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Or") : orClassRef)))
			{
				return true;
			}
			
		}
		else if (statClass == (whileClassRef == null ? whileClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.While") : whileClassRef))
		{
			Expression bool = ((While) expr).getExpr();
			Class exprClass = bool.getClass();
			if ((exprClass == (andClassRef == null ? andClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.And") : andClassRef)) ||
				(exprClass == (orClassRef == null ? orClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Or") : orClassRef)))
			{
				return true;
			}
			
		}

		return false;		
		
	}
	
	
	/**
	 * Convert the passed Element (should be in format of NodeCollection)
	 * to a NodeCollection instance
	 * @param group - the Element containing the NodeCollection
	 * @return a NodeCollection instance
	 */
	public static NodeCollection convertElementToNodeCollection (Element group)
	{
		NodeCollection collection = new NodeCollection (group.getAttribute("xmi.label"));

		NodeList nodes = group.getElementsByTagName("NodeCollectionElement");		

		// getElementsByTagName searches all descendants, so nested NodeCollectionElements are also
		// collected.
		for (int i = 0; i < nodes.getLength(); i++)
		{
			//each element is a node uuid
			collection.addNode(((Element) nodes.item(i)).getAttribute("uuid"));			
		}
		
		return collection;
	}
	

	
	/**
	 * Convert the passed vector of node collections to an XML element structure
	 * to be saved later in a file.
	 * @param nodeCollection - the vector containing the data to convert
	 * @return an XML structure in Element object
	 */
	public static Element convertNodeCollectionToElement (Vector nodeCollection)
	{
		// Each stored uuid must be known to the CoverageCollector, because its node's label and
		// uuid are read back from there.
		CoverageCollector covInfo = CoverageCollector.getInstance();
		NodeCollection group;
		ProcessingNode node;
		Vector nodes;
		Element groupRoot, childNode;	
		Element root = new TXElement ("NodeCollectionRoot");
		
		for (int i = 0; i < nodeCollection.size(); i++)
		{	
			group = (NodeCollection) nodeCollection.elementAt(i);
			nodes = group.getNodes();
			String groupName = group.getCollectionName();
			
			//Create a NodeCollection element to contain all nodes for a single collection
			//and name it with the name of the collection
			groupRoot = new TXElement ("NodeCollectionGroupRoot");
			groupRoot.setAttribute("xmi.label", groupName);
			
			for (int child = 0; child < nodes.size(); child++)
			{
				String childID = (String) nodes.elementAt(child);
				node = covInfo.getProcessingNode(childID);
				//create a child containing the label of a node
				childNode = new TXElement ("NodeCollectionElement");
				childNode.setAttribute("xmi.label", node.getLabel());
				childNode.setAttribute("uuid", node.getUUID());
				//append the child that represent the node to its parent which is 
				//the NodeCollection element
				groupRoot.appendChild(childNode);
				
			}	
			//append the NodeCollection element to the root which will contain all NodeCollection elements
			root.appendChild(groupRoot);				
		}
		
		return root;
	}

				
	/**
	 * Convert the passed string that represents an XML message to an XML Element
	 * creating the tree structure of the XML message
	 * @param message - the string containing the message
	 * @return - an element containing the tree structure
	 */
	public static Element convertXMLMessageToElement(Tool tool, String message)
	{			
		// The new DbgMessage is created under the MessageProcessingNodeTypeCollection element of
		// the "Development" model. It is always labelled "Input Message".
		String token = new String ();
		AbstractApplicationModel appModel = (AbstractApplicationModel) tool.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel("Development");
		Element root = model.getElementByTagName("MessageProcessingNodeTypeCollection");
		Element msg = model.create(root, "DbgMessage");
		msg.setAttribute("xmi.label", "Input Message");
		
		//parse the xml message into the fields of the new element
		addMessageFields (tool, msg, message);
		return msg;
		
	}


	/**
	 * Composes the Executions Tree. 
	 * The structure of the tree is: 
	 * ExecutionsTree (labelled Executions)
	 * 			Execution1
	 * 			Execution2
	 * 			Execution3
	 * 			...
	 * @return an XML Element structure containing the above structure
	 */
	public static Element createExecutionsRootElement ()
	{
		CoverageCollector covInfo = CoverageCollector.getInstance();
		int execNum = covInfo.getNumExec();

		//construct the Executions Tree
		Element root = new TXElement ("ExecutionsTree");
		root.setAttribute("xmi.label", "Executions");
		// execNum attributes are the 0-based positions used by covInfo.getExecution, so they can
		// be passed back to it.
		for (int i = 0; i < execNum; i++)
		{
			Execution exec = covInfo.getExecution(i);
			Element execElement = new TXElement ("Execution");
			execElement.setAttribute("xmi.label", exec.getTimeStamp());
			execElement.setAttribute("execNum", new Integer (i).toString());
			root.appendChild(execElement);
		}
		
		return root;
	}


	/**
	 * Convert the passed message to a String message
	 * @param msg - The Element containing the message
	 * @return the String message
	 */
	public static String createMessageString (Element msg)
	{
		//the message tree starts at the first child of the passed element
		String msgString = new String ("");
		// The message tree is taken only from the first child. Any other children of msg are
		// ignored.
		NodeList childs = msg.getChildNodes();
		Element child = (Element ) childs.item(0);
		msgString = msgString.concat(handleCompoundElement (child));
		
		return msgString;
		
	}


	/**
	 * Collect the message flow and all compound node types used in it, recursively
	 * @param msgFlow - the message flow to start from
	 * @param model - the model instance
	 * @return the message flow and all compound node types found in it
	 */
	public static ElementVector findAllCompounds(Element msgFlow, IBaseModel model) {
		//this method return all elements in the messageflow including
		//again compound elements with subflows..Only primitive elements are ignored
		ElementVector toCheckin = new ElementVector ();
		// The flow itself is always the first entry, followed by compound types in the order they
		// are found.
		toCheckin.append(msgFlow);
		 
		NodeList nodes = msgFlow.getElementsByTagName("MessageProcessingNode");
		for (int i = 0; i < nodes.getLength(); i++)
		{	
			Element node = (Element) nodes.item(i);
			Element nodeRef = (Element)  node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
			Element nodeType = model.resolveReference(nodeRef);
			// Recursion descends only into compound node types (isPrimitive "false"). A type that
			// appears in several places is added once, because of the contains check.
			if (nodeType.getAttribute("isPrimitive").equals("false"))
			{
				ElementVector subNodes = findAllCompounds(nodeType, model);
				//now we want the subNodes to be added to the current toCheckin Vector
				//but we want it to check duplications (just to be on the safe side)
				//i.e. if we have a vector A containing elements 1,2 and another vector B
				//containing elements 2,3,4 we want to get a union of A and B in A
				for (int j = 0; j < subNodes.size(); j++)
				{
					Element sub = subNodes.item(j);
					if (!toCheckin.contains(sub)) toCheckin.append(sub);
				}
			}
		}
		return toCheckin;
	}


	/**
	 * Find a node which contains the specified input/output port which the port
	 * uuid is passed (the input/output port has an attribute "xmi.uuid")
	 * if the node is primitive (such as Compute, JavaCompute, ..) then return the node
	 * UUID if it is compound, then find the node inside it which contains the port
	 * @param msgFlow - the msgFlow to start search from
	 * @param port - the port uuid
	 * @param model - the model instance
	 * @return the node ID in which this port is one of its input or output ports
	 */
	public static String findNodeContainingPort(Element msgFlow, String port, IBaseModel model) {
		// Search order per node: its type's input terminals, then its output terminals, then, for
		// compound types, the nodes inside the type. The first node that matches wins.
		String uuid = null;

		NodeList nodes = msgFlow.getElementsByTagName("MessageProcessingNode"); 
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Element node = (Element) nodes.item(i);
			Element nodeRef = (Element)  node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
			Element nodeType = model.resolveReference(nodeRef);
			
			NodeList ports = nodeType.getElementsByTagName("InTerminal");
			for (int j = 0; j < ports.getLength(); j++)
			{
				// All terminals are scanned, so if more than one has the uuid, the last match in
				// the node is the one kept.
				if (((Element) ports.item(j)).getAttribute("xmi.uuid").equals(port))
				{
					uuid = node.getAttribute("xmi.uuid");
				}
			}
			if (uuid != null) return uuid;
				
			ports = nodeType.getElementsByTagName("OutTerminal");
			for (int j = 0; j < ports.getLength(); j++)
			{
				if (((Element) ports.item(j)).getAttribute("xmi.uuid").equals(port))
				{
					uuid = node.getAttribute("xmi.uuid");
				}
			}
			if (uuid != null) return uuid;
			
			if (nodeType.getAttribute("isPrimitive").equals("false"))
			{
				// For a compound type this returns the uuid of the inner node. It does not return
				// the outer node that uses the type.
				uuid = findNodeContainingPort(nodeType, port, model);				
			}
			
			if (uuid != null) return uuid;
		}
		
		//The node was not found, return null
		return uuid;
	}


	/**
	 * Find in a given statement vector a statement which is located in the passed line
	 * in code. In case there is more than one statement, the first is taken. 
	 * In case there is no statement in the chosen line, the other lines are being searched
	 * starting from the line number -1 down to 1.
	 * @param stats - vector of statements
	 * @param line - line number to find
	 * @return the statement found in the line in the code
	 */
	public static SQLStatement findStatementInLine(Vector stats, int line) {
		SQLStatement stat = null;
		// Exact match first: within one line, the first statement in vector order wins.
		for (int i = 0; i < stats.size(); i++)
		{
			stat = (SQLStatement)stats.elementAt(i); 
			if (stat.getLineInCode() == line) return stat; 
		}
		
		// Otherwise the nearest lower line that has a statement wins. Each recursive call also
		// searches downward, so a missing line near the top can repeat work many times. Line 0 and
		// negative lines are never searched, and the method returns null for them.
		for (int i = line -1; i > 0; i--)
		{
			stat = findStatementInLine(stats, i);
			if (stat != null) return stat;
		}
		
		return null;
	}


	/**
	 * In case there is a Boolean expression with more than one expressions,
	 * try to split it to sub-expressions 
	 * @param expr - the expression to be split
	 * @return a vector containing all sub-expressions.
	 */
	public static Vector getSubBoolExpr(Expression expr)
	{
		Vector exprs = new Vector ();
		Class statClass = expr.getClass();
		
		// Flattens nested And/Or trees into their leaves, left to right. For example, (a AND (b OR
		// c)) gives [a, b, c]. A subexpression that is IfThenElse or While with an And/Or
		// condition is passed to the recursive call, which returns an empty vector for it. Any
		// other expression also yields an empty vector.
		if (statClass == (andClassRef == null ? andClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.And") : andClassRef))
		{
			Expression left = ((And) expr).getLhs();
			if (containSubBoolExp(left))
			{
				Vector subExprs = getSubBoolExpr (left);
				exprs.addAll(subExprs);
			}
			else exprs.addElement(left);
			Expression right = ((And) expr).getRhs();
			if (containSubBoolExp(right))
			{
				Vector subExprs = getSubBoolExpr (right);
				exprs.addAll(subExprs);
			}
			else exprs.addElement(right);
		}
		if (statClass == (orClassRef == null ? orClassRef = ToolsUtil.classForName("com.ibm.ivm.tools.sql.Or") : orClassRef))
		{
			Expression left = ((Or) expr).getLhs();
			if (containSubBoolExp(left))
			{
				Vector subExprs = getSubBoolExpr (left);
				exprs.addAll(subExprs);
			}
			else exprs.addElement(left);
			Expression right = ((Or) expr).getRhs();
			if (containSubBoolExp(right))
			{
				Vector subExprs = getSubBoolExpr (right);
				exprs.addAll(subExprs);
			}
			else exprs.addElement(right);
		}

		return exprs;
	}


	/**
	 * Build the String form of a compound message element and its children
	 * @param msg - the compound element
	 * @return the String message of the element
	 */
	private static String handleCompoundElement(Element msg) {
		// The inverse of addMessageFields. Children of msg are cast to Element, so the tree must
		// contain only element children.
		String msgString = new String ("");
		//each message has a label which we should add
		msgString = msgString.concat("<" + msg.getAttribute("xmi.label") + ">");
		NodeList childs = msg.getChildNodes();
		for (int i = 0; i < childs.getLength(); i++)
		{
			Element child = (Element) childs.item(i);
			String childName = child.getTagName();
			// if an element is simple, grab the child "SimpleElm_value" and add its value
			if (childName.equals("SimpleElm"))
			{
				msgString = msgString.concat("<" + child.getAttribute("xmi.label") + ">");
				Element value = (Element) child.getElementsByTagName("SimpleElm_value").item(0);
				msgString = msgString.concat(value.getAttribute("value"));
				msgString = msgString.concat("</" + child.getAttribute("xmi.label") + ">");
			}
			// if an element is compound, invoke a recursive call of this method with the child
			if (childName.equals("CompoundElm") || childName.equals("CompoundArrayElm"))
			{
				msgString = msgString.concat(handleCompoundElement(child));
			}
			
			//in the format without a root element, a SimpleElm_value may come
			//directly instead of a CompoundElm
			if (childName.equals("SimpleElm_value"))
			{
				msgString = msgString.concat(child.getAttribute("value"));
			}
			
		}
		msgString = msgString.concat("</" + msg.getAttribute("xmi.label") + ">");
		
		return msgString;
	}

	
	/**
	 * Notify all Pages with a LinkEvent that a processing node has been selected;
	 * @param covTool - the tool owning the pages
	 * @param e - the event to fire
	 */
	public static void notifyAllPages(Tool covTool, LinkEvent e)
	{
		// Fired once to the tool's default listeners, then separately to each report page.
		covTool.fireLinkEvent(e);
		
		// findPage is called with a null second argument. The event then goes to each page in the
		// order textual, visual, node collection, progress.
		Page visualReportsPage = covTool.findPage("VisualCoverageReports", null);
		Page textualReportsPage = covTool.findPage("TextualCoverageReports", null);
		Page nodeCollectionDefinitionPage = covTool.findPage("NodeCollectionDefinition", null);
		Page progressReportsPage = covTool.findPage("ProgressReports", null);
		
		covTool.fireLinkEvent(e, textualReportsPage);
		covTool.fireLinkEvent(e, visualReportsPage);
		covTool.fireLinkEvent(e, nodeCollectionDefinitionPage);
		covTool.fireLinkEvent(e, progressReportsPage);
	}


	/**
	 * Read XML file 
	 * @param fileName - the file name to read
	 * @return The root element read
	 */
	public static Element readXMLFile (String fileName)
	{
		//create DOM structure from the file
		DOMWriter domWriter = new DOMWriter();
		Document document = domWriter.read(fileName);
		
		//Find the root node of the Coverage Tree
		Element rootElement=document.getDocumentElement();
	   
		return rootElement;		
	}
	
	    
	/**
	 * Write the XML to the specified file, in a pretty format
	 * @param root
	 */
	public static void writeXMLFile(Element root, String fileName)
	{
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		//Open the file and write the Dom structure to it
		File file = new File(fileName);
		try
		{
			if (file.exists())
			{
				file.canWrite();
			}
		        
			String pathName = file.getAbsolutePath();
        	FileOutputStream fos = new FileOutputStream(pathName);
        	// The file is always written as UTF-8, whatever the platform default is.
        	OutputStreamWriter out= new OutputStreamWriter(fos, "UTF8");
        	TXDocument document = new TXDocument();
        	// The DOM appendChild call moves root into the new document, removing it from any
        	// parent it had.
        	document.appendChild(root);
        	document.printWithFormat(out); 
        	out.close();
			
		}
		catch (FileNotFoundException e) 
		{
			// Errors are only shown to the user and are not rethrown, so callers cannot tell
			// whether the write succeeded.
			String errMsg = res.getString("COV0003", fileName);
        	toolkit.displayError(null, errMsg, false);
		} 
		catch (IOException e) 
		{
			String errMsg = res.getString("COV0004", fileName);
        	toolkit.displayError(null, errMsg, false);		
		}
	}
	
	
    //loads a class by name, turning a missing class into an error
    static Class classForName (String s)
    {
		try
		{ 
	    	// NoClassDefFoundError is unchecked. This lets the lazy class lookups run inside
	    	// boolean expressions without try blocks.
	    	return Class.forName (s);
		}
		catch (ClassNotFoundException x)
		{ 
	    	throw new NoClassDefFoundError (x.getMessage()); 		 
		}
    }
}
