package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;

/**
 * Menu contribution of the default controller: provides the File menu only.
 */

public class DefaultControllerMenuContribution extends C3MLMenuContribution 
{
    protected C3MLFileMenuData m_fileMenuData = null;


    public DefaultControllerMenuContribution(Tool tool) 
    {
        super(tool);
    }

  
    /**
     * File menu managed by this controller
     */
    @Override
	protected C3MLBaseMenuData createFileMenuData() 
    {
        // Only the File menu is supplied; Edit, Selected and Help are null.
        return new DefaultControllerFileMenuData(super.m_Tool);
    }


    /**
     * No Edit menu managed by this controller
     */
    @Override
	protected C3MLBaseMenuData createEditMenuData() 
    {
    	return null;
    }

    /**
     * No Selected menu managed by this controller
     */
    @Override
	protected C3MLBaseMenuData createSelectedMenuData()
    {
    	return null;
    }

    /**
     * No Help menu managed by this controller
     *
     */
    @Override
	protected C3MLBaseMenuData createHelpMenuData() 
    {
        return null;
    }



    /**
     * Called by the framework to populate the Menu
     */
    @Override
	public void populateMenu()
    {
        super.populateMenu();

        // Help is added last and only when a subclass supplies one with at least one item.
        MenuData Men_data = createHelpMenuData();

        //last menu is the Help
        if (Men_data != null && Men_data.getMenuItemCount() > 0)
        {
            add(Men_data);
        }


   }
}
