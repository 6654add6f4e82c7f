package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessagePathMemberAugmentor
  extends ElementAugmentor 
   implements IAppMessageKey
{

  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  // Element references always get the MRElement label
  public void addNode(IModelAugmentor modelAugmentor, 
                      Element parentNode,
                      Element newNode) 
  {
    // The label is set before the default add so the node is stored already marked as MRElement.
    if (newNode.getNodeName().equals("MRElementRef")) 
    {
      newNode.setAttribute("xmi.label", "MRElement");
    }
    super.addNode(modelAugmentor, parentNode, newNode);
  }
  
  // Create Node method overriden to add the child nodes every
  // message path member carries
  
  public Element createNode(IModelAugmentor modelAugmentor, 
                            Document doc, 
                            String tag) 
  {
    Element root = super.createNode(modelAugmentor, doc, tag);
    TagNamesBundle.getInstance();
    
    // Add MinOccurs
    Element minO = modelAugmentor.createNode(doc, 
                                             "MRMessagePathMember_minOccurs");
    // Both occurrence bounds start with an empty value, meaning none has been set yet.
    minO.setAttribute("value", "");
    root.appendChild(minO);

    // Add MaxOccurs
    Element maxO = modelAugmentor.createNode(doc, 
                                             "MRMessagePathMember_maxOccurs");
    maxO.setAttribute("value", "");
    root.appendChild(maxO);
    
    // Add an MRHistory_descoped element with MRBaseDescoped type
    Element historyChild = 
      modelAugmentor.createNode(doc,"MRHistory_descoped");
    historyChild.setAttribute("type", "MRBaseDescoped");
    root.appendChild(historyChild);

    // Add a MRContextTagRef
    Element contextTagRef = 
      modelAugmentor.createNode(doc,"MRContextTagRef");
    // A new member starts with a context tag reference whose href is the literal string "null",
    // i.e. not yet pointing at a context tag.
    contextTagRef.setAttribute("xmi.label", "MRContextTag");
    contextTagRef.setAttribute("title", 
                               modelAugmentor.getTranslatedString(root,
                                                                  "null"));
    contextTagRef.setAttribute("href", "null");
    contextTagRef.setAttribute("type", 
                               "MRMessagePathMemberCxTag");
    root.appendChild(contextTagRef);

    return root;
    
  }  // end createNode
  
  // Since there could be many element refs in the message path, we should
  // show the name of the last one

  public String getElementDisplayName(IModelAugmentor modelAugmentor, 
                                      Element objectElem)
  {
    NodeList elements = 
      objectElem.getElementsByTagName("MRElementRef");
    // Only the last MRElementRef is shown; e.g. with refs A, B, C the name shown is C's. A member
    // with no MRElementRef gives item(-1), which returns null.
    return modelAugmentor.getElementDisplayName((Element)elements.item(elements.getLength()-1));
  }
  
  // Prepare to add node method overriden to allow for validation of
  // added element - element ref must have the same compound type as the
  // context element, or a simple type with the same logical type
  
  public void prepareToAdd(IModelAugmentor modelAugmentor, 
                           Element parentNode, 
                           Element newNode) 
  {
    ModelMessages msgs = ModelMessages.getInstance();
    // The parent may arrive as a reference; it is resolved so its MRContextTagRef children can be
    // searched.
    if (ToolsModelUtil.isReference(parentNode)) {
      parentNode = modelAugmentor.resolveReference(parentNode);
    }
    // If the added node is an element ref
    
    if (newNode.getNodeName().equals("MRElementRef")) 
    {
      // Make sure the attribute on the added node is correct
      newNode.setAttribute("xmi.label", "MRElement");
      
      // If the added node is a reference 
      
      Element typeRef;
      // A reference has no type of its own, so its target is resolved before the type reference is
      // read.
      if (ToolsModelUtil.isReference(newNode))
      {
        // Resolve the reference
        Element elementRef = modelAugmentor.resolveReference(newNode);
        // Get the entity-reference to the type of the thing it points to
        typeRef = MRModelUtil.getTypeRef(elementRef);
      }
      else
      {
        // This is not a reference, but is a full node.  Get the 
        // entity-reference to its type.
        typeRef = MRModelUtil.getTypeRef(newNode);
      }
      // A stale type reference cannot be resolved, so the add is refused with BIP0600 naming the
      // new node.
      if (modelAugmentor.isReferenceStale(typeRef)) 
      {
        String errMsg = msgs.getString("BIP0600",
                                       modelAugmentor.getElementDisplayName(newNode));
        throw new ToolsModelException(errMsg);
      }
      Element elementType = modelAugmentor.resolveReference(typeRef);

      // Get the type of the context tag's element so it can be
      // checked against the type of the added element
      Element contextType = null;
      Element contextElement = null;
      Element contextElementType = null;
      Element contextTag = null;
      NodeList refs = 
        parentNode.getElementsByTagName("MRContextTagRef");
      // The context type is taken from the first MRElementRef of the first context tag of the
      // parent. If either is missing, contextType stays null.
      if (refs.getLength() > 0) 
      {
        contextTag = modelAugmentor.resolveReference((Element)refs.item(0));
        refs = contextTag.getElementsByTagName("MRElementRef");
        if (refs.getLength() > 0) {
          contextElement = modelAugmentor.resolveReference((Element)refs.item(0));
          typeRef = MRModelUtil.getTypeRef(contextElement);
          // A stale type on the context element is refused with BIP0601, naming both the new node
          // and the context element.
          if (modelAugmentor.isReferenceStale(typeRef)) 
          {
            String errMsg = msgs.getString("BIP0601",
                                         modelAugmentor.getElementDisplayName(newNode),
                                         modelAugmentor.getElementDisplayName(contextElement));
            throw new ToolsModelException(errMsg);
          }
          contextElementType = modelAugmentor.resolveReference(typeRef);
          contextType = contextElementType;
        }
      }
      // Now validate
      if (contextType != null && contextType.getNodeName().equals("MRCompound")) 
      {
        // Compound types are compared by identity, so the added element must resolve to the very
        // same MRCompound node as the context.
        if (contextType != elementType) 
        {
          
          String errMsg = msgs.getString("BIP0610");
          throw new ToolsModelException(errMsg);
        }
      }
      else if (contextType != null) {
        // Simple types match on logical type value. A type with no MRSimple_logicalType counts as
        // empty, so two such types match, but one empty and one set do not.
        String contextLogicalType = "";
        String elementLogicalType = "";
        NodeList logicalTypeNodes = contextType.getElementsByTagName("MRSimple_logicalType");
        
        if (logicalTypeNodes.getLength() > 0) {
          contextLogicalType = ((Element)logicalTypeNodes.item(0)).getAttribute("value");
        }
        logicalTypeNodes = elementType.getElementsByTagName("MRSimple_logicalType");
        
        if (logicalTypeNodes.getLength() > 0) {
          elementLogicalType = ((Element)logicalTypeNodes.item(0)).getAttribute("value");
        }
        
        if (!contextLogicalType.equals(elementLogicalType)) {
          String errMsg = msgs.getString("BIP0610");
          throw new ToolsModelException(errMsg);
        }
      }

      // Call super so the default behaviour still applies
      super.prepareToAdd(modelAugmentor, parentNode, newNode);
    }
    else
    {
      // If it's not an element ref - just pass the work up
      super.prepareToAdd(modelAugmentor, parentNode, newNode);
    }
  }   // end prepareToAdd
  
  
}
