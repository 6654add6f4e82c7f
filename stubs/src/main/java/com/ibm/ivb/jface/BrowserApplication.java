// Replacement for com.ibm.ivb.jface.BrowserApplication: the string and help services of an application.
package com.ibm.ivb.jface;

public abstract class BrowserApplication {

	/**
	 * The string for the key from the application's resource file; the key itself when there is
	 * none.
	 */
	public abstract String getString(String key);

	public abstract HelpHandler getHelpHandler();
}
