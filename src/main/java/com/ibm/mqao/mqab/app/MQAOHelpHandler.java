package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.app.C3MLHelpHandler;

/**
 * The application help handler contains information about
 * the location and filename of the application help file.
 */
 public class MQAOHelpHandler extends C3MLHelpHandler
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

/**
 * Construct a new MQAOHelpHandler.
		 */
		protected MQAOHelpHandler()
		{
			super();
			// Help opens in the built-in viewer instead of an external browser.
			setExternalBrowser(false);
		}
/**
		 * Returns the filename for the application's help HTML files.
		 *
		 */
		public String getAppHelpFileName()
		{
			return "MQAdapterHelp";
		}
/**
		 * Returns the name of the compiled HTML help file for the application.
		 *
		 */
		public String getChmFile()
		{
			// The CICS switch picks the help file, so its value must be set before help is
			// requested; see MQAdapter.initializeSwitches.
			if (MQAdapter.isCICSEnabled())
				return "CIAHLPAW.chm";
			else
				return "AQMHLPAW.chm";
		}
/**
		 * Returns the top-level htm file name
		 *
		 */
		public String getDefaultHtmInChm()
		{
			return "MQSIHlpA.htm";
		}
/**
		 * Returns the directory path for the installed help files.
		 *
		 */
		public String getInstallPath()
		{
			return "help";
		}
/**
		 * Returns the target name of application's HTML Frame.
		 *
		 */
		public String getWindowName()
		{
			// The window name follows the same CICS switch as getChmFile, so the help file and its
			// frame stay paired.
			if (MQAdapter.isCICSEnabled())
				return "MIACHelp";
			else
				return "MQAOHelp";
		}
}
