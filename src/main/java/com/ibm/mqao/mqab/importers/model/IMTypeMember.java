package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.xml.parser.TXDocument;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wraps one MRTypeMember element and its single reference, which may be a compound, element or
 * simple reference.
 */
public class IMTypeMember extends IMModelBase
{

// Name of the constants class
  private static final String CLASS_NAME = 
      "com.ibm.mqao.mqab.importers.model.IMTypeMember";

// Reference of IMTypeMember
  private IMReference _reference = null;
//=====================================================================

//=====================================================================
/**
 * Constructor without an element; does not build.
 * 
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 */
  public IMTypeMember(IMModelRoot rt, IMModelBase pr)
  {
    // Nothing is built here and _document is null, so _reference stays null until set_reference is
    // called.
    super(null, rt, pr);
  }
//=====================================================================

//=====================================================================
/**
 * Constructor.
 * 
 * @param e (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 */
  public IMTypeMember(Element e,
                      IMModelRoot rt,
                      IMModelBase pr)
  {
    super(e, rt, pr);
    build();
  }
//=====================================================================

//=====================================================================
/**
 * TODO: Add error handling with bad contents of the Element. Add build time
 * checks.
 */
  public void build()
  {
    super.build();

//  Get one and only the one MRxxxRef element from the tree and
//  create IMxxxRef object from it.  Go in order.

//  Try the mother ship (IMCompoundRef) first
    NodeList ms = _document.getElementsByTagName("MRCompoundRef");
    // Reference kinds are checked in a fixed priority order: compound, then element, then simple.
    // Only the first match of the chosen kind is used, and _reference stays null if none is
    // present.
    if (ms.getLength() > 0)
    {
      _reference = IMCompoundRef.imCompoundRefFactory((Element)ms.item(0), 
                                                      _root,
                                                      this);
    }
    else
    {
//    If no composite reference, try IMElementRef    
      NodeList er = _document.getElementsByTagName("MRElementRef");
      if (er.getLength() > 0)
      {
        _reference = IMElementRef.imElementRefFactory((Element)er.item(0), 
                                                      _root,
                                                      this);
      }
      else
      {
//      If no composite or element reference, try IMSimpleRef
        NodeList sr = _document.getElementsByTagName("MRSimpleRef");
        if (sr.getLength() > 0)
        {
          _reference = IMSimpleRef.imSimpleRefFactory((Element)sr.item(0), 
                                                      _root,
                                                      this);
        }                                                  
      }             
    }

    return;
  }
//=====================================================================

//=====================================================================
/**
 * Looks down the tree and cleans up all references to the child
 */
  public void cleanUp()
  {
    // _reference is null when no reference element was found or none was set.
    if( _reference != null )
      _reference.cleanUp();
      
//  IMTypeMember definitely doesn't have children of
//  it's own, so we just look down the reference directly.
  }
//=====================================================================

//=====================================================================
/**
 * Creates a copy of the indicated element in the document of the
 * newParent element and returns the copy.
 *
 * This version duplicates the referenced MRxxx structure as well.
 * 
 * @param toDuplicate Element to duplicate.
 * @param modl Parent model.
 * @param newParent Element whose document holds the new element.
 *
 * @return The freshly configured element (Element).
 */
  public static Element duplicate(Element toDuplicate,
                                  DevelopmentModel modl,
                                  Element newParent)
   {
//  Create the new element
     TXDocument extra = (TXDocument)newParent.getOwnerDocument();
     // The copy is created in the owner document of newParent; it must be a TXDocument or the cast
     // fails.
     Element copy = ((BaseModel)modl).createNode(extra, "MRTypeMember");

//   Copy the label and icon
     String uSetter = toDuplicate.getAttribute("xmi.label");
     copy.setAttribute("xmi.label", uSetter);
     String icon = toDuplicate.getAttribute("icon");
     copy.setAttribute("icon", icon);

//   Do the minOccurs
     IMModelBase.replaceAttr(copy, "MRTypeMember_minOccurs",
           ((Element)toDuplicate.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));

//   Do the repeat indicator
     Element repeatCheck = 
       (Element)toDuplicate.getElementsByTagName("MRTypeMember_repeatInd").item(0);
     // The match ignores case, so "True" and "TRUE" both give "true"; any other value, empty
     // included, gives "false".
     if (repeatCheck.getAttribute("value").toUpperCase().equals("TRUE"))
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "true");
     }
     else
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "false");
     }
       
     // The copy's "XML Wire Format" attribute group must already hold "XML Name" and "Render"
     // entries, or the setAttribute calls below throw.
     Hashtable oldATs = IMModelBase.getAttributes((Element)IMModelBase.getAGsFromElem(copy).get("XML Wire Format"));
     String kindOfRef = "";

