package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IMessageKey;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginLangHelper;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.messages.MRQuickMessageData;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class. This contains static convenience methods for
 * dealing with the attribute groups of the augmentors.
 */
public class MRAugmentorUtil
		implements IMRPropertyConstants, IMessageKey, IAppMessageKey {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Convert an entity name to an identifier
	 * Discard any invalid characters
	 * Maximum length is 254
	 */
	public static String convertToIdentifier(String srcName) {
		// Converts a name into an identifier. Everything before the first letter is dropped, and
		// after that only letters, digits, '_' and '.' are kept. For example, "9ab-c.d" becomes
		// "abc.d". The result is empty when the input holds no letter, and a null input throws.
		StringBuffer newName = new StringBuffer(srcName.length());
		boolean first = false;
		for (int i = 0; i < srcName.length(); i++) {
			char currChar = srcName.charAt(i);
			// ignore characters upto first alphabetic
			if (!first) {
				// Leading digits, underscores and dots are dropped too, so the identifier always
				// starts with a letter.
				if (!Character.isLetter(srcName.charAt(i)))
					continue;
				else
					first = true;
			}
			// retain letters, digits, underscores and dots
			if (Character.isLetterOrDigit(srcName.charAt(i))
				|| srcName.charAt(i) == '_'
				|| srcName.charAt(i) == '.') {
				newName.append(currChar);
				// disregard after maxLength chars
				if (newName.length() == 254) {
					break;
				}
			}
		}
		return newName.toString();
	}

	/*
	 * This method creates an Adapters attribute group.
	 */
	public static Element createAdaptersAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// The attributes that get added depend on elementName. Unlisted names get an empty
		// Adapters group.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Adapters");
		if (elementName.equals("MRTypeMember")) {
			Element attr;
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Type Override");
			attr.setAttribute("type", "HREF:TYPE");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);

			// add type cast attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Type Cast");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);

			// add indirection level attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Indirection Level");
			// The indirection level starts at "0" and the other attributes start empty.
			attr.setAttribute("value", "0");
			attrGrp.appendChild(attr);

			// add Parameter direction
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Parameter Direction");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRTransaction")) {
			Element attr;
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "TransactionModel");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);

			// add function prototype attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "FunctionPrototype");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRCompound")) {
			// add type cast attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Type Cast");
			attr.setAttribute("value", "");
			attrGrp.appendChild(attr);
		}

		return attrGrp;
	}

	/*
	 * This method creates a C Language attribute group for the extractor.
	 */
	public static Element createCExtractorAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// An element name not listed below gives an empty C Language group.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "C Language");

		if (elementName.equals("MRElement")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "C Language Name");
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRTransaction")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "C Language Name");
			attrGrp.appendChild(ele);
		}

		else if (
			elementName.equals("MRMessageCategory")
				|| elementName.equals("MRTransactionCategory")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Category Header File Name");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Include in Main Header");
			ele.setAttribute("value", "1");
			attrGrp.appendChild(ele);

			// Both kinds of category use the same "C Language Name" label.
			ele = abstractAugmentor.createNode(doc, "Attribute");
			if (elementName.equals("MRMessageCategory")) {
				ele.setAttribute("xmi.label", "C Language Name");
			}
			else {
				ele.setAttribute("xmi.label", "C Language Name");
			}
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRProject")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Main Header File Name");
			// Project-level default header names.
			ele.setAttribute("value", "CSTRUCTS.H");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Orphan Header File Name");
			ele.setAttribute("value", "ORPHANS.H");
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRCompound")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "C Language Name");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "File Name");
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRTypeMember")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Member C Language Name");
			attrGrp.appendChild(ele);
		}

		return attrGrp;
	}

	/*
	 * This method creates a CWF Binary attribute group.
	 */
	public static Element createCWFBinaryAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		// Custom Wire Format groups all share this label. Which group is used is decided by
		// getCWFAttGrp, not by the label.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"10");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Boolean attribute group.
	 */
	public static Element createCWFBooleanAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"9");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Currency attribute group.
	 */
	public static Element createCWFCurrencyAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"8");
		attrGrp.appendChild(attr);

		// length type attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attr.setAttribute("value", "Count");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// currency format attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Currency_Format");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			"L");
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attr.setAttribute("value", "NUL");
		attrGrp.appendChild(attr);

		// signed YN attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "SignedYN");
		attr.setAttribute("value", "Y");
		attrGrp.appendChild(attr);

		// signed attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Signed");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Date attribute group.
	 */
	public static Element createCWFDateAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"8");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			"L");
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attr.setAttribute("value", "NUL");
		attrGrp.appendChild(attr);

		// signed YN attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "SignedYN");
		attr.setAttribute("value", "Y");
		attrGrp.appendChild(attr);

		// date format attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Date Format");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Date Time attribute group.
	 */
	public static Element createCWFDateTimeAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"8");
		attrGrp.appendChild(attr);

		// signed YN attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "SignedYN");
		attr.setAttribute("value", "Y");
		attrGrp.appendChild(attr);

		// length type attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attr.setAttribute("value", "Count");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// date/time format attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "DateTime Format");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			"L");
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attr.setAttribute("value", "NUL");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a Float CWF attribute group.
	 */
	public static Element createCWFFloatAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"3");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attr.setAttribute("value", "8");
		attrGrp.appendChild(attr);

		// signed attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Signed");
		// Defaults are taken from the shared constant tables, so changing those tables changes new
		// float groups.
		attr.setAttribute("value", MR_SIGNED_INTERNAL_VALUES[0]);
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES[0]);
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attrGrp.appendChild(attr);

		// virtual decimal point attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Virtual Decimal Point");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates an Integer CWF attribute group.
	 */
	public static Element createCWFIntegerAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"1");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attr.setAttribute("value", "4");
		attrGrp.appendChild(attr);

		// signed attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Signed");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES[0]);
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Project attribute group.
	 */
	public static Element createCWFProjectAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// Custom Wire Format Identifier attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute(
			"xmi.label",
			"Custom Wire Format Identifier");
		attr.setAttribute("value", "CWF");
		// These project-wide values are flagged as mandatory.
		attr.setAttribute("valueMandatory", "true");
		attrGrp.appendChild(attr);

		// Byte Alignment Pad attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment Pad");
		attr.setAttribute("value", "0");
		attr.setAttribute("valueMandatory", "true");
		attrGrp.appendChild(attr);

		// Boolean True Value attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Boolean True Value");
		attr.setAttribute("value", "00000001");
		attr.setAttribute("valueMandatory", "true");
		attrGrp.appendChild(attr);

		// Boolean False Value attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Boolean False Value");
		attr.setAttribute("value", "00000000");
		attr.setAttribute("valueMandatory", "true");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF String attribute group.
	 */
	public static Element createCWFStringAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"8");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			"L");
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attr.setAttribute("value", "NUL");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Structure attribute group.
	 */
	public static Element createCWFStructureAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// skip count attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a CWF Time attribute group.
	 */
	public static Element createCWFTimeAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Custom Wire Format");

		// physical type attribute
		Element attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Physical Type");
		attr.setAttribute(
			"value",
			"8");
		attrGrp.appendChild(attr);

		// length attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length");
		attrGrp.appendChild(attr);

		// length reference attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Length Reference");
		attrGrp.appendChild(attr);

		// string justification attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "String Justification");
		attr.setAttribute(
			"value",
			"L");
		attrGrp.appendChild(attr);

		// padding character attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Padding Character");
		attr.setAttribute("value", "NUL");
		attrGrp.appendChild(attr);

		// signed YN attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "SignedYN");
		attr.setAttribute("value", "Y");
		attrGrp.appendChild(attr);

		// time format attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Time Format");
		attrGrp.appendChild(attr);

		// byte alignment attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Byte Alignment");
		attr.setAttribute("value", "1");
		attrGrp.appendChild(attr);

		// skip count attribute
		attr = abstractAugmentor.createNode(doc, "Attribute");
		attr.setAttribute("xmi.label", "Skip Count");
		attr.setAttribute("value", "0");
		attrGrp.appendChild(attr);

		return attrGrp;
	}

	/*
	 * This method creates a COBOL extractor attribute group.
	 */
	public static Element createCobolExtractorAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// An element name not listed below gives an empty COBOL Language group.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "COBOL Language");

		if (elementName.equals("MRProject")) {
			// main copy book name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Main Copy Book Name");
			attr.setAttribute("value", "MAINBOOK.CPY");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRElement")) {
			// COBOL Language name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "COBOL Language Name");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRMessage")) {
			// message copy book name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Message Copy Book Name");
			attrGrp.appendChild(attr);

			// COBOL Language name attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "COBOL Language Name");
			attrGrp.appendChild(attr);
		}

		else if (
			elementName.equals("MRMessageCategory")
				|| elementName.equals("MRTransactionCategory")) {
			// category copy book name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Category Copy Book Name");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRTransaction")) {
			// transaction copy book name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Transaction Copy Book Name");
			attrGrp.appendChild(attr);

			// COBOL Language name attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "COBOL Language Name");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRCompound")) {
			// structure copy book name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Structure Copy Book Name");
			attrGrp.appendChild(attr);

			// COBOL Language name attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "COBOL Language Name");
			attrGrp.appendChild(attr);
		}

		else if (elementName.equals("MRTypeMember")) {
			// COBOL Language name attribute
			Element attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute(
				"xmi.label",
				"Member COBOL Language Name");
			attrGrp.appendChild(attr);
		}

		return attrGrp;
	}
	/**
	 * create references elements
	 * For each entry in the given MRQuickMessageData create a reference
	 */
	public static void createFieldRefs(
		IModelAugmentor abstractAugmentor,
		Element collectionEntity,
		MRQuickMessageData quickMsgData) {
		// check if vector is filled in
		if (quickMsgData == null) {
			return;
		}
		// Each entry is a Vector. One with two or more items holds a field label, a type label
		// and, optionally, a length label, and creates a new field. One with a single Element
		// holds an existing field reference, which is added as is.
		Vector list = quickMsgData.getEntries();
		if (list != null) {
			// Entries are walked from last to first.
			for (int i = list.size() - 1; i >= 0; i--) {
				// during the parsing phase if reference to a field exists
				// do not create a new field just reference to it
				if (((Vector) list.elementAt(i)).size() > 1) {
					createNewField(
						abstractAugmentor,
						collectionEntity,
						(Vector) list.elementAt(i),
						quickMsgData.getTypeRefs(),
						quickMsgData.getToolName());
				} else if (((Vector) list.elementAt(i)).elementAt(0) instanceof Element) {
					// this is a reference to an existing field so add it
					// to the role
					Element newRole =
						((Element) ((Vector) list.elementAt(i)).elementAt(0));
					if (newRole != null)
						abstractAugmentor.add(collectionEntity, newRole);
				}
			}

		}
	}

	/*
	 * This method creates a History attribute group.
	 */
	public static Element createHistoryAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// Every element gets Source Language and Source File. Change History is added only for
		// transactions and messages, and Native Type definition only for compounds and elements.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "History");

		if (elementName.equals("MRTransaction")
			|| elementName.equals("MRMessage")) {
			Element attr;

			// change history attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Change History");
			attrGrp.appendChild(attr);

			// source language attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source Language");
			attrGrp.appendChild(attr);

			// source file attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source File");
			attrGrp.appendChild(attr);
		} else if (
			elementName.equals("MRCompound") || elementName.equals("MRElement")) {
			Element attr;

			// source language attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source Language");
			attrGrp.appendChild(attr);

			// source file attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source File");
			attrGrp.appendChild(attr);

			// native type definition attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Native Type definition");
			attrGrp.appendChild(attr);
		} else {
			Element attr;

			// source language attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source Language");
			attrGrp.appendChild(attr);

			// source file attribute
			attr = abstractAugmentor.createNode(doc, "Attribute");
			attr.setAttribute("xmi.label", "Source File");
			attrGrp.appendChild(attr);
		}

		return attrGrp;
	}

	/*
	 * This method creates a JAVA extractor attribute group.
	 */
	public static Element createJavaExtractorAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// Names not listed fall to the last branch and get a Structure File Name attribute.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "JAVA Language");

		if (elementName.equals("MRElement")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Java Language Name");
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRMessage")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Message File Name");
			attrGrp.appendChild(ele);
		}

		else if (elementName.equals("MRProject")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Valid Value File Name");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Tag Identifiers File Name");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Type Identifiers File Name");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Message Identifiers File Name");
			attrGrp.appendChild(ele);
		}

		else {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Structure File Name");
			attrGrp.appendChild(ele);
		}

		return attrGrp;
	}

	/*
	 * This method creates a Java Language attribute group.
	 */
	public static Element createJavaLanguageAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// Names not listed give an empty Java group.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Java");

		if (elementName.equals("MRElement")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Java Class Name");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Modifiers");
			ele.setAttribute(
				"value",
				"public");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Access");
			ele.setAttribute("type", "Read Write Both");
			ele.setAttribute(
				"value",
				"Both");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Access Methods");
			ele.setAttribute("value", "1");
			attrGrp.appendChild(ele);

		} else if (elementName.equals("MRTransaction")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Method Signature");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Constructor");
			ele.setAttribute("value", "0");
			attrGrp.appendChild(ele);

		} else if (elementName.equals("MRCompound")) {
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Java Class Name");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Java Super Class");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Throwable");
			ele.setAttribute("value", "0");
			attrGrp.appendChild(ele);

			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Serializable");
			ele.setAttribute("value", "0");
			attrGrp.appendChild(ele);

		} else if (elementName.equals("MRTransactionCategory")) {
			// Package name attribute
			Element element = abstractAugmentor.createNode(doc, "Attribute");
			element.setAttribute("xmi.label", "Package Name");
			element.setAttribute("value", "");
			attrGrp.appendChild(element);

			element = abstractAugmentor.createNode(doc, "Attribute");
			element.setAttribute("xmi.label", "Java Class Name");
			element.setAttribute("value", "");
			attrGrp.appendChild(element);

			element = abstractAugmentor.createNode(doc, "Attribute");
			element.setAttribute("xmi.label", "Java Class Type");
			element.setAttribute("value", "");
			element.setAttribute("type", "AttributeLink");
			attrGrp.appendChild(element);

			// the class type links to a compound type
			Element link = abstractAugmentor.createNode(doc, "AttributeLink");
			link.setAttribute("xmi.uuidRef", "");
			link.setAttribute("attribute_labelRef", "MRCompoundRef");
			element.appendChild(link);

			element = abstractAugmentor.createNode(doc, "Attribute");
			element.setAttribute("xmi.label", "Bean Type");
			element.setAttribute("type", "class entity session");
			element.setAttribute("value", "class");
			attrGrp.appendChild(element);
		}
		return attrGrp;
	}

	/**
	 * private methods
	 * take type refs field data and create a new field
	 */
	private static void createNewField(
		IModelAugmentor abstractAugmentor,
		Element collectionEntity,
		Vector fieldData,
		ElementVector typeRefs,
		String toolName) {
		Element field = null;
		String flabel = (String) fieldData.elementAt(0);
		String tlabel = (String) fieldData.elementAt(1);
		String llabel = null;
		if (fieldData.size() > 2)
			llabel = (String) fieldData.elementAt(2);
		Element typeRef = getElementFromRefList(typeRefs, tlabel);
		// Shallow clone, because replaceChild below moves the node into the field. Using the
		// list's own node would take it out of the type reference list.
		if (typeRef != null)
			typeRef = (Element) typeRef.cloneNode(false);

		ElementVector ev
			= MenusConfiguration.getInstance().getDefinitionNodes(toolName, "create");
		Element options = null;
		for (int i = 0; i < ev.getLength(); i++) {
			Element elm = ev.item(i);
			if (elm != null
				&& elm.getAttribute("element").equals("MRElement")) {
				options = elm;
				break;
			}
		}

		// create the new field
		field = abstractAugmentor.createEntity(collectionEntity, "MRElement");
		// field has been created
		if (typeRef != null) {
			//update reference
			typeRef.setAttribute("xmi.label", "MRType");
			// The new field is labelled, given an identifier and added only when the type label
			// matched a type reference. Otherwise it is never added to the collection.
			if (field != null) {
				field.setAttribute("xmi.label", flabel);
				setIdentifier(field);
				setChildRef("MRSimpleRef", field, typeRef);
				abstractAugmentor.add(collectionEntity, field);
				// An existing length with this label is reused. Otherwise a new MRLength is made,
				// with the label used as both its name and its maximum length.
				if (llabel != null) {
					ElementVector refList =
						MRPluginUtil.getRefList("MRLength", field);
					Element newRole = getLengthFromRefList(refList, llabel);
					if (newRole != null)
						abstractAugmentor.add(field, newRole);
					else
						createNewLength(
							abstractAugmentor,
							field,
							llabel,
							refList);
				}
			}
		}
	}
	/**
	 * create a new Length entity
	 */
	private static void createNewLength(
		IModelAugmentor abstractAugmentor,
		Element collection,
		String lengthName,
		ElementVector refList) {
		Element length =
			abstractAugmentor.createEntity(collection, "MRLength");
		if (length != null) {
			// The length's name doubles as its maxLength value, so a label such as "20" gives a
			// maximum length of "20".
			length.setAttribute("xmi.label", lengthName);
			setIdentifier(length);
			((Element) length.getElementsByTagName("MRLength_maxLength").item(
				0)).setAttribute(
				"value",
				lengthName);

			abstractAugmentor.add(collection, length);
		}
	}
	/*
	 * This method creates a RunTime attribute group.
	 */
	public static Element createRunTimeAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "Run Time");

		// Every element gets the same Parser attribute, set to the first constant value.
		// elementName is not used.
		Element ele = abstractAugmentor.createNode(doc, "Attribute");
		ele.setAttribute("xmi.label", "Parser");
		ele.setAttribute("value", MR_PARSER_VALUES[0]);
		attrGrp.appendChild(ele);

		return attrGrp;
	}

	/*
	 * This method creates a XML attribute group.
	 */
	public static Element createXMLAttGrp(
		IModelAugmentor abstractAugmentor,
		Document doc,
		String elementName) {
		// Names not listed give an empty XML Wire Format group.
		Element attrGrp = abstractAugmentor.createNode(doc, "AttributeGroup");
		attrGrp.setAttribute("xmi.label", "XML Wire Format");

		if (elementName.equals("MRProject")) {
			// xml wire format identifier attribute
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "XML Wire Format Identifier");
			ele.setAttribute("value", "XML");
			attrGrp.appendChild(ele);

			// suppress xml declaration attribute
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Suppress XML Declaration");
			ele.setAttribute("value", "0");
			attrGrp.appendChild(ele);

			// standalone document
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Standalone document");
			attrGrp.appendChild(ele);

			// suppress doctype attribute
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Suppress DOCTYPE");
			ele.setAttribute("value", "0");
			attrGrp.appendChild(ele);

			// DOCTYPE system ID
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE System ID");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// DOCTYPE public id
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE Public ID");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// DOCTYPE text
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE text");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// root tag name
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Root Tag Name");
			ele.setAttribute("value", "MRM");
			attrGrp.appendChild(ele);

			// enable versioning support
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Enable Versioning Support");
			ele.setAttribute("value", "1");
			attrGrp.appendChild(ele);
		} else if (elementName.equals("MRMessage")) {
			// XML name attribute
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "XML Name");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// DOCTYPE system ID
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE System ID");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// DOCTYPE public id
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE Public ID");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// DOCTYPE text
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "DOCTYPE text");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// root tag name
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Root Tag Name");
			ele.setAttribute("value", "MRM");
			attrGrp.appendChild(ele);
		} else if (elementName.equals("MRElement")) {

			// XML name attribute
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "XML Name");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);
		} else if (elementName.equals("MRTypeMember")) {

			// XML name attribute
			Element ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "XML Name");
			ele.setAttribute("value", "");
			attrGrp.appendChild(ele);

			// Render attribute
			ele = abstractAugmentor.createNode(doc, "Attribute");
			ele.setAttribute("xmi.label", "Render");
			attrGrp.appendChild(ele);
		}
		return attrGrp;
	}

	/**
	 * This method will generate the unique name amongst the already existing
	 * names in a VectorList.
	 */
	public static String generateUniqueName(
		ElementVector vector,
		String elementLabel) {
		String lastName = elementLabel;
		String eleLabel = "";
		Element element;
		int ret = 0, i;

		// Restart the whole scan each time the candidate changes, because the new name may clash
		// with an entry already passed. The loop ends only after a full pass finds no match.
		while (ret != -1) {
			ret = -1;
			for (i = 0; i < vector.size(); i++) {
				element = vector.item(i);
				// References are compared by their title, and entities by their label, so both
				// kinds of entry can block a name.
				if (ToolsModelUtil.isReference(element))
					eleLabel = element.getAttribute("title");
				else
					eleLabel = element.getAttribute("xmi.label");
				// if matching the name with one in the vectorList
				// if matches regenerate the name
				if (eleLabel.equals(lastName)) {
					// Only the last underscore counts. For example, "Field" becomes "Field_1" on a
					// clash, and if "Field_1" also exists, its numeric suffix is bumped to give
					// "Field_2".
					int dotPos = eleLabel.lastIndexOf("_");
					if (dotPos != -1) {
						String suffix =
							eleLabel.substring(dotPos + 1, eleLabel.length());
						try {
							int num = (new Integer(suffix)).intValue();
							num++;
							String prefix =
								eleLabel.substring(0, dotPos);
							lastName = prefix + "_" + num;
							ret = 0;
							break;
						} catch (NumberFormatException e) {
							if (lastName.endsWith("_")) {
								lastName = lastName + "1";
							} else {
								lastName = lastName + "_" + "1";
							}
							ret = 0;
							break;
						}
					} else {
						lastName = lastName + "_" + "1";
						ret = 0;
						break;
					}
				}
			}
		}

		return lastName;
	}

	/**
	 * This method will generate the unique name amongst the already existing
	 * names in a given collection. The tag selects the entities whose names
	 * are checked.
	 */
	public static String generateUniqueName(
		IModelAugmentor abstractAugmentor,
		Element collectionEntity,
		String tag,
		String lastName) {
		// Candidates come from two places: entries of the given tag directly under the collection,
		// and entries under the project root that owns it. A duplicate in either one forces a new
		// name.
		ElementVector vector = new ElementVector(3, 5);
		NodeList nodeList;

		// resolve reference to entity
		if (ToolsModelUtil.isReference(collectionEntity))
			collectionEntity =
				abstractAugmentor.resolveReference(collectionEntity);

		// is there any reference lists within collection
		nodeList = collectionEntity.getElementsByTagName(tag);
		for (int i = 0; i < nodeList.getLength(); i++)
			vector.addElement((Element) nodeList.item(i));

		// in this model ref lists (for collectionPath) are in the Root
		// Entity by Project
		// find root Entity by Project
		nodeList = getAllUnderCollection(abstractAugmentor,
			collectionEntity, tag);
		if (nodeList != null)
			for (int i = 0; i < nodeList.getLength(); i++)
				vector.addElement((Element) nodeList.item(i));

		return generateUniqueName(vector, lastName);
	}

	/**
	 * in this model ref lists (for collectionPath) are in the Root Entity
	 * getAllUnderCollection utility takes a ref list and returns the actual
	 * list items if it is a reference
	 */
	public static NodeList getAllUnderCollection(
		IBaseModel abstractAugmentor,
		Element element,
		String tagname) {
		NodeList list = null;
		Node prnt = null;
		String currentId = "";

		// The project id is read from collectionPath with its first four characters removed. For
		// an MRProject, the entity's own xmi.uuid is used instead. A collectionPath shorter than
		// four characters makes substring throw.
		String collectionPath = element.getAttribute("collectionPath");

		String id = null;
		if (element.getNodeName().equals("MRProject"))
			id = element.getAttribute("xmi.uuid");
		else
			id = collectionPath.substring(4);

		// Project references in the root are matched by exact string comparison against this href,
		// so the id must match byte for byte.
		String href = "MRM/MRProject/" + id;

		NodeList root = abstractAugmentor.getRootElement().getElementsByTagName(
				"MRProjectRef");

		for (int k = 0; k < root.getLength(); k++) {
			Node n = root.item(k);
			if (((Element) n).getAttribute("href").equals(href)) {
				prnt = n;
				break;
			}
		}

		if (prnt != null) {
			// The lists live under the parent of the matching MRProjectRef, not under the
			// reference itself.
			prnt = prnt.getParentNode();
			if (prnt != null) {
				return ((Element) prnt).getElementsByTagName(tagname);
			}
		}

		// Null means no MRProjectRef in the root matched this project. Callers have to check for
		// null.
		return list;
	}
	/**
	 * This method will return the Attribute ([Attribute] xmi.label ==
	 * attribName ) from given Attributegroup
	 */
	public static Element getAttribute(Element attrGrp, String attribName) {
		if (attrGrp != null) {
			// get the attributes under this attribute group and find
			// one whose label is same as the given attribute name.
			NodeList nList = attrGrp.getElementsByTagName("Attribute");
			Element attrib;
			for (int i = 0; i < nList.getLength(); i++) {
				attrib = (Element) nList.item(i);
				// The match is exact and case-sensitive on xmi.label. The first match in document
				// order wins, including nested Attribute elements.
				if (attrib.getAttribute("xmi.label").equals(attribName)) {
					return attrib;
				}
			}
		}
		// Null for a null group or when no label matches.
		return null;
	}

	/*
	 * This method creates a CWF attribute group for the given logical type.
	 */
	public static Element getCWFAttGrp(
		String logicalTypeStr,
		IModelAugmentor abstractAugmentor,
		Document doc) {
		// The keys are the logical type codes from getLogicalSimpleType. For example, "STRING"
		// gives "2", and "2" gives the string group. Any other code returns null, so callers must
		// handle a missing group.
		if (logicalTypeStr.equals("2")) {
			return createCWFStringAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("4")) {
			return createCWFIntegerAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("6")) {
			return createCWFFloatAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("10")) {
			return createCWFBinaryAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("12")) {
			return createCWFBooleanAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("13")) {
			return createCWFDateAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("14")) {
			return createCWFTimeAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("15")) {
			return createCWFDateTimeAttGrp(abstractAugmentor, doc);
		} else if (logicalTypeStr.equals("16")) {
			return createCWFCurrencyAttGrp(abstractAugmentor, doc);
		} else {
			return null;
		}
	}

	/**
	 * take a refList and a label and return the reference which matches the
	 * label
	 */
	public static Element getElementFromRefList(
		ElementVector refList,
		String tlabel) {
		// References are matched on title, not xmi.label. The first match wins, and null comes
		// back for a null or empty list.
		if (refList != null && refList.size() != 0) {
			Element typeRef;
			for (int i = 0; i < refList.size(); i++) {
				typeRef = (Element) refList.elementAt(i);
				// check if this typeref matches tlabel
				if (typeRef
					.getAttribute("title")
					.equals(tlabel)) {
					return typeRef;
				}
			}
		}
		return null;
	}

	/**
	 * take a refList and a label and return the reference which matches the
	 * label
	 */
	public static Element getLengthFromRefList(
		ElementVector refList,
		String llabel) {
		// Matched on title, as for type references. The first match wins.
		if (refList != null && refList.size() != 0) {
			Element lengthRef;
			for (int i = 0; i < refList.size(); i++) {
				lengthRef = (Element) refList.elementAt(i);
				// check if this lengthref matches llabel
				if (lengthRef
					.getAttribute("title")
					.equals(llabel)) {
					return lengthRef;
				}
			}
		}
		return null;
	}

	/*
	 * This method gets the logical type from simple type.
	 */
	public static String getLogicalSimpleType(String simpleType) {
		// This must stay in step with getCWFAttGrp. A code added here needs a matching branch
		// there, or no group is built for it.
		if (simpleType.equals("STRING")) {
			return "2";
		} else if (simpleType.equals("INTEGER")) {
			return "4";
		} else if (simpleType.equals("FLOAT")) {
			return "6";
		} else if (simpleType.equals("BINARY")) {
			return "10";
		} else if (simpleType.equals("BOOLEAN")) {
			return "12";
		} else if (simpleType.equals("DATE")) {
			return "13";
		} else if (simpleType.equals("TIME")) {
			return "14";
		} else if (simpleType.equals("DATETIME")) {
			return "15";
		} else if (simpleType.equals("CURRENCY")) {
			return "16";
		} else {
			// Unknown simple type names, including lower-case spellings, give null.
			return null;
		}
	}

	/**
	 * This method will find the parent collection for the incoming
	 * reference name.
	 */
	public static String getParentCollectionName(String refName) {
		String colName = null;
		if (refName.equals("MRElementRef"))
			colName = "MRElementCollection";
		else if (
			refName.equals("MRMessageCategoryRef")
				|| refName.equals("MRTransactionCategoryRef"))
			colName = "MRCategoryCollection";
		else if (refName.equals("MRContextTagRef"))
			colName = "MRContextTagCollection";
		else if (refName.equals("MRLengthRef"))
			colName = "MRLengthCollection";
		else if (refName.equals("MRMessageRef"))
			colName = "MRMessageCollection";
		else if (refName.equals("MRTransactionRef"))
			colName = "MRTransactionCollection";
		else if (refName.equals("MRValidValueRef"))
			colName = "MRValidValueCollection";
		else if (refName.equals("MRSimpleRef") || refName.equals("MRCompoundRef"))
			colName = "MRTypeCollection";

		// Null for any reference name not listed here.
		return colName;
	}

	/**
	 * This method will check if the name present in the given list. Return
	 * true if the [Element] xmi.label == "name" found in the list, else
	 * returns false.
	 */
	public static boolean hasDuplicateName(
		IModelAugmentor abstractAugmentor,
		Element collEle,
		String elementTag,
		String name) {
		// A null name never counts as a duplicate.
		if (name == null)
			return false;
		NodeList nodeList;

		// resolve reference to entity
		if (ToolsModelUtil.isReference(collEle))
			collEle =
				abstractAugmentor
					.resolveReference(collEle);

		// Names are checked against the reference tag that stands for elementTag inside the
		// collection, not against the entities themselves.
		nodeList =
			collEle.getElementsByTagName(
				abstractAugmentor.getReferenceFromEntity(elementTag));
		return abstractAugmentor.isNameInList(nodeList, elementTag, name);
	}

	/**
	 * When String CWF attribute group is created the value is initialized.
	 */
	public static void initCWFStringLength(
		IModelAugmentor abstractAugmentor,
		Element attrGrp,
		Element element) {
		// get default "Length" value
		String value = "";
		// A stale reference is left unresolved, and its own MRLengthRef children are searched
		// instead.
		if (ToolsModelUtil.isReference(element))
			if (!abstractAugmentor.isReferenceStale(element))
				element =
					abstractAugmentor.resolveReference(element);

		NodeList refList = element.getElementsByTagName("MRLengthRef");
		Element lengthRef, length;
		// Only the first length reference is used. A stale one leaves value empty.
		if (refList.getLength() > 0) {
			lengthRef = (Element) refList.item(0);
			if (!abstractAugmentor.isReferenceStale(lengthRef)) {
				length =
					abstractAugmentor.resolveReference(
						lengthRef);
				value =
					((Element) length
						.getElementsByTagName("MRLength_maxLength")
						.item(0))
						.getAttribute("value");
			}
		}

		// An empty length never replaces the default. setAttrValue also leaves any Length already
		// set.
		if (!value.equals(""))
			setAttrValue(attrGrp, "Length", value);
	}
	/**
	 * This method will initialize language names
	 */
	public static void initializeLangNames(Element element, String ver) {
		// Null or empty versions skip initialisation entirely.
		if ((ver != null) && (!ver.equals("")))
			new MRPluginLangHelper(element, ver).initializeLangNames();
	}
	/**
	 * This method will initialize language names
	 */
	public static void initializeLangNames(
		Element element,
		String ver,
		boolean cobolVersionChanged) {
		// Null or empty versions skip initialisation. The flag is only passed on to the helper.
		if ((ver != null) && (!ver.equals("")))
			new MRPluginLangHelper(element, ver)
				.initializeLangNames(cobolVersionChanged);
	}
	/**
	 * Returns true when the type reached from startElement, or any compound it holds through type
	 * members, is the type of objElement. startElement may be an MRCompoundRef, another reference,
	 * or an entity that holds a type reference. hrefToSearch gathers every compound href already
	 * visited and is changed in place, so a caller that shares one vector across calls also shares
	 * the visited set.
	 */
	public static boolean isRecursiveType(
		IModelAugmentor abstractAugmentor,
		Element startElement,
		Element objElement,
		Vector hrefToSearch) {

		ModelMessages.getInstance();

		// check if objEle is a href
		// if true get the target object.
		String href = null;
		Element tRef = null, ele = null;

		// Resolve first so the href below is built from the target entity and not from the
		// reference node.
		if (ToolsModelUtil.isReference(objElement))
			objElement =
				abstractAugmentor
					.resolveReference(objElement);

		//take computed href to search
		href =
			new XLink(
				objElement,
				abstractAugmentor.isUsingWorkspaceRepository())
				.toAttribute();
		//resolve typeRef in the input entity
		if (startElement.getTagName().equals("MRCompoundRef"))
			tRef = startElement; // if argument is a typeRef return it
		else if (ToolsModelUtil.isReference(startElement))
			tRef =
				MRModelUtil.getTypeRef(
					abstractAugmentor
						.resolveReference(startElement));
		else
			tRef = MRModelUtil.getTypeRef(startElement);
		// continue only if the type reference is not stale
		if (!abstractAugmentor.isReferenceStale(tRef)) {
			//if tRef is a simpleRef return false
			if (tRef.getNodeName().equals("MRSimpleRef"))
				return false;
			// return true if search type ref href is equal to objElement resolved
			if (href.equals(new XLink(tRef.getAttribute("href")).toAttribute()))
				return true;
			// Check vector to avoid infinite recursion
			for (int j = 0; j < hrefToSearch.size(); j++)
				if (hrefToSearch.elementAt(j)
					.equals(tRef.getAttribute("href")))
					return false;
			// Record this type before descending, so a cycle that loops back to it ends with false
			// instead of recursing without end.
			hrefToSearch.addElement(tRef.getAttribute("href"));
			// resolve type ref
			// look for element refs or typeRef to this type
			// if it contains a compound ref it might be recursive
			if ((ele =
				abstractAugmentor
					.resolveReference(tRef))
					!= null) {
				// check for elementRefs of typeMembers of this type
				NodeList nodeList = ele.getElementsByTagName("MRTypeMember");
				// Each type member adds at most one branch. Its first MRElementRef is tried, or
				// else its first MRCompoundRef. Members whose chosen reference is stale, or that
				// have neither, are skipped.
				for (int i = 0; i < nodeList.getLength(); i++) {
					ele = (Element) nodeList.item(i);
					NodeList elementRef =
						ele.getElementsByTagName("MRElementRef");
					if (elementRef.getLength() > 0) {
						// check if reference is valid
						ele = (Element) elementRef.item(0);
						if (abstractAugmentor.isReferenceStale(ele))
							continue;
					} else {
						elementRef =
							ele.getElementsByTagName("MRCompoundRef");
						if (elementRef.getLength() > 0) {
							// check if reference is valid
							ele = (Element) elementRef.item(0);
							if (abstractAugmentor.isReferenceStale(ele))
								continue;
						} else
							continue;
					}
					// The first recursive branch found ends the search with true. Later members
					// are not examined.
					if (isRecursiveType(
						abstractAugmentor,
						ele,
						objElement,
						hrefToSearch))
						return true;
				}
				// else return false
				return false;
			} else
				// reference is invalid
				return false;
		} else
			// reference is invalid
			return false;
	}

	/**
	 * This method will set the Attribute value
	 */
	public static String setAttrValue(
		Element attrGrp,
		String attribName,
		String value) {
		// get the attribute using its label
		Element ele = getAttribute(attrGrp, attribName);
		// Existing values are kept. The value is written only when the current one is empty, so
		// defaults never overwrite user input. The attribute must exist in the group. The return
		// value is always null.
		String old = ele.getAttribute("value");
		if (old == null || old.equals("")) {
			// set new value
			ele.setAttribute("value", value);
		}
		return null;
	}

	/**
	 * To set children referencies assumes that there is only one occurence
	 * of reference for each of the tag. Input: tag, father element and
	 * reference
	 */
	public static void setChildRef(
		String tag,
		Element father,
		Element ref) {
		NodeList elements = father.getElementsByTagName(tag);
		Element child;
		if (elements.getLength() > 0) {
			child = (Element) elements.item(0);
			// Only the first child with this tag is replaced. If there is none, the method does
			// nothing and ref is not inserted. ref is moved out of its current place in the DOM.
			father.replaceChild(ref, child);
		}
	}

	/**
	 * This method sets the identifier of the given entity from its label,
	 * prefixed according to the entity type.
	 */
	public static void setIdentifier(Element element) {
		Element ele =
			(Element) element.getElementsByTagName("MRBase_identifier").item(
				0);
		String prefix = "";
		if (element.getTagName().equals("MRElement")) {
			prefix = "e_";

		} else if (element.getTagName().equals("MRCompound")) {
			prefix = "t_";

		} else if (element.getTagName().equals("MRMessage")) {
			prefix = "m_";

		} else if (element.getTagName().equals("MRLength")) {
			prefix = "l_";

		}
		// The prefix is added before conversion, so it survives because it starts with a letter.
		// For example, an MRElement labelled "1st field" gets "e_1stfield". The entity must
		// contain an MRBase_identifier child, or this line throws.
		ele.setAttribute(
			"value",
			convertToIdentifier(prefix + element.getAttribute("xmi.label")));
	}

	/**
	 * This method sets the identifier of the given entity, if it has one.
	 * The incoming String is used as the base for the identifier, prefixed
	 * according to the entity type.
	 */
	public static void setIdentifier(Element element, String label) {
		NodeList nodes = element.getElementsByTagName("MRBase_identifier");
		if (nodes.getLength() > 0) {
			// Entity types other than the four named below get "d_". Unlike the one-argument form,
			// this method does nothing when there is no MRBase_identifier child.
			String prefix = "d_";
			Element ele = (Element) nodes.item(0);
			if (element.getTagName().equals("MRElement")) {
				prefix = "e_";

			} else if (element.getTagName().equals("MRCompound")) {
				prefix = "t_";

			} else if (element.getTagName().equals("MRMessage")) {
				prefix = "m_";

			} else if (element.getTagName().equals("MRLength")) {
				prefix = "l_";

			}
			ele.setAttribute("value", convertToIdentifier(prefix + label));
		}
	}

	/**
	 * Static method: updates mrCompoundRef lists
	 */
	public static void updateMRCompoundRefs(
		IModelAugmentor abstractAugmentor,
		Element element) {

		String type = element.getNodeName();

		// if element is a MRMessage or a MRElement find first typeReference
		// or href in this element and use resolve value as elObj
		Element elObj = element, collectionElement = null, typeRef;
		NodeList nodeList = null;

		//resolve parent MRProject collection
		Node prnt = null;

		String collectionPath = element.getAttribute("collectionPath");

		// Same project lookup as getAllUnderCollection. The first four characters of
		// collectionPath are dropped and the rest is taken as the project id. This method never
		// special-cases MRProject.
		String id = collectionPath.substring(4);

		String href = "MRM/MRProject/" + id;

		NodeList root =
			abstractAugmentor.getRootElement().getElementsByTagName(
				"MRProjectRef");

		for (int k = 0; k < root.getLength(); k++) {
			Node n = root.item(k);
			if (((Element) n).getAttribute("href").equals(href)) {
				prnt = n;
				break;
			}
		}

		if (prnt != null) {
			prnt = prnt.getParentNode();
			if (prnt != null) {
				collectionElement = (Element) prnt;
			}
		}
		// Without the owning project, nothing can be searched, so the method does nothing.
		if (collectionElement == null)
			return;

		// For messages and elements, recursion is checked against the type they reference. If that
		// type reference is stale, the entity itself is used.
		if (type.equals("MRMessage") || type.equals("MRElement")) {
			typeRef = MRModelUtil.getTypeRef(element);
			// Make sure that the typeRef is valid if valid resolve it
			if (!abstractAugmentor.isReferenceStale(typeRef))
				elObj =
					abstractAugmentor
						.resolveReference(typeRef);
		}

		// update refer all mr refs that point to an obj that containes a
		// typeref to elObj. use match
		updateMRCompoundRefs(
			abstractAugmentor,
			elObj,
			collectionElement,
			"MRMessageRef");
		// Messages and elements that reach elObj through their types are refreshed before compound
		// references are scanned.
		updateMRCompoundRefs(
			abstractAugmentor,
			elObj,
			collectionElement,
			"MRElementRef");

		Element eloHref = elObj;
		String eloHrefAttr =
			new XLink(eloHref, abstractAugmentor.isUsingWorkspaceRepository())
				.toAttribute();
		nodeList =
			collectionElement.getElementsByTagName("MRCompoundRef");
		for (int i = 0; i < nodeList.getLength(); i++) {
			// set when a recursive element reference is found
			boolean recursionFound = false;

			Element cRef = (Element) nodeList.item(i);

			// skip any stale reference
			if (abstractAugmentor.isReferenceStale(cRef))
				continue;

			// get an href vector to check for recursion
			String cHref = (cRef.getAttribute("href"));
			// Seeding the vector with the compound's own href makes isRecursiveType stop when it
			// comes back to the compound being checked.
			Vector hrefToSearch = new Vector(3, 5);
			hrefToSearch.addElement(cHref);

			// if href exists as elObj continue (no recursion),
			if (eloHrefAttr.equals(new XLink(cHref).toAttribute())) {
				// update just current type
				if (!type.equals("MRCompound"))
					abstractAugmentor.updateReferences(
						abstractAugmentor
							.resolveReference(cRef));
				continue;
			}

			// resolve type ref and check its element refs for recursion
			Element rEle =
				abstractAugmentor.resolveReference(
					cRef);
			NodeList elementRefs = rEle.getElementsByTagName("MRElementRef");
			for (int j = 0; j < elementRefs.getLength(); j++) {
				Element eRef = (Element) elementRefs.item(j);
				// check if element reference is valid and recursive
				if (!abstractAugmentor.isReferenceStale(eRef)
					&& isRecursiveType(
						abstractAugmentor,
						abstractAugmentor.resolveReference(eRef),
						elObj,
						hrefToSearch)) {
					recursionFound = true;
					break;
				}
			}

			// update all mr compound ref that point to a recursive type
			if (recursionFound)
				abstractAugmentor.updateReferences(rEle);
		}

	}

	/**
	 * Static method: updates all of the mrXXXRef lists within collection
	 * (where XXX= match) so that that reference to obj are recursive if obj
	 * contains a reference with type similar to elObj
	 */
	public static void updateMRCompoundRefs(
		IModelAugmentor abstractAugmentor,
		Element elObj,
		Element collection,
		String match) {

		// update all mr refs that point to an obj that containes a typeref
		// to elObj.
		NodeList nodeList = collection.getElementsByTagName(match);

		for (int i = 0; i < nodeList.getLength(); i++) {
			boolean recursionFound = false;

			Element obj = null;
			Element objRef = (Element) nodeList.item(i);
			// skip any stale reference
			if (abstractAugmentor.isReferenceStale(objRef))
				continue;
			obj = abstractAugmentor.resolveReference(objRef);

			// get an href vector to check for recursion
			Vector hrefToSearch = new Vector(3, 5);

			// Each reference gets a fresh visited vector, so one reference's search does not cut
			// short the next one's.
			if (isRecursiveType(
					abstractAugmentor, obj, elObj, hrefToSearch)) {
				abstractAugmentor.updateReferences(obj);
			}
		}
	}

	/**
	 * Static method: updates all of the mrXXXRef lists within collection
	 * (where XXX= match) so that that reference to obj are recursive if obj
	 * contains a reference with type similar to elObj but are different from
	 * path
	 */
	public static void updateMRCompoundRefs(
		IModelAugmentor abstractAugmentor,
		Element elObj,
		Element collection,
		String match,
		String path) {

		// update all mr refs that point to an obj that containes a typeref
		// to elObj. use match as pattern
		NodeList nodeList = collection.getElementsByTagName(match);

		for (int i = 0; i < nodeList.getLength(); i++) {
			boolean recursionFound = false;

			Element obj = null;
			Element objRef = (Element) nodeList.item(i);

			// skip any stale reference
			if (abstractAugmentor.isReferenceStale(objRef))
				continue;

			String href = (objRef.getAttribute("href"));

			// skip the reference that points to path
			if (!path.equals(new XLink(href).toAttribute())) {

				obj = abstractAugmentor.resolveReference(objRef);

				// get an href vector to check for recursion
				Vector hrefToSearch = new Vector(3, 5);

				if (isRecursiveType(
						abstractAugmentor, obj, elObj, hrefToSearch))
					abstractAugmentor.updateReferences(obj);
			}
		}
	}

	/**
	 * Updates references of type reference within lists of type (rom, crm,
	 * etc refs) to xmlInput
	 */
	public static void updateMRReferences(
		IModelAugmentor abstractAugmentor,
		Element xmlInput,
		String type) {

		// update all mr refs within collections of type "type" that point to
		// xmlInput.

		//compute href to search
		String href =
			new XLink(
				xmlInput,
				abstractAugmentor.isUsingWorkspaceRepository())
				.toAttribute();
		String typ = xmlInput.getTagName();

		NodeList nodeList =
			abstractAugmentor.getRootElement().getElementsByTagName(
				type);

		for (int i = 0; i < nodeList.getLength(); i++) {
			// set when parent refers to xmlInput
			boolean found = false;

			Element parentRef = (Element) nodeList.item(i);
			// skip any stale reference
			if (abstractAugmentor.isReferenceStale(parentRef))
				continue;
			Element parent =
				abstractAugmentor.resolveReference(
					parentRef);

			// refresh list of refs
			NodeList refs =
				parent.getElementsByTagName(
					abstractAugmentor.getReferenceFromEntity(typ));

			for (int k = 0; k < refs.getLength(); k++) {
				Element ref = (Element) refs.item(k);
				if (href.equals(new XLink(ref.getAttribute("href")).toAttribute())) {
					found = true;
					break;
				}
			}

			// A parent is refreshed at most once, no matter how many of its references point at
			// xmlInput.
			if (found)
				abstractAugmentor.updateReferences(parent);
		}
	}

	/**
	 * Updates references of type reference within WksProject
	 */
	public static void updateMRWksProject(IModelAugmentor abstractAugmentor,
			Element xmlInput) {

		// update all MRWksProject entities that refer to xmlInput.
		//compute href to search
		String href =
			new XLink(
				xmlInput,
				abstractAugmentor.isUsingWorkspaceRepository())
				.toAttribute();

		String typ = xmlInput.getTagName();

		NodeList nodeList =
			abstractAugmentor.getRootElement().getElementsByTagName("MRWksProject");

		for (int i = 0; i < nodeList.getLength(); i++) {
			// set when parent refers to xmlInput
			boolean found = false;
			Element parent = null;

			Element parentRef = (Element) nodeList.item(i);
			// MRWksProject entries may be references or the entities themselves. Only references
			// need resolving and a staleness check.
			if (ToolsModelUtil.isReference(parentRef)) {
				// skip any stale reference
				if (abstractAugmentor.isReferenceStale(parentRef))
					continue;
				parent = abstractAugmentor.resolveReference(parentRef);
			} else
				parent = parentRef;

			// refresh list of refs
			NodeList refs =
				parent.getElementsByTagName(
					abstractAugmentor.getReferenceFromEntity(typ));

			for (int k = 0; k < refs.getLength(); k++) {
				Element ref = (Element) refs.item(k);
				if (href.equals(new XLink(ref.getAttribute("href")).toAttribute())) {
					found = true;
					break;
				}
			}

			if (found)
				abstractAugmentor.replace(parent, parent);
		}
	}
}
