/*
 * Filters a file chooser to show directories and files whose path ends in ".class" in any case.
 * The description text is loaded once from the toolkit's resource strings and cached in a static
 * field that all instances share.
 */
package com.ibm.mqao.mqab.importers.bean;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ClassFileFilter
 * 
 * Filters for .class files when browsing.
 * 
 * 
 */
public class ClassFileFilter 
  extends FileFilter
   implements IUIConstants {

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static String m_filerDesc = null;

  public static final String FILE_FILTER_CLASS_DESC =
    "c3ml.FileFilter.class";
  /**
   * accept
   * 
   * @param file
   * @return
   */
  public boolean accept(File file) {
    // Directories are always accepted so the user can still move through folders.
    if (file.isDirectory())
      return true;

    String extension = getSuffix(file);
    if (extension != null)
      return extension.equals("class");

    return false;
  }

  /**
   * getDescription
   * 
   * @return
   */
  public String getDescription() {
    // The description is built lazily on first request and reused from then on.
    if (m_filerDesc == null) {
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
      m_filerDesc = app.getApplication().getString(FILE_FILTER_CLASS_DESC) + " (*.class)";
    }
    return m_filerDesc;
  }
  
  /**
   * getSuffix
   * 
   * @param f
   * @return
   */
  public String getSuffix(File f) {
    String name = f.getPath();

    String extension = null;

    int lastDotIndex = name.lastIndexOf('.');

    // A dot at index 0 or as the last character gives null. "Foo.CLASS" gives "class", while
    // ".class" and "Foo." give null. Because the whole path is searched, "C:\dir.v1\Foo" gives
    // "v1\foo" and is rejected.
    if ((lastDotIndex > 0) && (lastDotIndex < name.length() - 1)) {
      extension = name.substring(lastDotIndex + 1).toLowerCase();
    }
    return extension;
  }
}
