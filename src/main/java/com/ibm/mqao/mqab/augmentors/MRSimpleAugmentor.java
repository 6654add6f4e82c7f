package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Augmentor for the component of the model that manages the editor display for MR simples.
 */
public class MRSimpleAugmentor extends MRBaseAugmentor {


  //------------------------------------------------------------------------------
  // Method:   addEntity
  /**
   * Implements addEntity for the ModelAugmentor (overrides the ElementAugmentor method).
   * Marks the identifier and, if present, the logical type of the new simple as 
   * uneditable before the superclass adds the entity.
   *
   * @param augmentor  The IModelAugmentor that is changing the element. 
   *        The ElementAugmentor class or a subclass uses the interface to perform method 
   *        invocations on the model.
   * @param parentRoot The Element that is to be augmented.
   * @param child      The Element that is being added.
   */
  //------------------------------------------------------------------------------
  public void addEntity(IModelAugmentor augmentor, Element parentRoot, Element child) { 


    // Uneditable for the base identifier.

    Element identifierElem = 
    (Element)child.getElementsByTagName ("MRBase_identifier").item(0);
    // Assumes every simple carries an MRBase_identifier; without one, item(0) is null and this
    // throws. Once added, the identifier becomes read-only.
    identifierElem.setAttribute ("type", "Uneditable");

    // Get the logicalType element nested in the MRSimple element, if it exists.

    NodeList logicalTypes = child.getElementsByTagName("MRSimple_logicalType");
        
    // The logical type is optional on an incoming simple, so it is locked only when present.
    if (logicalTypes.getLength() > 0) {
        
      Element logicalTypeElement = (Element)logicalTypes.item(0);
        
      logicalTypeElement.setAttribute("type", "Uneditable");         
    }

    // Attributes are set before the superclass adds the entity, so the stored copy already carries
    // the Uneditable types.
    super.addEntity(augmentor, parentRoot, child);
  }

  //------------------------------------------------------------------------------
  // Method:   cloneEntity
  /**
   * Cloning of simples is disabled.
   * @param augmentor IModelAugmentor
   * @param parent    Element
   * @param toClone   Element
   * @return always null
   */
  //------------------------------------------------------------------------------
  public Element cloneEntity(IModelAugmentor augmentor, Element parent, Element toClone) {
    // Returning null rather than a copy is how a clone request for a simple is refused.
    return null;
  }

  //------------------------------------------------------------------------------
  // Method:   createEntity
  /**
   * Implements a method to create an MRSimple element for a given parent root 
   * and given entity name.
   *
   * The xmi.id attribute is cleared and the collectionPath attribute is set from the 
   * root of the parent.
   * 
   * @param augmentor  IModelAugmentor
   * @param parentRoot Element
   * @param entityName String
   * @return Element - A DOM element that is the entity to be stored in 
   * a repository.
   */
  //------------------------------------------------------------------------------
  public Element createEntity(IModelAugmentor augmentor, Element parentRoot, 
                              String entityName) 
  {

    // The cleared xmi.id leaves identity assignment to later processing instead of reusing any id
    // from the superclass.
    Element element = super.createEntity(augmentor, parentRoot, entityName);

    // Set the xmi.id attribute to an empty string

    element.setAttribute("xmi.id", "");

    // set collectionPath, the path to the corresponding MRProject, by locating the root 
    // of the parent document, and constructing the following:
    // <project.collectionPath>/<project.uuid>

    String collectionPath=""; // constructed from the parent collectionPath and uuid of its document root element

    Element newParent;
    // A reference collection is used as the path source directly; otherwise the root of the
    // parent's owning document is used.
    if (augmentor.isReferenceCollection(parentRoot)) {
      newParent = parentRoot;
    } else {
      // A stale reference is not resolved, so its own owner document's root is used instead of the
      // target's.
      if (ToolsModelUtil.isReference(parentRoot) && !augmentor.isReferenceStale(parentRoot)) {
        parentRoot = augmentor.resolveReference(parentRoot);
      }
      newParent = parentRoot.getOwnerDocument().getDocumentElement();
    }
    

    // Example: a project with collectionPath "A" and xmi.uuid "u1" gives "A/u1". An empty
    // collectionPath gives "/u1".
    if (newParent.getNodeName().equals("MRProject")) {

      Element  projElement     = newParent;
      String   projCollPath    = projElement.getAttribute("collectionPath");

      // String.valueOf keeps the path text as is; getAttribute returns an empty string, not null,
      // for a missing attribute.
      StringBuffer pathBuf = new StringBuffer(String.valueOf(projCollPath));
      pathBuf.append("/");

      String  parentUUID = projElement.getAttribute("xmi.uuid");      
      pathBuf.append(parentUUID);

      collectionPath = pathBuf.toString();      
    }
    else {

      // Otherwise use the collectionPath of the parent root.
      collectionPath = newParent.getAttribute("collectionPath");
    }

    // The path is always set, to an empty string when the parent root has no collectionPath.
    element.setAttribute("collectionPath", collectionPath);

    return element;
  }


