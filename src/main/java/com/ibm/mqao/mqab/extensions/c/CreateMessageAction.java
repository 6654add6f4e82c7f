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

import java.awt.Frame;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <code>CreateMessageAction</code> is a
 * {@link com.ibm.ivm.tools.common.ILaunchAction ILaunchAction} responsable for
 * creating an MRMessage abstract model element from an MRCompoundRef launch
 * element.
 */
public class CreateMessageAction implements ILaunchAction, IMRPropertyConstants,
        MRCImportConstants, MRCConstants, MQABExceptionNLSMessageKey,
        MQABTraceNLSMessageKey {

    private IBaseModel _model = null;
    private Element _launchElement = null;
    private NLSMessage xExceptionMessage = new NLSMessageFactory()
            .createNLSMessage("EXCEPTION");
    private NLSMessage xTraceMessage = new NLSMessageFactory()
            .createNLSMessage("TRACE");
    private boolean xCType = false; 
    private boolean xXMLType = false;
    private boolean xOAGType = false;

    /**
     * Create a new CreateMessageAction
     */
    public CreateMessageAction() {
        super();
    }

    /**
     * Finds the named collection element under the MRWksProject elements whose
     * collectionPath matches the one of the launch element.
     */
    private Element createCollectionElement(String elementName) {
        // The first project-scoped collection whose collectionPath equals the launch element's is
        // returned, or null if none matches. The caller does not check for null.
        DevelopmentModel mModel = (DevelopmentModel) getModel();
        Element launchElement = getLaunchElement();
        Element theCollection = null;
        boolean collectionFound = false;

        Vector workspaceProjectElements = mModel
                .getElementsByTagName("MRWksProject");
        Element aProject = null;

        for (int index = 0; index < workspaceProjectElements.size(); index++) {
            aProject = (Element) workspaceProjectElements.elementAt(index);
            NodeList collectionList = aProject
                    .getElementsByTagName(elementName);
            if (collectionList != null) {
                for (int listCount = 0; listCount < collectionList.getLength(); listCount++) {
                    Element collection = (Element) collectionList
                            .item(listCount);
                    if (collection.getAttribute("collectionPath").equals(
                            getLaunchElement().getAttribute("collectionPath"))) {
                        theCollection = collection;
                        collectionFound = true;
                        break;
                    }
                }
                if (collectionFound) {
                    break;
                }
            }
        }

        return theCollection;
    }

    /**
     * Creates a new MRMessage element under an existing MRMessageCollection.
     * Attributes are set, and a reference to the launch element is embedded.
     */
    private Element createMRMessage() {

        Element cmpIdentifier = null;
        String messageMemberName = null;
        Element existingCompoundRef = null;

        // Create the MRMessage
        BaseModel mModel = (BaseModel) getModel();

        Element theCollection = createCollectionElement("MRMessageCollection");
        Element msg = mModel.createEntity(theCollection, "MRMessage");
        // The label is derived from the launch element's label, for example "order_type" becomes
        // "order_msg".
        msg.setAttribute("xmi.label", getLabelForMessage());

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
        // An existing MRCompoundRef in the template is replaced by a reference to the launch
        // element. Otherwise the new reference is inserted before the first MRMessagePathList, or
        // appended if that list is absent.
        if (existingCompoundRef == null) {
            Element referenceAnchor = getElementByTagName(msg,
                    "MRMessagePathList", 0, false);
            msg.insertBefore(mModel.createReference(getLaunchElement()),
                    referenceAnchor);
        }
        else {
            msg.replaceChild(mModel.createReference(getLaunchElement()),
                    existingCompoundRef);

        }

        // Set the message identifier
        cmpIdentifier = getElementByTagName(msg, "MRBase_identifier", 0,
                false);
        // The identifier must be read after xmi.label is set, since it copies the label.
        cmpIdentifier.setAttribute("value", msg.getAttribute("xmi.label"));

        mModel.addEntity(theCollection, msg);
        mModel.add(theCollection, mModel.createReference(msg));

        return (msg);
    }

    /**
     * Creates a new MRMessage element under an existing MRMessageCollection.
     * Attributes, including the XML wire format ones, are set, and a reference
     * to the launch element is embedded.
     */
    private Element createXMLMessage() {

        Element cmpIdentifier = null;
        String messageMemberName = null;
        Element existingCompoundRef = null;

        // Create the MRMessage
        BaseModel mModel = (BaseModel) getModel();

        Element theCollection = createCollectionElement("MRMessageCollection");
        Element msg = mModel.createEntity(theCollection, "MRMessage");
        msg.setAttribute("xmi.label", getLabelForMessage());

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

        // Now the wire format data
        Element xmlHistoryGroup = getElementByAttribute(msg,
                "AttributeGroup", "xmi.label", "XML Wire Format");
        
        Element docTypeAttribute = getElementByAttribute(xmlHistoryGroup,
                "Attribute", "xmi.label", "DOCTYPE System ID");
        
        // The DOCTYPE System ID takes the launch element's History "Source File" value.
        // launchSourceFile is that History group, despite its name.
        Element launchEntity = getElementByAttribute(launchSourceFile, 
        		"Attribute", "xmi.label", "Source File");               
        docTypeAttribute.setAttribute("value", launchEntity.getAttribute("value"));
        
        Element rootTagNameAttribute = getElementByAttribute(xmlHistoryGroup,
                "Attribute", "xmi.label", "Root Tag Name");
        
        // The root tag is the message label cut at the first "_msg", for example "order_msg"
        // becomes "order". If the base label itself contains "_msg", the cut happens earlier, for
        // example "a_msgx_type" becomes "a".
        String candidateRootName = getLabelForMessage();
        rootTagNameAttribute.setAttribute("value", 
        		candidateRootName.substring(0, candidateRootName.indexOf("_msg")));
                
        // Create embedded self-referencing model element ref
        existingCompoundRef = getElementByTagName(msg, "MRCompoundRef", 0,
                false);
        if (existingCompoundRef == null) {
            Element referenceAnchor = getElementByTagName(msg,
                    "MRMessagePathList", 0, false);
            msg.insertBefore(mModel.createReference(getLaunchElement()),
                    referenceAnchor);
        }
        else {
            msg.replaceChild(mModel.createReference(getLaunchElement()),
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
     * @see com.ibm.ivm.tools.common.ILaunchAction#execute(IBaseModel,
     *      Element, Frame)
     */

    public void execute(IBaseModel model, Element element, Frame frame) {
        // The model must be set before the launch element, because that setter resolves through
        // the model.
        setModel(model);
        setLaunchElement(element);
        setCType(false);
        setXMLType(false);
        setOAGType(false);

        if (isValid()) {
            // These flags are set as a side effect of isValid and are cleared before each
            // launch, so only the current launch element's language applies.
            if (isCType()){
            	if (createMRMessage() == null) {
            		throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7400"));   
            	}
            }
            else if (isXMLType()) {
            	if (createXMLMessage() == null) {
            		throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7400"));   
            	}
            }
            else if (isOAGType()) {
            	if (createXMLMessage() == null) {
            		throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7400"));   
            	}
            }
            else {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7400"));            	
            }
        }
    }

    /**
     * Searches for a child of a given element for a particular attribute value.
     */
    private Element getElementByAttribute(Element parent, String tag,
            String attr, String attrValue) {

        Element elem = null;

        if (parent != null) {
            NodeList elementList = parent.getChildNodes();

            if (elementList != null) {
                for (int i = 0; i < elementList.getLength(); i++) {
                    // The search covers direct children only, and the last match wins. A null
                    // parent gives null.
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

        if (projectTree == null) {
            return null;
        }

        nl = projectTree.getElementsByTagName(tag);

        // instance is a zero-based index. An out-of-range index or an empty list returns null.
        if ((nl != null) && (instance <= (nl.getLength() - 1))
                && (nl.getLength() != 0)) {
            if (resolve) {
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
    private String getLabelForMessage() {
        String labelForMessage = null;
        String messageTag = "_msg";

        labelForMessage = getLaunchElement().getAttribute("xmi.label");
        // Only a trailing "_type" is dropped, but the cut is made at its first occurrence. So
        // "a_type_b_type" becomes "a", and then "_msg" is appended.
        if (labelForMessage.endsWith("_type")) {
        	labelForMessage = labelForMessage.substring(0, 
        			labelForMessage.indexOf("_type"));
        }
        labelForMessage = labelForMessage + messageTag;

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
     * Is this message from a C source file
     * 
     * @return true if we have processing in flight for a C file
     */
    private boolean isCType(){
    	return xCType;
    }

    /**
     * Is this message from an OAG source
     * 
     * @return true if we have processing in flight for an OAG source
     */
    private boolean isOAGType(){
    	return xOAGType;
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

        historyGroup = getElementByAttribute(launchElement,
                "AttributeGroup", "xmi.label", "History");
        if (historyGroup != null) {
            languageAttribute = getElementByAttribute(historyGroup,
                    "Attribute", "xmi.label", "Source Language");
            if (languageAttribute != null) {
            	// The accepted values are exactly "c", "xml" and "oag", all lowercase. Anything
            	// else throws AQM_EXT_C_7410.
            	String sourceLanguage = languageAttribute.getAttribute("value");
                if (sourceLanguage.equals("c")) {
                    isValid = true;
                    setCType(true);
                } else if (sourceLanguage.equals("xml")) {
                    isValid = true;
                    setXMLType(true);
                }
                else if (sourceLanguage.equals("oag")) {
                    isValid = true;
                    setOAGType(true);
                }
                else {
                    throw new ToolsModelException(xExceptionMessage
                            .getNLSMessage("AQM_EXT_C_7410"));                	
                }
            } else {
                throw new ToolsModelException(xExceptionMessage
                        .getNLSMessage("AQM_EXT_C_7404"));
            }
        } else {
            throw new ToolsModelException(xExceptionMessage
                    .getNLSMessage("AQM_EXT_C_7405"));
        }

        return isValid;
    }
    
    /**
     * Is this message from an XML source file
     * 
     * @return true if we have processing in flight for a XML file
     */
    private boolean isXMLType(){
    	return xXMLType;
    }


    /**
     * Set the indicator for a C file
     * 
     * @param isType
     */    
    private void setCType(boolean isType) {
    	xCType = isType;
    }

    /**
     * Set the launch element
     * 
     * @param element
     */
    private void setLaunchElement(Element element) {
        // The stored launch element is the model-resolved element, not necessarily the one that
        // was passed in.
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
    
    /**
     * Set the indicator for an OAG source
     * 
     * @param isType
     */    
    private void setOAGType(boolean isType) {
    	xOAGType = isType;
    }

    /**
     * Set the indicator for an XML file
     * 
     * @param isType
     */    
    private void setXMLType(boolean isType) {
    	xXMLType = isType;
    }
}
