// Replacement for com.ibm.ivb.jface.ContributionItem: an entry a tool contributes to the menu bar or tool bar.
package com.ibm.ivb.jface;

public abstract class ContributionItem {

	private boolean m_shared = false;

	/**
	 * A shared item is shown whichever tool has the focus; an item that is not shared is shown
	 * only while the tool that contributed it has the focus (items of the frame controller and of
	 * tools without a view are always shown).
	 */
	public void setShared(boolean shared) {
		m_shared = shared;
	}

	boolean isShared() {
		return m_shared;
	}
}
