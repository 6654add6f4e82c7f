package com.ibm.mqao.mqab.common;

import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class manages the message retrieval for MQAB GUI.
 */
public class MQABGUINLSMessage extends NLSMessage implements MQABGUINLSMessageKey
{
  // the singleton instance of this class
  private static MQABGUINLSMessage guiNLSMessage_instance;
  
  // this resource bundle contains the GUI message file
  private static ResourceBundle guiNLSMessage_resource;
  
  /**
   * Constructor
   */
  public MQABGUINLSMessage() {
    // This works the same way as the exception messages, but it reads the GUI message file.
    try {
      guiNLSMessage_resource =
        ResourceBundle.getBundle(guiNLSMessage_file);
    } catch(MissingResourceException mre) {
      System.out.println(mre.getMessage());
      // A missing GUI message file fails construction with a ToolsModelException.
      throw new ToolsModelException("Missing Resource Exception:  "+mre.getMessage());
    }
  }// MQABGUINLSMessage
  
  /**
   * Get the string associated with a message key. The returned string should be formated
   * to be presented to the user.
   * @param String messageKey the identifier used to find the message.
   * @return String the string associated with the message key.
   */
  public final String getNLSMessage(String messageKey) {
    String message;
    try {
      // If the key is missing, the key itself is returned so that a label or message still shows
      // text.
      message = guiNLSMessage_resource.getString(messageKey);
    } catch (MissingResourceException mre) {
      // do not allow a bad NLSMessage stop further processing
      message = messageKey;
    }
    
    return message;
    
  }// getNLSMessage
  
  /**
   * Get the formatted string for a given message key and argument list.
   */
  public final String getNLSMessage(String messageKey, Object[] arguments) {
    String message;
    try {
      // Formatting errors and an unloaded bundle are not caught here; only a missing key falls
      // back to the key.
      message = guiNLSMessage_resource.getString(messageKey);
      MessageFormat formatted_message = new MessageFormat(message);
      message = formatted_message.format(arguments);
    } catch(MissingResourceException mre) {
      // return the message key when no message is found
      message = messageKey;
    }
    
    return message;
    
  }// getNLSMessage
}// MQABGUINLSMessage
