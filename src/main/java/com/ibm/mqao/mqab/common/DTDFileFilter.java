/*
 * Narrows a Swing file chooser to directories and to files with a .dtd extension, matched without
 * regard to case, so the user can walk folders to find a DTD.
 */
package com.ibm.mqao.mqab.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DTDFileFilter extends FileFilter
{
  /*
   * Constructor(s)
   */
  public DTDFileFilter()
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

    // Folders are accepted whatever their name, or the user could not open them in the chooser.
    if (f.isDirectory()) {
      accepted = true;
    }
    else {
      String suffix = getSuffix(f);
      if (suffix != null)
        accepted = suffix.equals("dtd");
    }

    return accepted;
  }

  public String getDescription()
  {
    return "DTD Files (*.dtd)";
  }

  public String getSuffix(File f)
  {
    String s = f.getPath();
    String suffix = null;
    int i = s.lastIndexOf('.');
    // The last dot anywhere in the path is used: "x.Dtd" gives "dtd", and a leading or trailing
    // dot gives null, which accept rejects.
    if (i > 0 && i < s.length()-1)
      suffix = s.substring(i+1).toLowerCase();

    return suffix;
  }// getSuffix

}
