package com.ibm.mqao.mqab.generators.gui.java;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class: IncludeFileFilter 
 * 
 * Filters for C header files - those with the extension ".h"
 * 
 */
public class IncludeFileFilter extends FileFilter
{
		//Accept all directories and all .h, files.
    public boolean accept(File f) 
    {
        // Directories are always accepted so the chooser can still navigate into folders.
        boolean lAccept = f.isDirectory();
        
        if(!lAccept) 
        {
            String lSuffix = getSuffix(f);
            if (lSuffix != null) 
            {
            	//Accept with the suffix!
            	lAccept = lSuffix.equals("h"); 
            }
        }
        
        return lAccept;
    }

    //The description of this filter
    public String getDescription()
    {
        return "Header Files (*.h)"; //$NON-NLS-1$
    }

     /**
     * Get the extension of a file.
     */  
    public String getSuffix(final File f) 
    {
        String s = f.getPath();
        String lExtension = null ;
        // A dot at index 0 or as the last character yields no suffix, so ".h" and "file." give
        // null; "Foo.H" gives "h" because the suffix is lower-cased.
        int i = s.lastIndexOf('.');

        if (i > 0  &&  i < s.length() - 1) 
        {
        	lExtension = s.substring(i+1).toLowerCase();
        }
        
        return lExtension;
    }
}
