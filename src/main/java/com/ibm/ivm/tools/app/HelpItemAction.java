/*
 * Menu action that shows help for the first element selected in its tool. The tool must implement
 * ITransfer to supply the selection, and the application's help handler must be a C3MLHelpHandler.
 * If either cast fails, the generic exception branch catches it and shows it as an error.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;

/**
 * HelpItemAction based on the specified object
 */
public class HelpItemAction extends C3MLMenuAction {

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
	public HelpItemAction(com.ibm.ivb.jface.Tool tool) {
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
			// With an empty selection, no help is shown and no error is raised.
			if (selection.getLength() > 0) {
				Element firstSelectedItem = selection.item(0);
				C3MLHelpHandler helpHandler = (C3MLHelpHandler) getTool().getApplication().getHelpHandler();
				// The element is passed as it is, without resolving references as
				// NodeHelpItemAction does.
				helpHandler.displayHelp(firstSelectedItem);
			}
		} catch (ToolsModelException tme) {
			// Model exceptions and all other exceptions are both reported through the
			// application's error display, so run never lets them escape.
			toolkitApplication.displayError(null, tme);
		} catch (Exception ex) {
			toolkitApplication.displayError(null, ex);
		}
	}
}
