package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.TXDocument;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a collection of static functions and constants
 * related to the message repository.
 */
public class MRPluginUtil implements IMRPropertyConstants
{
	/**
	 * Converts the string to a c file name.
	 * 
	 * @param str The string to convert to c file name.
	 * 
	 * @return The converted c file name.
	 */
	public static String convertToCFileName(String str)
	{
		String result;

		// Yields "" when the name is not usable as a C name, so the ".h" suffix is added only to a
		// non-empty result.
		result = convertToCName(str);
		if (!result.equals(""))
			result += ".h";
		return result;
	}

	/**
	 * Converts the c language name to a c file name.
	 * 
	 * @param str The c language name to convert to c file name.
	 * 
	 * @return The converted c file name.
	 */
	public static String convertToCFileNameFromCName(String str)
	{
		String result;

		// Takes the name as given with no validation; only the ".h" suffix is added, and only to a
		// non-empty string.
		result = str;
		if (!result.equals(""))
			result += ".h";
		return result;
	}

	/**
	 * Converts the string to a c language name.
	 * 
	 * @param str The string to convert to c language name.
	 * 
	 * @return The converted c language name.
	 */
	public static String convertToCName(String str)
	{
		char ch;
		String converted;

		// Dots become underscores first, so "a.b" converts to "a_b" and passes the check below.
		converted = str.replace('.', '_');
		// The loop starts at index 1, so the first character is never checked; a leading digit or
		// symbol passes unchanged.
		for (int i = 1; i < converted.length(); i++) {
			ch = converted.charAt(i);
			// Any character other than a letter, digit or underscore rejects the whole name, and
			// the method returns "" rather than stripping that character.
			if (!Character.isLetterOrDigit(ch) && (ch != '_'))
				return "";
		}
		return converted;
	}

	/**
	 * Converts the string to a cobol copybook file name.
	 * 
	 * @param str The string to convert to cobol copybook file name.
	 * 
	 * @return The converted cobol copybook file name.
	 */
	public static String convertToCobolCpyName(String str)
	{
		char ch;
		int start = 0;
		int length = 0;
		String converted;
		String result;

		/*----------------------------------------------------------------
		 * Compute the start index within str.  The start index is the
		 * first character index that is a letter.
		 *----------------------------------------------------------------*/
		for (start = 0;
		     start < str.length() && !Character.isLetter(str.charAt(start));
		     start++);
		// A string with no letter at all, including the empty string, gives "" with no ".CPY"
		// suffix.
		if (start == str.length())
			return "";
		result = str.substring(start);
		converted = result;
		// The buffer is compacted in place: kept characters are written at index length, which
		// never passes i, so no unread character is overwritten.
		StringBuffer sb = new StringBuffer(converted);
		// Stops after 8 kept characters; for example "abc_def12345" keeps "ABCDEF12" and returns
		// "ABCDEF12.CPY".
		for (int i = 0; i < converted.length() && length != 8; i++) {
			ch = converted.charAt(i);
			if (Character.isLetterOrDigit(ch)) {
				if (Character.isLetter(ch) && Character.isLowerCase(ch))
					ch = Character.toUpperCase(ch);
				sb.setCharAt(length, ch);
				length++;
			}
		}
		result = sb.toString();
		// Drops the unused tail of the buffer, which still holds characters from the input.
		result = result.substring(0, length);
		result += ".CPY";
		return result;
	}

	/**
	 * Converts the cobol copybook name to a cobol copybook file name.
	 * 
	 * @param str The cobol copybook name to convert to cobol copybook file
	 *        name.
	 * 
	 * @return The converted cobol copybook file name.
	 */
	public static String convertToCobolFileNameFromCobolName(String str)
	{
		String result;

		/*----------------------------------------------------------------
		 * Truncate the name to 8 characters, if necessary.
		 *----------------------------------------------------------------*/
		result = str;
		// Only the length is enforced; the characters themselves are not checked or upper-cased
		// here.
		if (result.length() > 8)
			result = result.substring(0, 8);
		if (!result.equals(""))
			result += ".CPY";
		return result;
	}

