// Replacement for the original XML parser library's com.ibm.xml.parser.Child: the base of every
// node of the TX document object model.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * A node that can sit in a tree. It holds the owner document (the factory that made it or the
 * document it was last inserted under), its parent and its siblings. Nodes without children
 * refuse every child operation.
 */
public abstract class Child implements Node, Cloneable, Serializable {

    static final long serialVersionUID = 1L;

    /** Counts every change of any child list, so live node lists know when to look again. */
    static int treeChanges;

    /** The owner document; null for a node made by a constructor and not yet inserted. */
    TXDocument factory;

    Node parent;
    Child previous;
    Child next;

    /**
     * Makes sure the node has a factory, giving it a document of its own when it has none.
     */
    public void checkFactory() {
        if (factory == null)
            setFactory(new TXDocument());
    }

    public TXDocument getFactory() {
        return factory;
    }

    /**
     * Makes doc the owner document of this node and of everything below it.
     */
    public void setFactory(TXDocument doc) {
        factory = doc;
    }

    public void setParentNode(Node parent) {
        this.parent = parent;
    }

    /**
     * The text this node holds: the data of text nodes, the joined text of all descendants for
     * elements and documents.
     */
    public String getText() {
        return "";
    }

    /**
     * Writes this node as compact XML, with no XML declaration and no added white space.
     */
    public void toXMLString(Writer writer, String encoding) throws IOException {
        TXPrinter printer = new TXPrinter(writer, encoding, false);
        printer.print(this, 0);
        printer.flush();
    }

    /**
     * A copy of this node alone, detached from any tree and with the same owner document.
     */
    Child shallowCopy() {
        try {
            Child copy = (Child) super.clone();
            copy.parent = null;
            copy.previous = null;
            copy.next = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    /**
     * A deep copy of this node, detached from any tree.
     */
    public Object clone() {
        return shallowCopy();
    }

    /**
     * True if node is of the same type with the same name and value; deep also compares what
     * lies below.
     */
    public boolean equals(Node node, boolean deep) {
        if (node == null || node.getNodeType() != getNodeType())
            return false;
        return same(getNodeName(), node.getNodeName()) && same(getNodeValue(), node.getNodeValue());
    }

    static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static DOMException error(short code, String key, Object... args) {
        return new TXDOMException(code, Messages.get(key, args));
    }

    // Node

    public String getNodeValue() throws DOMException {
        return null;
    }

    public void setNodeValue(String nodeValue) throws DOMException {
    }

    public Node getParentNode() {
        return parent;
    }

    public NodeList getChildNodes() {
        return new TXNodeList();
    }

    public Node getFirstChild() {
        return null;
    }

    public Node getLastChild() {
        return null;
    }

    public Node getPreviousSibling() {
        return previous;
    }

    public Node getNextSibling() {
        return next;
    }

    public NamedNodeMap getAttributes() {
        return null;
    }

    public Document getOwnerDocument() {
        return factory;
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
        throw error(DOMException.HIERARCHY_REQUEST_ERR, "noChildren", getNodeName());
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
        throw error(DOMException.HIERARCHY_REQUEST_ERR, "noChildren", getNodeName());
    }

    public Node removeChild(Node oldChild) throws DOMException {
        throw error(DOMException.NOT_FOUND_ERR, "notChild", getNodeName());
    }

    public Node appendChild(Node newChild) throws DOMException {
        return insertBefore(newChild, null);
    }

    public boolean hasChildNodes() {
        return false;
    }

    public Node cloneNode(boolean deep) {
        return (Node) clone();
    }

    public void normalize() {
    }

    public boolean isSupported(String feature, String version) {
        return false;
    }

    public String getNamespaceURI() {
        return null;
    }

    public String getPrefix() {
        return null;
    }

    public void setPrefix(String prefix) throws DOMException {
        throw error(DOMException.NAMESPACE_ERR, "noNamespaces");
    }

    public String getLocalName() {
        return null;
    }

    public boolean hasAttributes() {
        return false;
    }

    public String getBaseURI() {
        return null;
    }

    public short compareDocumentPosition(Node other) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "compareDocumentPosition");
    }

    public String getTextContent() throws DOMException {
        return getNodeValue();
    }

    public void setTextContent(String textContent) throws DOMException {
        setNodeValue(textContent);
    }

    public boolean isSameNode(Node other) {
        return this == other;
    }

    public String lookupPrefix(String namespaceURI) {
        return null;
    }

    public boolean isDefaultNamespace(String namespaceURI) {
        return namespaceURI == null;
    }

    public String lookupNamespaceURI(String prefix) {
        return null;
    }

    public boolean isEqualNode(Node arg) {
        return equals(arg, true);
    }

    public Object getFeature(String feature, String version) {
        return null;
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setUserData");
    }

    public Object getUserData(String key) {
        return null;
    }
}
