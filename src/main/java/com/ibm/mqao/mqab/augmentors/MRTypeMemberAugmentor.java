/*
 * Handles the member element inside a compound type. New members get an xmi.uuid, default repeat
 * and occurrence values, and several attribute groups. createLink records a reference to the
 * enclosing compound together with the member's xmi.uuid, and resolveLink later finds the member
 * again by matching that uuid inside the referenced compound. Deletes depend on the compound being
 * editable. When a replacement changes the repeat indicator, the Repeat Count attributes in the
 * Custom Wire Format groups are added or removed.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.webdav.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for augmenting the MRTypeMember
 * element.
 *
 */
public class MRTypeMemberAugmentor extends ElementAugmentor implements IMRPropertyConstants
{
   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#addEntity(IModelAugmentor,Element,Element)
    */
   public void addEntity(IModelAugmentor augmentor,
                         Element parentNode,
                         Element newNode)
      {
      // Skips the base addEntity and lets the model augmentor add the entity, passing this
      // augmentor along.
      augmentor.addEntity(parentNode, newNode, this);
      }


   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#createLink(IModelAugmentor, Element)
    */
   public Element createLink(IModelAugmentor modelAugmentor,
                             Element currentNode)
      {
      Element refNode = null;
      // A link is built only for an MRTypeMember whose direct parent is an MRCompound; any other
      // node gets null.
      if (currentNode.getTagName().equals("MRTypeMember"))
         {
         Element parentNode = (Element)currentNode.getParentNode();
         if (parentNode.getTagName().equals("MRCompound"))
            {
            // Create the new reference
            refNode =
               currentNode.getOwnerDocument().createElement(
                  "MRTypeMemberLink");
            refNode.appendChild(
               modelAugmentor.createReference(parentNode));
            // The member's xmi.uuid is copied to xmi.uuidRef, which resolveLink matches against
            // the compound's members.
            refNode.setAttribute(
               "xmi.uuidRef",
               currentNode.getAttribute("xmi.uuid"));
            }
         }

      return refNode;
      }
      
      
   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#createNode(IModelAugmentor, Document, String)
    */
   public Element createNode(IModelAugmentor modelAugmentor,
                             Document doc,
                             String tag)
      {
      Element newNode;
      Element node = super.createNode(modelAugmentor, doc, tag);
      TagNamesBundle tags = TagNamesBundle.getInstance();

      // Add an xmi.uuid attribute to the new node
      // and then set its value to a newly generated uuid
      node.setAttribute("xmi.uuid", (new UUID()).toString());

      // Create and add nodes for the new TypeMember  
      newNode = modelAugmentor.createNode(doc, "MRTypeMember_repeatInd");
      // New members default to not repeating, with empty minimum and maximum occurrence values.
      newNode.setAttribute("value", "false");
      node.appendChild(newNode);

      newNode = modelAugmentor.createNode(doc, "MRTypeMember_minOccurs");
      newNode.setAttribute("value", "");
      node.appendChild(newNode);

      newNode = modelAugmentor.createNode(doc, "MRTypeMember_maxOccurs");
      newNode.setAttribute("value", "");
      node.appendChild(newNode);

      // The adapters, extractor, history and XML groups are appended in this order, followed by
      // the uneditable descoped flag.
      newNode = MRAugmentorUtil.createAdaptersAttGrp(modelAugmentor, doc, tag);
      node.appendChild(newNode);

      // Set-up the CExtractor, CobolExtractor, history and XML
      // attribute groups
      node.appendChild(
         MRAugmentorUtil.createCExtractorAttGrp(
            modelAugmentor, doc, tag));
      
      node.appendChild(
         MRAugmentorUtil.createCobolExtractorAttGrp(
            modelAugmentor, doc, tag));

      node.appendChild(
         MRAugmentorUtil.createHistoryAttGrp(
            modelAugmentor, doc, tag));

      node.appendChild(
         MRAugmentorUtil.createXMLAttGrp(
            modelAugmentor, doc, tag));

      newNode = modelAugmentor.createNode(doc, "MRHistory_descoped");
      newNode.setAttribute("type", "MRUneditableTrueFalse");
      node.appendChild(newNode);

      return node;
      }
      

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#deleteNode(IModelAugmentor, Element)
       */
   public void deleteNode(IModelAugmentor augmentor,
                          Element node2Delete)
      {
      // The original parent is kept apart from its reference form, because after a refused delete
      // the compound references are updated from the element itself.
      Element parent = (Element)node2Delete.getParentNode();

      if (parent != null)
         {
         Element compound = parent;
         
         if (!ToolsModelUtil.isReference(parent))
            compound = augmentor.createReference(parent);
         if (augmentor.isEntityEditable(compound))
            super.deleteNode(augmentor, node2Delete);
         else
            {
            // A refused delete leaves the member in place, refreshes the compound, and then
            // updates the compound references.
            augmentor.refresh(compound);
            MRAugmentorUtil.updateMRCompoundRefs(
               augmentor,
               parent);
            }
         }
      }
      

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#getElementDisplayName(IModelAugmentor, Element)
       */
   public String getElementDisplayName(IModelAugmentor augmentor,
                                       Element node)
      {
      // If this tree node represents an MRCompound, let the
      // model augmentor return its display name
      if (node.getTagName().equals("MRCompound"))
         return
            augmentor.getElementDisplayName(node);

      // Otherwise get the actual element name from the contained reference
      else
         {
         // A member takes the name of its first MRElementRef and falls back to the base display
         // name when it has none.
         NodeList children = node.getElementsByTagName("MRElementRef");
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
      // Element and compound names are checked against the member's parent through the base check,
      // so sibling members count; a detached member and all other tags are checked on the node
      // itself.
      if (!tag.equals("MRElement") && !tag.equals("MRCompound"))
         return super.hasDuplicateName(augmentor, node, tag, name);

      else
         {
         Element parent = (Element)node.getParentNode();
         if (parent == null)
            return super.hasDuplicateName(augmentor, node, tag, name);

         else
            return
               super.hasDuplicateName(augmentor, parent, tag, name);
         }
      }


   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#replaceNode(IModelAugmentor,Element,Element)
    */
   public void replaceNode(IModelAugmentor modelAugmentor,
                           Element currentNode,
                           Element newNode)
      {
      NodeList children;

      // Compare the repeatInd values of the new and current nodes.  If it is
      // being changed, then update the Repeat Count and Repeat Count Reference attributes
      Element currRepeatIndNode = 
         (Element)(newNode.getElementsByTagName(
                      "MRTypeMember_repeatInd").item(0));
      // The value from the incoming newNode is held in currRepeatInd, and the value from the
      // existing currentNode in newRepeatInd.
      String currRepeatInd = currRepeatIndNode.getAttribute("value");
      String newRepeatInd =
         ((Element)(currentNode.getElementsByTagName(
                       "MRTypeMember_repeatInd").item(0))).getAttribute("value");

      // When the indicator is unchanged, the attribute groups are left alone. Changing from
      // "false" to "true" adds the two Repeat Count attributes, and the reverse removes them.
      if (!currRepeatInd.equals(newRepeatInd))
         {
         children = newNode.getElementsByTagName("MRElementRef");
         // The attributes are adjusted only when the incoming node holds an MRElementRef.
         if (children.getLength() > 0)
            {
            boolean isCompound = false;
            Element elem = (Element)children.item(0);
            // A reference that is not stale is resolved, so that the type reference is read from
            // the element it points to.
            if (!modelAugmentor.isReferenceStale(elem))
               elem =
                  modelAugmentor.resolveReference(elem);
            Element refNode = MRModelUtil.getTypeRef(elem);
            if (refNode.getNodeName().equals("MRCompoundRef"))
               isCompound = true;
   
            // All AttributeGroup descendants are scanned, but only those labelled "Custom Wire
            // Format" are changed.
            NodeList customWireNodes =
               newNode.getElementsByTagName("AttributeGroup");
   
            // The branch follows the incoming node's indicator: "true" adds the attributes and
            // anything else removes them.
            if (currRepeatIndNode.getAttribute("value").equals("true"))
               {
               for (int i = 0; i < customWireNodes.getLength(); i++)
                  {
                  Element node = (Element)customWireNodes.item(i);
                  if (node.getAttribute("xmi.label").equals("Custom Wire Format"))
                     {
                     String attrName = "Repeat Count";
                     // Each matching group gets two new Attribute elements, labelled "Repeat
                     // Count" and "Repeat Count Reference", created through the model augmentor
                     // against newNode.
                     Element attrNode =
                        modelAugmentor.create(
                           newNode,
                           "Attribute");
                     attrNode.setAttribute("xmi.label", attrName);

                     node.appendChild(attrNode);

                     attrName = "Repeat Count Reference";
                     attrNode =
                        modelAugmentor.create(
                           newNode,
                           "Attribute");
                     attrNode.setAttribute("xmi.label", attrName);
                     node.appendChild(attrNode);
                     
                     }
                  }
               }
      
            else
               {
               for (int i = 0; i < customWireNodes.getLength(); i++)
                  {
                  Element node = (Element)customWireNodes.item(i);
                  if (node.getAttribute("xmi.label").equals("Custom Wire Format"))
                     {
                     // getElementsByTagName returns a live list, so it is walked backward
                     // to keep deletions from shifting entries not yet visited.
                     NodeList attrNodes = node.getElementsByTagName("Attribute");
                     String attrName = "";
                     for (int j = attrNodes.getLength() - 1; j >= 0; j--)
                        {
                        Element attrNode = (Element)attrNodes.item(j);
                        // Labels are matched exactly, so any other attribute in the group is kept.
                        attrName = attrNode.getAttribute("xmi.label");
                        if (attrName.equals("Repeat Count") ||
                            attrName.equals("Repeat Count Reference"))
                           modelAugmentor.delete(attrNode);
                        }
                     }
                  }
               }
            }
         }

      // The parent is read before the replacement so that its references can be updated once the
      // new node is in place.
      Element parent = (Element)currentNode.getParentNode();
      super.replaceNode(modelAugmentor, currentNode, newNode);

      modelAugmentor.updateReferences(parent);
      } // replaceNode


   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#resolveLink(IModelAugmentor,Element)
    */
   public Element resolveLink(IModelAugmentor modelAugmentor,
                              Element linkNode)
      {
      Element refNode = null;

      // Null is returned when the link has no MRCompoundRef, when the compound does not resolve,
      // or when no member matches.
      NodeList children = linkNode.getElementsByTagName("MRCompoundRef");
      if (children.getLength() > 0)
         {
         Element compound =
            modelAugmentor.resolveReference((Element)children.item(0));
         if (compound != null)
            {
            String uuidRef = linkNode.getAttribute("xmi.uuidRef");

            // All MRTypeMember descendants of the compound are scanned, and the first whose
            // xmi.uuid equals the link's xmi.uuidRef wins. For example, xmi.uuidRef "u1" selects
            // the member with xmi.uuid "u1".
            children = compound.getElementsByTagName("MRTypeMember");
            Element childNode = null;
            for (int i = 0; i < children.getLength() && refNode == null; i++)
               {
               childNode = (Element)children.item(i);
               if (uuidRef.equals(childNode.getAttribute("xmi.uuid")))
                  refNode = childNode;
               }
            }
         }

      return refNode;
      }
}
