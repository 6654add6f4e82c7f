package com.ibm.ivm.tools.common;

import java.io.File;
import java.util.Locale;

/**
 * Finds the national language sub-directory of a directory for the default locale.
 */
public final class NLDirectoryLocator {

	private NLDirectoryLocator() {
	}

	/**
	 * Returns baseDir/ll_CC, else baseDir/ll, for the default locale, whichever is a directory;
	 * defaultDir when there is none.
	 */
	public static File locate(File baseDir, File defaultDir) {
		Locale locale = Locale.getDefault();
		File dir = new File(baseDir, locale.toString());
		// Without a country, toString is just the language, which the second check covers.
		if (!locale.getCountry().equals("") && dir.isDirectory())
			return dir;
		dir = new File(baseDir, locale.getLanguage());
		if (dir.isDirectory())
			return dir;
		// defaultDir is returned as given, whether or not it exists.
		return defaultDir;
	}
}
