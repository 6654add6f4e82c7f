/*
 * Narrows a Swing file chooser to directories and to files ending in .lib, in any letter case, so
 * the user can browse folders to reach a library file.
 */
package com.ibm.mqao.mqab.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class LibraryFileFilter extends FileFilter
{
  /*
   * Constructor(s)
   */
  public LibraryFileFilter()
  {
  }

  // ******************************************************************

  /*
   * Overriding FileFilter methods:
   *   - accept(File f)
   *   - getDescription
   */

  // ******************************************************************

  public boolean accept(File f)
  {
    boolean accepted = false;

    // Accepting every directory keeps folder navigation possible under this filter.
    if (f.isDirectory()) {
      accepted = true;
    }
    else {
      String suffix = getSuffix(f);
      if (suffix != null)
        accepted = suffix.equals("lib");
    }

    return accepted;
  }

  public String getDescription()
  {
    return "Library Files (*.lib)";
  }

  public String getSuffix(File f)
  {
    String s = f.getPath();
    String suffix = null;
    int i = s.lastIndexOf('.');
    // There is no suffix, and so the file is rejected, when the only dot is first or last in the
    // path, as for the path ".lib" or "a.".
    if (i > 0 && i < s.length()-1)
      suffix = s.substring(i+1).toLowerCase();

    return suffix;
  }// getSuffix

}
