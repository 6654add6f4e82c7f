package com.ibm.ivm.tools.model;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Rules of the model documents that need no model: the naming conventions of references
 * ("XxxRef", href "Collection/id"), entity types ("XxxType"), links ("XxxLink") and connection
 * ends ("nodeUuid.port"), the encoding of multi-line attribute values, bundle lookups, and
 * reading, creating and copying documents with their DTD.
 */
public final class ToolsModelUtil {

	private ToolsModelUtil() {
	}

	// ------------------------------------------------------------------
	// Naming conventions
	// ------------------------------------------------------------------

	/**
	 * True for a reference element: its tag ends with "Ref".
	 */
	public static boolean isReference(Element element) {
		// A null element gives false, unlike the other helpers here, which dereference their
		// argument.
		return element != null && isReference(element.getTagName());
	}

	/**
	 * True for the tag of a reference element, such as "ProcessRef".
	 */
	public static boolean isReference(String tagName) {
		// The check is case-sensitive and uses the suffix only. "Ref" alone, or any "…TypeRef"
		// tag, also counts as a reference.
		return tagName != null && tagName.endsWith("Ref");
	}

	/**
	 * The entity a reference points to: its refType attribute, given in the element or as the
	 * default of its document's DTD; without one, the tag without "Ref" ("MRCompoundRef" gives
	 * "MRCompound").
	 */
	public static String getEntityFromReference(Element reference) {
		String tag = reference.getTagName();
		// DOM returns an empty string, not null, for a missing attribute, so the empty check below
		// is the one that matters.
		String entity = reference.getAttribute("refType");
		if (entity != null && !entity.equals(""))
			return entity;
		DTD dtd = getDTD(reference);
		if (dtd != null) {
			AttDef def = dtd.getAttributeDeclaration(tag, "refType");
			// A declared default that is empty counts as no default, and the method falls back to
			// the tag name.
			if (def != null && def.getDefaultStringValue() != null && !def.getDefaultStringValue().equals(""))
				return def.getDefaultStringValue();
		}
		// A tag without the suffix is returned unchanged rather than rejected.
		return tag.endsWith("Ref") ? tag.substring(0, tag.length() - 3) : tag;
	}

	/**
	 * True for the name of an entity type, such as "ControlConnectionType".
	 */
	public static boolean isEntityType(String name) {
		return name != null && name.endsWith("Type");
	}

	public static boolean isEntityType(Element element) {
		return isEntityType(element.getTagName());
	}

	/**
	 * True for a reference to an entity type, such as "MessageProcessingNodeTypeRef".
	 */
	public static boolean isEntityTypeRef(Element element) {
		// Such tags also satisfy isReference. Without a refType, getEntityFromReference gives
		// "XType" for "XTypeRef".
		return element.getTagName().endsWith("TypeRef");
	}

	/**
	 * The entity of an entity type: "ControlConnectionType" gives "ControlConnection".
	 */
	public static String getEntityFromType(String typeName) {
		// A bare "Type" gives the empty string.
		return typeName.endsWith("Type") ? typeName.substring(0, typeName.length() - 4) : typeName;
	}

	/**
	 * The tag of the child that names an entity's type: "MessageProcessingNode" gives
	 * "MessageProcessingNodeTypeRef".
	 */
	public static String getTypeRefFromEntity(String entity) {
		// The inverse of the check in isEntityTypeRef: the tag built here always ends in
		// "TypeRef".
		return entity + "TypeRef";
	}

	/**
	 * True for a link element, such as "MRTypeMemberLink" or "AttributeLink".
	 */
	public static boolean isLink(Element element) {
		return element.getTagName().endsWith("Link");
	}

	/**
	 * The kind of element a link points to: "MRTypeMemberLink" gives "MRTypeMember".
	 */
	public static String getElementFromLink(Element link) {
		String tag = link.getTagName();
		return tag.endsWith("Link") ? tag.substring(0, tag.length() - 4) : tag;
	}

	/**
	 * The node of a connection end "nodeUuid.port": the part before the first dot, or the whole
	 * value when it has none.
	 */
	public static String getNodeFromConnectionData(String data) {
		// Splits at the first dot only. "n1.a.b" gives the node "n1", and
		// getPortFromConnectionData gives the port "a.b".
		int dot = data.indexOf('.');
		return dot < 0 ? data : data.substring(0, dot);
	}

	/**
	 * The port of a connection end "nodeUuid.port": the part after the first dot, or "" when it
	 * has none.
	 */
	public static String getPortFromConnectionData(String data) {
		// Without a dot the port is empty, not null, so callers can compare it without a null
		// check.
		int dot = data.indexOf('.');
		return dot < 0 ? "" : data.substring(dot + 1);
	}

	// ------------------------------------------------------------------
	// Kinds declared by the DTD
	// ------------------------------------------------------------------

	public static boolean isAttribute(Element element) {
		return isTypeOf(element, "attribute", "Attribute");
	}

