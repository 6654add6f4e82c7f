/*
 * Filters a Swing file chooser so that it shows directories and files whose path ends in a "jar"
 * extension, in any letter case. The description is read once from the running toolkit
 * application's resources and cached in a static field shared by every instance.
 */
package com.ibm.mqao.mqab.importers.bean;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JarFileFilter extends FileFilter
implements IUIConstants
{

    // cached description
    private static String cachedDescription = null;

    /**
     * Resource key used to look up the localized filter description.
     */
    public static final String FILE_FILTER_JAR_DESC = "c3ml.FileFilter.jar";
	
/**
 * @return boolean true for directories and .jar files
 */
public boolean accept(File f)
   {
        // Directories are accepted so the user can browse into them.
        if (f.isDirectory()) return true;
        String extension = getSuffix(f);
        if (extension != null)
        	return extension.equals("jar");
        else
        	return false;
   }

/**
 * @return String the description of this filter
 */
public String getDescription()
   {
   	// Cached statically, so a resource change after the first call is not picked up.
   	if ( cachedDescription == null )
   	{
    String description = String.valueOf(ToolkitApplication.getToolkitApplication().getApplication().getString(FILE_FILTER_JAR_DESC));
    
    cachedDescription = description + " (*.jar)";
   	}
   	
    return cachedDescription;
   }

/**
 * @return String The file extension associated with the file
 */
public String getSuffix(File f)
   {
        String extension = null;
        String path = f.getPath();

        // Takes the last dot in the whole path, not just the file name: "lib/A.JAR" gives "jar",
        // while "my.dir/file" gives "dir/file". A leading or trailing dot gives null.
        int dot = path.lastIndexOf('.');
        if ((dot > 0) && (dot < path.length()-1))
           extension = path.substring(dot+1).toLowerCase();
        return extension;
   }
}
