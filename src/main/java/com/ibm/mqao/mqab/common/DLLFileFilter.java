/*
 * Lets a Swing file chooser show folders plus files whose path ends in .dll, in any letter case,
 * so the user can still browse into directories while picking a DLL.
 */
package com.ibm.mqao.mqab.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DLLFileFilter extends FileFilter
{
  /*
   * Constructor(s)
   */
  public DLLFileFilter()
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

    // Directories always pass, so the chooser can navigate into them.
    if (f.isDirectory()) {
      accepted = true;
    }
    else {
      String suffix = getSuffix(f);
      if (suffix != null)
        accepted = suffix.equals("dll");
    }

    return accepted;
  }

  public String getDescription()
  {
    return "DLL Files (*.dll)";
  }

  public String getSuffix(File f)
  {
    String s = f.getPath();
    String suffix = null;
    int i = s.lastIndexOf('.');
    // A dot at index 0 or at the end gives null, so the path ".dll" and "a." have no suffix, while
    // "A.DLL" yields "dll".
    if (i > 0 && i < s.length()-1)
      suffix = s.substring(i+1).toLowerCase();

    return suffix;
  }// getSuffix

}
