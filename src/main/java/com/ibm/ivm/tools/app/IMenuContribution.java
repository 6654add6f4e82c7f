package com.ibm.ivm.tools.app;

/** This interface is implemented by a tool that can contribute to the c3ml application menus.
  * For each method, the menu where the contribution takes place is defined by the application,
  * depending on the name path of the menu.
  */
public interface IMenuContribution
{
/** Populate the application menu bar with items and actions.
  */
	public void populateMenu();
	
/** Enable the contributed actions.
  */
	public void enableActions();
	
/** Disable the contributed actions.
  */
	public void disableActions();
}
