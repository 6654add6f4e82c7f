/*
 * Supplies the context-menu entries for the node collection tree, choosing them by the tag name of
 * the element given to populateMenu. Each create method builds a fresh collection action bound to
 * m_Tool, enables it and attaches it to the menu item data the application registers under a
 * cov.cmd key, so the label comes from that registration and the behaviour from the action. A
 * NodeCollectionRoot element gets the add entry, a NodeCollectionGroupRoot gets save, delete and
 * rename, and a NodeCollectionElement gets remove.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.IAppActionCommands;
import com.ibm.ivm.mqitool.cov.common.AddCollectionAction;
import com.ibm.ivm.mqitool.cov.common.DeleteCollectionAction;
import com.ibm.ivm.mqitool.cov.common.RemoveCollectionNodeAction;
import com.ibm.ivm.mqitool.cov.common.RenameCollectionAction;
import com.ibm.ivm.mqitool.cov.common.SaveCollectionAction;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowGraphPopupMenuData;
import com.ibm.ivm.tools.app.C3MLMenuAction;

import org.w3c.dom.Element;

/**
 * This class provides the popup menu specific to the Node Collection
 * definition tree.
 * 
 */
public class NodeCollectionPopupMenu extends MessageFlowGraphPopupMenuData implements IAppActionCommands{
	
	private static final String copyright = "Licensed Material - Property of Acme \n"
		+ "Acme MQSeries Integrator Version 2.0 - 5639-F61 \n"
		+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
  		+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";

/**
 * NodeCollectionPopupMenu constructor comment.
 * @param tool com.ibm.ivb.jface.Tool
 */
public NodeCollectionPopupMenu(Tool tool, Element parent) {
	super(tool, parent);
}

/**
 * Returns the menu item data looked up under cov.cmd.AddCollection with a new, enabled
 * AddCollectionAction set on it; the other create methods follow the same pattern with their own
 * action and key.
 */
protected MenuItemData createAddCollectionMenuItem() {

	Application app = m_Tool.getApplication();
	MenuItemData mid = null;
	C3MLMenuAction action =
		new AddCollectionAction(m_Tool);
	// A freshly constructed object is never null, so this branch always runs and mid is whatever
	// getMenuItemData returns.
	if (action != null) {
		mid = app.getMenuItemData("cov.cmd.AddCollection");
		action.setEnabled(true);
		mid.setAction(action);
	}
	return mid;
}

protected MenuItemData createDeleteCollectionMenuItem() {

	Application app = m_Tool.getApplication();
	MenuItemData mid = null;
	C3MLMenuAction action =
		new DeleteCollectionAction(m_Tool);
	if (action != null) {
		mid = app.getMenuItemData("cov.cmd.DeleteCollection");
		action.setEnabled(true);
		mid.setAction(action);
	}
	return mid;
}


protected MenuItemData createRemoveNodeMenuItem() {

	Application app = m_Tool.getApplication();
	MenuItemData mid = null;
	C3MLMenuAction action =
		new RemoveCollectionNodeAction(m_Tool);
	if (action != null) {
		mid = app.getMenuItemData("cov.cmd.RemoveCollectionNode");
		action.setEnabled(true);
		mid.setAction(action);
	}
	return mid;
}

protected MenuItemData createRenameCollectionMenuItem() {

	Application app = m_Tool.getApplication();
	MenuItemData mid = null;
	C3MLMenuAction action =
		new RenameCollectionAction(m_Tool);
	if (action != null) {
		mid = app.getMenuItemData("cov.cmd.RenameCollection");
		action.setEnabled(true);
		mid.setAction(action);
	}
	return mid;
}

protected MenuItemData createSaveCollectionMenuItem() {

	Application app = m_Tool.getApplication();
	MenuItemData mid = null;
	C3MLMenuAction action =
		new SaveCollectionAction(m_Tool);
	if (action != null) {
		mid = app.getMenuItemData("cov.cmd.SaveCollection");
		action.setEnabled(true);
		mid.setAction(action);
	}
	return mid;
}

	/**
	 * Method populateMenu.
	 * @param parent Element
	 */
	protected void populateMenu(Element parent) {
		// The three tag tests are independent, but an element has one tag name, so at most one
		// group of entries is added; any other tag adds nothing.
		MenuItemData mid;
		if (parent.getTagName().equals("NodeCollectionRoot")) {
			mid = createAddCollectionMenuItem();
			if (mid != null)
				add(mid);
		}

		if (parent.getTagName().equals("NodeCollectionGroupRoot")) {
			// Items appear in the order they are added: save, delete, rename.
			mid = createSaveCollectionMenuItem();
			if (mid != null)
				add(mid);
				
			mid = createDeleteCollectionMenuItem();
			if (mid != null)
				add(mid);
			mid = createRenameCollectionMenuItem();
			if (mid != null)
				add(mid);
		}
		
		if (parent.getTagName().equals("NodeCollectionElement")) {
			mid = createRemoveNodeMenuItem();
			if (mid != null)
				add(mid);
		}
	}
}
