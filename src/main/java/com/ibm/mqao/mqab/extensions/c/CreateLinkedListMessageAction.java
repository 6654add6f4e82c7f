/*
 * Builds a linked-list message model from a C struct element: after checking that the launch
 * element's History group says Source Language "c" and its Native Type definition starts with "
 * struct ", it creates an MRMessage labelled with the launch label plus "_LinkedList". The message
 * references a new MRCompound of the same label. That compound holds an MRTypeMember marked
 * repeating with Indirection Level 2, and the member references a new MRElement labelled "current"
 * that in turn references the launch element. Each new entity is placed in the collection whose
 * collectionPath equals the launch element's. All helpers read the model and launch element that
 * execute stores first.
 */
package com.ibm.mqao.mqab.extensions.c;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.MQABTraceNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.c.MRCImportConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.xml.parser.TXDocument;

import java.awt.Frame;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <code>CreateLinkedListMessageAction</code> is a
 * {@link com.ibm.ivm.tools.common.ILaunchAction ILaunchAction} responsable for
 * creating an MRMessage abstract model element from a C struct launch
 * element. The resulting MRMessage model element is a self-referencing MRMessage
 * as it embeds the launch element inside a new MRCompound. The name of the message will
 * be the name of the launch element concatenated with "_LinkedList" (Name_LinkedList)
 */
