/*
 * Creates subscriber elements that start with two service-point references, one sender and one
 * receiver. The base class builds the element and its defaults first. The two references are then
 * appended in that order, sender before receiver.
 */
package com.ibm.ivm.amitool.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SubscriberAugmentor extends BuildAllChildrenAugmentor {
    
    private static final String copyright_notice =
        "Licensed Materials - Property of Sample Vendor (c) Copyright Sample Vendor 1998, 1999   All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Sample Vendor.";


    /**
     * createNode
     * 
     * @param model com.ibm.ivm.tools.model.IModelAugmentor
     * @param document org.w3c.dom.Document
     * @param tagname java.lang.String
     */
    public Element createNode(IModelAugmentor model, Document document, String tagname) {
       DTD dtd = ((TXDocument)document).getDTD();
       Element newEntity = super.createNode(model, document, tagname);

       // The sender reference has an empty title, a type of ServicePoint and the sender icon, and
       // its label comes from the tag names bundle.
       Element newChild = model.createNode(dtd, "Subscriber_SenderRef");
       newChild.setAttribute("title", "");
       newChild.setAttribute("icon", "images/SenderServicePoint.gif");
       newChild.setAttribute("type", "ServicePoint");
       newChild.setAttribute("xmi.label", TagNamesBundle.getInstance().getString("Subscriber_SenderRef") );
       newEntity.appendChild(newChild);

       // The receiver reference is set up the same way but uses the receiver icon and its own
       // bundle label, so the two references can be told apart.
       newChild = model.createNode(dtd, "Subscriber_ReceiverRef");
       newChild.setAttribute("title", "");
       newChild.setAttribute("type", "ServicePoint");
       newChild.setAttribute("icon", "images/ReceiverServicePoint.gif");
       newChild.setAttribute("xmi.label", TagNamesBundle.getInstance().getString("Subscriber_ReceiverRef") );
       newEntity.appendChild(newChild);
       
       // The default build runs again after both references are appended, because what the DTD
       // reports as appendable depends on the children already present.
       buildDefault(model,dtd,newEntity);
       return newEntity;
    }


}
