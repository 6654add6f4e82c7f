package com.ibm.ivm.tools.app;

/**
 * A menu or toolbar action that its menu data enables and disables with the tool's focus.
 */
public interface IC3MLMenuAction {

	/**
	 * The interface defines two calls and no status, so callers cannot read back whether the
	 * action is enabled.
	 */
	public void enable();

	public void disable();
}
