package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.mqao.mqab.app.IAppConstants;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This utility class is used to set and get the Messages View settings.
 *
 */
public class MessagesViewSettings implements IAppConstants, MRConstants {

	/**
	 * The copyright message.
	 */
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor Inc. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or " + "disclosure \nrestricted by GSA ADP Schedule Contract with " + "Example Vendor Inc.";

	private Profile m_profile = null;

	public MessagesViewSettings() {
		// Uses the application's shared profile, so setters change the running application's
		// settings directly.
		m_profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();
	}

	/**
	 *  Checks adapters layer display preferences in the application profile.
	 *  Defaults to true when not set.
	 *
	 *@return Checked State.
	 */
	public boolean isAdaptersLayer() {
		// A key missing from the profile means true; only a stored value is read through
		// getBoolean.
		return (((Hashtable) m_profile).get("Messages.Preference.AdaptersLayer") == null ? true : m_profile.getBoolean("Messages.Preference.AdaptersLayer"));
	}

	/**
	 *  Checks history layer display preferences in the application profile.
	 *  Defaults to true when not set.
	 *
	 *@return Checked State.
	 */
	public boolean isHistoryLayer() {
		return (((Hashtable) m_profile).get("Messages.Preference.HistoryLayer") == null ? true : m_profile.getBoolean("Messages.Preference.HistoryLayer"));
	}

	/**
	 *  Checks Java layer display preferences in the application profile.
	 *  Defaults to true when not set.
	 *
	 *@return Checked State.
	 */
	public boolean isJavaLayer() {
		return (((Hashtable) m_profile).get("Messages.Preference.JavaLayer") == null ? true : m_profile.getBoolean("Messages.Preference.JavaLayer"));
	}

	/**
	 *  Checks language layer display preferences in the application profile.
	 *  Defaults to true when not set.
	 *
	 *@return Checked State.
	 */
	public boolean isLanguageLayer() {
		return (((Hashtable) m_profile).get("Messages.Preference.LanguageLayer") == null ? true : m_profile.getBoolean("Messages.Preference.LanguageLayer"));
	}

	/**
	 *  Checks XML layer display preferences in the application profile.
	 *  Defaults to true when not set.
	 *
	 *@return Checked State.
	 */
	public boolean isXMLLayer() {
		return (((Hashtable) m_profile).get("Messages.Preference.XMLLayer") == null ? true : m_profile.getBoolean("Messages.Preference.XMLLayer"));
	}

	/**
	 * Replaces the shared profile with a fresh one read from the profile file; if the file is
	 * missing or unreadable, the profile stays empty and every layer getter then returns true.
	 */
	public void loadProfile() {
		m_profile = new Profile();

		String profileName = ToolkitApplication.getToolkitApplication().getApplication().getProfileName();

		try {

			// The stream is not closed after loading.
			FileInputStream propFile = new FileInputStream(profileName);
			((Properties) m_profile).load(propFile);

		} catch (FileNotFoundException e) {
		} catch (IOException ioe) {
		}
	}

	/**
	 *  Sets adapters layer display preferences in the application profile.
	 *
	 *@param propertyVal Indicates if the adapters layer should be shown.
	 */
	public void setAdaptersLayer(boolean propertyVal) {
		m_profile.setValue("Messages.Preference.AdaptersLayer", propertyVal);
	}

	/**
	 *  Sets history layer display preferences in the application profile.
	 *
	 *@param propertyVal Indicates if the history layer should be shown.
	 */
	public void setHistoryLayer(boolean propertyVal) {
		m_profile.setValue("Messages.Preference.HistoryLayer", propertyVal);
	}

	/**
	 *  Sets Java layer display preferences in the application profile.
	 *
	 *@param propertyVal Indicates if the Java layer should be shown.
	 */
	public void setJavaLayer(boolean propertyVal) {
		m_profile.setValue("Messages.Preference.JavaLayer", propertyVal);
	}

	/**
	 *  Sets language layer display preferences in the application profile.
	 *
	 *@param propertyVal Indicates if the language layer should be shown.
	 */
	public void setLanguageLayer(boolean propertyVal) {
		m_profile.setValue("Messages.Preference.LanguageLayer", propertyVal);
	}

	/**
	 *  Sets XML layer display preferences in the application profile.
	 *
	 *@param propertyVal Indicates if the XML layer should be shown.
	 */
	public void setXMLLayer(boolean propertyVal) {
		m_profile.setValue("Messages.Preference.XMLLayer", propertyVal);
	}
}
