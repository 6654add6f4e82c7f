package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

public class DefaultControllerFileMenuData extends C3MLFileMenuData
{
    /**
     *
     * Constructor with the Tool to reply on for context
     *
     */
    public DefaultControllerFileMenuData(Tool anTool)
    {
        super(anTool);
    }
    
    /**
     * Create the New action
     */
    protected C3MLMenuAction createNewAction()
    {
        return new NewAction(m_Tool);
    }
    
    /**
     * create the New menu item
     */
    @Override
	protected MenuItemData createNewMenuItem()
    {
        Application app = m_Tool.getApplication();
        MenuItemData Men_item = null;
        // Subclasses may return null from createNewAction to leave the item out; populateMenu then
        // skips it.
        C3MLMenuAction action = createNewAction();
        // The same null check applies to every create method here; a missing menu item data for
        // the key would fail on setAction.
        if (action != null)
        {
            Men_item = app.getMenuItemData("c3ml.cmd.New"); //$NON-NLS-1$
            Men_item.setAction(action);
            Men_item.setShared(true);
        }
        return Men_item;
    }

    /**
     * Create the Open action
     */
    protected C3MLMenuAction createOpenAction()
    {
        return new OpenAction(m_Tool);
    }

    
    
    /**
     * create the Open menu item
     */
    @Override
	protected MenuItemData createOpenMenuItem()
    {
        Application app = m_Tool.getApplication();
        MenuItemData Men_item = null;
        C3MLMenuAction action = createOpenAction();
        if (action != null)
        {
            Men_item = app.getMenuItemData("c3ml.cmd.Open"); //$NON-NLS-1$
            Men_item.setAction(action);
            Men_item.setShared(true);
        }
        return Men_item;
    }  

    /**
     * Create a save action
     */
    protected C3MLMenuAction createSaveAction()
    {
        return new SaveAction(m_Tool);
    }

    /**
     * Create a save as action
     */
    protected C3MLMenuAction createSaveAsAction()
    {
        return new SaveAsAction(m_Tool);
    }

    /**
     * create the SaveAs menu item
     */
    @Override
	protected MenuItemData createSaveAsMenuItem()
    {
        Application app = m_Tool.getApplication();
        MenuItemData Men_item = null;
        C3MLMenuAction action = createSaveAsAction();
        if (action != null)
        {
            Men_item = app.getMenuItemData("c3ml.cmd.SaveAs"); //$NON-NLS-1$
            Men_item.setAction(action);
            Men_item.setShared(true);
        }
        return Men_item;
    }
    

    /**
     * create the Save menu item
     */
    @Override
	protected MenuItemData createSaveMenuItem()
    {
        Application app = m_Tool.getApplication();
        MenuItemData Men_item = null;
        C3MLMenuAction action = createSaveAction();
        if (action != null)
        {
            Men_item = app.getMenuItemData("c3ml.cmd.Save"); //$NON-NLS-1$
            Men_item.setAction(action);
            Men_item.setShared(true);
        }
        return Men_item;
    }    
    
    /**
     * Override this to allow derived classes to insert their
     * own menu items.  Default implementation does nothing
     */
    @Override
	protected void insertMenuItems()
    {
    }
    
    
    /*
     * This is called by the framework to allow the menudata to populate itself
     */
    @Override
	public void populateMenu()
    {
       Application app = m_Tool.getApplication();
       // 1 creates a separator component
       MenuComponentData menuSeperator = new MenuComponentData(1);
       menuSeperator.setShared(true);
       MenuItemData menuItem;
       boolean itemsCreated = false;
       
       menuItem = createNewMenuItem();
       if (menuItem != null)
       {
           add(menuItem);
           itemsCreated = true;
       }
       
       menuItem = createOpenMenuItem();
       if (menuItem != null)
       {
           add(menuItem);
           itemsCreated = true;
       }
       
       menuItem = createSaveMenuItem();
       if (menuItem != null)
       {
           add(menuItem);
           itemsCreated = true;
       }

       menuItem = createSaveAsMenuItem();
       if (menuItem != null)
       {
           add(menuItem);
           itemsCreated = true;
       }
       
       //only put a separator in if we have items
       //before it
       if (itemsCreated)
       {
           add(menuSeperator);
       }
       
       // Subclass items go after the separator and before the workspace list entries.
       insertMenuItems();
   
       //initialize the workspace list with this menu
       WorkspaceList workspaceList = WorkspaceList.getInstance(m_Tool);
       
       // Must run last so the workspace list is appended after all fixed items.
       workspaceList.initialize(this);
       

    }

}
