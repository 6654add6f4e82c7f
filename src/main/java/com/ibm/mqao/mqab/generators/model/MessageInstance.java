package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MessageInstance class represents a model input message that we
 * are dealing with.
 */

public class MessageInstance
{

   private static final String copyright =
               "Licensed Material - Property of Acme Systems \n" +
               "Acme Systems MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
               "(C) Copyright Acme Systems 2000 - All Rights Reserved. \n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
               "restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Constant indicating that the type for the MessageInstance has not yet
   *  been resolved.
   */

  public static final byte UNKNOWN = 0;


  /**
   * Constant indicating that the MessageInstance is type will serve as
   *  an input message.
   */

  public static final byte IN      = 1;


  /**
   * Constant indicating that the MessageInstance is used purely as an output
   * message.
   */

  public static final byte OUT     = 2;


  /**
   * Constant indicating that the MessageInstance is used as an input and an output
   * message.
   */

  public static final byte INOUT   = 3;


  /**
   * The name of this MessageInstance
   */

  protected String           xName        = null;


  /**
   * The message type element of this MessageInstance
   */

  protected Element          xMessageType;


  /**
   * The compound type which corresponds to this message instance.  If no compound
   *  type was found then the value of xCompoundType is null.
   */

  protected Element          xCompoundType;


  /**
   * The model for this MessageInstance
   */

  protected IBaseModel       xModel;


  /**
   * If this is a compound object then use this object instead of
   *  the current one for all variable references.
   */

  protected MessageInstance  xUseAtRuntime = null;


  /**
   * The type of message
   */

   protected byte             xType         = UNKNOWN;


  /*
   * Specifies whether this object can be used to generate the inline creation
   * of a set of messages.
   */

  protected boolean          xShared    = false;


  /*
   * Specifies whether we can free up the current message object after the next
   * mapping creates a new set of messages to this destination.
   */

  protected boolean          xFreeInNavigator  = true;

  /*
   * Specifies the keys which are used to reference this object.
   */

  protected String           xXMLKey   = "";


  /**
   * Constructor.  Use the message type element specified to create this
   *  object.
   *
   * @param pGenerator         The generator which will use the object
   * @param pModel             The model that we are processing
   * @param pMessageRef        The message type element
   *
   */

  public MessageInstance( AdapterGenerator pGenerator,
                          IBaseModel       pModel,
                          Element          pMessageRef  )
               throws Exception
  {
    xName       = pMessageRef.getAttribute( "xmi.label" );

    xMessageType = pMessageRef;
    xModel      = pModel;


    NodeList      tempnodes;

    // Only the first compound reference is used; without one xCompoundType stays null.
    tempnodes = pMessageRef.getElementsByTagName( "MRCompoundRef" );

    if (tempnodes.getLength() > 0)
    {
      Element         message;

      message = pModel.resolveReference( (Element) tempnodes.item(0) );

      xCompoundType = message;
      pGenerator.putModelMessageType( xCompoundType );
    }

    // The constructor registers the new instance with the generator, so every construction has
    // that side effect.
    pGenerator.addExpandedMessage( this );
  }


  /**
   * Retrieve a reference to the compound type which corresponds to this
   *  MessageInstance
   *
   * @return  The compound type instance
   */

  public Element getCompoundType()
  {
    return xCompoundType;
  }

  /**
   * Retrieve the message type for this message instance
   *
   * @return  The message type element
   */

   public Element getMessageType()
   {
     return xMessageType;
   }


  /**
   * Retrieve the name of the MessageInstance
   *
   * @return  The name of the message (inmessage, outmessage, sendmessage, etc.)
   */

  public String getName()
  {
    return xName;
  }


  /**
   * Get the runtime instance variable.
   *
   * @return    The runtime pointer
   */

  public MessageInstance getRuntimeInstanceVariable()
  {
    MessageInstance       lastchecked;
    MessageInstance       nextcheck;

    lastchecked = this;
    nextcheck   = null;

    // Follows the substitution chain to its end, e.g. A to B to C returns C; a cycle in the chain
    // would loop forever.
    while ((nextcheck = lastchecked.getUseAtRuntime()) != null )
    {
      lastchecked = nextcheck;
    }

    return lastchecked;
  }




