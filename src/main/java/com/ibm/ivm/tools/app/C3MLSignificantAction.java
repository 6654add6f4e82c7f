package com.ibm.ivm.tools.app;

import java.awt.Cursor;
import java.awt.Frame;

/**
 * Base class for all the bit-sig actions that can be executed in the C3ML
 * editor. There are several general methods that will be executed for
 * all BIT-Sig actions.These include:
 * <ul>
 * <li><code>confirmUndo()</code>
 * <li><code>execute()</code>
 * <li><code>getUndoPresentationName()</code>
 * <li><code>isUndoable()</code>
 * <li><code>unexecute()</code>
 * </ul>
 */
public abstract class C3MLSignificantAction implements IC3MLSignificantAction {

	/**
	 * The copyright and license statement.
	 */
	private final static String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns <code>true</code> if the action is to be considered confirmed.
	 * This method answers <code>true</code> always.
	 * @return <code>true</code>
	 */
	public boolean confirmUndo() {
		// Returning true means the undo manager never asks for confirmation before undoing this
		// action.
		return true;
	}

	/**
	 * Executes this action.
	 * @return a <code>boolean</code> indicating success or failure of the method.
	 */
	public abstract boolean execute();

	/**
	 * Returns the name of this action, as it should be presented to the user.
	 * This method returns the default name taken from the
	 * <code>C3MLUndoManager</code> class.
	 * @return a <code>String</code> indicating the action name.
	 */
	public String getUndoPresentationName() {
		return C3MLUndoManager.getDefaultUndoPresentationName();
	}

	/**
	 * Returns <code>true</code> if it is possible to undo this action.
	 * This method answers <code>false</code> always.
	 * @return <code>false</code>
	 */
	public boolean isUndoable() {
		return false;
	}

	/**
	 * Shows the wait cursor while this action is running and invokes execute,
	 * then hands the result to the undo manager.
	 * Restores the default cursor when this action returns, unless the wait
	 * cursor was already showing.
	 * @return the result of execute.
	 */
	public boolean run() {
		// Fails if the toolkit application has no frame yet, because run needs it for the cursor.
		Frame frame = ToolkitApplication.getToolkitApplication().getFrame();
		// If a wait cursor is already showing, an outer action owns it; this run leaves it alone
		// so that nesting does not restore the default cursor too early.
		boolean cleanUp = frame.getCursor().getType() != Cursor.WAIT_CURSOR;
		boolean answer = false;
		try {
			Trace.getTraceObject().logNamedEntry(this, "run");
			if(cleanUp) frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			answer = execute();
			// completeAction is skipped if execute throws, but the finally block still restores
			// the cursor and logs the exit.
			ToolkitApplication.getToolkitApplication().getUndoManager().completeAction(answer,this);
		} finally  {
			if(cleanUp) frame.setCursor(Cursor.getDefaultCursor());
			Trace.getTraceObject().logNamedExit(this, "run");
		}
		return answer;
	}

	/**
	 * Attempts to unexecute this action.
	 * This method answers <code>false</code> always.
	 * @return <code>true</code> if it is possible to unexecute this action.
	 */
	public boolean unexecute() {
		return false;
	}
}
