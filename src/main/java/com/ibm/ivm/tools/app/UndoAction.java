package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

/**
 * UndoAction implements an undo function that is able to undo the
 * most recent action performed.
 */
public class UndoAction extends C3MLMenuAction {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * Constructor for UndoAction
 * 
 * @param tool the associated abstract tool.
 */
public UndoAction(Tool tool) {
	super(tool);
	// Starts disabled; only enable() can switch it on, and nothing shown switches it back off.
	setEnabled(false);
}
/**
 * Enables the Undo action. This involves a naive check on
 * whether there is something to undo.
 */
public void enable() {
	// Never disables itself, so it stays enabled after the undo history runs out unless some other
	// code resets it.
	if (ToolkitApplication.getToolkitApplication().
				getUndoManager().canUndo())
		setEnabled(true);
}
/**
 * Executes the Undo by forwarding the request to the
 * application's undo manager.
 */
public void run() {
	Trace.getTraceObject().logNamedEntry(this, "run");
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	Window frame = app.getFrame();
	
	// Set the cursor to the wait cursor
	try {
		// If getFrame returns null, the NullPointerException here escapes before the catch clauses
		// run, and the finally block then throws again.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		app.getUndoManager().undo();
	}
	catch (ToolsModelException e) {
		// Model errors and all other exceptions are handled the same way; the separate clause only
		// matters if the handling ever needs to differ.
		app.displayError(null, e);
	}
	catch (Exception e) {
		app.displayError(null, e);
	}
	finally {
		// Set the cursor back no matter what
		frame.setCursor(Cursor.getDefaultCursor());
		// Inside finally, so the exit log always pairs with the entry log above and the trace
		// indentation stays balanced even if undo fails.
		Trace.getTraceObject().logNamedExit(this, "run");
	}
}
}
