package com.ibm.mqao.mqab.common;

import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Supplies trace messages from the trace NLS resource bundle.
 *
 */
public class MQABTraceNLSMessage extends NLSMessage implements MQABTraceNLSMessageKey {

  private static ResourceBundle traceNLSMessage_resource;

  // constructor
  public MQABTraceNLSMessage() {
    try {
      // The bundle is stored in a static field, so each new instance reloads it for all instances.
      traceNLSMessage_resource =  ResourceBundle.getBundle(traceNLSMessage_file);
    }
    catch (MissingResourceException mre)
    {
      System.out.println(mre.getMessage());
      // A missing bundle is printed and then rethrown, so construction fails instead of yielding
      // an unusable instance.
      throw new ToolsModelException("Missing Resource Exception:  " + mre.getMessage());
    }
  }

  /**
   *    For a given key request return the corresponding String.
   *
   *    @param     key java.lang.String
   *    @return    java.lang.String
   */
  public final String getNLSMessage(String key)
  {
    String result;
    try
    {
      result = traceNLSMessage_resource.getString(key);
    }
    catch (MissingResourceException mre)
    {
      // print the exception and just return the key...
      System.out.println(mre);
      // A missing key returns the key itself, so callers always get a non-null string.
      result = key;
    }
    return result;
  }

  /**
   *    For a given key parse the object array for substitution arguments.
   *    the argument 
   *    @param     key String
   *    @param     modelObjects Object[]
   *    @return    java.lang.String
   */
  public final String getNLSMessage(String key, Object[] modelObjects)
  {
    String result;
    try
    {
      // format the new String
      String temp = traceNLSMessage_resource.getString(key);
      // Arguments fill MessageFormat placeholders such as {0} in order; a missing key returns the
      // unformatted key and prints nothing.
      result = new MessageFormat(temp).format(modelObjects);
    }
    catch (MissingResourceException mre)
    {
      // If no message was found, then return the key.
      result=key;
    }
    return result;
  }
}
