package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Defines the action associated with the Unlock menu item.
 * It provides a new definition of the <code>execute()</code>
 * method.
 */
public class UnlockAction extends SignificantVersionAction {
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * UnlockAction constructor.
 * 
 * @param tool the associated abstract tool.
 */
public UnlockAction(Tool tool) {
	// "unlock" chooses which menu definitions in the configuration give the node names this action
	// applies to.
	super(tool, "unlock");
}
/**
 * Executes the Unlock action. The method manipulates the cursor
 * to the wait state while processing the request. The main part of
 * the method calls <code>model.unlock</code> on each selected
 * element.
 * 
 * @return <code>true</code> if at least one element was selected and
 * the unlock did not fail, <code>false</code> otherwise.
 */
public boolean execute() {
	boolean result = false;
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	Window frame = app.getFrame();
	
	// Set the cursor to the wait cursor
	try {
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		ITransfer tool = (ITransfer) getTool();
		ElementVector selection = tool.getSelection();
		// Stops at the first element that throws; elements before it stay unlocked, and the ones
		// after it are not attempted.
		for (int i = 0; i < selection.getLength(); i++) {
			Element element = selection.item(i);
			m_model.unlock(element);
		}
		// Only reached when every unlock succeeded, so true means a non-empty selection with no
		// failure; an empty selection gives false.
		result = selection.getLength() > 0;
	} catch (ToolsModelException e) {
		app.displayError(null, e);
	} catch (Exception e) {
		app.displayError(null, e);
	} finally {
		// Set the cursor back no matter what
		frame.setCursor(Cursor.getDefaultCursor());
	}
	return result;
}
}
