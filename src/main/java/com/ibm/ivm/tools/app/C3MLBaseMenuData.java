/*
 * Base for menu data that keeps its owning tool and a list of the actions that subclasses bind to
 * their menu items, so the whole menu can be switched on or off at once. disableActions and
 * enableActions walk that list in order and call disable or enable on each entry that implements
 * IC3MLMenuAction, skipping every other kind of entry.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IActionCommands;

import java.util.Vector;

public abstract class C3MLBaseMenuData extends MenuData  implements IActionCommands
{
    private static final String copyright = 
       "Licensed Material - Property of Example Vendor " +
       "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63" +
       " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
       "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
       " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
	protected Tool m_Tool;
	
	protected Vector m_Actions = new Vector();
	
	/**
	 * This constructor and the name-only one leave m_Tool null, so subclasses that build actions
	 * from the tool need a tool-taking constructor.
	 */
	protected C3MLBaseMenuData()
	{
	}

	public C3MLBaseMenuData(Tool tool)
	{
		m_Tool = tool;
	}
	
	public C3MLBaseMenuData(Tool tool , String name)
	{
		super( name );
		m_Tool = tool;
	}
	
	
	protected C3MLBaseMenuData(String name)
	{
		super(name);
	}
	
	public void disableActions()
	{
		for(int i=0; i<m_Actions.size(); i++)
		{
			if(!(m_Actions.elementAt(i) instanceof IC3MLMenuAction))
			   continue;
			IC3MLMenuAction action = (IC3MLMenuAction)m_Actions.elementAt(i);
			action.disable();
		}		
	}
	
	public void enableActions()
	{
		for(int i=0; i<m_Actions.size(); i++)
		{
				if(!(m_Actions.elementAt(i) instanceof IC3MLMenuAction))
				    continue;
		        IC3MLMenuAction action = (IC3MLMenuAction)m_Actions.elementAt(i);
				action.enable();
		}		
	}
	
}
