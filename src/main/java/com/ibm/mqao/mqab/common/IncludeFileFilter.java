/*
 * Lets a Swing file chooser show directories and header files by taking the extension after the
 * path's last dot, lowercasing it and comparing it with a fixed list of suffixes.
 */
package com.ibm.mqao.mqab.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class IncludeFileFilter extends FileFilter
{
  private String[] patterns = { "h", "hpp", "H", "HPP" };

  /*
   * Constructor(s)
   */
  public IncludeFileFilter()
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

    if (f.isDirectory()) {
      accepted = true;
    }
    else {
      String suffix = getSuffix(f);
      if (suffix != null) {
        for (int i = 0; i < patterns.length ; i++) {
          accepted = suffix.equals(patterns[i]);
          if (accepted) {
            // Pushing i past the end stops the loop at the first match; otherwise a later
            // comparison would reset accepted to false, as when "h" matches and then "hpp" fails.
            i = patterns.length;
          }
        }
      }
    }

    return accepted;
  }

  public String getDescription()
  {
    return "Header Files (*.h, *.hpp)";
  }

  public String getSuffix(File f)
  {
    String s = f.getPath();
    String suffix = null;
    int i = s.lastIndexOf('.');
    if (i > 0 && i < s.length()-1)
      suffix = s.substring(i+1).toLowerCase();

    return suffix;
  }// getSuffix

}
