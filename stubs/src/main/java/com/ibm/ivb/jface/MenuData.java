// Replacement for com.ibm.ivb.jface.MenuData: a pulldown or submenu holding menu entries.
package com.ibm.ivb.jface;

import java.util.Vector;

public class MenuData extends MenuItemData {

	private Vector m_items = new Vector();
	private boolean m_focusMenu;

	public MenuData() {
	}

	/**
	 * The name is the menu's action command; its label and mnemonic come from the menu resource of
	 * that name. A pulldown named like one of the frame's own (MFile, MWindows, MHelp) is merged
	 * into it.
	 */
	public MenuData(String name) {
		super(name);
	}

	public void add(MenuComponentData item) {
		m_items.addElement(item);
	}

	public void remove(MenuComponentData item) {
		m_items.removeElement(item);
	}

	/**
	 * All entries, separators included.
	 */
	public int getMenuItemCount() {
		return m_items.size();
	}

	/**
	 * The direct entry with that action command, or null.
	 */
	public MenuItemData findMenuItem(String actionCommand) {
		for (int i = 0; i < m_items.size(); i++) {
			Object item = m_items.elementAt(i);
			if (item instanceof MenuItemData && actionCommand != null
				&& actionCommand.equals(((MenuItemData) item).getActionCommand()))
				return (MenuItemData) item;
		}
		return null;
	}

	/**
	 * A focus menu is shown only while the tool that contributed it has the focus; without a label
	 * it is titled with that tool's title.
	 */
	public void setFocusMenu(boolean focusMenu) {
		m_focusMenu = focusMenu;
	}

	boolean isFocusMenu() {
		return m_focusMenu;
	}

	Vector getItems() {
		return m_items;
	}
}
