/*
 * Builds the help menu for a tool under the key "MHelp" and fills it as soon as it is constructed.
 * Each entry pairs a command name, whose menu item data is fetched from the running toolkit
 * application, with an action that is also recorded in m_Actions. Separators split the items into
 * four groups: home; concepts, tasks and reference; getting started and glossary; and about.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.HelpMenuItemAction;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class MQAOHelpMenuData extends C3MLBaseMenuData implements IAppActionCommands
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

/**
	 * Creates the help menu and populates it.
	 */
	public MQAOHelpMenuData(Tool tool) 
	{
		super(tool, "MHelp");	
		populateMenu();
	}
	/**
 * @param commandName String
 */
private MenuItemData createMenuItem(String commandName, Action action) {
	// The item data comes from the application-wide Application object by command name, so setting
	// its action here changes the item for every menu that uses the same command name.
	Application application = ToolkitApplication.getToolkitApplication().getApplication();
	MenuItemData menuData = application.getMenuItemData(commandName);
	menuData.setShared(true); // get one shared among all instances
	menuData.setAction(action);
	return menuData;
}
	/**
	 * Adds the help menu items and separators.
	 *
	 */
	public void populateMenu()
	{
		MenuItemData menuData;
		// This one separator object is added to the menu three times rather than creating a new
		// separator for each gap.
		MenuComponentData menuSep = new MenuComponentData(1);
		Action action;
		// help
		action = new HelpMenuItemAction("HelpHome", m_Tool);
			menuData = createMenuItem("mqi.cmd.HelpHome", action);
			m_Actions.addElement(action);
			add(menuData);
		add(menuSep);
		action = new HelpMenuItemAction("HelpConcepts", m_Tool); 
			menuData = createMenuItem("mqi.cmd.Concepts", action);
			m_Actions.addElement(action);
			add(menuData);
		action = new HelpMenuItemAction("HelpTasks", m_Tool);
			menuData = createMenuItem("mqi.cmd.Tasks", action);
			m_Actions.addElement(action);
			add(menuData);
		action = new HelpMenuItemAction("HelpReferences", m_Tool);
			menuData = createMenuItem("mqi.cmd.Reference", action);
			m_Actions.addElement(action);
			add(menuData);
		add(menuSep);
		action = new HelpMenuItemAction("HelpGettingStarted", m_Tool);
			menuData = createMenuItem("mqi.cmd.GettingStarted", action);
			m_Actions.addElement(action);
			add(menuData);
		action = new HelpMenuItemAction("HelpGlossary", m_Tool);
			menuData = createMenuItem("mqi.cmd.Glossary", action);
			m_Actions.addElement(action);
			add(menuData);
		add(menuSep);
		// Keeps a reference to the glossary action, which was already added to m_Actions, before
		// the variable is reused for the about action.
		Action glossaryAction = action;
		action = new HelpAboutAction(m_Tool);
			// the item is created with the glossary action, then switched to the about action
			menuData = createMenuItem("mqi.cmd.HelpAbout", glossaryAction);	
			menuData.setAction(action);
			// Only the about action is recorded for this last item, so m_Actions ends with seven
			// actions, one per menu item.
			m_Actions.addElement(action);
			add(menuData);
	}
}