//   Find out what kind of reference it is. If a reference, it will be
//   followed to its original.
     NodeList used = toDuplicate.getElementsByTagName("MRCompoundRef");
     if (used.getLength() > 0)
     {
        kindOfRef = "MRCompoundRef";
     }
     else
     {
       used = toDuplicate.getElementsByTagName("MRElementRef");
       if (used.getLength() > 0)
       {
         kindOfRef = "MRElementRef";
       }
       else
       {
         used = toDuplicate.getElementsByTagName("MRSimpleRef");
         if (used.getLength() > 0)
         {
           kindOfRef = "MRSimpleRef";
         }
       }
     }

     Element ref = null;
     Element stuffed = null;
     // If no reference of any kind exists, used is the empty MRSimpleRef list and ref stays null.
     if (used.getLength() > 0)
     {
        ref = (Element)used.item(0);
     }
     // The reference is followed to its target where possible, so the XML Name comes from the
     // referenced definition's label; otherwise the reference's own label is used.
     Object obj = ((BaseModel)modl).resolveReference(ref);
     if (obj != null)
     {
       stuffed = (Element)obj;
     }
     else
     {
       stuffed = ref;
     }

     ((Element)oldATs.get("XML Name"))
       .setAttribute("value", stuffed.getAttribute("xmi.label"));
     ((Element)oldATs.get("Render"))
       .setAttribute("value", "XMLElement");

     // kindOfRef is empty when no reference was found, and then nothing is attached to the copy.
     if ("MRCompoundRef".equals(kindOfRef))
     {
       ((BaseModel)modl).add(copy, IMCompoundRef.duplicate(ref, modl, copy));
     }
     else
     {
       if ("MRElementRef".equals(kindOfRef))
       {
         ((BaseModel)modl).add(copy, IMElementRef.duplicate(ref, modl, copy));
       }
       else
       {
         if ("MRSimpleRef".equals(kindOfRef))
         {
           ((BaseModel)modl).add(copy, IMSimpleRef.duplicate(ref, modl, copy));
         }
       }
     }
     
     return copy;
   }
//=====================================================================

//=====================================================================
/**
 * Creates a copy of the indicated element in the document of the
 * newParent element and returns the copy.
 *
 * This version links to an existing container found through the root
 * when there is one, and otherwise duplicates the reference as well.
 * Simple references are not linked.
 * 
 * @param toDuplicate Element to duplicate.
 * @param modl Parent model.
 * @param newParent Element whose document holds the new element.
 * @param rt Root used to look up existing containers.
 * @param parent Compound whose container is looked up.
 *
 * @return The freshly configured element (Element).
 */
  public static Element duplicate(Element toDuplicate,
                                  DevelopmentModel modl,
                                  Element newParent,
                                  IMModelRoot rt,
                                  IMCompound parent)
   {
//  Create the new element
     TXDocument extra = (TXDocument)newParent.getOwnerDocument();
     // Same setup as the three-argument duplicate; the two versions differ only in how the
     // reference is attached.
     Element copy = ((BaseModel)modl).createNode(extra, "MRTypeMember");

//   Copy the label and icon
     String uSetter = toDuplicate.getAttribute("xmi.label");
     copy.setAttribute("xmi.label", uSetter);
     String icon = toDuplicate.getAttribute("icon");
     copy.setAttribute("icon", icon);

//   Do the minOccurs
     IMModelBase.replaceAttr(copy, "MRTypeMember_minOccurs",
           ((Element)toDuplicate.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));

//   Do the repeat indicator
     Element repeatCheck = 
       (Element)toDuplicate.getElementsByTagName("MRTypeMember_repeatInd").item(0);
     if (repeatCheck.getAttribute("value").toUpperCase().equals("TRUE"))
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "true");
     }
     else
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "false");
     }

     Hashtable oldATs = IMModelBase.getAttributes((Element)IMModelBase.getAGsFromElem(copy).get("XML Wire Format"));
     String kindOfRef = "";

