package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.AddNodePage;
import com.ibm.ivm.tools.app.DefaultListListener;
import com.ibm.ivm.tools.app.SGAddAction;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

import org.w3c.dom.Element;

/**
 * Wizard page listing the message resources that can still be referenced from the parent.
 */
public class MRAddNodePage extends AddNodePage {


    public MRAddNodePage(SmartGuide parent, Tool tool, IBaseModel model,
			Element nodeParent, Element helpElement) {
	super(parent, tool, model, nodeParent, helpElement);
    }

    protected void buildPage(String helpElementName) {

	m_tool.getApplication();
	DefaultListModel listModel = new DefaultListModel();
	Element parent = m_parent;

	// If parent is a reference, we want to reload data, so must check
	// to make sure reference isn't stale.
	if (ToolsModelUtil.isReference(parent) && !m_model.isReferenceStale(parent))
	    parent = m_model.resolveReference(parent);

	String parentName = parent.getNodeName();
	String collPath;
	// For a project, the path gains the project's uuid, e.g. "lib" and "u1" give "lib/u1".
	if (parentName.equals("MRProject")) {
	    // If this is a project, referenced elements will be children
	    // of the project's resource definition document, not of the
	    // MRProject element.
	    collPath = new StringBuffer(String.valueOf(parent.getAttribute("collectionPath"))).
		append("/").append(parent.getAttribute("xmi.uuid")).toString();
	}
	else {
	    collPath = parent.getAttribute("collectionPath");
	}
	String path;
	// With no collection path, the element name alone is the lookup path.
	if (collPath == null || collPath.equals(""))
	    path = helpElementName;
	else 
	    path = new StringBuffer(String.valueOf(collPath)).append("/").
		append(helpElementName).toString();

	String tagToCreate = m_model.getReferenceFromEntity(helpElementName);


	// Sort list here.
	Vector available =
	    MRModelUtil.sortResourcePropertiesList(helpElementName,
				    m_model.getDocumentProperties(path,
						  helpElementName,
						  true));
	

	// Make sure dup check is performed against the current parent
	Enumeration enumeration = available.elements();
	while (enumeration.hasMoreElements()) {
	    MRMResourceProperties item = (MRMResourceProperties)enumeration.nextElement();
	    Element tmp = m_model.createReference(item, tagToCreate);
	    if (!m_model.isDuplicate(m_parent, tmp))
		listModel.addElement(item);
	}
	
	m_refList = new JList(listModel);
	
	JScrollPane refListWindow = new JScrollPane(m_refList);
	m_refList.setCellRenderer(new MRNodeListCellRenderer(m_model));
	m_refList.addListSelectionListener(new DefaultListListener(this,
								   m_refList));
	refListWindow.setBorder(new BevelBorder(BevelBorder.LOWERED));

	// If parent is an MRElement, only 1 child element is possible, so 
	// make this a single selection list.
	if (parentName.equals("MRElement") && helpElementName.equals("MRLength")) {
	    m_refList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	else {
	    m_refList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	
	
	int yPos = 1;
	addToCell(refListWindow, 1, yPos++, 0, 1, 1, 1);
	
	// User must select at least one element
	setPageComplete(false);
    }

    /**
     * Adds references to the selected resources to the parent.
     */
     protected boolean done() {

	Object[] childrenInfo = m_refList.getSelectedValues();
	int numElements = childrenInfo.length;
	if (numElements < 1)
	    return true;

	ElementVector m_childrenList = new ElementVector(numElements);
	String tagToCreate = m_model.getReferenceFromEntity(m_helpElementName);
	for (int i = 0; i < numElements; i++) {
	    Element element = m_model.createReference((MRMResourceProperties)childrenInfo[i],
						      tagToCreate);
	    // Each new reference is added as a deep copy.
	    m_childrenList.append((Element)element.cloneNode(true));
	}
	SGAddAction operation = getSGAddAction(m_SmartGuide, 
						      m_model,
						      m_parent, 
						      m_associationTagName,
						      m_childrenList);
	return operation.run();
    }

    protected SGAddAction getSGAddAction(SmartGuide smartGuide, 
					 IBaseModel model, 
					 Element parent,
					 String tagToCreate,
					 ElementVector childrenToCreate) {
	// The tag name argument is not passed on; the MR action gets the ready-made child elements
	// instead.
	return new MRSGAddAction(smartGuide, model, parent, childrenToCreate);
    }
}
