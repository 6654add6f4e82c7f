package com.ibm.ivm.tools.model;

/**
 * Codes passed to IBaseModel.undoableActionStart; the values are not contiguous, so code must not
 * treat them as array indices.
 */
public interface IUndoableAtomicActions 
{
	  /**
	   * Undoable action description for add entity action.
	   */
	  final public static int UNDOABLEACTION_ADD_ENTITY = 1;

	  /**
	   * Undoable action description for delete entity action.
	   */
	  final public static int UNDOABLEACTION_DELETE_ENTITY = 3;

	  /**
	   * Undoable action description for undelete entity action.
	   */
	  final public static int UNDOABLEACTION_UNDELETE_ENTITY = 4;

	  /**
	   * Undoable action description for replace entity action.
	   */
	  final public static int UNDOABLEACTION_REPLACE_ENTITY = 5;

	  /**
	   * Undoable action description for create reference  action.
	   */
	  final public static int UNDOABLEACTION_CREATE_REFERENCE = 6;

	  /**
	   * Undoable action description for delete reference action.
	   */
	  final public static int UNDOABLEACTION_DELETE_REFERENCE = 7;

	  /**
	   * Undoable action description for add node action.
	   */
	  final public static int UNDOABLEACTION_ADD_NODE = 10;

	  /**
	   * Undoable action description for delete node action.
	   */
	  final public static int UNDOABLEACTION_DELETE_NODE = 12;

	  /**
	   * Undoable action description for replace node action.
	   */
	  final public static int UNDOABLEACTION_REPLACE_NODE = 13;


}
