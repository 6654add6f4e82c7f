/*
 * Defines integer codes that name the kinds of user action that can be undone, so callers can tag
 * and compare actions by number.
 */
package com.ibm.ivm.tools.common;

public interface IUndoableActions
{
	//Identifiers of the undoable user actions
	public static final int UNDOABLE_USER_ACTION_ADD = 0;
	public static final int UNDOABLE_USER_ACTION_CREATE = 2;
	public static final int UNDOABLE_USER_ACTION_CUT = 3;
	public static final int UNDOABLE_USER_ACTION_DELETE = 4;
	public static final int UNDOABLE_USER_ACTION_DUPLICATE = 5;
	public static final int UNDOABLE_USER_ACTION_PASTE = 6;
	public static final int UNDOABLE_USER_ACTION_REDO = 7;
	public static final int UNDOABLE_USER_ACTION_REMOVE = 8;
	/**
	 * The codes are not contiguous, so a new action needs a value not already used here.
	 */
	public static final int UNDOABLE_USER_ACTION_UPDATE = 10;
}
