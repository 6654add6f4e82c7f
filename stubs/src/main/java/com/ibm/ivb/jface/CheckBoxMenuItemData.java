// Replacement for com.ibm.ivb.jface.CheckBoxMenuItemData: a menu item with a check mark.
package com.ibm.ivb.jface;

/**
 * With an action the check mark is the action's selected state; without one the item keeps its
 * own.
 */
public class CheckBoxMenuItemData extends MenuItemData {

	private boolean m_checked;

	public CheckBoxMenuItemData(String textOrKey) {
		this(textOrKey, false);
	}

	public CheckBoxMenuItemData(String textOrKey, boolean checked) {
		super(textOrKey);
		m_checked = checked;
	}

	boolean isChecked() {
		return getAction() != null ? getAction().isSelected() : m_checked;
	}

	void toggle() {
		if (getAction() != null)
			getAction().setSelected(!getAction().isSelected());
		else
			m_checked = !m_checked;
	}
}
