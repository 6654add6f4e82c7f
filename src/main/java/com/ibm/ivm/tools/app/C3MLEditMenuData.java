/*
 * Builds the full Edit menu: Cut, Copy, Paste and Duplicate, a separator, Clear and Remove, then a
 * separator and Properties. Each action comes from a protected factory method, and a factory that
 * returns null drops its item, so subclasses can trim the menu by overriding those methods. For
 * every item kept, the menu item is fetched from the application by its command key and marked
 * shared. Its action is recorded in m_Actions and bound to the item before the item is added,
 * which is what lets the inherited enableActions and disableActions reach it.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

public class C3MLEditMenuData extends C3MLMiniEditMenuData
{
    private static final String copyright = 
       "Licensed Material - Property of Example Vendor " +
       "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63" +
       " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
       "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
       " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
    public C3MLEditMenuData( Tool tool )
    {
    	super( tool );
    }
 
    protected void appendMenus()
    {
        // m_Tool must already be set through the tool-taking constructor; with a null tool this
        // line throws NullPointerException.
        Application app = m_Tool.getApplication();
        C3MLMenuAction action;
        MenuComponentData separator;
        
        action = createCutAction();
        if(action!=null)
        {
            MenuItemData menuItem = app.getMenuItemData( "c3ml.cmd.Cut" );
	        ((ContributionItem)menuItem).setShared(true);
   	        // Recording the action here is what puts it under enableActions and disableActions; an
   	        // item bound without this step would ignore those calls.
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
            add( menuItem );
        }
        
        action = createCopyAction();
        if(action!=null)
        {
            MenuItemData menuItem = app.getMenuItemData( "c3ml.cmd.Copy" );
	        ((ContributionItem)menuItem).setShared(true);
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
            add( menuItem );
        }
        
        action = createPasteAction();
        if(action!=null)
        {
            MenuItemData menuItem;
            menuItem = app.getMenuItemData( "c3ml.cmd.Paste" );
	        ((ContributionItem)menuItem).setShared(true);
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
            add( menuItem );
        }
        
        action = createDuplicateAction();
        if(action!=null)
		{
            MenuItemData menuItem = app.getMenuItemData( "c3ml.cmd.Duplicate" );
	        ((ContributionItem)menuItem).setShared(true);
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
        	add(menuItem);
		}
		
		// This separator is added even when every action on either side of it was dropped.
		separator = new MenuComponentData( 1 );
		((ContributionItem)separator).setShared(true);
		add(separator);
        
        action = createClearAction();
        if(action!=null)
		{
            MenuItemData menuItem = app.getMenuItemData( "c3ml.cmd.Clear" );
	        ((ContributionItem)menuItem).setShared(true);
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
        	add(menuItem);
		}

        action = createRemoveAction();
        if(action!=null)
		{
            MenuItemData menuItem = app.getMenuItemData( "c3ml.cmd.Remove" );
	        ((ContributionItem)menuItem).setShared(true);
   	        m_Actions.addElement(action);
        	menuItem.setAction(action);
        	add(menuItem);
		}

        action = createPropertiesAction();
        if(action!=null)
        {
            // The separator before Properties is added only together with Properties, so dropping
            // that item leaves no separator of its own behind.
            separator = new MenuComponentData( 1 );
		    ((ContributionItem)separator).setShared(true);
		    add(separator);

            MenuItemData menuItem= app.getMenuItemData( "c3ml.cmd.Properties" );
	        ((ContributionItem)menuItem).setShared(true);
            m_Actions.addElement(action);
        	menuItem.setAction(action);
            add( menuItem );
        }
    }
    
   
    /**
     * Each factory returns a fresh action bound to m_Tool; an override that returns null removes
     * the matching item in appendMenus.
     */
    protected C3MLMenuAction createClearAction()
    {
    	return new ClearAction(m_Tool );
    }

    protected C3MLMenuAction createCopyAction()
    {
    	return new CopyAction(m_Tool );
    }

    protected C3MLMenuAction createCutAction()
    {
    	return new CutAction(m_Tool );
    }

    protected C3MLMenuAction createDuplicateAction()
    {
    	return new DuplicateAction(m_Tool );
    }

    protected C3MLMenuAction createPasteAction()
    {
    	return new PasteAction(m_Tool );
    }

    protected C3MLMenuAction createPropertiesAction()
    {
    	return new PropertiesAction(m_Tool );
    }

    protected C3MLMenuAction createRemoveAction()
    {
    	return new RemoveAction(m_Tool );
    }
}
