package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Frame;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 *  This class provides a central way to execute
 *    a checkout against some structural element that
 *    needs to be checked out as well as a wide range of its 
 *    reference constituents: primitive types, compound types
 *
 *    This implementation automatically recurses, reading 
 *    and parsing as many types as necessary.
 */
public class CheckoutHandler implements ILaunchAction
  {
  /**
   * Stored as handed to execute; _model holds the same object cast to DevelopmentModel for the
   * BaseModel calls.
   */
  protected IBaseModel _baseModel = null;
  protected DevelopmentModel _model = null;
  protected Element _launchElement = null;
  protected Element _theMessage = null;
  protected Frame _executeParent = null;
  /**
   * Visited element references keyed by the resolved target's xmi.label, so two references to one
   * label are checked out only once.
   */
  protected HashMap _checkedOutElements  = new HashMap();
  /**
   * Visited compound references keyed the same way; compounds and elements use separate maps, so
   * one label can appear in both.
   */
  protected HashMap _checkedOutCompounds = new HashMap();

  /** 
    * Constructs a handler that implements ILaunchAction.execute
    * Requirement:  a reference to the model is available
    * so that we can resolve the reference in question
    * and then in turn check out other resolved references
    * within the Structure.  All references will be atempted
    * unless they have already been checked out in which case
    * they are not further processed.
    */
  public CheckoutHandler() { }

  /**
    * Checks out the referenced compound or element and recurses into
    * the references it contains.
    */
  public void checkOut(Element href)
    {
    if (null == href)
      {
      return; // do not process null references
      }
    if (false == ToolsModelUtil.isReference(href)) 
      {
      return; // do not process non-references
      }
    // Resolved only to read the label used as the visited-map key; a reference that resolves to
    // null would throw here.
    Element msgCandidate = ((BaseModel)_model).resolveReference(href);
    String label = msgCandidate.getAttribute("xmi.label");

    // The reference is recorded as visited before checkout and recursion, which stops cycles
    // between compounds and elements from recursing forever.
    if (true == isCompoundRef(href))
      {
      if (true == compoundHasBeenCheckedOut(href))
        {
        return; //.... avoid revisiting checked out compounds
        }
      _checkedOutCompounds.put(label,href);
      }
    else if(true == isElementRef(href))
      {
      if (true == elementHasBeenCheckedOut(href))
        {
        return; //.... avoid revisiting checked out messages
        }
      _checkedOutElements.put(label,href);
      }
    else
      {
      // References that are neither MRCompoundRef nor MRElementRef are neither checked out nor
      // followed.
      return;
      }
    // Do the actual CheckOut
    //
    try
      {
      ((BaseModel)_model).checkout(href); 
      }
    catch (Throwable t)
      {
      // A failed checkout is only printed; the reference stays marked as visited and its children
      // are still traversed.
      System.out.println(t);
      }
    // Begin recursing to other checkout
    //
    Element theMessage = ((BaseModel)_model).resolveReference(href);
    // A compound fans out to every type member, while an element follows only its first compound
    // reference.
    if (true == isCompoundRef(href))
      {
      // Now iterate over the TypeMember(s) of the MRCompoundRule
      //
      NodeList elementCollection = theMessage.getElementsByTagName("MRTypeMember");
      if (null==elementCollection)
        {
        return; // return if no more refs for type member here
        }
      // Each type member yields at most one reference, preferring a compound reference over an
      // element reference.
      for (int i=0; i< elementCollection.getLength(); i++) // generate call per element type
        {
        Element currTypeMember = (Element)elementCollection.item(i);
        Element nextRef = getNextRefFromTM(currTypeMember);
        if (null != nextRef)
          {
          checkOut(nextRef);
          }
        }
      return;
      }
    else if(true == isElementRef(href))
      {
      NodeList elementNodeCollection = theMessage.getElementsByTagName("MRCompoundRef");

      if (null==elementNodeCollection)
        {
        return; // return if no more refs in the MRElementRef
        }
      if (0 == elementNodeCollection.getLength())
        {
        return; // return if no more refs from the MRElementRef
        }
      // Only the first compound reference is followed
      Element nextRef = (Element)elementNodeCollection.item(0); 
      checkOut(nextRef);
      return;
      }
    return;
    }

  /**
    * This method is provided so that the ILaunchAction handler can check itself out
    */
  public void checkOutDriver()
    {
    // Only a launch element that is itself a reference is checked out or traversed.
    if ( false == ToolsModelUtil.isReference(_launchElement))
      {
      return;
      }
    try
      {
      ((BaseModel)_model).checkout(_launchElement); 
      }
    catch (Throwable t)
      {
      System.out.println(t);
      }

    Element nextRef = null;
    try
      {
      // Searches the resolved launch target, not the launch element, for its first compound
      // reference.
      NodeList elementCollection = _theMessage.getElementsByTagName("MRCompoundRef");
      // With no match, item(0) gives null rather than throwing, and checkOut then returns at once
      // on null.
      nextRef = (Element)elementCollection.item(0);
      }
    catch (ArrayIndexOutOfBoundsException ae)
      { // we are done
      return;
      }
    checkOut(nextRef);
    return;
    }

  /**
    * Returns true if the compound in question has been visited already
  */
  protected boolean compoundHasBeenCheckedOut(Element href)
    {
    boolean rc = false;
    // A null reference counts as already visited so callers skip it.
    if (null == href)
      {
      return true;
      }
    String msgName=null;
    Element msgCandidate = ((BaseModel)_model).resolveReference(href);
    msgName = msgCandidate.getAttribute("xmi.label");
    if (_checkedOutCompounds.get(msgName) != null)
      {
      rc = true;
      }
    return rc;
    }

  /**
    * Returns true if the element in question has been visited already
  */
  protected boolean elementHasBeenCheckedOut(Element href)
    {
    boolean rc = false;

    // A null reference counts as already visited so callers skip it.
    if (null == href)
      {
      return true;
      }
    String msgName=null;
    Element msgCandidate = ((BaseModel)_model).resolveReference(href);
    msgName = msgCandidate.getAttribute("xmi.label");
    if (_checkedOutElements.get(msgName) != null)
      {
      rc = true;
      }
    return rc;
    }
 
  /*
    * Drives the checkOutHandler
    *@param iBaseModel inputModel - the active model
    *@param Element inputElement  - the launch element
    *@param Frame frame           - the active frame 
    */
  public void execute(IBaseModel inputModel, Element inputElement, java.awt.Frame frame)
    {
    // All fields must be set before checkOutDriver runs, since it reads _launchElement,
    // _theMessage and _model.
    _baseModel      = inputModel;
    // The model passed in must be a DevelopmentModel; any other model type fails this cast.
    _model          = (DevelopmentModel)_baseModel;
    _launchElement  = inputElement;
    _theMessage     = ((BaseModel)_model).resolveReference(_launchElement);
    _executeParent  = frame;
    checkOutDriver();
    return;
    }

  /*
    * navigation helper method: 
    * Returns the compound or element reference held by the type member
    */
  protected Element getNextRefFromTM(Element currTypeMember)
    {
    if (null == currTypeMember)
      {
      return null;
      }
    if (false == isTypeMember(currTypeMember))
      {
      return null;
      }
    // getElementsByTagName searches all descendants, so a compound reference nested deeper still
    // wins over a direct element reference.
    NodeList elementCollection = currTypeMember.getElementsByTagName("MRCompoundRef");
    if (null==elementCollection || 0 == elementCollection.getLength())
      {
      elementCollection = currTypeMember.getElementsByTagName("MRElementRef");
      if (null==elementCollection)
        {
        return null; // return if no more refs for type member here
        }
      if ( 0 == (elementCollection.getLength()))
        {
        return null;
        }
      }

    // Only the first matching reference of the member is returned.
    Element nextRef = (Element)elementCollection.item(0); 
    return nextRef;
    }

/*
 * Various protected methods for use with determining whether to traverse
 *   type rules (GlobalTypes) in checkOut(href)
 *
 */
  // Determines if this is an MRCompoundRef
  protected boolean isCompoundRef(Element compound){return isThisElementType(compound,"MRCompoundRef");}

  // Determines if MRElementRef
  protected boolean isElementRef(Element compound){return isThisElementType(compound,"MRElementRef");}


  // Determines if the desired Element is of the requested element type
  protected boolean isThisElementType(Element compound, String typeName)
    {
    boolean rc = false;
    if (null == typeName)
      {
      return false;
      }
    if ((null == compound))
      {
      return false;
      }
    else if (typeName.equals(compound.getNodeName()))
      {
      rc = true;
      }
    return rc;
    }

  // Determines if MRTypeMember
  protected boolean isTypeMember(Element compound){return isThisElementType(compound,"MRTypeMember");}

  }
