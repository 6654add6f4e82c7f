package com.ibm.ivm.tools.common;

/**
 * A property editor whose changes require other editors of the same property view to be rebuilt.
 */
public interface IPropertyEditorWithDependents {

	/**
	 * @return the fully qualified class names of the property editors to rebuild
	 */
	public java.util.Vector getDependents();
}
