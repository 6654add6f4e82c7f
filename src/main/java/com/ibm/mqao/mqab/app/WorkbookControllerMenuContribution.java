package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.DefaultControllerMenuContribution;

/**
 * Menu contribution of the workbook controller: the File menu with the workspace import, export
 * and check-in items, and the Help menu.
 */
public class WorkbookControllerMenuContribution extends DefaultControllerMenuContribution {

	/**
	 * The tool is handed to the base class; the menu data below are built from m_Tool.
	 */
	public WorkbookControllerMenuContribution(Tool tool) {
		super(tool);
	}

	/**
	 * File menu of the workbook: New, Open, Save, Save As, then Import, Export, Check in and
	 * Revert to shared, then the recent workspaces.
	 */
	protected C3MLBaseMenuData createFileMenuData() {
		return new WorkbookControllerFileMenuData(m_Tool);
	}

	/**
	 * No View menu for the workbook controller.
	 */
	protected C3MLBaseMenuData createViewMenuData() {
		return null;
	}

	/**
	 * Help menu of the workbook.
	 */
	protected C3MLBaseMenuData createHelpMenuData() {
		return new MQAOHelpMenuData(m_Tool);
	}
}
