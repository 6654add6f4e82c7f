// Replacement for com.ibm.ivb.jface.parts.PreferenceNode: a page of the Preferences dialog that a tool contributes.
package com.ibm.ivb.jface.parts;

import java.awt.Component;

import javax.swing.JPanel;

import com.ibm.ivb.jface.util.Profile;

/**
 * The dialog asks each node for its client once, fills it with displaySettings and, on OK, takes
 * the values back with saveSettings before it writes the user profile.
 */
public class PreferenceNode {

	private String m_title;
	private String m_description;

	public PreferenceNode() {
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public Component buildClient() {
		return new JPanel();
	}

	public void displaySettings(Profile profile) {
	}

	public void saveSettings(Profile profile) {
	}

	public void displayHelp() {
	}
}
