package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MappingOperation class represents a mapping of one or more
 * source elements onto a single target element.
 *
 */

public class MappingOperation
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
   * The MappingGroup that owns this MappingOperation
   */

  protected MappingGroup xOwner;


  /**
   * The xml element that describes the single operation.
   */

  protected Element          xElement;


  /**
   * The elements that correspond to the target of the map
   */

  protected Element          xTarget;


  /**
   * The elements that correspond to the source of the map
   */

  protected Element[]        xSources;


  /**
   * The type object that corresponds to the target item of this map
   */

  protected TypeInstance    xTargetType;


  /**
   * The TypeInstance objects that correspond to the source items
   * of this map.
   */

  protected TypeInstance[]  xSourceTypes;


  /**
   * Construct a MappingOperation object for a <MAP_MappingOperation> entry.
   *
   * @param pMapping     The <MAP_MappingOperation> element that identifies
   *                      how to transform data from source type nodes to a
   *                      target type node.
   *
   * @param pOwner       The MappingGroup object which owns this operation.
   *
   * @exception ToolsModelException   The type of the target or of a source
   *                                   could not be found in its expanded
   *                                   message.
   */

  public MappingOperation( Element pMapping,
                           MappingGroup pOwner )
      throws Exception
  {
    Element          targetmessage;

    xOwner   = pOwner;
    xElement = pMapping;

    NodeList         targets;

    // Only the first target element is used; a mapping element with no target leaves xTarget null
    // and fails on the next lines.
    targets        = pMapping.getElementsByTagName( "MAP_MappingTarget" );
    xTarget        = (Element)targets.item(0);

    targetmessage  = getMessage(xTarget);

    TypeInstance    typeinstance;

    // If the target has no message reference, getMessage returns null and the expanded-message
    // lookup is handed null.
    typeinstance   = getGenerator().getExpandedMessage( targetmessage          ).
                       getTypeInstance( xTarget.getAttribute("targetUUIDPath") );

    if (typeinstance != null)
    {
      // The type is cloned so that per-operation changes do not alter the shared expanded message
      // tree.
      xTargetType = (TypeInstance)typeinstance.clone();
    }
    else
    {
      // Thrown as ToolsModelException so MappingGroup can report it and skip this operation rather
      // than fail the whole group.
      throw new ToolsModelException( "Map <" + xOwner.getOwner().getName() + ">, " +
                                     "target <" + xTarget.getAttribute("targetElementPath") + "> " +
                                     "can not be found. The element or " +
                                     "one of its parents might have been deleted." );
    }


    NodeList         sources;

    sources        = pMapping.getElementsByTagName( "MAP_MappingSource" );

    // Both arrays are sized from the same node list, so xSources and xSourceTypes stay
    // index-aligned.
    xSources   = new Element[sources.getLength()  ];
    xSourceTypes   = new TypeInstance[sources.getLength()];


    for (int index=0; index<xSources.length; index++)
    {
      xSources[index] = (Element)sources.item(index);

      Element           sourcemessage;

      sourcemessage = getMessage( xSources[index] );

      if (sourcemessage != null)
      {
        TypeInstance      sourcetype;

        sourcetype    = getGenerator().getExpandedMessage( sourcemessage ).
                          getTypeInstance( xSources[index].getAttribute("sourceUUIDPath") );

        if (sourcetype != null)
        {
          xSourceTypes[index] = (TypeInstance)sourcetype.clone();
        }
        else
        {
          throw new ToolsModelException( "Map <" + xOwner.getOwner().getName() + ">, " +
                                         "source <" + xSources[index].getAttribute("sourceElementPath") + "> " +
                                         "can not be found.  The element or " +
                                         "one of its parents might have been deleted." );
        }
      }
      else
      {
        // A source with no message reference keeps a null type slot; callers of getSourceTypes
        // must expect null entries.
        xSourceTypes[index] = null;
      }
    }

  }



  /**
   * Called by subclasses to decrement the indent depth of generated code
   */

  public final void decrementIndent()
  {
    xOwner.decrementIndent();
  }


  /**
   * Retrieve the date format from the mapping properties of the element.
   *
   * @param pEletype    The mapping element.
   *
   * @return            The date format if one exists
   */

  public String getDateFormat( Element pEletype )
  {
    NodeList        tempnodes;

    tempnodes = pEletype.getElementsByTagName( "MAP_MappingProperties" );

    // Only the first properties element is consulted; any missing level yields null rather than an
    // exception.
    if (tempnodes.getLength() == 0)
    {
      return null;
    }


    Element         mappingprops;

    mappingprops = (Element)tempnodes.item(0);


    Element         defaultgroup;

    defaultgroup = GeneratorHelper.getAttributeGroup( mappingprops, "DATES" );

    if (defaultgroup == null)
    {
      return null;
    }


    Element         formatatt;

    formatatt = GeneratorHelper.getAttribute( defaultgroup, "Format" );

    if (formatatt == null)
    {
      return null;
    }

    return formatatt.getAttribute("value");
  }


  /**
   * Returns a valid value for the specified element if it has a list of
   * valid values specified.
   *
   * @return    The first valid value
   */

  public String getDefaultValue()
  {
    NodeList        tempnodes;

    tempnodes = xTarget.getElementsByTagName( "MAP_MappingProperties" );

    if (tempnodes.getLength() == 0)
    {
      return null;
    }

    Element         mappingprops;

    mappingprops = (Element)tempnodes.item(0);

    Element         defaultgroup;

    defaultgroup = GeneratorHelper.getAttributeGroup( mappingprops, "DEFAULT" );

    if (defaultgroup == null)
    {
      return null;
    }


    Element         validatt;

    validatt = GeneratorHelper.getAttribute( defaultgroup, "Valid Value" );

    if (validatt == null)
    {
      return null;
    }

    Element         validvalue;

    validvalue = GeneratorHelper.getValidValueFromHref( getModel(),
                                                        validatt.getAttribute("href") );

    if (validvalue != null)
    {
      // Only a valid value of type 1 contributes a default, taken as its minimum; every other type
      // returns null.
      if (GeneratorHelper.getValidValueType( validvalue ) == VV_SINGLE )
      {
          return GeneratorHelper.getValidValueMin( validvalue );
      }
    }

    return null;
  }





  /**
   * Return the title of the element or message reference of the element.
   *
   * @return    The title, or LITERAL if there is no reference
   */

  public String getElementName( Element pElement )
  {
    NodeList        tempnodes;

    tempnodes = pElement.getElementsByTagName( "MRElementRef" );

    // An element reference wins over a message reference when both are present.
    if (tempnodes.getLength() > 0)
    {
      Element     e;

      e = (Element)tempnodes.item(0);

      return e.getAttribute( "title" );
    }

    tempnodes = pElement.getElementsByTagName( "MRMessageRef" );

    if (tempnodes.getLength() > 0)
    {
      Element     e;

      e = (Element)tempnodes.item(0);

      return e.getAttribute( "title" );
    }

    // A source without either reference is treated as a literal value.
    return "LITERAL";
  }


  /**
   * Retrieve a reference to the AdapterGenerator object
   *
   * @return      The AdapterGenerator object
   */

  public AdapterGenerator getGenerator()
  {
    return AdapterGenerator.getInstance();
  }




  /**
   * Resolve the message referenced by the element
   *
   * @return    The referenced message, or null if there is none
   */

  public Element getMessage( Element pElement )
  {
    NodeList        tempnodes;

    tempnodes = pElement.getElementsByTagName( "MRMessageRef" );

    if (tempnodes.getLength() > 0)
    {
      Element   messageelement;

      messageelement = (Element)tempnodes.item(0);

      return getModel().resolveReference(messageelement);
    }

    return null;
  }


  /**
   * Get the uuid of the message referenced by the element.
   *
   * @param pType      The type for this element
   *
   * @return    The last part of the message reference href
   */

  public String getMessageUUID( Element pType )
  {
    NodeList        children;

    children = pType.getElementsByTagName( "MRMessageRef"  );

    if (children.getLength() > 0)
    {
      Element       msgelement;
      String        refvar;
      int           lastslash;

      msgelement = (Element)children.item(0);

      refvar     = msgelement.getAttribute( "href" );

      // Keeps only the text after the last slash of the href, e.g. "a/b/X1" gives "X1"; an href
      // without a slash is returned whole.
      lastslash  = refvar.lastIndexOf('/');

      if (lastslash != -1)
      {
        refvar = refvar.substring( lastslash+1 );
      }

      return refvar;
    }

    // An empty string, not null, signals that no message reference exists.
    return "";
  }



  /**
   * Called by subclasses to retrieve the ibase model object.
   *
   * @return      The ibase model object that we are processing
   */

  public IBaseModel getModel()
  {
    return xOwner.getModel();
  }


  /**
   * Get the reference path combined with the message as the root.
   *
   * @param pElement      The mapping element for the source or target
   *
   * @return    The reference path to the element after the message variable.
   */

  public String getPathWithMessageAsRoot( Element pElement )
  {
    String                refpath;

    // Source elements carry sourceUUIDPath and target elements targetUUIDPath; the source
    // attribute is tried first, and an empty result means neither exists.
    refpath = pElement.getAttribute( "sourceUUIDPath" );

    if ("".equals(refpath))
    {
      refpath = pElement.getAttribute( "targetUUIDPath" );
      if ("".equals(refpath))
      {
        return "";
      }
    }

    // Replaces the leading "Root" with the message uuid, e.g. "Root.A.B" with uuid "X1" gives
    // "X1.A.B"; substring(5) skips the five characters of "Root.".
    if (refpath.equals("Root"))
    {
      refpath = getMessageUUID(pElement);
    }
    else if (refpath.startsWith("Root."))
    {
      refpath = new StringBuffer(getMessageUUID(pElement)).
                       append(".").
                       append(refpath.substring(5)).toString();
    }

    return refpath;
  }





  /**
   * Returns the Vector source paths with the message as the root
   *
   * @return    The source paths
   */

  public Vector getSourcePaths()
  {
    Vector  sources;

    sources = new Vector( xSources.length );


    for( int index=0; index<xSources.length; index++ )
    {
      String refpath;

      refpath = getPathWithMessageAsRoot( xSources[index] );

      // Sources without any path are dropped, so the returned Vector may be shorter than xSources
      // and no longer index-aligned with it.
      if (!"".equals(refpath))
      {
        sources.addElement( refpath );
      }
    }

    return sources;
  }



  /**
   * Return the source type objects
   *
   * @return    The source type objects.
   */

  public TypeInstance[] getSourceTypes()
  {
    return xSourceTypes;
  }


  /**
   * Returns the Vector source uuids
   *
   * @return    The source uuids
   */

  public Vector getSourceUuids()
  {
    Vector  sources;

    sources = new Vector( xSources.length );


    for( int index=0; index<xSources.length; index++ )
    {
      String refpath;

      refpath = xSources[index].getAttribute( "value" );

      if (!"".equals(refpath))
      {
      	String srcpath;

      	srcpath = xSources[index].getAttribute( "sourceElementPath" );
      	// Only the first segment of the element path is kept, e.g. "Msg.Field.Sub" with value "K"
      	// gives "K.Msg".
      	if (srcpath.indexOf('.') != -1)
      	{
      		srcpath = srcpath.substring( 0, srcpath.indexOf('.'));
      	}

      	refpath = new StringBuffer(refpath).append(".").
      	                                    append(srcpath).toString();

        sources.addElement( refpath );
      }
    }

    return sources;
  }


  /**
   * Return the source elements which generate this mapping operation
   *
   * @return    The source elements
   */

  public Element[] getSources()
  {
    return xSources;
  }


  /**
   * Returns the path to the target
   *
   * @return    The target path
   */

  public String getTargetPath()
  {
    // This string is the key under which MappingGroup files the operation in xMaps.
    return xTarget.getAttribute( "targetUUIDPath" );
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


}
