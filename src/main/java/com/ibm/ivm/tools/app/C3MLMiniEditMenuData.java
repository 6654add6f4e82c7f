package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

/**
 * This class subclasses the C3MLBaseMenuData class and contains
 * an Edit menu pulldown with an Undo menu item.
 */
public class C3MLMiniEditMenuData extends C3MLBaseMenuData
{
      private static final String copyright =                 "Licensed Material - Property of IBM "
                                    + "\nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 "
                                    + "\n(C) Copyright IBM Corp. 2001 - All Rights Reserved. "
                                    + "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
                                    + "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Creates a Edit menu pulldown for the specified tool
    * 
    * @param tool  is the tool to which this menu pulldown menu
    *              is being added.
    */
	public C3MLMiniEditMenuData(Tool tool)
	{
		super(tool);
		// Filled in the constructor, so any subclass overrides of createUndoAction or appendMenus
		// run before the subclass's own fields are initialized.
		populateMenu();
	}

   /**
    * This method is used to append menus after the create 
    * logic. A subclass of this class can override
    * this method to add items after the Undo menu
    * item.  The implementation of this method does nothing 
    * at all.
    */
	protected void appendMenus()
	{
	}

   /**
    * Returns the Undo menu action object for the Edit menu pulldown. This
    * method can be overridden by a subclass of this class. 
    * 
    * @return This method returns the UndoAction object.
    */
	protected C3MLMenuAction createUndoAction()
	{
	    return (C3MLMenuAction) (new UndoAction(super.m_Tool));
	}
	
	/**
	 * This method is used to fill the Edit menu pulldown with
	 * its Undo menu item.
	 */
	public void populateMenu()
	{
	    Application app = super.m_Tool.getApplication();
		MenuComponentData newSeparator = null;
		// parseMenuResource fills this array; index 0 is the label and index 1, when not null, a
		// Character mnemonic.
		Object[] menuProps = new Object[3];
		
		/*
		 * Get the .properties information for editing menu.
		 */
		app.parseMenuResource("c3ml.cmd.Edit", menuProps);
	
		/*
		 * Setup the editing menu item.
		 */
		setActionCommand("c3ml.cmd.Edit");
		setText((String) menuProps[0]);
		if(menuProps[1] != null)
		    setMnemonic(((Character) menuProps[1]).charValue());
		// Priority -2 and shared mark this pulldown for merging with the same pulldown from other
		// contributions.
		setPriority(-2);
		setShared(true);

		C3MLUndoManager undoManager =  ToolkitApplication.getToolkitApplication().getUndoManager();

		/*
		 * Create an UndoAction
		 */
		C3MLMenuAction undoAction = createUndoAction();
		// A subclass can return null from createUndoAction to leave out the Undo item and its
		// separator.
		if(undoAction != null){
			MenuItemData newUndo = app.getMenuItemData("c3ml.cmd.Undo");			
			newUndo.setShared(true);
			// Registering in m_Actions lets the menu data's enable and disable calls reach the
			// undo action.
			m_Actions.addElement(undoAction);
			newUndo.setAction(undoAction);
			// The undo manager keeps this item so it can update the Undo label as edits are made;
			// the initial text is set next from the manager's current name.
			undoManager.addUndoMenuItem(newUndo);
		    newUndo.setText(C3MLUndoManager.getUndoPresentationName());
            add(newUndo);
		    // The separator is added only with the Undo item, so appended items sit below it.
		    newSeparator = new MenuComponentData(1);
		    newSeparator.setShared(true);
		    add(newSeparator);
		 }   
		
		appendMenus();
	}
					
}