	public static boolean isAttributeGroup(Element element) {
		return isTypeOf(element, "attributeGroup", "AttributeGroup");
	}

	public static boolean isReferenceCollection(Element element) {
		// With no kind tag, a DTD that does not declare referenceCollection makes every element
		// false, because equals(null) is always false.
		return isTypeOf(element, "referenceCollection", null);
	}

	/**
	 * As BaseModel.isTypeOf: the element is of a kind when its tag may be appended to the
	 * pseudo-element of that kind in the DTD of its document. When that DTD does not declare the
	 * kind, the element is of the kind only when it has the kind's own tag.
	 */
	private static boolean isTypeOf(Element element, String kind, String kindTag) {
		DTD dtd = getDTD(element);
		if (dtd != null && dtd.getElementDeclaration(kind) != null) {
			// getDTD is non-null only for a TXDocument owner, and the cast to TXElement relies on
			// that. The pseudo-element is created but never inserted into the document.
			Hashtable appendable = dtd.getAppendableElements(
				(TXElement) element.getOwnerDocument().createElement(kind), new Hashtable());
			if (appendable != null) {
				Enumeration e = appendable.elements();
				while (e.hasMoreElements()) {
					InsertableElement ie = (InsertableElement) e.nextElement();
					// Only entries whose status is true count. An element listed with status false
					// is not of the kind.
					if (ie.status && ie.name.equals(element.getTagName()))
						return true;
				}
			}
			// Once the DTD declares the kind, the DTD alone decides, and there is no fallback to
			// the kind's own tag.
			return false;
		}
		return element.getTagName().equals(kindTag);
	}

	private static DTD getDTD(Element element) {
		Document owner = element.getOwnerDocument();
		return owner instanceof TXDocument ? ((TXDocument) owner).getDTD() : null;
	}

	// ------------------------------------------------------------------
	// Strings
	// ------------------------------------------------------------------

