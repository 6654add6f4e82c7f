// Replacement for com.ibm.ivb.jface.Action: what a menu item or tool bar button runs, with its enabled and check state.
package com.ibm.ivb.jface;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class Action {

	private Tool m_tool;
	private boolean m_enabled = true;
	private boolean m_selected = false;
	private boolean m_focusAction = false;
	private Vector m_listeners = new Vector();

	public Action() {
	}

	public Tool getTool() {
		return m_tool;
	}

	public void setTool(Tool tool) {
		m_tool = tool;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		if (m_enabled != enabled) {
			m_enabled = enabled;
			changed();
		}
	}

	/**
	 * The check state; a check item toggles it before it calls run().
	 */
	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected(boolean selected) {
		if (m_selected != selected) {
			m_selected = selected;
			changed();
		}
	}

	/**
	 * A focus action depends on the selection of its tool; before a menu holding it opens while
	 * its tool has the focus, enable() is called so that it can check the selection again.
	 */
	public void setFocusAction(boolean focusAction) {
		m_focusAction = focusAction;
	}

	boolean isFocusAction() {
		return m_focusAction;
	}

	/**
	 * Runs when the item or button is chosen; by default it executes the command.
	 */
	public void run() {
		execute();
	}

	public void enable() {
		setEnabled(true);
	}

	public boolean execute() {
		return false;
	}

	/**
	 * The listener is held weakly: whoever shows the action keeps it alive as long as needed.
	 */
	void addChangeListener(Runnable listener) {
		m_listeners.addElement(new WeakReference(listener));
	}

	private void changed() {
		Object[] listeners = m_listeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			Runnable listener = (Runnable) ((WeakReference) listeners[i]).get();
			if (listener == null)
				m_listeners.removeElement(listeners[i]);
			else
				listener.run();
		}
	}
}
