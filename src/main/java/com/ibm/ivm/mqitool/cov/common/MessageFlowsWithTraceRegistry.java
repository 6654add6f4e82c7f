/*
 * Caches one instrumented copy per message flow, keyed by the originating flow's xmi.uuid.
 * getViaOriginator resolves a node type reference and returns the cached copy if there is one;
 * otherwise it asks MessageFlowTraceInstrumenter to build a copy, adds it to the trace group and
 * stores it. The trace group is created on first use under MessageProcessingNodeTypeCollection and
 * kept in the shared instance. initializeUniqueInstance must supply the Tool before any model
 * access, since getModel dereferences it.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.rts.common.InstrumentedMessageFlow;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Registry of trace-instrumented message flows, keyed by the uuid of the originating flow.
 */
public class MessageFlowsWithTraceRegistry {
	private Tool m_tool;
	/**
	 * Values are InstrumentedMessageFlow objects holding the instrumented copy and the originator
	 * uuid.
	 */
	private Hashtable byOriginator = new Hashtable(); // originator -> instrumented flow
	private static MessageFlowsWithTraceRegistry uniqueInstance = null;
	private Element traceMessageProcessingNodeTypeGroup = null;

private MessageFlowsWithTraceRegistry() {
	super();
}

public static MessageFlowsWithTraceRegistry current() {
	if (uniqueInstance == null) {
		uniqueInstance = new MessageFlowsWithTraceRegistry();
	}
	return uniqueInstance;
}

public void deleteAllFlows() {
	NodeList allFlows = getTraceMessageProcessingNodeTypeGroup().getElementsByTagName("MessageProcessingNodeTypeRef");
	// Walks backwards so entries not yet visited keep their indices if deletion shrinks the live
	// list.
	for (int i = allFlows.getLength() - 1; i >= 0; i--) {
		Element instrumentedNodeTypeRef = (Element) allFlows.item(i);
		String href = instrumentedNodeTypeRef.getAttribute("href");
		int index = href.indexOf("/") + 1;
		href.substring(index, href.length());
		getModel().delete(instrumentedNodeTypeRef);
	}

	// Clearing the group field makes the next getTraceMessageProcessingNodeTypeGroup call create a
	// fresh group.
	byOriginator = new Hashtable();
	traceMessageProcessingNodeTypeGroup = null;
}

public Enumeration elements() {
	return byOriginator.elements();
}

private IBaseModel getModel() {
	AbstractApplicationModel appModel = (AbstractApplicationModel) m_tool.getDefaultModel();
	IBaseModel model = (IBaseModel) (appModel.getModel("Development"));
	return model;
}

public Element getTraceMessageProcessingNodeTypeGroup() {
	if (traceMessageProcessingNodeTypeGroup == null) {
		Element root = getModel().getElementByTagName("MessageProcessingNodeTypeCollection");
		traceMessageProcessingNodeTypeGroup = getModel().create(root, "MessageProcessingNodeTypeGroup");
		traceMessageProcessingNodeTypeGroup.setAttribute("xmi.label", "TraeInstrumented");
	}
	return traceMessageProcessingNodeTypeGroup;
}

public InstrumentedMessageFlow getViaOriginator(String uuid) {
	return (InstrumentedMessageFlow) byOriginator.get(uuid);
}

public InstrumentedMessageFlow getViaOriginator(Element nodeTypeRef) {
// Check if the trace instrumented message flow already exists
// If exists, then just return it
// If not, create it and register it

	InstrumentedMessageFlow iMF;
	Element sourceFlow = getModel().resolveReference(nodeTypeRef);
	String uuid = sourceFlow.getAttribute("xmi.uuid");
	iMF = (InstrumentedMessageFlow) byOriginator.get(uuid);

	// The copy is registered only after instrumentFlow returns; nested sub-flows are instrumented
	// and registered during that call.
	if (iMF == null) {
		Element instrumentedNodeType = MessageFlowTraceInstrumenter.current().instrumentFlow(sourceFlow);
		getModel().add(getTraceMessageProcessingNodeTypeGroup(), instrumentedNodeType);
		iMF = put(uuid, instrumentedNodeType);
	}
	return iMF;
}

public static void initializeUniqueInstance(Tool tool) {
	uniqueInstance = new MessageFlowsWithTraceRegistry();
	uniqueInstance.m_tool = tool;	
}

private InstrumentedMessageFlow put(String uuid, Element node) {
	node.getAttribute("xmi.uuid");

	InstrumentedMessageFlow iMF = new InstrumentedMessageFlow();
	iMF.setFlow(node);
	iMF.setOriginatorUUID(uuid);

	byOriginator.put(uuid, iMF);
	return iMF;
}

/**
 * Forgets the cached copies but leaves the trace group and its contents in the model, unlike
 * deleteAllFlows.
 */
public void resetRegistry() {
	byOriginator = new Hashtable();
}

public void setTraceMessageProcessingNodeTypeGroup(Element newValue) {
	this.traceMessageProcessingNodeTypeGroup = newValue;
}
}
