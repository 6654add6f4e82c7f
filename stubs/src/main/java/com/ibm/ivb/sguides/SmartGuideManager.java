// Replacement for com.ibm.ivb.sguides.SmartGuideManager: settings shared by all smart guides, such as the texts and mnemonics of their buttons.
package com.ibm.ivb.sguides;

import java.util.Hashtable;

/**
 * Properties read by the guides: HelpButtonText, BackButtonText, NextButtonText,
 * FinishButtonText, CancelButtonText (Strings) and HelpButtonM, BackButtonM, NextButtonM,
 * FinishButtonM, CancelButtonM (Character mnemonics).
 */
public class SmartGuideManager {

	private static SmartGuideManager s_manager;

	private Hashtable m_properties = new Hashtable();

	private SmartGuideManager() {
	}

	public static synchronized SmartGuideManager getManager() {
		if (s_manager == null)
			s_manager = new SmartGuideManager();
		return s_manager;
	}

	/**
	 * With reset the properties set so far are dropped, so the guides fall back to the
	 * framework's own button texts.
	 */
	public void initialize(boolean reset) {
		if (reset)
			m_properties.clear();
	}

	/**
	 * The guides of this replacement have a single look; the class name is not used.
	 */
	public void setLookAndFeel(String className) {
	}

	public void putProperty(String key, Object value) {
		if (value == null)
			m_properties.remove(key);
		else
			m_properties.put(key, value);
	}

	Object getProperty(String key) {
		return m_properties.get(key);
	}
}
