/*
 * Handles the member element that wraps an MRMessageRef inside a transaction. New members get a
 * fresh xmi.uuid and an uneditable descoped flag. Display names come from the contained message
 * reference, and message-name duplicates are checked against the enclosing transaction. Deletes
 * happen only when the transaction is editable, and replacing a member updates its parent's
 * references.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRTransactionMemberAugmentor extends ElementAugmentor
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
      Element newNode = modelAugmentor.createNode(doc, "MRHistory_descoped");
      newNode.setAttribute("type", "MRUneditableTrueFalse");
      node.appendChild(newNode);

      // Each call generates a new UUID for the member.
      node.setAttribute("xmi.uuid", (new UUID()).toString());
      return node;
      }


      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#deleteNode(IModelAugmentor, Element)
       */
   public void deleteNode(IModelAugmentor augmentor,
                          Element node2Delete)
      {
      // A detached member is ignored. Editability is tested on a reference to the parent; when the
      // parent is not editable, nothing is deleted and, unlike the category member, nothing is
      // refreshed.
      Element parent = (Element)node2Delete.getParentNode();

      if (parent != null)
         {
         if (!ToolsModelUtil.isReference(parent))
            parent = augmentor.createReference(parent);
         if (augmentor.isEntityEditable(parent))
            super.deleteNode(augmentor, node2Delete);
         }
      }
      

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#getElementDisplayName(IModelAugmentor, Element)
       */
   public String getElementDisplayName(IModelAugmentor augmentor,
                                       Element node)
      {
      // If this tree node represents an MRTransaction, let the
      // model augmentor return its display name
      if (node.getTagName().equals("MRTransaction"))
         return
            augmentor.getElementDisplayName(node);

      // Otherwise get the actual message name from the contained reference
      else
         {
         // A member takes the name of its first MRMessageRef and falls back to the base display
         // name when it has none.
         NodeList children = node.getElementsByTagName("MRMessageRef");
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
      // Message names are checked through MRAugmentorUtil against the member's parent, so names in
      // sibling members count; a detached member is checked on itself by the base class.
      if (!tag.equals("MRMessage"))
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
      // The parent is captured before the replacement so that its references can be updated
      // afterwards.
      Element parent = (Element)currentNode.getParentNode();

      super.replaceNode(modelAugmentor, currentNode, newNode);

      modelAugmentor.updateReferences(parent);
      }
}
