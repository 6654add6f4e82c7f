/*
 * Builds the workbook's File menu entries for a tool's application. Each item comes from a
 * protected create...Action factory paired with a create...MenuItem method. That method looks the
 * item up by command key, attaches the action, adds a description where one is given and marks the
 * item shared; when a factory returns null the item is left out. insertMenuItems assembles two
 * groups, Import and Export, then a check-in cascade plus Revert to Shared, and follows each group
 * with a separator only if the group added something. The cascade holds the list dialog, the
 * whole-workspace check-in and the save-to-shared item.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.DefaultControllerFileMenuData;

public class WorkbookControllerFileMenuData extends DefaultControllerFileMenuData implements IAppActionCommands, IAppConstants {
    private final static String copyright = "Licensed Material - Property of Example Corp \n" + "Example Corp MQSeries Adapter Builder Version 1.0" + " - "
                                            + "5639-L40" + " \n" + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    public WorkbookControllerFileMenuData(Tool tool) {
        super(tool);
    }
    /**
     * Overriding this to return null removes the whole-workspace check-in from the cascade.
     */
    protected C3MLMenuAction createCheckinAllInWksAction() {
        return new CheckinAllInWorkspaceAction(this.m_Tool);
    }
    /**
     * Returns null, not an empty item, when there is no action, and createCheckinMenu uses that to
     * skip the entry. The item data is fetched from the application by command key, so its label
     * and other defaults come from there; only the description, action and shared flag are set
     * here.
     */
    protected MenuItemData createCheckinAllInWksMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createCheckinAllInWksAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.CheckinAllInWks");
            mData.setDescription(app.getString("Menu.Desc.File.CheckIn.AllInWorkspace"));
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }
    protected C3MLMenuAction createCheckinDialogAction() {
        return new CheckinDialogAction(this.m_Tool);
    }
    protected MenuItemData createCheckinDialogMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createCheckinDialogAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.CheckinDialog");
            mData.setDescription(app.getString("Menu.Desc.File.CheckIn.List"));
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }
    /**
     * Builds the cascade even if every child is missing; insertMenuItems then checks
     * getMenuItemCount and leaves an empty cascade out. The order of the adds is the display
     * order: list dialog, all in workspace, then save-to-shared.
     */
    protected MenuData createCheckinMenu() {
        MenuData mData = m_Tool.getApplication().getMenuData("mqi.cmd.CheckinCascade");
        mData.setShared(true);
        MenuItemData mItem;

        mItem = createCheckinDialogMenuItem();
        if (mItem != null) {
            mData.add(mItem);
        }

        mItem = createCheckinAllInWksMenuItem();
        if (mItem != null) {
            mData.add(mItem);
        }

        mItem = createSaveToSharedMenuItem();
        if (mItem != null) {
            mData.add(mItem);
        }
        return mData;
    }

    protected C3MLMenuAction createExportAction() {
        return new MQAOExportAction(this.m_Tool);
    }

    /**
     * Unlike the check-in items, Import and Export get no description here, so they keep whatever
     * the fetched item data carries.
     */
    protected MenuItemData createExportMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createExportAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.Export");
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }

    protected C3MLMenuAction createImportAction() {
        return new MQAOImportAction(this.m_Tool);
    }
    protected MenuItemData createImportMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createImportAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.Import");
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }
    protected C3MLMenuAction createRevertToSharedAction() {
        return new RevertToSharedAction(this.m_Tool);
    }
    protected MenuItemData createRevertToSharedMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createRevertToSharedAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.RevertToShared");
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }
    protected C3MLMenuAction createSaveToSharedAction() {
        return new SaveToSharedAction(this.m_Tool);
    }
    /**
     * Registered under the "mqi.cmd.CheckinAll" command key and placed inside the check-in
     * cascade, not at the top level.
     */
    protected MenuItemData createSaveToSharedMenuItem() {
        Application app = this.m_Tool.getApplication();
        MenuItemData mData = null;
        C3MLMenuAction tAction = createSaveToSharedAction();

        if (tAction != null) {
            mData = app.getMenuItemData("mqi.cmd.CheckinAll");
            mData.setDescription(app.getString("Menu.Desc.File.CheckIn.All"));
            mData.setAction(tAction);
            mData.setShared(true);
        }
        return mData;
    }
    /**
     * Adds the entries to this menu data in display order. needSeperator records whether the
     * current group added anything, so a group with no items produces no separator. For example,
     * if both the import and export factories return null, the menu starts directly with the
     * check-in group.
     */
    protected void insertMenuItems() {
        Application app = this.m_Tool.getApplication();
        boolean needSeperator = false;
        // all menu items will share the same menu separator.
        MenuComponentData mMenuSeparator = new MenuComponentData(1);
        mMenuSeparator.setShared(true);

        //AdHoc Menu items
        MenuItemData mItem = createImportMenuItem();

        if (mItem != null) {
            this.add(mItem);
            needSeperator = true;
        }
        mItem = createExportMenuItem();

        if (mItem != null) {
            this.add(mItem);
            needSeperator = true;
        }
        if (needSeperator) {
            this.add(mMenuSeparator);
            needSeperator = false;
        }

        // Shared menu items
        MenuData mShared = createCheckinMenu();

        // The cascade is always built, so its item count, not a null check, decides whether it is
        // shown.
        if (mShared.getMenuItemCount() > 0) {
            this.add(mShared);
            needSeperator = true;
        }

        // Revert is a top-level item beside the cascade. It alone can bring in the second
        // separator when the cascade is empty.
        if ((mItem = createRevertToSharedMenuItem()) != null) {
            this.add(mItem);
            needSeperator = true;
        }
        if (needSeperator) {
            this.add(mMenuSeparator);
            needSeperator = false;
        }
    }

}
