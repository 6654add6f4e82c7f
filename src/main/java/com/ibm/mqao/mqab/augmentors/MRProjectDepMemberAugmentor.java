package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.TagNamesBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Augmentor for the MR workspace Project Dependency Member.
 * It has a depFinal element, a descoped element and an MRProjectRef child.
 */
public class MRProjectDepMemberAugmentor extends ElementAugmentor {


  //----------------------------------------------------------------------------
  // Method:   createNode
  /**
   * Implements the createNode interface method for an ElementAugmentor used to create an element in the tree.
   * Creates an MRProjectDepMember element with its child elements.
   *
   * <br> The new element is not part of the model tree and does not have a parent element; 
   * however, it is well-formed relative to its content and ready to be inserted to the tree.
   *
   * 
   * @param augmentor  The IModelAugmentor that is creating the parent element. 
   * The ElementAugmentor class or a subclass uses the interface to perform method invocations 
   * on the model.
   * @param doc A Document to be used as the owner document of the returned element.
   * @param elementName The name of the element to be created. 
   * @return A non-null Element representing the root of the newly created 
   * well-formed sub-tree.
   */
  //------------------------------------------------------------------------------
  public Element createNode(IModelAugmentor augmentor, Document doc, String elementName) {

    // Build the new MRProjectDepMember element with the enclosed MRProjectRef.

    Element rootElement  = super.createNode(augmentor, doc, elementName);
    // The returned bundle is discarded; the call is kept only for any effect getInstance has, such
    // as loading the tag names.
    TagNamesBundle.getInstance();

    // MRProjectDepMember_depFinal:

    Element depFinal  = augmentor.createNode(doc, "MRProjectDepMember_depFinal");
    // Children are appended in a fixed order: depFinal, then descoped, then the project reference;
    // code that reads them by position depends on this order.
    rootElement.appendChild(depFinal);

    // MRHistory_descoped:

    Element descopedElement  = augmentor.createNode(doc, "MRHistory_descoped");
    // The descoped flag uses the MRBaseDescoped type, unlike the MRUneditableTrueFalse type used
    // by simples and transactions.
    descopedElement.setAttribute("type", "MRBaseDescoped");
    rootElement.appendChild(descopedElement);    

    Element     projectRefElement  = augmentor.createNode(doc, "MRProjectRef");
    // The reference starts with an empty title and only a category label; the MRProjectSelect type
    // marks it as a project to be picked later.
    projectRefElement.setAttribute("xmi.label", "MRProject");
    projectRefElement.setAttribute("title", "");
    projectRefElement.setAttribute("type",  "MRProjectSelect");
    rootElement.appendChild(projectRefElement);

    return rootElement;
  }
}

// end of MRProjectDepMemberAugmentor
