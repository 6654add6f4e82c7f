package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Augmentor class for MRLength.
 */
public class MRLengthAugmentor extends MRBaseAugmentor
{
    private static final String copyright =
    "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Clones the contents of element.
     * Sets the valueMandatory flag on the max length child.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The parent element to clone the entity under.
     * @param entity The entity to clone.
     */
    public Element cloneEntity(IModelAugmentor tools, Element parent,
        Element entity)
    {
        Element clone = super.cloneEntity(tools, parent, entity);

        // Only the first max length child is marked mandatory, so the cloned length cannot be left
        // blank.
        NodeList list = clone.getElementsByTagName("MRLength_maxLength");
        if (list.getLength() > 0) {
            Element max = (Element)list.item(0);
            if (max != null) {
                // set valueMandatory to true
                max.setAttribute("valueMandatory", "true");
            }
        }

        return(clone);
    }

    /**
     * Creates a new blank model document conforming to the schema.
     * The elementType should be the tag name of the top level element.
     * May return null if there is no corresponding model document type.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The collection or containing element to insert a new model into.
     * @param elementType The element type of the new document to create.
     * @return The new document.
     */
    public Element createEntity(IModelAugmentor tools, Element parent,
        String elementType)
    {
        Element entity = super.createEntity(tools, parent, elementType);

        // compute the collectionPath
        //   for a project it is the project's collectionPath + xmi.uuid of project
        //   otherwise it is the collection's collectionPath

        String collectionPath = "";
        Element collection = null;

        // a collection parent is used directly, otherwise the
        // document element of the parent's document

        if (tools.isReferenceCollection(parent)) {
            collection = parent;
        }
        else {
            // A stale reference is not resolved, so the collection comes from its own owner
            // document.
            if (ToolsModelUtil.isReference(parent) && !tools.isReferenceStale(parent)) {
                parent = tools.resolveReference(parent);
            }
            collection = parent.getOwnerDocument().getDocumentElement();
        }

        // For a project parent the path is the project's collectionPath, then a slash, then its
        // xmi.uuid.
        if (collection.getNodeName().equals("MRProject")) {
            Element project = collection;
            StringBuffer sb = new StringBuffer(project.getAttribute("collectionPath"));
            collectionPath = sb.append('/').append(
                project.getAttribute("xmi.uuid")).toString();
        }
        else {
            collectionPath = collection.getAttribute("collectionPath");
        }
        entity.setAttribute("collectionPath", collectionPath);

        return entity;
    }

    /**
     * Creates an instance of MRLength.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param owner The owner of the new MRLength.
     * @param nodeType Element type of the new element.
     * @return The new MRLength.
     */
    public Element createNode(IModelAugmentor tools, Document owner,
        String nodeType)
    {
        Element node = super.createNode(tools, owner, nodeType);
        // xmi.id starts as an empty string.
        node.setAttribute("xmi.id", "");

        TagNamesBundle.getInstance();

        // create the maxLengthnodes too
        Element child = tools.createNode(owner,
            "MRLength_maxLength");
        // in this case, we never want an empty string value for this
        // since it should be non-blank. So lock ot down by
        // setting valueMandatory to true
        child.setAttribute("valueMandatory", "true");
        node.appendChild(child);
        // The children are appended in a fixed order: max length, history group, identifier, then
        // descoped flag.
        child = MRAugmentorUtil.createHistoryAttGrp(tools, owner,
            nodeType);
        node.appendChild(child);

        // create the mandatory nodes too
        child = tools.createNode(owner, "MRBase_identifier");
        child.setAttribute("type", "MRBaseIdentifier");
        child.setAttribute("valueMandatory", "true");
        node.appendChild(child);
        child = tools.createNode(owner, "MRHistory_descoped");
        child.setAttribute("type", "MRUneditableTrueFalse");
        node.appendChild(child);
        return node;
    }
}
