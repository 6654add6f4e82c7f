package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarContribution;
import com.ibm.ivm.tools.common.IActionCommands;

import java.util.Vector;

/**
 * This is the base class for the client toolbar.
 */
public abstract class C3MLBaseToolbarContribution extends ToolBarContribution implements IMenuContribution, IActionCommands {

	protected Tool m_Tool;
	/**
	 * Holds the toolbar's actions; every one must be a C3MLAction for the loops below.
	 */
	protected Vector m_Actions = new Vector();

protected C3MLBaseToolbarContribution()
{
  super();
}
/**
 * C3MLBaseToolbarContribution constructor.
 * @param tool com.ibm.ivb.jface.Tool
 */
public C3MLBaseToolbarContribution(Tool tool)
{
  // The toolbar base class is given the tool as well as this field.
  super(tool);
  m_Tool = tool;
}
/**
 * A method to disable all of the action objects that are stored.
 */
public void disableActions()
{
  for (int i=0; i < m_Actions.size(); i++)
  {
  	((C3MLAction)m_Actions.elementAt(i)).disable();
  }
}
/**
 * A method to enable all of the action objects that are stored.
 */
public void enableActions()
{
  for (int i=0; i < m_Actions.size(); i++)
  {
  	((C3MLAction)m_Actions.elementAt(i)).enable();
  }
}
public abstract void populateMenu();
}
