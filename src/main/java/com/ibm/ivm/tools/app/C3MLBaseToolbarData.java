/*
 * Base for toolbar data that is itself a Vector of button descriptions, filled by the subclass's
 * populateMenu. disableActions and enableActions visit every element, unwrap its action through
 * getAction and switch it only when it implements IC3MLMenuAction. Buttons whose action is of
 * another kind are left alone.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IActionCommands;

import java.util.Vector;

public abstract class C3MLBaseToolbarData extends Vector implements IActionCommands
{

    private static final String copyright = 
       "Licensed Material - Property of Example Vendor " +
       "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63" +
       " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
       "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
       " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
    public C3MLBaseToolbarData(Tool tool)
    {
    	m_Tool = tool;
    }

    protected C3MLBaseToolbarData()
    {
    }

    /**  
     * 	Tool owning this toolbar data.
     */
    protected Tool m_Tool;
    
	public void disableActions()
	{
		for(int i=0; i<this.size(); i++)
		{
			IC3MLMenuAction action = this.getAction(i);
			if(action!=null)
				action.disable();
		}
	}
	
	public void enableActions()
	{
		for(int i=0; i<this.size(); i++)
		{
			IC3MLMenuAction action = this.getAction(i);
			if(action!=null)
				action.enable();
		}
	}
	
	/**
	 * Adds the buttons of this toolbar.
	 */
	public abstract void populateMenu();

	private IC3MLMenuAction getAction(int index)
	{
		// Every element must be a ToolBarButtonData; anything else added to this Vector makes the
		// cast throw ClassCastException and stops the enable or disable loop.
		ToolBarButtonData button = (ToolBarButtonData)elementAt(index);
		Action action = button.getAction();
		if(action instanceof IC3MLMenuAction)
			return (IC3MLMenuAction)action;
		else
			return null;
	}

}
