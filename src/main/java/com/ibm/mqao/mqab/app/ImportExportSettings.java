/*
 * Keeps the default export directory in a lazily created singleton backed by the application
 * profile. On the first getInstance, the constructor takes the profile's saved directory if it is
 * non-blank and exists. Otherwise it uses an export folder under the doc root below the working
 * directory, creating that folder if needed, or the working directory itself if creation fails.
 * setDefaultDirectory updates both the stored value and the profile.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.webdav.ResourceFactory;

import java.io.File;

public class ImportExportSettings
	implements IAppConstants
{
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static ImportExportSettings m_settings = null;
	private static Profile m_profile = null;

	private ImportExportSettings()
	{
		// retrieve application preference
        ToolkitApplication toolApp = ToolkitApplication.getToolkitApplication();
		m_profile = toolApp.getApplication().getProfile();

		String temp = m_profile.getProperty(PREF_EXP_DEF_DIR);
		// A value of only spaces counts as absent.
		if (temp != null && temp.trim().length() != 0 )
		{
			File dirFile = new File(temp);
			if (dirFile.exists())
			{
				m_exportDirInFull = temp;
				return;
			}
		}
		// there's not any valid directory specified in the preference
		// use default directory, which is the export dir under the doc root
		// relative to the directory where the java command was executed
		temp = System.getProperty("user.dir");
		String docRoot = ResourceFactory.properties.getProperty("doc.root");
		// Example: with working directory /work and doc root docs this gives /work/docs/export.
		// mkdir creates only the last folder, so if docs is missing it fails and the working
		// directory is used instead.
		File exportDir = new File(temp + File.separator + docRoot + File.separator + m_exportSubDir);
		if (!exportDir.exists())
		{
			if (exportDir.mkdir())
				m_exportDirInFull = exportDir.getAbsolutePath();
			else
			{
				// use generic directory
				m_exportDirInFull = temp;
			}
		}
		else
		{
			m_exportDirInFull = exportDir.getAbsolutePath();
		}
	}

	public String getDefaultDirectory() { return m_exportDirInFull; }

	public static ImportExportSettings getInstance()
	{
        if (m_settings == null)
		{
            m_settings = new ImportExportSettings();
		}
		return m_settings;
	}


	public void setDefaultDirectory(String dir)
	{
		m_exportDirInFull = dir;
		m_profile.setValue(PREF_EXP_DEF_DIR, dir);
	}

	private static final String m_exportSubDir = "export";
	private static String m_exportDirInFull = null;
}
