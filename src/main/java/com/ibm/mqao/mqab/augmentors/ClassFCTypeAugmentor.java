/*
 * Handles children added under a ClassFCType element. addNode places category references and
 * terminals directly. For an FCInteraction, it resolves the interaction's transaction and has
 * getTerminalsFromTrx build terminals from the transaction's members. It then links each terminal
 * to the interaction by reference and places everything through insertNode. insertNode keeps
 * interactions ahead of in-terminals and in-terminals ahead of out-terminals.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.webdav.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClassFCTypeAugmentor extends ElementAugmentor {

   // ==========================================================================
   // Instance and static variables
   // ==========================================================================
   
   private static final String copyright = 
        "Licensed Material - Property of Acme \n" +
        "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Acme 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Acme.";
  
   // ==========================================================================
   // IModelAugmentor interface methods
   // ==========================================================================

   //  IModelAugmentor addNode
   public void addNode(IModelAugmentor augmentor, Element parent, Element newChild) {
     // parent is ClassFCType element
     // newChild is child that has been added
     String name = newChild.getTagName();
      
     // initialize result
     Element result = null;
      
     // process category reference
      
     if (name.equals("MRTransactionCategoryRef")) {
       // insertNode replaces the first existing category reference instead of adding a second one.
       insertNode(parent,newChild);
     } 
     // process interaction
      
     else if (name.equals("FCInteraction")) {
       // resolve the transaction reference
      
       Element transaction = (Element)newChild.getElementsByTagName("MRTransactionRef").item(0);
       // The first MRTransactionRef inside the interaction is resolved to the transaction element
       // itself, which is what getTerminalsFromTrx inspects.
       transaction = augmentor.resolveReference(transaction);
      
       // get list of terminals
      
       Element[] terminalList = getTerminalsFromTrx(augmentor,parent,transaction);
      
       // create the references
      
       if (terminalList != null && terminalList.length > 0) {
         // A null list means a member failed, so no terminals are linked, but the interaction is
         // still inserted. If getTerminalsFromTrx throws for a missing request or response
         // terminal, addNode is left before anything is inserted.
         for (int pos=0; pos<terminalList.length; pos++) {
           // Slot 2 is filled only for a message mode other than request or response, so it may be
           // null.
           if (terminalList[pos] != null) {
             Element ref = augmentor.createReference(terminalList[pos]);
             // The reference points at the terminal through its fresh xmi.uuid, prefixed with "|".
             ref.setAttribute("href","|" + terminalList[pos].getAttribute("xmi.uuid"));
             newChild.appendChild(ref);
             // Terminals go in first; insertNode then places the interaction ahead of the first
             // InTerminal, so it precedes the terminals just added.
             insertNode(parent,terminalList[pos]);
           }
         }
       }
       // insert the function block
      
       insertNode(parent,newChild);
     } 
     // process input terminal
      
     else if (name.equals("InTerminal")) {
       insertNode(parent,newChild);
     } 
     // process output terminal
      
     else if (name.equals("OutTerminal")) {
       insertNode(parent,newChild);
     }
   }

   //  Search transaction for application links
   public Element[] getTerminalsFromTrx(IModelAugmentor augmentor, Element parent, Element transaction) {
     // Returns three slots: 0 holds an InTerminal for a request message, 1 an OutTerminal for a
     // response, and 2 an error-port OutTerminal for any other mode. Each member contributes only
     // through its first MRMessageRef. A later member of the same kind overwrites an earlier one.
     // An element that is not an MRTransaction, or has no members, leaves every slot empty, which
     // the checks below turn into an exception.
     ModelMessages messages = ModelMessages.getInstance();
      
     // initialize terminal array
     Element[] terminalList = new Element[3];
      
     // validate this transaction node
      
     if (transaction.getTagName().equals("MRTransaction")) {
       // get list of hops
      
       NodeList list = transaction.getElementsByTagName("MRTransactionMember");
       int hops = list.getLength();
      
       // check whether there are hops
      
       if (hops > 0) {
        // for each hop...
        for (int pos=0; pos<hops; pos++) {
          try {
            // get list of message links
            Element transactionMember = (Element)list.item(pos);
            NodeList messageLinkList = transactionMember.getElementsByTagName("MRMessageRef");
      
            // check to see if there is at least 1 message link
      
            if (messageLinkList.getLength() != 0) {
              Element next = (Element)messageLinkList.item(0);
              Element resolved = augmentor.resolveReference(next);
              // Only the exact spellings "Request"/"request" and "Response"/"response" match, so a
              // mode such as "REQUEST" lands in slot 2.
              String messageMode = ((Element)resolved.getElementsByTagName("MRMessage_mode").item(0)).getAttribute("value");
              if (messageMode.equals("Request") || messageMode.equals("request")) {
                Element inTerminal = augmentor.create(parent,"InTerminal");
                // Each terminal gets a new xmi.uuid, the message reference's title as label, a
                // type reference and a deep copy of the message reference. The copy leaves the
                // transaction's own node in place.
                Element inTerminalRef = augmentor.createReference("InTerminal","images/InTerminal.gif","InTerminalType/InTerminalType","InTerminalTypeRef");
                inTerminal.setAttribute("xmi.uuid",new UUID().toString());
                inTerminal.setAttribute("xmi.label",next.getAttribute("title"));
                inTerminal.appendChild(inTerminalRef);
                inTerminal.appendChild(next.cloneNode(true));
                terminalList[0] = inTerminal;
              } else if ((messageMode.equals("Response")) || (messageMode.equals("response"))) {
                Element outTerminal = augmentor.create(parent,"OutTerminal");
                Element outTerminalRef = augmentor.createReference("OutTerminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
                outTerminal.setAttribute("xmi.uuid",new UUID().toString());
                outTerminal.setAttribute("xmi.label",next.getAttribute("title"));
                outTerminal.appendChild(outTerminalRef);
                outTerminal.appendChild(next.cloneNode(true));
                terminalList[1] = outTerminal;
              } else {
                Element outTerminal = augmentor.create(parent,"OutTerminal");
                Element outTerminalRef = augmentor.createReference("OutTerminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
                outTerminal.setAttribute("xmi.uuid",new UUID().toString());
                // The portIcon attribute is the only difference from a response terminal.
                outTerminal.setAttribute("portIcon","images/ErrorTerminalPort.gif");
                outTerminal.setAttribute("xmi.label",next.getAttribute("title"));
                outTerminal.appendChild(outTerminalRef);
                outTerminal.appendChild(next.cloneNode(true));
                terminalList[2] = outTerminal;
              }
            }
          }
          catch (Exception e) 
          {
 	         // Any exception while handling a member, such as a message without MRMessage_mode,
 	         // nulls the list and reports its text through displayError instead of propagating.
 	         terminalList = null;
             String error=e.toString();
             ToolkitApplication.getToolkitApplication().displayError(null, error, false);
          }
        } // end hops processing
       }
     }

     // a failed hop leaves no terminal list
     if (terminalList == null)
     {
       return null;
     }
      
     // throw an exception if a request or response terminal is missing
      
     if ((terminalList[0]) == null) 
     {
       // The request slot is checked first, so when both are missing only the request is reported.
       // The message comes from key BIP0643 with the transaction's label and the missing kind.
       String messageID = messages.getString("BIP0643",transaction.getAttribute("xmi.label"),"Request");
       throw new ToolsModelException(messageID);
     }
     if ((terminalList[1]) == null) 
     {
       String messageID = messages.getString("BIP0643",transaction.getAttribute("xmi.label"),"Response");
       throw new ToolsModelException(messageID);
     }
      
     return terminalList;
   }

   //  Insert node into correct location
   public void insertNode(Element parent, Element child) {
     String name = child.getTagName();

     Element retNode = null;
      
     if (name.equals("MRTransactionCategoryRef")) {
       NodeList catRefList = parent.getElementsByTagName("MRTransactionCategoryRef");
       if (catRefList.getLength() == 0) {
         // With a null reference node, insertBefore appends, so a first category reference goes at
         // the end.
         parent.insertBefore(child,null);
       } else {
         parent.replaceChild(child,catRefList.item(0));
       }
     }  else if (name.equals("FCInteraction")){
       // The interaction goes before the first InTerminal in document order, failing that before
       // the first OutTerminal, and otherwise at the end.
       NodeList terminals = parent.getElementsByTagName("InTerminal");
       if (terminals.getLength() != 0) {
         parent.insertBefore(child,terminals.item(0));
       } else {
         terminals = parent.getElementsByTagName("OutTerminal");
         if (terminals.getLength() != 0) {
           parent.insertBefore(child,terminals.item(0));
         } else {
           parent.appendChild(child);
         }
       }
     } else if (name.equals("InTerminal")){
       // An InTerminal goes just before the first OutTerminal; OutTerminals are always appended
       // last. Tags other than these four are not placed at all.
       NodeList terminals = parent.getElementsByTagName("OutTerminal");
       if (terminals.getLength() != 0) {
         parent.insertBefore(child,terminals.item(0));
       } else {
         parent.appendChild(child);
       }
     } else if (name.equals("OutTerminal")){
       parent.appendChild(child);
     }
   }

   //  IModelAugmentor, isDuplicate method
   public boolean isDuplicate(IModelAugmentor augmentor, Element parent, Element newChild) {
     // Always false, whatever the child.
     return false;
   }

   //  IModelAugmentor, prepareToAdd method
   public void prepareToAdd(IModelAugmentor augmentor, Element parent, Element newChild) {
   }

}
