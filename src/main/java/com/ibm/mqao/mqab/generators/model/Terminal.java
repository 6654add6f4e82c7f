package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <BR>#Source/Target class modelling input/output ports
 * of adapter components. 
 */
public class Terminal implements Cloneable
{
  private static final String copyright = "Licensed Material - Property of Acme \nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	//----------------------------------------------------------
	// Terminal types
	//----------------------------------------------------------
	public static final int IN = 1;
	public static final int OUT = 2;

   /**
    * The XPDL element represented by this
    * Terminal.
    */
   protected Element xElement = null;

   /**
    * The XPDL element representing the model.
    */
    protected IBaseModel xModel = null;

   /**
    * A list of the terminals connected to this terminal
    * by data connections.
    */
   protected Vector xDataConnections = new Vector();

   /**
    * A list of connections in to this terminal.
    */
   protected Vector xInConnections = new Vector( 2 );

   /**
    * A list of connections from this terminal.
    */
   protected Vector xOutConnections = new Vector( 2 );

   /**
    * The type of this terminal.
    */
   protected int xType = IN;

   /**
    * The Adapter Component which is the owner of this Terminal
    */
   protected AdapterComponentInterface xOwner;

   /**
    * Full string of all parents names to root component;
    */
   protected String xFullName;

   /**
    * Condition.
    */
   protected String xCondition = null;

   /**
    * A Message Instance
    */
   protected MessageInstance xMessage = null;

   /**
    * Constructor.
    *
    * @param owner the owner node of this terminal
    * @param model the model used to resolve message references
    * @param terminal the InTerminal or OutTerminal element
    */
   public Terminal( AdapterComponentInterface owner, IBaseModel model, Element terminal ) throws Exception
   {
     xOwner = owner;
     xElement = terminal;
   	 xModel = model;

     int msg_type = 1;

     // Any tag other than "OutTerminal" is treated as an input terminal; the message type is 1 for
     // input and 2 for output.
     if ( "OutTerminal".equals( xElement.getTagName() ) )
     {
   	   xType = OUT;
       msg_type = 2;
	 }

	 // check for a MRMessageRef
	 NodeList children = terminal.getElementsByTagName( "MRMessageRef" );
	 // Only the first MRMessageRef under the element is resolved; without one the terminal has no
	 // message instance and getMessageInstance returns null.
	 if ( children.getLength() > 0 )
	 {
	   // resolve the message
	   Element enresolved = xModel.resolveReference( (Element)children.item( 0 ) );
       xMessage = new MessageInstance( xOwner.getGenerator(), xModel, enresolved );
       xMessage.setType( (byte)msg_type );
	 }
   }

   /**
    * Add a connected terminal to this terminal's data connections,
    * unless it is already present
    *
    * @param terminal The connected terminal
    *
    * @see #getDataConnections
    */
   public void addDataConnection( Terminal terminal )
   {
     // Duplicates are skipped because each data connection is added from both ends and a model may
     // repeat a connection.
     if ( !xDataConnections.contains( terminal ) )
       xDataConnections.addElement( terminal );
   }

   /**
    * Appends a new connection to the list of incoming
    * connections.
    */
   public void addInConnection( ComponentConnection connection )
   {
     xInConnections.addElement( connection );
   }
    
   /**
    * Appends a new connection to the list of outgoing
    * connections.
    */
   public void addOutConnection( ComponentConnection connection )
   {
     xOutConnections.addElement( connection );
   }

   /**
    * Clone method for creation of a duplicate object
    * 
    * @return Object - the cloned object
    */
   public Object clone()
   {
     try
     {
       // This is a shallow copy: the clone shares the element, owner, message instance and the
       // connection vectors with the original, so adding a connection to one shows in both.
       return super.clone();
	 }
	 catch ( CloneNotSupportedException ex )
	 {
      // Should never get here - this class implements Cloneable
       return null;
	 }
   }

   public String getCondition() { return xCondition; }
   public Vector getDataConnections() { return xDataConnections; }
   public Element getElement() { return xElement; }
   public String getFullName() { return xFullName; }
   public Vector getInConnections() { return xInConnections; }
   public MessageInstance getMessageInstance() { return xMessage; }
   /**
    * The name is read from the element on every call, not stored, and matching terminals by name
    * relies on it.
    */
   public String getName() { return xElement.getAttribute( "xmi.label" ); }
   public Vector getOutConnections() { return xOutConnections; }
   public AdapterComponentInterface getOwner() { return xOwner; }
   /**
    * no such thing as a short name on Messages output terminals
    * 
    * @return the terminal label
    */
   public String getShortName()
   {
      return xElement.getAttribute( "xmi.label" );
   }
   public int getType() { return xType; }
   public void setCondition( String condition ) { xCondition = condition; }
   public void setFullName( String name ) { xFullName = name; }
   public void setMessageInstance( MessageInstance ins ) { xMessage = ins; }
}