  //------------------------------------------------------------------------------
  // Method:   createNode
  /**
   * Implements createNode for an ElementAugmentor.
   * This method will be invoked by the Model layer to build an element of the given 
   * elementName that will be added to the tree.
   *
   * @param augmentor   IModelAugmentor
   * @param doc         the owner document of the new element.
   * @param elementName the name of the element type to be created
   * @return Element    the new element with its logical type, identifier and 
   *                    descoped child elements.
   */
  //------------------------------------------------------------------------------
  public Element createNode(IModelAugmentor augmentor, Document doc, String elementName) {
    Element rootElement  = super.createNode(augmentor, doc, elementName);

    // Build the MRSimple_logicalType element

    Element     logicalTypeElement  = augmentor.createNode(doc, "MRSimple_logicalType");
    String      logicalTypeType     = "MRLogicalType";
    // The logical type value is a fixed default code carried by the MRLogicalType attribute.
    String      logicalTypeValue    = "2"; 

    logicalTypeElement.setAttribute("type",  logicalTypeType);
    logicalTypeElement.setAttribute("value", logicalTypeValue);
    rootElement.appendChild(logicalTypeElement);

    // Build the reqd  MRBase_identifier 

    Element     identifierElement  = augmentor.createNode(doc, "MRBase_identifier");
    identifierElement.setAttribute("type",  "MRBaseIdentifier");
    // valueMandatory marks the identifier as required, so a simple cannot be saved without one.
    identifierElement.setAttribute("valueMandatory", "true");
    rootElement.appendChild(identifierElement);

    // Build the MRHistory_descoped  

    Element     descopedElement  = augmentor.createNode(doc, "MRHistory_descoped");
    descopedElement.setAttribute("type", "MRUneditableTrueFalse");
    rootElement.appendChild(descopedElement);

    return rootElement;
  }

  //------------------------------------------------------------------------------
  // Method:   deleteNode
  /**
   * Invoked by the model framework and action code to delete the given node 
   * from the tree. If the node is held in an MRTypeMember, the member is deleted instead.
   * @param augmentor IModelAugmentor 
   * @param node      node to be removed
   */
  //--------------------------------------------------------------------------
  public void deleteNode (IModelAugmentor augmentor, Element node) {

    // This could be a type member - in which case, delete the member rather than the element.

    Node    parent         = node.getParentNode();
    Element categoryMember = null;

    // Only an element parent named MRTypeMember is treated as a wrapper; a document parent or
    // detached node falls through to the normal delete.
    if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE) && 
        (parent.getNodeName().equals("MRTypeMember")))
    {
      categoryMember = (Element)parent;
    }

    if (categoryMember == null) {
      super.deleteNode(augmentor, node);

    } else {
      // The whole member is deleted so no empty MRTypeMember wrapper is left behind.
      augmentor.delete(categoryMember);
        
    }
  }
}  

// end of MRSimpleAugmentor
