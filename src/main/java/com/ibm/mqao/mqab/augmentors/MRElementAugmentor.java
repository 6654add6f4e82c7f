package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Augmentor class for MRElement types.
 */
public class MRElementAugmentor
    extends MRBaseAugmentor
    implements IAppMessageKey
{
    private static final String copyright =
    "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Adds a new entity below parent element.
     * Sets the xmi.label and type attributes of the contained type refs
     * and initializes the language names from the identifier's value.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The parent element to insert the new entity under.
     * @param entity The entity to add.
     */
    public void addEntity(IModelAugmentor tools, Element parent,
        Element entity)
    {
        // Only the first MRBase_identifier is read; with none, item(0) is null and the
        // getAttribute call below throws NullPointerException.
        Element identifier =(Element)entity.getElementsByTagName(
            "MRBase_identifier").item(0);

        // Only the first MRSimpleRef or MRCompoundRef found anywhere below the entity is
        // relabelled, so further matches keep their old labels.
        NodeList list = entity.getElementsByTagName("MRSimpleRef");
        if (list.getLength() > 0) {
            Element ref = (Element)list.item(0);
            ref.setAttribute("xmi.label", "MRSimple");
            ref.setAttribute("type", "MRSimple");
        }

        list = entity.getElementsByTagName("MRCompoundRef");
        if (list.getLength() > 0) {
            Element ref = (Element)list.item(0);
            ref.setAttribute("xmi.label", "MRCompound");
            ref.setAttribute("type", "MRCompound");
        }

        // The identifier's value is used as the title for the language names, so it must be set
        // before the entity is added to the parent.
        String title = identifier.getAttribute("value");
        MRAugmentorUtil.initializeLangNames(entity, title, false);

        // The labels and language names are set before the base add, so the added entity already
        // carries them.
        super.addEntity(tools, parent, entity);
    }

    /**
     * Adds a new child node to the parent element.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The parent element to insert the new child under.
     * @param node The node to add.
     */
    public void addNode(IModelAugmentor tools, Element parent, Element node)
    {
        // A reference parent is swapped for the element it points to, so the type ref below is
        // read from the real element.
        if (ToolsModelUtil.isReference(parent)) {
            parent = tools.resolveReference(parent);
        }

        Element mrmType = tools.resolveReference(MRModelUtil.getTypeRef(parent));
        String childNodeName = node.getNodeName();
        // childNodeName holds the same value as node.getNodeName(); each branch tests mrmType for
        // null before using it.
        if (mrmType != null && node.getNodeName().equals("MRLengthRef")) {
            node.setAttribute("xmi.label", "MRLength");
            super.addNode(tools, parent, node);
        }
        else if (mrmType != null && node.getNodeName().equals("MRValidValueRef")) {
            // valid value refs are wrapped in a member element
            node.setAttribute("xmi.label", "MRValidValue");
            // The member is created under parent, takes the ref's title as its label, and wraps
            // the ref; the member is added in place of the bare ref.
            Element member = tools.create(parent, "MRValidValueMember");
            member.setAttribute("xmi.label", node.getAttribute("title"));
            member.appendChild(node);
            super.addNode(tools, parent, member);
        }
        else if (mrmType != null && mrmType.getNodeName().equals("MRCompound")) {
            // members of a compound type are added to the compound itself
            if (childNodeName.equals("MRElementRef") ||
                childNodeName.equals("MRCompoundRef") ||
                childNodeName.equals("MRSimpleRef")) {
                tools.add(mrmType, node);
            }
        }
        else {
            // This branch is taken when the type does not resolve, or when it resolves to
            // something other than a compound and the node is neither a length ref nor a valid
            // value ref.
            super.addNode(tools, parent, node);
        }
    }

    /**
     * Clones the MRElement entity.
     * An MRSimpleRef type ref in the clone is replaced by the server
     * reference to the MRSimple of the same title in the parent's collection,
     * if there is one.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The parent element to clone the entity under.
     * @param entity The entity to clone.
     * @return The clone.
     */
    public Element cloneEntity(IModelAugmentor tools, Element parent,
        Element entity)
    {
        Element clone = super.cloneEntity(tools, parent, entity);

        // A clone with no type ref is returned as it is.
        Element typeRef = MRModelUtil.getTypeRef(clone);

        if (typeRef != null && typeRef.getNodeName().equals("MRSimpleRef")) {

            String typeRefTitle = typeRef.getAttribute("title");

            if (ToolsModelUtil.isReference(parent)) {
                parent = tools.resolveReference(parent);
            }

            // uuid is the id of the MRM collection searched for simples: the project's own
            // xmi.uuid, the id in a reference collection's collectionPath, or the id in the
            // collectionPath of the parent's document element.
            String uuid = "";
            if (parent.getNodeName().equals("MRProject")) {
                uuid = parent.getAttribute("xmi.uuid");
            }
            else {
                if (tools.isReferenceCollection(parent)) {
                    XLink xLink = new XLink(parent.getAttribute("collectionPath"));
                    uuid = xLink.getID();
                }
                else {
                    Element docElement = parent.getOwnerDocument().getDocumentElement();
                    XLink xLink = new XLink(
                        docElement.getAttribute("collectionPath"));
                    uuid = xLink.getID();
                }
            }

            // For example, a uuid of P1 gives the path MRM/P1/MRSimple.
            String path = new StringBuffer().append("MRM/").append(
                uuid).append("/MRSimple").toString();

            ElementVector vec = tools.getOnServerDocReferences(path,
                "MRSimple");

            Element newSimple = null;

            // Titles are compared exactly, and the first simple with a matching title wins.
            for (int i = 0; i < vec.getLength(); i++) {
                Element simple = vec.item(i);
                String title = simple.getAttribute("title");
                if (title.equals(typeRefTitle)) {
                    newSimple = simple;
                    break;
                }
            }

            // If no simple has the ref's title, the cloned type ref is kept as it is.
            if (newSimple != null) {
                // replaceChild puts the server reference in the type ref's position, so the order
                // of the clone's children is kept.
                clone.replaceChild(newSimple, typeRef);
            }
        }

        return clone;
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
            // A stale reference is not resolved, so its own owner document is used for the
            // collection.
            if (ToolsModelUtil.isReference(parent) && !tools.isReferenceStale(parent)) {
                parent = tools.resolveReference(parent);
            }
            collection = parent.getOwnerDocument().getDocumentElement();
        }

        // For example, a project with collectionPath MRM and xmi.uuid P1 gives MRM/P1.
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
     * Creates the metadata for any document that is extracted
     * from a database.  For example, this augmentor may map the
     * logical and physical properties associated with an element
     * from its model document to a set of database tables.  This
     * augmentor should return null on any document that does
     * not require external metadata.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param document The document whose metadata is to be
     * returned.
     * @return the corresponding metadata for the node.
     */
    public Element createMetadata(IModelAugmentor tools, Element document)
    {
        // A missing type ref leaves typeRef and typeRefName as empty strings instead of skipping
        // them.
        Element mData = super.createMetadata(tools, document);
        // need to add typeref for associated simple.
        Element typeRef = MRModelUtil.getTypeRef(document);

        String typeRefName = "";
        String typeRefHref = "";

        if (typeRef != null) {
            typeRefName = typeRef.getAttribute("title");
            typeRefHref = typeRef.getAttribute("href");
        }

        // A null base result is returned unchanged, so documents that need no metadata stay
        // without it.
        if (mData != null) {
            mData.setAttribute("typeRef", typeRefHref);
            mData.setAttribute("typeRefName", typeRefName);
        }

        return mData;
    }

    /**
     * Create an instance of MRElement.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param owner The owner of the new MRElement.
     * @param elementType Element type of the new element.
     * @return The new MRElement child.
     */
    public Element createNode(IModelAugmentor tools, Document owner,
        String elementType)
    {
        Element node = super.createNode(tools, owner, elementType);

        // xmi.id starts as an empty string.
        node.setAttribute("xmi.id", "");

        TagNamesBundle.getInstance();
        // The attribute groups are appended before the mandatory nodes, so children appear in this
        // order.
        Element child = MRAugmentorUtil.createCExtractorAttGrp(tools, owner,
            elementType);
        node.appendChild(child);
        child = MRAugmentorUtil.createCobolExtractorAttGrp(tools, owner, elementType);
        node.appendChild(child);
        child = MRAugmentorUtil.createHistoryAttGrp(tools, owner, elementType);
        node.appendChild(child);
        child = MRAugmentorUtil.createJavaLanguageAttGrp(tools, owner, elementType);
        node.appendChild(child);
        child = MRAugmentorUtil.createXMLAttGrp(tools, owner, elementType);
        node.appendChild(child);

        // create the mandatory nodes too
        child = tools.createNode(owner,
            "MRBase_identifier");
        child.setAttribute("type", "MRBaseIdentifier");
        child.setAttribute("valueMandatory", "true");
        node.appendChild(child);
        child = tools.createNode(owner,
            "MRHistory_descoped");
        child.setAttribute("type", "MRUneditableTrueFalse");
        node.appendChild(child);
        // The type ref starts with an empty title and the generic MRType label; addEntity later
        // relabels it MRSimple.
        child = tools.createNode(owner,
            "MRSimpleRef");
        child.setAttribute("title", "");
        child.setAttribute("type", "MRType");
        child.setAttribute("xmi.label", "MRType");
        node.appendChild(child);

        return node;
    }

    /**
     * Deletes the child node from the the parent element.
     * If the node is contained in an MRTypeMember, the member is deleted.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param node The child element to delete.
     */
    public void deleteNode(IModelAugmentor tools, Element node)
    {
        Element typeMember = null;
        // The cast assumes the parent is null or an element; a document parent would throw
        // ClassCastException before the node type check.
        Element parent = (Element)node.getParentNode();
        if (parent != null &&
            parent.getNodeType() == Node.ELEMENT_NODE &&
            parent.getNodeName().equals("MRTypeMember")) {
            typeMember = parent;
        }

        // A node wrapped in an MRTypeMember is removed by deleting the whole member, so no empty
        // wrapper is left behind.
        if (typeMember == null) {
            super.deleteNode(tools, node);
        }
        else {
            tools.delete(typeMember);
        }
    }

    /**
     * Generates a unique name for the element that may be
     * inserted into the specified locator.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param locator The locator after which the element will
     * be inserted, or The locator in which a child will be inserted
     * at index 0.
     * @param node The child node to be inserted.
     *
     * @return The unique name.
     */
    public String generateUniqueName(
        IModelAugmentor tools,
        Element locator,
        Element node)
    {
        ModelMessages.getInstance();
        String elementType = node.getTagName();

        // get the title or the simple type
        String title = node.getAttribute("xmi.label");

        // Elements and compounds are made unique inside the locator's resolved type, so names are
        // checked against the type's members instead of the locator.
        if (elementType.equals("MRElement") || elementType.equals("MRCompound")) {

            Element resolvedLocator = locator;
            if (ToolsModelUtil.isReference(locator)) {
                resolvedLocator = tools.resolveReference(locator);
            }

            // The type ref is read from the resolved locator, but a stale type falls back to the
            // base method with the unresolved locator.
            Element rdType = MRModelUtil.getTypeRef(resolvedLocator);
            if (tools.isReferenceStale(rdType)) {
                // non-resolving case we just uniquify among ourself, e.g. element of element ref
                return super.generateUniqueName(tools, locator, node);
            }
            else {
                // the resolved type does the job, e.g. for a compound
                return tools.generateUniqueName(tools.resolveReference(rdType), node);
            }
        }
        else if (elementType.equals("MRValidValue")) {
            // The unique name is checked among MRValidValueRef children and also written as the
            // node's identifier before it is returned.
            String uniqueName = MRAugmentorUtil.generateUniqueName(tools,
                locator, "MRValidValueRef", title);
            MRAugmentorUtil.setIdentifier(node, uniqueName);
            return uniqueName;
        }

        return super.generateUniqueName(tools, locator, node);
    }

    /**
     * Get a vector of the MRElement's descoped member types
     *
     * @param element The MRElement.
     * @return The descoped member types.
     */
    protected Vector getMemberDescopedTypes(Element element)
    {
        return getMemberDescopedTypes(element,"MRValidValueMember");
    }
    /**
     * Returns element's first child that is an MRType.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param mrElement Element whose child is an MRType.
     * @return element's MRType (looks one level deep in containment, in order of containment)..
     */
    public Element getTypeOfCompound(IModelAugmentor tools, Element mrElement) {

        Element result = null;

        NodeList children = mrElement.getChildNodes();
        if (children != null) {
            for (int i = 0; i < children.getLength(); i++) {
                // The cast assumes every child is an element; a text or whitespace node here would
                // throw ClassCastException.
                Element child = (Element)children.item(i);
                // The first child that is a live reference is returned resolved; stale references
                // are skipped, and null comes back if none is found.
                if (ToolsModelUtil.isReference(child) &&
                    !tools.isReferenceStale(child)) {
                    Element type = tools.resolveReference(child);
                    return type;
                }
            }
        }
        return result;
    }

    /**
     * Test if child has a duplicate name in its parent..
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parentElement The parent.
     * @param nodeType Tag name of the child node.
     * @param pCore The core of the child node.
     * @return True if a duplicate name exists.
     */
    public boolean hasDuplicateName(IModelAugmentor tools,
        Element parentElement, String nodeType, String pCore)
    {
        String modelTypes[] = {"MRElement","MRCompound","MRSimple"};

        boolean isModel = false;

        for (int i = 0; i < modelTypes.length; i++) {
            if (nodeType.equals(modelTypes[i])) {
                isModel = true;
                break;
            }
        }

        if (nodeType.equals("MRValidValue")) {
            return MRAugmentorUtil.hasDuplicateName(tools, parentElement, nodeType, pCore);
        }
        else if (isModel) {
            if (ToolsModelUtil.isReference(parentElement)) {
                parentElement = tools.resolveReference(parentElement);
            }
            Element typeRef = MRModelUtil.getTypeRef(parentElement);
            if (typeRef != null && !tools.isReferenceStale(typeRef)) {
                return tools.hasDuplicateName(typeRef, nodeType, pCore);
            }
        }
        else {
            return super.hasDuplicateName(tools, parentElement, nodeType, pCore);
        }

        return false;
    }

    /**
     * Returns true if node is a duplicate of an existing child of parent.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The parent.
     * @param node The child.
     */
    public boolean isDuplicate(IModelAugmentor tools, Element parent,
        Element node)
    {
        String modelRefTypes[] = {"MRElementRef","MRCompoundRef","MRSimpleRef"};
        String modelTypes[] = {"MRElement","MRCompound","MRSimple"};

        String key = null;

        boolean isModel = false;
        String currentNodeName = node.getNodeName();

        // Refs are keyed by their href, while model elements are keyed by their own link, so a ref
        // and its target give comparable keys.
        for (int i = 0; i < modelRefTypes.length; i++) {
            if (currentNodeName.equals(modelRefTypes[i])) {
                isModel = true;
                XLink childXLink = new XLink(node.getAttribute("href"));
                key = childXLink.toAttribute();
                break;
            } else if (currentNodeName.equals(modelTypes[i])) {
                isModel = true;
                XLink childXLink = new XLink(node, tools.isUsingWorkspaceRepository());
                key = childXLink.toAttribute();
                break;
            }
        }

        // A valid value member is checked by its first wrapped ref; a member with no ref goes on
        // to the final branch.
        if (currentNodeName.equals("MRValidValueMember")) {
            NodeList list = node.getElementsByTagName("MRValidValueRef");
            if (list.getLength() > 0) {
                return isDuplicate(tools, parent, (Element)list.item(0));
            }
        }
        if (isModel) {
            if (ToolsModelUtil.isReference(parent)) {
                parent = tools.resolveReference(parent);
            }

            XLink parentXLink = new XLink(parent, tools.isUsingWorkspaceRepository());
            // A child whose key equals the parent's own link counts as a duplicate, which stops an
            // element from containing itself.
            if (parentXLink.toAttribute().equals(key)) {
                return true;
            } else {
                Element dataType = MRModelUtil.getTypeRef(parent);
                if (!tools.isReferenceStale(dataType)) {
                    return tools.isDuplicate(dataType, node);
                }
                else {
                    // cannot be a duplicate if we don't have a resolved type
                    return false;
                }
            }
        }
        else if (currentNodeName.equals("MRValidValueRef")) {
            XLink childXLink = new XLink(node.getAttribute("href"));
            String key2 = childXLink.toAttribute();

            if (ToolsModelUtil.isReference(parent)) {
                parent = tools.resolveReference(parent);
            }

            // getElementsByTagName searches all descendants of the parent, not just its direct
            // children.
            NodeList list = parent.getElementsByTagName("MRValidValueRef");
            for (int i = 0; i < list.getLength(); i++) {
                Element childTypeRef = (Element)list.item(i);
                XLink childXLink1 = new XLink(childTypeRef.getAttribute("href"));
                String keyChild = childXLink1.toAttribute();
                if (key2.equals(keyChild)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return tools.isDuplicate(parent, node, this);
        }
    }

    /**
     * Returns true if insertType can be added to locator, in locator's model context.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param locator the parent in which inserttype is to be added.
     * @param insertType the childtag name to be added.
     */
    public boolean isInsertable(IModelAugmentor tools, Element locator,
        String insertType)
    {
        if (ToolsModelUtil.isReference(locator)) {
            if (tools.isReferenceStale(locator)) {
                // nothing can be inserted into a stale reference
                return false;
            }
            else {
                locator = tools.resolveReference(locator);
            }
        }

        Element ddType = MRModelUtil.getTypeRef(locator);
        Element ddtype = null;
        // A stale type ref leaves ddtype null, and the decision then falls to the base class.
        if (!tools.isReferenceStale(ddType)) {
            ddtype = tools.resolveReference(ddType);
        }
        if (ddtype != null) {

            // Valid value refs are allowed only when the simple type, reached through a compound
            // if needed, allows integer or string valid values.
            if (insertType.equals("MRValidValueRef")) {
                if (ddtype.getNodeName().equals("MRCompound")) {
                    ddtype = getTypeOfCompound(tools, ddtype);
                }
                if (ddtype != null &&
                    (ddtype.getAttribute("integerAsValidValue").equals("true") ||
                         ddtype.getAttribute("stringAsValidValue").equals("true") )) {
                    return true;
                }
                return false;
            }
            if (ddtype.getNodeName().equals("MRCompound") &&
                      (insertType.equals("MRElementRef") ||
                       insertType.equals("MRCompoundRef") ||
                       insertType.equals("MRSimpleRef"))) {
                return true;
            }
            else if (insertType.equals("MRLengthRef")) {
                // A length ref is allowed only when the type needs a length; the base class can
                // still refuse it.
                if (ddtype.getNodeName().equals("MRCompound")) {
                    ddtype = getTypeOfCompound(tools, ddtype);
                }
                if (ddtype != null &&
                    ddtype.getAttribute("lengthRequired").equals("true")) {
                    return super.isInsertable(tools, locator, insertType);
                }
                return false;
            }
        }

        return super.isInsertable(tools, locator, insertType);
    }

    /**
     * Called by model.add, before any additions take place.
     * Allows you to make nodes that should be contained get
     * added to the parent, to count for the prepare-to-insert etc.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param parent The destination parent.
     * @param child The to-be-inserted node.
     */
    public void prepareToAdd(IModelAugmentor tools, Element parent,
        Element child)
    {
        ModelMessages modelMessages = ModelMessages.getInstance();

        // Descoped elements are refused before any other check, even when the parent cannot be
        // resolved.
        if (MRModelUtil.isDescopedElement(tools, child)) {
            String msg = modelMessages.getString("BIP0603",
                tools.getElementDisplayName(child));
            throw new ToolsModelException(msg);
        }

        if (ToolsModelUtil.isReference(parent)) {
            parent = tools.resolveReference(parent);
        }

        Element ddType = MRModelUtil.getTypeRef(parent);
        if (tools.isReferenceStale(ddType)) {
            // the type of the parent cannot be resolved
            String msg = modelMessages.getString("BIP0601",
                tools.getElementDisplayName(child),
                tools.getElementDisplayName(parent)
                );
            throw new ToolsModelException(msg);
        }

        Element ddtype = tools.resolveReference(ddType);
        // Elements are prepared against the compound type, because addNode adds them to the
        // compound and not to parent.
        if ((ddtype != null) && ((ddtype.getNodeName().equals("MRCompound")) &&
            (child.getNodeName().equals("MRElement") ||
             child.getNodeName().equals("MRElementRef")))) {

             // elements are added to the compound type
             tools.prepareToAdd(ddtype, child);
        }
        else if (ddtype != null && child.getNodeName().equals("MRLengthRef")) {
            child.setAttribute("xmi.label", "MRLength");
            boolean needMandatory = false;
            if (ddtype.getNodeName().equals("MRCompound")) {
                ddtype = getTypeOfCompound(tools, ddtype);
            }
            if (ddtype == null) {
                // there is no type to take the length from
                String msg = modelMessages.getString("BIP0609",
                    tools.getElementDisplayName(parent));
                throw new ToolsModelException(msg);
            }

            NodeList list = ddtype.getElementsByTagName(
                "MRSimple_logicalType");
            if (list.getLength() > 0) {
                Element logicalType =(Element)list.item(0);
                // The base preparation runs only when the logical type value is 2; for any other
                // value the length ref is labelled but not otherwise prepared.
                if (logicalType.getAttribute("value").
                    equals("2")) {
                    needMandatory = true;
                }
            }
            if (needMandatory) {
                super.prepareToAdd( tools, parent, child);
            }
        }
        else if (ddtype != null && (child.getNodeName().equals("MRValidValueRef") || child.getNodeName().equals("MRValidValue"))) {
            String typeRefValue = "";
            String typeRefName = "";
            // A reference child takes its type name from its document properties; a plain child
            // takes it from its first MRSimpleRef, which must exist or item(0) returns null and
            // getAttribute throws.
            if (ToolsModelUtil.isReference(child)) {
                MRMResourceProperties resourceProps =
                    (MRMResourceProperties) tools.getDocumentProperties(child);
                typeRefName = resourceProps.getTypeRefName();
            }
            else {
                NodeList list = child.getElementsByTagName(
                    "MRSimpleRef");
                Element typeRef = (Element)list.item(0);
                typeRefName = typeRef.getAttribute("title");
                // this is not reference
            }

            if (ddtype.getNodeName().equals("MRCompound")) {
                ddtype = getTypeOfCompound(tools, ddtype);
            }

            boolean hasFail = false;
            if (ddtype == null) {
                hasFail = true;
            }
            else {
                     typeRefValue = ddtype.getAttribute("xmi.label");
                // The type's xmi.label must be non-empty and equal the child's type ref name,
                // otherwise the valid value does not fit the type.
                if (typeRefValue.equals("") || !typeRefValue.equals(typeRefName)) {
                    hasFail = true;
                }
            }
            if (hasFail) {
                // cannot add the valid value ref since this doesn't match
                // the dataType
                String msg = modelMessages.getString("BIP0608",
                    tools.getElementDisplayName(child),
                    tools.getElementDisplayName(parent));
                throw new ToolsModelException(msg);
            }

            if(parent.getOwnerDocument() == null){
                String msg = modelMessages.getString(
                    "C3ML0016",
                    getElementDisplayName(tools, parent));
                throw new ToolsModelException(msg);
            }
            super.prepareToAdd(tools, parent, child);
        }

        else {
            super.prepareToAdd(tools, parent, child);
        }
    }

    /**
     * Special behavior when replacing nodes.
     *
     * @param tools The IModelAugmentor who will perform this operation.
     * @param originalItem The original item.
     * @param newItem The new item which will replace the original.
     */
    public void replaceNode(IModelAugmentor tools, Element originalItem,
        Element newItem)
    {
        // The new item's label is forced to MRElement before the replacement, whatever its tag.
        newItem.setAttribute("xmi.label", "MRElement");
        tools.replaceNode(originalItem, newItem, this);
    }

    /**
     * Reset the MRElement's descoped member types in descopedVector.
     *
     * @param element The MRElement.
     * @param descopedVector The descoped member items.
     */
    protected void resetMemberDescopedTypes(Element element, Vector descopedVector)
    {
        resetMemberDescopedTypes(element, descopedVector, "MRValidValueMember");
    }
}
