/*
 * Limits a Swing file chooser to folders and files ending in ".zip", in any letter case; accept
 * relies on getSuffix for the extension, and getDescription builds its label once from an
 * application resource string.
 */
package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ZIPFileFilter extends FileFilter implements IUIConstants
{
	private static final String copyright =
		 "Licensed Material - Property of Acme \n"
	  +"Acme MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
		+"(C) Copyright Acme 2000 - All Rights Reserved. \n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+"restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * Static, so the first getDescription call fills it for every instance and later calls reuse
	 * that text.
	 */
	private static String m_filerDesc = null;

	public ZIPFileFilter()
	{
	}

	public boolean accept(File fileObj)
	{
		// Directories pass so the user can still browse into folders.
		if (fileObj.isDirectory())
		{
			return true;
		}

		String fileExt = getSuffix(fileObj);
		if (fileExt != null)
		{
			return fileExt.equals("zip"); 
		}
		else
		{
			return false;
		}
	}

	public String getDescription()
	{
		if (m_filerDesc==null)
		{
			m_filerDesc=ToolkitApplication.getToolkitApplication().getApplication().getString(FILE_FILTER_ZIP_DESC)+" (*.zip)";
		}
		return m_filerDesc;
	}

	public String getSuffix(File fileObj)
	{
		String fileName = fileObj.getPath();
		String suffix = null;

		// Example: "Data.ZIP" has its last dot at index 4 of 8, giving the lowercased suffix
		// "zip", which is accepted; "file." and ".zip" fail the range check, return null and are
		// rejected.
		int period = fileName.lastIndexOf('.');

		if (period>0 && period<fileName.length()-1)
		{
			suffix = fileName.substring(period+1).toLowerCase();
		}

		return suffix;
	}

	public static final String FILE_FILTER_ZIP_DESC="c3ml.FileFilter.zip";
}
