/*
 * Creates policy elements from a per-instance template. The first call builds a full policy and
 * keeps a deep copy of it. Every later call returns a fresh deep copy of that template with a
 * newly generated id.
 */
package com.ibm.ivm.amitool.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PolicyAugmentor extends BuildAllChildrenAugmentor {

    
    private static final String copyright_notice =
        "Licensed Materials - Property of Sample Vendor (c) Copyright Sample Vendor 1998, 1999   All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Sample Vendor.";

    /**
     * Holds the template policy. It is null until the first createNode call and is not reassigned
     * after that.
     */
    protected Element m_PolicyPool = null;

    /**
     * createNode
     * 
     * @param model com.ibm.ivm.tools.model.IModelAugmentor
     * @param document org.w3c.dom.Document
     * @param tagname java.lang.String
     */
    public Element createNode(IModelAugmentor model, Document document, String tagname) {
       DTD dtd = ((TXDocument)document).getDTD();
       // The first policy built is kept as a template; later ones are copies
       // of it with a fresh id.
       Element newEntity = null;
       if(m_PolicyPool == null) {
           Element policy = super.createNode(model, document, tagname);
           buildDefault(model,dtd,policy);
           // A deep clone is stored rather than the returned node, so edits made to the first
           // policy do not reach later copies.
           m_PolicyPool = (TXElement)policy.cloneNode(true);
           newEntity = policy;      
       } else {
           TXElement copiedPolicy = (TXElement)m_PolicyPool.cloneNode(true);
           // One generated UUID fills both xmi.uuid and xmi.id, which sets each copy apart from
           // the template and from the other copies.
           String newID = new UUID().toString();
           copiedPolicy.setAttribute("xmi.uuid", newID);
           copiedPolicy.setAttribute("xmi.id", newID);
           newEntity = copiedPolicy;
       }
       return newEntity;
    }

}
