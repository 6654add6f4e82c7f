package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.MQABTraceNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.gui.GeneratorGuiConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.xml.parser.TXDocument;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the values of the "CLanguageAdapterGenerator" attribute group of a launch element. All
 * edits are made on a deep copy of the resolved element and reach the model only through save().
 */
public class CLanguageAdapterGeneratorAttributeGroupModel implements
	IMRPropertyConstants, GenerateCLanguageAdapterGenConstants,
	GeneratorGuiConstants, MQABExceptionNLSMessageKey, MQABTraceNLSMessageKey {

    private String filename=new String(""); //$NON-NLS-1$
    private String pathname=new String(""); //$NON-NLS-1$
    private String application=""; //$NON-NLS-1$
    private String function=""; //$NON-NLS-1$
    private String include=""; //$NON-NLS-1$
    private String library=new String(""); //$NON-NLS-1$
    private String makefile=""; //$NON-NLS-1$
    private String packagePath=""; //$NON-NLS-1$

    private String adapterType=null;
    private String parameters=""; //$NON-NLS-1$

    private IBaseModel _model;
    private Element _launchElement;
    private Element originalLaunchElemen;
    
    private NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION"); //$NON-NLS-1$
    private NLSMessage xTraceMessage = new NLSMessageFactory().createNLSMessage("TRACE");//$NON-NLS-1$

    public CLanguageAdapterGeneratorAttributeGroupModel(IBaseModel launchModel,
	    Element launchElement) {
	super();
	// With a null argument the constructor only traces and returns, leaving the model, launch
	// element and adapter type null, so every later method would fail on them.
	if (launchModel == null || launchElement == null) {
	    Trace.getTraceObject().logNamedDebugTrace(this, "CLanguageAdapterGeneratorAttributeGroupModel()", //$NON-NLS-1$
		    xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7800")); //$NON-NLS-1$

	} else {
	    setModel(launchModel);
	    setLaunchElement(launchElement);

	    // Any tag other than "MQSourceAdapter" is treated as a target adapter.
	    if (this.getLaunchElement().getTagName().equals(
		    "MQSourceAdapter")) {//$NON-NLS-1$
		setAdapterType("MQSourceAdapter");//$NON-NLS-1$
	    } else {
		setAdapterType("MQTargetAdapter");//$NON-NLS-1$
	    }

	    NodeList nl = this.getLaunchElement().getElementsByTagName(
		    "NavigatorTypeRef");//$NON-NLS-1$
	    // A launch element with no NavigatorTypeRef is rejected here because create() inserts the
	    // new group before the first one.
	    if (nl.getLength() == 0) {
		throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GUI_7300"));//$NON-NLS-1$
	    }

	}
    }

    /**
     * Builds the group with eight empty attributes in a fixed order: filename, pathname,
     * application, function, include, library, makefile, package. retrieveValues() and save() read
     * them back by position, so this order must not change.
     */
    public void create() {

	TXDocument doc = (TXDocument) this.getLaunchElement()
		.getOwnerDocument();
	Element sibEl = null;
	// Create the AttributeGroup (CDE default values for fields entered by
	// user through this wizard)
	Element newEl = ((IModelAugmentor) this.getModel()).createNode(doc,
		"AttributeGroup");//$NON-NLS-1$
	newEl.setAttribute("xmi.label", "CLanguageAdapterGenerator");//$NON-NLS-1$ //$NON-NLS-2$
	Element attrEl = ((IModelAugmentor) this.getModel()).createNode(doc,
		"Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "filename");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "pathname");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "application");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "function");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "include");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "library");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "makefile");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	attrEl = ((IModelAugmentor) getModel()).createNode(doc, "Attribute");//$NON-NLS-1$
	attrEl.setAttribute("xmi.label", "package");//$NON-NLS-1$ //$NON-NLS-2$
	attrEl.setAttribute("value", "");//$NON-NLS-1$ //$NON-NLS-2$
	newEl.appendChild(attrEl);

	// Insert the new group before the first NavigatorTypeRef
	NodeList nl = this.getLaunchElement().getElementsByTagName(
			"NavigatorTypeRef");//$NON-NLS-1$
	// This check repeats the constructor's, so a valid instance does not reach the exception.
	if (nl.getLength() != 0) {
	    Node refNode = nl.item(0);
	    this.getLaunchElement().insertBefore(newEl, refNode);

	} else {
	    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GUI_7300"));//$NON-NLS-1$
	}

    }

    public IBaseModel getModel() {
		return _model;
    }

    private void setModel(IBaseModel model) {
		_model = model;
    }


    public Element getLaunchElement() {
		return _launchElement;
    }

    /**
     * The reference is resolved and deep-cloned so that edits stay off the model until save(). The
     * unresolved argument is kept as the node that save() replaces.
     */
    private void setLaunchElement(Element launchElem) {
		_launchElement = null;
		Node resolvedNode = getModel().resolveReference(launchElem);
		setOriginalLaunchElemen(launchElem);
		_launchElement = (Element) resolvedNode.cloneNode(true);
    }

    /**
     * Returns the last match in document order, not the first, because the loop keeps overwriting
     * the result. Returns null when nothing matches.
     */
    public Element getElementByAttribute(Element parentRef, String tagname,
	    String attributeName, String attributeValue) {
	Element returnEl = null;
	if (parentRef == null) {
	    return null;
	}
	NodeList nl = parentRef.getElementsByTagName(tagname);
	if (nl == null) {
	    return null;
	}
	for (int i = 0; i < nl.getLength(); i++) {
	    Element attributeElement = (Element) nl.item(i);
	    if (attributeElement.getAttribute(attributeName).equals(
		    attributeValue)) {
		returnEl = attributeElement;
	    }

	}

	return returnEl;
    }

    public Element getElementByTagName(Element parentRef, String tagname,
	    int pos, boolean resolve) {
	if (parentRef == null) {
	    return null;
	}

	NodeList nl = parentRef.getElementsByTagName(tagname);
	// This returns null whenever more than pos+1 elements match. For example, with pos 0 and two
	// matches, 2-1 > 0 gives null. It only returns a node when there is exactly one match at pos
	// 0, or when pos is the last index.
	if ((nl == null) || ((nl.getLength() - 1) > pos)
		|| (nl.getLength() == 0)) {
	    return null;
	}

	// With resolve true, the reference is followed through the model rather than returning the raw
	// reference element.
	if (resolve)
	    return getModel().resolveReference(
		    (Element) nl.item(pos));
	else
	    return (Element) nl.item(pos);
    }

    /**
     * Retrieve values from the CDE
     */
    public void retrieveValues() {

	Element elem = null;
	NodeList nl = this.getLaunchElement().getElementsByTagName(
			"AttributeGroup");//$NON-NLS-1$
	
	// If several groups carry the label, the last one is used. If none does, elem stays null and
	// the next line throws.
	for (int i=0; i<nl.getLength(); i++) {
	    Element temp_elem = (Element)nl.item(i);
	    if (temp_elem.getAttribute("xmi.label").equals("CLanguageAdapterGenerator")) { //$NON-NLS-1$ //$NON-NLS-2$
		elem = temp_elem;
	    }
	}
	

	// The values are read by position in the order create() wrote them. A group with fewer than
	// eight Attribute children fails with a null item.
	NodeList attr = elem.getElementsByTagName("Attribute");//$NON-NLS-1$

	// get filename
	setFilename(((Element) attr.item(0)).getAttribute("value"));//$NON-NLS-1$

	// get pathname
	setPathname(((Element) attr.item(1)).getAttribute("value"));//$NON-NLS-1$

	// get application
	setApplication(((Element) attr.item(2)).getAttribute("value"));//$NON-NLS-1$

	// get function
	setFunction(((Element) attr.item(3)).getAttribute("value"));//$NON-NLS-1$

	// get include
	setInclude(((Element) attr.item(4)).getAttribute("value"));//$NON-NLS-1$

	// get library
	setLibrary(((Element) attr.item(5)).getAttribute("value"));//$NON-NLS-1$

	// get makefile
	setMakefile(((Element) attr.item(6)).getAttribute("value"));//$NON-NLS-1$

	// get package
	setPackagePath(((Element) attr.item(7)).getAttribute("value"));//$NON-NLS-1$

    }

    /**
     * Tells execute() whether to retrieve the existing values or create a new group.
     */
    public boolean isAvailable() {
	boolean isAvail = false;
	NodeList nl = this.getLaunchElement().getElementsByTagName(
	"AttributeGroup");//$NON-NLS-1$
	for (int i=0; i<nl.getLength(); i++) {
	    Element elem = (Element)nl.item(i);
	    if (elem.getAttribute("xmi.label").equals("CLanguageAdapterGenerator")) { //$NON-NLS-1$ //$NON-NLS-2$
		isAvail = true;
	    }
	}
	return isAvail;
    }

    /**
     * Save values into the CDE
     */
    public void save() {
	    Element elem = null;
	    NodeList nl = this.getLaunchElement().getElementsByTagName(
		"AttributeGroup");//$NON-NLS-1$
	    for (int i=0; i<nl.getLength(); i++) {
		Element temp_elem = (Element)nl.item(i);
		if (temp_elem.getAttribute("xmi.label").equals("CLanguageAdapterGenerator")) { //$NON-NLS-1$ //$NON-NLS-2$
		    elem = temp_elem;
		}
	    }
	    
	    // Positions 0 to 7 must match the order in create(). Values are written to the cloned
	    // element only.
	    NodeList attr = elem.getElementsByTagName("Attribute");//$NON-NLS-1$
	    // set filename
	    ((Element) attr.item(0)).setAttribute("value", getFilename());//$NON-NLS-1$

	    // set pathname
	    ((Element) attr.item(1)).setAttribute("value", getPathname());//$NON-NLS-1$

	    // set application
	    ((Element) attr.item(2)).setAttribute("value", getApplication());//$NON-NLS-1$

	    // set function
	    ((Element) attr.item(3)).setAttribute("value", getFunction());//$NON-NLS-1$

	    // set include
	    ((Element) attr.item(4)).setAttribute("value", getInclude());//$NON-NLS-1$

	    // set library
	    ((Element) attr.item(5)).setAttribute("value", getLibrary());//$NON-NLS-1$

	    // set makefile
	    ((Element) attr.item(6)).setAttribute("value", getMakefile());//$NON-NLS-1$

	    // set package
	    ((Element) attr.item(7)).setAttribute("value",getPackagePath());//$NON-NLS-1$
	
	    // Writes the whole edited clone back in place of the original unresolved element.
	    getModel().replace(getOriginalLaunchElemen(), getLaunchElement());


    }

    /**
     * @return Returns the originalLaunchElemen.
     */
    private Element getOriginalLaunchElemen() {
		return originalLaunchElemen;
    }

    /**
     * @param originalLaunchElemen The originalLaunchElemen to set.
     */
    private void setOriginalLaunchElemen(Element originalLaunchElemen) {
		this.originalLaunchElemen = originalLaunchElemen;
    }

    /**
     * @return Returns the adapterType.
     */
    public String getAdapterType() {
		return adapterType;
    }

    /**
     * @param adapterType The adapterType to set.
     */
    public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
    }

    /**
     * @return Returns the application.
     */
    public String getApplication() {
		return application;
    }

    /**
     * @param application The application to set.
     */
    public void setApplication(String application) {
		this.application = application;
    }

    /**
     * @return Returns the filename.
     */
    public String getFilename() {
		return filename;
    }

    /**
     * @param filename The filename to set.
     */
    public void setFilename(String filename) {
		this.filename = filename;
    }

    /**
     * @return Returns the function.
     */
    public String getFunction() {
		return function;
    }

    /**
     * @param function The function to set.
     */
    public void setFunction(String function) {
		this.function = function;
    }

    /**
     * @return Returns the include.
     */
    public String getInclude() {
		return include;
    }

    /**
     * @param include The include to set.
     */
    public void setInclude(String include) {
		this.include = include;
    }

    /**
     * @return Returns the library.
     */
    public String getLibrary() {
		return library;
    }

    /**
     * @param library The library to set.
     */
    public void setLibrary(String library) {
		this.library = library;
    }

    /**
     * @return Returns the makefile.
     */
    public String getMakefile() {
		return makefile;
    }

    /**
     * @param makefile The makefile to set.
     */
    public void setMakefile(String makefile) {
		this.makefile = makefile;
    }

    /**
     * @return Returns the packagePath.
     */
    public String getPackagePath() {
		return packagePath;
    }

    /**
     * @param packagePath The packagePath to set.
     */
    public void setPackagePath(String packagePath) {
		this.packagePath = packagePath;
    }

    /**
     * Builds the return type followed by the typed parameter list from the
     * MRTypeMember elements of the input terminal's message, adding one
     * pointer level per "Indirection Level".
     * 
     * @return Returns the parameters.
     */
    public String getParameters() {

	// The list starts with a space, so the first parameter is preceded by a space.
	String parms = " ";//$NON-NLS-1$
	String returnType = "void";
        String format="";//$NON-NLS-1$
        String name="";//$NON-NLS-1$
	String indirect = "*";
        // indirectionLevel is reset to "1" for each member, so a member without an "Indirection
        // Level" value gets one pointer level, as CGeneratorHelper.getNumOfPointers gives it.
        String indirectionLevel = "";
	Element MRTypeMember;
	Element MRMessageRef;
	Element MRCompoundRef;


	// Need to get <NavigatorTypeRef> from current model - should only be one
	Element NavigatorTypeRef = this.getElementByTagName(this
		.getLaunchElement(), "NavigatorTypeRef", 0, true);//$NON-NLS-1$

	if (NavigatorTypeRef != null) { // NavigatorTypeRef
	    
	    // Take in values only from Input terminal
	    
	    Element InTerminal = getElementByTagName(NavigatorTypeRef,
		    "InTerminal", 0, false);//$NON-NLS-1$
	    if (InTerminal!=null) {
		
		MRMessageRef = this.getElementByTagName(InTerminal,
			    "MRMessageRef", 0, true);//$NON-NLS-1$
		if (MRMessageRef != null) {
	    		MRCompoundRef = getElementByTagName(MRMessageRef, "MRCompoundRef", 0, true);//$NON-NLS-1$
	    		if (MRCompoundRef!=null) {
			    NodeList nl = MRCompoundRef.getElementsByTagName("MRTypeMember");//$NON-NLS-1$
			    for (int i = 0; i < nl.getLength(); i++) {
				MRTypeMember = (Element) nl.item(i);
				
				name = MRTypeMember.getAttribute("xmi.label");//$NON-NLS-1$
				// format is reset for each member, so a member without a native type contributes
				// only its pointer marks and name.
				format="";//$NON-NLS-1$
				indirectionLevel = "1";//$NON-NLS-1$
				Element AttributeGroup = getElementByAttribute(MRTypeMember, 
					"AttributeGroup", "xmi.label", "Adapters");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (AttributeGroup!=null) {
				    Element AdapterAttr = getElementByAttribute(AttributeGroup, 
					    "Attribute", "xmi.label", "Indirection Level");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				    if (AdapterAttr!=null && AdapterAttr.getAttribute("value").length() > 0) {
					indirectionLevel = AdapterAttr.getAttribute("value");//$NON-NLS-1$
				    }
				}
				Element MRElementRef = this.getElementByTagName(MRTypeMember, "MRElementRef", 0, true);//$NON-NLS-1$
				if (MRElementRef!=null) {
				    AttributeGroup = getElementByAttribute(MRElementRef, 
					    "AttributeGroup", "xmi.label", "History");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				    if (AttributeGroup!=null) {
					Element AdapterAttr = getElementByAttribute(AttributeGroup, 
						"Attribute", "xmi.label", "Native Type definition");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					// This assumes the "History" group always contains "Native Type definition".
					// AdapterAttr is not null-checked here.
					format = AdapterAttr.getAttribute("value");//$NON-NLS-1$
				    }
				}
				
				// The member labelled "return" sets the return type instead of adding a parameter.
				// For example, type "int" with level 1 gives "int *".
				if (name.equals("return")) {//$NON-NLS-1$
				    returnType = format;
				    format = "";
				    Integer level = new Integer(indirectionLevel);
				    for (int k=0; k<level.intValue(); k++) {
				    returnType = returnType + " " + indirect;
				    }
				} else {
				    Integer level = new Integer(indirectionLevel);
				    for (int k=0; k<level.intValue(); k++) {
				    format = format + " " + indirect;
				    }
				    // Example: format "char", level 2 and name "buf" append "char * * buf, ".
				    parms = parms + format + " "
					+ name + ", ";

				}

			    }
	    		}
	    		else {
	    		    Trace.getTraceObject().logNamedDebugTrace(this, "CLanguageAdapterGeneratorAttributeGroupModel()", //$NON-NLS-1$
	    			    xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7801")); //$NON-NLS-1$
	
	    		}
			}
			else {
			    Trace.getTraceObject().logNamedDebugTrace(this, "CLanguageAdapterGeneratorAttributeGroupModel()", //$NON-NLS-1$
				    xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7802")); //$NON-NLS-1$

			}
	    }
	    else {
		Trace.getTraceObject().logNamedDebugTrace(this, "CLanguageAdapterGeneratorAttributeGroupModel()", //$NON-NLS-1$
			xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7803")); //$NON-NLS-1$

	    }
	} 
	else
	{
	    Trace.getTraceObject().logNamedDebugTrace(this, "CLanguageAdapterGeneratorAttributeGroupModel()", //$NON-NLS-1$
		    xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7804")); //$NON-NLS-1$

	}

	// Example: returnType "int" and parms " long x, " give "int,  long x, ", which is cut at the
	// last comma to "int,  long x". With no members, "void,  " becomes "void".
	parms = returnType + ", " + parms;
	// Strip off last comma
	int end = parms.lastIndexOf(',');
	parms = parms.substring(0, end);
	return parms;

    }

    /**
     * @param parameters The parameters to set.
     */
    public void setParameters(String parameters) {
	this.parameters = parameters;

    }

    /**
     * @return Returns the pathname.
     */
    public String getPathname() {
	return pathname;
    }

    /**
     * @param pathname The pathname to set.
     */
    public void setPathname(String pathname) {
	this.pathname = pathname;
    }

    /**
     * Returns values as a Vector for an input string of values separated by a
     * comma
     * 
     * @return Vector
     * @param values
     */
    public Vector getValuesFromString(String values) {

	Vector temp = new Vector();
	// The delimiters are comma and space as separate characters, so a value containing a space is
	// split into several elements, and empty values are dropped.
	StringTokenizer parser = new StringTokenizer(values, ", "); //$NON-NLS-1$
	try {
	    while (parser.hasMoreTokens() == true) {
			temp.addElement(parser.nextToken());
	    }
	} catch (NoSuchElementException nse) {
	    Trace.getTraceObject().logNamedDebugTrace(this, "getValuesFromString()", xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7805")); //$NON-NLS-1$//$NON-NLS-2$

	}

	return (temp);
    }

    /**
     * Sets string of comma separated values from vector of values
     * 
     * @return String
     * @param values
     */
    public String setValuesToString(Vector values) {
	// An empty Vector throws ArrayIndexOutOfBoundsException here. Elements must be Strings or the
	// cast fails.
	String temp = (String) values.elementAt(0);
	for (int i = 1; i < values.size(); i++) {
	    temp = temp + ", "; //$NON-NLS-1$
	    temp = temp + (String) values.elementAt(i);

	}
	return (temp);
    }
}
