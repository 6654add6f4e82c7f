/*
 * Produces a trace-instrumented copy of a message flow element. The flow's children are
 * deep-copied into a new node type under the registry's trace group. Every existing connection is
 * split by inserting a CovTrace node, and every out terminal left unconnected (except failure
 * terminals) gets a CovTrace node attached. Non-primitive nodes are then swapped for compound
 * nodes that refer to instrumented copies from MessageFlowsWithTraceRegistry, which calls back
 * into instrumentFlow, so sub-flows are instrumented recursively and cached there. One shared
 * instance holds the Tool used to reach the Development model and the file name written into each
 * trace node.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.rts.common.InstrumentedMessageFlow;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds trace-instrumented copies of message flows by inserting CovTrace nodes.
 */
public class MessageFlowTraceInstrumenter {
	/**
	 * Set only by initializeUniqueInstance; getModel dereferences it, so an instance made by
	 * current() alone fails on its first model access.
	 */
	protected Tool m_tool;
	private static MessageFlowTraceInstrumenter uniqueInstance = null;
	/**
	 * Written as the FileName attribute of every trace node, so setFileName must be called before
	 * instrumentFlow for the value to appear.
	 */
	private String fileName = null;

protected MessageFlowTraceInstrumenter() {
	super();
}

/**
 * The out terminal list is collected before any trace node is added, so the trace nodes' own
 * terminals are never treated as free. Internal connections must be split before the free
 * terminals are computed, because the set of connected terminals comes from that pass.
 */
private Element addDebugNodes(Element sourceFlow) {
// add debug nodes for all connections, then for the out terminals left unconnected

	Vector allOutTerminals = getOutTermList(sourceFlow);
	Vector allConTerm = addInternalDebugNodes(sourceFlow);
	Vector allFree = calcFreeOutTerm(allOutTerminals, allConTerm);
	// The same flow is passed both as the flow to edit and as the original flow.
	addExternDebugNodes(allFree, sourceFlow, sourceFlow);
	return sourceFlow;
}

/**
 * Each free terminal id such as "n2.out" gets a trace node whose TraceNodeID is that id, plus a
 * new Connection from the terminal to the node's in terminal; nodes from the String overload of
 * createDebugNode carry no x or y.
 */
protected void addExternDebugNodes(Vector free, Element msgFlow, Element origMsgFlow) {
// insert the debug nodes
	Element newNode;
	Element newConnection;
	String curTerm;
	for (int i = 0; i < free.size(); i++) {
		curTerm = (String) free.elementAt(i);
		newNode = createDebugNode(msgFlow, curTerm);
		newConnection = getModel().create(msgFlow, "Connection");
		newConnection.setAttribute("target", newNode.getAttribute("xmi.uuid") + ".in");
		newConnection.setAttribute("source", curTerm);
		setConnectAttr(newConnection);
		msgFlow.appendChild(newConnection);
		msgFlow.appendChild(newNode);
	}

}

/**
 * Returns the source terminal of each original connection, with duplicates when one terminal feeds
 * several connections; calcFreeOutTerm only tests membership.
 */
private Vector addInternalDebugNodes(Element sourceFlow) {
// add debug nodes for internal connections

	Vector allConTerm = new ElementVector();	// store the connected out terminals
	Element newNode;
	Element newConnection;
	// getElementsByTagName returns a live list; only the connections there before the loop are
	// split, not the copies it appends.
	NodeList nodeList = sourceFlow.getElementsByTagName("Connection");
	Element curConnection;
	String uuid;
	int numConnections = nodeList.getLength();
	for (int i = 0; i < numConnections; i++) {
		curConnection = (Element) nodeList.item(i);
		newConnection = (Element) curConnection.cloneNode(true);
		// The trace node is built before the connection is rewired, so its TraceNodeID and
		// midpoint use the original source and target, e.g. "n1.out+n2.in"; rewiring first would
		// read the trace node's own uuid as the target.
		newNode = createDebugNode(sourceFlow, curConnection);

		allConTerm.addElement(curConnection.getAttribute("source"));

		uuid = newNode.getAttribute("xmi.uuid");
// the original connection now ends at the debug node
		curConnection.setAttribute("target", (uuid.toString()) + ".in");
// the copied connection starts at the debug node
		newConnection.setAttribute("source", (uuid.toString()) + ".out");

		sourceFlow.appendChild(newConnection);

		sourceFlow.appendChild(newNode);
	}

	return allConTerm;

}

/**
 * Node uuids are taken as the text before the first '.' of each terminal id, so both ids must
 * contain a dot. Example: nodes at (100,40) and (300,120) give (200,80); integer division
 * truncates odd sums.
 */
private Point calcConnectionLocation(Element connection, Element sourceFlow) {
	String firstNode = connection.getAttribute("source");
	int p = firstNode.indexOf(".");
	firstNode = firstNode.substring(0, p);
	Point first = getLocation(firstNode, sourceFlow);

	String secondNode = connection.getAttribute("target");
	p = secondNode.indexOf(".");
	secondNode = secondNode.substring(0, p);
	Point second = getLocation(secondNode, sourceFlow);

	// midpoint between the two connected nodes
	Point location = new Point((first.x + second.x) / 2, (first.y + second.y) / 2);

	return location;
}

/**
 * Keeps each terminal of all that equals no entry of connected and does not end in ".failure".
 * Example: all {"n1.out","n1.failure","n2.out"} with connected {"n1.out"} yields {"n2.out"}. Each
 * terminal is compared linearly against connected.
 */
private Vector calcFreeOutTerm(Vector all, Vector connected) {
	Vector allFree = new ElementVector();
	boolean found;

	for (int i = 0; i < all.size(); i++) {
		found = false;
		for (int j = 0; j < connected.size(); j++) {
			if (found) {
				break;
			} else {
				found = ((String) all.elementAt(i)).equals((String) connected.elementAt(j));
			}
		}

		if (found) {	// this is a connected term
		} else {
// failure terminals are not traced
			String s = all.elementAt(i).toString();
			if (s.endsWith(".failure")) {

				//do nothing    
			} else {
				allFree.addElement(all.elementAt(i));
			}

		}
	}

	return allFree;

}

/**
 * Example: source "n1.out" and target "n2.in" give "n1.out+n2.in", which becomes the trace node's
 * TraceNodeID.
 */
protected String calcIdentifier(Element element) {
	String source = element.getAttribute("source");
	String target = element.getAttribute("target");
// concatenate the source and the target to get the id
	String id = new String(source + "+" + target);
	return id;
}

/**
 * Connections are placed at the midpoint of their endpoints; any other element is placed at an
 * offset from its own x and y.
 */
protected Point calcLocation(Element element, Element sourceFlow) {
	Point location;
	if (getModel().isConnection(element)) {
		location = calcConnectionLocation(element, sourceFlow);
	} else {
		location = calcNodeLocation(element);
	}
	return location;
}

/**
 * Places the trace node 50 units right of and below the element; x and y must hold decimal
 * integers or new Integer throws NumberFormatException. Example: (120,80) gives (170,130).
 */
private Point calcNodeLocation(Element node) {
	Integer x, y;
	Point location;
	x = new Integer(node.getAttribute("x"));
	y = new Integer(node.getAttribute("y"));
	location = new Point(x.intValue() + 50, y.intValue() + 50);
	return location;
}

private Element copyFlow(Element sourceFlow) {
// If original message flow is "aa", save the instrumented flow as "aaWithTrace" under the trace group

	Element parent = MessageFlowsWithTraceRegistry.current().getTraceMessageProcessingNodeTypeGroup();
	Element newNodeType = getModel().create(parent, "MessageProcessingNodeType");

	NodeList allChild = sourceFlow.getChildNodes();
	Element child;
	for (int i = 0; i < allChild.getLength(); i++) {
		// Every child is cast to Element, so the source flow must hold only element children; deep
		// clones mean the later edits touch only the copy.
		child = (Element) allChild.item(i).cloneNode(true);
		newNodeType.appendChild(child);
	}

	UUID uuid = new UUID();
	// One fresh UUID serves as both xmi.uuid and xmi.id, giving the copy an identity separate from
	// the source flow.
	newNodeType.setAttribute("xmi.uuid", uuid.toString());
	newNodeType.setAttribute("xmi.id", uuid.toString());
	newNodeType.setAttribute("xmi.label", sourceFlow.getAttribute("xmi.label") + "WithTrace");
	return newNodeType;
}

/**
 * Used for free terminals: the terminal id becomes the TraceNodeID and no position is set.
 */
protected Element createDebugNode(Element msgFlow, String term) {
	Element newNode = getModel().create(msgFlow, "MessageProcessingNode");
	UUID uuid = new UUID();
	newNode.setAttribute("xmi.uuid", uuid.toString());
	setNodeAttr(newNode, term);
	return newNode;
}

/**
 * Used for connections: the id comes from calcIdentifier and the position from calcLocation, which
 * here is the midpoint of the connection's endpoints.
 */
protected Element createDebugNode(Element msgFlow, Element element) {
	Element newNode = getModel().create(msgFlow, "MessageProcessingNode");
	String id = calcIdentifier(element);

	UUID uuid = new UUID();
	newNode.setAttribute("xmi.uuid", uuid.toString());
	setNodeAttr(newNode, id);

	Point newNodeLocation = calcLocation(element, msgFlow);
	Integer x = new Integer(newNodeLocation.x);
	Integer y = new Integer(newNodeLocation.y);
	newNode.setAttribute("x", x.toString());
	newNode.setAttribute("y", y.toString());

	return newNode;
}

/**
 * Lazily creates the shared instance without a Tool; code that needs the model must have called
 * initializeUniqueInstance first.
 */
public static MessageFlowTraceInstrumenter current() {
	if (uniqueInstance == null) {
		uniqueInstance = new MessageFlowTraceInstrumenter();
	}
	return uniqueInstance;
}

/**
 * Matches the text before the first '.' of outTerm against the xmi.uuid of every node and terminal
 * from getAllNodes; returns the first match, or null if none.
 */
private Element findContainingNode(String outTerm, Element sourceFlow) {
	int p = outTerm.indexOf(".");
	String uuid = outTerm.substring(0, p);

	ElementVector allNodes = getAllNodes(sourceFlow);
	Element curNode;

	for (int i = 0; i < allNodes.getLength(); i++) {
		curNode = allNodes.item(i);
		if (uuid.equals(curNode.getAttribute("xmi.uuid"))) {
			return curNode;
		}
	}

	return null;
}

private Element genCompoundNode(Element oldNode, Element newNodeType) {
// The new node gets a new xmi.uuid, the old label with "WithTrace" appended and the old x, y values,
// plus a MessageProcessingNodeTypeRef child which refers to the instrumented MF.

// Create the instrumentedNodeTypeRef            
	Element newRef = getModel().createReference(newNodeType);

// Create the instrumentedNode    
	Element instNode = getModel().create(newNodeType, "MessageProcessingNode");
	UUID uuid = new UUID();

	// A fresh uuid means connections to the old node must be retargeted, which instrumentFlow does
	// through replaceConnection before swapping the nodes.
	instNode.setAttribute("xmi.uuid", uuid.toString());
	instNode.setAttribute("xmi.label", oldNode.getAttribute("xmi.label") + "WithTrace");
	instNode.setAttribute("x", oldNode.getAttribute("x"));
	instNode.setAttribute("y", oldNode.getAttribute("y"));
	instNode.appendChild(newRef);

	return instNode;
}

/**
 * Collects descendants at any depth in a fixed order: processing nodes, then out terminals, then
 * in terminals; lookups by uuid return the first match in that order.
 */
private ElementVector getAllNodes(Element sourceFlow) {
	ElementVector result = new ElementVector();

	NodeList nodes1 = sourceFlow.getElementsByTagName("MessageProcessingNode");
	for (int i = 0; i < nodes1.getLength(); i++) {
		result.addElement(nodes1.item(i));
	}

	NodeList nodes2 = sourceFlow.getElementsByTagName("OutTerminal");
	for (int i = 0; i < nodes2.getLength(); i++) {
		result.addElement(nodes2.item(i));
	}

	NodeList nodes3 = sourceFlow.getElementsByTagName("InTerminal");
	for (int i = 0; i < nodes3.getLength(); i++) {
		result.addElement(nodes3.item(i));
	}

	return result;
}

/**
 * Picks the type reference matching the element's tag; returns null for any other tag, or when no
 * such child exists, since item(0) of an empty list is null.
 */
private Element getContainedRef(Element element) {
	String elementType = element.getTagName();
	Node ref = null;
	if (elementType.equals("MessageProcessingNode")) {
		ref = element.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
	} else if (elementType.equals("OutTerminal")) {
		ref = element.getElementsByTagName("OutTerminalTypeRef").item(0);
	} else if (elementType.equals("InTerminal")) {
		ref = element.getElementsByTagName("InTerminalTypeRef").item(0);
	} else if (elementType.equals("Connection")) {
		ref = element.getElementsByTagName("ConnectionTypeRef").item(0);
	}
	return (Element) ref;
}

/**
 * The loop increments i once more after the match, so i - 1 indexes the matching node. The raw x
 * and y are returned, unlike calcNodeLocation, which adds an offset.
 */
private Point getLocation(String nodeName, Element sourceFlow) {
	boolean found = false;
	Element curNode;

	ElementVector nodeList = getAllNodes(sourceFlow);
	int i;
	for (i = 0; i < nodeList.getLength() && !found; i++) {
		curNode = nodeList.item(i);
		if (nodeName.equals(curNode.getAttribute("xmi.uuid"))) {
			found = true;
		}
	}
	// the matching node, or the last one if none matched
	curNode = nodeList.item(i - 1);

	Integer valX = new Integer(curNode.getAttribute("x"));
	Integer valY = new Integer(curNode.getAttribute("y"));

// create locaton
	Point location = new Point(valX.intValue(), valY.intValue());

	return location;
}

protected IBaseModel getModel() {
	AbstractApplicationModel appModel = (AbstractApplicationModel) m_tool.getDefaultModel();
	IBaseModel model = (IBaseModel) (appModel.getModel("Development"));
	return model;
}

/**
 * Splits "nodeUuid.termLabel" at the first '.', finds the processing node by uuid with the same i
 * - 1 step as getLocation, resolves its type reference and returns the OutTerminal of that type
 * whose xmi.label matches, or the last one if none does. Returns null when the type ref is not a
 * reference.
 */
private Element getOutTerminal(String connectName, Element msgFlow) {
	int i = 0;
	int index = 0;
	int p = 0;
	boolean found = false;
	Element curNode, ref, curRef, curTerm;
	curTerm = null;

	p = connectName.indexOf(".");
	String termName = connectName.substring(p + 1, connectName.length());
	String nodeName = connectName.substring(0, p);

	NodeList nodeList = msgFlow.getElementsByTagName("MessageProcessingNode");

	for (i = 0; i < nodeList.getLength() && !found; i++) {
		curNode = (Element) nodeList.item(i);
		if (nodeName.equals(curNode.getAttribute("xmi.uuid"))) {
			found = true;
		}
	}
	curNode = (Element) nodeList.item(i - 1);

	NodeList allRef = curNode.getElementsByTagName("MessageProcessingNodeTypeRef");
	curRef = (Element) allRef.item(0);

	if (ToolsModelUtil.isReference(curRef)) {
		ref = getModel().resolveReference(curRef);
	} else {
		return curTerm;
	}

	NodeList outTerminals = ref.getElementsByTagName("OutTerminal");
	found = false;
	while (index < outTerminals.getLength() && !found) {
		curTerm = (Element) outTerminals.item(index);
		if (termName.equals(curTerm.getAttribute("xmi.label"))) {
			found = true;
		}
		index++;
	}

	curTerm = (Element) outTerminals.item(index - 1);

	return curTerm;
}

/**
 * Lists the out terminals declared by the resolved type of every node and terminal; elements whose
 * type ref is not a reference are skipped.
 */
private Vector getOutTermList(Element sourceFlow) {
	ElementVector allNodes = getAllNodes(sourceFlow);
	Element curNode, ref, curRef, terminal;
	Vector allOutTerminals = new Vector();
	String terminalID;

	for (int j = 0; j < allNodes.getLength(); j++) {
		curNode = allNodes.item(j);

		curRef = getContainedRef(curNode);

		if (ToolsModelUtil.isReference(curRef)) {
			ref = getModel().resolveReference(curRef);
		} else {
			continue;
		}

		// terminal ids have the form "<node uuid>.<terminal label>"
		NodeList outTerminals = ref.getElementsByTagName("OutTerminal");
		for (int index = 0; index < outTerminals.getLength(); index++) {
			terminal = (Element) outTerminals.item(index);
			// Example: node uuid "n1" with terminal label "out" gives "n1.out", the form compared
			// with Connection source attributes in calcFreeOutTerm.
			terminalID = curNode.getAttribute("xmi.uuid") + "." + terminal.getAttribute("xmi.label");
			allOutTerminals.addElement(terminalID);
		}
	}
	return allOutTerminals;

}

/**
 * Replaces any existing instance, so a fileName set earlier is lost and must be set again.
 */
public static void initializeUniqueInstance(Tool tool) {
	uniqueInstance = new MessageFlowTraceInstrumenter();
	uniqueInstance.m_tool = tool;
}

/**
 * Trace nodes are added before nested nodes are replaced, so the split connections already exist
 * when replaceConnection retargets them to a compound node's uuid. getViaOriginator instruments a
 * sub-flow only when no copy for its uuid is registered, so each sub-flow type is instrumented
 * once and then reused.
 */
public Element instrumentFlow(Element sourceFlow) {
	Element instrumentedNodeType;
	Element instNode;
	Element nodeType, nodeTypeRef;
	// Copy the flow into the trace group
	Element newNodeType = copyFlow(sourceFlow);
	// Add debug nodes to this new message flow; each carries a "TraceNodeID" attribute
	addDebugNodes(newNodeType);
	// For each node of the new flow whose type is not primitive,
	// get the instrumented flow via MessageFlowsWithTraceRegistry.current().getViaOriginator
	// and replace the node with a compound node referring to that instrumented flow
	NodeList nodeList = newNodeType.getElementsByTagName("MessageProcessingNode");
	for (int i = 0; i < nodeList.getLength(); i++) {
		Element node = (Element) nodeList.item(i);
		nodeTypeRef = (Element) node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
		nodeType = getModel().resolveReference(nodeTypeRef);
		// Only types whose isPrimitive attribute is exactly "false" are replaced; all other nodes
		// are left as they are.
		if (nodeType.getAttribute("isPrimitive").equals("false")) {
			InstrumentedMessageFlow iMF = MessageFlowsWithTraceRegistry.current().getViaOriginator(nodeTypeRef);
			instrumentedNodeType = iMF.getFlow();
			instNode = genCompoundNode(node, instrumentedNodeType);
			// Connections are retargeted before the swap so that none still names the removed
			// node's uuid.
			replaceConnection(node.getAttribute("xmi.uuid"), instNode.getAttribute("xmi.uuid"), newNodeType);
			newNodeType.replaceChild(instNode, node);
		}
	}
	return newNodeType;
}

/**
 * Splits at the last '.', so the suffix keeps its dot. Example: with origUuid "a1" and instUuid
 * "b2", source "a1.out" becomes "b2.out"; "a10.out" is not matched, because the whole prefix must
 * equal origUuid.
 */
private void replaceConnection(String origUuid, String instUuid, Element msgFlow) {
	NodeList allConnections = msgFlow.getElementsByTagName("Connection");
	for (int i = 0; i < allConnections.getLength(); i++) {
		Element connection = (Element) allConnections.item(i);
		String source = connection.getAttribute("source");
		int p = source.lastIndexOf(".");
		String pref = source.substring(0, p);
		String post = source.substring(p, source.length());
		if (pref.equals(origUuid)) {
			connection.setAttribute("source", instUuid + post);
		}
		String target = connection.getAttribute("target");
		p = target.lastIndexOf(".");
		pref = target.substring(0, p);
		post = target.substring(p, target.length());
		if (pref.equals(origUuid)) {
			connection.setAttribute("target", instUuid + post);
		}
	}

}

/**
 * Adds the fixed ConnectionTypeRef child that new connections from addExternDebugNodes need; split
 * connections in addInternalDebugNodes keep the children cloned from their original.
 */
protected void setConnectAttr(Element connection) {
	// The attribute of connection is fixed
	connection.setAttribute("icon", "images/Connection.gif");
	connection.setAttribute("xmi.label", "ConnectionType");
// Create a series of child nodes
	Element newConRef = getModel().create(connection, "ConnectionTypeRef");
	newConRef.setAttribute("xmi.label", "ConnectionType");
	newConRef.setAttribute("type", "ConnectionType");
	newConRef.setAttribute("icon", "images/ConnectionType.gif");
	newConRef.setAttribute("refType", "ConnectionType");
	newConRef.setAttribute("xml:link", "simple");
	newConRef.setAttribute("href", "ConnectionType/ConnectionType");
	newConRef.setAttribute("title", "ConnectionType");

	connection.appendChild(newConRef);
}

public void setFileName(String newValue) {
	fileName = newValue;
}

/**
 * Marks the node as a CovTrace type and adds a "basic" attribute group with two mandatory string
 * attributes: TraceNodeID set to id, and FileName set to the current fileName.
 */
protected void setNodeAttr(Element node, String id) {
	// The attribute of node is fixed
	node.setAttribute("xmi.label", "CovTrace");
// Create a series of child nodes
	Element newRef = getModel().create(node, "MessageProcessingNodeTypeRef");
	newRef.setAttribute("xmi.label", "MessageProcessingNodeType");
	newRef.setAttribute("type", "MessageProcessingNodeType");
	newRef.setAttribute("icon", "images/CovTrace.gif");
	newRef.setAttribute("refType", "MessageProcessingNodeType");
	newRef.setAttribute("xml:link", "simple");
	newRef.setAttribute("title", "CovTrace");
	newRef.setAttribute("href", "MessageProcessingNodeType/CovTrace");

	node.appendChild(newRef);

// Create the extra attributes of this node
	Element groupAttr = getModel().create(node, "AttributeGroup");
	groupAttr.setAttribute("xmi.label", "basic");
	Element newAttr = getModel().create(node, "Attribute");
	newAttr.setAttribute("type", "String");
	newAttr.setAttribute("xmi.label", "TraceNodeID");
	newAttr.setAttribute("valueMandatory", "true");
	newAttr.setAttribute("value", id);
	groupAttr.appendChild(newAttr);

	newAttr = getModel().create(node, "Attribute");
	newAttr.setAttribute("type", "String");
	newAttr.setAttribute("xmi.label", "FileName");
	newAttr.setAttribute("valueMandatory", "true");
	newAttr.setAttribute("value", fileName);
	groupAttr.appendChild(newAttr);

	node.appendChild(groupAttr);

}
}