//   Find out what kind of reference it is. If a reference, it will be
//   followed to its original.
     NodeList used = toDuplicate.getElementsByTagName("MRCompoundRef");
     if (used.getLength() > 0)
     {
        kindOfRef = "MRCompoundRef";
     }
     else
     {
       used = toDuplicate.getElementsByTagName("MRElementRef");
       if (used.getLength() > 0)
       {
         kindOfRef = "MRElementRef";
       }
       else
       {
         used = toDuplicate.getElementsByTagName("MRSimpleRef");
         if (used.getLength() > 0)
         {
           kindOfRef = "MRSimpleRef";
         }
       }
     }

     Element ref = null;
     Element stuffed = null;
     if (used.getLength() > 0)
     {
        ref = (Element)used.item(0);
     }
     // With no reference element, ref is null; stuffed is then null as well, and reading its label
     // throws NullPointerException.
     Object obj = ((BaseModel)modl).resolveReference(ref);
     if (obj != null)
     {
       stuffed = (Element)obj;
     }
     else
     {
       stuffed = ref;
     }

     ((Element)oldATs.get("XML Name"))
       .setAttribute("value", stuffed.getAttribute("xmi.label"));
     ((Element)oldATs.get("Render"))
       .setAttribute("value", "XMLElement");

     Element mom = null;
     // Reuses an existing container found through rt by adding a reference to it; a new duplicate
     // is made only when none is found.
     if ("MRCompoundRef".equals(kindOfRef))
     {
       mom = rt.findElementOrCompoundContainer(parent, "MRCompound");
       if( mom != null )
       {
         ((BaseModel)modl).add(copy, ((BaseModel)modl).createReference(mom));
       }
       else
       {
//       Not found, create a new one
//       Watch for something in this returning a duplicate of the top element?
//       Building a composite hierarchy from the top down should take care of this.
         ((BaseModel)modl).add(copy, IMCompoundRef.duplicate(ref, modl, copy, rt, parent));
       }
     }
     else
     {
       // Simple references are not linked; they are duplicated as in the three-argument version.
       if ("MRElementRef".equals(kindOfRef))
       {
         mom = rt.findElementOrCompoundContainer(parent, "MRElement");
         if ( mom != null )
         {
           ((BaseModel)modl).add(copy, ((BaseModel)modl).createReference(mom));
         }
         else
         {
//         Not found, create a new one
//         Watch for something in this returning a duplicate of the top element?
//         Building a composite hierarchy from the top down should take care of this.
           ((BaseModel)modl).add(copy, IMElementRef.duplicate(ref, modl, copy, rt, parent));
         }
       }
       else
       {
         if ("MRSimpleRef".equals(kindOfRef))
         {
           ((BaseModel)modl).add(copy, IMSimpleRef.duplicate(ref, modl, copy));
         }
       }
     }
     return copy;
   }
//=====================================================================

//=====================================================================
/**
 * Creates a copy of the indicated element in the document of the
 * newParent element and returns the copy.
 *
 * This version links the copy to the given reference element instead
 * of duplicating the original reference.
 * 
 * @param toDuplicate Element to duplicate.
 * @param modl Parent model.
 * @param newParent Element whose document holds the new element.
 * @param parReference Element the copy will reference.
 *
 * @return The freshly configured element (Element).
 */
  public static Element duplicate(Element toDuplicate,
                                  DevelopmentModel modl,
                                  Element newParent,
                                  Element parReference)
   {
//  Create the new element
     TXDocument extra = (TXDocument)newParent.getOwnerDocument();
     // This version ignores the source's own reference kind when linking and always refers to
     // parReference.
     Element copy = ((BaseModel)modl).createNode(extra, "MRTypeMember");

//   Copy the label and icon
     String uSetter = toDuplicate.getAttribute("xmi.label");
     copy.setAttribute("xmi.label", uSetter);
     String icon = toDuplicate.getAttribute("icon");
     copy.setAttribute("icon", icon);

//   Do the minOccurs
     IMModelBase.replaceAttr(copy, "MRTypeMember_minOccurs",
           ((Element)toDuplicate.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));

//   Do the repeat indicator
     Element repeatCheck = 
       (Element)toDuplicate.getElementsByTagName("MRTypeMember_repeatInd").item(0);
     if (repeatCheck.getAttribute("value").toUpperCase().equals("TRUE"))
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "true");
     }
     else
     {
       IMModelBase.replaceAttr(copy, "MRTypeMember_repeatInd", "false");
     }
       
     Hashtable oldATs = IMModelBase.getAttributes((Element)IMModelBase.getAGsFromElem(copy).get("XML Wire Format"));
     String kindOfRef = "";

//   Find out what kind of reference it is. If a reference, it will be
//   followed to its original.
     NodeList used = toDuplicate.getElementsByTagName("MRCompoundRef");
     if (used.getLength() > 0)
     {
        kindOfRef = "MRCompoundRef";
     }
     else
     {
       used = toDuplicate.getElementsByTagName("MRElementRef");
       if (used.getLength() > 0)
       {
         kindOfRef = "MRElementRef";
       }
       else
       {
         used = toDuplicate.getElementsByTagName("MRSimpleRef");
         if (used.getLength() > 0)
         {
           kindOfRef = "MRSimpleRef";
         }
       }
     }

     Element ref = null;
     Element stuffed = null;
     if (used.getLength() > 0)
     {
        ref = (Element)used.item(0);
     }
     // The source reference is still resolved, but only to set the XML Name; the copy is linked to
     // parReference below.
     Object obj = ((BaseModel)modl).resolveReference(ref);
     if (obj != null)
     {
       stuffed = (Element)obj;
     }
     else
     {
       stuffed = ref;
     }

     ((Element)oldATs.get("XML Name")).setAttribute("value", stuffed.getAttribute("xmi.label"));
     ((Element)oldATs.get("Render")).setAttribute("value", "XMLElement");

