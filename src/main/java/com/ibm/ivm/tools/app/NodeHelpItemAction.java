/*
 * Menu action that picks which help to show based on what the first selected element is. A
 * reference element is first resolved to the element it refers to. The model then tests the result
 * in order, giving node help, node-type help, or plain element help. The model comes from the
 * tool's default model at construction, and every exception is shown as an error rather than
 * thrown.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * NodeHelpItemAction based on the specified object
 */
public class NodeHelpItemAction extends C3MLMenuAction {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** model which this action is targeted to */
	protected IBaseModel m_model;

	/******************************************************************************************** 
	 * Constructor
 	 * @param tool - com.ibm.ivb.jface.Tool
	******************************************************************************************** */
	public NodeHelpItemAction(com.ibm.ivb.jface.Tool tool) {
		super(tool);
		// Starts disabled, and this class does not override enable.
		setFocusAction(true);
		// Set enable status initially
		this.setEnabled(false);
		// Get model related to tool
		m_model = (IBaseModel) ((AbstractApplicationModel) tool.getDefaultModel()).getModel(tool);

	}

	/******************************************************************************************** 
	 * run()
   @see
   _com.ibm.ivb.jface.Action#run()
	******************************************************************************************** */
	public void run() {
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
		try {
			ITransfer transfer = (ITransfer) getTool();
			com.ibm.ivm.tools.model.ElementVector selection = transfer.getSelection();
			// With an empty selection, nothing is shown.
			if (selection.getLength() > 0) {
				Element firstSelectedItem = selection.item(0);
				C3MLHelpHandler helpHandler = (C3MLHelpHandler) getTool().getApplication().getHelpHandler();
				// Because references are resolved, help describes the element a reference points
				// to rather than the reference element itself.
				Element element = ToolsModelUtil.isReference(firstSelectedItem) ?
					m_model.resolveReference(firstSelectedItem) :
					firstSelectedItem;
				// isNode is tested before isNodeType, so an element that passes both checks gets
				// node help.
				if (m_model.isNode(element))
					helpHandler.displayNodeHelp(element, m_model);
				else if (m_model.isNodeType(element))
					helpHandler.displayNodeTypeHelp(element, m_model);
				else
					helpHandler.displayHelp(element);
			}
		} catch (ToolsModelException tme) {
			// Errors from resolving, testing or displaying are all caught here and shown.
			toolkitApplication.displayError(null, tme);
		} catch (Exception ex) {
			toolkitApplication.displayError(null, ex);
		}
	}
}
