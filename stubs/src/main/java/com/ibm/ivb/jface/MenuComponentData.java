// Replacement for com.ibm.ivb.jface.MenuComponentData: an entry of a menu; type 1 is a separator.
package com.ibm.ivb.jface;

public class MenuComponentData extends ContributionItem {

	public static final int SEPARATOR = 1;

	public static MenuComponentData separator = new MenuComponentData(SEPARATOR);

	private int m_type;

	public MenuComponentData() {
	}

	public MenuComponentData(int type) {
		m_type = type;
	}

	boolean isSeparator() {
		return m_type == SEPARATOR && !(this instanceof MenuItemData);
	}
}