//   Link the copy to the given reference element
     ((BaseModel)modl).add(copy, ((BaseModel)modl).createReference(parReference));

     return copy;
   }
//=====================================================================

//=====================================================================
/**
 *  Returns child compound IMCompound from compound reference or null
 *  of child compound is not a compound reference.
 * 
 * @return IMCompound Child compound.
 */
  public IMCompound getChildCompound()
  {
    // Throws NullPointerException when _reference is null; the result depends on which IMReference
    // subtype was built.
    return _reference.getChildCompound();
  }
//=====================================================================

//=====================================================================
/**
 * Returns child simple IMSimple from simple reference or null
 * of child simple is not a simple reference.
 * 
 * @return IMSimple Child simple.
 */
  public IMSimple getChildSimple()
  {
    return _reference.getChildSimple();
  }
//=====================================================================

//=====================================================================
/**
 *  Returns the composite of the IMReference field in this
 *  IMTypeMember.
 * 
 * @return composite of IMReference
 */
  public IMModelBase getComposite()
  {
    return _reference.getComposite();     
  }
//=====================================================================

//=====================================================================
/**
 * Gets <code>_reference</code>
 * 
 * @return <code>_reference</code>
 */
  public IMReference get_reference()
  {
    return _reference;
  }
//=====================================================================

//=====================================================================
/**
 * Creates an IMTypeMember object from the indicated
 * Element.
 * 
 * @param el (Element)
 * @param rt (IMModelRoot)
 * @param pr (IMModelBase)
 * 
 * @return IMTypeMember object
 */
  public static IMTypeMember imTypeMemberFactory(Element el,
                                          IMModelRoot rt,
                                          IMModelBase pr)
  {
    return(new IMTypeMember(el, rt, pr));
  }
//=====================================================================

//=====================================================================
/**
 * Print typeMember details.
 * 
 * @param tab Tab string.
 */
  void print(String tab)
  {
    printCommon(tab);

    if (_reference != null)
      _reference.print(tab + "  ");
    
    return;  
  }
//=====================================================================

//=====================================================================
/**
 * Copies the minimum occurs value from the Comparison Base IMTypeMember
 * into this IMModel.
 * 
 * @param comp The comparison base IMTypeMember.
 */
  public void setMinOccurs(IMTypeMember comp)
  {
    if (comp == null)
      return;

    // Assumes both documents contain an MRTypeMember_minOccurs element; if either is missing,
    // item(0) returns null and the next dereference throws.
    Element newMinOElem = (Element)comp.get_document().getElementsByTagName("MRTypeMember_minOccurs").item(0);

    String newMinOOccurValue = newMinOElem.getAttribute("value");

    // The value is set on the live node and then passed to the model's replace with a deep clone.
    Element target =(Element)_document.getElementsByTagName("MRTypeMember_minOccurs").item(0);
    target.setAttribute("value", newMinOOccurValue);
    ((BaseModel)_model).replace(target, (Element)target.cloneNode(true));

    return;
  }
//=====================================================================

//=====================================================================
/**
 * Copies the repeat indicator value from the Comparison Base IMTypeMember
 * into this IMModel.
 * 
 * @param comp The comparison base IMTypeMember.
 */
  public void setRepeatIndicator(IMTypeMember comp)
  {
    if (comp == null)
      return;

    // Assumes both documents contain an MRTypeMember_repeatInd element; the raw value is copied
    // without the case handling used in duplicate.
    Element newRIElem = (Element)comp.get_document().getElementsByTagName("MRTypeMember_repeatInd").item(0);

    String newRIValue = newRIElem.getAttribute("value");

    // The value is set on the node, then the node is handed to the model's replace with a deep
    // clone.
    Element target =(Element)_document.getElementsByTagName("MRTypeMember_repeatInd").item(0);
    target.setAttribute("value", newRIValue);
    ((BaseModel)_model).replace(target, (Element)target.cloneNode(true));
    
    return;
  }
//=====================================================================

//=====================================================================
/**
 * Sets <code>_reference</code>
 * 
 * @param reference <code>_reference</code> value to set.
 */
  public void set_reference(IMReference reference)
  {
    this._reference = reference;
  }
//=====================================================================

} // End of IMTypeMember class
