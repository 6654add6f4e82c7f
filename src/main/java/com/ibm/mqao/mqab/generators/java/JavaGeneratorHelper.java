package com.ibm.mqao.mqab.generators.java;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.java.JavaStructure;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class contains various helper methods for language specific helper functions.
 *
 */

public abstract class JavaGeneratorHelper extends GeneratorHelper
						    implements GenerateJavaLanguageAdapterGenConstants,
	 							       MQABExceptionNLSMessageKey {

    private static final String copyright =
	"Licensed Material - Property of Acme \n" +
	"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
	"(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
    private static final NLSMessage xExceptionMessage = 
	new NLSMessageFactory().createNLSMessage("EXCEPTION");

    private static final ResourceBundle xStrings = 
	ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.java.JavaLanguageStrings"); 

    private static final JavaLanguageCodeStrings xCodeStrings = 
	new JavaLanguageCodeStrings();

    private static final SimplifiedType xSimplifiedType = 
	new SimplifiedType();

    private static final TypeConversion xTypeConversion = 
	new TypeConversion();

    private static final DataPrintRes xDataPrintRes = 
	new DataPrintRes();

    private static final TargetAllocation xTargetAllocation = 
	new TargetAllocation();

    private static final ConversionFuncAbbrev xConversionFuncAbbrev = 
	new ConversionFuncAbbrev();

    private static final FreeVariables xFreeVariables = 
	new FreeVariables();

    private static final ObjectType xObjectTypes = 
	new ObjectType();

    private static Element xTypePointer = null; 
 
    private static HashSet xRepeatableJavaTypes = null;
    static {
	xRepeatableJavaTypes = new HashSet();
	xRepeatableJavaTypes.add("java.util.Vector");
	xRepeatableJavaTypes.add("Vector");
	xRepeatableJavaTypes.add("java.util.Stack");
	xRepeatableJavaTypes.add("Stack");
	xRepeatableJavaTypes.add("java.util.List");
	xRepeatableJavaTypes.add("List");
	xRepeatableJavaTypes.add("java.util.LinkedList");
	xRepeatableJavaTypes.add("LinkedList");
	xRepeatableJavaTypes.add("java.util.ArrayList");
	xRepeatableJavaTypes.add("ArrayList");
	xRepeatableJavaTypes.add("java.util.HashSet");
	xRepeatableJavaTypes.add("HashSet");
	xRepeatableJavaTypes.add("java.util.TreeSet");
	xRepeatableJavaTypes.add("TreeSet");
	xRepeatableJavaTypes.add("java.util.Set");
	xRepeatableJavaTypes.add("Set");
    }
    
    /**
     * This method is used to dump the attributes of an attribute group. 
     * It is primarily used for debugging purposes.
     * 
     * @param group The attribute group.
     * @return A dump of the attribute group
     */
    public static String dumpAttributeGroup(Element group) {
	StringBuffer str = new StringBuffer();
 	NodeList attributes = group.getElementsByTagName("Attribute");
	for (int attCount = 0; attCount < attributes.getLength(); attCount++) {
	    Element attr = (Element)attributes.item(attCount);
	    str.append(attr.getAttribute("xmi.label") + " = " + 
		       PropertySheet.getNodeAttributeValue(attr) + LS);
	}
	return str.toString();
    }

    /**
     * This method is used to dump all the attributes and attribute groups 
     * for a given model element.
     * <br>
     * This method is primarily used for debugging purposes.
     * 
     * @param element The model element.
     * @return A dump of all the model element's attributes.
     */
    public static String dumpAttributeGroups(Element element) { 
	StringBuffer str = new StringBuffer(); 

        // A null element returns null, not an empty dump.
        if (element == null) {
  	    return null;
        }

	str.append("DUMPING : " + element.getAttribute("xmi.label") + LS);

	// Check for groups under the current node
	NodeList subNodes = element.getElementsByTagName("AttributeGroup"); 
	for (int count = 0; count < subNodes.getLength(); count++) {
	    Element subNode = (Element)subNodes.item(count);
	    str.append("GROUP : " + subNode.getAttribute("xmi.label") + LS);				
	    str.append(dumpAttributeGroup(subNode));
	}
	
	return str.toString();
    }

    /**
     * This method is used to escape all doubles quotes (") characters within a buffer
     * with backslash double quotes (\"). 
     * 
     * @param buffer The value to escape the quotes in.
     * @return The value with all double quotes escaped.
     */
    public static String escapeQuotes(String buffer) {
	buffer = GeneratorHelper.replaceString(buffer, "\"", "\\\"");

	return buffer;
    }
    /**
     * This method is used to get the java struct accessor type for the
     * given model element.
     *
     * @param element The model element
     * @return 1 for read access, 2 for write access, 3 for read and write
     *	access, or 0 if no access methods are defined.
     */
    public static short getAccessorType(Element element) {
	int accessorType = NO_ACCESSOR;

	Element group = GeneratorHelper.getAttributeGroup(element, "Java");
	if (group != null &&
	    "1".equals(GeneratorHelper.getAttributeValue(group, "Access Methods"))) {
		String access = GeneratorHelper.getAttributeValue(group, "Access");
		// An Access value other than Both, Read or Write leaves the type at 0, even when access
		// methods are enabled.
		if (access.equals("Both"))
		    accessorType = BOTH_ACCESSOR;
		else if (access.equals("Read"))
		    accessorType = GET_ACCESSOR;
		else if (access.equals("Write"))
		    accessorType = SET_ACCESSOR;
	}

	return (short)accessorType;
    }

    /**
     * This method is used to retrieve a string with the java object type for
     * a given type instance
     *
     * @param model The model that the type instance is defined in.
     * @param instance The type instance
     * @return A string of the java object type.
     */
    public static String getAsObjectType(IBaseModel model, TypeInstance instance) { 
	String javaObj = getBaseType(model, instance);
	try {
	    // Types with no object mapping keep their base type name, so the missing-key exception is
	    // deliberately ignored.
	    javaObj = xObjectTypes.getString(javaObj);
	} catch (MissingResourceException e) {}
	
	return javaObj;
    }

    /**
     * This method returns the java code required to initialize a DOM tree 
     * from which a class generated to handle XML contents.
     *
     * @param model The model for which a class is being generated.
     * @param instance Type instance representing a class.
     * @param objectName Name of the java object being created.
     * @return Java statements required to initialize a DOM tree which 
     *	is the java object's member.
     * @exception Exception
     */
    public static String getAttributeInitialization (IBaseModel model, 
						     TypeInstance instance, 
						     String objectName) 
	throws Exception {
	StringBuffer str = new StringBuffer();
	TypeInstance [] children = instance.getChildren();
	for (int indx = 0; indx < children.length; indx++) {
	    String name = children[indx].getName(); 
	    if (children[indx].getName().endsWith("_attType")) {
		TypeInstance [] grandChildren = children[indx].getChildren();
		for (int cnt = 0; cnt < grandChildren.length; cnt++) {
		    // Only members rendered as XML attributes get defaults. Elements under the "_attType"
		    // child are skipped.
		    if (!"XMLAttribute".equals(GeneratorHelper.getXMLRender(grandChildren[cnt].getTypeMember()))) {
			continue; 
		    }
		    String defaultValue = 
			GeneratorHelper.getDefaultValue(model, grandChildren[cnt].getValidValueMembers());
		    // A null or empty default produces no code for that attribute.
		    if (defaultValue != null && !"".equals(defaultValue)) { 
			String attName = GeneratorHelper.getXMLName(grandChildren[cnt]);
			// The generated code adds the default only when the attribute is currently empty, so
			// values already set are kept.
			str.append("if (\"\".equals(MQAOXMLIJ.getAttribute(" +
				   objectName + ", \"" + attName + "\")))" + " {" + LS); 
			str.append("   " + "MQAOXMLIJ" + ".addAttribute(" + objectName + ", \"" + 
				   attName + "\", \"" + defaultValue + "\");" + LS);
			str.append("}" + LS);
		    } 
		}
	    }
	}
	return str.toString(); 
    }

    /**
     * Return the java type for a given type instance
     *
     * @param model The model that the type instance is defined in.
     * @param instance The type instance
     * @return A string representing the base java type.  This will
     *         differ from 'getSimplifiedType' by return primitive
     *         datatypes as java primitives and not java object types (i.e.
     *         short vs Short). 
     * @see #getSimplifiedType(IBaseModel, TypeInstance)
     */
    public static String getBaseType(IBaseModel model, TypeInstance instance) {
	String name = "";
	switch (instance.getSrcLanguage()) {
	    case SRC_LANG_UNKNOWN:
		name = getSimpleType(instance.getRepresents());
		// When the represented element has no simple type, its label is used as the type name.
		name = ("".equals(name)) ? instance.getRepresents().getAttribute("xmi.label") : name;
		if (instance.isRepeatable()) {
		    // maxOccurs -1 is treated as unbounded and becomes a Vector. Any bound above 1 becomes
		    // a fixed array, so a maxOccurs of 5 turns "Long" into "Long[]". 0 and 1 keep the
		    // plain type.
		    switch (instance.getMaxOccurs()) {
			case -1:
			    name = "Vector";
			    break;
			case 0:
			    // Optional case, just leave the class unchanged
			    break;
			case 1:
			    // Single case, just leave the class unchanged
			    break;
			default:
			    name += "[]";
			    break;
		    }
		}
		break;
	    case SRC_LANG_C:
		Element represents = instance.getRepresents();
		if (isCharArray(model,represents)) {
		    name = getNativeType(represents) + "[]";
		} else if (isCharString(model,represents)) {
		    name = getNativeType(represents) + "*";
		} else {
		    name = getNativeType(represents);
		}
		break;
	    case SRC_LANG_XML:
		Element typeMember = instance.getTypeMember(); 
		if (typeMember != null) {
		    name = GeneratorHelper.getXMLRender(typeMember); 
		    if (name.equals("XMLElement") && isCharString(model, instance.getRepresents())) { 
			name = "PCDATA";
		    }
		} else {
		    // An instance without a type member is rendered as "XMLCURSOR".
		    name = "XMLCURSOR"; 
		}
		break;
	    case SRC_LANG_OAG:
		typeMember = instance.getTypeMember(); 
		if (typeMember != null) {
		    name = GeneratorHelper.getXMLRender(typeMember); 
		    if (name.equals("XMLElement")) {
			if (isCharString(model, instance.getRepresents())) { 
			    name = "PCDATA";
			} else {
			    String oagType = GeneratorHelper.getXMLName(typeMember);
			    // These XML element names map to dedicated classes named by appending "OAG", so
			    // "AMOUNT" becomes "AMOUNTOAG". Other names keep the render value "XMLElement".
			    if ("DATETIME".equals(oagType) || 
				"QUANTITY".equals(oagType) || 
				"AMOUNT".equals(oagType) ||
				"OPERAMT".equals(oagType) ||
				"TEMPRATURE".equals(oagType)) { 
				name = oagType + "OAG";
			    }
			}
		    }
		} else {
		    name = "XMLCURSOR"; 
		}
		break;
	    case SRC_LANG_JAVA:
		String javaClassName = null;
		if (instance.getTypeMember() != null) {
		    javaClassName = getNativeType(instance.getRepresents()); 
		} else {
		    javaClassName = getMessageType(instance.getRepresents()); 
		}
		name = javaClassName;
		break;
	    default:
		break;
	}

	return name;
    }

    /**
     * This method takes a vector of type instances and will return the required
     * code to reference the lowest level type instance in the vector
     *
     * @param model The model that the type instance represents.
     * @param typeInstances The vector of type instance from the root to the
     *        lowest level type instance
     * @param startIdx The starting index in the vector on which to base the access
     * @param objName The name of the base datatype object
     *
     * @return A string representing how to access a type instance
     */
    public static String getCAccess(IBaseModel model, Vector typeInstances, int startIdx, String objName) {
	// The array has two slots per type instance: odd slots hold each instance's represented
	// element and even slots hold the type member. Slot 0 holds the shared single pointer member,
	// because the root instance has no type member of its own. For example, 3 instances give 6
	// slots, with members in slots 2 and 4.
	Element [] elements = new Element[(typeInstances.size() * 2)];
	
	// Build the element array
	elements[0] = getSinglePtrTypeMember();
	for (int i = 0; i < typeInstances.size(); i++) {
	    elements[(2 * i) + 1] = ((TypeInstance)typeInstances.elementAt(i)).getRepresents();
	}

	// This starts at 1 because slot 0 is already filled with the single pointer member.
	for (int i = 1; i < typeInstances.size(); i++) {
	    elements[2 * i] = ((TypeInstance)typeInstances.elementAt(i)).getTypeMember();
	}
	
	return getCAccess(model, elements, startIdx, objName);
	
    }
    /**
     * This method takes an array of model elements and will return the required code
     * to access the last model element in the array.
     *
     * @param model The model that the model elements are defined in.
     * @param elements The array of model elements from the root to the lowest level
     *        model element.
     * @param startIdx The starting index in the vector
     * @param objName The name of the base datatype object
     *
     * @return A string representing how to access a structure element
     */
    public static String getCAccess(IBaseModel model, Element [] elements, int startIdx, String objName) {
	return getCAccess(model, elements, startIdx, objName, 0, elements.length - 1);
    }

    /**
     * This method takes an array of model elements and will return the required code
     * to access the last model element in the array.
     *
     * @param model The model that the model elements are defined in.
     * @param elements The array of model elements from the root to the lowest level
     *        model element.
     * @param startIdx The starting index in the vector
     * @param objName The name of the base datatype object
     * @param start The starting index in the model element array.
     * @param end The ending index in the model element array.
     *
     * @return A string representing how to access a model element.
     */
    public static String getCAccess(IBaseModel model, Element [] elements, int startIdx, String objName, int start, int end) {
	// A negative startIdx is clamped to 0. It does not otherwise affect the walk, which is bounded
	// by start and end.
	if (startIdx < 0) startIdx = 0;

	if (elements == null || elements.length == 0) 
	    return "";

	StringBuffer val = new StringBuffer();
	String currentType = "";
	String seperator = "";
	boolean buildVal = true;

	// The last element is never appended. Only the elements leading to it contribute code.
	for (int indx = start; indx <= end; indx++) {
	    Element element = elements[indx];
	    String elementName = element.getTagName();
	    if (elementName.equals("MRCompound") || elementName.equals("MRElement") || elementName.equals("MRMessage")) {
		if (indx != end) {
		    // The object name is used only for the first compound, element or message encountered.
		    // After that, buildVal is false and later entries are read through their accessors.
		    if (buildVal && objName != null && !objName.equals("")) {
			val.append(currentType + objName + seperator);
		    } else {
			val.append(getReadAccessor(element, "", true));
		    }
		}		
		buildVal = false;
	    } else if (elementName.equals("MRTypeMember")) {
		
	    } else if (elementName.equals("MRTransaction")) {
		// Once a transaction is seen, a "." is appended after the object name for the next
		// compound. The currentType prefix stays empty throughout.
		seperator = ".";
	    }	
	}
	return val.toString(); 
    }

    /** 
     * Method to look up a code NLS message given a message id.
     * @param key The id of the message to fetch
     * @return A String containing the messages for the given id
     */
    public static String getCLanguageString(String key) {
	return xStrings.getString(key);
    }

    /**
     * This method is used to format a message into a java comment
     * block with lines of 77 characters.
     *
     * @param msg The message to print
     *
     * @return The formated string
     */
    public static String getCommentBlock(String msg) {
	return getCommentBlock(msg, 77, "/*", "*/");
    }
    
    /**
     * This method is used to get the entry trace code.
     *
     * @param tracePtId This is the tracePoint id
     * @param current This is the current method
     * @param indent  The amount to indent.
     * @return The trace point string.
     */
    public static String getEntryTrace(String tracePtId, String current, String indent) {
	String entryCode = xCodeStrings.getString("ENTRYEXIT");
	// Entry and exit traces share one template and differ only in the message ID and the entry or
	// exit constant.
	Object [] formatObjects = 
	    new Object[] {indent, "   ", tracePtId, "AQM5001", "AQMETCC_ENTRY", current}; 
	MQAOFormat formatter = new MQAOFormat(entryCode);
	entryCode = formatter.format(entryCode, formatObjects);

	return entryCode;
    }
    
    /**
     * This method is used to get the exit trace code.
     *
     * @param tracePtId This is the tracePoint id
     * @param current This is the current method
     * @param indent  The amount to indent.
     * @return The trace point string.
     */
    public static String getExitTrace(String tracePtId, String current, String indent) {
	String entryCode = xCodeStrings.getString("ENTRYEXIT");
	Object [] formatObjects = 
	    new Object[] {indent, "   ", tracePtId, "AQM5002", "AQMETCC_EXIT", current}; 
	MQAOFormat formatter = new MQAOFormat(entryCode);
	entryCode = formatter.format(entryCode, formatObjects);

	return entryCode;
    }

    /**
     * This method is used to retrieve the java doc comment for a given deployed components
     *
     * @param component The deployed component
     * @return A String of the component's javadoc comment
     */
    public static String getJavaDocInfo(AdapterComponent component) { 
	Element instance = component.getComponentInstance();
	// The component type supplies the description when no component instance exists.
	if (instance == null) {
	    instance = component.getComponentType();
	}

	String longDesc = instance.getAttribute("longDescription");
	String shortDesc = instance.getAttribute("shortDescription");
	StringBuffer javaDoc = new StringBuffer();

	boolean haveShort = false, haveLong = false;
	// Short and long descriptions are each optional. A period is added to the short one if
	// missing, and a blank line separates the two when both exist.
	haveShort = (shortDesc != null && shortDesc.length() > 0);
	haveLong = (longDesc != null && longDesc.length() > 0);

	if (haveShort) {
	    javaDoc.append(shortDesc);
	    if (!shortDesc.endsWith(".")) 
		javaDoc.append('.');
	}

	if (haveLong) {
	    if (haveShort)
		javaDoc.append(LS + LS);
	    javaDoc.append(longDesc);
	}
	return javaDoc.toString();
    }

    /**
     * This method is used to format a string as a javadoc comment.
     *
     * @param str The String to format
     * @param  length The length of each line in the comment block
     *
     * @return A formatted javadoc string
     */
    public static String getJavadocCommentBlock(String str, int length) {
	int cr = LS.length(); 
	// Three characters are reserved at each end, so a length of 77 leaves 71 characters of text
	// per line. Each line is padded to that width.
	int textLength = length - 3 - 3; 
	String strings[] =  splitString(str, textLength);  
	StringBuffer copy = new StringBuffer("/**" + LS); 
	for (int indx = 0; indx < strings.length; indx++) { 
	    copy.append(" * " + padString(strings[indx], textLength, ' ') + LS); 
	}
	copy.append(" */" + LS);

	return copy.toString();
    }
    
    /**
     * This method is used to create the instantiation statement for a class for
     * at terminal.  This method will use the message instance defined at the
     * terminal. 
     *
     * @param terminal the terminal
     * @param varName The variable name of the type instance's instance
     *
     * @return A string representing the instantiation of the class
     */
    public static String getMessageInstantiation(Terminal terminal, String varName) {
	MessageInstance messageInstance = terminal.getMessageInstance();
	Element compound = messageInstance.getCompoundType();

	switch (GeneratorHelper.getSourceLanguage(compound)) {
	    case SRC_LANG_UNKNOWN:
	    case SRC_LANG_JAVA:
		String javaClassName = getMessageType(compound); 
		String messageCode = varName + " = new " + javaClassName;
		String paren = "()";
		// Array class names cannot be followed by "()", so an empty initializer "{}" is generated
		// instead.
		if (javaClassName.endsWith("[]")) {
		    paren = " {}";
		}
		messageCode += paren + ";" + LS;
		return messageCode;
	    case SRC_LANG_OAG:
	    case SRC_LANG_XML:
		// XML source languages build a document instead of calling a constructor.
		return getXMLDocCreationStatement(messageInstance.getMessageType(), varName, AdapterGenerator.getInstance());
	}

	return "";
    }

    /**
     * This method is used to get the type of a type instance without 
     * qualification to its root code.  Meaning if a type instance is a
     * string and representing a z/OS structure, just its names is returned
     * and not an array of chars.
     *
     * @param messageInstance The message instance to retreive the type for
     * @return A String represension the type
     */
    public static String getMessageType(MessageInstance messageInstance) {
	switch (GeneratorHelper.getSourceLanguage(messageInstance.getMessageType())) {
	    case SRC_LANG_UNKNOWN:
	    case SRC_LANG_JAVA:
		String javaClassName = null;
		javaClassName = getNativeType(messageInstance.getCompoundType()); 
		if ("".equals(javaClassName)) {
		    javaClassName = GeneratorHelper.capitalize(
			  messageInstance.getCompoundType().getAttribute("xmi.label"),  
			  true); 
		}
		return javaClassName;
	    case SRC_LANG_OAG:
	    case SRC_LANG_XML:
		return getNativeType(messageInstance.getCompoundType()); 
	}
	return "";
    }

    /**
     * This method is used to get the type of a type instance without 
     * qualification to its root code.  Meaning if a type instance is a
     * string and representing a z/OS structure, just its names is returned
     * and not an array of chars.
     *
     * @param compound The model element to retreive the type for
     * @return A String represension the type
     */
    public static String getMessageType(Element compound) {
	switch (GeneratorHelper.getSourceLanguage(compound)) {
	    case SRC_LANG_UNKNOWN:
	    case SRC_LANG_JAVA:
		String javaClassName = null;
		javaClassName = getNativeType(compound); 
		if ("".equals(javaClassName)) {
		    javaClassName = capitalize(
			  compound.getAttribute("xmi.label"),  
			  true); 
		    // Characters that are invalid in a class name are replaced by '_', for example
		    // "Order(1).x" becoming "Order_1__x". The MessageInstance overload above does not do
		    // this.
		    javaClassName = javaClassName.replace('.', '_');
		    javaClassName = javaClassName.replace('(', '_');
		    javaClassName = javaClassName.replace(')', '_');
		}
		return javaClassName;
	    case SRC_LANG_OAG:
	    case SRC_LANG_XML:
		return getNativeType(compound); 
	}
	return "";
    }
    /**
     * This method is used to get the javadoc comment for a given method.  This 
     * method takes all of the required arguements to build a javadoc, exception
     * that any of the values can be null.  If a value is null, the javadoc command
     * for it will not appear.
     *
     * @param comment The method's comment
     * @param returnDesc A second block of description text
     * @param params An array of the methods params.
     * @param code The method's return value documentation
     * @param exceptions An array of the methods exceptions.
     *
     * @return The formatted method javadoc comment. 
     */
    public static String getMethodJavaDoc(String comment, String returnDesc, 
					  String [] params, String code, String [] exceptions) {
	// Every section is wrapped at 70 characters. Each wrapped line of a parameter, return or
	// exception repeats its tag.
	final int maxLength = 70;
	String [] commentLines = null; 
	StringBuffer method = new StringBuffer("/**" + LS);
	if (comment != null && !"".equals(comment)) {
	    commentLines = GeneratorHelper.splitString(comment, maxLength);     
	    for (int count = 0; count < commentLines.length; count++) {
		method.append(" * " + commentLines[count] + LS); 
	    }
	}
	
	if (returnDesc != null && !"".equals(returnDesc)) {
	    commentLines = GeneratorHelper.splitString(returnDesc, maxLength);     
	    for (int count = 0; count < commentLines.length; count++) {
		method.append(" * " + commentLines[count] + LS); 
	    }
	}

	if (params != null) {
	    for (int indx = 0; indx < params.length; indx++) {
		if (params[indx] == null || "".equals(params[indx])) {
		    continue;
		}
		commentLines = GeneratorHelper.splitString(params[indx], maxLength);     
		for (int count = 0; count < commentLines.length; count++) {
		    method.append(" * @param " + commentLines[count] + LS); 
		}
	    }
	}

	if (code != null && !"".equals(code)) {
	    commentLines = GeneratorHelper.splitString(code, maxLength);     
	    for (int count = 0; count < commentLines.length; count++) { 
		method.append(" * @return " + commentLines[count] + LS); 
	    }
	}
	
	if (exceptions != null) {
	    for (int indx = 0; indx < exceptions.length; indx++) {
		if (exceptions[indx] == null || "".equals(exceptions[indx])) {
		    continue;
		}
		commentLines = GeneratorHelper.splitString(exceptions[indx], maxLength);     
		for (int count = 0; count < commentLines.length; count++) {
		    method.append(" * @throws " + commentLines[count] + LS); 
		}
	    }
	}

	method.append(" */" + LS);
	return method.toString();
    }

    /**
     * This method is used to get a java structure's java class name. 
     * If the java structure representing the model element was created then
     * that class's name will be returned.
     * <br>
     * If the java structure was not found, then the native type will be built
     * from the element's History properties or from its simple type.
     *
     * @param element The element to return a java name for.
     *
     * @return The java native type for the type instance.
     */
    public static String getNativeType(Element element) { 
	String type = null;

	// A generated Java structure for this element takes priority over the History properties. The
	// lookup is keyed by the element itself and casts the shared generator to
	// JavaLanguageAdapterGenerator.
	JavaStructure javaStructure = (JavaStructure)((JavaLanguageAdapterGenerator)AdapterGenerator.getInstance()).getJavaStructures().get(element);

	if (javaStructure != null) {
	    type = javaStructure.getJavaClassName();
	} else {
	    Element history = GeneratorHelper.getAttributeGroup(element, "History");
	    if (history != null) {
		String javaClassName = GeneratorHelper.getAttributeValue(history, "Native Type definition");
		String javaPackage   = GeneratorHelper.getAttributeValue(history, "Native Package definition");
		// The dot is added only when a package is present. If both values are empty the name is
		// empty, and the simple type is used instead.
		javaClassName = javaPackage + ("".equals(javaPackage) ? "" : ".") + javaClassName;

		if ("".equals(javaClassName)) {
		    type = getSimpleType(element);
		} else {
		    type = javaClassName;
		}
		
		// Check if we need to make this an array
		String fileName = GeneratorHelper.getAttributeValue(history, "Source File");
		// Each leading '[' in the Source File value adds one array dimension, and the loop stops
		// at the first other character. For example, "[[Ljava.lang.String;" adds "[]" twice.
		for (int indx = 0; indx < fileName.length(); indx++) {
		    if (fileName.charAt(indx) != '[') { 
			break;
		    }
		    type += "[]";
		}
	    } else { 
		type = getSimpleType(element);
	    }
	}

	return type;
    }
    
    /**
     * This method is used to get the indirection level of a Model element. The
     * indirection level for a Type Member is actually determined by the Pointer value
     * of it's referenced Element, but for a Compound element, indirection level will 
     * be a simple value on the Compound itself. If the indirection value is N, then it 
     * means the Compound (or Type Member) will have N level of indirection (N pointers)
     *
     * @param element The model element
     *
     * @return The indirection level
     */
    public static int getNumOfPointers(Element element) {
	// A null element counts as one level of indirection. This matches the single pointer member
	// used at the root of an access path.
	if (element == null) return 1;
	Element property = null;
	property = GeneratorHelper.getAttributeGroup(element, "Adapters");
	if (property != null) {
	    String indValue = GeneratorHelper.getAttributeValue(property, "Indirection Level");
	    // An explicit Indirection Level takes priority. A non-numeric value throws
	    // NumberFormatException. Without one, every source language currently yields 0.
	    if(!"".equals(indValue)) {
		return Integer.parseInt(indValue);
	    }
	}
	switch(GeneratorHelper.getSourceLanguage(element)) {
	    case SRC_LANG_UNKNOWN:
		return 0;
		
	    case SRC_LANG_C:
		
	    case SRC_LANG_JAVA:
		
	    default:
		
		break;
	}
	return 0;
    }
    
    /** 
     * This method is used to determine what the parameter direction is on 
     * a given method parameter model element.  It returns the value of the
     * "Parameter Direction" property of the element's Adapters group, or
     * "Undefined" if the element has no Adapters group.
     * 
     * @param element The model element to get the parameter direction for.
     * @return The parameter direction.
     */
    public static String getParameterDirection(Element element) {
	Element history = GeneratorHelper.getAttributeGroup(element, "Adapters");
	if (history != null) {  
	    return getAttributeValue(history, "Parameter Direction");
	}

	return "Undefined";
    }
    
    /** 
     * This method is used to get the java code to read a java structure member
     * value using its read accessor.
     *
     * @param element The model element representing the java structure
     * @param varName The variable name of the java object.
     * @param useAccessor Whether the member is read through its accessor
     *
     * @return The string of the java code to access the value of a java structure type.
     *		If <CODE>useAccessor</CODE> is <CODE>false</CODE> then the variable name 
     *		is returned.
     */
    public static String getReadAccessor(Element element, String varName, boolean useAccessor) {
	String readAccessor = null;
	short accessorType = JavaGeneratorHelper.getAccessorType(element);
	String elementName = element.getAttribute("xmi.label"); 

	// When accessors are not used, the variable name alone is returned. The element's access
	// setting is then not consulted.
	if (!useAccessor) {
	    return varName;
	} else if (accessorType == GET_ACCESSOR 
		   || accessorType == BOTH_ACCESSOR) {
	    // Build the get name
	    String fullName = makeValidClassName(elementName);
	    // Boolean primitives use an "is" getter. All other types, including Boolean objects, use
	    // "get".
	    if ("boolean".equals(getNativeType(element))) {
		readAccessor = varName + ".is" + GeneratorHelper.capitalize(fullName, true) + "()"; 
	    } else {
		readAccessor = varName + ".get" + GeneratorHelper.capitalize(fullName, true) + "()"; 
	    }
	} else {
	    // Without a read accessor the field is accessed directly by its raw label, which is not
	    // run through makeValidName.
	    readAccessor = varName + "." + elementName;
	}

	return readAccessor;
    }
    
    /**
     * This method is used to get the simple language type representing 
     * a type for a Model Element. Note that the return type does not contain 
     * constructs that indicate pointers or fixed character arrays
     * <br>
     * This is the simplest form of type, i.e., only simple types are represented
     *
     * @param element The model element.
     *
     * @return The string containing  language type The language type
     */
    public static String getSimpleType(Element element) {
	NodeList refs = element.getElementsByTagName("MRSimpleRef"); 
	String type = ""; 
	if (refs.getLength() > 0) {
	    Element ref = (Element)refs.item(0); 
	    type = ref.getAttribute("title");
	    // Simple types map to object wrappers, for example INTEGER to Long. Unknown titles fall
	    // through and return "".
	    if ("STRING".equals(type)) {
		return "String"; 
	    } else if ("INTEGER".equals(type)) {
		return "Long";
	    } else if ("FLOAT".equals(type)) {
		return "Double"; 
	    } else if ("BOOLEAN".equals(type)) {
		return "Boolean"; 
	    } else if ("BINARY".equals(type)) {
		return "byte[]"; 
	    }
	} else if ("MRElement".equals(element.getTagName())) {
	    // An element with no simple type of its own is resolved through its first compound
	    // reference in the Development model. The type is then taken from that compound.
	    NodeList compound = element.getElementsByTagName("MRCompoundRef");
	    if (compound.getLength() > 0) {
		element = (Element)compound.item(0); 
		element = ((IBaseModel)((ApplicationModel)
				  Application.getApplication().getDefaultModel())
				 .getModel("Development")).resolveReference(element);
		refs = element.getElementsByTagName("MRSimpleRef"); 
		return getSimpleType(element);
	    }
	}

	return "";
    }

    /**
     * Returns a string which represents the simplified java type for 
     * a given type instance.  That is, it will return the specific
     * java class type for a given type instance.  To differ between the types
     * of strings, integers, etc. a user much reference the type instance's
     * simple type.  
     *
     * @param model The model that the type instance represents.
     * @param instance The type instance to get the simplified type for
     *
     * @return The simplified java type.
     * @exception ToolsModelException If no simplified type is defined for the base type.
     */
    public static String getSimplifiedType(IBaseModel model, TypeInstance instance) {
	String simpleType = getBaseType(model, instance);
	try {
	    // Unlike getAsObjectType, a missing mapping here is an error. The unmapped base type is
	    // reported in the ToolsModelException.
	    simpleType = xSimplifiedType.getString(simpleType);
	} catch (MissingResourceException e) { 
	    throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7324", new Object[]{simpleType})); 
	}
	return simpleType;
    }
 
    /**
     * Create a single pointer type member
     */
    public static Element getSinglePtrTypeMember() {
	// The pointer member is parsed once and cached in a static field, and every caller shares the
	// same Element instance. Its Indirection Level of 1 is what getNumOfPointers reads from the
	// Adapters group.
	if (xTypePointer == null) {                                                                                                                                                             
	    ByteArrayInputStream bytearrayinputstream  =                                                                                                                                        
	       new ByteArrayInputStream("<MRTypeMember><AttributeGroup xmi.label=\"Adapters\"><Attribute xmi.label=\"Indirection Level\" value=\"1\"/></AttributeGroup></MRTypeMember>".getBytes()); 
	    Parser parser = new MQAOParser("TypeMemberParse");
	    Document doc = (Document)parser.readStream(bytearrayinputstream);
	    xTypePointer = doc.getDocumentElement();           
	}

	return xTypePointer; 
    }

    /**
     * This method is used to get the maximum string length of a Compound element
     * that represents a string. This method will be called for Compound elements only,
     * not for Type Member elements.
     *
     * @param model The model that the element represents.
     * @param element The Model element.
     *
     * @return The length of the string represented by the Model element or 0 if the 
     *		element does not represent a string
     */
    public static int getStringLength(IBaseModel model, Element element) {
	NodeList nodes = element.getElementsByTagName("MRLengthRef"); 
	if (nodes.getLength() == 0) return 0; 
	Element length = (Element)nodes.item(0);

	Element ref = model.resolveReference(length);
	NodeList lengths = ref.getElementsByTagName("MRLength_maxLength");
	if (lengths.getLength() == 0) {
	    return 0;
	} 

	length = (Element)lengths.item(0);

	// A non-numeric maxLength value throws NumberFormatException. A missing length reference or
	// maxLength returns 0.
	return Integer.parseInt(length.getAttribute("value"));
    }

    /**
     * Return a portion of code
     * 
     * @param key The code abbreviation string
     * @param arguments The values to substitute into the code, or null
     */
    public static String getTargetAllocation(String key, Object[] arguments) {
	String key1 = xTargetAllocation.getString(key);
	MQAOFormat textFormatter = null;

	// An empty template is returned as-is without formatting. A null argument array also skips
	// formatting.
	if (!"".equals(key1)) {
	    if (arguments != null) {
		textFormatter = new MQAOFormat(key1);
		key1 = textFormatter.format(key1, arguments);
	    }
	}

	return key1;
    }

    /**
     * This method is used to retrieve a conversion statement for a given type instance,
     * value and conversion direction.  This method is for values that are unknown
     * at build time.<br>
     * <br>
     * Example: If you want to convert a <CODE>int</CODE> to a <CODE>java.lang.Integer</CODE>
     *          then call this method with:<br>
     *          <UL>
     *                <LI>instance         - any type instance that represents an int. 
     *                <LI>value    	       - "value" 
     *                <LI>toObject = true 
     *          </UL>
     *
     * @param model The model the java structure that allocate the type instance is defined in 
     * @param instance The type instance to convert
     * @param value The java code representing the value to be converted and returned
     * @param toObject Is <CODE>true</CODE> for converting the instance to java objects.
     *		   Is <CODE>false</CODE> for converting the java objects to the java types.
     * @return A string representing the conversion statements.
     */
    public static String getTypeConversion(IBaseModel model, TypeInstance instance, String value, boolean toObject) {
	String typeName = getBaseType(model, instance);
	String asObjectTypeName = getAsObjectType(model, instance);
 
	// The package is stripped so the lookup key uses the simple class name. For example,
	// "java.lang.String" becomes "String" and, with toObject, the key is "String_" plus the object
	// type.
	int lastDotInx = typeName.lastIndexOf('.');
	if (lastDotInx != -1) {
	    typeName = typeName.substring(lastDotInx + 1);
	}

	String conversion = null;
	if (toObject) {
	    conversion = typeName + "_" + asObjectTypeName;
	} else {
	    conversion = asObjectTypeName + "_" + typeName;
	}
	
	MQAOFormat textFormatter = null;
	String key1 = null;
	try {
	    key1 = xTypeConversion.getString(conversion); 
	} catch (MissingResourceException e) {
	    return value;
	}
	textFormatter = new MQAOFormat(key1);
	key1 = textFormatter.format(key1, new Object[] {value});

	return key1;
    }

    /** 
     * Return a portion of code
     * 
     * @param key The code abbreviation string
     * @param arguments The values to substitute into the code, or null
     */
    public static String getTypeConversion(String key, Object[] arguments) {
	String key1 = xTypeConversion.getString(key);
	MQAOFormat textFormatter = null;
	if (arguments == null) {
	    return key1;
	} else {
	    textFormatter = new MQAOFormat(key1);
	    key1 = textFormatter.format(key1, arguments);
	}

	return key1;
    }
    
    /**
     * This method is used to get the value tracing code.
     *
     * @param args The values to substitute into the trace code, or null
     * @return The value printing code.
     */
    public static String getValueTrace(Object [] args) {
	String entryCode = xCodeStrings.getString("VALUETRACE");
	MQAOFormat formatter = null;
	if (args == null) {
	    return entryCode;
	} else {
	    formatter = new MQAOFormat(entryCode);
	    entryCode = formatter.format(entryCode, args);
	}
	return entryCode;
    }
    
    /** 
     * This method is used to generated the code to write a Java structure type
     * using its setter or by set value
     * 
     * @param element The model element for the Java structure member
     * @param varName An instance of the Java structure
     * @param value The java literal to write to the member
     * @param useAccessor Whether the member is written through its accessor
     * @return The set method code
     */
    public static String getWriteAccessor(Element element, String varName, String value, boolean useAccessor) {
	String writeAccessor = null;

	// Check the if we do not have to use accessors
	if (!useAccessor) {
	    writeAccessor = varName + " = " + value;
	} else {
	    short accessorType = JavaGeneratorHelper.getAccessorType(element);
	    String elementName = element.getAttribute("xmi.label"); 
	 	
	    if (accessorType == SET_ACCESSOR 
		|| accessorType == BOTH_ACCESSOR) {
		// Build the set name
		String fullName = makeValidClassName(elementName);
		writeAccessor = varName + ".set" + GeneratorHelper.capitalize(fullName, true) + "(" + value + ")"; 
	    } else {
		// Without a write accessor the field is assigned directly using the raw label.
		writeAccessor = varName + "." + elementName + " = " + value + "";
	    }
	}
	
	return writeAccessor;
    }
    
    /**
     * This method returns the java code required to intialize an XML object
     * (<i>e.g.</i> XMLDocument).
     *
     * @param messageType The message type for which an XML empty document is to be 
     *        created.
     * @param docName The name of the variable to be assigned
     * @param generator The adapter generator
     * @return The java code required to intialize an XML object
     */
    public static String getXMLDocCreationStatement(Element messageType, 
                                                    String docName,
						    AdapterGenerator generator) {
	String xmlEngineName = "MQABXMLCursor";
	NodeList compoundRefs = messageType.getElementsByTagName("MRCompoundRef");

	// The generated document class defaults to MQABXMLCursor unless the message type references a
	// compound that resolves.
	if (compoundRefs.getLength() > 0) { 
	    Element instance; 
	    instance = generator.getModel().resolveReference(
		(Element)compoundRefs.item(0));    
	    if (instance != null) {
		xmlEngineName = JavaGeneratorHelper.getNativeType(instance);
	    }
	}

	StringBuffer str = new StringBuffer(docName + " = " + xmlEngineName + ".createXMLDocument();" + LS);
	// Get the properties group to set the DOCTYPE and XMLDecl
	// First get the value from the project
        Element project = generator.getProject(messageType.getAttribute("collectionPath")); 
	// Without an XML Wire Format group on the project, only the createXMLDocument statement is
	// generated.
	Element history = GeneratorHelper.getAttributeGroup(project, "XML Wire Format"); 
	if (history != null) {
	    // Both suppress flags are parsed as integers. An empty or non-numeric value throws
	    // NumberFormatException, and only exactly 1 suppresses.
	    boolean suppressXMLDecl = 
		(Integer.parseInt(GeneratorHelper.getAttributeValue(
				      history, "Suppress XML Declaration")) == 1);
	    boolean suppressDOCType = 
		(Integer.parseInt(GeneratorHelper.getAttributeValue(
				      history, "Suppress DOCTYPE")) == 1);
	    // Now get the value from the message type
	    Element messageHistory = GeneratorHelper.getAttributeGroup(messageType, "XML Wire Format"); 
	    String rootTagName = GeneratorHelper.getAttributeValue(messageHistory, "Root Tag Name");
	    if (rootTagName == null || "".equals(rootTagName)) { 
		rootTagName = GeneratorHelper.getAttributeValue(history, "Root Tag Name");
	    }
	    // Blank values become the literal null in generated code. Otherwise they are wrapped in
	    // quotes to form Java string literals. Values on the message type override the project
	    // values.
	    rootTagName = ("".equals(rootTagName)) ? null : "\"" + rootTagName + "\"";

	    String xmlDocType = GeneratorHelper.getAttributeValue(messageHistory, "DOCTYPE System ID");
	    if (xmlDocType == null || "".equals(xmlDocType)) { 
		xmlDocType = GeneratorHelper.getAttributeValue(history, "DOCTYPE System ID");
	    }
	    xmlDocType = ("".equals(xmlDocType)) ? null : "\"" + xmlDocType + "\"";


	    String xmlDocPublicID = GeneratorHelper.getAttributeValue(messageHistory, "DOCTYPE Public ID");
	    if (xmlDocPublicID == null || "".equals(xmlDocPublicID)) { 
		xmlDocPublicID = GeneratorHelper.getAttributeValue(history, "DOCTYPE Public ID");
	    }


	    xmlDocPublicID = ("".equals(xmlDocPublicID)) ? null : "\"" + xmlDocPublicID + "\""; 
	    String standAlone = GeneratorHelper.getAttributeValue(
		history, "Standalone document");
	    // With no explicit standalone setting, a DOCTYPE that will be written with a public or
	    // system ID makes the document "no". Otherwise it is "yes".
	    if ("".equals(standAlone)) {
		if (!suppressDOCType && 
		    (xmlDocPublicID != null || xmlDocType != null)) {
		    standAlone = "no";
		} else {
		    standAlone = "yes";
		}
	    }

	    if (!suppressDOCType) {
		str.append(docName + ".addDocType(" + rootTagName + ", " + 
			   xmlDocType + ", " + 
			   xmlDocPublicID + ");" + LS);
	    }

	    if (!suppressXMLDecl) {
		str.append(docName + ".addXMLDecl(\"1.0\", \"\", \"" + standAlone + "\");" + LS);
	    }
	}

	return str.toString();
    }
 
    /**
     * Return true if a model element repressents a char array.
     * 
     * @param model The model the that represents the model element.
     * @param element The model element to test
     * @return Returns <CODE>true</CODE> if the model element represents a char array
     *		else <CODE>false</CODE> is returned.
     */
    public static boolean isCharArray(IBaseModel model, Element element) {
	if (!isCharString(model, element)) {
	    return false;
	}

	NodeList nodes = element.getElementsByTagName("MRLengthRef"); 
	// A char array is a string with a length reference. A string without one is a plain char
	// string.
	if (nodes.getLength() == 0) {
	    return false;
	}
	
	return true;
    }

    /**
     * Return true if a model element repressents a char string.
     * 
     * @param model The model the that represents the model element.
     * @param element The model element to test
     * @return Returns <CODE>true</CODE> if the model element represents a char string
     *		else <CODE>false</CODE> is returned.
     */
    public static boolean isCharString(IBaseModel model, Element element) {
	NodeList nodes = element.getElementsByTagName("MRSimpleRef"); 

	if (nodes.getLength() == 0) {
	    // Without a simple reference, only an MRElement can still be a string. Source language 0
	    // checks the label, and XML languages follow the compound reference recursively.
	    if (element.getTagName().equals("MRElement")) {
		Element xMemberType = null; 
		switch (GeneratorHelper.getSourceLanguage(element)) {
		    case SRC_LANG_UNKNOWN:
			if (element.getAttribute("xmi.label").equals("STRING")) {
			    return true;
			} else {
			    return false;
			}
		    case SRC_LANG_OAG:
			
		    case SRC_LANG_XML:
			NodeList compoundRefs = element.getElementsByTagName("MRCompoundRef");
			if (compoundRefs.getLength() > 0) { 
			    xMemberType = model.resolveReference((Element)compoundRefs.item(0));
			    return isCharString(model, xMemberType);
			} else {
			    return false;
			}
		}
	    }
	    return false;
	}
	
	Element simpleRef = model.resolveReference((Element)nodes.item(0));
	if (simpleRef.getAttribute("xmi.label").equals("STRING")) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * This method takes a TypeInstance and will return true or false if it
     * represents a type of object that can be repeated.  Type instances marked
     * as repeatable, and java types that are collections or arrays, are
     * repeatable.
     *
     * @param instance The type instance to determine if it is repeatable.
     *
     * @return <CODE>true</CODE> if the type instance represents a repeatable object
     *		else <CODE>false</CODE> is returned.
     */
    public static boolean isRepeatable(TypeInstance instance) {
	// An instance already marked repeatable wins. Otherwise only source language 4 is inspected
	// for collection or array types.
	if (instance.isRepeatable()) {
	    return true;
	}
	
	boolean isRepeatable = false;
	switch (instance.getSrcLanguage()) { 
	    case SRC_LANG_JAVA:
		String javaClassName = getNativeType(instance.getRepresents());
		// Determine if it is an array or Vector

		if (xRepeatableJavaTypes.contains(javaClassName)) {
		    isRepeatable = true;
		} else if (javaClassName.endsWith("[]")) {
		    isRepeatable = true;
		}

	}

	return isRepeatable;
    }
  
    /**
     * Return true if a type instance representing xml document represent complex XML element.
     *
     * @param trunkTypeinstance A type instance representing xml document 
     * @return <CODE>true</CODE> if the type instance represents a complex XML element
     *		else <CODE>false</CODE> is returned.
     */
    public static boolean isXMLcomplex (TypeInstance trunkTypeinstance) throws Exception {
	TypeInstance [] children = trunkTypeinstance.getChildren();
	TypeInstance cmTypeInstance = null;
	TypeInstance attTypeInstance = null;

	for (int indx = 0; indx < children.length && 
	     (cmTypeInstance == null || attTypeInstance == null); indx++) {
	    String name = children[indx].getName(); 
	    if (name.endsWith("_cmType")) {
		cmTypeInstance = children[indx];
	    } else if (name.endsWith("_attType")) {
		attTypeInstance = children[indx];
	    }
	} 

	// Only a "_cmType" child decides complexity. The attribute child is found but does not change
	// the result. The loop stops early once both are found.
	if (cmTypeInstance != null) {
	    return true;
	}

	return false;
    }

    /**
     * Returns a simple name that will be used to generate a class name.
     * Illegal characters are replaced as in makeValidName and the first
     * character is upper-cased.
     *
     * @param name that you want simplified
     *
     * @return The mapped class name
     */
    public static String makeValidClassName(String name) {
	name=makeValidName(name);
	// The first character is upper-cased on its own and the rest appended unchanged, so
	// "order_item" becomes "Order_item". An empty name throws StringIndexOutOfBoundsException
	// here.
	StringBuffer className=new StringBuffer(new String(name.substring(0,1)).toUpperCase());
	className.append(name.substring(1));
	return className.toString();
    }

    /**
     * Return a name that is usable as a Java identifier.  All characters
     * that are not valid in a Java identifier, and '$', are replaced by '_'s.
     * A leading '_' is added if the name does not start with a valid
     * identifier character.
     *
     * @param name The name that you want simplified
     *
     * @return The simplified class name
     */
    public static String makeValidName(String name) {
	char [] classChars = name.toCharArray();
	boolean modified = false;

	for (int indx = 0; indx < classChars.length; indx ++) {
	    // Digits are excluded from replacement even though they are already identifier parts. '$'
	    // is replaced although Java allows it, so "a$b.c" becomes "a_b_c".
	    if ((!Character.isJavaIdentifierPart(classChars[indx]) || 
		 classChars[indx] == '$') && 
		!Character.isDigit(classChars[indx])) { 
		classChars[indx] = '_';
		modified = true;
	    }
	}

	// Only the first character is tested for a valid start. A leading digit survives the loop
	// above, so "9abc" is returned as "_9abc". An empty name throws
	// ArrayIndexOutOfBoundsException.
	if (!Character.isJavaIdentifierStart(classChars[0])) {
	    StringBuffer className = new StringBuffer(new Character('_').toString()); 
	    className.append(classChars);
	    return className.toString(); 
	} else if (modified) {
	    return new String(classChars);
	} else {
	    return name;
	}
    }
}
