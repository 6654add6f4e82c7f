package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

/**
 * File menu contribution registered under "MFile": New, Open, Save and Save As, then a separator,
 * then the extension hook.
 */
public class C3MLFileMenuData
    extends C3MLBaseMenuContribution {

  public C3MLFileMenuData(Tool tool) {
    super(tool, "MFile");

    populateMenu();
  }

  protected C3MLAction createNewAction() {
    return new NewAction(m_Tool);
  }

  /**
   * Returning null from the action factory leaves the item out; populateMenu then skips it.
   */
  protected MenuItemData createNewMenuItem() {
    Application app = m_Tool.getApplication();
    m_Tool.getName();

    MenuItemData item = null;
    C3MLAction action = createNewAction();
    if (action != null) {
      // create menu element
      item = app.getMenuItemData("c3ml.cmd.New");
      // connect controller
      item.setAction(action);
      item.setShared(true);
      m_Actions.addElement(action);
    }
    return item;
  }

  protected C3MLAction createOpenAction() {
    return new OpenAction(m_Tool);
  }

  protected MenuItemData createOpenMenuItem() {
    Application app = m_Tool.getApplication();
    m_Tool.getName();

    MenuItemData item = null;
    C3MLAction action = createOpenAction();
    if (action != null) {
      // create menu element
      item = app.getMenuItemData("c3ml.cmd.Open");
      // connect controller
      item.setAction(action);
      item.setShared(true);
      m_Actions.addElement(action);
    }
    return item;
  }

  protected C3MLAction createSaveAction() {
    return new SaveAction(m_Tool);
  }

  protected MenuItemData createSaveMenuItem() {
    Application app = m_Tool.getApplication();
    m_Tool.getName();

    MenuItemData item = null;
    C3MLAction action = createSaveAction();
    if (action != null) {
      // create menu element
      item = app.getMenuItemData("c3ml.cmd.Save");
      // connect controller
      item.setAction(action);
      item.setShared(true);
      m_Actions.addElement(action);
    }
    return item;
  }

  protected C3MLAction createSaveAsAction() {
    return new SaveAsAction(m_Tool);
  }

  protected MenuItemData createSaveAsMenuItem() {
    Application app = m_Tool.getApplication();
    m_Tool.getName();

    MenuItemData item = null;
    C3MLAction action = createSaveAsAction();
    if (action != null) {
      // create menu element
      item = app.getMenuItemData("c3ml.cmd.SaveAs");
      // connect controller
      item.setAction(action);
      item.setShared(true);
      m_Actions.addElement(action);
    }
    return item;
  }

  /**
   * Hook for extenders to add their elements after the file section.
   *
   */
  protected void insertBeforePreferences() {
  }

  /**
   * Hook for extenders that build the whole menu in their own populateMenu.
   */
  protected void insertMenuItems() {
  }

  /**
   * Add all elements to the menu.
   */
  public void populateMenu() {
    // retrieve components to create the menu
    m_Tool.getApplication();
    MenuItemData item = null;

    // Set when at least one file item was added, so no separator appears after an empty section.
    boolean previousSection = false;
    // New and Open
    item = createNewMenuItem();
    if (item != null) {
      add(item);
      previousSection = true;
    }

    item = createOpenMenuItem();
    if (item != null) {
      add(item);
      previousSection = true;
    }

    // Save and Save as
    item = createSaveMenuItem();
    if (item != null) {
      add(item);
      previousSection = true;
    }

    item = createSaveAsMenuItem();
    if (item != null) {
      add(item);
      previousSection = true;
    }

    // Separate the items above from the next section
    if (previousSection) {
      // Separator entry; populateMenu only adds it when the section above is not empty.
      MenuComponentData sep = new MenuComponentData(1);
      sep.setShared(true);
      add(sep);
    }

    // Subclasses add their items here, after the separator and before the workspace list.
    insertBeforePreferences();

    // update workspace
    WorkspaceList l = WorkspaceList.getInstance(m_Tool);
    // The workspace list is initialized last, after all other items are in place.
    l.initialize(this);
  }

}
