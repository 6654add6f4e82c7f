/*
 * Builds the log tool's menu with a Save Log item and a Clear Log item, each bound to a new,
 * enabled action. The constructor resolves the tool's model and then fills the menu, so the menu
 * is complete once construction returns. The factory methods and the empty hook let subclasses
 * swap actions or append items.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLAction;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

public class LogPopupMenuData extends MenuData 
	implements IActionCommands, IUIConstants {

	protected Tool m_tool;
	protected IBaseModel m_Model;

	public LogPopupMenuData(Tool tool) {
		super();
		m_tool = tool;
		AbstractApplicationModel sm = (AbstractApplicationModel) m_tool.getDefaultModel();
		// The tool's default model must be an AbstractApplicationModel whose model for this tool
		// is an IBaseModel, or these casts throw.
		m_Model = (IBaseModel) sm.getModel(m_tool);
		// Runs after m_tool is set because the item builders read it; subclass overrides run
		// before the subclass's own fields are initialized.
		populateMenu();
	}
	
	protected C3MLAction createClearLogAction() {
		return new ClearLogAction(m_tool);
	}
	
	protected MenuItemData createClearLogMenuItem() {
		Application app = m_tool.getApplication();
		MenuItemData logFileSaveItem = null;
	
		// Create the action
		Action logSaveAction = createClearLogAction();
	
		// If an overriding factory returns null, no item is built, and populateMenu then skips it.
		if (logSaveAction != null) {
			logFileSaveItem = app.getMenuItemData("c3ml.cmd.LogClear");
			logSaveAction.setEnabled(true);
			logFileSaveItem.setAction(logSaveAction);
		}
	
		return logFileSaveItem;
	}
	
	protected C3MLAction createSaveLogAction() {
		return new SaveLogAction(m_tool);
	}
	
	protected MenuItemData createSaveLogMenuItem() {
		Application app = m_tool.getApplication();
		MenuItemData logFileSaveItem = null;

		// Create the action
		Action logSaveAction = createSaveLogAction();

		if (logSaveAction != null) {
			logFileSaveItem = app.getMenuItemData("c3ml.cmd.LogSave");
			logSaveAction.setEnabled(true);
			logFileSaveItem.setAction(logSaveAction);
		}

		return logFileSaveItem;
	}
	
	/**
	 * Empty hook, called last, for subclasses to append items after the two defaults.
	 */
	protected void insertAfterDefault() {
	}
	
	/**
	 * Items are added in a fixed order: Save, then Clear.
	 */
	protected void populateMenu() {
		MenuItemData mi;

		// Create Save Log Menu Item
		mi = createSaveLogMenuItem();
		
		if (mi != null)
			add(mi);

		// Create Clear Log Menu Item
		mi = createClearLogMenuItem();
		
		if (mi != null)
			add(mi);
		
		insertAfterDefault();
	}
}