public class CreateLinkedListMessageAction implements ILaunchAction,
        IMRPropertyConstants, MRCImportConstants, MRCConstants,
        MQABExceptionNLSMessageKey, MQABTraceNLSMessageKey {

    /**
     * Model set by execute and read by every helper; the casts to DevelopmentModel and BaseModel
     * elsewhere assume the passed model is of those types.
     */
    private IBaseModel _model = null;
    /**
     * Holds the resolved form of the element passed to execute, never the raw reference element,
     * so attribute and child lookups see the real definition.
     */
    private Element _launchElement = null;
    /**
     * Supplies the localized text for the AQM_EXT_C_74xx keys used in every ToolsModelException
     * thrown here.
     */
    private NLSMessage xExceptionMessage = new NLSMessageFactory()
            .createNLSMessage("EXCEPTION");
    private NLSMessage xTraceMessage = new NLSMessageFactory()
            .createNLSMessage("TRACE");

    /**
     * Create a new CreateLinkedListMessageAction
     */
    public CreateLinkedListMessageAction() {
        super();
    }

    /**
     * Finds the named collection element under the MRWksProject elements whose
     * collectionPath matches the one of the launch element.
     */
    private Element createCollectionElement(String elementName) {
        // Only the DevelopmentModel API offers the model-wide getElementsByTagName that returns a
        // Vector of project elements.
        DevelopmentModel mModel = (DevelopmentModel) getModel();
        Element launchElement = getLaunchElement();
        Element theCollection = null;
        boolean collectionFound = false;

        Vector workspaceProjectElements = mModel
                .getElementsByTagName("MRWksProject");
        Element aProject = null;

        // Projects are scanned in the model's order and the first collection with a matching
        // collectionPath wins; if none matches the result stays null.
        for (int index = 0; index < workspaceProjectElements.size(); index++) {
            aProject = (Element) workspaceProjectElements.elementAt(index);
            NodeList collectionList = aProject
                    .getElementsByTagName(elementName);
            if (collectionList != null) {
                for (int listCount = 0; listCount < collectionList.getLength(); listCount++) {
                    Element collection = (Element) collectionList
                            .item(listCount);
                    // With DOM getAttribute an absent attribute reads as an empty string, so the
                    // comparison never throws on a collection lacking collectionPath.
                    if (collection.getAttribute("collectionPath").equals(
                            getLaunchElement().getAttribute("collectionPath"))) {
                        theCollection = collection;
                        collectionFound = true;
                        break;
                    }
                }
                // The inner break only leaves the collection loop, so this flag is needed to stop
                // scanning further projects once a match is found.
                if (collectionFound) {
                    break;
                }
            }
        }

        return theCollection;
    }


    /**
     * Creates a new MRCompound element under an existing MRTypeCollection.
     * Attributes are set, and an MRTypeMember referencing a new MRElement is
     * embedded.
     */
    private Element createMRCompound() {

        String messageMemberName = null;
        String embeddedElementName = null;

        // Create the MRCompound
        BaseModel mModel = (BaseModel) getModel();

        // The compound goes in the type collection of the launch element's project, whereas the
        // message and element go in the matching message and element collections.
        Element theCollection = createCollectionElement("MRTypeCollection");
        Element cmp = mModel.createEntity(theCollection, "MRCompound");
        // The compound shares the message label, e.g. a launch element labelled "Node" yields
        // "Node_LinkedList" for both.
        cmp.setAttribute("xmi.label", getLabelForLinkList());

        // Set the history and metadata
        Element cmpHistoryGroup = getElementByAttribute(cmp,
                "AttributeGroup", "xmi.label", "History");

        // The next lines dereference each lookup without a null check, so the created entity and
        // the launch element must both carry a History group with Source File, Source Language and
        // Native Type definition attributes.
        Element cmpSourceFile = getElementByAttribute(cmpHistoryGroup,
                "Attribute", "xmi.label", "Source File");
        Element launchSourceFile = getElementByAttribute(getLaunchElement(),
                "AttributeGroup", "xmi.label", "History");
        cmpSourceFile.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source File").getAttribute("value"));

        Element cmpSourceLanguage = getElementByAttribute(cmpHistoryGroup,
                "Attribute", "xmi.label", "Source Language");
        cmpSourceLanguage.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source Language").getAttribute("value"));

        Element cmpBatchFilePath = getElementByAttribute(cmpHistoryGroup,
                "Attribute", "xmi.label", "Native Type definition");
        cmpBatchFilePath.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Native Type definition").getAttribute("value"));

        // getElementByTagName searches all descendants, so this takes the first MRBase_identifier
        // in document order, and it must exist.
        Element cmpIdentifier = getElementByTagName(cmp,
                "MRBase_identifier", 0, false);
        cmpIdentifier.setAttribute("value", cmp.getAttribute("xmi.label"));

        // To maintain DTD ordering, find the first XMI.extension and
        // insert the MRTypeMember element at that location. If there is no
        // XMI.extension, then we're safe just appending the MRTypeMember.

        Node xmiExtChild = cmp.getLastChild();
        // The walk starts at the last child and moves backwards over trailing XMI.extension nodes
        // to find the earliest of them.
        Node prevChild = xmiExtChild;
        Node firstChild = cmp.getFirstChild();
        Node prevExtChild = null;

        // If the compound's last child is not an extension, appending the type member keeps the
        // required child order.
        if (!xmiExtChild.getNodeName().equals("XMI.extension")) {
            cmp.appendChild(createMRTypeMember(theCollection));
        } else {
            // Trace for children [A, B, X1, X2] with X1 and X2 extensions: X2 and X1 are skipped,
            // B stops the loop, prevExtChild becomes X1 and the member is inserted before X1. The
            // first child itself is never examined, so with [A, X1] the loop ends without setting
            // prevExtChild.
            while (prevChild != firstChild) {
                if (prevChild.getNodeName().equals("XMI.extension")) {
                    xmiExtChild = prevChild;
                    prevChild = xmiExtChild.getPreviousSibling();
                } else {
                    prevExtChild = xmiExtChild;
                    break;
                }
            }
            if (prevExtChild != null) {
                cmp.insertBefore(createMRTypeMember(theCollection),
                        prevExtChild);
            } else {
                // Reached when no non-extension child is found before the first child, so the
                // member has no insertion point.
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7401"));
            }
        }

        // Registration happens only after the type member, and through it the new MRElement, have
        // been built, so the MRElement is added to its collection before the compound is added to
        // its own.
        mModel.addEntity(theCollection, cmp);
        mModel.add(theCollection, mModel.createReference(cmp));

        return (cmp);
    }

    /**
     * Creates a new MRElement element under an existing MRElementCollection.
     * Attributes are set, and a reference to the launch element replaces the
     * MRSimpleRef.
     */
    private Element createMRElement() {

        Element cmpIdentifier = null;
        Element cmpHistoryGroup = null;
        Element cmpSourceFile = null;
        String messageMemberName = null;
        Element simpleRef = null;
        String embeddedElementName = null;

        // Create the MRElement
        BaseModel mModel = (BaseModel) getModel();

        // Called from createMRTypeMember while the compound is being built, so this runs before
        // the compound and the message are registered.
        Element theCollection = createCollectionElement("MRElementCollection");
        Element elem = mModel.createEntity(theCollection, "MRElement");
        // Every element created by this action gets the fixed label "current", and its identifier
        // below copies that label.
        elem.setAttribute("xmi.label", "current");

        // Set the history and metadata
        Element elemHistoryGroup = getElementByAttribute(elem,
                "AttributeGroup", "xmi.label", "History");

        Element elemSourceFile = getElementByAttribute(elemHistoryGroup,
                "Attribute", "xmi.label", "Source File");
        Element launchSourceFile = getElementByAttribute(getLaunchElement(),
                "AttributeGroup", "xmi.label", "History");
        elemSourceFile.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source File").getAttribute("value"));

        Element cmpSourceLanguage = getElementByAttribute(elemHistoryGroup,
                "Attribute", "xmi.label", "Source Language");
        cmpSourceLanguage.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source Language").getAttribute("value"));

        Element cmpBatchFilePath = getElementByAttribute(elemHistoryGroup,
                "Attribute", "xmi.label", "Native Type definition");
        cmpBatchFilePath.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Native Type definition").getAttribute("value"));

        // Embed a reference for the launch element
        simpleRef = getElementByTagName(elem, "MRSimpleRef", 0, false);
        // The template's first MRSimpleRef is swapped for a reference to the resolved launch
        // element, which ties the new element back to the original struct.
        if (simpleRef != null) {
            Element reference = mModel.createReference(getLaunchElement());
            elem.replaceChild(reference, simpleRef);
        }
        else {
            // Without an MRSimpleRef there is nowhere to place the launch reference, so the action
            // fails instead of creating an element with no type.
            throw new ToolsModelException(xExceptionMessage
                    .getNLSMessage("AQM_EXT_C_7402"));
        }

        Element elemIdentifier = getElementByTagName(elem,
                "MRBase_identifier", 0, false);
        elemIdentifier.setAttribute("value", elem.getAttribute("xmi.label"));

        mModel.addEntity(theCollection, elem);
        mModel.add(theCollection, mModel.createReference(elem));

        return (elem);
    }


    /**
     * Creates a new MRMessage element under an existing MRMessageCollection.
     * Attributes are set, and a reference to a new MRCompound is embedded.
     */
    private Element createMRMessage() {

        Element cmpIdentifier = null;
        String messageMemberName = null;
        Element existingCompoundRef = null;

        // Create the MRMessage
        BaseModel mModel = (BaseModel) getModel();

        // Unlike the compound and element, the message copies only Source File and Source
        // Language, not Native Type definition.
        Element theCollection = createCollectionElement("MRMessageCollection");
        Element msg = mModel.createEntity(theCollection, "MRMessage");
        msg.setAttribute("xmi.label", getLabelForLinkList());

        // Set the history and metadata
        Element msgHistoryGroup = getElementByAttribute(msg,
                "AttributeGroup", "xmi.label", "History");

        Element cmpSourceFile = getElementByAttribute(msgHistoryGroup,
                "Attribute", "xmi.label", "Source File");
        Element launchSourceFile = getElementByAttribute(getLaunchElement(),
                "AttributeGroup", "xmi.label", "History");
        cmpSourceFile.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source File").getAttribute("value"));

        Element cmpSourceLanguage = getElementByAttribute(msgHistoryGroup,
                "Attribute", "xmi.label", "Source Language");
        cmpSourceLanguage.setAttribute("value", getElementByAttribute(
                launchSourceFile, "Attribute", "xmi.label",
                "Source Language").getAttribute("value"));

        // Create embedded self-referencing model element ref
        existingCompoundRef = getElementByTagName(msg, "MRCompoundRef", 0,
                false);
        // If the template has no compound reference, the new one is placed before the first
        // MRMessagePathList; when that is also absent, DOM insertBefore with a null anchor appends
        // at the end.
        if (existingCompoundRef == null) {
            Element referenceAnchor = getElementByTagName(msg,
                    "MRMessagePathList", 0, false);
            // createMRCompound runs here, so building the message also builds and registers the
            // compound, type member and element beneath it.
            msg.insertBefore(mModel.createReference(createMRCompound()),
                    referenceAnchor);
        }
        else {
            // An existing MRCompoundRef is replaced rather than kept, so the message points only
            // at the new linked-list compound.
            msg.replaceChild(mModel.createReference(createMRCompound()),
                    existingCompoundRef);

        }

        // Set the message identifier
        cmpIdentifier = getElementByTagName(msg, "MRBase_identifier", 0,
                false);
        cmpIdentifier.setAttribute("value", msg.getAttribute("xmi.label"));

        mModel.addEntity(theCollection, msg);
        mModel.add(theCollection, mModel.createReference(msg));

        return (msg);
    }

    /**
     * Creates a new MRTypeMember in the document of the given MRTypeCollection
     * element. repeatInd is set to true, the Indirection Level to 2, and a
     * reference to a new MRElement is appended.
     */
    private Element createMRTypeMember(Element collectionElement) {

        Element embeddedRef = null;
        Element mrRef = null;
        String embeddedName = null;

        BaseModel mModel = (BaseModel) getModel();
        // The member is created in the same document as the type collection so it can be inserted
        // into the compound without importing; the cast requires that document to be a TXDocument.
        TXDocument doc = (TXDocument) collectionElement.getOwnerDocument();

        // The member is not registered in any collection; it exists only as a child of the
        // compound that createMRCompound inserts it into.
        Element elem = mModel.createNode(doc, "MRTypeMember");
        elem.setAttribute("xmi.label", "current");

        // Marking the member as repeating makes it a list of entries rather than a single one.
        embeddedRef = getElementByTagName(elem, "MRTypeMember_repeatInd", 0,
                false);
        embeddedRef.setAttribute("value", "true");

        // Adapters is a direct child AttributeGroup of the member and Indirection Level a direct
        // child Attribute of that group; both must be present in the created node.
        embeddedRef = getElementByAttribute(elem, "AttributeGroup",
                "xmi.label", "Adapters");
        embeddedRef = getElementByAttribute(embeddedRef, "Attribute",
                "xmi.label", "Indirection Level");
        embeddedRef.setAttribute("value", "2");

        Element referenceAnchor = elem;
        // Creating the reference here triggers createMRElement, so the element is registered
        // before this member is returned.
        referenceAnchor.appendChild(mModel.createReference(createMRElement()));

        return elem;
    }


    /**
     * @see com.ibm.ivm.tools.common.ILaunchAction#execute(IBaseModel,
     *      Element, Frame)
     */

    public void execute(IBaseModel model, Element element, Frame frame) {
        // The model must be stored first because setLaunchElement resolves the element through it.
        setModel(model);
        setLaunchElement(element);

        // isValid either returns true or throws, so on any launch element that fails a check no
        // model change is made.
        if (isValid()) {

            // Raises a generic creation failure only if no message element comes back; other
            // failures surface as exceptions thrown by the helpers.
            if (createMRMessage() == null) {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7400"));
            }
        }
    }

    /**
     * Searches for a child of a given element for a particular attribute value.
     */
    private Element getElementByAttribute(Element parent, String tag,
            String attr, String attrValue) {

        Element elem = null;

        // A null parent yields null, which lets callers chain lookups on possibly missing groups
        // without an immediate exception.
        if (parent != null) {
            NodeList elementList = parent.getChildNodes();

            if (elementList != null) {
                // Only direct children are examined and the loop does not stop on a match, so when
                // several children match, the last one is returned.
                for (int i = 0; i < elementList.getLength(); i++) {
                    // The name is checked first, so only nodes with the requested tag name are
                    // cast to Element.
                    if (elementList.item(i).getNodeName().equals(tag)
                            && ((Element) elementList.item(i)).getAttribute(
                                    attr).equals(attrValue)) {
                        elem = (Element) elementList.item(i);
                    }
                }
            }
        }
        return (elem);
    }

    /**
     * Returns the given instance of the named element under the passed in
     * projectTree, optionally resolved through the model.
     */

    private Element getElementByTagName(Element projectTree, String tag,
            int instance, boolean resolve) {
        Element elem = null;
        NodeList nl = null;

        // Returns null for a null root, as getElementByAttribute does.
        if (projectTree == null) {
            return null;
        }

        // Matches descendants at any depth in document order, not just direct children.
        nl = projectTree.getElementsByTagName(tag);

        // instance is zero-based; with 3 matches, instances 0 to 2 are returned and 3 gives null,
        // as does any instance when nothing matches.
        if ((nl != null) && (instance <= (nl.getLength() - 1))
                && (nl.getLength() != 0)) {
            if (resolve) {
                // With resolve set, the found element is passed to the model so a reference
                // element yields what it refers to.
                elem = getModel().resolveReference(
                        (Element) nl.item(instance));
            } else {
                elem = (Element) nl.item(instance);
            }
        }

        return elem;
    }

    /**
     * Format the label to be used in the message
     */
    private String getLabelForLinkList() {
        String labelForMessage = null;
        String linkListTag = "_LinkedList";

        labelForMessage = getLaunchElement().getAttribute("xmi.label");
        // The suffix is appended unchanged, e.g. "Node" becomes "Node_LinkedList"; no trimming of
        // the launch label is done.
        labelForMessage = labelForMessage + linkListTag;

        return labelForMessage;
    }

    /**
     * Returns the launch element set for this action.
     */
    private Element getLaunchElement() {
        return _launchElement;
    }

    /**
     * Returns the model element set for this action.
     */
    private IBaseModel getModel() {
        return _model;
    }

    /**
     * Returns boolean indicating if the launch element is valid to create a
     * message
     */
    private boolean isValid() {
        boolean isValid = false;
        Element launchElement = getLaunchElement();
        Element historyGroup = null;
        Element languageAttribute = null;
        Element nativeTypeAttribute = null;

        // The checks run in a fixed order: History group (7405), Source Language attribute (7404),
        // language value exactly "c" (7403).
        historyGroup = getElementByAttribute(launchElement,
                "AttributeGroup", "xmi.label", "History");
        if (historyGroup != null) {
            languageAttribute = getElementByAttribute(historyGroup,
                    "Attribute", "xmi.label", "Source Language");
            if (languageAttribute != null) {
                if (languageAttribute.getAttribute("value").equals("c")) {
                    isValid = true;
                } else {
                    throw new ToolsModelException(xExceptionMessage
                            .getNLSMessage("AQM_EXT_C_7403"));
                }
            } else {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7404"));
            }
        } else {
            throw new ToolsModelException(xExceptionMessage
                    .getNLSMessage("AQM_EXT_C_7405"));
        }

        // Additional C specific checks

        // The launch element must be a "struct":

        if (isValid) {

            // The History group is fetched again for the struct checks; its absence raises 7408,
            // then a missing Native Type definition 7407.
            historyGroup = getElementByAttribute(launchElement,
                    "AttributeGroup", "xmi.label", "History");
            if (historyGroup == null) {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7408"));
            }

            nativeTypeAttribute = getElementByAttribute(historyGroup,
                    "Attribute", "xmi.label", "Native Type definition");
            if (nativeTypeAttribute == null) {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7407"));
            }

            // The prefix includes both spaces, so a value such as " struct node" passes while
            // "struct node" or " union u" is rejected with 7406.
            if (!nativeTypeAttribute.getAttribute("value").startsWith(
                    " struct ")) {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7406"));
            }
        }

        return isValid;
    }

    /**
     * Set the launch element
     * 
     * @param element
     */
    private void setLaunchElement(Element element) {
        // The raw element from the launcher may be a reference; storing the resolved element lets
        // the History lookups and new references target the real definition.
        _launchElement = getModel().resolveReference(element);
    }

    /**
     * Set the model
     * 
     * @param model
     */
    private void setModel(IBaseModel model) {
        _model = model;
    }
}
