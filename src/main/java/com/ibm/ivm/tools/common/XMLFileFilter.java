package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.app.ToolkitApplication;

import java.io.File;

/**
 * File filter for xml file. Rejects all files except xml files.
 *
 */
public class XMLFileFilter extends C3MLFileFilter implements IUIConstants
{
	private static final String copyright =
		"Licensed Material - Property of Northwind Systems \n" +
		"Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * Static, so one cached description is shared by all instances for the life of the class.
	 */
	private static String m_filerDesc = null;

/**
 * Accepts the xml files. 
 * @param file File : File whose acceptance by the filter is tested.  
 * @return boolean : Status of acceptance of the file : true if the file is to be accepted, false otherwise.
 */
public boolean accept(File file)
{
    // Directories are always accepted so the user can navigate through them.
    if (file.isDirectory())
        return true;

    String extension = C3MLUtil.getFileExtension(file);
    
    // The comparison is case-sensitive as written, so "XML" does not match "xml". A null extension
    // just fails the match.
    if (getAcceptedFileExtension().equals(extension))
        return true;
    
    return false;
}

/**
 * Implements the abstract method to return the accepted file extension : "xml".
 * @return String : The accepted file extension : "xml".
 */
public String getAcceptedFileExtension()
{
    return "xml";
}

/**
 * Sets a description for the filtered files : xml (*.xml).
 * @return String : The description of filtered files.
 */
public String getDescription()
{
	// uses cache
	if (m_filerDesc == null)
	{
    		m_filerDesc = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.FileFilter.xml") + " (*.xml)";
	}
   	return m_filerDesc;
}

}
