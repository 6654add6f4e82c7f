package com.ibm.mqao.mqab.appextensions;

/**
 * A GeneralMessage contains message text, and type of error
 * 
 */
public class GeneralMessage
  {
  // Constants for text message type
  public static final int NORMAL            = 0;
  public static final int WARNING           = 1;
  public static final int ERROR             = 2;
  /**
   * Message types, from 0 to 3.
   */
  public static final int NONE              = 3;

  // requested displayMessage
  public String message                     = "";
  /**
   * A message made with the no-argument constructor is NORMAL with empty text.
   */
  public int messageType                    = NORMAL;


  /**
   * Construct General Message
   * 
   */
  public GeneralMessage()
    {
    }

  /**
   * Construct GeneralMessage using provided type and message
   */
  public GeneralMessage(int _messageType, String _inputMessage)
    {
    setMessageType(_messageType);
    setMessage(_inputMessage);
    }

  /**
   * Construct GeneralMessage using provided message
   */
  public GeneralMessage(String _inputMessage)
    {
    setMessageType(NORMAL);
    setMessage(_inputMessage);
    }
  /**
   * Supply the message.
   * 
   * @return String message content
   */
  public String getMessage()
    {
    return message;
    }

//......................................................................................
// getMessageType()
//......................................................................................
  public int getMessageType()
    {
    return messageType;
    }

//......................................................................................
// setMessage(String)
//......................................................................................
	public void setMessage(String message2) {
		message = message2;
	}
  
//......................................................................................
// setMessageType(int)
//......................................................................................
	public void setMessageType(int type) {
		messageType = type;
	}
//......................................................................................
// toString()
//......................................................................................
  public String toString()
    {
    // Only the text is shown; the type is not included.
    return message;
    }
  }
