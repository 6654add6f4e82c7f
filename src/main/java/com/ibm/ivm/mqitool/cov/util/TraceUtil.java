package com.ibm.ivm.mqitool.cov.util;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Description: User defined functions which are used in building trace elements.</p>
 */
public class TraceUtil{
	/** The While statement class, loaded on first use and then cached. */
	static Class whileClass;
	
	/**
	 * Instantiate a Java SQLBoolExpEval element.
	 * @param debugStatTrace.  This is used to obtain information about the statement via the trace.
	 * @param debugResTrace.  This is used to obtain information about the result of the statement's evaluation.
	 * @return Element.  The SQLBoolExpEval element.
	 */
	public static Element debugTraceToBoolExpEval (Element debugStatTrace, Element debugResTrace){
		Element exp = new TXElement ("SQLBoolExpEval");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugStatTrace.getAttribute("name");
		String type  = debugStatTrace.getAttribute("label");
		// An Extract label keeps only the segment between the second-last and last dots. Otherwise
		// everything before the last dot is kept. The name must contain at least one dot here, or
		// substring throws StringIndexOutOfBoundsException.
		if (type.indexOf("Extract")!=-1){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			// Other types keep the text after the last dot. For example, "Flow.Filter1" becomes
			// "Filter1", and a name without a dot is kept whole.
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		exp.setAttribute("label", label);
		// Obtain the evaluated expression as a child of the node.
		NodeList inserts = debugStatTrace.getElementsByTagName("Insert");
		// The Insert children are read by position. Position 2 holds the statement and position 0
		// the line, and the result trace holds the value at position 3. A trace with fewer
		// Inserts, or an Insert with no child, throws NullPointerException.
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		exp.setAttribute("statement", SQL);
		// Obtain the line number of the conditional in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		exp.setAttribute("line", line);
		// Now get the result.
		inserts = debugResTrace.getElementsByTagName("Insert");
		// The result comes from a different trace element than the statement, so the two traces
		// must be passed as a matching pair.
		Element result = (Element) inserts.item(3);
		String value = result.getFirstChild().getNodeValue();
		exp.setAttribute("result", value);

		return exp;
	}
	
	/**
	 * Instantiate a Java SQLBoolExpEval element.  Include execution number.
	 * @param debugStatTrace.  This is used to obtain information about the statement via the trace.
	 * @param debugResTrace.  This is used to obtain information about the result of the statement's evaluation.
	 * @param execNum int  The trace execution number.
	 * @return Element.  The SQLBoolExpEval element.
	 */
	public static Element debugTraceToBoolExpEval (Element debugStatTrace, Element debugResTrace, int execNum){
		Element exp = new TXElement ("SQLBoolExpEval");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugStatTrace.getAttribute("name");
		String type  = debugStatTrace.getAttribute("label");
		if (type.indexOf("Extract")!=-1){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		// The execution number is stored as its decimal string, for example 3 becomes "3".
		exp.setAttribute("execNum", new Integer(execNum).toString());
		exp.setAttribute("label", label);
		// Obtain the evaluated expression as a child of the node.
		NodeList inserts = debugStatTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		exp.setAttribute("statement", SQL);
		// Obtain the line number of the conditional in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		exp.setAttribute("line", line);
		// Now get the result.
		inserts = debugResTrace.getElementsByTagName("Insert");
		Element result = (Element) inserts.item(3);
		String value = result.getFirstChild().getNodeValue();
		exp.setAttribute("result", value);
		return exp;
	}
	
	/**
	 * Instantiate a Java SQLBoolSubExpEval element.
	 * @param debugStatTrace.  This is used to obtain information about the statement via the trace.
	 * @param debugEvalTrace Element  This is used to obtain information about what part of the statement was evaluated.
	 * @param debugResTrace.  This is used to obtain information about the result of the statement's evaluation.
	 * @return Element.  The SQLBoolSubExpEval element.
	 */
	public static Element debugTraceToBoolSubExpEval (Element debugStatTrace, Element debugEvalTrace, Element debugResTrace){
		Element exp = new TXElement ("SQLBoolSubExpEval");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugStatTrace.getAttribute("name");
		String type  = debugStatTrace.getAttribute("label");
		if (type.indexOf("Extract")!=-1){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		exp.setAttribute("label", label);
		// Obtain the evaluated expression as a child of the node.
		NodeList inserts = debugStatTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		exp.setAttribute("statement", SQL);
		// Obtain the line number of the conditional in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		exp.setAttribute("line", line);
		// Now get the part evaluated.
		inserts = debugEvalTrace.getElementsByTagName("Insert");
		insert = (Element) inserts.item(2);
		String subExp = insert.getFirstChild().getNodeValue();
		exp.setAttribute("sub-expression", subExp);
		// Now get the result.
		inserts = debugResTrace.getElementsByTagName("Insert");
		Element result = (Element) inserts.item(3);
		String value = result.getFirstChild().getNodeValue();
		exp.setAttribute("result", value);

		return exp;
	}
	
	/**
	 * Instantiate a Java SQLBoolSubExpEval element.  Include execution number.
	 * @param debugStatTrace.  This is used to obtain information about the statement via the trace.
	 * @param debugEvalTrace Element  This is used to obtain information about what part of the statement was evaluated.
	 * @param debugResTrace.  This is used to obtain information about the result of the statement's evaluation.
	 * @param execNum int  The trace execution number.
	 * @return Element.  The SQLBoolSubExpEval element.
	 */
	public static Element debugTraceToBoolSubExpEval (Element debugStatTrace, Element debugEvalTrace, Element debugResTrace, int execNum){
		Element exp = new TXElement ("SQLBoolSubExpEval");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugStatTrace.getAttribute("name");
		String type  = debugStatTrace.getAttribute("label");
		if (type.indexOf("Extract")!=-1){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		exp.setAttribute("execNum", new Integer(execNum).toString());
		exp.setAttribute("label", label);
		// Obtain the evaluated expression as a child of the node.
		NodeList inserts = debugStatTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		exp.setAttribute("statement", SQL);
		// Obtain the line number of the conditional in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		exp.setAttribute("line", line);
		// Now get the part evaluated.
		inserts = debugEvalTrace.getElementsByTagName("Insert");
		insert = (Element) inserts.item(2);
		String subExp = insert.getFirstChild().getNodeValue();
		exp.setAttribute("sub-expression", subExp);
		// Now get the result.
		inserts = debugResTrace.getElementsByTagName("Insert");
		Element result = (Element) inserts.item(3);
		String value = result.getFirstChild().getNodeValue();
		exp.setAttribute("result", value);
		return exp;
	}
	
	/**
	 * Instantiate a Java connection element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the connection element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToConnection (Element nodeTrace){
		Element connection = null;
		String target, source;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		// The first Insert carries "source+target". For example, "A.out+B.in" gives source "A.out"
		// and target "B.in". Without a "+", null is returned so callers can skip the trace.
		String label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			source = label.substring (0, separator);
			connection = new TXElement ("connection");
			connection.setAttribute("sourceLabel", source);
			connection.setAttribute("targetLabel", target);
		}else{
			// No "+" means the trace is not a connection, so null is returned and no element is
			// built.
			return connection;
		}
		return connection;
	}
	
	/**
	 * Instantiate a Java connection element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @param execNum int.  The execution number of where this connection lies (conforms with debug trace flow execution ordinal).
	 * @return Element.  Either the connection element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToConnection (Element nodeTrace, int execNum){
		Element connection = null;
		String target, source;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		String label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			source = label.substring (0, separator);
			connection = new TXElement ("connection");
			connection.setAttribute("execNum", new Integer(execNum).toString());
			connection.setAttribute("sourceLabel", source);
			connection.setAttribute("targetLabel", target);
		}else{
			return connection;
		}
		return connection;
	}
	
	/**
	 * Instantiate a Java newExecution element.
	 * @param nodeTrace Element.  This is used to obtain the timestamp of the execution.
	 * @return Element.  The newExecution element.
	 */
	public static Element debugTraceToNewExecution (Element nodeTrace){
		Element newExecution = null;
		newExecution = new TXElement ("newExecution");
		newExecution.setAttribute("time", nodeTrace.getAttribute("timestamp"));
		return newExecution;
	}
	
	/**
	 * Instantiate a Java newExecution element.  Include the message taken from the visit event.
	 * @param nodeTrace Element.  This is used to obtain the timestamp of the execution.
	 * @param visitEvent Element.  This is used to obtain the message via the trace.
	 * @return Element.  The newExecution element.
	 */
	public static Element debugTraceToNewExecution (Element nodeTrace, Element visitEvent){
		Element newExecution = null;
		String msg;
		newExecution = new TXElement ("newExecution");
		newExecution.setAttribute("time", nodeTrace.getAttribute("timestamp"));
		NodeList inserts = visitEvent.getElementsByTagName("Insert");
		// The message is the third Insert of the visit event.
		Element insert = (Element) inserts.item(2);
		msg = insert.getFirstChild().getNodeValue();
		// Square brackets in the message are turned into angle brackets, for example "[a]" becomes
		// "<a>".
		msg = StringUtil.replaceSubString (msg, "[", "<");
		msg = StringUtil.replaceSubString (msg, "]", ">");
		newExecution.setAttribute("message", msg);
		return newExecution;
	}
	
	/**
	 * Instantiate a Java nodeEntrance element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the nodeEntrance element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToNodeEntrance (Element nodeTrace){
		Element nodeEntrance = null;
		String label, target, nodeId, port;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			// The target must contain a dot that splits node id from port. For example, "B.in"
			// gives label "B" and port "in". Without a dot, substring(0, -1) throws.
			int dot = target.indexOf (".");
			nodeId = target.substring (0, dot);
			port = target.substring (dot+1, target.length());
			nodeEntrance = new TXElement ("nodeEntrance");
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", port);
			// No message is available from this trace, so an empty message is set to keep the
			// attribute present.
			nodeEntrance.setAttribute("message", "");			
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
	
	/**
	 * Instantiate a Java nodeEntrance element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @param execNum int.  The execution number of where this node entrance occurs (conforms with debug trace flow execution ordinal).
	 * @return Element.  Either the nodeEntrance element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToNodeEntrance (Element nodeTrace, int execNum){
		Element nodeEntrance = null;
		String label, target, nodeId, port;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			int dot = target.indexOf (".");
			nodeId = target.substring (0, dot);
			port = target.substring (dot+1, target.length());
			nodeEntrance = new TXElement ("nodeEntrance");
			nodeEntrance.setAttribute("execNum", new Integer(execNum).toString());
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", port);
			nodeEntrance.setAttribute("message", "");			
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
		
	/**
	 * Instantiate a Java nodeExit element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the nodeExit (failure) element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToNodeException (Element nodeTrace){
		Element nodeEntrance = null;
		String label, target, nodeId;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			// Only the node id part of the target is used. The port is fixed to "failure" whatever
			// the trace names.
			int dot = target.indexOf (".");
			nodeId = target.substring (0, dot);
			nodeEntrance = new TXElement ("nodeExit");
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", "failure");
			nodeEntrance.setAttribute("message", "");		
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
	
	/**
	 * Instantiate a Java nodeExit element.  Specify execution number.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @param execNum int.  The execution number of where this node exit occurs (conforms with debug trace flow execution ordinal).
	 * @return Element.  Either the nodeExit (failure) element or null (if the wrong sort of trace was input).
	 */
	public static Element debugTraceToNodeException (Element nodeTrace, int execNum){
		Element nodeEntrance = null;
		String label, target, nodeId;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			int dot = target.indexOf (".");
			nodeId = target.substring (0, dot);
			nodeEntrance = new TXElement ("nodeExit");
			nodeEntrance.setAttribute("execNum", new Integer(execNum).toString());
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", "failure");
			nodeEntrance.setAttribute("message", "");		
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
	
	/**
	 * Instantiate a Java nodeExit element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  The nodeExit element.
	 */
	public static Element debugTraceToNodeExit (Element nodeTrace){
		Element nodeExit = null;
		String label, nodeId, source;
		source = null;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			// For an exit, the side before "+" is used. A label without "+" is taken whole as the
			// source, so this always builds an element. The source still needs a dot, for example
			// "A.out" gives label "A" and port "out".
			source = label.substring (0, separator);
		}else{
			source = label;
		}
		int dot = source.indexOf (".");
		nodeId = source.substring (0, dot);
		String port = source.substring (dot+1, source.length());
		nodeExit = new TXElement ("nodeExit");
		nodeExit.setAttribute("label", nodeId);
		nodeExit.setAttribute("port", port);
		nodeExit.setAttribute("message", "");
		return nodeExit;
	}
	
	/**
	 * Instantiate a Java nodeExit element.  Specify the execution number.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @param execNum int.  The execution number of where this node exit occurs (conforms with debug trace flow execution ordinal).
	 * @return Element.  The nodeExit element.
	 */
	public static Element debugTraceToNodeExit (Element nodeTrace, int execNum){
		Element nodeExit = null;
		String label, nodeId, source;
		source = null;
		NodeList inserts = nodeTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(0);
		label = insert.getFirstChild().getNodeValue();
		int separator = label.indexOf("+");
		if (separator!=-1){
			source = label.substring (0, separator);
		}else{
			source = label;
		}
		int dot = source.indexOf (".");
		nodeId = source.substring (0, dot);
		String port = source.substring (dot+1, source.length());
		nodeExit = new TXElement ("nodeExit");
		nodeExit.setAttribute("execNum", new Integer(execNum).toString());
		nodeExit.setAttribute("label", nodeId);
		nodeExit.setAttribute("port", port);
		nodeExit.setAttribute("message", "");
		return nodeExit;
	}
	
	/**
	 * Instantiate a Java SQLStatementExec element.
	 * @param debugTrace Element.  This is used to obtain information about the statement via the trace.
	 * @return Element.  The SQLStatementExec element.
	 */
	public static Element debugTraceToSQLStatExec (Element debugTrace){
		Element statement = new TXElement ("SQLStatementExec");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugTrace.getAttribute("name");
		String type  = debugTrace.getAttribute("label");
		// Database-related node types take the same two-dot trimming as Extract. All other types
		// keep the text after the last dot.
		if ((type.indexOf("Extract")!=-1)||(type.indexOf("DataInsert")!=-1)||(type.indexOf("DataDelete")!=-1)||(type.indexOf("DataUpdate")!=-1)||(type.indexOf("Database")!=-1)){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		statement.setAttribute("label", label);
		// Obtain the statement as a child of the node.
		NodeList inserts = debugTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		statement.setAttribute("statement", SQL);
		// Obtain the line number of the statement in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		statement.setAttribute("line", line);
		return statement;
	}
	
	/**
	 * Instantiate a Java SQLStatementExec element.  Specify the execution number.
	 * @param debugTrace Element.  This is used to obtain information about the statement via the trace.
	 * @param execNum int.  The execution number of where this statement occurs (conforms with debug trace flow execution ordinal).
	 * @return Element.  The SQLStatementExec element.
	 */
	public static Element debugTraceToSQLStatExec (Element debugTrace, int execNum){
		Element statement = new TXElement ("SQLStatementExec");
		int index;
		// Obtain the statement, if a flow then remove leading info including execution number and any signature.
		// Get a conditional expression's label if it exists and remove any signature.
		String label = debugTrace.getAttribute("name");
		String type  = debugTrace.getAttribute("label");
		if ((type.indexOf("Extract")!=-1)||(type.indexOf("DataInsert")!=-1)||(type.indexOf("DataDelete")!=-1)||(type.indexOf("DataUpdate")!=-1)||(type.indexOf("Database")!=-1)){
			index = StringUtil.secondLastIndexOf (label, ".");
			int lastIndex = label.lastIndexOf (".");
			if (index>0){
				label = label.substring (index+1, lastIndex);
			}else{
				label = label.substring (0, lastIndex);
			}
		}else{
			index = label.lastIndexOf (".");
			if (index!=-1){
				label= label.substring(index+1);
			}
		}
		statement.setAttribute("execNum", new Integer(execNum).toString());
		statement.setAttribute("label", label);
		// Obtain the statement as a child of the node.
		NodeList inserts = debugTrace.getElementsByTagName("Insert");
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		statement.setAttribute("statement", SQL);
		// Obtain the line number of the statement in the MSL (if known).
		insert = (Element) inserts.item(0);
		String line = insert.getFirstChild().getNodeValue();
		statement.setAttribute("line", line);
		return statement;
	}
	
	/**
	 * Extract the events within the given indices.
	 * @param events.  The elements with timestamp.
	 * @param start The index from which the execution is extracted.
	 * @param end The index to which the execution is extracted (exclusive).
	 * @return ElementVector.  The extracted events.
	 */
	public static ElementVector extractEvents (ElementVector events, int start, int end){
		ElementVector exec = new ElementVector();
		// Copies the half-open range from start up to but not including end, so start equal to end
		// gives an empty vector. Indices past the vector's size throw.
		for (int i=start; i<end; i++){
			exec.addElement(events.elementAt(i));
		}
		return exec;
	}
	
	/**
	 * Extract the events within the given indices.
	 * @param events.  The W3C elements with timestamp.
	 * @param start The index from which the execution is extracted.
	 * @param end The index to which the execution is extracted (exclusive).
	 * @return ElementVector.  The extracted events.
	 */
	public static ElementVector extractEvents (NodeList events, int start, int end){
		ElementVector exec = new ElementVector();
		// NodeList.item returns null past the end, so an end beyond getLength adds null entries
		// instead of failing.
		for (int i=start; i<end; i++){
			exec.addElement(events.item(i));
		}
		return exec;
	}
	
	/**
	 * Extract the events that are relevant (messageFlow traces, etc.).
	 * @param events.  The W3C elements with timestamp.
	 * @param flowName String.  The name of the flow (upon which is sub-flow name is appended as appropriate).
	 * @return ElementVector.  The relevant events for the flow processing trace.
	 */
	public static ElementVector extractRelevantEvents (NodeList events, String flowName){
		ElementVector relevant = new ElementVector();
		String label = null;
		for (int i=0; i<events.getLength(); i++){
			Element event = (Element) events.item(i);
			// Information events carry the flow label in their second Insert. Other events carry
			// it in the label attribute.
			if (event.getTagName().equals("Information")){	
				NodeList inserts = event.getElementsByTagName("Insert");
				Element insert = (Element) inserts.item(1);
				label = insert.getFirstChild().getNodeValue();
			}else{
				label = event.getAttribute("label");
			}
			// Only labels containing "WithTrace" are kept, and only when the text before it equals
			// flowName exactly. For example, "FlowWithTrace..." matches "Flow".
			int p = label.indexOf("WithTrace");
			if (p!=-1){
				String name = label.substring(0, p);
				if (name.equals(flowName)){
					relevant.addElement(event);
				}
			}
		}
		return relevant;
	}
	
	/**
	 * Extract the events within the given indices.
	 * @param events.  The W3C elements with timestamp.
	 * @param start The index from which the execution is extracted.
	 * @param end The index to which the execution is extracted (exclusive).
	 * @return Vector.  The extracted events.
	 */
	public static Vector extractTraceEvents (NodeList events, int start, int end){
		Vector exec = new Vector();
		// The same half-open range applies, copied into a plain Vector.
		for (int i=start; i<end; i++){
			exec.addElement(events.item(i));
		}
		return exec;
	}
	
	/**
	 * Find the last result of an evaluation (exact match) before the next exact execution event.
	 * @param events ElementVector.  The execution that is being looked at.
	 * @param index  The position whereafter we look for the event.
	 * @param nodeType String.  For example NewNumber
	 * @return int  The position of the event in the list, or index if none is found. 
	 */
	public static int findLastExactResultBeforeExecEvent (ElementVector events, int index, String nodeType){
		// The search for the last result is bounded by the next exact execution event for
		// nodeType. When there is none, the bound is the list length, and the whole rest of the
		// list is scanned.
		int exec = findNextExactExecEvent (events, index, nodeType);
		for (int i = index; i<exec; i++){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			if ((number.equals("2539"))&&(node.equals(nodeType))){
				// Each later match overwrites the previous one, so the last 2539 event before the
				// bound wins. If nothing matches, the caller's index comes back unchanged, and the
				// caller cannot tell that apart from a match at index itself.
				index = i;
			}
		}	
		return index;
	}
	
	/**
	 * Find the last result of an evaluation (exact match).
	 * @param events ElementVector.  The execution that is being looked at.
	 * @param index  The position whereafter we look for the event.
	 * @param nodeType String.  For example NewNumber
	 * @return int  The position of the event in the list, or index if none is found. 
	 */
	public static int findLastExactResultEvent (ElementVector events, int index, String nodeType){
		for (int i = index; i<events.getLength(); i++){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			if ((number.equals("2539"))&&(node.equals(nodeType))){
				// Each later match overwrites the previous one, so the last match to the end of
				// the list wins. With no match, index is returned unchanged.
				index = i;
			}
		}	
		return index;
	}
	
	/**
	 * Find the next result of a branch condition evaluation.
	 * @param events  The execution that is being looked at.
	 * @param index   The position whereafter we look for the event.
	 * @param nodeType  The text the event label must contain.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextCondResultEvent (ElementVector events, int index, String nodeType){
		// Returns the first index at or after index whose event number and label match. If none
		// matches, it returns the list length, which callers compare against getLength as "not
		// found".
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			if ((number.equals("2539"))&&(node.indexOf(nodeType)!=-1)){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next result of a branch condition evaluation (for the right statement).
	 * @param events  The execution that is being looked at.
	 * @param index   The position whereafter we look for the event.
	 * @param branchContext  The context that we are looking for (e.g., the WHEN clause).
	 * @param cond  The SQL statement the event must contain.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextEvalCondEvent (ElementVector events, int index, String branchContext, String cond){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			// Both the label and the extracted SQL must match exactly. A matching label with
			// different SQL keeps searching.
			if ((number.equals("2538"))&&(node.equals(branchContext))){
				String SQL = StringUtil.extractSQLStatement (event);
				if (SQL.equals(cond)){
					return i;
				}
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next branch condition evaluation event.
	 * @param events.  The execution that is being looked at.
	 * @param index    The position whereafter we look for the event.
	 * @param branchContext  The context that we are looking for (e.g., the IF clause).
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextEvalEvent (ElementVector events, int index, String branchContext){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			// This search matches on the type attribute by substring, not on the label.
			String node = event.getAttribute("type");
			if ((number.equals("2538"))&&(node.indexOf(branchContext)!=-1)){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next matching event.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @param eventNum.  For example "6060"
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextEvent (ElementVector events, int index, String eventNum){
		int i = index; 
		// This search matches only on the number attribute. It returns size() when nothing
		// matches.
		while (i < events.size()){
			Element event = (Element) events.elementAt(i);
			String number = event.getAttribute("number");
			if (number.equals(eventNum)){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next event with the specified event number.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @param eventNum.  For example "6060"
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextEvent (NodeList events, int index, String eventNum){
		int i = index; 
		while (i < events.getLength()){
			Element event = (Element) events.item(i);
			String number = event.getAttribute("number");
			if (number.equals(eventNum)){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the first exact matching evaluation event (i.e., one of the exact expression WHEN clause/IF clause/etc.).
	 * @param events.  The execution that is being looked at.
	 * @param index    The position whereafter we look for the event.
	 * @param nodeType String.  For example IfCond
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExactEvalEvent (ElementVector events, int index, String nodeType){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			if ((number.equals("2538"))&&(node.equals(nodeType))){
				return i;
			}
			i++;
		}
		return i;
	}
		
	/**
	 * Find the first exact node execution event.
	 * @param events ElementVector.  The execution that is being looked at.
	 * @param index  The position whereafter we look for the event.
	 * @param nodeType String.  For example Filter
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExactExecEvent (ElementVector events, int index, String nodeType){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			// Both the number and the label must equal exactly. A label that only contains
			// nodeType does not match.
			if ((number.equals("2537"))&&(node.equals(nodeType))){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the first exact result for an a named evaluation (i.e., one of the exact expression WHEN clause/IF clause/etc.).
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @param nodeType.  For example IfCond
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExactResultEvent (ElementVector events, int index, String nodeType){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("label");
			if ((number.equals("2539"))&&(node.equals(nodeType))){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next exception event.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExceptionEvent (ElementVector events, int index){
		int i=index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			// Returns the position of the next 2055 event, or the list length when there is none.
			if (number.equals("2055")){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next node execution event.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExecEvent (ElementVector events, int index){
		int i = index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			// Any 2537 event matches, whatever its label or type.
			if (number.equals("2537")){
				return i; 
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next execution event whose type contains the given node type.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @param nodeType.  For example Filter, Compute, etc..
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExecEvent (ElementVector events, int index, String nodeType){
		int i = index; 
		while (i < events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("type");
			// The type attribute only needs to contain nodeType. For example, "Filter" matches any
			// type that includes "Filter".
			if ((number.equals("2537"))&&(node.indexOf(nodeType)!=-1)){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next newExecution node to follow a specified index.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextExecution (NodeList events, int index){
		int i=index;
		while (i<events.getLength()){
			Node event = events.item(i);
			// This search matches on the element name rather than a number attribute, so it works
			// on lists of already-built elements.
			if (event.getNodeName().equals("newExecution")){
				return i; 
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next evaluation result event.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextResultEvent (ElementVector events, int index){
		int i=index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			if (number.equals("2539")){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next evaluation result event for the type (sub-set of events).
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @param nodeType.  For example IfCond, CaseLabel
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextResultEvent (ElementVector events, int index, String nodeType){
		int i = index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			String node = event.getAttribute("type");
			// The type attribute is matched by substring.
			if ((number.equals("2539"))&&(node.indexOf(nodeType)!=-1)){
				return i; 
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next start of messageFlow execution.
	 * @param events.
	 * @param index    The position whereafter we look for the event.
	 * @return int  The position of the event after index 
	 */
	public static int findNextStartSeq (ElementVector events, int index){
		int one = findNextEvent (events, index, "6060");
		int two = findNextEvent (events, one, "6061");
		while (one<events.size()){
			// A start sequence is a 6060 event immediately followed by a 6061 event. For example,
			// 6060 at 4 and 6061 at 5 returns 4, while 6061 at 7 moves the search past 4.
			if (two==one+1){
				return one;
			}
			// The search resumes one past the rejected 6060, so the loop always advances. When no
			// 6060 remains, one equals size() and the loop ends.
			one = findNextEvent (events, one+1, "6060");
			// The 6061 search starts at one+1, so an adjacent 6061 is found first if it exists.
			two = findNextEvent (events, one+1, "6061");
		}
		return one;
	}
	
	/**
	 * Find the next start of messageFlow execution.
	 * @param events.
	 * @param index    The position whereafter we look for the event.
	 * @return int  The position of the event after index 
	 */
	public static int findNextStartSeq (NodeList events, int index){
		int one = findNextEvent (events, index, "6060");
		int two = findNextEvent (events, one, "6061");
		int three = findNextEvent (events, two, "2632");
		while (one<events.getLength()){
			// Here the start needs three consecutive events, 6060, 6061 and then 2632. For
			// example, at positions 10, 11 and 12 this returns 10.
			if ((two==one+1)&&(three==two+1)){
				return one;
			}
			one = findNextEvent (events, one+1, "6060");
			two = findNextEvent (events, one+1, "6061");
			// After the first pass, the 2632 search starts from one+1 rather than from two. The
			// adjacency test still holds only when 2632 sits at one+2.
			three = findNextEvent (events, one+1, "2632");
		}
		// When no start sequence is found, this returns the list length.
		return one;
	}
	
	/**
	 * Find the next visit event.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextVisitEvent (ElementVector events, int index){
		int i=index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			// Returns the position of the next 2008 event, or the list length when there is none.
			if (number.equals("2008")){
				return i;
			}
			i++;
		}
		return i;
	}
	
	/**
	 * Find the next WHILE statement.
	 * @param events.  The execution that is being looked at.
	 * @param index.  The position whereafter we look for the event.
	 * @return int  The position of the event in the list (relative to index). 
	 */
	public static int findNextWhileStat (ElementVector events, int index){
		Expression expr;
		int i=index;
		while (i<events.getLength()){
			Element event = events.item(i);
			String number = event.getAttribute("number");
			// Only events numbered 2537 are parsed. Parsing every event would cost a SQL parse per
			// trace line.
			if (number.equals("2537")){
				// Get the statement (SQL)
				String SQL = StringUtil.extractSQLStatement (event);
				// Turn the SQL into an expression.
				expr = StringUtil.getSQLExpression (SQL);
				// Statements that getSQLExpression cannot turn into an expression (null) are
				// skipped, and the search moves on.
				if (expr!=null){
					Class exprClass = expr.getClass();
					// The static cache is read once into a local, so the test below compares
					// against one consistent value. If two threads both find it unset, each simply
					// looks the class up and stores the same Class.
					Class whileClassLocal = whileClass;
					if (whileClassLocal==null){
						try {
							whileClassLocal=Class.forName("com.ibm.ivm.tools.sql.While");
						} catch (java.lang.ClassNotFoundException ex) {
							// The checked ClassNotFoundException is rethrown as an unchecked
							// error, so callers of this search need no throws clause. A missing
							// While class fails every search rather than just skipping matches.
							throw new java.lang.NoClassDefFoundError (ex.getMessage());
						}
						whileClass=whileClassLocal;
					}
					// This is an exact class match. An expression whose class merely extends While
					// does not count as a WHILE statement here.
					if (exprClass==whileClassLocal){
						return i;
					}
				}
			}
			i++;
		}
		return i;
	}
	
	/**
	 * A valid execution 
	 * @param events.
	 * @return boolean  A valid trace execution contains an execution event, a Filter evaluation event or a visit event. 
	 */
	public static boolean isValidExec (ElementVector events){
		int exec = findNextExecEvent (events, 0);
		int eval = findNextEvalEvent (events, 0, "Filter");
		int visit = findNextVisitEvent (events, 0);
		// Each search returns the list length when it finds nothing, so any smaller value means
		// that kind of event is present. An empty list is therefore invalid.
		if ((exec<events.getLength())||(eval<events.getLength())||(visit<events.getLength())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Instantiate a Java connection element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the connection element or null (if the wrong sort of trace was input).
	 */
	public static Element nodeTraceToConnection (Element nodeTrace){
		Element connection = null;
		String target, source;
		// These variants read "source+target" from the label attribute instead of the first
		// Insert.
		String label = nodeTrace.getAttribute("label");
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			source = label.substring (0, separator);
			connection = new TXElement ("connection");
			connection.setAttribute("sourceLabel", source);
			connection.setAttribute("targetLabel", target);
		}else{
			return connection;
		}
		return connection;
	}
	
	/**
	 * Instantiate a Java nodeEntrance element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the nodeEntrance element or null (if the wrong sort of trace was input).
	 */
	public static Element nodeTraceToNodeEntrance (Element nodeTrace){
		Element nodeEntrance = null;
		String label, target, nodeId, port;
		label = nodeTrace.getAttribute("label");
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			int dot = target.indexOf (".");
			// The target must contain a dot. For example, "B.in" gives label "B" and port "in".
			nodeId = target.substring (0, dot);
			port = target.substring (dot+1, target.length());
			nodeEntrance = new TXElement ("nodeEntrance");
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", port);
			// Unlike the debug-trace variants, the message is copied from the trace's message
			// attribute.
			nodeEntrance.setAttribute("message", nodeTrace.getAttribute("message"));
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
	
	/**
	 * Instantiate a Java nodeExit element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  Either the nodeExit (failure) element or null (if the wrong sort of trace was input).
	 */
	public static Element nodeTraceToNodeException (Element nodeTrace){
		Element nodeEntrance = null;
		String label, target, nodeId;
		label = nodeTrace.getAttribute("label");
		int separator = label.indexOf("+");
		if (separator!=-1){
			target = label.substring (separator+1, label.length());
			int dot = target.indexOf (".");
			nodeId = target.substring (0, dot);
			nodeEntrance = new TXElement ("nodeExit");
			nodeEntrance.setAttribute("label", nodeId);
			nodeEntrance.setAttribute("port", "failure");
			nodeEntrance.setAttribute("message", nodeTrace.getAttribute("message"));			
		}else{
			return nodeEntrance;
		}
		return nodeEntrance;
	}
	
	/**
	 * Instantiate a Java nodeExit element.
	 * @param nodeTrace Element.  This is used to obtain information about the node via the trace.
	 * @return Element.  The nodeExit element.
	 */
	public static Element nodeTraceToNodeExit (Element nodeTrace){
		Element nodeExit = null;
		String label, nodeId, source;
		source = null;
		label = nodeTrace.getAttribute("label");
		int separator = label.indexOf("+");
		if (separator!=-1){
			source = label.substring (0, separator);
		}else{
			// A label without "+" is used whole as the source, so an element is always returned
			// when the source contains a dot.
			source = label;
		}
		int dot = source.indexOf (".");
		nodeId = source.substring (0, dot);
		String port = source.substring (dot+1, source.length());
		nodeExit = new TXElement ("nodeExit");
		nodeExit.setAttribute("label", nodeId);
		nodeExit.setAttribute("port", port);
		nodeExit.setAttribute("message", nodeTrace.getAttribute("message"));
		return nodeExit;
	}
}
