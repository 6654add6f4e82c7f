package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <BR><I>Description:</I><BR>
 * The <code>NavigatorComponent</code> represents the MQAB Navigator.
 * It is a non-primitive class that encompasses child components for
 * the Mediator &amp; Splitter.
 */
public class NavigatorComponent extends AdapterComponent implements AdapterComponentInterface
{
   private static final String copyright = "Licensed Material - Property of Acme \nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	protected AdapterComponentInterface[] xChildren = null;

	private static final String CLASS_NAME = "NavigatorComponent";

	//----------------------------------------------------------
	// Possible types of Navigator
	//----------------------------------------------------------
	protected short xNavType = NAV_NORMAL;
	public static final int TASKS = 3;
	public static final short NAV_NORMAL = 0;
	public static final short NAV_LOOP_MACRO = 1;

	/**
	 * dummy constructor
	 */
	protected NavigatorComponent()
	{
	}

	/**
	 * Builds the navigator's child components from the model element, then wires data connections,
	 * control targets, terminals, parameters and paths, in that order, since each later step reads
	 * what the earlier ones set up.
	 */
	public NavigatorComponent
	   ( 
	     AdapterGenerator generator, 
	     Element componentType 
	   ) 
	   throws ProgressCancel, Exception
   { 
      super( generator, componentType ); 

      xGen.updatePrimaryStatus( "NAVIGATOR" );

	  int i, j, y;
  	  Enumeration keys;    
	  String tagname;
	  Hashtable creationTable = generator.getCreationTable();
      Method creationMethod;

	  Vector kids = new Vector();
	  // kids collects every child created in the split-mediator branch; chkid indexes the same
	  // children by instance uuid so terminals can be mapped back to their owning child below.
	  Object[] args = new Object[1];
	  AdapterComponentInterface child;
	  Terminal terminal,terminal2;
	  NodeList list;

	  Hashtable chkid = new Hashtable();

   	  // we have easy way to test for child indentification if 
   	  // UML node is inheriting a Loop
	  if ( GeneratorHelper.getPromotedAttribute( xComponentType, "type" ) != null )
	  {
	    // A promoted "type" attribute marks a loop macro: only the first nested Navigator element
	    // becomes the single child, and the constructor returns before any connection or path
	    // wiring.
	    xNavType = NAV_LOOP_MACRO;
	    creationMethod = (Method)creationTable.get( "Navigator" );
        list = xComponentType.getElementsByTagName( "Navigator" );

	    try
		{
		  // as this might be a Loop, we might have to create
		  // the component to avoid looping on its creation
	      args[0] = (Element)list.item( 0 );
	      // The creation table maps tag names to generator methods invoked reflectively with the
	      // element as the only argument; an IllegalAccessException is swallowed and leaves
	      // xChildren null.
	      child = (AdapterComponentInterface)creationMethod.invoke( generator, args );
    	  ((AdapterComponent)child).defineParameters();
	      xChildren = new AdapterComponentInterface[ 1 ];
	      xChildren[0] = child;
        }
        catch (java.lang.IllegalAccessException eIA)
        { }
        catch (java.lang.reflect.InvocationTargetException eIT)
        {
          // The real failure is unwrapped so model errors and progress cancellation reach the
          // caller as their own types; anything else becomes a ToolsModelException carrying only
          // the message.
          Throwable xEx = eIT.getTargetException();
          if (xEx instanceof ToolsModelException)
            throw (ToolsModelException)xEx;
          else
            if (xEx instanceof ProgressCancel)
              throw (ProgressCancel)xEx;
            else
              throw new ToolsModelException(xEx.getMessage());
        }
        // In the loop-macro case chkid stays empty, so the connection, terminal and path steps
        // below could not resolve children and are skipped.
        return;
	  }
	  else
	  {
        // when we are a split-mediator simple navigator, search for
        // elements we can handle and create them as children of the
        // navigator
	    keys = creationTable.keys();

  	    // Every registered tag is searched under this element, so one element matched by several
  	    // tags produces one child per tag; the order of children follows the hashtable's key
  	    // order.
  	    while ( keys.hasMoreElements() )
	    {
	      tagname = (String)keys.nextElement();
	      creationMethod = (Method)creationTable.get( tagname );
          list = xComponentType.getElementsByTagName( tagname );

          for ( y = 0 ; y < list.getLength() ; y++ )
          {
	        try
	        {
	          args[0] = (Element)list.item( y );
	          child = (AdapterComponentInterface)creationMethod.invoke( generator, args );
	          kids.addElement( child );

	          // A later child with the same instance uuid replaces the earlier one in chkid,
	          // though both remain in kids.
	          chkid.put( child.getInstanceUuid(), child );

	        }
  	        catch (java.lang.IllegalAccessException eIA)
  	        { }
  	        catch (java.lang.reflect.InvocationTargetException eIT)
  	        {
    	      Throwable xEx = eIT.getTargetException();
              if (xEx instanceof ToolsModelException)
                throw (ToolsModelException)xEx;
              else
                if (xEx instanceof ProgressCancel)
                  throw (ProgressCancel)xEx;
                else
                  throw new ToolsModelException(xEx.getMessage());
  	        }
          }
	    }

   	    // did we have children ?
	    if ( kids.size() > 0 )
	    {
	      // With no children xChildren stays null, and the loops over xChildren further down
	      // skip it.
	      xChildren = new AdapterComponentInterface[kids.size()];
	      kids.copyInto( xChildren );
	    }
	  }

	  xGen.updatePrimaryStatus( "CONNECTION" );

	  // create the connections data structures between the children
      list = xComponentType.getElementsByTagName( "DataConnection" );
      Hashtable hits = xGen.getModelTerminals();

      // find data terminals for target and source and set the connection
      Element el;
      Terminal[] children;
	  for ( i = 0 ; i < list.getLength() ; i++ )
	  {
	    el = (Element)list.item( i );
	    terminal = (Terminal)hits.get( el.getAttribute( "source" ) );
	    terminal2 = (Terminal)hits.get( el.getAttribute( "target" ) );

	 	// need the hashtable of uml id to narrow down children to search
		children = ((AdapterComponentInterface)chkid.get(terminal.getOwner().getInstanceUuid())).getOutputTerminals();
		for ( j = 0 ; j < children.length ; j++ )
		{
		  if ( terminal.getName().equals( children[j].getName() ) )
		  {
		    terminal = children[j];
		    break;
		  }
		}
		children = ((AdapterComponentInterface)chkid.get(terminal2.getOwner().getInstanceUuid())).getInputTerminals();
		for ( j = 0 ; j < children.length ; j++ )
		{
		  if ( terminal2.getName().equals( children[j].getName() ) )
		  {
		    terminal2 = children[j];
		    break;
		  }
		}

	    // The link is recorded on both ends, and addDataConnection ignores duplicates, so a
	    // repeated DataConnection element adds nothing.
	    terminal.addDataConnection( terminal2 );
	    terminal2.addDataConnection( terminal );

	    Trace.getTraceObject().logNamedDebugTrace( this, "NavigatorComponent()", "Added dataConnection from <" + terminal.getOwner().getName() + ( "." + terminal.getName() ) + "> to <" + terminal2.getOwner().getName() + ( "." + terminal2.getName() ) + ">" );
	  }

	  // create a Hashtable of vectors. If a component has multiple control connections,
  	  // save each one in a vector and index with id of 
   	  // originating component
	  NodeList ctlconn = xComponentType.getElementsByTagName( "ControlConnection" );
	  // Maps each source id to its distinct target ids, e.g. two ControlConnections from A to B
	  // and one from A to C give A -> [B, C].
	  Hashtable hashtars = new Hashtable();
	  for ( i = 0 ; i < ctlconn.getLength() ; i++ )
	  {
	    el = (Element)ctlconn.item( i );
		String sid = el.getAttribute( "source" );
		Vector it = (Vector)hashtars.get( sid );
	    if ( it == null )
	    {
	      Vector targets = new Vector();
		  targets.addElement( el.getAttribute( "target" ) );
		  hashtars.put( sid, targets );
	    }
	    else
	    {
      	  String target = el.getAttribute( "target" );
	      if ( !it.contains( target ) )
	        it.addElement( target );
	    }
	  }

      xGen.updatePrimaryStatus( "PATH" );

      Trace.getTraceObject().logNamedDebugTrace( this, "NavigatorComponent()", "Making connections within <" + getName() + ">" );

      // connect up the children: 1. resolving the terminals
      for ( i = 0 ; i < xInputTerminals.length ; i++ )
      {
    	// we need to work down the tree getting the narrowed set of terminals to search
		((AdapterComponent)chkid.get( xInputTerminals[i].getElement().getAttribute( "xmi.uuid" ) )).resolveTerminals( hashtars );
      }

      // 2. resolving any parameters sets
      for ( i = 0 ; xChildren != null && i < xChildren.length ; i++ )
      {
      	((AdapterComponent)xChildren[i]).defineParameters();
        ((AdapterComponent)xChildren[i]).setVisited( false );
      }

      // 3. resolving paths
      if ( xInputTerminals.length > 0 )
         xPaths = new Vector[xInputTerminals.length];
      for ( i = 0 ; i < xInputTerminals.length ; i++ )
      {
  	    // Each path starts with the first output terminal of the child owning this input terminal,
  	    // and resolvePaths extends it from there; a start child without output terminals fails.
  	    AdapterComponent start = (AdapterComponent)chkid.get( xInputTerminals[i].getElement().getAttribute( "xmi.uuid" ) );
        xPaths[i] = new Vector();
        xPaths[i].addElement( start.getOutputTerminals()[0] );
        start.resolvePaths( xPaths[i] );
      }
   	  // set all children back to unvisited as we will resolutionise further down
      for ( i = 0 ; xChildren != null && i < xChildren.length ; i++ )
          ((AdapterComponent)xChildren[i]).setVisited( false );
	}

