package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;

/* Base action bound to a tool that menus and toolbars can
 * enable and disable.
 *
 */
public class C3MLAction extends Action
{

/**
 * C3MLAction constructor comment.
 */
protected C3MLAction()
{
	// Protected, for subclasses that set their tool themselves.
	super();
}

/**
 * Constructor.
 * 
 * Initializes this action.
 */
public C3MLAction(Tool tool)
{
	super();
	setTool(tool);
}
/**
 * disable method comment.
 */
public void disable() 
{
  setEnabled(false);
}

/**
 * enable method comment.
 */
public void enable() 
{
  // The default action is always enabled; subclasses narrow this.
  setEnabled(true);
}
}
