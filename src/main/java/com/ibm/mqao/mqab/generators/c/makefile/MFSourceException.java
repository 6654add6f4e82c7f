package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Thrown when a source option is given before any source file.
 */
public class MFSourceException extends MFException
{
  /**
   * Callers catching MFException get this too, so they see only its message.
   */
  public MFSourceException(String msg)
  {
    super(msg);
  }
}