	/**
	 * Converts the string to a cobol language name.
	 * 
	 * @param str The string to convert to cobol language name.
	 * 
	 * @return The converted cobol language name.
	 */
	public static String convertToCobolName(String str)
	{
		char ch;
		int start = 0;
		int length = 0;
		String converted;
		String result;

		/*----------------------------------------------------------------
		 * Compute the start index within str.  The start index is the
		 * first character index that is a letter.
		 *----------------------------------------------------------------*/
		for (start = 0;
		     start < str.length() && !Character.isLetter(str.charAt(start));
		     start++);
		if (start == str.length())
			return "";
		result = str.substring(start);
		// Underscores become hyphens before filtering, so "my_field" converts to "MY-FIELD".
		converted = result.replace('_', '-');
		StringBuffer sb = new StringBuffer(converted);
		// Stops after 30 kept characters; other characters are dropped rather than rejecting the
		// name.
		for (int i = 0; i < converted.length() && length != 30; i++) {
			ch = converted.charAt(i);
			if (Character.isLetterOrDigit(ch) || ch == '-') {
				if (Character.isLetter(ch) && Character.isLowerCase(ch))
					ch = Character.toUpperCase(ch);
				sb.setCharAt(length, ch);
				length++;
			}
		}
		result = sb.toString();
		return result.substring(0, length);
	}

	/**
	 * Converts the string to a java name.
	 * 
	 * @param str The string to convert to java name.
	 * 
	 * @return The converted java name.
	 */
	public static String convertToJavaName(String str)
	{
		// Throws StringIndexOutOfBoundsException on an empty string, unlike the C and COBOL
		// converters.
		if (!Character.isLetter(str.charAt(0)))
			return "";
		for (int i = 1; i < str.length(); i++) {
			// Underscores and all other non-alphanumeric characters are rejected; the name is
			// returned unchanged or replaced by "".
			if (!Character.isLetterOrDigit(str.charAt(i)))
				return "";
		}
		return str;
	}

	/*
	 * Convert a String to an Integer. String literals prepended with "0x" are hex.
	 */
	public static Integer decodeToInteger(String str) throws NumberFormatException
	{
		// Only a lowercase "0x" prefix selects hex; "0X1F" falls through to decimal parsing and
		// throws NumberFormatException.
		if (str.startsWith("0x"))
			return Integer.valueOf(str.substring(2), 16);
		else
			return Integer.valueOf(str);
	}

