package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;

import java.util.Vector;

/**
 * This class produces the menu contributions for the C3ML Toolkit
 * plugins. The menu is broken into several pull-down menu items.
 */
public class C3MLMenuContribution extends MenuContribution
{

            private static final String copyright =                 "Licensed Material - Property of IBM "
                                    + "\nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 "
                                    + "\n(C) Copyright IBM Corp. 2001 - All Rights Reserved. "
                                    + "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
                                    + "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The <tt>m_Tool</tt> value is the tool for which this menu
	 * is to be created.
	 */
	protected Tool m_Tool;
	
	/**
	 * The <tt>m_Pulldowns</tt> value is a vector of the Edit and Selected pulldown menus.
	 */
	protected Vector m_Pulldowns = null;
	
   /**
    * Constructs a menu contribution for the c3ml plugins. This
    * will call the populateMenu method to fill the menu.
    * It also calls the disableActions method to reset the actions
    * to disabled.
    */
	public C3MLMenuContribution(Tool tool)
	{
	    super(tool);
	    m_Pulldowns = new Vector();
	    m_Tool = tool;
        // Pulldowns must be collected before disableActions runs, or it would find nothing to
        // disable.
        populateMenu();
        disableActions();
	}
	
	/**
	 * This method creates a C3MLBaseMenuData subclass that provides the data for the edit menu
	 * pulldown. A plugin developer can override this method to customize the menu.
	 */
	protected C3MLBaseMenuData createEditMenuData()
	{
	    return (C3MLBaseMenuData) (new C3MLEditMenuData(m_Tool));
	}

	/**
	 * This method creates a C3MLBaseMenuData subclass that provides the data for the file menu
	 * pulldown. This method returns null by default, so no file menu is added. A plugin
	 * developer can override this method to provide one.
	 */
	protected C3MLBaseMenuData createFileMenuData()
	{
	    return null;
	}

	/**
	 * This method creates a C3MLBaseMenuData subclass that provides the data for the selected menu
	 * pulldown. A plugin developer can override this method to customize the menu.
	 */
	protected C3MLBaseMenuData createSelectedMenuData()
	{
	    return (C3MLBaseMenuData) (new C3MLSelectedMenuData(m_Tool));
	}

	/**
	 * This method creates a C3MLBaseMenuData subclass that provides the data for the view menu
	 * pulldown. A plugin developer can override this method to customize the menu.
	 */
	protected C3MLBaseMenuData createViewMenuData()
	{
	    return (C3MLBaseMenuData) (new C3MLViewMenuData(m_Tool));
	}

   /**
    * This method will disable all the disableable menu actions for
    * the Edit and Selected pulldown menus.
    */
	public void disableActions()
	{
	    // Only the Edit and Selected pulldowns are in m_Pulldowns, so File and View actions are
	    // never disabled or enabled here.
	    for(int i=0; i<m_Pulldowns.size(); i++)
	        ((C3MLBaseMenuData) m_Pulldowns.elementAt(i)).disableActions();
	}

	/**
	 * This method will enable the menus for the Edit and Selected
	 * pulldown menus.
	 */
	public void enableActions()
	{
	    for(int i=0; i<m_Pulldowns.size(); i++)
	        ((C3MLBaseMenuData) m_Pulldowns.elementAt(i)).enableActions();
	}
	
	/**
	 * This method is called to insert items before the help menu.
	 * It is called after the other pulldown menus have been added.
	 * A subclass overrides this method to add items there.
	 */
	protected void insertBeforeHelp()
	{
	}

	/**
	 * No Help pulldown by default; a subclass that adds one returns it here.
	 */
	protected C3MLBaseMenuData createHelpMenuData()
	{
	    return null;
	}

	public void populateMenu()
	{
	    MenuData newMenu = null;
			
		/*
		 * Populate all of the menu entries.
		 */			
		newMenu = createFileMenuData();
		// A null or empty menu is skipped; a null from createFileMenuData means no File pulldown
		// at all.
		if(newMenu != null && newMenu.getMenuItemCount() > 0){
		    add(newMenu);
		}

		newMenu = createEditMenuData();
		if(newMenu != null && newMenu.getMenuItemCount() > 0){
		    add(newMenu);
		    // Kept so disableActions and enableActions can reach this pulldown's actions later.
		    m_Pulldowns.addElement(newMenu);
		}
		
			
		newMenu = createSelectedMenuData();
		if(newMenu != null && newMenu.getMenuItemCount() > 0){
		    add(newMenu);
		    m_Pulldowns.addElement(newMenu);
		}

		newMenu = createViewMenuData();
		if(newMenu != null && newMenu.getMenuItemCount() > 0){
		    // The View pulldown is added but not tracked, so its actions keep their own enabled
		    // state.
		    add(newMenu);
		}

        /*
         * Give subclass the opportunity to insert something before the
         * help menu.
         */
        insertBeforeHelp();
	}
}
