package com.ibm.mqao.mqab.reimporters.oag;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.importers.oag.MROAGDTDimport;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.TXDocument;

import java.util.HashMap;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MROAGDTDreimport extends MROAGDTDimport 
{
	// Map of MRCompounds which are added for _cmType reimport, keyed by label.
	// Allows lookup of new compounds already created in this reimport,
	// used when one _type has many _cmType children.
	protected HashMap _newCMTypeCompounds = new HashMap();
	
	public MROAGDTDreimport(DevelopmentModel model, Element dtdNode)
	{
		super(model, dtdNode);
	}
	
	// Adds a new MRTypeMember for curr_node to parent_node, copying its settings
	// from the matching member of complexType (or of its _cmType compound).
	// If parent_node is null, the _cmType compound for complexType is used instead.
	public Element addTypeMemberGroup(Element curr_node,
	                                  Element parent_node,
	                                  Element complexType)
	{
	  // Both curr_node and complexType are required; parent_node may be null.
	  if ((curr_node == null) || (complexType == null)) {
	    handleException(new Exception(
        "Null argument in MRDTDReimportAction::addTypeMemberGroup()"));
	    return null;	    
	  }

	  String complexTypeAtt = complexType.getAttribute("xmi.label");

	  String child_name = curr_node.getAttribute("xmi.label");
	  if (parent_node == null) {
	    // With no parent given, the new member goes into the _cmType compound built or reused for
	    // complexType; a complexType whose label ends in neither suffix gives null here.
	    parent_node = create_cmTypeForReimport(complexType);
	    if (parent_node == null) {
	      handleException(new Exception(
	        "Null argument in MRDTDReimportAction::addTypeMemberGroup()"));
	      return null;
	    }
	  }
	  String parentIDLabel = parent_node.getAttribute("xmi.label");
	  Element targetComplexType = complexType;
    boolean createdNewTypeGroup = false;
    Element newestTypeGroup = null;
    if (complexTypeAtt.endsWith("_type"))
    {
      // Find the "_cmType" member of this "_type" member group.
      NodeList mrgMembers = 
          complexType.getElementsByTagName("MRTypeMember");
      for (int i=0; i<mrgMembers.getLength(); i++) {
        Element child = (Element)mrgMembers.item(i);
        String childID = child.getAttribute("xmi.label");
        if (childID.endsWith("_cmType")) {
          NodeList refs = 
            child.getElementsByTagName("MRCompoundRef");
          // Only the first MRCompoundRef of the first member whose label ends in "_cmType" is
          // resolved; settings are then copied from that compound and not from the _type compound.
          targetComplexType = ((BaseModel)m_model).resolveReference((Element)refs.item(0));
          createdNewTypeGroup = true;
          break;
        }
      }
    }
    
	  // Find the existing <MRTypeMember> with the same name to copy settings from.
	  Element addingNode = null;
	  NodeList childrenNodes = targetComplexType.getElementsByTagName("MRTypeMember");
	  for (int i=0; i<childrenNodes.getLength(); i++) {
	    Element child = (Element)childrenNodes.item(i);
	    String childID = child.getAttribute("xmi.label");
	    // A member matches either by equal label or when curr_node's label is that label plus
	    // "_cmType", e.g. "Line_cmType" matches member "Line".
	    if (child_name.equals(childID) ||
        child_name.equals(childID + "_cmType"))
      {
	      addingNode = child;
	      break;
	    }
	  }
	  
	  // With no matching member nothing is created or added, and null is returned with no
	  // exception reported.
	  if (addingNode == null) { // none found
	    return null;
	  }
	  
	  // create a new <MRTypeMember> for the curr_node
    Element e = (((BaseModel)m_model).createNode((TXDocument)targetComplexType.getOwnerDocument(), "MRTypeMember"));
    e.setAttribute("xmi.label", child_name);
    e.setAttribute("icon", addingNode.getAttribute("icon"));
    replaceAttr(e, "MRTypeMember_minOccurs",
      ((Element)addingNode.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));
    // copy the repeat indicator
    if ((((Element)addingNode.getElementsByTagName("MRTypeMember_repeatInd").item(0)).getAttribute("value")).toUpperCase().equals("TRUE"))
          replaceAttr(e, "MRTypeMember_repeatInd","true");
    else
          replaceAttr(e, "MRTypeMember_repeatInd","false");
    
    // The wire format name of the member is set to the label of curr_node and it is rendered as an
    // XML element.
    Hashtable ags = getAttributes((Element) getAGsFromElem(e).get("XML Wire Format"));
    ((Element)ags.get("XML Name")).setAttribute("value", child_name);
    ((Element)ags.get("Render")).setAttribute("value", "XMLElement");

    // Within VA the reference becomes a direct child of the new member; otherwise it is added
    // through the model.
    if (_reimportWithinVA)
    {
      // put a reference to the MRObject on the complextypegroup node
      e.appendChild(((BaseModel)m_model).createReference(curr_node));
    }
    else
    {
      // otherwise add the reference through the model
      ((BaseModel)m_model).add(e, ((BaseModel)m_model).createReference(curr_node));
    }
    
    // Add the MRTypeMember we created into the parent node.
    parent_node.appendChild(e);
	    
    // Replace the new MRTypeMember with a deep copy of itself in the model.
    Element cloneE = (Element)e.cloneNode(true);
    ((BaseModel)m_model).replace(e, cloneE);
    
    // The return value is the compound the settings were copied from, which is not parent_node.
    return targetComplexType;
	}

  
  /**
   * Adds a new MRTypeMember for curr_node into parent_node, placed before the
   * member whose name corresponds to curr_comp_type.
   * @param curr_node
   * @param parent_node
   * @param complexType
   * @param curr_comp_type
   * @return the compound the member settings were taken from, or null
   */
  public Element addTypeMemberGroup(Element curr_node,
                                    Element parent_node,
                                    Element complexType,
                                    Element curr_comp_type)
  {
    // Unlike the other overload, every argument is required here, since the member is placed among
    // the children of parent_node.
    if ((curr_node == null) || (complexType == null) 
        || (parent_node == null) || (curr_comp_type == null))
    {
      handleException(new Exception(
        "Null argument in MRDTDReimportAction::addTypeMemberGroup()"));
      return null;      
    }

    String parentIDLabel = parent_node.getAttribute("xmi.label");
    String complexTypeAtt = complexType.getAttribute("xmi.label");
    
    String child_name = curr_node.getAttribute("xmi.label");
    Element targetComplexType = complexType;
    boolean createdNewTypeGroup = false;
    Element newestTypeGroup = null;
    if (complexTypeAtt.endsWith("_type"))
    {
      // Find the "_cmType" member of this "_type" member group.
      NodeList mrgMembers = 
          complexType.getElementsByTagName("MRTypeMember");
      for (int i=0; i<mrgMembers.getLength(); i++) {
        Element child = (Element)mrgMembers.item(i);
        String childID = child.getAttribute("xmi.label");
        if (childID.endsWith("_cmType")) {
          NodeList refs = 
            child.getElementsByTagName("MRCompoundRef");
          targetComplexType = ((BaseModel)m_model).resolveReference((Element)refs.item(0));
          createdNewTypeGroup = true;
          break;
        }
      }
    }
    
    // Find the existing <MRTypeMember> with the same name to copy settings from.
    Element addingNode = null;
    NodeList childrenNodes = targetComplexType.getElementsByTagName("MRTypeMember");
    for (int i=0; i<childrenNodes.getLength(); i++) {
      Element child = (Element)childrenNodes.item(i);
      String childID = child.getAttribute("xmi.label");
      if (child_name.equals(childID) ||
        child_name.equals(childID + "_cmType"))
      {
        addingNode = child;
        break;
      }
    }
    
    if (addingNode == null) { // none found
      return null;
    }
    
    // create a new <MRTypeMember> for the curr_node
    Element e = (((BaseModel)m_model).createNode((TXDocument)targetComplexType.getOwnerDocument(), "MRTypeMember"));
    e.setAttribute("xmi.label", child_name);
    e.setAttribute("icon", addingNode.getAttribute("icon"));
    replaceAttr(e, "MRTypeMember_minOccurs",
      ((Element)addingNode.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));
    // copy the repeat indicator
    if ((((Element)addingNode.getElementsByTagName("MRTypeMember_repeatInd").item(0)).getAttribute("value")).toUpperCase().equals("TRUE"))
          replaceAttr(e, "MRTypeMember_repeatInd","true");
    else
          replaceAttr(e, "MRTypeMember_repeatInd","false");
    
    Hashtable ags = getAttributes((Element) getAGsFromElem(e).get("XML Wire Format"));
    ((Element)ags.get("XML Name")).setAttribute("value", child_name);
    ((Element)ags.get("Render")).setAttribute("value", "XMLElement");

    if (_reimportWithinVA)
    {
      // put a reference to the MRObject on the complextypegroup node
      e.appendChild(((BaseModel)m_model).createReference(curr_node));
    }
    else
    {
      // otherwise add the reference through the model
      ((BaseModel)m_model).add(e, ((BaseModel)m_model).createReference(curr_node));
    }
    
    // Insert the new MRTypeMember into the parent before the member whose
    // _cmType or _type name matches the current compound type.
    NodeList mrgMembers = 
      parent_node.getElementsByTagName("MRTypeMember");
    // A DOM getElementsByTagName call returns an empty list rather than null, so an empty parent
    // falls through the loop.
    if (mrgMembers == null) {
      return targetComplexType;
    }
    String complexTypeIDLabel = curr_comp_type.getAttribute("xmi.label");
    String newMemberIDLabel;
    // getAttribute on a DOM element returns an empty string for an absent attribute, so a missing
    // label reaches the loop and matches no member.
    if (complexTypeIDLabel == null) {
      return targetComplexType;
    }
    for (int i=0; i<mrgMembers.getLength(); i++) {
      Element child = (Element)mrgMembers.item(i);
      String childID = child.getAttribute("xmi.label");
      // When the current compound label is a sequence or choice name, members are matched by their
      // "_cmType" name, else by their "_type" name; e.g. member "Line" matches "Line_cmType" or
      // "Line_type".
      if (isSeqOrChoice(complexTypeIDLabel)) {
        newMemberIDLabel = childID + "_cmType";
      }
      else {
        newMemberIDLabel = childID + "_type";
      }
      if (complexTypeIDLabel.equals(newMemberIDLabel)) {
        // place in position before this 'child'
        parent_node.insertBefore(e, child);
        break;
      }
    }
    // With no matching member, the new member goes at the end of the parent.
    if (e.getParentNode() == null) {
      parent_node.appendChild(e);
    }
      
    // Replace the new MRTypeMember with a deep copy of itself in the model.
    Element cloneE = (Element)e.cloneNode(true);
    ((BaseModel)m_model).replace(e, cloneE);
      
    // As in the other overload, this is the compound the settings came from.
    return targetComplexType;
  }

	/**
	 * Override.  Creates an MRMessage together with its MRElement and the
	 * wrapping MRCompound for the given type.
	 * 
	 * @see com.ibm.mqao.mqab.importers.oag.MROAGDTDimport#createNewMessage(org.w3c.dom.Element, java.lang.String, org.w3c.dom.Element, java.lang.String)
	 */
	protected Element createNewMessage(Element message_package, 
																		 String name, 
																		 Element complexType, 
																		 String icon)
	{
	  Element message = ((BaseModel)m_model).createEntity(message_package, "MRMessage");
	  // Dots in the title are replaced by underscores for the label, while setBaseIdentifier
	  // receives the title unchanged.
	  message.setAttribute("xmi.label", (complexType.getAttribute("title")).replace('.', '_'));
	  setBaseIdentifier(message, complexType.getAttribute("title"));
	  message.setAttribute("xmi.uuid", new UUID().toString());

	  // Get the AG which has the name mapping
	  Hashtable ags = getAttributes((Element) getAGsFromElem(message).get("XML Wire Format"));

	  // set the XMLWireFormat Attributes
	  ((Element)ags.get("Root Tag Name")).setAttribute("value", name);
	  ((Element)ags.get("DOCTYPE System ID")).setAttribute("value", _dtdFile);
	  historyDriver(message);

	  Element createdElem = ((BaseModel)m_model).createEntity(message_package, "MRElement");
	  createdElem.setAttribute("xmi.label", name.replace('.', '_'));
	  setBaseIdentifier(createdElem, "m_"+complexType.getAttribute("title"));
	  createdElem.setAttribute("xmi.uuid", new UUID().toString());
	  createdElem.setAttribute("icon", icon);

	  // replace the existing simple ref with the type
	  createdElem.replaceChild(complexType, createdElem.getElementsByTagName("MRSimpleRef").item(0));     
	  historyDriver(createdElem);
	  Hashtable annGroupRoot = getAttributes((Element) getAGsFromElem(createdElem).get("XML Wire Format"));
	  String stripedroo = complexType.getAttribute("title");
	  if (stripedroo.endsWith("_type"))
	  {
	    // Only a trailing "_type" is removed for the XML name, e.g. "PO_type" becomes "PO"; a
	    // title of exactly "_type" gives an empty name.
	    if (stripedroo.length() > "_type".length())
	    {
	      stripedroo = stripedroo.substring(0, 
	          stripedroo.length() - "_type".length());
	    }
	    else if (stripedroo.equals("_type"))
	    {
	      stripedroo = "";
	    }
	  }
	  ((Element)annGroupRoot.get("XML Name")).setAttribute("value", stripedroo);
	  // add the element under the root element node
	  ((BaseModel)m_model).addEntity(rootElementNode, createdElem);

	  // Build the MRTypeMember referring to the new element.
	  Element msgType = ((BaseModel)m_model).createNode((TXDocument)message_package.getOwnerDocument(), "MRTypeMember");
	  // refer back to m_<MRObjectName>
	  msgType.setAttribute("xmi.label", ("m_"+complexType.getAttribute("title")).replace('.',
	      '_'));
	  // This member is named "m_" plus the title, rendered as an XML element named by the root tag
	  // name, and refers to the new MRElement.
	  Hashtable msgTypeAGs =
	      getAttributes((Element) getAGsFromElem(msgType).get("XML Wire Format"));
	  ((Element)msgTypeAGs.get("XML Name")).setAttribute("value", name);
	  ((Element)msgTypeAGs.get("Render")).setAttribute("value", "XMLElement");
	  msgType.appendChild(((BaseModel)m_model).createReference(createdElem));

	  // Now build the MRCompound wrapper with MRTypeMember
	  Element msgCompound = ((BaseModel)m_model).createEntity(message_package, "MRCompound");
	  msgCompound.setAttribute("xmi.label", ("m_"+complexType.getAttribute("title")).replace('.', '_'));
	  setBaseIdentifier(msgCompound, "m_"+complexType.getAttribute("title"));
	  msgCompound.setAttribute("xmi.uuid", new UUID().toString());

	  historyDriver(msgCompound);
	  msgCompound.appendChild(msgType);

	  // add the compound under the root type node
	  ((BaseModel)m_model).addEntity(rootTypeNode, msgCompound);
	  // point the message's compound ref at the new compound
	  Element msgCompoundRef = ((BaseModel)m_model).createReference(msgCompound);
	  Element compMsgRef = (Element) message.getElementsByTagName("MRCompoundRef").item(0);
	  // The message keeps its existing MRCompoundRef and only its href and title are changed, so
	  // the message must already hold one.
	  compMsgRef.setAttribute("href", msgCompoundRef.getAttribute("href"));
	  compMsgRef.setAttribute("title", complexType.getAttribute("title"));

	  ((BaseModel)m_model).addEntity(message_package, message);
	  // Each created message is recorded in _addedMsgs after it is added to the package.
	  _addedMsgs.addElement(message);

	  return message;
	}
	
	// No root content model verification is done on reimport.
	public boolean addRootContentModelVerification(String msgTypeName)
	{
	  // does nothing
	  return false;
	}
	
	// No old message is looked up on reimport.
	public Element getTheOldMsg()
	{
		// Nothing additional to do
		return null;
	}
	
	// Always returns null for this reimporter.
	public Element preAddNamedMRElement(XMLType xmlType)
	{
		return null;
	}

	// Always returns null for this reimporter.
	public Element preAddNamedMRCompound(XMLType xmlType)
	{
		return null;
	}
	
	/**
	 * Given a typeElement in _type format, this method will create the corresponding 
	 * _cmType compound in the model, or return the one already created for it
	 * (looked up by its _cmType name in _newCMTypeCompounds).
	 * 
	 * If its successful, the original type compound (found in the collections,
	 * in _newCMTypeCompounds, or else a clone of typeElement) also receives a new
	 * child, an MRTypeMember referencing the returned _cmType element.
	 * 
   * @param typeElement  The compound for which the corresponding _cmType 
   *                     structure is needed.
	 * @return _cmType MRCompound element corresponding to typeElement.
	 */
	public Element create_cmTypeForReimport(Element typeElement)
	{
		if (typeElement == null) {
			return null;
		}
	  // check if we already have a compound for this typeElement
		String typeElementName = typeElement.getAttribute("xmi.label");
	  String typeElementID = typeElementName;
	  // A _cmType compound is already the target and is returned unchanged; any label ending in
	  // neither suffix gives null.
	  if (typeElementName.endsWith("_cmType")) {
	    return typeElement;
	  }
	  else if (!typeElementName.endsWith("_type")) {
	    return null; // we only work with _type elements
	  }
	  // the name we're looking for is the name with _type replaced by _cmType
		String calcName = typeElementID.substring(0, typeElementID.length() - 5)+"_cmType";
	  // A compound created earlier in this reimport is returned as it is, so a _type with many
	  // _cmType children gets only one _cmType compound and one new member.
	  Element newFrom = (Element)_newCMTypeCompounds.get(calcName);
	  if (newFrom != null) {
	    return newFrom;
	  }
	  
    NodeList ie = typeElement.getElementsByTagName("MRTypeMember");
    Element cmTypeMember = null;
    for (int i=0; i<ie.getLength(); i++) {
      Element e = (Element)ie.item(i);
      String eid = e.getAttribute("xmi.label");
      if (calcName.equals(eid)) {
        cmTypeMember = e;
        break;
      }
    }
    
    // Require the _cmType typemember in the _type structure.
    if (cmTypeMember == null) {
      // Nothing has been created in the model at this point.
      return null;
    }
	  
	  // It doesn't exist in the map.  We need to create it first,
	  // then add it into the map so we have it for future encounters.
	  Element newTypeCompound = 
	    ((BaseModel)m_model).createEntity(rootTypeNode, "MRCompound");
	  
	  newTypeCompound.setAttribute("xmi.label", calcName);
	  setBaseIdentifier(newTypeCompound, calcName);
	  newTypeCompound.setAttribute("icon", typeElement.getAttribute("icon"));
	  replaceAttr(newTypeCompound, "MRCompound_typeComposition",
	    ((Element)typeElement.getElementsByTagName("MRCompound_typeComposition").item(0)).getAttribute("value"));
	  newTypeCompound.setAttribute("xmi.uuid", new UUID().toString());
	  historyDriver(newTypeCompound);
	  // add the compound under the root type node
	  ((BaseModel)m_model).addEntity(rootTypeNode, newTypeCompound);
	  
	  // find the original type compound that will receive the new member
	  Element prevType = null;
	  
	  // The member is added to the compound from the collections when one exists, then to one
	  // created in this reimport, and only otherwise to a deep clone of typeElement.
	  prevType = getFromCollectionHT("MRCompound", typeElementName);
	  if (prevType == null) {
	    // is it one we created?
	    prevType = (Element)_newCMTypeCompounds.get(typeElementName);
	    if (prevType == null) {
	      // it is none of these, create a clone of the existing typeElement
	      prevType = (Element)typeElement.cloneNode(true);
	      if (prevType == null) {
	        return null;
	      }	      
	    }
	  }
	  
	  // create the MRTypeMember referring to the new _cmType compound
	  Element typeMember = ((BaseModel)m_model).createNode((TXDocument)typeElement.getOwnerDocument(), "MRTypeMember");
	  typeMember.setAttribute("xmi.label", calcName);
    
	  // Both occurrence settings are taken from cmTypeMember.
	  replaceAttr(typeMember, "MRTypeMember_minOccurs",
        ((Element)cmTypeMember.getElementsByTagName("MRTypeMember_minOccurs").item(0)).getAttribute("value"));
	  replaceAttr(typeMember, "MRTypeMember_repeatInd",
        ((Element)cmTypeMember.getElementsByTagName("MRTypeMember_repeatInd").item(0)).getAttribute("value"));

    // Only the reference to the new compound links the member to it; the member is then added to
    // prevType through the model.
    typeMember.appendChild(((BaseModel)m_model).createReference(newTypeCompound));
    ((BaseModel)m_model).add(prevType, typeMember);
    
    // Record this compound so we can re-use it later.
    _newCMTypeCompounds.put(calcName, newTypeCompound);
    
	  return newTypeCompound;
	}
  
}
