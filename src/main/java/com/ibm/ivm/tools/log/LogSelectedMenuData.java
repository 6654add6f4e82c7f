/*
 * Selected-item menu for the log tool that offers Save Log and Clear Log commands. Each item is
 * looked up in the application by command id and bound to a fresh, enabled action. The action is
 * also recorded in the inherited action list. The menu takes keyboard focus when it pops up.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLAction;
import com.ibm.ivm.tools.app.C3MLSelectedMenuData;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class LogSelectedMenuData extends C3MLSelectedMenuData {

	
public LogSelectedMenuData(Tool tool) {
	super(tool);
}

	/**
	 * Overridable factory; returning null removes the Clear Log item from the menu.
	 */
	protected C3MLAction createClearLogAction() {
		return new ClearLogAction(m_Tool);
	}

	protected MenuItemData createClearLogMenuItem() {
		Application app = m_Tool.getApplication();
		MenuItemData logFileSaveItem = null;

		// Create the action
		Action logSaveAction = createClearLogAction();

		if (logSaveAction != null) {
			logFileSaveItem = app.getMenuItemData("c3ml.cmd.LogClear");

			logSaveAction.setEnabled(true);
			logFileSaveItem.setAction(logSaveAction);
			
			// Unlike the popup menu version, each created action is also kept in the inherited
			// m_Actions list.
			m_Actions.addElement(logSaveAction);
		}

		return logFileSaveItem;
	}

	protected C3MLAction createSaveLogAction() {
		return new SaveLogAction(m_Tool);
	}

	protected MenuItemData createSaveLogMenuItem() {
		Application app = m_Tool.getApplication();
		MenuItemData logFileSaveItem = null;

		// Create the action
		Action logSaveAction = createSaveLogAction();

		if (logSaveAction != null) {
			logFileSaveItem = app.getMenuItemData("c3ml.cmd.LogSave");

			logSaveAction.setEnabled(true);
			logFileSaveItem.setAction(logSaveAction);

			m_Actions.addElement(logSaveAction);
		}

		return logFileSaveItem;
	}

	/**
	 * Empty hook, run after the default items, for subclasses to add more entries.
	 */
	protected void insertAfterDefault() {
	}

	/**
	 * Public, unlike the popup version; items are added Save first, then Clear, and null items are
	 * skipped.
	 */
	public void populateMenu() {
		m_Tool.getApplication();
		ToolkitApplication.getToolkitApplication();
		MenuItemData mi;
		
		// Set up the menu with keyboard focus when it pops
		
		setFocusMenu(true);
		
		// Create Save Log Menu Item
		mi = createSaveLogMenuItem();
		
		if (mi != null)
			add(mi) ;

		mi = createClearLogMenuItem();
		
		if (mi != null)
			add(mi) ;
		
		insertAfterDefault();
	}
}
