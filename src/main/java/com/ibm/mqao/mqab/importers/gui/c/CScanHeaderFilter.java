package com.ibm.mqao.mqab.importers.gui.c;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter for C scanning dialogs which accepts every entry that is
 * not a directory
 */
public class CScanHeaderFilter implements FilenameFilter
   {
    private static final String copyright =
       "Licensed Material - Property of IBM \n"+
       "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
       "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
       "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
       "restricted by GSA ADP Schedule Contract with IBM Corp.";

    String ext[] = {".h",".hpp",".H",".HPP"};

/**
 * Returns true if the named entry in the given directory is not a directory,
 * false otherwise.
 * @param f File object with directory
 * @param ext name of the file
 * @return boolean value representing accept/reject
 */
   public boolean accept (File f, String ext) 
     {
      // The parameter ext hides the field of the same name, so the entry name is resolved against
      // the directory. Any entry that is not a directory passes, including a path that does not
      // exist, because isDirectory returns false for it.
      File file = new File (f, ext);
      if (!file.isDirectory ())
        return true;
      return false;
     }
    int i = 0;
    int max = ext.length;
  }