	/**
	 * Finds the node matching compareNode in the model (recursively).
	 * Nodes match on their 'href', on the XLink of their resolved nodes,
	 * or on their node name and 'xmi.label'.
	 * 
	 * @param model The top-level model in which to search.
	 * @param node The current node to examine (null to start at the
	 *        'MRProjectCollection' node).
	 * @param compareNode The node to find in our model.
	 * 
	 * @return The node found that matches the passed in node, or null.
	 */
	public static Element findNode(IBaseModel model, Element node, Element compareNode)
	{
		Element resolveNode, currNode, checkNode; 
		Node child;
		NodeList children;
		
		/* 
		 * Specify the 'MRProjectCollection' node if the initial case.
		 */
		if (node == null)
			node = model.getElementByTagName("MRProjectCollection");
		// After this point resolveNode may become the referenced target, so the name and label
		// check and the recursion below walk the resolved node, not the reference.
		resolveNode = node;
		
		/*
		 * For a resolved reference, compare the 'href' attributes first,
		 * then the XLinks of the resolved nodes.
	     */
		if (ToolsModelUtil.isReference(resolveNode) && model.isReferenceResolved(resolveNode)) {
			// Both are references: check hrefs.
			if (ToolsModelUtil.isReference(compareNode) && (resolveNode.getAttribute("href").equals(compareNode.getAttribute("href"))))
				return resolveNode;

			// Resolve the references and compare their XLinks.
			resolveNode = model.resolveReference(resolveNode);
			// The XLink strings are compared rather than node identity, so two separate reference
			// elements pointing to the same target match.
			String rid = new XLink(resolveNode, model.isUsingWorkspaceRepository()).toAttribute();
			checkNode = compareNode;

			// A non-reference compareNode is used as it stands, so a reference can still match a
			// plain element that is its own target.
			if (ToolsModelUtil.isReference(checkNode))
				checkNode = model.resolveReference(checkNode);

			String cid = new XLink(checkNode, model.isUsingWorkspaceRepository()).toAttribute();
			if (rid.equals(cid))
				return resolveNode;
		}	

		// Match on node name and 'xmi.label'.
		if (resolveNode.getNodeName().equals(compareNode.getNodeName()) && 
			(resolveNode.getAttribute("xmi.label").equals(compareNode.getAttribute("xmi.label"))))
			return resolveNode;

		// Loop through and do recursively.
		children = resolveNode.getChildNodes();
		// The search is depth-first in document order, so the first match found is returned, and
		// non-element children such as text are skipped.
		for (int i=0; i<children.getLength();i++) {
			child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				currNode = findNode(model, (Element) child, compareNode);
				if (currNode != null)
					return currNode;
			}
		}
		return null;
	}

	/**
	 * Gets the Attribute node with the given label below the node.
	 * 
	 * @param parentNode The node for which to get the Attribute from.
	 * @param attLabel The attribute label wanted.
	 * 
	 * @return The node for the specified Attribute, or null.
	 */
	public static Element getAttribute(Element parentNode, String attLabel)
	{
		Element attNode;		
		// getElementsByTagName searches all descendants, so a matching Attribute nested deeper,
		// for example inside another group, can be returned before a direct child.
		NodeList children = parentNode.getElementsByTagName("Attribute");
		for (int i=0; i<children.getLength(); i++) {
			attNode = (Element) children.item(i);
			if (attNode.getAttribute("xmi.label").equals(attLabel)) {
				return attNode;
			}
		}
		return null;
	}

	/**
	 * Gets the AttributeGroup node with the given label below the node.
	 * 
	 * @param parentNode The node for which to get the AttributeGroup from.
	 * @param attLabel The attributeGroup label wanted. e.g. "COBOL Language"
	 * 
	 * @return The node for the specified AttributeGroup, or null.
	 */
	public static Element getAttributeGroup(Element parentNode, String attLabel)
	{
		Element attNode;
		
		// Searches all descendants, and the first AttributeGroup in document order with this label
		// wins.
		NodeList children = parentNode.getElementsByTagName("AttributeGroup");
		for (int i=0; i<children.getLength(); i++) {
			attNode = (Element) children.item(i);
			if (attNode.getAttribute("xmi.label").equals(attLabel))
				return attNode;
		}
		return null;
	}

	/**
	 * Gets the "value" of the Attribute with the given label below the node.
	 * 
	 * @param node The node for which to get the attribute value from.
	 * @param attLabel The attribute label wanted.
	 * 
	 * @return The value of the specified attribute, or null.
	 */
	public static String getAttributeValue(Element node, String attLabel)
	{
		Element attNode;		
		NodeList children = node.getElementsByTagName("Attribute");
		for (int i=0; i<children.getLength(); i++) {
			attNode = (Element) children.item(i);
			if (attNode.getAttribute("xmi.label").equals(attLabel)) {
				// An Attribute with no "value" attribute yields "" from the DOM, not null; null
				// means no Attribute has this label.
				return attNode.getAttribute("value");
			}
		}
		return null;
	}

	/** 
	 * Gets the list of references of the specified type as an ElementVector.
	 *	
	 * @param lookinfor - The tag name of the node type that we
	 * 				are looking for. 
	 * @param node - A node whose document holds the 'collectionPath'.
	 *
	 * @return ElementVector - The list of references (Empty ElementVector if none).
	 */
	public static ElementVector getRefList(String lookinfor, Element node)
	{
		ElementVector newNodes;
		ElementVector list = new ElementVector();
	    Element docElement, resolveNode;
	    IBaseModel theModel;
		
		/*-----------------------------------------------------------------
		 * Collect the references of type <lookinfor>.
		 * The first Vector is from getNewDocReferences, filtered to the
		 * current collection; the second Vector holds the references
		 * found on the server.
		 *-----------------------------------------------------------------*/
		Application app = Application.getApplication();
		ApplicationModel appModel = (ApplicationModel) app.getDefaultModel();
		theModel = (IBaseModel)appModel.getModel("Development");

		// Assumes the owning document is a TXDocument; any other DOM implementation throws
		// ClassCastException.
		docElement = (Element)((TXDocument)node.getOwnerDocument()).getDocumentElement();
		String fileRef = docElement.getAttribute("collectionPath");
		newNodes = theModel.getNewDocReferences(lookinfor);
		for (int i=0;i<newNodes.getLength();i++) {
			resolveNode = newNodes.item(i);
			String myUrl = resolveNode.getAttribute("href");
			// This is a substring test, so a collection path that is a prefix of another, such as
			// "a/b" and "a/bc", also admits references from the longer path.
			if (myUrl.indexOf(fileRef) != -1)
				list.append(resolveNode);
		}

		// Add the references found on the server.
		ElementVector oldNodes = theModel.getOnServerDocReferences(fileRef + "/" + lookinfor, lookinfor);
		for (int i=0; i<oldNodes.getLength();i++) 
			list.append(oldNodes.item(i));

		return list;
	}
	
	/**
	 * Check if the passed in Element is an 'MRTypeMember' whose element
	 * has a simple type with logical type 13, 14 or 15.
	 *
	 * @param model - The model used to resolve references.
	 * @param node - The node to check.
	 * 
	 * @return true if it is a date/time type member.
	 */
	public static boolean isTypeMemberDateTime(IBaseModel model, Element node)
	{
		NodeList children, simpleRefNodes; 
		Element elementNode, simpleNode, simpRefNode;
		String logicalType;
		boolean isLogicalDate=false;
		
		/*
		 * Check if MRTypeMember and the logical type of its MRElement's simple type.
	     */
		if (node != null && node.getTagName().equals("MRTypeMember")) {
			elementNode = null;
			children = node.getElementsByTagName("MRElementRef");
			if (children.getLength() > 0) {
				simpRefNode = (Element)children.item(0);
				// Only the first MRElementRef and the first MRSimpleRef are followed; later ones
				// are ignored.
				elementNode = model.resolveReference(simpRefNode);
				
				// get the child node MRSimpleRef
				if (elementNode != null) {
					children = elementNode.getElementsByTagName("MRSimpleRef");
					if (children.getLength() > 0) {
						simpRefNode = (Element)children.item(0);
						simpleNode = model.resolveReference(simpRefNode);
						if (simpleNode!= null) {
							simpleRefNodes = simpleNode.getElementsByTagName("MRSimple_logicalType");
							if (simpleRefNodes.getLength() > 0) {
								simpRefNode = (Element)simpleRefNodes.item(0);
								
								logicalType = simpRefNode.getAttribute("value");
								
								// Logical types are compared as strings, so "013" does not match.
								if (logicalType.equals("13") || logicalType.equals("14") ||
									logicalType.equals("15")) {
									isLogicalDate = true;
								}
							}
						}
					}
				}
			}
		}
		return isLogicalDate;
	}


	// Private function to evaluate "xmi.label"/value attribute.
	// Returns true if it is unique, false otherwise.
	private static boolean isUniqueAttValue(Element cNode, String newName, String attGrpLabel)
	{
		int num;
		String owner, eLabel, attVal, uuid, nType, myUrl;
		
		ElementVector newDocs;
		ElementVector list = new ElementVector();
		Element aNode, docElement, simpNode;
		String attName = "xmi.label";
		eLabel = "";
		attVal = "";
		
		/*---------------------------------------------------------------
		 * Check to make sure no other document of the owning node's type
		 * in this collection has the same value for this attribute in
		 * the given attribute group.
		 * Trace thru to get the owning (grandparent) node for this attribute.
	     */
		uuid = "";
		
		// Get this node val.
		attVal = newName;
		// cNode is the attribute node; its own "xmi.label" is the Attribute label looked up in
		// every other document below.
		aNode = cNode;
		eLabel = aNode.getAttribute(attName);
		
		Application app = Application.getApplication();
		
		// Get Document Element node.
		ApplicationModel appModel = (ApplicationModel) app.getDefaultModel();
		IBaseModel theModel = (IBaseModel)appModel.getModel("Development");
		docElement = (Element)((TXDocument)aNode.getOwnerDocument()).getDocumentElement();
		String fileRef = docElement.getAttribute("collectionPath");

		// Get grandparent uuid.
		simpNode = (Element)aNode.getParentNode();
		// The owner is two levels up: the parent is the attribute group and the grandparent is the
		// owning document node, whose tag gives the document type.
		if (simpNode != null && simpNode.getNodeType() == Node.ELEMENT_NODE) {
			simpNode = (Element)simpNode.getParentNode();	

			if (simpNode != null && simpNode.getNodeType() == Node.ELEMENT_NODE) {
				uuid = simpNode.getAttribute("xmi.uuid");
				nType = simpNode.getTagName();
				newDocs = theModel.getNewDocReferences(nType);
				for (int i=0;i<newDocs.getLength();i++) {
					aNode = newDocs.item(i);
					myUrl = aNode.getAttribute("href");

					if (myUrl.indexOf(fileRef) != -1)
						list.append(aNode);
				}

				ElementVector oldNodes = theModel.getOnServerDocReferences(fileRef + "/" + nType, nType);
				for (int i=0; i<oldNodes.getLength();i++) 
					list.append(oldNodes.item(i));

				// Now loop thru and check to make sure each node's <eLabel> attribute value is not <newName>
				num = list.getLength();
				for (int i=0; i<num; i++) {
					aNode = list.item(i);
					if (ToolsModelUtil.isReference(aNode)) {
						simpNode = theModel.resolveReference(aNode);
						// The node being edited is skipped by matching "xmi.uuid", so its current
						// value never counts as a clash with itself.
						if ((simpNode != null) && (!simpNode.getAttribute("xmi.uuid").equals(uuid))) {
							if (MRPluginUtil.getAttributeGroup(simpNode, attGrpLabel) != null) {
								// getAttributeValue returns null when the group exists but has no
								// Attribute with this label, and such a document never clashes.
								owner = MRPluginUtil.getAttributeValue(simpNode, eLabel);
								// The comparison is case sensitive, so "Abc" and "ABC" are treated
								// as different values.
								if (owner != null && owner.equals(attVal))
									return false;
							}
						}
					}
				}
			}
			else 
				return true;
		}

		return true;
	}

	// Returns true if specified C Language Node has unique 'xmi.label' attribute.
	public static boolean isUniqueCFileName(Element cnode, String newName) {
		// Same check as isUniqueCName; both compare within the "C Language" group, keyed by the
		// node's label.
		return isUniqueAttValue(cnode, newName, "C Language");
	}
	
	// Returns true if specified C Language Node has unique 'xmi.label' attribute.
	public static boolean isUniqueCName(Element cnode, String newName) {
		return isUniqueAttValue(cnode, newName, "C Language");
	}
	
	// Returns true if specified COBOL Language Node has unique 'xmi.label' attribute.
	public static boolean isUniqueCobolFileName(Element cnode, String newName) {
		// Same check as isUniqueCobolName; both compare within the "COBOL Language" group.
		return isUniqueAttValue(cnode, newName, "COBOL Language");
	}
	
	// Returns true if specified COBOL Language Node has unique 'xmi.label' attribute.
	public static boolean isUniqueCobolName(Element cnode, String newName) {
		return isUniqueAttValue(cnode, newName, "COBOL Language");
	}
	
	/**
	 * Determine whether the string is a valid C name.  Basically, a C name
	 * starts with a letter or an underscore and contains letters, digits
	 * and underscores.
	 * 
	 * @param str The string to check whether it is a valid C name.
	 * 
	 * @return true if the string is a valid C name, false otherwise.
	 */
	public static boolean isValidCName(String str)
	{
		// The empty string passes every check and returns true.
		if ((str.length() > 0) && !Character.isLetter(str.charAt(0)))
			if(str.charAt(0) != '_')
				return false;
		for (int i = 1; i < str.length(); i++)
			if (!Character.isLetterOrDigit(str.charAt(i)) && (str.charAt(i) != '_'))
				return false;
		return true;
	}

	/**
	 * Determine whether the string is a valid identifier for the CWFFORMATNAME and CWFPREFIX attribute in MQRFH2.  
	 * 
	 * @param str The string to check whether it is a valid identifier.
	 * 
	 * @return true if the string is a valid string, false otherwise.
	 */
	public static boolean isValidCWFIdentifier(String str)
	{
		if (str.length() == 0)
			return true;
		// Since "CWF" must be the first 3 characters, at most 5 letters or digits may follow;
		// "CWF" alone is accepted.
		if (str.length() < 3 || str.length() > 8)
			return false;
		if (!str.substring(0, 3).equals("CWF"))
			return false;
		
		for (int i = 3; i < str.length(); i++)
			if (!Character.isLetterOrDigit(str.charAt(i)))
				return false;
		return true;
	}

	/**
	 * Determine whether the string is a valid cobol copybook file name.
	 * 
	 * @param str The string to check whether it is a valid cobol copybook
	 *        file name.
	 * 
	 * @return true if the string is a valid cobol copybook file name, false
	 *         otherwise.
	 */
	public static boolean isValidCobolCpyBkName(String str)
	{
		int lastPeriodPos = -1;
		String nameStr = "", extStr = "";
		// The name is split at the last period; the check below rejects any string with more than
		// one period.
		lastPeriodPos = str.lastIndexOf(".");
		//
		//Obtain name and extension by separating from last period found.
		//
		if (lastPeriodPos > -1) {
			nameStr = str.substring(0, lastPeriodPos);
			extStr = str.substring(lastPeriodPos + 1);
		}
		//
		//Check for validity. Test positive only if all criterions are satisfied.
		//
		if( str.indexOf(".") != lastPeriodPos )
			return false;
		else if (nameStr.length() == 0 || nameStr.length() > 8)
			return false;
		else if (extStr.length() == 0 || extStr.length() > 3)
			return false;
		
		/*----------------------------------------------------------------
		 * Check to make sure first character is a letter.
		 *----------------------------------------------------------------*/
		if ((str.length() > 0) && !Character.isLetter(str.charAt(0)))
			return false;

		// Lowercase letters are rejected, so names must already be upper case; hyphens are allowed
		// in both name and extension.
		for (int i = 0; i < str.length(); i++)
			if (Character.isLowerCase(str.charAt(i)) || !(Character.isLetterOrDigit(str.charAt(i)) ||
				str.charAt(i) == '-' || str.charAt(i) == '.'))
				return false;

		return true;
	}

	/**
	 * Determine whether the string is a valid COBOL name.
	 * 
	 * @param str The string to check whether it is a valid COBOL name.
	 * 
	 * @return true if the string is a valid COBOL name, false otherwise.
	 */
	public static boolean isValidCobolName(String str)
	{
		// Empty is valid; otherwise the name must start with a letter and have at most 30
		// characters.
		if ((str.length() > 0) && (!Character.isLetter(str.charAt(0)) || str.length() > 30))
			return false;
		for (int i = 0; i < str.length(); i++)
			if (Character.isLowerCase(str.charAt(i)) || !(Character.isLetterOrDigit(str.charAt(i)) ||
				str.charAt(i) == '-'))
				return false;
		return true;
	}

	/**
	 * Determine whether the string is a valid date format.
	 * 
	 * @param str The string to check whether it is a valid date format.
	 * 
	 * @return true if the string is a valid date format, false
	 *         otherwise.
	 */
	public static boolean isValidDateFormat(String str)
	{
		char[] delimiters = {'Y', 'y', 'M', 'm', 'D', 'd'};
		char tok;
		String[] validStrings = {"YMD", "YDM", "MYD", "MDY", "DYM", "DMY"};
		int index = 0;
		String tokenStr = new String();

		// The result is built from runs of repeated letters; each run adds one code letter, or "E"
		// when the run length is out of range.
		MRPluginTokenizer token = new MRPluginTokenizer(str, delimiters);
		tok = token.nextToken();
		// A do-while, so an empty string first hands DONE to the switch; DONE falls to the default
		// branch, leaves tokenStr empty, and the method returns false.
		do {
			switch (tok) {
			case 'Y':
			case 'y':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'y') || (tok == 'Y'));
				// Year runs need 2 to 4 letters, month and day runs 1 to 2; "yyyy/MM/dd" gives
				// "YMD".
				if (index >= 2 && index <= 4)
					tokenStr += "Y";
				else
					tokenStr += "E";
				break;
			case 'M':
			case 'm':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'M') || (tok == 'm'));
				if (index >= 1 && index <= 2)
					tokenStr += "M";
				else
					tokenStr += "E";
				break;
			case 'D':
			case 'd':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'D') || (tok == 'd'));
				if (index >= 1 && index <= 2)
					tokenStr += "D";
				else
					tokenStr += "E";
				break;
			default:
				// Characters other than Y, M and D, such as separators, add nothing.
				tok = token.nextToken();
				break;
			}				
		} while(tok != MRPluginTokenizer.DONE);
		for (int i=0; i < validStrings.length; i++)
			if (tokenStr.equals(validStrings[i])) 
				return true;
		return false;
	}

	/**
	 * Determine whether the string is a valid time/date format.
	 * 
	 * @param str The string to check whether it is a valid time/date format.
	 * 
	 * @return true if the string is a valid time/date format, false
	 *         otherwise.
	 */
	public static boolean isValidDateTimeFormat(String str)
	{
		char tok;
		char[] delimiters = {'Y', 'y', 'D', 'd', 'H', 'h', 'M', 'm', 'S', 's', 'c', 'U', 'u', '+'};
		String tokenStr = new String();
		
		MRPluginTokenizer token = new MRPluginTokenizer(str, delimiters);
		do {
			// Each token adds one code letter, and other characters add "E"; case is kept for M,
			// m, c, u and U.
			tok = token.nextToken();
			switch (tok) {
			case 'Y':
			case 'y':
				tokenStr += "Y";
				break;
			case 'H':
			case 'h':
				tokenStr += "H";
				break;
			case 'M':
				tokenStr += "M";
				break;
			case 'm':
				tokenStr += "m";
			    break;
			case 'D':
			case 'd':
				tokenStr += "D";
				break;
			case 's':
			case 'S':
				tokenStr += "S";
				break;
			case 'c':
				tokenStr += "c";
				break;
			case '+':
				tokenStr += "+";
				break;	
			case 'u':
				tokenStr += "u";
				break;
			case 'U':
				tokenStr += "U";
				break;
			default:
				tokenStr += "E";
				break;
			}				
		} while(tok != MRPluginTokenizer.DONE);
		// Upper-case M means month and lower-case m means minute: 'm' is blanked before the date
		// check and 'M' before the time check, so each validator sees only its own fields. "E"
		// codes fail both.
		if (!isValidDateFormat(tokenStr.replace('m','.')) ||
			!isValidTimeFormat(tokenStr.replace('M','.')))
			return false;
		return true;
	}


	/**
	 * Determine whether the string is a valid hex.
	 * 
	 * @param str The string to check whether it is a valid hex.
	 * 
	 * @return true if the string is a valid hex , false
	 *         otherwise.
	 */
	public static boolean isValidHex(String str)
	{
		char ch;
		
		// Requires an even length, so each byte has two digits; the empty string is valid.
		if (str.length() % 2 != 0)
			return false;
		for (int i = 0; i < str.length(); i++){
			ch = str.charAt(i);
			if (!Character.isLetterOrDigit(ch))
				return false;
			else if (Character.isLetter(ch))
				if (!(ch >= 'a' && ch <= 'f')){
					return false;
				}
		}
		return true;
	}

	/**
	 * Determine whether the string is a valid identifier.
	 * 
	 * @param str The string to check whether it is a valid identifier.
	 * 
	 * @return true if the string is a valid identifier, false otherwise.
	 */
	public static boolean isValidIdentifier(String str)
	{
		int length = str.length();
		
		// Throws StringIndexOutOfBoundsException on an empty string; the length limit is 254.
		if (length > 254 || !(Character.isLetter(str.charAt(0)) || 
							  str.charAt(0) == '_'))
			return false;
		for (int i = 1; i < length; i++)
			if (!(Character.isLetterOrDigit(str.charAt(i)) || 
				  str.charAt(i) == '_' || str.charAt(i) == '.'))
				return false;
		return true;
	}

	/**
	 * Determine whether the string is an Integer value between 1 and a parameter value.
	 * 
	 * @param str The string to check whether it is a valid Integer value.
	 * @param max The Maximum value condition of the Integer.
	 * 
	 * @return true if the strings value is between 1 and the given parameter.
	 */
	public static boolean isValidIntegerWithMax(String str, int max)
	{
	    try {
			// Must parse as a decimal int; a value out of int range or with a "0x" prefix gives
			// false.
			int replenishInt = Integer.valueOf(str).intValue();
			if (replenishInt > 0 && replenishInt <= max )
				return true;
			else
				return false;
		} catch(NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Determine whether the string is a valid java name.
	 * 
	 * @param str The string to check whether it is a valid java name.
	 * 
	 * @return true if the string is a valid java name, false otherwise.
	 */
	public static boolean isValidJavaName(String str)
	{
		if (!Character.isLetter(str.charAt(0)))
			return false;
		for (int i = 1; i < str.length(); i++)
			if (!Character.isLetterOrDigit(str.charAt(i)))
				return false;
		return true;
	}
	
	/**
	 * Determine whether the padding character parameter is a valid value.
	 * 
	 * @param str The string to check whether it is a valid padding character.
	 * 
	 * @return true if the padding character is valid, false otherwise.
	 */
	public static boolean isValidPaddingChar(String str)
	{	
		// Accepts the keywords in any case, or one quoted character such as 'x' or "x".
		if (str.equalsIgnoreCase("NUL") ||
			str.equalsIgnoreCase("SPACE") ||
			(str.length() == 3 &&
			  (( str.charAt(0) == '\'' && str.charAt(2) == '\'') ||
			   ( str.charAt(0) == '"' && str.charAt(2) == '"'))))
			return true;
		
		try {
			Integer iStr = decodeToInteger(str);
			// The upper bound always holds for an int, so this accepts any non-negative number,
			// decimal or "0x" hex.
			if (iStr.intValue() >= 0 && iStr.intValue() <= Integer.MAX_VALUE)
				return true;
			else
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	
	/**
	 * Determine whether the string is a valid non-negative whole number.
	 * 
	 * @param str The string to check whether it is a valid.
	 * 
	 * @return true if it is a non-negative whole number, false otherwise.
	 */
	public static boolean isValidPosWholeNumber(String str)
	{	
		if(str == null)
			return false;
		try {
			if (Integer.valueOf(str).intValue() >= 0)
				return true;
			else
				return false;
		} catch(NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Determine whether the string is a valid time format.
	 * 
	 * @param str The string to check whether it is a valid time format.
	 * 
	 * @return true if the string is a valid time format, false
	 *         otherwise.
	 */
	public static boolean isValidTimeFormat(String str)
	{
		char[] delimiters = {'H', 'h', 'M', 'm', 'S', 's', 'c', 'U', 'u', '+'};
		char tok;
		String tokenStr = new String();
		int index = 0;
		
		// Each base order can be followed by c, and by "+" with U and u in either order; a string
		// that is valid apart from its ordering still fails.
		String[] validStrings = {"HMS", "HMS+Uu", "HMS+uU", "HMSc", "HMSc+Uu", "HMSc+uU",
								 "HSM", "HSM+Uu", "HSM+uU", "HSMc", "HSMc+Uu", "HSMc+uU",
								 "MHS", "MHS+Uu", "MHS+uU", "MHSc", "MHSc+Uu", "MHSc+uU",
								 "MSH", "MSH+Uu", "MSH+uU", "MSHc", "MSHc+Uu", "MSHc+uU",
								 "SHM", "SHM+Uu", "SHM+uU", "SHMc", "SHMc+Uu", "SHMc+uU",
								 "SHM", "SHM+Uu", "SHM+uU", "SHMc", "SHMc+Uu", "SHMc+uU"};


		MRPluginTokenizer token = new MRPluginTokenizer(str, delimiters);
		tok = token.nextToken();
		do {
			switch (tok) {
			case 'H':
			case 'h':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'H') || (tok == 'h'));
				if (index >= 1 && index <= 2)
					tokenStr += "H";
				else
					tokenStr += "E";
				break;
			case 'M':
			case 'm':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'M') || (tok == 'm'));
				if (index >= 1 && index <= 2)
					tokenStr += "M";
				else
					tokenStr += "E";
				break;
			case 'S':
			case 's':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while ((tok == 'S') || (tok == 's'));
				if (index >= 1 && index <= 2)
					tokenStr += "S";
				else
					tokenStr += "E";
				break;
			case 'c':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while (tok == 'c');
				// Up to 6 'c' characters are allowed for the fractional-second field.
				if (index >= 1 && index <= 6)
					tokenStr += "c";
				else
					tokenStr += "E";
				break;
			case '+':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while (tok == '+');
				// Exactly one '+' is allowed; "++" gives "E".
				if (index == 1)
					tokenStr += "+";
				else
					tokenStr += "E";
				break;
			case 'u':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while (tok == 'u');
				if (index >= 1 && index <= 2)
					tokenStr += "u";
				else
					tokenStr += "E";
				break;
			case 'U':
				index = 0;
				do {
					index++;
					tok = token.nextToken();
				} while (tok == 'U');
				if (index >= 1 && index <= 2)
					tokenStr += "U";
				else
					tokenStr += "E";
				break;
			default:
				tok = token.nextToken();
				break;
			}				
		} while(tok != MRPluginTokenizer.DONE);
		
		for (int i=0; i < validStrings.length; i++)
			if (tokenStr.equals(validStrings[i])){
				return true;
			}
		
		return false;
		
	}
	
	/**
	 * Determine whether the string is a valid variable defined precision format:
	 * an optional leading plus or minus sign {+, -} followed by digits
	 * {0, 1, 2,..., 9}.
	 * 
	 * @param str The string to check whether it is a valid vdp.
	 * 
	 * @return true if it is a vdp, false otherwise.
	 */
	public static boolean isValidVDP(String str)
	{
		StringCharacterIterator iter = new StringCharacterIterator(str);
		
		char ch = iter.first();
		// A lone sign is rejected, and the empty string returns true because first() gives DONE.
		if (ch == '+' || ch == '-') {
			if (str.length() == 1)
				return false;
			ch = iter.next();
		}
		while (ch != CharacterIterator.DONE) {
			if (!Character.isDigit(ch))
				return false;
			ch = iter.next();
		}
		return true;
	}

	/**
	 * Determine whether the passed in node should be shown, based on the
	 * layers enabled in the messages view settings.
	 * 
	 * @param cNode - The current node to check.
	 * 
	 * @return false if it is an AttributeGroup whose layer is hidden, true otherwise.
	 */
	public static boolean showAttributeGroup(Element cNode)
	{
		// Only AttributeGroup nodes with a recognised label can be hidden; every other node is
		// always shown.
		if (cNode.getTagName().equals("AttributeGroup")) {
			// A new settings object is created on each call, so the current layer flags are read
			// every time.
			MessagesViewSettings viewSettings = new MessagesViewSettings();
			if (cNode.getAttribute("xmi.label").equals("Adapters"))
				return (viewSettings.isAdaptersLayer());
			else if (cNode.getAttribute("xmi.label").equals("XML Wire Format"))
				return (viewSettings.isXMLLayer());
			else if (cNode.getAttribute("xmi.label").equals("C Language") ||
						cNode.getAttribute("xmi.label").equals("COBOL Language"))
				return (viewSettings.isLanguageLayer());
			else if (cNode.getAttribute("xmi.label").equals("Java"))
				return (viewSettings.isJavaLayer());
			else if (cNode.getAttribute("xmi.label").equals("History"))
				return (viewSettings.isHistoryLayer());
		}
		return true;
	}
}
