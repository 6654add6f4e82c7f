// Replacement for the original XML parser library's com.ibm.xml.parser.TXDocument: the document
// node of the TX document object model.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * A document: at most one DTD and one root element, with comments around them. It is the owner
 * document of every node it makes and of every node inserted below it.
 */
public class TXDocument extends Parent implements Document {

    static final long serialVersionUID = 1L;

    String version = "1.0";
    String encoding;
    boolean standalone;
    String documentURI;
    boolean strictErrorChecking = true;

    public TXDocument() {
    }

    public short getNodeType() {
        return Node.DOCUMENT_NODE;
    }

    public String getNodeName() {
        return "#document";
    }

    public Document getOwnerDocument() {
        return null;
    }

    TXDocument childOwner() {
        return this;
    }

    public void setFactory(TXDocument doc) {
        for (int i = 0; i < children.getLength(); i++)
            ((Child) children.item(i)).setFactory(this);
    }

    protected void checkChildType(Node child) throws DOMException {
        short type = child.getNodeType();
        if (type == Node.ELEMENT_NODE || type == Node.DOCUMENT_TYPE_NODE) {
            for (int i = 0; i < children.getLength(); i++)
                if (children.item(i).getNodeType() == type && children.item(i) != child)
                    throw error(DOMException.HIERARCHY_REQUEST_ERR,
                                type == Node.ELEMENT_NODE ? "secondElement" : "secondDoctype");
        } else if (type != Node.COMMENT_NODE && type != Node.PROCESSING_INSTRUCTION_NODE) {
            throw error(DOMException.HIERARCHY_REQUEST_ERR, "badChild", child.getNodeName(), getNodeName());
        }
    }

    /**
     * The DTD of this document, or null if it has none.
     */
    public DTD getDTD() {
        for (int i = 0; i < children.getLength(); i++)
            if (children.item(i) instanceof DTD)
                return (DTD) children.item(i);
        return null;
    }

    /**
     * Puts node in front of every other child.
     */
    public void insertFirst(Node node) {
        insertBefore(node, getFirstChild());
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Writes the document as indented XML: the XML declaration, naming the writer's encoding,
     * the DOCTYPE and the tree. Content that holds text is written as it stands. The writer is
     * flushed.
     */
    public void printWithFormat(Writer writer) throws IOException {
        TXPrinter printer = new TXPrinter(writer, TXPrinter.encodingOf(writer, encoding), true);
        printer.print(this, 0);
        printer.flush();
    }

    public Attlist createAttlist(String name) {
        Attlist attlist = new Attlist(name);
        attlist.setFactory(this);
        return attlist;
    }

    // Document

    public DocumentType getDoctype() {
        return getDTD();
    }

    public DOMImplementation getImplementation() {
        // Under the DOM this returns the DOMImplementation that made the document; this stub
        // throws NOT_SUPPORTED_ERR on every call.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getImplementation");
    }

    public Element getDocumentElement() {
        for (int i = 0; i < children.getLength(); i++)
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
                return (Element) children.item(i);
        return null;
    }

    public Element createElement(String tagName) throws DOMException {
        TXElement element = new TXElement(tagName);
        element.setFactory(this);
        return element;
    }

    public DocumentFragment createDocumentFragment() {
        TXDocumentFragment fragment = new TXDocumentFragment();
        fragment.setFactory(this);
        return fragment;
    }

    public Text createTextNode(String data) {
        TXText text = new TXText(data);
        text.setFactory(this);
        return text;
    }

    public Comment createComment(String data) {
        TXComment comment = new TXComment(data);
        comment.setFactory(this);
        return comment;
    }

    public CDATASection createCDATASection(String data) throws DOMException {
        TXCDATASection section = new TXCDATASection(data);
        section.setFactory(this);
        return section;
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
        // The DOM lets an XML document create processing instructions and keeps NOT_SUPPORTED_ERR
        // for HTML documents; this stub refuses every call.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "createProcessingInstruction");
    }

    public Attr createAttribute(String name) throws DOMException {
        TXAttribute attr = new TXAttribute(name, "");
        attr.setFactory(this);
        return attr;
    }

    public EntityReference createEntityReference(String name) throws DOMException {
        // The same holds for entity references: the DOM creates them for XML documents, and this
        // stub always throws.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "createEntityReference");
    }

    public NodeList getElementsByTagName(String tagname) {
        return elementsByTagName(tagname);
    }

    /**
     * A copy of node owned by this document.
     */
    public Node importNode(Node importedNode, boolean deep) throws DOMException {
        if (!(importedNode instanceof Child) || importedNode instanceof TXDocument)
            throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "importNode");
        Child copy = (Child) importedNode.cloneNode(deep);
        copy.setFactory(this);
        return copy;
    }

    /**
     * Takes node out of where it is and makes this document its owner.
     */
    public Node adoptNode(Node source) throws DOMException {
        if (!(source instanceof Child) || source instanceof TXDocument)
            throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "adoptNode");
        if (source.getParentNode() != null)
            source.getParentNode().removeChild(source);
        if (source instanceof TXAttribute && ((TXAttribute) source).ownerElement != null)
            ((TXAttribute) source).ownerElement.removeAttributeNode((Attr) source);
        ((Child) source).setFactory(this);
        return source;
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        // The DOM supports namespace-aware creation and lookup for XML documents; this and the
        // next two namespace methods always throw here.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "createElementNS");
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "createAttributeNS");
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getElementsByTagNameNS");
    }

    public Element getElementById(String elementId) {
        // The DOM returns the element whose ID attribute matches, or null if there is none; this
        // stub throws even when the DTD declares ID attributes.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getElementById");
    }

    public String getInputEncoding() {
        return encoding;
    }

    public String getXmlEncoding() {
        return encoding;
    }

    public boolean getXmlStandalone() {
        return standalone;
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
        standalone = xmlStandalone;
    }

    public String getXmlVersion() {
        return version;
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
        // The DOM raises NOT_SUPPORTED_ERR for a version the document does not support; this stub
        // stores any string, null included.
        version = xmlVersion;
    }

    public boolean getStrictErrorChecking() {
        return strictErrorChecking;
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
        this.strictErrorChecking = strictErrorChecking;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    public void setDocumentURI(String documentURI) {
        this.documentURI = documentURI;
    }

    public DOMConfiguration getDomConfig() {
        // The DOM returns the document's configuration object here; this stub throws instead.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getDomConfig");
    }

    public void normalizeDocument() {
        normalize();
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "renameNode");
    }
}
