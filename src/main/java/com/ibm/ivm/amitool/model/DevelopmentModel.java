/*
 * Supplies the development model. It builds a new empty workspace document from the amt.dtd file,
 * maps entity names to the reference names that point at them, and carries a flag telling whether
 * an element is being added rather than updated. createEmptyWorkspace stores the document's DTD in
 * the inherited m_dtd field before creating nodes from it. The repository mode and type it reports
 * are fixed values, and deploy does nothing.
 */
package com.ibm.ivm.amitool.model;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXDocument;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DevelopmentModel extends BaseModel implements IDevelopmentModel {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final String m_WorkspaceTagName = "Directory";
	protected static final String m_DtdFile = "amt.dtd";

	/**
	 * Defaults to false; in this class it is read and written only through its getter and setter.
	 */
	protected boolean isAddingAndNotUpdating = false;

public DevelopmentModel() {
	super();
}
/**
 * Create an empty workspace.
 */
public TXDocument createEmptyWorkspace() {
	
	// The DTD file name is a relative path, so it is resolved against the current working
	// directory; the document's root element is named XMI.
	TXDocument doc = ToolsModelUtil.createDocument(new File(DevelopmentModel.m_DtdFile), "XMI");
	DTD dtd = doc.getDTD();
	// The nodes below take their defaults and kinds from the model's DTD.
	m_dtd = dtd;

	Node node, xmiNode, headNode, contentNode, childNode, directoryNode;

	// Create nodes
	xmiNode = createNode(dtd, "XMI");		
		((Parent)doc).appendChild(xmiNode);


	headNode = createNode(dtd, "XMI.header");
		xmiNode.appendChild(headNode);


	// The finished tree is XMI with a header child and a content child; content holds one
	// Directory, which holds Services and PolicyCollection.
	contentNode = createNode(dtd, "XMI.content");
		xmiNode.appendChild(contentNode);
		directoryNode = createNode(dtd, DevelopmentModel.m_WorkspaceTagName);
			contentNode.appendChild(directoryNode);

			node = createNode(dtd,"Services");
				directoryNode.appendChild(node);

				// ServicePointCollection and PolicyCollection start with completeSet set to false;
				// the other three collections under Services start with it set to true.
				childNode = createNode(dtd,"ServicePointCollection");
				((Element)childNode).setAttribute("completeSet","false");
					node.appendChild(childNode);
				
				childNode = createNode(dtd,"DistributionListCollection");
					((Element)childNode).setAttribute("completeSet","true");
					node.appendChild(childNode);

				childNode = createNode(dtd,"SubscriberCollection");
				((Element)childNode).setAttribute("completeSet","true");
					node.appendChild(childNode);

				childNode = createNode(dtd,"PublisherCollection");
					((Element)childNode).setAttribute("completeSet","true");
					node.appendChild(childNode);

			node = createNode(dtd,"PolicyCollection");
			((Element)node).setAttribute("completeSet","false");
				directoryNode.appendChild(node);

	return doc;
}
/**
 * Not used in this model.
 */
public void deploy() {
}
/**
 * Names the package handed to the base model for augmentor classes.
 */
protected String getAugmentorsPackage() {
	return "com.ibm.ivm.amitool.augmentors";
}

/**
 * @return boolean
 */
public boolean getIsAddingAndNotUpdating() {
	return isAddingAndNotUpdating;
}
/**
 * Retrieves all the reference names from a given entity tag name
 * @return String[]
 */
public String[] getReferencesFromEntity(String entityName) {
	// Any entity other than ServicePoint yields one reference name. ServicePoint yields its own
	// plus Subscriber_ReceiverRef, Subscriber_SenderRef and Publisher_SenderRef, four in all. A
	// null name throws NullPointerException here.
	if (!entityName.equals("ServicePoint"))
		return new String[] {getReferenceFromEntity(entityName)};
	else {
		String refName = getReferenceFromEntity(entityName);
		String subscriberRecName = "Subscriber_" + "ReceiverRef";
		String subscriberSenName = "Subscriber_" + "SenderRef";
		String publisher = "Publisher_" + "SenderRef";
			return new String[] {refName, subscriberRecName, subscriberSenName, publisher};
	}
}
/**
 *	Repository access mode used by this model.
 */
protected int getRepositoryMode()
	{
	return 0;
}
/**
 *	Repository type used by this model.
 */
protected int getRepositoryType()
	{
	return 1;
	}
/**
 * @param newIsAddingAndNotUpdating boolean
 */
public void setIsAddingAndNotUpdating(boolean newIsAddingAndNotUpdating) {
	// Only stores the flag; nothing else happens when it is set.
	isAddingAndNotUpdating = newIsAddingAndNotUpdating;
}
}
