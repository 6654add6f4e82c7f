package com.ibm.ivm.tools.app;

/**
 * An action that changes the model and is kept in the application's undo history
 * (C3MLUndoManager).
 */
public interface IC3MLSignificantAction {

	/**
	 * @return true if the user agrees to undo this action
	 */
	public boolean confirmUndo();

	/**
	 * Does the action; true when it was done.
	 */
	public boolean execute();

	/**
	 * The name shown for this action in the undo history.
	 */
	public String getUndoPresentationName();

	/**
	 * True when unexecute is implemented and can revert what execute did.
	 */
	public boolean isUndoable();

	/**
	 * Reverts the action; true when it was reverted.
	 */
	public boolean unexecute();
}
