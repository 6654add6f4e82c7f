package com.ibm.ivm.mqitool.cov.util;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Static helpers for reading message flow XML: connections, terminals and contained nodes.
 */
public class MessageFlowUtil {
	
	/**
	 * Get the input conections for the node named target.
	 * @param msgFlow the MessageFlow element
	 * @param target the name of the target node
	 * @return Vector of the Elements which point to this target
	 */
	public static ElementVector getInConnections(Element msgFlow, String target)
	{
		ElementVector in = new ElementVector();
		NodeList connections = msgFlow.getElementsByTagName("Connection");
		for ( int i = 0 ; i < connections.getLength() ; i++) {
			Element connect = (Element) connections.item(i);
			// This is a prefix match, so connections whose target starts with target, for example
			// "uuid.label" ids for every terminal of a node, are all returned.
			if ( connect.getAttribute("target").startsWith(target) ) in.addElement(connect);
		} 
		return in;
	}

	/**
	 * Get all the input ports of the named node
	 * @param node the node we are interested in
	 * @return List of the ids ("uuid.label") of the node's InTerminals
	 */
	public static Vector getInPorts(Element node, IBaseModel model)
	{
		// Despite the name, this collects InTerminal ids.
		Vector allOutTerminals = new Vector();
		// Expects a MessageProcessingNodeTypeRef child; the node type it resolves to defines the
		// terminals.
		Element curRef = (Element) node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
		Element nodeType = model.resolveReference(curRef);
		NodeList outTerminals   = nodeType.getElementsByTagName("InTerminal");
		for (int index= 0; index < outTerminals.getLength(); index++) {
			Element terminal = (Element) outTerminals.item(index);
			// The id is "uuid.label", for example "abc.in" for uuid "abc" and label "in", the form
			// used by connection source and target.
			String terminalID = node.getAttribute("xmi.uuid") + "." + terminal.getAttribute("xmi.label");
			allOutTerminals.addElement(terminalID);
		}
		return allOutTerminals;
	}

	/**
	 * Get the output conections for the node named source.
	 * @param msgFlow the MessageFlow element
	 * @param source the name of the source node
	 * @return Vector of the Elements which point from this source
	 */
	public static ElementVector getOutConnections(Element msgFlow, String source)
	{
		ElementVector out = new ElementVector();
		NodeList connections = msgFlow.getElementsByTagName("Connection");
		for ( int i = 0 ; i < connections.getLength() ; i++) {
			Element connect = (Element) connections.item(i);
			// A prefix match, like getInConnections, so every connection from any terminal of
			// source is returned.
			if ( connect.getAttribute("source").startsWith(source) ) out.addElement(connect);
		} 
		return out;
	}

	/**
	 * Get all the output ports of the named node
	 * @param node the node we are interested in
	 * @return List of the ids ("uuid.label") of the node's OutTerminals
	 */
	public static Vector getOutPorts(Element node, IBaseModel model)
	{
		Vector allOutTerminals = new Vector();
		Element curRef = (Element) node.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);
		Element nodeType = model.resolveReference(curRef);
		NodeList outTerminals   = nodeType.getElementsByTagName("OutTerminal");
		for (int index = 0; index < outTerminals.getLength(); index++) {
			Element terminal = (Element) outTerminals.item(index);
			String terminalID = node.getAttribute("xmi.uuid") + "." + terminal.getAttribute("xmi.label");
			allOutTerminals.addElement(terminalID);
		}
		return allOutTerminals;
	}

	/**
	 * Returns the first MessageProcessingNode under msgFlow whose xmi.uuid is equal to uuid, or
	 * null if none.
	 */
	public static Element getContainedNode(Element msgFlow, String uuid)
	{
		NodeList nodes = msgFlow.getElementsByTagName("MessageProcessingNode");
		for ( int i = 0 ; i < nodes.getLength() ; i++) {
			Element node = (Element) nodes.item(i);
			if ( node.getAttribute("xmi.uuid").equals(uuid) ) return node;
		} 
		return null;
	}
	/**
	 * InTerminals are searched before OutTerminals, so when both carry the label the InTerminal is
	 * returned; null if neither does.
	 */
	public static Element findTerminal(Element nodeType, String termName)
	{
		NodeList terms = nodeType.getElementsByTagName("InTerminal");
		for ( int i = 0 ; i < terms.getLength() ; i++ ) {
			Element term = (Element) terms.item(i);
			if  ( term.getAttribute("xmi.label").equals(termName) ) {
				return term;
			}
		}
		terms = nodeType.getElementsByTagName("OutTerminal");
		for ( int i = 0 ; i < terms.getLength() ; i++ ) {
			Element term = (Element) terms.item(i);
			if  ( term.getAttribute("xmi.label").equals(termName) ) {
			 	return term;
			}
		}
		return null;
	}	

}
