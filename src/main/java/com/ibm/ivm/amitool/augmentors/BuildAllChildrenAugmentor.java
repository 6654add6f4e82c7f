/*
 * Validates and builds model elements as an element augmentor. addEntity and replaceEntity check
 * the entity's xmi.label before handing it to the superclass. The label must be 1 to 256
 * characters long and may hold only letters, digits and . / _ %. createNode builds the element
 * through the superclass. buildDefault then keeps asking the DTD which children can be appended,
 * adding attribute and attribute-group children and recursing into each one. isDuplicate adds its
 * own test: no element child of the entity may share the test value's label and tag name.
 */
package com.ibm.ivm.amitool.augmentors;

import com.ibm.ivm.amitool.model.ModelMessages;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BuildAllChildrenAugmentor extends ElementAugmentor {
    
    private static final String copyright_notice =
        "Licensed Materials - Property of Sample Vendor (c) Copyright Sample Vendor 1998, 1999   All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Sample Vendor.";
                
    public void addEntity(IModelAugmentor model, Element parent,
                          Element entity) {

        ModelMessages msg = ModelMessages.getInstance();

        // The label is the name being checked. Under the DOM contract getAttribute returns an
        // empty string for a missing attribute, so a missing label fails the length check below.
        String name = entity.getAttribute("xmi.label");

            // If name length is longer than 256, the name is invalid
            // If name is empty, then show error message.
        if ( name.length() > 256 ||
             name.length() == 0 ) {
            // One message key covers both cases, so a 257-character label and an empty label both
            // throw here with the same text.
            String errorMessage = msg.getString("NAME_TOO_LONG");

            throw (new ToolsModelException(errorMessage));
        }

            // If name contains any invalid character, show error message.
        for (int c = 0; c < name.length(); c++) {
            char ch = name.charAt(c);
            // Only ASCII letters, digits and the four symbols . / _ % pass. A label like Queue-1
            // fails on the '-', and the message names that character. Checking stops at the first
            // bad character.
            if ( !( ( (ch >= 'A') && (ch <= 'Z') ) || ( (ch >= 'a') && (ch <= 'z') ) || ( (ch >= '0') && (ch <= '9') ) || (ch == '.') || (ch == '/') || (ch == '_') || (ch == '%') ) ) {
                String errorMessage = msg.getString("CHAR_NOT_ALLOWED", String.valueOf(ch));
                
                throw (new ToolsModelException(errorMessage));
            }
        }
            
            // add entity, if all is well
        super.addEntity(model,parent,entity);
        
    }

    /**
     * buildDefault
     * 
     * @param model com.ibm.ivm.tools.model.IBaseModel
     * @param dtd com.ibm.xml.parser.DTD
     * @param current element to which the default attribute children are appended
     */ 
    public void buildDefault(IBaseModel model, DTD dtd, Element current) {
        // The table is prepared once from current's tag name and reused for every appendability
        // query below.
        Hashtable table = dtd.prepareTable(current.getTagName());
        // The DTD calls need the parser's own element class, so current must be a TXElement or
        // this cast throws.
        TXElement txElement = (TXElement)current;
        Hashtable alternatives = dtd.getAppendableElements(txElement, table);

        boolean done = false;
        // Each outer pass appends at most one child and then asks the DTD again, because what can
        // be appended depends on the children already present. The loop ends when a full pass adds
        // nothing or the DTD returns null.
        while (alternatives != null && !done) {

                // Attempt to add next required element to the current element
            boolean good = false;
            Enumeration keys = alternatives.elements();
            while (keys.hasMoreElements() && !good) {
                InsertableElement item = 
                    (InsertableElement)keys.nextElement();

                // Skips entries marked as not insertable, as well as the text and marker names, so
                // only element names reach createNode.
                if ((item.status) && (item != null) &&
                    (item.name != "#PCDATA") &&
                    (item.name != " *EOC* ") &&
                    (item.name != " *ERROR* ")) {
                    Element next = model.createNode(dtd, item.name);
                    // Only attribute and attribute-group nodes are appended. Other element types
                    // are created but not attached, so structural children are never added by
                    // default.
                    if (ToolsModelUtil.isAttribute(next) ||
                        ToolsModelUtil.isAttributeGroup(next)) {
                        current.appendChild(next);
                        // Recursion fills in the new child's own default children before the
                        // search goes on at this level.
                        buildDefault(model, dtd, next);
                        good = true;
                    }
                }
            }
            if (!good) {
                done = true;    // nothing else can be added
            }
            
                // Check for more elements which can be added
            alternatives = 
                dtd.getAppendableElements(txElement, table);
        }
    }

    public Element createNode(IModelAugmentor model, Document document, String tagname) {
        DTD dtd = ((TXDocument)document).getDTD();
        Element newEntity = super.createNode(model, document, tagname);
           
        // The DTD comes from the owning document, so document must be a TXDocument. Every node
        // returned here already carries its default attribute children.
        buildDefault(model,dtd,newEntity);
        return newEntity;
    }


    public boolean isDuplicate(IModelAugmentor model,
                               Element entity,
                               Element testval) {
        boolean duplicate = super.isDuplicate(model,entity,testval);
        
        if (!duplicate) {
               // resolve testval if its a reference to an entity already in the model
            if (ToolsModelUtil.isReference(testval) && !model.isReferenceStale(testval)) {
                testval = model.resolveReference(testval); 
            }
            NodeList children = entity.getChildNodes();
            int numElements = children.getLength();
            Element curElement;
            int type;
            for (int i = 0; i < numElements; i++) {
                type = children.item(i).getNodeType(); 
                if (type == Node.ELEMENT_NODE) {
                    // Each child is resolved as well, so a reference child and a plain element
                    // with the same label and tag count as the same entry.
                    curElement = model.resolveReference((Element) children.item(i));
                    
                    // Both label and tag must match. Two children labelled A with different tag
                    // names are not duplicates, and the first match returns at once.
                    if (curElement.getAttribute("xmi.label").equals(testval.getAttribute("xmi.label")) && curElement.getNodeName().equals(testval.getNodeName())) {
                        return true;
                    }
                }
            }
               /* no duplicates */
            return false;
        }
        return true;
    }
    
    /**
     * Applies the same label rules as addEntity before the superclass replaces the entity, so a
     * replacement cannot bring in a name that adding would refuse.
     */
    public void replaceEntity(IModelAugmentor model, Element parent,
                              Element entity) {
        ModelMessages msg = ModelMessages.getInstance();

        String name = entity.getAttribute("xmi.label");

        // If name length is longer than 256, the name is invalid
        // If name is empty, then show error message.
        if ( name.length() > 256 ||
             name.length() == 0 ) {
            String errorMessage = msg.getString("NAME_TOO_LONG");

            throw (new ToolsModelException(errorMessage));
        }

        // If name contains any invalid character, show error message.
        for (int c = 0; c < name.length(); c++) {
            char ch = name.charAt(c);
            if ( !( ( (ch >= 'A') && (ch <= 'Z') ) || ( (ch >= 'a') && (ch <= 'z') ) || ( (ch >= '0') && (ch <= '9') ) || (ch == '.') || (ch == '/') || (ch == '_') || (ch == '%') ) ) {
                String errorMessage = msg.getString("CHAR_NOT_ALLOWED", String.valueOf(ch));
                
                throw (new ToolsModelException(errorMessage));
            }
        }
           
        // replace entity, if all is well
        super.replaceEntity(model,parent,entity);
        
    }

}
