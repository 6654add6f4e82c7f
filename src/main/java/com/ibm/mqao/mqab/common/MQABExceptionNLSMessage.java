package com.ibm.mqao.mqab.common;

import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is the external interface into accessing messages specific to the MQAB product
 */
public class MQABExceptionNLSMessage extends NLSMessage
                                     implements
                                       MQABExceptionNLSMessageKey
{
  // the singleton instance of this class
  private static MQABExceptionNLSMessage exceptionNLSMessage_instance;

  // this resource bundle contains the error message file
  private static ResourceBundle exceptionNLSMessage_resource;

  /**
   * Constructor
   */
  public MQABExceptionNLSMessage()
  {
    // Each construction reloads the bundle into the static field, so the latest instance's load is
    // shared by every instance.
    try {
      exceptionNLSMessage_resource =
        ResourceBundle.getBundle(exceptionNLSMessage_file);
    }
    catch(MissingResourceException mre) {
      System.out.println(mre.getMessage());
      // The lookup failure is rethrown as a ToolsModelException, so a missing message file stops
      // construction.
      throw new ToolsModelException("Missing Resource Exception:  "+mre.getMessage());
    }
  }

  /**
   * Get the string for a given message key.
   *
   * @param messageKey
   * @return The string for a given message key.
   */
  public final String getNLSMessage(String messageKey)
  {
    String message;
    try {
      // A missing key, or a bundle that never loaded, falls back to the key itself, so the caller
      // always gets a non-null string.
      message = exceptionNLSMessage_resource.getString(messageKey);
    }
    catch (Exception mre) {
      // do not allow a bad NLSMessage stop further processing
      System.out.println(mre);
      message = messageKey;
    }

    return message;

  } // getNLSMessage

  /**
   * Get the string for a given message key and argument list
   *
   * @param messageKey
   * @return The string for a given message key.
   */
  public final String getNLSMessage(String messageKey, Object[] arguments)
  {
    String message;
    try {
      // Only MissingResourceException is caught here, so a malformed pattern or a bundle that
      // never loaded still throws.
      message =
        exceptionNLSMessage_resource.getString(messageKey);
      MessageFormat formatted_message =
        new MessageFormat(message);
      // For example, the pattern "File {0} not found" with the argument "x.h" gives "File x.h not
      // found".
      message = formatted_message.format(arguments);
    }
    catch(MissingResourceException mre) {
      // return the message key when no message is found
      message = messageKey;
    }

    return message;

  } // getNLSMessage

}
