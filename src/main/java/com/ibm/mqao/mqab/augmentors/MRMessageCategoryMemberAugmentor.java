package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessageCategoryMemberAugmentor extends ElementAugmentor 
{
  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  //----------------------------------------------------------------- createNode

  public Element createNode(IModelAugmentor modelAugmentor,
                            Document document, String tagName) 
  {
    Element result = super.createNode(modelAugmentor, document, tagName);

    // Add an MRHistory_descoped element with MRBaseDescoped type.
    Element historyChild =
      modelAugmentor.createNode(document, "MRHistory_descoped");
    historyChild.setAttribute("type", "MRBaseDescoped");
    result.appendChild(historyChild);
    // Give the new node its own UUID
    result.setAttribute("xmi.uuid", new UUID().toString());

    return result;
  }
  
  public void deleteNode(IModelAugmentor modelAugmentor, Element element) 
  {
    // A detached element has no parent, so the whole method does nothing for it.
    Element parent = (Element)element.getParentNode();
    if (parent != null) {
      // Editability is asked of a reference, so a parent that is a full entity is wrapped in one
      // first.
      if (!ToolsModelUtil.isReference(parent))
      {
        parent = modelAugmentor.createReference(parent);
      }
      if (modelAugmentor.isEntityEditable(parent))
      {
        super.deleteNode(modelAugmentor, element);
      }
      else
      {
        // When the parent entity cannot be edited the element is left in place and the parent view
        // is refreshed instead of deleting.
        modelAugmentor.refresh(parent);
      }
    }
  }

  // Return the name of the MRMessage that this member points to
  
  public String getElementDisplayName(IModelAugmentor modelAugmentor, Element element) 
  {

    // A category element shows its own name; any other member shows the name of the first
    // MRMessageRef beneath it, found at any depth.
    if (element.getTagName().equals("MRMessageCategory")) {
      return modelAugmentor.getElementDisplayName(element);
    }
    else {
      NodeList nodes = 
        element.getElementsByTagName("MRMessageRef");
      if (nodes.getLength() > 0) {
        return modelAugmentor.getElementDisplayName((Element)nodes.item(0));
      }
      else {
        // A member with no MRMessageRef falls back to the default display name.
        return super.getElementDisplayName(modelAugmentor, element);
      }
    }
  }   // end getElementDisplayName

  public boolean hasDuplicateName(IModelAugmentor modelAugmentor,
                                  Element element,
                                  String tagName,
                                  String newName)
  {
    // We need a special implementation in order to make sure that messages
    // can't be added to the category with names that would cause them to
    // appear as duplicates
    
    if (!tagName.equals("MRMessage"))
    {
      // Only MRMessage names get the category-wide check; every other tag keeps the default rule.
      return super.hasDuplicateName(modelAugmentor, 
                                    element, 
                                    tagName, 
                                    newName);
    }
    
    // Get the parent node of this node

    Element parentNode = (Element)element.getParentNode();
    if (parentNode == null) {
      // The node has no parent, so there are no sibling messages to
      // compare against; fall back to the default check.
      return super.hasDuplicateName(modelAugmentor, 
                                    element, 
                                    tagName, 
                                    newName);
    }
    else {
      // Defer to the model helper class to see if there is
      // already an entry with this name
      return MRAugmentorUtil.hasDuplicateName(modelAugmentor,
                                              parentNode,
                                              tagName,
                                              newName);
    }
  }

  //----------------------------------------------------------------------------
  public void replaceNode(IModelAugmentor modelAugmentor,
                          Element oldElement, 
                          Element newNode) 
  {
    // The parent must be read before the replace, because afterwards oldElement is no longer
    // attached to it.
    Element parentNode = (Element)oldElement.getParentNode();
    super.replaceNode(modelAugmentor, oldElement, newNode);
    // References held under the parent are updated after the swap so they follow the new node.
    modelAugmentor.updateReferences(parentNode);
  }
}
