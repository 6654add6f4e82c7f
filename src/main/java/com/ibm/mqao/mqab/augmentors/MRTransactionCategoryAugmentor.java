/*
 * Customizes how transaction category entities and their members are created, named, checked for
 * duplicates and inserted in the model tree. Creating an entity copies collectionPath from its
 * parent, and adding an entity seeds its language names from its identifier. An MRTransactionRef
 * added to a category is first wrapped in a new MRTransactionCategoryMember. Duplicate detection
 * compares the link form of the incoming transaction with every MRTransactionRef already under the
 * target. For the MRTransaction tag, unique-name and duplicate-name checks go to MRAugmentorUtil,
 * and every other tag uses the base class.
 */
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

public class MRTransactionCategoryAugmentor extends MRBaseAugmentor implements IAppMessageKey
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
                         Element entityCollection,
                         Element newEntity)
      {
      // The first MRBase_identifier descendant supplies the default description; if the entity has
      // none, item(0) returns null and the getAttribute call throws NullPointerException.
      Element id =
         (Element)(newEntity.getElementsByTagName("MRBase_identifier").item(0));
      // Language names are filled in before the entity is passed to the base addEntity, so the
      // entity already carries them when it is inserted.
      MRAugmentorUtil.initializeLangNames(
         newEntity,
         id.getAttribute("value"), // default description value
         false                     // don't set change indicators
         );

      super.addEntity(augmentor, entityCollection, newEntity);
      }


   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#addNode(IModelAugmentor, Element, Element)
    */
   public void addNode(IModelAugmentor modelAugmentor,
                       Element node,
                       Element newNode)
      {
      // A reference is resolved so that the member is built against the referenced category
      // element rather than against the reference node.
      if (ToolsModelUtil.isReference(node))
         node = modelAugmentor.resolveReference(node);
      
      // Only transaction references are wrapped; any other child goes straight to the base addNode
      // unchanged.
      if (newNode.getNodeName().equals("MRTransactionRef"))
         {
         newNode.setAttribute("xmi.label", "MRTransaction");
         
         Document ownerDoc = node.getOwnerDocument();
         // When the resolved node belongs to no document, nothing is added at all and the
         // reference is dropped without an error.
         if (node.getOwnerDocument() != null)
            {
            // The member is created through the model augmentor and labelled with the reference's
            // title, so a reference titled "Payroll" yields a member labelled "Payroll".
            Element parentNode =
               modelAugmentor.create(
                  node,
                  "MRTransactionCategoryMember");
            
            parentNode.setAttribute(
               "xmi.label", 
               newNode.getAttribute("title"));
            
            // The reference goes inside the member before the member is handed to the base class,
            // so the category gains one member holding the reference instead of the bare
            // reference.
            parentNode.appendChild(newNode);
            super.addNode(modelAugmentor, node, parentNode);
            }
         }
      else
         super.addNode(modelAugmentor, node, newNode);
      }


      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#createEntity(IModelAugmentor, Element, String)
       */
   public Element createEntity(IModelAugmentor augmentor,
                               Element parentNode,
                               String type)
      {
      // The base class builds the element first; this method then only adds the collectionPath
      // attribute.
      Element newEntity = super.createEntity(augmentor, parentNode, type);

      // Initialize CollectionPath to the collectionPath of the parent.
      // If the parent is an MRProject type, then append the xmi.uuid
      // value of the MRProject.
      String collectionPath = "";
      Element parent = null;
      // A reference collection supplies its own attributes; otherwise the document element of the
      // parent's owner document is used as the source.
      if (augmentor.isReferenceCollection(parentNode))
         parent = parentNode;
      else
         {
         // A stale reference is not resolved, so the owner document of the reference node itself
         // is used.
         if (ToolsModelUtil.isReference(parentNode) &&
             !augmentor.isReferenceStale(parentNode))
            parentNode =
               augmentor.resolveReference(parentNode);
         parent = parentNode.getOwnerDocument().getDocumentElement();
         }

      // Only a project parent extends the path: a project with collectionPath "/repo" and xmi.uuid
      // "p1" gives "/repo/p1". Any other parent passes its own collectionPath through unchanged.
      if (parent.getNodeName().equals("MRProject"))
         {
         collectionPath =
            new StringBuffer(parent.getAttribute("collectionPath"))
               .append("/")
               .append(parent.getAttribute("xmi.uuid"))
               .toString();
         }
      else
         collectionPath = parent.getAttribute("collectionPath");

      newEntity.setAttribute("collectionPath", collectionPath);
      return newEntity;
      }
      

   /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#createNode(IModelAugmentor, Document, String)
    */
   public Element createNode(IModelAugmentor modelAugmentor,
                          Document doc,
                          String tag)
      {
      // New nodes start with an empty xmi.id and get the extractor, Java language and history
      // attribute groups appended in a fixed order.
      Element node = super.createNode(modelAugmentor, doc, tag);
      TagNamesBundle tags = TagNamesBundle.getInstance();
      
      // Set the value of xmi.id
      node.setAttribute("xmi.id", "");

      // Set up the generation attribute groups that have
      // CExtractor, CobolExtractor and JavaLanguage in their tag names
      node.appendChild(
         MRAugmentorUtil.createCExtractorAttGrp(
            modelAugmentor, doc, tag));
      
      node.appendChild(
         MRAugmentorUtil.createCobolExtractorAttGrp(
            modelAugmentor, doc, tag));
      
      node.appendChild(
         MRAugmentorUtil.createJavaLanguageAttGrp(
            modelAugmentor, doc, tag));

      node.appendChild(
         MRAugmentorUtil.createHistoryAttGrp(
            modelAugmentor, doc, tag));

      // This identifier child is the one that addEntity and generateUniqueName later read through
      // getElementsByTagName("MRBase_identifier").item(0).
      Element newNode = modelAugmentor.createNode(doc, "MRBase_identifier");
      newNode.setAttribute("type", "MRBaseIdentifier");
      newNode.setAttribute("valueMandatory", "true");
      node.appendChild(newNode);

      // The descoped flag is created with an uneditable true/false type.
      newNode = modelAugmentor.createNode(doc, "MRHistory_descoped");
      newNode.setAttribute("type", "MRUneditableTrueFalse");
      node.appendChild(newNode);

      return node;
      }


      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#generateUniqueName(IModelAugmentor, Element, Element)
       */
   public String generateUniqueName(IModelAugmentor augmentor,
                                    Element parent,
                                    Element newEntity)
      {
      String name = null;
      String entityType = newEntity.getTagName();

      // Only MRTransaction entities get the custom naming; every other type keeps the base naming.
      if (!entityType.equals("MRTransaction"))
         name = super.generateUniqueName(augmentor, parent, newEntity);

      else
         {
         // Generate the reference name
         String refName = newEntity.getAttribute("xmi.label");

         // The name is made unique among the MRTransactionRef entries under the parent, starting
         // from the entity's xmi.label.
         Element id =
            (Element)(newEntity.getElementsByTagName("MRBase_identifier").item(0));

         // Generate a unique name for the reference
         name =
            MRAugmentorUtil.generateUniqueName(
               augmentor,
               parent,
               "MRTransactionRef",
               refName);

         // The unique name is converted to identifier form and stored as the identifier value. The
         // same value seeds the language names, this time with change indicators set.
         String idName = MRAugmentorUtil.convertToIdentifier(name);
         id.setAttribute("value", idName);

         MRAugmentorUtil.initializeLangNames(
            newEntity,
            idName,       // default descriptions value
            true);        // set change indicators
         }

      return name;
      }
      

      /**
       * @see com.ibm.mqao.mqab.augmentors.MRBaseAugmentor#getMemberDescopedTypes(Element)
       */
   protected Vector getMemberDescopedTypes(Element entity)
      {
      // Delegates to the base helper, naming MRTransactionCategoryMember as the member tag to
      // inspect.
      return getMemberDescopedTypes(
         entity,
         "MRTransactionCategoryMember");
      }


      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#hasDuplicateName(IModelAugmentor, Element, String, String)
       */
   public boolean hasDuplicateName(IModelAugmentor modelAugmentor,
                                   Element node,
                                   String tag,
                                   String name)
      {
     // MRTransaction names are checked through MRAugmentorUtil against this node; other tags use
     // the base rule.
     if (!tag.equals("MRTransaction"))
        return super.hasDuplicateName(modelAugmentor, node, tag, name);

     else
        return
           MRAugmentorUtil.hasDuplicateName(
              modelAugmentor,
              node,
              tag,
              name);
      }
      

      /**
      * @see com.ibm.ivm.tools.model.ElementAugmentor#isDuplicate(IModelAugmentor,Element,Element)
      */
   public boolean isDuplicate(IModelAugmentor augmentor,
                              Element targetParent,
                              Element sourceEntity)
      {
      // To validate a member, recursively call this method
      // with the reference contained in the member
      if (sourceEntity.getNodeName().equals("MRTransactionCategoryMember"))
         {
         // A member is judged by its first contained MRTransactionRef. A member without one falls
         // through and, being neither a reference nor a transaction, is passed to
         // augmentor.isDuplicate.
         NodeList list =
            sourceEntity.getElementsByTagName("MRTransactionRef");
         if (list.getLength() > 0)
            return isDuplicate(augmentor, targetParent, (Element)list.item(0));
         }
      
      // Only transactions and their references use the link comparison below; other types are
      // judged by the model augmentor.
      if ( !sourceEntity.getNodeName().equals("MRTransactionRef") &&
           !sourceEntity.getNodeName().equals("MRTransaction"))
         return augmentor.isDuplicate(targetParent, sourceEntity, this);
            
      // Determine which type of XLink was passed into the method
      XLink srcLink = null;
      // A reference already holds its target in href, while a transaction entity builds its own
      // link and honours the workspace-repository setting.
      if (sourceEntity.getNodeName().equals("MRTransactionRef"))
         srcLink = new XLink(
            sourceEntity.getAttribute("href"));
      else
         srcLink = new XLink(sourceEntity, augmentor.isUsingWorkspaceRepository());
      
      // Both sides are reduced to their attribute string form so that links built in different
      // ways can be compared as plain strings.
      String idlSrcLink = srcLink.toAttribute();
      
      // If the target parent is a reference, resolve it
      if (ToolsModelUtil.isReference(targetParent))
         targetParent = augmentor.resolveReference(targetParent);
      
      // Get a list of children for the target parent node
      NodeList list =
         targetParent.getElementsByTagName("MRTransactionRef");
      
      boolean result = false;
      // getElementsByTagName searches all descendants, so references inside the category's members
      // are found too. The loop stops at the first match and returns false when the target holds
      // no references.
      for (int i = 0; i < list.getLength(); i++)
         {
         Element child = (Element)list.item(i);
         XLink tgtLink =
            new XLink(
               child.getAttribute("href"));
            
         String idlTgtLink = tgtLink.toAttribute();
            
         if (idlSrcLink.equals(idlTgtLink))
            {
            result = true;
            break;
            }
         }
      
      return result;
      }
      

      /**
       * @see com.ibm.ivm.tools.model.ElementAugmentor#isInsertable(IModelAugmentor,Element,String)
       */
   public boolean isInsertable(IModelAugmentor augmentor,
                               Element node,
                               String tag)
      {
      // A transaction reference is accepted under any node without asking the model augmentor.
      if (tag.equals("MRTransactionRef"))
         return true;
      else
         {
         // Let the model augmentor determine whether the proposed target parent
         // can hold the type of element specified as the second parameter.
         return augmentor.isInsertable(node, tag, this);
         }
      }
      

      /**
    * @see com.ibm.ivm.tools.model.ElementAugmentor#prepareToAdd(IModelAugmentor,Element,Element)
    */
   public void prepareToAdd(IModelAugmentor modelAugmentor,
                            Element targetParent,
                            Element node2Insert)
      {
      // The descoped check runs before the target is resolved. A descoped element is refused with
      // message BIP0603 naming it; since no throws clause is declared, ToolsModelException must be
      // an unchecked exception.
      ModelMessages msgTbl = ModelMessages.getInstance();
      ToolsModelException exc = null;

      if (MRModelUtil.isDescopedElement(
            modelAugmentor,
            node2Insert))

         {
         String obj = modelAugmentor.getElementDisplayName(node2Insert);
         String msgStr = msgTbl.getString("BIP0603", obj);
         exc = new ToolsModelException(msgStr);
         throw exc;
         }
        
      if (ToolsModelUtil.isReference(targetParent))
         targetParent =
            modelAugmentor.resolveReference(targetParent);

      // A reference can only be added to a target parent
      // that belongs to a document.
      if (node2Insert.getNodeName().equals("MRTransactionRef"))
         {
         // The owner document is taken from the resolved target, so a reference target is judged
         // by the element it points to.
         Document ownerDoc = targetParent.getOwnerDocument();
         if (ownerDoc != null)
            super.prepareToAdd(modelAugmentor, targetParent, node2Insert);

         else
            {
            String objectName =
               getElementDisplayName(modelAugmentor, targetParent);
            // The error message C3ML0016 names the target parent by its display name.
            String msgStr = msgTbl.getString("C3ML0016", objectName);
            exc = new ToolsModelException(msgStr);
            throw exc;
            }
         }

      else
         super.prepareToAdd(modelAugmentor, targetParent, node2Insert);
      }


      /**
       * @see com.ibm.mqao.mqab.augmentors.MRBaseAugmentor#resetMemberDescopedTypes(Element,Vector)
       */
   protected void resetMemberDescopedTypes(Element entity, Vector memberOldValues)
      {
      // Delegates to the base reset, naming MRTransactionCategoryMember as the member tag.
      resetMemberDescopedTypes(
         entity,
         memberOldValues,
         "MRTransactionCategoryMember");
      } // resetMemberDescopedTypes
}
