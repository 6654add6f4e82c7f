package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Defines a set of operations associated with actions that perform
 * a version-related operation, such as Unlock.  An XML configuration
 * file is used to determine the action and the element node to which
 * the action applies. This abstract class provides the default <code>
 * enable()</code> method.
 */
public abstract class VersionAction extends C3MLMenuAction {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";	
	// Used to access the model
	protected IBaseModel m_model;
	
	// Used to store the node names defined in the given tool's configuration file
	protected Vector m_NodeNames = new Vector(10);

/**
 * Constructor.
 * 
 * @param tool the associated abstract tool.
 */
protected VersionAction(Tool tool) {
	super(tool);
}
/**
 * Constructor.
 * 
 * @param tool the associated abstract tool.
 * @param definitionName the value of the "name" attribute of
 * the definition in the XML configuration file, such as "unlock".
 */
protected VersionAction(Tool tool, String definitionName) {
	super(tool);
	AbstractApplicationModel model = (AbstractApplicationModel)
		tool.getDefaultModel();
	// Both casts fail with ClassCastException if the tool's model is not of the expected types,
	// which makes the constructor fail.
	m_model = (IBaseModel) model.getModel(tool);
	String appName = tool.getName();
	// Get the definitions of the given action as it 
	// applies to model nodes from the config file
	// Extract the names of the nodes
	// to which the action should apply
	MenusConfiguration menuDefinitionsConfig = MenusConfiguration.getInstance();
	// One definition node per element kind; its "element" attribute is a node name that enable()
	// compares against the selected element's name.
	ElementVector descriptions = menuDefinitionsConfig.getDefinitionNodes(appName, definitionName);
	for (int i = 0; i < descriptions.getLength(); i++) {
		Element description = descriptions.item(i);
		// A definition without an "element" attribute adds an empty string, which no real node
		// name matches.
		m_NodeNames.addElement(description.getAttribute("element"));
	}	
}
/**
 * Sets the action enabled if and only if the currently
 * selected element (assuming it exists) is editable
 * and matches the node names defined by the given action name
 * in the XML configuration file.
 * Subclasses should call <code>super.enable()</code> before 
 * setting the enabled property to <code>true</code>.
 */
public void enable() {
	ElementVector selection = ((ITransfer) getTool()).getSelection();
	
	// Default to enabled off
	setEnabled(false);

	// If the item is valid for the action type, 
	// enable/disable it based on the command type
	if (selection.getLength() > 0) {
		// Only the first selected element is checked, even when several are selected.
		Element element = selection.item(0);
		// Editability and name are tested separately from staleness, so a stale reference is
		// disabled even if it passed this test.
		if (!m_model.isUneditable(element) && m_NodeNames.contains(element.getNodeName()))
			 setEnabled(true);
		// Disable if a reference is stale.  An action on a 
		// model or subsystem may be enabled even if
		// a reference under it is stale.
		if (ToolsModelUtil.isReference(element) &&
			m_model.isReferenceStale(element))
		setEnabled(false);
	}
}
}