	/**
	 * The text of key in the named bundle: first the bundle of the application's extension
	 * package, then the bundle by its name; key itself when neither has it. Keys are looked up
	 * without white space, so the label "Output Directory" has the key "OutputDirectory".
	 */
	public static String getTranslatedString(String bundleName, String key) {
		// A missing bundle name returns the key unchanged, with its white space intact.
		if (bundleName == null || bundleName.equals("") || key == null)
			return key;
		// White space is removed only for the lookup. When neither bundle has the key, the
		// original key with its spaces is returned.
		String lookup = trimWhiteSpace(key);
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		String extPackage = app != null ? app.getExtensionPackage() : null;
		// The extension bundle wins. A missing bundle or missing key there falls through silently
		// to the plain bundle.
		if (extPackage != null && !extPackage.equals("")) {
			try {
				return ResourceBundle.getBundle(extPackage + "." + bundleName).getString(lookup);
			}
			catch (MissingResourceException e) {
			}
		}
		try {
			return ResourceBundle.getBundle(bundleName).getString(lookup);
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * The string without any white space.
	 */
	public static String trimWhiteSpace(String s) {
		// Character.isWhitespace does not treat the no-break space as white space, so such spaces
		// stay in the key.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isWhitespace(c))
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Encodes a value, such as ESQL of several lines, for an attribute marked encoded="true":
	 * a space is written '+', a '+' and a '\' are escaped with '\', and line ends and tabs are
	 * written \n, \r and \t.
	 */
	public static String encodeAttribute(String s) {
		// The 16 extra characters leave room for escapes without regrowing the buffer in the
		// common case.
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			// Spaces become '+', so a literal '+' must be escaped to stay distinct. For example,
			// "a b+c" encodes to "a+b\+c".
			case ' ': sb.append('+'); break;
			case '+': sb.append("\\+"); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The inverse of encodeAttribute. Text with no '+' and no '\' is returned as it stands.
	 */
	public static String decodeAttribute(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Only an unescaped '+' stands for a space. An escaped "\+" reaches the default case
			// below and stays '+'.
			if (c == '+') {
				sb.append(' ');
			}
			else if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				switch (n) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				// Any other escaped character stands for itself: "\\" gives "\" and "\+" gives
				// "+".
				default: sb.append(n);
				}
			}
			else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------
	// Documents
	// ------------------------------------------------------------------

	/**
	 * Reads an XML file and the DTD it names. A file that cannot be opened gives null; errors
	 * in the file throw a ToolsModelException listing them (C3ML0056).
	 */
	public static TXDocument parseXMLFile(File file) {
		InputStream in;
		try {
			in = new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			// An unopenable file gives null, not an exception, unlike parseDTD, which throws
			// C3ML0071.
			return null;
		}
		XMLFileParserMessageHandler handler = new XMLFileParserMessageHandler(file.getPath());
		try {
			TXDocument document = new Parser(file.getAbsolutePath(), handler, null).readStream(in);
			// Incidents are reported only after the whole stream is read, so a single exception
			// lists every error found.
			handler.reportParsingIncidents();
			return document;
		}
		finally {
			// The stream is closed whether the parse succeeds or throws.
			close(in);
		}
	}

	/**
	 * Reads an XML document from a stream; name stands for the stream in messages. Errors throw
	 * a ToolsModelException listing them (C3ML0062).
	 */
	public static TXDocument parseXMLStream(String name, InputStream in) {
		XMLStreamParserMessageHandler handler = new XMLStreamParserMessageHandler(name);
		// The caller owns the stream; it is not closed here.
		TXDocument document = new Parser(name, handler, null).readStream(in);
		handler.reportParsingIncidents();
		return document;
	}

	public static TXDocument parseXMLStream(String name, Reader in) {
		XMLStreamParserMessageHandler handler = new XMLStreamParserMessageHandler(name);
		TXDocument document = new Parser(name, handler, null).readStream(in);
		handler.reportParsingIncidents();
		return document;
	}

	/**
	 * Reads a DTD file. The DTD belongs to a new, empty document, where the caller inserts it.
	 */
	public static DTD parseDTD(String path) {
		XMLFileParserMessageHandler handler = new XMLFileParserMessageHandler(path);
		Reader in;
		try {
			in = new FileReader(path);
		}
		catch (FileNotFoundException e) {
			// A missing DTD file is an error here, whereas parseXMLFile returns null for a missing
			// document.
			throw new ToolsModelException(ModelMessages.getInstance().getString("C3ML0071", path));
		}
		try {
			DTD dtd = new Parser(path, handler, null).readDTDStream(in);
			handler.reportParsingIncidents();
			// createDocument takes the document from getOwnerDocument, so a DTD read on its own
			// must be given one here.
			if (dtd.getOwnerDocument() == null)
				dtd.setFactory(new TXDocument());
			return dtd;
		}
		catch (IOException e) {
			// Two inserts: the path and the I/O message.
			throw new ToolsModelException(ModelMessages.getInstance().getString("C3ML0015", path, e.getLocalizedMessage()));
		}
		finally {
			close(in);
		}
	}

	/**
	 * A new document, version 1.0 and UTF-8, whose DTD is read from dtdFile and named rootName;
	 * the DOCTYPE names the file without its directory.
	 */
	public static TXDocument createDocument(File dtdFile, String rootName) {
		DTD dtdModel = parseDTD(dtdFile.getAbsolutePath());
		// The document that parseDTD gave the DTD becomes the model document.
		TXDocument txModel = (TXDocument) dtdModel.getOwnerDocument();
		txModel.setVersion("1.0");
		txModel.setEncoding("UTF-8");
		// The DTD is named after the model and points to the file name only, not the absolute
		// path used to parse it.
		dtdModel.setExternalID(new ExternalID(dtdFile.getName()));
		dtdModel.setName(rootName);
		// insertFirst puts the DOCTYPE before any root element that is added later.
		txModel.insertFirst(dtdModel);
		return txModel;
	}

	/**
	 * A DTD for document named rootName, with the external identifier of dtd and no
	 * declarations, so that the document is written with its DOCTYPE line only.
	 */
	public static DTD generateEmptyDTD(TXDocument document, DTD dtd, String rootName) {
		DTD empty = new DTD();
		empty.setName(rootName);
		// Without a source DTD, the DOCTYPE names only the root and has no external identifier.
		if (dtd != null)
			empty.setExternalID(dtd.getExternalID());
		// Binds the DTD to document so that it can be appended there.
		empty.setFactory(document);
		return empty;
	}

	public static boolean hasInternalSubset(DTD dtd) {
		return dtd.getInternalSubset() != null;
	}

	/**
	 * Puts dtd in the place of the document's DTD.
	 */
	public static void replaceDTD(TXDocument document, DTD dtd) {
		DTD old = document.getDTD();
		if (old != null)
			document.removeChild(old);
		document.insertFirst(dtd);
	}

	/**
	 * A deep copy of element, as the root of a document of its own: same version and encoding,
	 * and a DTD naming it, when the original document has one. The copy can be saved or put into
	 * another document.
	 */
	public static Element cloneElement(Element element) {
		// When the owner is not a TXDocument, the clone is returned without a document of its own.
		Element copy = (Element) element.cloneNode(true);
		Document owner = element.getOwnerDocument();
		if (owner instanceof TXDocument) {
			TXDocument document = new TXDocument();
			document.setVersion(((TXDocument) owner).getVersion());
			document.setEncoding(((TXDocument) owner).getEncoding());
			DTD dtd = ((TXDocument) owner).getDTD();
			if (dtd != null)
				document.appendChild(generateEmptyDTD(document, dtd, copy.getTagName()));
			document.appendChild(copy);
		}
		return copy;
	}

	/**
	 * Close failures are ignored: by then the result or the exception has already been decided.
	 */
	private static void close(java.io.Closeable in) {
		try {
			in.close();
		}
		catch (IOException e) {
		}
	}
}
