package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IActionCommands;

import java.util.Vector;

/**
 * This is the base class for the client menu.
 */
public abstract class C3MLBaseMenuContribution extends C3MLBaseMenuData implements IMenuContribution, IActionCommands {

  protected Tool m_Tool;
  /**
   * Holds every action added to the menu so that enable and disable can reach them all.
   */
  protected Vector m_Actions = new Vector();

protected C3MLBaseMenuContribution()
{
  super();
}
/**
 * C3MLBaseMenuContribution constructor.
 * @param tool com.ibm.ivb.jface.Tool
 */
public C3MLBaseMenuContribution(Tool tool)
{
  super();
  m_Tool = tool;
}
/**
 * C3MLBaseMenuContribution constructor.
 * @param tool com.ibm.ivb.jface.Tool
 */
public C3MLBaseMenuContribution(Tool tool, String tokenName)
{
  super(tokenName);
  m_Tool = tool;
}

private C3MLBaseMenuContribution(String tokenName)
{
  super(tokenName);
}
/**
 * A method to disable all of the action objects that are stored.
 */
public void disableActions()
{
  // Every stored element must be a C3MLAction, or the cast fails.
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

/**
 * Subclasses build the menu and register its actions in m_Actions.
 */
public abstract void populateMenu();

}
