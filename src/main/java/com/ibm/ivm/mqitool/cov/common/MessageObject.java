/*
 * Builds a tree of MessageField objects from a message type definition in the Development model
 * and fills it with values from an XML message. The constructor creates a root field for the
 * message type and adds one child per MRTypeMember of its compound, recursing through
 * addChildField into nested compounds. updateValues strips the outermost tag and hands the rest to
 * the first stored field.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageObject {
	//
	// name of the message object
	//
	private String name;
	
	
	//
	// vector of MessageField
	// 
	private Vector fields = new Vector();
	
public MessageObject() {
	super();
}

/**
 * The message type must carry an MRCompoundRef child that resolves in the Development model.
 */
public MessageObject(Tool tool, Element messageType) {
	
	AbstractApplicationModel appModel = (AbstractApplicationModel) tool.getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel("Development");	
	
	MessageField msg = new MessageField(messageType.getAttribute("xmi.label"), true);
	
	Element compRef = (Element) messageType.getElementsByTagName("MRCompoundRef").item(0);
	Element comp = model.resolveReference(compRef);
	NodeList types = comp.getElementsByTagName("MRTypeMember");
	for (int i = 0; i < types.getLength(); i++) {
		addChildField(tool, msg, (Element) types.item(i));
	}
	
	addField(msg);

}

/**
 * Members whose element has an MRSimpleRef become leaf fields; the others get the true flag and
 * have their compound's members added beneath them, to any depth.
 */
private void addChildField(Tool tool, MessageField field, Element type) {

	AbstractApplicationModel appModel = (AbstractApplicationModel) tool.getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel("Development");	
	
	
	MessageField child = null;
	Element elmRef = (Element) type.getElementsByTagName("MRElementRef").item(0);
	Element elm = model.resolveReference(elmRef);
	
	NodeList simples = elm.getElementsByTagName("MRSimpleRef");
	

	// elements without a simple type are compounds and get their members added recursively
	if (simples.getLength() > 0) {
		child = new MessageField(elm.getAttribute("xmi.label"));
	} else {
		child = new MessageField(elm.getAttribute("xmi.label"), true);
		
		// The compound ref is searched in the resolved element.
		Element compRef = (Element) elm.getElementsByTagName("MRCompoundRef").item(0);
		Element comp = model.resolveReference(compRef);
		NodeList types = comp.getElementsByTagName("MRTypeMember");
		for (int i = 0; i < types.getLength(); i++) {
			addChildField(tool, child, (Element) types.item(i));
		}
	}
	

	field.addChildField(child);
	
}

public void addField(MessageField field) {
	fields.addElement(field);
}

/**
 * Example: "<Msg><a>1</a></Msg>" yields "<a>1</a>", which is passed to the first field only; the
 * message must contain '<' and '>', and at least one field must have been added.
 */
public void updateValues(String XMLMessage) {
	
	new String();
	
	int tokenStart = XMLMessage.indexOf("<") + 1;
	int tokenEnd = XMLMessage.indexOf(">");
	
	XMLMessage.substring(tokenStart,tokenEnd);
	
	int endMsgToken = XMLMessage.lastIndexOf("<");
	
	// content between the outermost start and end tags
	String str = XMLMessage.substring(tokenEnd + 1, endMsgToken);

	((MessageField) fields.elementAt(0)).updateChildFieldsValue(str);
	
	
}
}