  /**
   * Retrieve the type of message.  Valid values are
   *  UNKNOWN, IN, OUT, INOUT.
   *
   * @return  The message type
   */

  public byte getType()
  {
    return xType;
  }


  /**
   * Retrieve the message instance that we use instead of this instance
   *  at runtime.  This is always null until the type has been rationalized
   *  to a single instance name.
   *
   * @return  The message instance
   */

  public MessageInstance getUseAtRuntime()
  {
    return xUseAtRuntime;
  }

  /**
   * Retrieve the XML key of this MessageInstance
   *
   * @return  The XML key
   */

  public String getXMLKey()
  {
    return xXMLKey;
  }


  /*
   * Indicates if the this message can be freed up in the navigator
   *
   * @return true if the message may be freed up
   */

  public boolean isFreeInNavigator()
  {
    // An explicit false on any instance along the runtime chain makes the whole chain
    // non-freeable.
    if (xFreeInNavigator == false)
    {
      return false;
    }

    if (xUseAtRuntime != null)
    {
      return xUseAtRuntime.isFreeInNavigator();
    }

    return true;
  }



  /*
   * Indicates if the this message is shared within the generated code.  If it
   * is shared then no code will be generated to create it.
   *
   * @return true if the message was generated in a prior step
   */

  public boolean isShared()
  {
    return xShared;
  }



  /**
   * Move the XML key down by the specified value.
   *
   * @param pKey   The key to use
   *
   * @return  The new XML key
   *
   */

  public String moveXMLKeyDown( String pKey )
  {
    // Appends one level, e.g. key "a" with "b" gives "a/b"; from the initial empty key the result
    // starts with "/".
    xXMLKey = new StringBuffer(String.valueOf(xXMLKey)).
                      append("/").
                      append(pKey).
                      toString();
    System.out.println( "XMLKey = <" + xXMLKey + ">");
    return xXMLKey;
  }


  /**
   * Move the XML key up one level
   *
   * @return  The new XML key
   */

  public String moveXMLKeyUp( )
  {
    int     indexslash;

    indexslash = xXMLKey.lastIndexOf( "/" );

    // With no slash left the key is kept unchanged, so moving up never empties it.
    if (indexslash != -1)
    {
      xXMLKey = xXMLKey.substring(0, indexslash);
    }
	System.out.println( "XMLKey = <" + xXMLKey + ">");
    return xXMLKey;
  }



  /**
   * Set whether this object can be used to generate a set of messages.  If
   *  the object can be used to generate a set of messages then the message
   *  will be instantiated with a call to new Message.  Otherwise it
   *  will be instantiated with a call to new Message[<size>]
   *
   * @param pFree   true if it can be used.  Otherwise false.
   */

  public void setFreeInNavigator( boolean pFree )
  {
    xFreeInNavigator = pFree;
  }

  /**
   * Set the name of the MessageInstance
   *
   * @param pName   The name of the message
   */

  public void setName( String pName )
  {
    xName = pName;
  }



  /*
   * Set whether this message can be shared within the generated code.
   */

  public void setShared( boolean pShared )
  {
    xShared = pShared;
    // A shared message is created by earlier code and must not be freed, so sharing forces the
    // free flag off; unsharing does not turn it back on.
    if (xShared)
    {
      setFreeInNavigator(false);
    }
  }


  /**
   * Set the message type.
   *
   * @param pType         The type of message
   */

  public void setType( byte pType )
  {
    xType = pType;
  }




  /**
   * Set the message instance that is used at runtime for this message
   *
   * @param pInstance    The message instance
   */

  public void setUseAtRuntime( MessageInstance pInstance )
  {
    xUseAtRuntime = pInstance;
  }



  /**
   * Set the XML key used to create or exchange this message
   *
   * @param pKey      The key to use
   */

  public void setXMLKey( String pKey )
  {
    xXMLKey = pKey;
  }


}
