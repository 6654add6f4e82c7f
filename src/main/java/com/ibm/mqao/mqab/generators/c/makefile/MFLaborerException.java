package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Thrown when a laborer cannot prepare its platform subdirectory.
 */
public class MFLaborerException extends MFException
{
  /**
   * MkMF.build catches this on its own around Contractor.build, and prints the message.
   */
  public MFLaborerException(String msg)
  {
    super(msg);
  }
}
