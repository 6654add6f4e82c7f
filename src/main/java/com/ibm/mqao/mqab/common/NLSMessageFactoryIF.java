/*
 * Declares the type names the message factory accepts and the method that builds a message for one
 * of them.
 */
package com.ibm.mqao.mqab.common;

public interface NLSMessageFactoryIF{
  public static final String GUI = "GUI";
  public static final String EXCEPTION = "EXCEPTION";
  public static final String TRACE = "TRACE";

  public NLSMessage createNLSMessage(String type);
}