	/**
	 * Chooses the message instances passed as parameters to the generated navigator body: none, in
	 * only, out only, one shared instance when in and out have the same compound type, or both.
	 */
	public void defineParameters()
	{
	  MessageInstance in = null;
	  MessageInstance out = null;
	  Terminal terminal = null;
	  Object dummy = null;

	  if ( getInputTerminals().length > 0 )
	  {
	    terminal = getInputTerminals()[0];
	    in = terminal.getMessageInstance();

	    if ( in != null )
	    {
	      // Terminal messages that become navigator parameters are marked as not freed inside the
	      // navigator.
	      in.setFreeInNavigator( false );
		}
	  }

	  if ( getOutputTerminals().length > 0 )
	  {
	    out = getOutputTerminals()[0].getMessageInstance(); 
        if ( out != null )
          out.setFreeInNavigator( false );
	  }

	  if ( ( in == null ) && ( out == null ) )
	  {
	    // no need to do anything now
		super.defineParameters();
	    return;
	  }

	  if ( in == null )
	  {
	    xParameters = new MessageInstance[1];
	    xParameters[0] = out;
	  }
	  else
	  {
        if ( out == null )
        {
	      xParameters = new MessageInstance[1];
	      xParameters[0] = in;
	      return;
	    }
        else
        {
        	// we have an input and an output
          	if ( in.getCompoundType() == out.getCompoundType() )
          	{
          	  // With matching compound types the output reuses the input instance at runtime, so a
          	  // single parameter serves both directions.
          	  out.setUseAtRuntime( in );
          	  xParameters = new MessageInstance[1];
	          xParameters[0] = in;
              in.setType( (byte)3 );
              return;
          	}
          	else
	      	{
	      	  xParameters = new MessageInstance[2];
	          xParameters[0] = in;
	          xParameters[1] = out;
          	}
        }
      }

	  // if we have a terminal, is there a datalink on it. If there is, it is a variable,
	  //  so set that variable in our parameter to be out so we use it consistently
	  if ( ( terminal != null ) && ( in != null ) )
	  {
	    Vector cons = terminal.getDataConnections();
	    // A data connection takes precedence over control connections; more than one data
	    // connection on the input terminal is rejected, as is a compound type mismatch with the
	    // connected instance.
	    if ( cons.size() > 0 )
	    {
	      if ( cons.size() > 1 )
	      {
            throw new ToolsModelException( xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7319", new Object[]{ TagNamesBundle.getInstance().getString( "NavigatorFC" ), xComponentType.getAttribute( "xmi.label" ) } ) );
	      }
	      MessageInstance to_instance = ((Terminal)cons.firstElement()).getMessageInstance();
	      if ( to_instance != null )
	      {
	        if ( in.getCompoundType() != to_instance.getCompoundType() )
			{
              throw new ToolsModelException( xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7320", new Object[]{ TagNamesBundle.getInstance().getString( "NavigatorFC" ), xComponentType.getAttribute( "xmi.label" ), "Data" } ) );
			}
			in.setUseAtRuntime( to_instance );
	      }
	    }
	    else
	    {
	      cons = terminal.getInConnections();
	      // Without a data link, the input binds to the source's message only when there is
	      // exactly one incoming control connection; with zero or several nothing is bound.
	      if ( cons.size() == 1 )
	      {
			MessageInstance instance = ((ComponentConnection)cons.firstElement()).getSource().getMessageInstance();
			if ( instance != null )
	        {
	    	  if ( in.getCompoundType() != instance.getCompoundType() )
			  {
                throw new ToolsModelException( xExceptionMessage.getNLSMessage( "AQM_CLAG_GEN_7320", new Object[]{ TagNamesBundle.getInstance().getString( "NavigatorFC" ), xComponentType.getAttribute( "xmi.label" ), "Control" } ) );
			  }
			  in.setUseAtRuntime( instance );
	        }
	      }
	    }
	  }
	}

	public String getBodyGeneration() throws Exception
	{
	  // for a navigator, its body is only generated once so we check the flag
	  // and leave immediately if we have been done before
	  if ( isBodyGenerated() )
	    return "";

	  // The flag is set before the body is built, so a navigator reached again during its own body
	  // generation yields an empty string instead of recursing.
	  setBodyGenerated( true );
	  return new StringBuffer()
	  	.append( getNavigatorBodyPrefix() )
	  	.append( getNavigatorBody() )
	  	.append( getNavigatorBodySuffix() )
	  	.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.mqao.mqab.generators.model.AdapterComponentInterface#getChildren()
	 */
	public AdapterComponentInterface[] getChildren()
	{
	  return xChildren;
	}

	/* (non-Javadoc)
	 * @see com.ibm.mqao.mqab.generators.model.AdapterComponent#getDataConnectionGeneration(com.ibm.mqao.mqab.generators.model.ComponentConnection)
	 */
	public String getDataConnectionGeneration( ComponentConnection connection ) throws Exception { return ""; }

	public String getInlineGeneration( ComponentConnection connection ) throws Exception
	{
	  return new StringBuffer()
	  	.append( getNavigatorCallPrefix() )
	  	.append( getNavigatorCall() )
	  	.append( getNavigatorCallSuffix() )
	  	.toString();
	}

	public String getNavigatorBody() throws Exception
	{
	  return getPathGeneration();
	}

	/**
	 * 
	 * @return String
	 */
	public String getNavigatorBodyPrefix()
	{
      // Parameter names are joined with ", ", e.g. in and out give "in, out"; the body signature
      // and the call in getNavigatorCall must list them in the same order.
      String[] param = new String[xParameters.length];
      StringBuffer sbParam = new StringBuffer();

      // build the list of parameter names
      for ( int i =0 ; i < xParameters.length ; i ++ )
      {
        // Get Parameter info
        sbParam.append( xParameters[i].getName() );

        if (i != xParameters.length-1)
          sbParam.append(", ");
      }

      return new StringBuffer()
      	.append( GenerateAdapterGenConstants.LS )
      	.append( "// " )
      	.append(CLASS_NAME)
      	.append("::")
      	.append(xComponentType.getAttribute("xmi.label"))
        .append(": body definition")
        .append( GenerateAdapterGenConstants.LS )
        .append(indent())
        .append(xComponentType.getAttribute("xmi.label"))
        .append("(")
        .append(sbParam.toString())
        .append(") { ")
        .append( GenerateAdapterGenConstants.LS )
        .append( GenerateAdapterGenConstants.LS )
        .toString();
	}

	/**
	 * 
	 * @return String
	 */
	public String getNavigatorBodySuffix()
	{
      return new StringBuffer()
      	.append("} // end of ")
      	.append(getName())
        .append( GenerateAdapterGenConstants.LS )
        .append( GenerateAdapterGenConstants.LS )
        .toString();
	}

	public String getNavigatorCall() throws Exception
	{
      String[] param = new String[xParameters.length];
      StringBuffer sbParam = new StringBuffer();

      // build the list of runtime parameter names
      for ( int i =0 ; i < xParameters.length ; i ++ )
      {
        // Get Parameter info
        sbParam.append( xParameters[i].getRuntimeInstanceVariable().getName() );

        if (i != xParameters.length-1)
          sbParam.append(", ");
      }

      return new StringBuffer()
      	.append( indent() )
      	.append( "call " )
      	.append( xComponentType.getAttribute( "xmi.label" ) )
      	.append( "(" )
      	.append( sbParam.toString() )
      	.append( ")" )
      	.append( GenerateAdapterGenConstants.LS )
      	.append( GenerateAdapterGenConstants.LS )
      	.toString();
	}

	public String getNavigatorCallPrefix()
	{
	  return new StringBuffer()
	  	.append( indent() )
	  	.append( "// ")
	  	.append(CLASS_NAME)
	  	.append( "::" )
	  	.append( getName() )
	  	.append( GenerateAdapterGenConstants.LS )
	  	.toString();
	}

	public String getNavigatorCallSuffix()
	{
	  return "";
	}

}
