package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Augmentor for MR transactions.
 * Messages are added to a transaction through MRTransactionMember elements that 
 * hold an MRMessageRef.
 */
public class MRTransactionAugmentor extends MRBaseAugmentor 
implements IAppMessageKey {


  //-----------------------------------------------------------------------------
  // Method:   addEntity
  /**
   * Implements addEntity for the ModelAugmentor (overrides the ElementAugmentor method).
   * Initializes the language names from the identifier value, then lets the 
   * superclass add the entity.
   *
   * @param augmentor      IModelAugmentor
   * @param root           Element
   * @param newRootElement Element
   */
  //------------------------------------------------------------------------------
  public void addEntity (IModelAugmentor augmentor, Element root, Element newRootElement)  {  

    // Get the identifier and initialize the language names from it.

    String      baseName                = 
    ((Element)newRootElement.getElementsByTagName("MRBase_identifier").item(0)).getAttribute("value");  

    // Language names come from the identifier value given at add time; the false flag differs from
    // the true used during name generation.
    MRAugmentorUtil.initializeLangNames(newRootElement, baseName, false);    
    
    // Invoke the base implementation of addEntity, to complete the work.
    
    super.addEntity(augmentor, root, newRootElement);

  } 




  //-----------------------------------------------------------------------------
  // Method: addNode
  /**
   * Implements addNode for the ModelAugmentor.
   * This method will be invoked by the Model layer to add a new element.
   * An MRMessageRef is wrapped in a new MRTransactionMember element, which is added 
   * instead; any other element is added as it is.
   *
   * @param  augmentor  IModelAugmentor
   * @param  rootElement Element
   * @param  element Element - element to be added.
   */
  //-----------------------------------------------------------------------------
  public void addNode(IModelAugmentor augmentor, Element rootElement, Element element) {

    // The transaction is resolved first so the new member is created in, and added to, the real
    // transaction and not its reference.
    if (ToolsModelUtil.isReference(rootElement)) {
      rootElement = augmentor.resolveReference(rootElement);
    }

    if (element.getNodeName().equals("MRMessageRef")) {
      // Set the label attribute to the category

      element.setAttribute("xmi.label", "MRMessage");

      // Create an MRTransactionMember element for the root.

      Element newMember   = augmentor.create(rootElement, "MRTransactionMember");
      // The member's label is the message href, so members display and compare by the referenced
      // message.
      newMember.setAttribute("xmi.label", 
                             element.getAttribute("href"));

      // Appending moves the reference into the member; from here on the member, not the bare
      // reference, is what gets added.
      newMember.appendChild(element);  // Append the element.
      element = newMember;

      // Add the element.
      super.addNode(augmentor, rootElement, element);
      // Return here so the member is not added a second time by the fallback below.
      return;
    }

    // Any other element is added by the superclass.
    super.addNode(augmentor, rootElement, element);
  }




  //------------------------------------------------------------------------------
  // Method: canInsertMessage()
  /*
   * Determine whether a given message can be inserted into the given transaction.
   * Checks the mode of the given message and the mode of messages already in the transaction.
   * The following rule applies.
   *     If the mode of the given message is request or response, then a message of that 
   *     mode must not already exist in the transaction.
   *     
   * @param  augmentor        IModelAugmentor
   * @param  parentRoot       Element
   * @param  child            MRMessage
   * @return boolean true - okay to insert the child in the parent.
   */
  //------------------------------------------------------------------------------
  private boolean canInsertMessage (IModelAugmentor augmentor, Element parentRoot, Element child) { 

    // The given parent is the MR Transaction root.
    // Get the mode of the given child.  Resolve the child first.
    
    String mode = null;
                
    // Both sides are resolved so modes are read from the real message and the real transaction
    // contents.
    if (ToolsModelUtil.isReference (parentRoot))
      parentRoot = augmentor.resolveReference(parentRoot);
    if (ToolsModelUtil.isReference (child)) 
      child = augmentor.resolveReference(child);
      
    NodeList modeNodes = child.getElementsByTagName("MRMessage_mode"); 
    // A message with no mode element has a null mode, which the next check treats as insertable.
    if (modeNodes.getLength() > 0)
      mode = ((Element)modeNodes.item(0)).getAttribute("value");
      
    // Okay to insert any mode other than request or response.
    
    if (!("request".equals(mode) || "response".equals(mode))) 
      return true;
   
    // The given mode is request or response; check there is no other message in the 
    // transaction of this mode.
    String memberRefMode;
    
    // These indexes are never read.
    int refIdx = 0;
    int resIdx = 0;
    
    NodeList memberRefs = parentRoot.getElementsByTagName("MRTransactionMember");  

    for (int memberIdx=0;memberIdx<memberRefs.getLength() ;memberIdx++) {

      Element memberRef  = ((Element)memberRefs.item(memberIdx));

      // Assumes every member holds an MRMessageRef that resolves and whose message has an
      // MRMessage_mode; otherwise this throws a NullPointerException.
      Element memberResolved = augmentor.resolveReference(
        (Element)memberRef.getElementsByTagName("MRMessageRef").item(0));
                                                      
      memberRefMode = ((Element)memberResolved.getElementsByTagName("MRMessage_mode").item(0))
                                                      .getAttribute("value"); 
            
      // Rule: at most one request and at most one response per transaction; any number of messages
      // with other modes may coexist.
      if (mode.equals(memberRefMode)) 
        return false;
    }
      
    return true;
      
  }

  //------------------------------------------------------------------------------
  // Method:   createEntity
  /**
   *
   * Invoked to create a new root element for a given Model Element.
   * The collectionPath attribute is set from the root of the parent.
   *
   * @param augmentor IModelAugmentor
   * @param parent    Element
   * @param element   model Element name
   * @return Element  A DOM element that represents the entity to be stored in a repository.
   */
  //------------------------------------------------------------------------------
  public Element createEntity (IModelAugmentor augmentor, Element parent, String element) {

    //------------------------------------------------------------------------------
    // Build the new asset corresponding to the given element. 
    //------------------------------------------------------------------------------
    Element newElem  = super.createEntity(augmentor, parent, element);
    
    // set collectionPath, the path to the corresponding MRProject, by locating the root 
    // of the parent document, and constructing the following:
    //
    //     <project.collectionPath>/<project.uuid>
    //
    //-----------------------------------------------------------------------------------

    String      collectionPath      = "";
    Element newParent;
    // Same path rule as for simples: example project collectionPath "P", xmi.uuid "x" gives "P/x".
    if (augmentor.isReferenceCollection(parent)) {
      newParent = parent;
    } else {
      // A stale reference is left unresolved; the path then comes from the reference's own
      // document root.
      if (ToolsModelUtil.isReference(parent) && !augmentor.isReferenceStale(parent)) {
        parent = augmentor.resolveReference(parent);
      }
      newParent = parent.getOwnerDocument().getDocumentElement();
    }
    

    if (newParent.getNodeName().equals("MRProject")) {
      // Get the collectionPath from the project and append its xmi.uuid.
      Element  projElem         = newParent;
      String       projCollPath        = projElem.getAttribute("collectionPath");
      StringBuffer pathBuf             = new StringBuffer(String.valueOf(projCollPath));
      pathBuf.append("/");

      String  parentUUID = projElem.getAttribute("xmi.uuid");      
      pathBuf.append(parentUUID);
      collectionPath = pathBuf.toString();
    } else {
      // Otherwise use the collectionPath of the parent root.
      collectionPath = newParent.getAttribute("collectionPath");
    }
    newElem.setAttribute("collectionPath", collectionPath); 
    

    return newElem;
  }


  //------------------------------------------------------------------------------
  // Method:   createNode
  /**
   * Implements createNode for an ElementAugmentor.
   * This method will be invoked by the Model layer to build an element of the given 
   * name that will be added to the tree.
   *
   * @param  augmentor  IModelAugmentor
   * @param  doc Document - the owner document for the returned element.
   * @param  child the element type to be created.
   * @return The new element with its attribute groups, identifier and descoped elements.
   */
  //------------------------------------------------------------------------------
  public Element createNode(IModelAugmentor augmentor, Document doc, String child) {

    Element rootElement  = super.createNode(augmentor, doc, child); 
    // The id is cleared for later assignment rather than inherited from the superclass node.
    rootElement.setAttribute("xmi.id", ""); 

    // The bundle is fetched but unused; kept only for any effect getInstance has.
    TagNamesBundle.getInstance();

    Element attGrp = null;

    // Create the adapters attGroup
    attGrp  = MRAugmentorUtil.createAdaptersAttGrp(augmentor, doc, child);
    // The attribute groups are appended in a fixed order before the identifier and descoped
    // elements; position-based readers rely on this order.
    rootElement.appendChild(attGrp);

    // Create the C extractor attGroup
    attGrp  = MRAugmentorUtil.createCExtractorAttGrp(augmentor, doc, child);
    rootElement.appendChild(attGrp);

    // Create the COBOL extractor attGroup
    attGrp  = MRAugmentorUtil.createCobolExtractorAttGrp(augmentor, doc, child);
    rootElement.appendChild(attGrp);

    // Create the Java language attGroup
    attGrp  = MRAugmentorUtil.createJavaLanguageAttGrp(augmentor, doc, child);
    rootElement.appendChild(attGrp);

    // Create the History Group
    attGrp  = MRAugmentorUtil.createHistoryAttGrp(augmentor, doc, child);
    rootElement.appendChild(attGrp);

    // Create the MRBase_identifier element
    Element     identifierElement  = augmentor.createNode(doc, "MRBase_identifier");
    identifierElement.setAttribute("type",  "MRBaseIdentifier");
    identifierElement.setAttribute("valueMandatory", "true");
    rootElement.appendChild(identifierElement);

    // Create the MRHistory_descoped element
    Element     descopedElement  = augmentor.createNode(doc, "MRHistory_descoped");
    descopedElement.setAttribute("type", "MRUneditableTrueFalse");
    rootElement.appendChild(descopedElement);

    return rootElement;
  }


  //------------------------------------------------------------------------------
  //  Method:    deleteNode()
  /**
   * Implements the model Augmentor delete method for the ElementAugmentor.
   * If the node is held in an MRTransactionCategoryMember, the member is deleted instead.
   * @param  augmentor    The model augmentor
   * @param  node         node to be removed
   */
  //------------------------------------------------------------------------------
  public void deleteNode(IModelAugmentor augmentor, Element node) {
    // This could be a categoryMember - in which case, delete the member rather than the element.

    Element categoryMember = null;
    Node    parent         = node.getParentNode();
    if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE) &&
        (parent.getNodeName().equals("MRTransactionCategoryMember"))) {
      categoryMember = (Element)parent;
    }

    if (categoryMember == null) {
      super.deleteNode(augmentor, node);
    } else {
      augmentor.delete(categoryMember);
        
    }
  }



  //------------------------------------------------------------------------------
  // Method:   generateUniqueName
  /**
   * Implements generateUniqueName for the ModelAugmentor implementation of ElementAugmentor.
   * For an MRMessage the unique name is generated from its xmi.label among the 
   * MRMessageRef elements; the identifier and language names are set from it.
   * Any other element is handled by the superclass.
   * 
   * @param  augmentor  IModelAugmentor
   * @param  element    Element - the parent element
   * @param  child      Element - the element being added
   * @return the generated name
   */
  //-----------------------------------------------------------------------------
  public String  generateUniqueName(IModelAugmentor augmentor, Element element, Element child) { 

    // Only MRMessage children get message-specific naming; everything else goes to the superclass.
    if (!child.getTagName().equals("MRMessage")) {
      return super.generateUniqueName(augmentor, element, child);
    }

    String   baseName    = child.getAttribute("xmi.label");
    // Assumes the message has an MRBase_identifier; otherwise item(0) is null and setAttribute
    // below throws.
    Element  identifier  = (Element)child.getElementsByTagName("MRBase_identifier").item(0);

    // Generate the unique name and derive the identifier from it.
    String   unique          = MRAugmentorUtil.generateUniqueName(augmentor, element, "MRMessageRef", baseName);
    // The identifier is derived from the unique name rather than the raw label, so it is unique
    // too; language names follow with the true flag.
    String   identifierValue = MRAugmentorUtil.convertToIdentifier(unique);
    identifier.setAttribute("value", identifierValue);
    MRAugmentorUtil.initializeLangNames(child, identifierValue, true);

    return unique;
  }

  //------------------------------------------------------------------------------
  // Method:   getMemberDescopedTypes
  // get a vector for the MRTransactionMember elements
  //   return vector 
  //------------------------------------------------------------------------------
  protected Vector getMemberDescopedTypes (Element transactionRoot) {

    // Narrows the shared descoped-type lookup to transaction members.
    return getMemberDescopedTypes (transactionRoot, "MRTransactionMember");
  } 




  //------------------------------------------------------------------------------
  //  Method:      hasDuplicateName()
  /**
   * Checks if the given labelValue would result in a duplicate when added below
   * the given parent
   * @param  augmentor    The model augmentor
   * @param  rootElement Element
   * @param  category name of child (actually tagName for the ElementAugmentor class
   *          interpretation)
   * @param  labelValue the generated label
   * @return boolean true if an element with the given labelValue already exists.
   */
  //--------------------------------------------------------------------------
  public boolean hasDuplicateName(IModelAugmentor augmentor, Element rootElement, 
                                  String category, String labelValue) {
    boolean      isDup  = false;


    if (category.equals("MRMessage")) {
      // Only message names use the shared utility; other categories use the superclass rule.
      isDup = MRAugmentorUtil.hasDuplicateName(augmentor, rootElement, category, labelValue);

    } else {
      isDup = super.hasDuplicateName(augmentor, rootElement, category, labelValue);
    }
    return isDup;
  }

  //------------------------------------------------------------------------------
  // Method:   isDuplicate
  /**
   * Implements the base class method.
   * For an MRMessageRef or MRMessage, checks whether the message is already referenced 
   * by an MRMessageRef in the transaction, comparing XLink values.
   * An MRTransactionMember is checked through its MRMessageRef.
   * @param augmentor   IModelAugmentor
   * @param rootElement Element
   * @param child       Element
   * @return boolean
   */
  //------------------------------------------------------------------------------
  public boolean isDuplicate(IModelAugmentor augmentor, Element rootElement, Element child) { 

    // A member is checked through its first contained reference; a member without a reference
    // falls through to the generic check.
    if (child.getNodeName().equals("MRTransactionMember")) {
      NodeList messageRefs = child.getElementsByTagName("MRMessageRef");
      if (messageRefs.getLength() > 0) {
        Element messageRef = (Element)messageRefs.item(0);
        return isDuplicate (augmentor, rootElement, messageRef);
      }
    }

    boolean isDuplicate;

    // For anything other than a message or message ref, let the augmentor decide.

    if ((!child.getNodeName().equals("MRMessageRef")) &&
        (!child.getNodeName().equals("MRMessage")))
    {

      return augmentor.isDuplicate (rootElement, child, this);
    }
      
    // Get the XLink value of the child element and use it as a key with which the 
    // MRMessageRef elements of the parent are searched.
    
    String findValue;
    String      href;
    // A reference is keyed by its href; a full message is keyed by a link built from the element
    // itself in the current repository form.
    if (child.getNodeName().equals("MRMessageRef")) {
      href = child.getAttribute("href");
      XLink linkVal = new XLink(href);
      findValue = linkVal.toAttribute();
    } else {
      XLink linkVal = new XLink(child, augmentor.isUsingWorkspaceRepository());
      findValue = linkVal.toAttribute();
    }
    
    // The transaction is resolved so the search covers its real MRMessageRef elements rather than
    // a reference element.
    if (ToolsModelUtil.isReference (rootElement)) {
      rootElement = augmentor.resolveReference(rootElement);
    }
      
    // Compare the key with the XLink value of the href of each MRMessageRef element.

    NodeList refArray = rootElement.getElementsByTagName("MRMessageRef");
                
    Element existingElem;
    String existingValue;

    for (int refIdx = 0; refIdx < refArray.getLength(); refIdx++) {

      existingElem  = (Element)refArray.item(refIdx);     // Element in the collection.
       
      href = existingElem.getAttribute("href");
      
      XLink linkVal = new XLink(href);
      existingValue = linkVal.toAttribute();

      // Normalised XLink strings are compared so equivalent hrefs match; the first match ends the
      // search.
      if (findValue.equals(existingValue))  {
        isDuplicate = true; 
        return isDuplicate;
      }     
    }

    return false;

  }

 
  //------------------------------------------------------------------------------
  // Method:   isInsertable
  /**
   * Implements isInsertable for the ModelAugmentor.
   * This method will be invoked by the Model layer to determine whether the parent
   * element is able to accept a child element of the given type.
   * @param  augmentor  IModelAugmentor
   * @param  parentRoot Element
   * @param  category   String
   * @return boolean true if the child can be inserted
   */ 
  //------------------------------------------------------------------------------
  public boolean isInsertable(IModelAugmentor augmentor, Element parentRoot, String category) {

    // Accepting any reference here defers the request and response limit to prepareToAdd.
    if (category.equals("MRMessageRef")) {
      // Message refs are always insertable.
      return true;
    }
    return augmentor.isInsertable(parentRoot, category, this);    
  }       
 

  //------------------------------------------------------------------------------
  // Method:   prepareToAdd
  /**
   *
   * Invoked by augmentor code as a pre-condition to adding the given child below the parent.
   *
   * @param augmentor IModelAugmentor
   * @param parent    Element
   * @param child     Element
   * @throws ToolsModelException if the child is descoped or the message cannot be added.
   */
  //------------------------------------------------------------------------------
  public void prepareToAdd (IModelAugmentor augmentor, Element parent, Element child) {

    ModelMessages messages = ModelMessages.getInstance();

    // Reject a descoped element. 

    if (MRModelUtil.isDescopedElement(augmentor, child)) {
      // The descoped check runs first, so a descoped message is rejected before any mode or parent
      // checks.
      String msg = messages.getString("BIP0603", augmentor.getElementDisplayName(child));
      throw new ToolsModelException(msg);
    }

    if (ToolsModelUtil.isReference(parent)) {
      parent = augmentor.resolveReference(parent);
    }
    String    childName     = child.getNodeName();    
    
    
    // Only messages and message references are checked against the one-request, one-response rule.
    if (childName.equals("MRMessageRef") ||
        childName.equals("MRMessage") ) {

        if (!canInsertMessage(augmentor, parent, child)) {
          // BIP0614 reports that the transaction already holds a message of the same request or
          // response mode.
          String msg = messages.getString("BIP0614", 
                                          augmentor.getElementDisplayName(child)); 
          throw new ToolsModelException(msg);
        } 

        // Reject a parent that has no owner document.
        if (parent.getOwnerDocument() == null) {
          String msg = messages.getString("C3ML0016", 
                                          getElementDisplayName(augmentor, parent));
          throw new ToolsModelException(msg);
        }

        super.prepareToAdd (augmentor, parent, child);
        // Return here so the superclass preparation runs once on this branch.
        return;

      } 
    // For other children that  are not message refs, continue.

    super.prepareToAdd (augmentor, parent, child);
    
  }



  //------------------------------------------------------------------------------
  //  Method:    replaceNode
  /**
   * Sets the xmi.label of the new element to MRTransaction and lets the model 
   * augmentor replace the node.
   * @param augmentor IModelAugmentor
   * @param oldChild  Element
   * @param newChild  Element
   */
  public void replaceNode(IModelAugmentor augmentor, Element oldChild, Element newChild) {

    // The label is forced to MRTransaction whatever the incoming element carried.
    newChild.setAttribute("xmi.label", "MRTransaction");

    // Invoke the model augmentor method.
    augmentor.replaceNode(oldChild, newChild, this);
  }


  //-----------------------------------------------------------------------------
  // Method: resetMemberDescopedTypes()
  // reset the descoped types of the MRTransactionMember elements
  //------------------------------------------------------------------------------
  protected void resetMemberDescopedTypes (Element transactionRoot, Vector descopedTypes) {

    // Narrows the shared reset to transaction members, the counterpart of getMemberDescopedTypes.
    resetMemberDescopedTypes (transactionRoot, descopedTypes, "MRTransactionMember");
  }

}  

// end of MRTransactionAugmentor
