/*
 * Builds the popup menu for a FunctionsView. The constructor creates a delete action and an edit
 * action bound to the same view. For each one it looks up the menu item data by command name from
 * the view's application, attaches the action and adds the item, delete first and then edit.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.IAppActionCommands;
import com.ibm.ivm.mqitool.mgen.tools.FunctionsView;
import com.ibm.ivm.tools.app.C3MLMenuAction;

public class FTPopupMenuData extends MenuData implements IAppActionCommands {

	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0 - 5639-F61 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private FunctionsView m_tool = null;

	public FTPopupMenuData(FunctionsView tool) {
		super();
		m_tool = tool;
		// populateMenu runs only after m_tool is set, because it reads that field.
		populateMenu();
	}

	protected void populateMenu() {
		// The view must also be a Tool, since the application is taken from it.
		Application app = ((Tool) m_tool).getApplication();

		C3MLMenuAction action = new DeleteGenerationFunctionAction(m_tool);
		MenuItemData mid;
		
		if (action != null) {
			mid = app.getMenuItemData("mgen.cmd.DeleteGenerationFunction");
			mid.setAction(action);
			add(mid);
		}
		
		action = new EditGenerationFunctionAction(m_tool);
		if(action!=null){
			mid = app.getMenuItemData("mgen.cmd.EditGenerationFunction");
			mid.setAction(action);
			add(mid);
		}
	}
}
