package com.ibm.mqao.mqab.generators.model;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <BR>Modelling of a TerminalComponent, representing an
 * InTerminal or OutTerminal element of the model.
 */
public class TerminalComponent extends AdapterComponent implements AdapterComponentInterface
{
   private static final String copyright = "Licensed Material - Property of Acme \nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final String CLASS_NAME = "TerminalComponent";

	protected int xType = Terminal.IN;

	/**
	 * Constructor
	 * 
	 * @param generator					The generator which contains this component
	 * @param terminal					The Terminal XPDL element to be represented by this class
	 * @exception Exception Top level catcher of exceptions
	 */
	public TerminalComponent( AdapterGenerator generator, Element terminal ) throws Exception
	{
      super( generator, terminal );

	  // if this terminal has a MRMessageRef, resolve it and get the MessageInstance
	  NodeList children = terminal.getElementsByTagName( "MRMessageRef" );
	  Element enresolved;
	  MessageInstance instance = null;
	  if ( children.getLength() > 0 )
	  {
	    // resolve the message from the terminal
	    enresolved = xModel.resolveReference( (Element)children.item( 0 ) );
        instance = new MessageInstance( generator, xModel, enresolved );
	  }

	  if ( terminal.getTagName().equals( "OutTerminal" ) )
	  {
	    xType = Terminal.OUT;

	    // link the input terminal's message to this MRMessageRef,
	    // or use this MRMessageRef if the input terminal has no message
	    if ( instance != null )
	    {
	      // An OutTerminal component's message is attached to its first input terminal, either as
	      // the existing message's runtime instance or as that terminal's message, and is typed 1;
	      // the input side mirrors this with type 2.
	      if ( xInputTerminals[0].getMessageInstance() != null )
	        xInputTerminals[0].getMessageInstance().setUseAtRuntime( instance );
		  else
	        xInputTerminals[0].setMessageInstance( instance );

	      instance.setType( (byte)1 );
	    }

	    // clear out the OutTerminalType entry and store this component
	    // under its own key
	    generator.getModelTypes().remove( "OutTerminalType" );
   	    // The shared "OutTerminalType" entry is replaced by one keyed on uuid plus the element's
   	    // hash code, so each terminal element gets its own entry even when uuids repeat.
   	    generator.getModelTypes().put( terminal.getAttribute( "xmi.uuid" ) + "_" + terminal.hashCode(), this );
      }
      else
      {
        if ( instance != null )
	    {
         // link the output terminal's message to this MRMessageRef,
         // or use this MRMessageRef if the output terminal has no message
	      if ( xOutputTerminals[0].getMessageInstance() != null )
	        xOutputTerminals[0].getMessageInstance().setUseAtRuntime( instance );
		  else
	        xOutputTerminals[0].setMessageInstance( instance );

	      instance.setType( (byte)2 );
        }
	    // clear out the InTerminalType entry and store this component
	    // under its own key
	    generator.getModelTypes().remove( "InTerminalType" );
   	    generator.getModelTypes().put( terminal.getAttribute( "xmi.uuid" ) + "_" + terminal.hashCode(), this );
      }
	}

	public String getInlineGeneration( ComponentConnection connection )
	{
	  // an input terminal only emits a comment, an output terminal also returns
	  if ( xType == Terminal.IN )
	    return new StringBuffer()
	      .append( indent() )
	      .append( "// " )
	      .append(CLASS_NAME)
	      .append( "::" )
	      .append( getName() )
	      .append( GenerateAdapterGenConstants.LS )
	      .append( GenerateAdapterGenConstants.LS )
	      .toString();

	  // An output terminal ends the generated navigator body with a return statement after its
	  // comment line.
	  return new StringBuffer()
	    .append( indent() )
	    .append( "// " )
	    .append(CLASS_NAME)
	    .append( "::" )
	    .append( getName() )
	    .append( GenerateAdapterGenConstants.LS )
	    .append( indent() )
	    .append( "return;" )
	    .append( GenerateAdapterGenConstants.LS )
	    .toString();
	}

	/**
	 * Indicates the type of the terminal component
	 * 
	 * @return Terminal.IN or Terminal.OUT
	 */
	public int getType()
	{
	  return xType;
	}
}
