package com.ibm.ivm.tools.common;

import javax.swing.filechooser.FileFilter;

abstract public class C3MLFileFilter extends FileFilter
{

  protected C3MLFileFilter() {
  }

  // The filename extension without the leading '.'
  public abstract String getAcceptedFileExtension();
}
