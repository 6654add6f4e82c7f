package com.ibm.mqao.mqab.generators;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.java.JavaStructure;

import java.io.ByteArrayInputStream;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class GeneratorHelper
	implements
		GenerateAdapterGenConstants,
		MQABExceptionNLSMessageKey {


	private static final String copyright = "Licensed Material - Property of Sample Vendor \n" + //$NON-NLS-1$
			"Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor 2000 - All Rights Reserved. \n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	//-----------------------------------------------------------
	// NLS message object
	private static final NLSMessage xExceptionMessage =
		new NLSMessageFactory().createNLSMessage("EXCEPTION"); //$NON-NLS-1$

	// MRValidValueRef representing datatype for a particular valued instance
	private static Element xValidValueRef = null;

	/****************************************************************
	 Capitalize a string

	 @param pString The string to capitalize
	 @param pFirstTwoCaps Boolean indicating if the first 2 characters
	 should BOTH be capitalized
	 @return String The capitalized string
	*****************************************************************/
	public static String capitalize(String pString, boolean pFirstTwoCaps) {
		StringBuffer retVal = new StringBuffer();

		if (pString == null || pString.equals("")) //$NON-NLS-1$
			return ""; //$NON-NLS-1$

		// The first character is always upper-cased. The rest is kept as given when pFirstTwoCaps
		// is set, otherwise lower-cased, so ("hELLO", false) gives "Hello".
		retVal.append(Character.toUpperCase(pString.charAt(0)));
		try {
			if (pFirstTwoCaps) {
				retVal.append(pString.substring(1));
			} else {
				retVal.append(pString.substring(1).toLowerCase());
			}
		} catch (StringIndexOutOfBoundsException s) {
		}

		return retVal.toString();

	} //capitalize

	/****************************************************************
	 If the passed exception is a ToolsModelException then it is thrown
	 unmodified.  If it is any other type of exception, then it is turned
	 into a ToolsModelException, which is then thrown.

	 @param pException The original exception that is being altered
	 @exception ToolsModelException The passed exception if it was a
	 ToolsModelException, otherwise a ToolsModelException that represented
	 the passed exception
	 *****************************************************************/
	static public void createAndThrowToolsModelException(Exception pException)
		throws ToolsModelException {

		// A ToolsModelException is rethrown as the same object, so its message and stack trace are
		// kept.
		if (pException instanceof ToolsModelException)
			throw (ToolsModelException) pException;

		ModelMessages msgCatalog = ModelMessages.getInstance();

		String cname = pException.getClass().getName();
		String msgText = pException.getMessage();
		String text;
		// The catalog key depends on whether there is message text. The class name is passed twice
		// to match each message's insert positions.
		if (msgText == null || msgText.equals("")) //$NON-NLS-1$
			text = msgCatalog.getString("C3ML0068", cname, cname); //$NON-NLS-1$
		else
			text = msgCatalog.getString("C3ML0067", cname, cname, msgText); //$NON-NLS-1$

		throw new ToolsModelException(text);
	}

	// createAndThrowToolsModelException

	/****************************************************************
	 Get an Attribute Element based on a passed in AttributeGroup
	 element and name of the Attribute

	 @param pAttGp The AttributeGroup Element
	 @param pAttName The name of the Attribute
	 @return The Attribute XML Element
	*****************************************************************/
	public static Element getAttribute(Element pAttGp, String pAttName) {

		// getElementsByTagName searches all descendants, so an Attribute in a nested group with
		// the same label can match. The first match in document order wins.
		NodeList attList = pAttGp.getElementsByTagName("Attribute"); //$NON-NLS-1$

		int i;
		for (i = 0; i < attList.getLength(); i++) {
			Element att = (Element) attList.item(i);
			if (pAttName.equals(att.getAttribute("xmi.label"))) //$NON-NLS-1$
				return att;
		}

		return null;

	} //getAttribute


	/****************************************************************
	 Get an AttributeGroup based on a passed in Element and the name of
	 the AttributeGroup to get

	 @param pModelElem The modelElement containing the AttributeGroup
	 @param pAttGpName The name of the AttributeGroup
	 @return The AttributeGroup
	*****************************************************************/
	public static Element getAttributeGroup(Element pModelElem, String pAttGpName) {

		if (pModelElem == null)
			return null;

		NodeList attGp = pModelElem.getElementsByTagName("AttributeGroup"); //$NON-NLS-1$

		int i;
		for (i = 0; i < attGp.getLength(); i++) {
			Element gp = (Element) attGp.item(i);
			if (pAttGpName.equals(gp.getAttribute("xmi.label"))) //$NON-NLS-1$
				return gp;
		}

		return null;

	} //getAttributeGroup


	/****************************************************************
	 Get the value of a specific Attribute on the passed in
	 AttributeGroup Element

	 @param pAttGp The AttributeGroup containing the Attribute to get
	 the value for
	 @param pAttName The name on the Attribute within the AttributeGroup
	 @return The value of the Attribute represented by the passed in
	 AttributeGroup and attribute name
	*****************************************************************/
	public static String getAttributeValue(Element pAttGp, String pAttName) {

		NodeList attList = pAttGp.getElementsByTagName("Attribute"); //$NON-NLS-1$

		int i;
		for (i = 0; i < attList.getLength(); i++) {
			Element att = (Element) attList.item(i);
			if (pAttName.equals(att.getAttribute("xmi.label"))) //$NON-NLS-1$
				return PropertySheet.getNodeAttributeValue(att);
		}

		return ""; //$NON-NLS-1$

	} //getAttributeValue


	/****************************************************************
	 Generate a comment block. This is a block of text of a specific width
	 starting and ending within a rectangle that looks something like this:

		  +-----+
		  |text |
		  +-----+;

	 @param pMessage The text of the comment block.
	 @param pWidth The overall width of the comment block
	 @param pIndent The indent for the comment block, if it needs to be
	 pushed on the right for nesting purposes
	 @param pOtherCommentStuff Anything that you want appended to the end of
	 the comment line, i.e. a semi-colon (;) would come in quite handy
	 there...
	 @return The comment block String
	 *****************************************************************/
	public static String getCommentBlock(
		String pMessage,
		int pWidth,
		String pIndent,
		String pOtherCommentStuff) {

		String LS = GenerateAdapterGenConstants.LS;
		int indentLen = pIndent.length();

		String indent = padString("", indentLen, ' '); //$NON-NLS-1$

		// Length of text is the width - the indent - 2 bars and a space
		int textLen = pWidth - indentLen - 3;

		// Lenght of dashes is width - indent - 2 corners
		int bordLen = pWidth - indentLen - 2;

		// Split text into lines
		String lines[] = splitString(pMessage, textLen);

		// Create the top border
		StringBuffer buff =
			new StringBuffer(
				pIndent + "+" + padString("", bordLen, '-') + "+" + LS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		// Append all lines of text padded to textLen
		for (int i = 0; i < lines.length; i++) {
			// Text lines use a space-only indent of the same length as pIndent, while the top
			// border uses pIndent itself.
			buff.append(
				indent + "| " + padString(lines[i], textLen, ' ') + "|" + LS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}

		// Append the bottom border + addition text that was passed in
		buff.append(
			"  +" + padString("", bordLen, '-') + "+" + pOtherCommentStuff + LS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return buff.toString();

	} //getCommentBlock


	/****************************************************************
	 Get the default value from a set of validValues.  Loops through all
	 MRValidValueMembers within the passed in validValues vector:
	 - if the value is flagged as default, it's value is returned
	 - if no default flag found, and only one validValuesMember exists,
	   then it's value is returned
	 Null is returned in ANY other case.

	 @param pValidValues The valueValues to get the default value from
	 @return The default value
	 *****************************************************************/
	public static String getDefaultValue(
		IBaseModel pModel,
		Vector pValidValues) {

		if (pValidValues == null || pValidValues.size() == 0)
			return null;

		Element rootXML = null;

		NodeList defList = null;

		int sz = pValidValues.size();
		for (int i = 0; i < sz; i++) {
			rootXML = (Element) pValidValues.elementAt(i);
			defList = rootXML.getElementsByTagName("MRValidValueMember_defaultValueInd"); //$NON-NLS-1$
			// Is this the default valued
			if (defList.getLength() > 0
				&& "true" //$NON-NLS-1$
				.equals(
					((Element) defList.item(0)).getAttribute("value"))) { //$NON-NLS-1$
				//This is the default valued
				rootXML = getValidValueFromMember(pModel, rootXML);
				return getValidValueMin(rootXML);
			}
		}

		// There was no explicit default.  If there is only one set of valid
		// values, then use that as the default.
		if (sz == 1) {
			rootXML = getValidValueFromMember(pModel, (Element) pValidValues.firstElement());
			// 1 is a single value (not a range or any)
			if (getValidValueType(rootXML) == VV_SINGLE) {
				return getValidValueMin(rootXML);
			}
		}

		// No default given
		return null;

	} //getDefaultValue


	/****************************************************************
	 Get the index for a particular TypeMember given a TypeInstance.  This
	 will look to see if the represented XML name matches any of the XML
	 names for previous siblings.  If the XML name does NOT match, the
	 index is defaulted to one.  When a repeated XML name is found, the
	 index is incremented from the default of 1.

	 @param pModel The model containing the instance to get the index for
	 @param pInstance The TypeInstance to get the index for.  If the source
	 language of the typeMember used to create this instance is not XML
	 or OAG, then the index returned is the default (1).
	 @return The index for the passed in instance.
	 *****************************************************************/
	public static int getIndex(
	    IBaseModel            pModel,
		TypeInstance pInstance)
		throws Exception {

		short srcLanguage = pInstance.getSrcLanguage();

		// Only XML (2) and OAG (3) source languages are indexed; any other
		// source language defaults to one.
		if (srcLanguage != SRC_LANG_XML &&
			srcLanguage != SRC_LANG_OAG)
			return 1;

		TypeInstance parent = pInstance.getParent();

		// A root instance has no siblings, so it is always the first of its name.
		if (parent == null)
			return 1;

		TypeInstance children[] = parent.getChildren();

		String xmlName = getXMLName(pInstance);

		int index = 1;

		String oagQualifier = null;
		String oagType = null;
		boolean isOAG = false;
		if (srcLanguage == SRC_LANG_OAG) {
			// Check if this is one of a series of structured elements used
			// above an attribute/value segment.  If it is not, then the index
			// is based on the XML name only
			try {
      	// Used only as a probe. The result is discarded, and a MissingResourceException means the
      	// base type is not a segment. isOAG is set only after the lookup succeeds, so the
      	// qualifier and type are never fetched for non-segments.
      	JavaStructure.getSegmentJavaType(
       		JavaGeneratorHelper.getBaseType(pModel, pInstance));
      	isOAG = true;

      	// Last thing to check is if the qualifers and type are the same
      	oagQualifier = getOAGQualifierValue(pModel, pInstance);
	      oagType = getOAGTypeValue(pModel, pInstance);
			} catch (MissingResourceException m) {
				// Not a segment, so index by XML name only
			}
		}

		// Walks the earlier siblings up to the first child with the same typeMember as pInstance,
		// comparing by reference. If no child matches, this runs past the array end and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; children[i].getTypeMember() != pInstance.getTypeMember(); i++) {
			// Each earlier sibling with the same XML name adds one. For example, two earlier
			// "Item" siblings give index 3.
			if (xmlName.equals(getXMLName(children[i]))) {
				if (isOAG) {
				  // For OAG segments a sibling counts only if its qualifier and type also match.
				  // Siblings with the same name but a different qualifier do not advance the
				  // index.
				  if (oagQualifier.equals(getOAGQualifierValue(pModel, children[i])) &&
				  	  oagType.equals(getOAGTypeValue(pModel, children[i])))
				  index++;
				} else {
			    index++;
			  }
			}
		}

		return index;

	} //getIndex


	/****************************************************************
	 Placeholder for a message lookup; no message is looked up.

	 @param pErrorKey The message key
	 @return String Always null
	*****************************************************************/
	public static String getMessage(String pErrorKey) {
		return null;
	} //getMessage


	/****************************************************************
	 Get the OAG Qualifier value for an instance of an OAG segment
	 MRCompound

	 @param pInstance The TypeInstance
	 @return String The qualifier value
	*****************************************************************/
	public static String getOAGQualifierValue(IBaseModel pModel,
	                                                   TypeInstance pInstance)
		throws Exception {

		TypeInstance[] children = pInstance.getChildren();

		for (int i = 0; i < children.length; i++) {
			String idcard =
				children[i].getRepresents().getAttribute("xmi.label"); //$NON-NLS-1$

			// Only the first child whose label ends in "_attType" is consulted. The qualifier is
			// read from its "qualifier" child.
			if (idcard.endsWith(("_attType"))) { //$NON-NLS-1$
				return getSingleValidValue(pModel, children[i], "qualifier"); //$NON-NLS-1$
			}
		}

		return ""; //$NON-NLS-1$

	} //getOAGQualifierValue


	/****************************************************************
	 Get the OAG Type value for an instance of an OAG segment MRCompound

	 @param pInstance The TypeInstance
	 @return String The type value
	*****************************************************************/
	public static String getOAGTypeValue(
		IBaseModel        pModel,
		TypeInstance      pInstance)
		throws Exception {

		TypeInstance[] children = pInstance.getChildren();

		for (int i = 0; i < children.length; i++) {
			String idcard =
				children[i].getRepresents().getAttribute("xmi.label"); //$NON-NLS-1$

			if (idcard.endsWith(("_attType"))) { //$NON-NLS-1$
				return getSingleValidValue(pModel, children[i], "type"); //$NON-NLS-1$
			}
		}

		return ""; //$NON-NLS-1$

	} //getOAGTypeValue


	/****************************************************************
	 Get the PromotedAttribute from the ModelElement using the
	 PromotedAttribute's name

	 @param pModelElement The ModelElement instance
	 @param pName The name of the PromotedAttribute to retrieve
	 @return A PromotedAttribute from the ModelElement instance.  Null if
	 it does not exist
	*****************************************************************/
	public static Element getPromotedAttribute(Element pModelElement, String pName) {

		NodeList promotedAttributes = pModelElement.getElementsByTagName("PromotedAttribute"); //$NON-NLS-1$

		int i;
		for (i = 0; i < promotedAttributes.getLength(); i++) {
			Element att = (Element) promotedAttributes.item(i);
			if (pName.equals(att.getAttribute("xmi.label"))) //$NON-NLS-1$
				return att;
		}

		// Not found
		return null;
	} //getPromotedAttribute


	/****************************************************************
	 Assume that the passed in TypeInstance represents a simple element
	 that has a restiction on a valid values element.  The passed in
	 TypeInstance is searched for a TypeInstance with the passed in name.
	 If it is found, then it's ValidValues are searched.  If there is
	 only one set of valid values and it has a min value, then that
	 value is returned.  "" is returned in all other cases.

	 @param pInstance The TypeInstance to search
	 @param pName The name of the child TypeInstance to get the value from
	 @return String The single value represented by the passed in name
	*****************************************************************/
	public static String getSingleValidValue(IBaseModel pModel,
	                                                   TypeInstance pInstance,
	                                                   String pName)
	    throws Exception {

		TypeInstance[] children = pInstance.getChildren();

		for (int i = 0; i < children.length; i++) {
			String name = children[i].getRepresents().getAttribute("xmi.label"); //$NON-NLS-1$

			if (name.equals(pName)) {
				Vector vValidValues = children[i].getValidValueMembers();

				// Zero or several valid-value members give "", as does a single member that is a
				// range or "any".
				if (vValidValues != null && vValidValues.size() == 1) {
					Element rootXML = null;
					rootXML =
						getValidValueFromMember(pModel, (Element) vValidValues.firstElement());

					int vvType = getValidValueType(rootXML);

					// Only return a value if this is a single value (1),
					// not a range or any
					if (vvType != VV_SINGLE)
						return ""; //$NON-NLS-1$

  				return getValidValueMin(rootXML);

				} else {
					return ""; //$NON-NLS-1$
				}
			}
		}

		return ""; //$NON-NLS-1$

	} //getSingleValidValue


	/****************************************************************
	 Get the srcLanguage for a typeMember. The source
	 language is determined by the value of the History attribute of the
	 passed in element.

	 @param pFromMember The Element
	 @return short The source language tag: 1 c, 4 java, 2 xml, 3 oag,
	 0 unknown
	*****************************************************************/
	public static short getSourceLanguage(Element pFromMember) {

		Element histElem = getAttributeGroup(pFromMember, "History"); //$NON-NLS-1$
		String srcLang = ""; //$NON-NLS-1$
		if (histElem != null) {
			// Matching is exact and case-sensitive, so "XML" maps to 0 (unknown).
			srcLang = getAttributeValue(histElem, "Source Language"); //$NON-NLS-1$
			if (srcLang.equals("c")) //$NON-NLS-1$
				return SRC_LANG_C;
			if (srcLang.equals("java")) //$NON-NLS-1$
				return SRC_LANG_JAVA;
			if (srcLang.equals("xml")) //$NON-NLS-1$
				return SRC_LANG_XML;
			if (srcLang.equals("oag")) //$NON-NLS-1$
				return SRC_LANG_OAG;
		}

		return SRC_LANG_UNKNOWN;

	} //getSourceLanguage


	/****************************************************************
	 Get the srcLanguage for a typeMember

	 @param pFromMember The typeMember
	 @return String The source language
	*****************************************************************/
	public static String getSourceLanguageString(Element pFromMember) {

		Element histElem = getAttributeGroup(pFromMember, "History"); //$NON-NLS-1$
		String srcLang = ""; //$NON-NLS-1$
		if (histElem != null) {
			srcLang = getAttributeValue(histElem, "Source Language"); //$NON-NLS-1$
			return srcLang;
		} else {
			return ""; //$NON-NLS-1$
		}
	} //getSourceLanguageString

	/****************************************************************
	 * Get the MRValidValue element referenced by the passed in href value.
	 *
	 *@param pHref The ModelElement's reference
	 *@param pModel The model used to resolve the reference
	 *@return The MRValidValue object
	 ****************************************************************/
	public static Element getValidValueFromHref(
		IBaseModel        pModel,
		String      pHref)
	{

		if (pHref == null || "".equals(pHref)) //$NON-NLS-1$
			return null;

		// The MRValidValueRef template is parsed once and cached in a static field. The same
		// element is reused for every call, with only its href overwritten, so concurrent callers
		// share and overwrite one element.
		if (xValidValueRef == null) {
			String validValueRefStr =
				"<MRValidValueRef xmi.label=\"MRValidValue\" type=\"MRValidValue\" " //$NON-NLS-1$
			+"icon=\"\" refType=\"MRValidValue\" xml:link=\"simple\" href=\"\" " //$NON-NLS-1$
			+"title=\"\"/>"; //$NON-NLS-1$

			ByteArrayInputStream in =
				new ByteArrayInputStream(validValueRefStr.getBytes());

			// Parse with MQAOParser
			MQAOParser parser = new MQAOParser("ValidValueParse"); //$NON-NLS-1$

			// Read it into memory
			xValidValueRef =
				((Document) parser.readStream(in)).getDocumentElement();
		}

		if (xValidValueRef != null) {
			// The href must be set before resolveReference, because the cached element still
			// carries the previous caller's href.
			xValidValueRef.setAttribute("href", pHref); //$NON-NLS-1$

			// Dereference the reference
			return pModel.resolveReference(xValidValueRef);
		}

		return null;

	} //getValidValueFromHref


	/****************************************************************
	 Get the MRValidValue XML element referenced by the passed in Element.
	 The process of getting the ValidValue element is to first find the
	 MRValidValueRef element and then dereference it.

	 @param pMember The typeMember containing the MRValidValueRef element
	 @return The MRValidValue XML element associated with the passed in
	 typeMember Element.
	*****************************************************************/
	public static Element getValidValueFromMember(IBaseModel pModel,
	                                                    Element pMember) {

		// item(0) is null when pMember has no MRValidValueRef. The null is passed straight to
		// resolveReference.
		Element ref =
			(Element) pMember
		.getElementsByTagName("MRValidValueRef") //$NON-NLS-1$
		.item(0);

		// Derference this Element
		return pModel.resolveReference(ref);

	} //getValidValueFromMember


	/****************************************************************
	 Returns the max value for a ValidValue element.

	 @param pValidValueXML The ValidValue element
	 @return The maximum value for this ValidValue.  An empty value is
	 returned if it does not exist
	 *****************************************************************/
	public static String getValidValueMax(Element pValidValueXML) {

		NodeList maxList = pValidValueXML.getElementsByTagName("MRValidValue_maxValue"); //$NON-NLS-1$

		if (maxList.getLength() > 0)
			return ((Element) maxList.item(0)).getAttribute("value"); //$NON-NLS-1$

		// No max valued specified
		return ""; //$NON-NLS-1$

	} //getValidValueMax


	/****************************************************************
	 Returns the min value for a ValidValue element.

	 @param pValidValueXML The ValidValue element
	 @return The minimum value for this ValidValue.  An empty value is
	 returned if it does not exist
	 *****************************************************************/
	public static String getValidValueMin(Element pValidValueXML) {

		NodeList minList = pValidValueXML.getElementsByTagName("MRValidValue_minValue"); //$NON-NLS-1$
		if (minList.getLength() > 0)
			return ((Element) minList.item(0)).getAttribute("value"); //$NON-NLS-1$

		// No minimum valued specified
		return ""; //$NON-NLS-1$

	} //getValidValueMin


	/****************************************************************
	 Get the ValidValue type from a passed-in valid value

	 @param pValidValueXML The ValidValue element
	 @return The ValidValue type (1 value, 2 range, or 0 any)
	 *****************************************************************/
	public static short getValidValueType(Element pValidValueXML) {

		NodeList validValueNode = pValidValueXML.getElementsByTagName("MRValidValue_validation"); //$NON-NLS-1$
		if (validValueNode.getLength() > 0) {
			String valValType =
				((Element) validValueNode.item(0)).getAttribute("value"); //$NON-NLS-1$
			// Any validation value other than "any" or "range", including an empty one, counts as
			// a single value (1).
			if ("any".equals(valValType)) //$NON-NLS-1$
				return VV_ANY;
			else
				if ("range".equals(valValType)) //$NON-NLS-1$
					return VV_RANGE;
				else // Default is value
					return VV_SINGLE;

		}

		return VV_SINGLE; // Default is value

	} //getValidValueType


	/****************************************************************
	 Return the XMLIC key that would be used to store properties for this
	 sequence of names.  Each name is followed by "-" and its index, and
	 the names are separated by "/".  Instances ending in _attType or
	 _cmType are skipped.

	 @param pModel The MRD model
	 @param pNames Array of TypeInstances for MRCompound and MRElement
	 @return String XMLIC key for this sequence of names
	 *****************************************************************/
	public static String getXMLICKey(IBaseModel pModel,
	                                 TypeInstance[] pNames)
		throws Exception {

		if (pNames == null || pNames.length == 0)
			return ""; //$NON-NLS-1$

		StringBuffer buff = new StringBuffer();

		// Despite its name, first becomes true once a segment has been written, so "/" goes only
		// between segments. Skipped and null entries never add a separator.
		boolean first = false;
		for (int i = 0; i < pNames.length; i++) {
			TypeInstance instance = pNames[i];

			if (instance == null)
				continue;

	    String fromMember = instance.getRepresents().getAttribute("xmi.label"); //$NON-NLS-1$

			// _attType and _cmType instances are skipped before the separator is written, so they
			// leave no empty segment.
			if (fromMember.endsWith("_attType") || //$NON-NLS-1$
			    fromMember.endsWith("_cmType") //$NON-NLS-1$
			    )
				continue;

			if (first)
				buff.append("/"); //$NON-NLS-1$

			// For example, two earlier "Item" siblings under "Order" give "Order-1/Item-3". The
			// index comes from getIndex, so sibling order matters.
			buff.append(getXMLName(instance) + "-" + getIndex(pModel, instance)); //$NON-NLS-1$
			first = true;
		}

		return buff.toString();

	} //getXMLICKey


	/****************************************************************
	 Return the XMLIC key that would be used to store properties for this
	 sequence of names.  Each MRCompound or MRElement label, minus any
	 "_type" suffix, is followed by "-1", and the names are separated by
	 "/".  Labels ending in _attType or _cmType are skipped.

	 @param pNames Array of typeMembers for MRCompound and MRElement
	 @return String XMLIC key for this sequence of names
	 *****************************************************************/
	public static String getXMLICKey(Element[] pNames) {

		if (pNames == null || pNames.length == 0)
			return ""; //$NON-NLS-1$

		StringBuffer buff = new StringBuffer();

		String sep = ""; //$NON-NLS-1$
		for (int i = 0; i < pNames.length; i++) {
			Element instance = pNames[i];

			if (instance == null)
				continue;

			String type = instance.getTagName();
			// Only MRCompound and MRElement tags add segments; other element types are skipped
			// silently.
			if (!type.equals("MRCompound") && //$NON-NLS-1$
			     !type.equals("MRElement") //$NON-NLS-1$
			    )
				continue;

			String fromMember = instance.getAttribute("xmi.label"); //$NON-NLS-1$

			if (fromMember.endsWith("_attType") || //$NON-NLS-1$
			    fromMember.endsWith("_cmType") //$NON-NLS-1$
			    )
				continue;

			if (buff.length() > 0)
				buff.append("/"); //$NON-NLS-1$

			// Only the final "_type" is cut. "a_type_type" becomes "a_type". Every segment gets a
			// fixed index of 1.
			if (fromMember.endsWith("_type")) { //$NON-NLS-1$
				fromMember =
					fromMember.substring(0, fromMember.lastIndexOf("_type")); //$NON-NLS-1$
			}

			buff.append(fromMember + "-1"); //$NON-NLS-1$

		}

		return buff.toString();

	} //getXMLICKey


	/****************************************************************
	  Get the XML name that would be used to represent a given iMember -- a
	  member in the JavaTypeModel/MRD for a Java class. The name is
	  determined as follow:
	  - XML name of the corresponding typeMember
	  - XML name of the represented iMember
	  - instance name, minus a "_type", "_attType" or "_cmType" suffix,
	    if it exists

	  @param pInstance TypeInstance of the Java model
	  @return The XML name corresponding to the passed-in Java element
	*****************************************************************/
	public static String getXMLName(TypeInstance pInstance) {

		if (pInstance == null) {
			return ""; //$NON-NLS-1$
		}
		// Check typeMember for XML name
		String rep = getXMLName(pInstance.getTypeMember());

		if (!"".equals(rep)) //$NON-NLS-1$
			return rep;

		// Check iMember for XML name
		rep = getXMLName(pInstance.getRepresents());

		if (!"".equals(rep)) //$NON-NLS-1$
			return rep;

		String name = pInstance.getName();

		String toRemove = "_type"; //$NON-NLS-1$
		if (name.endsWith(toRemove)) {
			// indexOf, not lastIndexOf, finds the first occurrence. So "a_type_x_type" becomes
			// "a", not "a_type_x".
			name = name.substring(0, name.indexOf(toRemove));
			return name;
		}
		toRemove = "_attType"; //$NON-NLS-1$
		if (name.endsWith(toRemove)) {
			name = name.substring(0, name.indexOf(toRemove));
			return name;
		}
		toRemove = "_cmType"; //$NON-NLS-1$
		if (name.endsWith(toRemove)) {
			name = name.substring(0, name.indexOf(toRemove));
			return name;
		}

		return name;

	} //getXMLName


	/****************************************************************
	 Get the XML name found on the passed in Element.  The XML name is
	 the XML Name field found on the "XML Wire Format" AttributeGroup.

	 @param pElement Element to get the XML name for
	 @return String The XML name for the passed in element
	*****************************************************************/
	public static String getXMLName(Element pElement) {

		Element xmlName = getAttributeGroup(pElement, "XML Wire Format"); //$NON-NLS-1$
		if (xmlName != null)
			return getAttributeValue(xmlName, "XML Name"); //$NON-NLS-1$

		return ""; //$NON-NLS-1$

	} //getXMLName


	/****************************************************************
	 Get the render field found on the passed-in element.  The render is
	 the Render field found on the "XML Wire Format" AttributeGroup.

	 @param pElement Element to get the render element
	 @return String The render for the passed in element
	 *****************************************************************/
	public static String getXMLRender(Element pElement) {

		Element xmlRender = getAttributeGroup(pElement, "XML Wire Format"); //$NON-NLS-1$
		if (xmlRender != null)
			return getAttributeValue(xmlRender, "Render"); //$NON-NLS-1$

		return ""; //$NON-NLS-1$

	} //getXMLRender

	/****************************************************************
	 Indents a string, which in effect indents each of the string's lines.

	 @param pTarget String to indent
	 @param pIndent String to indent each line with
	 @return The indented string
	*****************************************************************/
	public static String indentString(String pTarget, String pIndent) {

		// A null pTarget with a non-empty indent throws NullPointerException in the tokenizer.
		if (pIndent == null || pIndent.equals("")) //$NON-NLS-1$
			return pTarget;

		StringBuffer buff = new StringBuffer();

		String nextTok;
		StringTokenizer tokens =
			new StringTokenizer(
				pTarget,
				GenerateAdapterGenConstants.LS,
				true);
		char ls[] = GenerateAdapterGenConstants.LS.toCharArray();
		char nc;
		int ls_len = ls.length;
		int ls_last_idx = ls_len - 1;
		int i;

		while (tokens.hasMoreTokens()) {
			nextTok = tokens.nextToken();
			// The tokenizer returns separator characters as single-character tokens. Only the last
			// character of LS emits a line break, so a two-character separator such as "\r\n" is
			// written once, not twice.
			nc = nextTok.charAt(0);
			for (i = 0; i < ls_len; i++) {
				if (nc == ls[i]) {
					if (i == ls_last_idx) {
						// At end of line separator
						buff.append(GenerateAdapterGenConstants.LS);
					}
					break;
				}
			}

			// i equals ls.length only when the inner loop found no separator match, so this token
			// is text and gets the indent.
			if (i == ls.length) {
				// Not a line separator character
				buff.append(pIndent + nextTok);
			}
		}

		return buff.toString();

	} //indentString


	/****************************************************************
	 Concatenates onto the master vector the elements form the sub vector.
	 An element is only concatenated onto the master vector if it is not
	 already in the master vector.  Both vectors are assumed to be
	 vectors of Strings.  The elements are checked with equals, so the
	 exact same object does not have to be used.  Returns the master
	 Vector passed in with the new elements appended to the end of the list

	 @param pMaster Vector to concatenate pSub onto
	 @param pSub Vector to concatenate  onto pMaster
	 @return The Vector with pSub appeneded
	 *****************************************************************/
	public static Vector mergeStringVectors(Vector pMaster, Vector pSub) {

		if (pMaster == null)
			return null;

		if (pSub == null)
			return pMaster;

		for (int i = 0; i < pSub.size(); i++) {
			// Membership uses equals. A non-String element in pSub throws ClassCastException here.
			if (!pMaster.contains((String) pSub.elementAt(i))) { // Not yet in master
				pMaster.addElement(pSub.elementAt(i));
			}
		}

		return pMaster;

	} // mergeStringVectors


	/****************************************************************
	 Pad a String out to a specific length by appending pPadChar onto pString

	 @param pString - Original String to pad
	 @param pPadSize - Length the String should be padded out to
	 @param pPadChar - Character to pad with
	 @return Padded string
	*****************************************************************/
	public static String padString(String pString, int pPadSize, char pPadChar) {

		StringBuffer buff = new StringBuffer(pString);

		// Only appends. A string already at or beyond pPadSize is returned unchanged, never
		// truncated.
		for (int i = pString.length(); i < pPadSize; i++)
			buff.append(pPadChar);

		return buff.toString();

	} //padString


	/****************************************************************
	  Substitutes pSubstitute for every occurrence of pOri in pOrigStr.

	  @param pOrigStr Original input string that is checked for the character(s)
	  pOri.
	  @param pOri String to search for in pOrigStr.
	  @param pSubstitute String with character(s) to use in
	   place of pOri. If null or blank, all occurrences of pOri are
	   removed from pOrigStr.
	 *****************************************************************/
	public static String replaceString(String pOrigStr,
	                             String pOri,
	                             String pSubstitute) {
		// Null string pointer?
		if (pOrigStr == null) {
			return pOrigStr;
		}

		// Empty search string?
		if (pOri == null || pOri.length() == 0) {
			return pOrigStr;
		}

		// Make sure the search string occurs
		if (pOrigStr.indexOf(pOri) == -1) {
			return pOrigStr;
		}

		// Substitution string is initially empty, but if specified
		// by the caller, use it instead
		String sub = "";  //$NON-NLS-1$

		// Is the substitution string non-null?
		if (pSubstitute != null) {
			sub = pSubstitute;
		}

		// Local integer to store the location of the search string
		int idx = 0;

		// Position from which the next search starts
		int start = 0;

		// Save the length of the search string
		int searchLength = pOri.length();

		// Declare a StringBuffer to re-build the new string
		int reservation =
			pOrigStr.length() + (350 / 7) * sub.length();
		StringBuffer newstr = new StringBuffer(reservation);

		while (start < pOrigStr.length()) {
			// Find the location of pOri (if it exists)
			idx = pOrigStr.indexOf(pOri, start);

			// If not found, bail out of the loop and return the new string
			if (idx < 0) {
				// Append the last bit of the string
				newstr.append(pOrigStr.substring(start));
				break;
			}

			// Append everything up to but not including the search string
			newstr.append(pOrigStr.substring(start, idx));

			// Append the substitution string
			newstr.append(sub);

			// Continue after the search string
			start = idx + searchLength;
		}

		// Return the substituted string
		return newstr.toString();

	} //replaceString


	/**********************************************************************
	 * Get the typemember element from pref
	 *********************************************************************/
	public static Element resolveTypeMember(
		IBaseModel        pModel,
		Element     pRef)
	{

		// Start searching in MRElementRef since we shoul get a typemember
		String[] refTags =
			new String[] { "MRElementRef", //$NON-NLS-1$
			  "MRCompoundRef", //$NON-NLS-1$
			  "MRSimpleRef" //$NON-NLS-1$
			};

		NodeList list = null;

		// Loop through reftypes to search for one
		int i = 0;
		// Tags are tried in order and the first tag with any match is used. Only the first
		// matching descendant is resolved.
		do {
			list = pRef.getElementsByTagName(refTags[i++]);
		} while (list.getLength() == 0 && i < refTags.length);

		if (list.getLength() > 0) {
			Element retVal = pModel.resolveReference(
		  	(Element) list.item(0));

		  return retVal;

		} else
			throw new ToolsModelException(
				xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7316")); //$NON-NLS-1$
	} // resolveTypeMember


	/****************************************************************
	 This method splits a long string into several pLineWidth
	 character strings, logically splitting between words.
	 This method is useful for producing simple text blocks in
	 documentation.

	 @param pToSplit Original string that will be split into several
	 lines
	 @param pLineWidth Maximum length of each line separated out of the
	  pToSplit string.  If pLineWidth is larger than the entire
	 length of pToSplit, pToSplit is returned in an array of length 1.
	 @return The lines
	*****************************************************************/
	public static String[] splitString(String pToSplit, int pLineWidth) {

		int size = pToSplit.length();

		// Trivial case, pLineWidth is larger than pToSplit
		if (pLineWidth >= size) {
			return (new String[] { pToSplit.trim()});
		}

		// A pLineWidth of 0 with non-empty input throws ArithmeticException here.
		Vector lines = new Vector(size / pLineWidth + 1, 10);

		StringTokenizer tokens = new StringTokenizer(pToSplit, " \t\r\n", true); //$NON-NLS-1$
		StringBuffer buff = new StringBuffer(pLineWidth + 1);

		boolean wordStart = true;
		String tok;
		String lb = null;
		while (tokens.hasMoreTokens()) {
			tok = tokens.nextToken();

			// lb remembers the first line-break character seen ("\r" or "\n"). Later tokens equal
			// to it end a line, so each "\n" in "a\n\nb" ends a line and the blank line is kept.
			if (tok.equals(lb)) {
				// Stop previous line and start word
				lines.addElement(trimStringRight(buff.toString()));
				buff.setLength(0);
				wordStart = true;
				continue;
			} else if (tok.equals("\r") || tok.equals("\n")) { //$NON-NLS-1$ //$NON-NLS-2$


				if (lb == null) {
					lb = tok;

					// End of line
					lines.addElement(trimStringRight(buff.toString()));
					buff.setLength(0);
					wordStart = true;

				}

				continue;
			}

			if (tok.equals(" ") || tok.equals("\t")) { //$NON-NLS-1$ //$NON-NLS-2$

				// Keep leading whitespace at the start of a line
				if (wordStart && (buff.length() + tok.length()) <= pLineWidth) {
					buff.append(tok);
				}

				continue;
			}

			// The trailing space from the previous word is counted, so a word fits only if buffer
			// plus word stays within pLineWidth. A single word longer than pLineWidth still
			// becomes its own over-long line.
			if ((buff.length() + tok.length()) <= pLineWidth) {
				// Word will fit -- append to string buffer
				buff.append(tok + " "); //$NON-NLS-1$
				wordStart = false;

			} else {
				// Word will not fit, complete this line
				lines.addElement(trimStringRight(buff.toString()));

				buff.setLength(0);
				buff.append(tok + " "); //$NON-NLS-1$
				wordStart = false;
			}

		}

		// Check for last piece to append
		if (buff.length() > 0)
			lines.addElement(trimStringRight(buff.toString()));

		String theStrings[] = new String[lines.size()];

		lines.copyInto(theStrings);

		// Return the array of strings
		return theStrings;

	} //splitString


	/****************************************************************
	 Trim whitespace and control characters from the end of a string.

	 @param pString The string to trim	
	 @return String pString trimmed on the end
	 *****************************************************************/
	public static String trimStringRight(String pString) {

		if (pString == null)
			return pString;

		int sl = pString.length();
		int osl = sl;

		// Every char up to ' ' (0x20) is trimmed, which covers all ASCII control characters as
		// well as the space.
		while (sl > 0 && pString.charAt(sl - 1) <= ' ') {
			sl--;
		}

		if (sl < osl) {
			return pString.substring(0, sl);
		}

		return pString;

	} // trimStringRight


} // GeneratorHelper
