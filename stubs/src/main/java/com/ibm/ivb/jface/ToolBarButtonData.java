// Replacement for com.ibm.ivb.jface.ToolBarButtonData: a tool bar button with its icon, label, tool tip and action.
package com.ibm.ivb.jface;

import javax.swing.Icon;

public class ToolBarButtonData extends ContributionItem {

	private String m_text;
	private boolean m_toggle;
	private Icon m_icon;
	private String m_toolTip;
	private Action m_action;
	private String m_actionCommand;
	private boolean m_groupLeader;

	/**
	 * A toggle button shows its action's selected state and flips it before running the action.
	 * The button shows the icon when it has an image, else the text.
	 */
	public ToolBarButtonData(String text, boolean toggle, Icon icon, String toolTip) {
		m_text = text;
		m_toggle = toggle;
		m_icon = icon;
		m_toolTip = toolTip;
		m_actionCommand = text;
	}

	public Action getAction() {
		return m_action;
	}

	public void setAction(Action action) {
		m_action = action;
	}

	public void setActionCommand(String actionCommand) {
		m_actionCommand = actionCommand;
	}

	String getActionCommand() {
		return m_actionCommand;
	}

	/**
	 * A group leader starts a new group of buttons, after a separator.
	 */
	public void setGroupLeader(boolean groupLeader) {
		m_groupLeader = groupLeader;
	}

	boolean isGroupLeader() {
		return m_groupLeader;
	}

	String getText() {
		return m_text;
	}

	boolean isToggle() {
		return m_toggle;
	}

	Icon getIcon() {
		return m_icon;
	}

	String getToolTip() {
		return m_toolTip;
	}
}
