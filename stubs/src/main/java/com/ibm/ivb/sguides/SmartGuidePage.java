// Replacement for com.ibm.ivb.sguides.SmartGuidePage: one page of a smart guide, with its title, description and body.
package com.ibm.ivb.sguides;

import java.awt.Component;

public class SmartGuidePage {

	private SmartGuide m_guide;
	private Component m_client;
	private String m_title;
	private String m_description;
	private boolean m_complete;

	public SmartGuidePage(SmartGuide guide) {
		m_guide = guide;
	}

	/**
	 * The page's body, shown in the guide below the title and description.
	 */
	public void setClient(Component client) {
		m_client = client;
		m_guide.pageChanged(this);
	}

	public void setTitle(String title) {
		m_title = title;
		m_guide.pageChanged(this);
	}

	public void setDescription(String description) {
		m_description = description;
		m_guide.pageChanged(this);
	}

	/**
	 * The pages of this replacement show no picture beside the body, so there is nothing to
	 * switch.
	 */
	public void setIconMode(boolean iconMode) {
	}

	/**
	 * A complete page lets the guide go on: Next, and Finish once every later page is complete.
	 */
	public void setPageComplete(boolean complete) {
		m_complete = complete;
		m_guide.pageChanged(this);
	}

	/**
	 * Called by the Help button and F1.
	 */
	public void displayHelp() {
	}

	Component getClient() {
		return m_client;
	}

	String getPageTitle() {
		return m_title;
	}

	String getPageDescription() {
		return m_description;
	}

	boolean isComplete() {
		return m_complete;
	}
}
