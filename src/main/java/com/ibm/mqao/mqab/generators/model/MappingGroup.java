package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MappingGroup class groups the mapping operations whose targets
 * belong to one message instance.
 */

public class MappingGroup
	implements GenerateAdapterGenConstants, MQABExceptionNLSMessageKey
{

   private static final String copyright =
               "Licensed Material - Property of Acme Systems \n" +
               "Acme Systems MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
               "(C) Copyright Acme Systems 2000 - All Rights Reserved. \n" +
               "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
               "restricted by GSA ADP Schedule Contract with Acme Systems.";


  /**
   * NLS Message class for exceptions.
   */

  protected NLSMessage   xExceptionMessage =
                             new NLSMessageFactory().createNLSMessage( "EXCEPTION" );


  /**
   * The MapComponent that owns this MappingGroup
   */

  protected MapComponent xOwner;


  /**
   * The xml element that identified this map.
   */

  protected Element          xElement;


  /**
   * The message that makes up the target of the MappingOperations in this group
   */

  protected MessageInstance  xMessageInstance;


  /**
   * All of the types that make up this mapping
   */

  protected TypeInstanceContainer xTypes;


  /**
   * All of the maps that point to targets in this mapping group
   */

  protected Hashtable xMaps;


  /**
   * The key/value of the target of this group
   */

  protected String xTargetuuid = null;


  /**
   * The key/value of the source of this group
   */

  protected String xSourceuuid = null;


  /**
   * Construct a MappingGroup object for a <MAP_MappingOperations> entry.
   *
   * @param pMaps       The <MAP_MappingOperations> elements which identify
   *                     all of the elements that make up this mapping
   *                     of two message types.
   *
   * @param pOwner      The MapComponent which owns this MappingGroup
   *
   * @exception ToolsModelException   The owner has no message instance
   *                                   for the target of this
   *                                   MappingGroup element.
   */

  public MappingGroup( Element pMaps, MapComponent pOwner )
      throws Exception
  {
    xElement = pMaps;
    xOwner = pOwner;

    // The "value" attribute of the group element is the key of the target message; an absent
    // attribute yields an empty string, not null.
    xTargetuuid = xElement.getAttribute("value");

    xMessageInstance = pOwner.getMessageInstanceForTarget( xTargetuuid );

    if (xMessageInstance == null)
    {
      throw new ToolsModelException(
                xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7315",
                                                new Object[] {pOwner.getName()}));
    }

    // The expanded type tree of the target message is what getInlineGeneration walks and what
    // child paths in isChildMapped are looked up against.
    xTypes = pOwner.getGenerator().getExpandedMessage( xMessageInstance );

    NodeList          tempnodes;

    // getElementsByTagName searches all descendants, not just direct children, so nested operation
    // elements are also collected.
    tempnodes = pMaps.getElementsByTagName("MAP_MappingOperation");
    xMaps     = new Hashtable();

    // A failing operation is reported and skipped, so one bad mapping does not stop the rest of
    // the group from loading.
    for (int index=0; index<tempnodes.getLength(); index++)
    {
      try
      {
        MappingOperation  mappingop;
        String            targetpath;
        Object            targetobj;

        mappingop = createMappingOperation((Element)tempnodes.item(index),
                                           this);

        targetpath = mappingop.getTargetPath();

        // Each target path maps to a single MappingOperation, or to a Vector once a second
        // operation hits the same path; readers of xMaps must handle both shapes.
        targetobj =  xMaps.get( targetpath );

        if (targetobj != null)
        {
          if (targetobj instanceof Vector)
          {
            ((Vector)targetobj).addElement(mappingop);
          }
          else
          {
            Vector newvec;

            // On the first duplicate the lone operation is moved into a new Vector ahead of the
            // new one, keeping document order, e.g. ops A then B on one path give [A, B].
            newvec = new Vector(5);

            newvec.addElement(targetobj);
            newvec.addElement(mappingop);

            xMaps.put(targetpath, newvec );
          }
        }
        else
        {
          xMaps.put(targetpath, mappingop );
        }
      }
      catch (ToolsModelException toolsex)
      {
         // Only ToolsModelException is absorbed here; any other exception from creating an
         // operation still propagates out of the constructor.
         xOwner.getGenerator().
                updateMsgList(new GeneralMessage(GeneralMessage.WARNING,
                                                 toolsex.getMessage()) ,false);
      }
    }
  }



  /**
	 * Create a MappingOperation object
	 *
	 * @param pMapping     The <MAP_MappingOperation> element that identifies
	 *                      how to transform data from source type nodes to a
	 *                      target type node.
	 * @param pGroup       The mapping group object that owns this operation
	 */

  public MappingOperation createMappingOperation( Element pMapping,
                                                  MappingGroup pGroup )
            throws Exception
  {
    // Overridable factory so subclasses can supply their own MappingOperation type; it is called
    // from the constructor, so overrides run before subclass fields are set.
    return new MappingOperation( pMapping,
                                 pGroup );
  }



  /**
   * Called by subclasses to decrement the indent depth of generated code
   */

  public final void decrementIndent()
  {
    xOwner.decrementIndent();
  }



  /**
   * Returns the code for a type instance for a subclass.
   */

  public String getCodeForType( StringBuffer  pBuffer,
                                TypeInstance  pType  )
            throws Exception
  {
    // Base implementation emits nothing; a null return means no indent change and no closing text
    // in walkTypes.
    return null;
  }




  /**
   * Generate an entire set of inline code for one or more
   * mapping operations
   */

  public String getInlineGeneration()
                throws Exception
  {
    TypeInstance    root;
    StringBuffer    genbuffer;

    // Reads the root before the runtime substitution below, so the walk always covers the types
    // expanded for the original target message.
    root = xTypes.getRoot();

    genbuffer = new StringBuffer( 5000 );

    /****************************************/
    /* If this is a compound type then      */
    /* replace it with the runtime instance */
    /****************************************/

    if (xMessageInstance.getUseAtRuntime() != null)
    {
      // Only one level of substitution is applied here, unlike getRuntimeInstanceVariable which
      // follows the whole chain; this also replaces the instance returned by
      // getMessageInstanceForTarget afterwards.
      xMessageInstance = xMessageInstance.getUseAtRuntime();
    }

    walkTypes( genbuffer, root );

    return genbuffer.toString();
  }



  /**
   * Get the MessageInstance that corresponds to the source side of
   * this mapping group.
   *
   * @param pSrcMessageUUID    The uuid which specifies the message
   *
   * @return  The MessageInstance that owns this message
   */

  public MessageInstance getMessageInstanceForSource( String pSrcMessageUUID )
  {
    return xOwner.getMessageInstanceForSource( pSrcMessageUUID );
  }


  /**
   * Get the MessageInstance that corresponds to the target side of
   * this mapping group.
   *
   * @return  The MessageInstance that owns all of the target items
   */

  public MessageInstance getMessageInstanceForTarget()
  {
    return xMessageInstance;
  }


  /**
   * Get the Model from the owner
   *
   * @return  The input model
   */

  public IBaseModel getModel()
  {
    return xOwner.getModel();
  }



  /**
   * Get the owner of this MappingGroup object
   *
   * @return  The MapComponent which owns this mapping group
   */

  public MapComponent getOwner()
  {
    return xOwner;
  }


  /**
   * Retrieve the key of the source message of this group.
   *
   * @return    The source uuid
   */

  public String getSourceUUID()
  {
    return xSourceuuid;
  }


  /**
   * Retrieve the key of the target message of this group.
   *
   * @return    The target uuid
   */

  public String getTargetUUID()
  {
    return xTargetuuid;
  }


  /**
   * Called by subclasses to increment the indent depth of generated code
   */

  public final void incrementIndent()
  {
    xOwner.incrementIndent();
  }



  /**
   * Called by subclasses to indent the next generated code
   */

  public final String indent()
  {
    return xOwner.indent();
  }



  /**
   * Check whether any child of the type is the target of a mapping
   */

  public boolean isChildMapped(TypeInstance pType)
            throws Exception
  {
    TypeInstance[] children;
    Object         rem;

    children   = pType.getChildren();

    for (int index=0; index<children.length; index++)
    {
      String   cpath;

      cpath = children[index].getPath();

      // Only direct children are checked, not deeper descendants; a path holding either one
      // operation or a Vector counts as mapped.
      rem = xMaps.get( cpath );

      if (rem != null)
      {
        return true;
      }
    }

    return false;
  }






  /**
   * Walk through all of the types in this mapping set
   */

  public void walkTypes( StringBuffer pBuffer, TypeInstance pType )
              throws Exception
  {
    walkTypes(pBuffer, pType, new Stack() );
  }



  /**
   * Walk through all of the types in this mapping set
   */

  public void walkTypes( StringBuffer pBuffer, TypeInstance pType, Stack pStack )
              throws Exception
  {

    // The stack holds the types on the current path, so a type that recursively contains itself is
    // skipped instead of recursing forever; the same type under different branches is still
    // visited.
    if (pStack.contains(pType) )
    {
      return;
    }
    pStack.push(pType);



    String  outstr;

    // getCodeForType may write opening code into pBuffer itself; the returned string is treated as
    // closing text emitted after all children.
    outstr = getCodeForType( pBuffer, pType);

    if (outstr != null)
    {
      // Children are indented one level deeper only when this type produced code, and the matching
      // decrement below restores the depth before the closing text.
      xOwner.getGenerator().incrementIndent();
    }

    TypeInstance[] children;

    children   = pType.getChildren();

    for (int index=0; index<children.length; index++)
    {
      walkTypes( pBuffer,
                 children[index],
                 pStack );
    }

    if (outstr != null)
    {
      xOwner.getGenerator().decrementIndent();

      // Closing text is appended after the children at the restored indent, followed by the line
      // separator LS.
      pBuffer.append( new StringBuffer(String.valueOf(xOwner.getGenerator().indent())).
                           append( outstr ).
                           append( LS ).toString() );
    }

    // Popping on the way out keeps the stack equal to the current path, so siblings sharing a type
    // are not mistaken for cycles.
    pStack.pop();
  }

}
