package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Base of the exceptions the makefile classes throw while a makefile is specified or built.
 */
public class MFException extends Exception
{
  /**
   * Callers that catch MFException also catch every subclass, as MkMF.build does around addSpec.
   */
  public MFException(String msg)
  {
    super(msg);
  }
}
