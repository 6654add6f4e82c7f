package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Thrown when the libraries of a makefile depend on each other in a circle.
 */
public class MFLibsException extends MFException
{
  /**
   * MkMF.build prints this message and returns rather than letting it propagate.
   */
  public MFLibsException(String msg)
  {
    super(msg);
  }
}
