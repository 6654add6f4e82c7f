// Replacement for com.ibm.ivb.jface.MenuItemData: a menu item with its label, mnemonic, action command and action.
package com.ibm.ivb.jface;

import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.swing.AbstractButton;

public class MenuItemData extends MenuComponentData {

	private String m_text;
	private char m_mnemonic;
	private String m_actionCommand;
	private String m_description;
	private int m_priority;
	private Action m_action;
	private Vector m_realized = new Vector();

	public MenuItemData() {
	}

	/**
	 * A menu resource key gives the label and mnemonic from the application's resource file; any
	 * other string is the label as it is. Either way it is the action command.
	 */
	public MenuItemData(String textOrKey) {
		m_actionCommand = textOrKey;
		Object[] parts = new Object[3];
		Application app = Application.getApplication();
		if (textOrKey != null && app.hasString(textOrKey)) {
			app.parseMenuResource(textOrKey, parts);
			m_text = (String) parts[0];
			setMnemonic((Character) parts[1]);
		} else
			m_text = textOrKey;
	}

	public Action getAction() {
		return m_action;
	}

	public void setAction(Action action) {
		m_action = action;
	}

	public String getActionCommand() {
		return m_actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		m_actionCommand = actionCommand;
	}

	String getText() {
		return m_text;
	}

	public void setText(String text) {
		m_text = text;
	}

	public void setMnemonic(char mnemonic) {
		m_mnemonic = mnemonic;
	}

	/**
	 * null leaves the item without a mnemonic.
	 */
	public void setMnemonic(Character mnemonic) {
		m_mnemonic = mnemonic != null ? mnemonic.charValue() : 0;
	}

	char getMnemonic() {
		return m_mnemonic;
	}

	/**
	 * Shown as the item's tool tip.
	 */
	public void setDescription(String description) {
		m_description = description;
	}

	String getDescription() {
		return m_description;
	}

	/**
	 * Orders the pulldowns of the menu bar: lower first.
	 */
	public void setPriority(int priority) {
		m_priority = priority;
	}

	int getPriority() {
		return m_priority;
	}

	/**
	 * Shows the current text, description and state on the items already realised from this one.
	 */
	public void update() {
		Object[] realized = m_realized.toArray();
		for (int i = 0; i < realized.length; i++) {
			AbstractButton button = (AbstractButton) ((WeakReference) realized[i]).get();
			if (button == null)
				m_realized.removeElement(realized[i]);
			else
				MenuRealizer.refresh(button, this, m_action);
		}
	}

	void realized(AbstractButton button) {
		m_realized.addElement(new WeakReference(button));
	}
}
