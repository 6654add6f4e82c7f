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
import org.w3c.dom.NodeList;

/**
 * Object that applies rules to the way a context tag structure is 
 * manipulated. 
 * @see        com.ibm.mqao.mqab.augmentors.MRBaseAugmentor
 * @see        com.ibm.ivm.tools.model.IModelAugmentor
 * @see        com.ibm.mqao.mqab.model.IAppMessageKey
 */

public class MRContextTagAugmentor 
          extends MRBaseAugmentor 
          implements IAppMessageKey {
	
	private static final String copyright =
  "Licensed Material - Property of Example Vendor \n"
+ "Example Adapter Builder Version 1.0 - 5639-L40 \n"
+ "(C) Copyright Example Vendor Corp. 2000 - All Rights Reserved. \n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * This method is called when an entity is added to a MRContextTag.
	 * The first MRElementRef of the model that is added is given an attribute
	 * of type=MRElement
	 * 
	 * @param	aug Augmentor object being used.
	 * @param	parent XML element who will be the parent of the new element
	 * @param	model XML element that represents the new element
	 */
	public void addEntity(
		IModelAugmentor aug,
		Element parent,
		Element model) {
			// getElementsByTagName searches all descendants in document order, so item(0) is the
			// first MRElementRef anywhere under the model, not just a direct child.
			NodeList refList = model.getElementsByTagName("MRElementRef");
			if (refList.getLength() > 0)
				( (Element) refList.item(0)).setAttribute("type","MRElement");
			// The type attribute is set before delegating, so the base augmentor already sees the
			// MRElementRef typed as MRElement.
			super.addEntity(aug, parent, model);
  }
  /**
   * This method is called when you want to add an MRValidValue
   * to a MRContextTag.  If the node being added is an MRValidValueRef,
   * then that ref is added to an MRValidValueMember that has
   * the same title as the ref.
   * 
   * @param	aug Augmentor object being used.
   * @param	parent XML element who will be the parent of the new element
   * @param	model XML element that represents the new element
   */
  public void addNode(
    IModelAugmentor aug,
    Element parent,
    Element model) {

      // A reference parent is resolved first so the member is created under the referenced context
      // tag rather than under the reference element.
      if (ToolsModelUtil.isReference(parent))
        parent = aug.resolveReference(parent);

      if (model.getNodeName().equals("MRValidValueRef")) {
        // A ref is never added bare; it is wrapped in a new MRValidValueMember whose xmi.label
        // copies the ref's title, and only the member is passed on.
        model.setAttribute("xmi.label", "MRValidValue");
        Element member = aug.create(parent, "MRValidValueMember");
        member.setAttribute(
          "xmi.label",
          model.getAttribute("title"));
        // Appending moves the ref into the member, so the ref is detached from any node that held
        // it before.
        member.appendChild(model);

        super.addNode(aug, parent, member);
      }
      else
        super.addNode(aug, parent, model);
  }
  /**
   * This method is called when we want to create a MRContextTag.
   * The collection path of the new element is taken from the collection
   * that will hold it.
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
   * @param parent org.w3c.dom.Element -- an element that will be used if the new element
   * being created needs to know what it's parent is
   * @param xmiType java.lang.String -- the xmi.label of the new element being created
   */
  public Element createEntity(IModelAugmentor aug, Element parent, String xmiType) {

    Element model = super.createEntity(aug, parent, xmiType);

    String cPath = "";

    Element collectionParent = null;
    // When the parent is itself a reference collection, its own collectionPath is used; otherwise
    // the path comes from the root element of the parent's document.
    if (aug.isReferenceCollection(parent))
      collectionParent = parent;
    else {
      // A stale reference is left unresolved, so the document root is then read from the
      // reference's own document.
      if (ToolsModelUtil.isReference(parent)&& !aug.isReferenceStale(parent))
         parent = aug.resolveReference(parent);
      collectionParent = parent.getOwnerDocument().getDocumentElement();
    }

    // Under an MRProject root the project uuid is appended, e.g. collectionPath "/a" and xmi.uuid
    // "P1" give "/a/P1".
    if (collectionParent.getNodeName().equals("MRProject"))
    {
      cPath = collectionParent.getAttribute("collectionPath") + "/" + collectionParent.getAttribute("xmi.uuid");
    }
    else
      cPath = collectionParent.getAttribute("collectionPath");

    model.setAttribute("collectionPath", cPath);

    return model;
  }
  /**
   * This method is called when you want to create a MRMetadata
   * for an MRContextTag.  In addition to creating an MRMetadata
   * element, it also copies the href and title of the MRElementRef
   * to the MRMetadata's elementRef and elementRefName attributes.
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
   * @param parent org.w3c.dom.Element -- an element that will be used if the new element
   * being created needs to know what it's parent is
   */
  public Element createMetadata(IModelAugmentor aug, Element parent) {

    Element model = super.createMetadata(aug, parent);

    Element ref = null;
    String title = "";
    String href = "";

    // If the parent holds no MRElementRef, item(0) is null and both attributes are written as
    // empty strings.
    NodeList refList = parent.getElementsByTagName("MRElementRef");
    ref = (Element) refList.item(0);
    if (ref != null) {
      title = ref.getAttribute("title");
      href = ref.getAttribute("href");
    }

    // The base class may return null, in which case nothing is set and null is returned.
    if (model != null) { // only if one was created
      model.setAttribute("elementRef", href);
      model.setAttribute("elementRefName", title);
    }

    return model;
  }
  /**
   * Creates an MRContextTag node with its history attributes, identifier,
   * descoped flag and an empty MRElementRef.
   * @return org.w3c.dom.Element
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor
   * @param model org.w3c.dom.Document
   * @param xmiType java.lang.String
   */
  public Element createNode(IModelAugmentor aug, Document model, String xmiType) {

    Element newNode = super.createNode(aug, model, xmiType);

    // The xmi.id starts empty on every new node.
    newNode.setAttribute("xmi.id","");

    // The returned bundle is not used; only the call's side effect remains.
    TagNamesBundle.getInstance();

    newNode.appendChild(MRAugmentorUtil.createHistoryAttGrp(aug, model, xmiType));

    Element longField = aug.createNode(model, "MRBase_identifier");
    longField.setAttribute("type", "MRBaseIdentifier");
    longField.setAttribute("valueMandatory", "true");
    newNode.appendChild(longField);

    longField = aug.createNode(model, "MRHistory_descoped");
    longField.setAttribute("type", "MRUneditableTrueFalse");
    newNode.appendChild(longField);

    // The placeholder MRElementRef has an empty title and the MRElementSelect type, which
    // addEntity and the collection augmentor later change to MRElement.
    Element reference = aug.createNode(model, "MRElementRef");
    reference.setAttribute("xmi.label", "MRElement");
    reference.setAttribute("title", "");
    reference.setAttribute("type","MRElementSelect");

    newNode.appendChild(reference);

    return newNode;
  }
  /**
   * This guarantees a unique identifier for the model.
   *
   * @return java.lang.String -- the identifier that will be used.
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor
   * @param parent org.w3c.dom.Element
   * @param model org.w3c.dom.Element
   */
  public String generateUniqueName(
    IModelAugmentor aug,
    Element parent,
    Element model) {

    // Only MRValidValue needs special naming; the name is made unique among the parent's
    // MRValidValueRef entries, starting from the model's xmi.label.
    if (!model.getTagName().equals("MRValidValue"))
      return super.generateUniqueName(aug, parent, model);
    else {

      String newName = "";

      newName = MRAugmentorUtil.generateUniqueName(aug, parent, "MRValidValueRef", model.getAttribute("xmi.label"));

      // The chosen name is also written into the model as its identifier before being returned.
      MRAugmentorUtil.setIdentifier(model, newName);
      return newName;
    }
  }
  /* (non-Javadoc)
   * @see com.ibm.mqao.mqab.augmentors.MRBaseAugmentor#getMemberDescopedTypes(Element)
   */
  protected Vector getMemberDescopedTypes(Element descopedItem) {

    // Descoped types are looked up only among MRValidValueMember children.
    return getMemberDescopedTypes(descopedItem, "MRValidValueMember");
  }
  /**
   * This method gets the type referenced by the first non-stale reference
   * found among the children of the compound.
   *
   * @return Element The resolved type, or null if none is found
   * @param aug the augmentor interface
   * @param model the MRCompound
   */
  public Element getTypeOfCompound(IModelAugmentor aug, Element model) {
    Element type = null;
    Element child = null;
    NodeList fieldList = model.getChildNodes();

    // A stale reference child is skipped, and only the first live reference decides the type; null
    // means no live reference was found.
    if (fieldList == null)
      return null;

    for (int i = 0; i < fieldList.getLength(); i++) {
      // The cast assumes every child node is an Element; a text or comment child would throw
      // ClassCastException.
      child = (Element) fieldList.item(i);
      if (ToolsModelUtil.isReference(child)
        && !aug.isReferenceStale(child)) {
        type = aug.resolveReference(child);
        break;
      }

    }
    return type;
  }

	/**
	 * <br>
	 * Verifies that we're not creating an identifier with a duplicate name.
	 * This is called when a user changes an identifier.
	 * @return boolean -- true if we've found a duplicate
	 * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
	 * @param table org.w3c.dom.Element -- a table that will be used to check for the
	 * possible duplicate or null if we can ignore the table.
	 * @param xmiType java.lang.String -- the xmi.label of the new element being created
	 * @param identifier java.lang.String -- the proposed identifier.
	 */
	public boolean hasDuplicateName(IModelAugmentor aug, Element table, String xmiType, String identifier) {

		// Only MRValidValue uses the shared utility check; every other type keeps the base class
		// rule.
		if (!xmiType.equals("MRValidValue"))
			return super.hasDuplicateName(aug, table, xmiType, identifier);
		else
			return MRAugmentorUtil.hasDuplicateName(aug, table, xmiType, identifier);
	}
  /**
   * This is called when a new fragment is added to a tree structure.  The purpose
   * is to determine if the new fragment is a duplicate of an existing fragment.  
   * A duplicate is defined as containing the same reference or references.  
   * This method determines if the resource, model, is already contained in the parent.
   * For an MRValidValueMember the check is done on its first MRValidValueRef.
   * @return boolean
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
   * @param parent org.w3c.dom.Element -- the current parent.
   * @param model org.w3c.dom.Element -- the element to check
   */
  public boolean isDuplicate(
    IModelAugmentor aug,
    Element parent,
    Element model) {

    // A member is judged by its first MRValidValueRef; a member with no ref falls through to the
    // generic check below.
    if (model.getNodeName().equals("MRValidValueMember")) {

      NodeList memberList = model.getElementsByTagName("MRValidValueRef");
      if (memberList.getLength() > 0)
        return isDuplicate(aug, parent, (Element) memberList.item(0));  // recursively call isDuplicate
    }

    if (model.getNodeName().equals("MRValidValueRef") || 
    		model.getNodeName().equals("MRValidValue")) {

      String href = "" ;
      // A ref is compared by the href it holds, while a value is compared by a link built from the
      // value itself, so both reduce to the same href form.
      if (model.getNodeName().equals("MRValidValueRef"))
        href = new XLink(model.getAttribute("href")).toAttribute();
      else
        href = new XLink(model, aug.isUsingWorkspaceRepository()).toAttribute();
      Element valueRef = null;

      if (ToolsModelUtil.isReference(parent))
        parent = aug.resolveReference(parent);

      NodeList valueRefs = parent.getElementsByTagName("MRValidValueRef");

      for (int i = 0; i < valueRefs.getLength(); i++) {
        valueRef = (Element) valueRefs.item(i);
        // Hrefs are normalised through XLink on both sides so different spellings of the same
        // target compare equal.
        if (href.equals(new XLink(valueRef.getAttribute("href")).toAttribute()))
          return true;
      }
      return false;
    }
    else
      return aug.isDuplicate(parent, model, this);
  }
  /**
   * Determines if a new item can be inserted under a MRContextTag.  An
   * MRValidValueRef can be inserted only if the type of the defining
   * MRElement allows integer or string valid values.
   * @return boolean
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor
   * @param parent org.w3c.dom.Element
   * @param xmiType java.lang.String
   */
  public boolean isInsertable(
    IModelAugmentor aug,
    Element parent,
    String xmiType) {

    // An MRValidValueRef is refused whenever the element reference, the element's type reference
    // or a compound's live member is missing or stale.
    if (xmiType.equals("MRValidValueRef")) { // if somebody wants to add an MRValidValueRef
      Element typeRef = null;
      Element ref = null;

      // Get the elementRef
      NodeList elementRefs = parent.getElementsByTagName("MRElementRef");
      if (elementRefs.getLength() > 0) {

        ref = (Element) elementRefs.item(0);
        if (!aug.isReferenceStale(ref)) {
          // Get the element's simpleTypeRef
          Element element = aug.resolveReference(ref);
          typeRef = MRModelUtil.getTypeRef(element);

          // Get the simpleType
          if (!aug.isReferenceStale(typeRef)) {
            Element type = aug.resolveReference(typeRef);
            // For a compound the check uses the type of its first live reference; if none exists
            // the insert is refused.
            if (type.getNodeName().equals("MRCompound"))
              type = getTypeOfCompound(aug, type);

            // Insertable only if the type accepts integer or string valid values
            if (type != null
              && (type.getAttribute("integerAsValidValue").equals("true")
                || type.getAttribute("stringAsValidValue").equals("true")))
              return true;
          }
        }
      }
      return false;
    }
    // Every type other than MRValidValueRef is decided by the augmentor's generic rule.
    return aug.isInsertable(parent, xmiType, this);
  }
  /**
   * The child comes into us before it is added to the model
   * to perform checking.  A descoped child is rejected.  For a valid
   * value or valid value ref, the logical type of the valid value's
   * simpleType must match the logical type of the simpleType of the
   * context tag's element; otherwise an error is thrown.
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
   * @param parent org.w3c.dom.Element -- an element that will be used if the new element
   * being created needs to know what it's parent is
   * @param child org.w3c.dom.Element -- the new child element
   */
  public void prepareToAdd(IModelAugmentor aug, Element parent, Element child) {

    ModelMessages messages = ModelMessages.getInstance();

    // check to see if the child is descoped
    if (MRModelUtil.isDescopedElement(aug, child)) {
      // Descoped children are rejected before any other check, so no type lookup is done for them.
      String message = messages.getString("BIP0603", aug.getElementDisplayName(child));
      throw new ToolsModelException(message);
    }

    if (ToolsModelUtil.isReference(parent))
      parent = aug.resolveReference(parent);

    // if the child is a validValue or validValue ref
    String childName = child.getNodeName();
    if (childName.equals("MRValidValueRef") || childName.equals("MRValidValue")) {

      // Get the simpleType for the validValueRef
      Element typeRef = null;
      if (ToolsModelUtil.isReference(child))
        typeRef = MRModelUtil.getTypeRef(aug.resolveReference(child));
      else
        typeRef = MRModelUtil.getTypeRef(child);

      // A stale type reference on the child raises BIP0600, since no logical type can be read from
      // it.
      if (aug.isReferenceStale(typeRef)) {
        String message = messages.getString("BIP0600", aug.getElementDisplayName(child));
        throw new ToolsModelException(message);
      }

      Element validValueType = aug.resolveReference(typeRef);
      String validValueLogicalType = "";
      NodeList logicalTypes = validValueType.getElementsByTagName("MRSimple_logicalType");
      // With no MRSimple_logicalType the logical type stays empty, and it then only matches an
      // element type that also lacks one.
      if (logicalTypes.getLength() > 0)
        validValueLogicalType = ((Element) logicalTypes.item(0)).getAttribute("value");

      // Get the simpleType of the element
      Element typeOfElement = null;
      Element element = null;
      String logicalTypeOfElement = "";

      NodeList elementRefs = parent.getElementsByTagName("MRElementRef");
      if (elementRefs.getLength() > 0) {

        // The element reference is resolved without a staleness check, unlike the type reference
        // that follows.
        element = aug.resolveReference((Element) elementRefs.item(0));
        typeRef = MRModelUtil.getTypeRef(element);

        if (!aug.isReferenceStale(typeRef)) {
          typeOfElement = aug.resolveReference(typeRef);
          if (typeOfElement.getNodeName().equals("MRCompound"))
            typeOfElement = getTypeOfCompound(aug, typeOfElement);

          if (typeOfElement != null) {
            logicalTypes = typeOfElement.getElementsByTagName("MRSimple_logicalType");
            if (logicalTypes.getLength() > 0)
              logicalTypeOfElement = ((Element) logicalTypes.item(0)).getAttribute("value");
          }
        }
      }

      // The add is refused unless the element's type, after any compound unwrapping, is an
      // MRSimple whose logical type equals the valid value's.
      if (typeOfElement == null || !typeOfElement.getNodeName().equals("MRSimple") || !logicalTypeOfElement.equals(validValueLogicalType)) {
        String message = messages.getString("BIP0607", aug.getElementDisplayName(child), aug.getElementDisplayName(parent));
        throw new ToolsModelException(message);
      }

      if (parent.getOwnerDocument() == null) {
        String message = messages.getString("C3ML0016", getElementDisplayName(aug, parent));
        throw new ToolsModelException(message);
      }

      super.prepareToAdd(aug, parent, child);  // make sure rest of us agrees with this operation

      super.prepareToAdd(aug, parent, child);  // make sure rest of us agrees with this operation

    }
    else  // not a validValue or validValueRef, so run the super class version
      super.prepareToAdd(aug, parent, child);
  }
  /**
   * This method is called when the contextTag is replaced.
   * We set the label to MRContextTag before replacing.
   * @param aug com.ibm.ivm.tools.model.IModelAugmentor -- the augmentor interface
   * @param parent org.w3c.dom.Element -- an element that will be used if the new element
   * being created needs to know what it's parent is
   * @param model org.w3c.dom.Element -- the new child element
   */
  public void replaceNode(IModelAugmentor aug, Element parent, Element model) {

    // The label is reset so the replacement is always treated as an MRContextTag whatever label it
    // arrived with.
    model.setAttribute("xmi.label", "MRContextTag");
    aug.replaceNode(parent, model, this);
  }
  /**
   * Resets the descoped types of the MRValidValueMember members.
   * @param	element org.w3c.dom.Element
   * @param	staleTypes java.util.Vector
   */
  protected void resetMemberDescopedTypes(Element element, Vector staleTypes) {

    // Only MRValidValueMember members have their descoped types reset.
    resetMemberDescopedTypes(element, staleTypes, "MRValidValueMember");
  }
}
