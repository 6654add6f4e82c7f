/*
 * Handles the member element that wraps one MRTransactionRef inside a transaction category. New
 * members get a fresh xmi.uuid and an uneditable descoped flag. Display names and duplicate-name
 * checks are taken from the contained reference and from the enclosing category. A delete is
 * carried out only when the enclosing category is editable; otherwise that category is refreshed.
 * Replacing a member updates the references held by its parent.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for augmenting the MRTransactionCategoryMember
 * element.
 *
 */
public class MRTransactionCategoryMemberAugmentor extends ElementAugmentor
{
   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#createNode(IModelAugmentor, Document, String)
       */
   public Element createNode(IModelAugmentor modelAugmentor,
                             Document doc,
                             String tag)
      {
      Element node = super.createNode(modelAugmentor, doc, tag);
      Element newNode;

      // Create the child node for the new member
      newNode = modelAugmentor.createNode(doc, "MRHistory_descoped");
      newNode.setAttribute("type", "MRUneditableTrueFalse");
      node.appendChild(newNode);

      // Each call generates a new UUID, so every created member carries its own identifier.
      node.setAttribute("xmi.uuid", (new UUID()).toString());
      return node;
      }


      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#deleteNode(IModelAugmentor, Element)
       */
   public void deleteNode(IModelAugmentor augmentor,
                          Element node2Delete)
      {
      // A member with no parent is ignored. Editability is tested on a reference to the parent,
      // which is created when the parent is the element itself.
      Element parent = (Element)node2Delete.getParentNode();
      if (parent != null)
         {
         if (!ToolsModelUtil.isReference(parent))
            parent = augmentor.createReference(parent);
         // When the category cannot be edited, the member stays and the category is refreshed
         // instead.
         if (augmentor.isEntityEditable(parent))
            super.deleteNode(augmentor, node2Delete);
         else
            augmentor.refresh(parent);
         }
      }
      

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#getElementDisplayName(IModelAugmentor, Element)
       */
   public String getElementDisplayName(IModelAugmentor augmentor,
                                       Element node)
      {
      // If this tree node represents an MRTransactionCategory, 
      // then leverage off the model augmentor to return the correct
      // tree node display name.
      if (node.getTagName().equals("MRTransactionCategory")) 
         return
            augmentor.getElementDisplayName(node);

      // Otherwise get the actual MRTransaction name from the
      // contained MRTransactionRef
      else
         {
         // A category node is named by the model augmentor. A member takes the name of its first
         // MRTransactionRef, and a member with no reference falls back to the base display name.
         NodeList children = node.getElementsByTagName("MRTransactionRef");
         if (children.getLength() > 0)
            {
            Element elem = (Element)children.item(0);
            return augmentor.getElementDisplayName(elem);               
            }
         }

      return super.getElementDisplayName(augmentor, node);   
      }


      /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#hasDuplicateName(IModelAugmentor,Element,String,String)
    */
   public boolean hasDuplicateName(IModelAugmentor augmentor,
                                    Element node,
                                    String tag,
                                    String name)
      {
      // Transaction names are checked against the member's parent category, so names in sibling
      // members count; a detached member uses the base check on itself.
      if (!tag.equals("MRTransaction"))
         return super.hasDuplicateName(augmentor, node, tag, name);

      else
         {
         Element parentNode = (Element)node.getParentNode();
         if (parentNode == null)
            return super.hasDuplicateName(augmentor, node, tag, name);

         else
            return
               MRAugmentorUtil.hasDuplicateName(
                  augmentor,
                  parentNode,
                  tag,
                  name);
         }
      }


   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#replaceNode(IModelAugmentor,Element,Element)
    */
   public void replaceNode(IModelAugmentor modelAugmentor,
                           Element currentNode,
                           Element newNode)
      {
      // The parent is read before the replacement, so it still refers to the container that held
      // currentNode when its references are updated.
      Element parent = (Element)currentNode.getParentNode();

      super.replaceNode(modelAugmentor, currentNode, newNode);

      modelAugmentor.updateReferences(parent);
      }
}
