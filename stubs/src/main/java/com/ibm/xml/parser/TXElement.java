// Replacement for the original XML parser library's com.ibm.xml.parser.TXElement: the element
// node of the TX document object model.
package com.ibm.xml.parser;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * An element with its attributes in the order they were set. An attribute that is not there
 * reads as "". Made by the constructor it has no owner document until it is inserted under one.
 */
public class TXElement extends Parent implements Element {

    static final long serialVersionUID = 1L;

    String tagName;
    TXNamedNodeMap attributes = new TXNamedNodeMap(this);

    public TXElement(String tagName) {
        this.tagName = tagName;
    }

    public short getNodeType() {
        return Node.ELEMENT_NODE;
    }

    public String getNodeName() {
        return tagName;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Appends text, joining it to a text node that already ends the content.
     */
    public void addTextElement(TXText text) {
        Node last = getLastChild();
        if (last != null && last.getNodeType() == Node.TEXT_NODE)
            ((TXText) last).appendData(text.getData());
        else if (text.getLength() > 0)
            appendChild(text);
    }

    /**
     * The first child element named name, or null.
     */
    public TXElement getElementNamed(String name) {
        for (Node child = getFirstChild(); child != null; child = child.getNextSibling())
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName()))
                return (TXElement) child;
        return null;
    }

    /** True if the owner document's DTD allows only elements in this element's content. */
    boolean isElementOnly() {
        DTD dtd = factory == null ? null : factory.getDTD();
        ElementDecl decl = dtd == null ? null : dtd.getElementDeclaration(tagName);
        return decl != null && decl.isElementOnly();
    }

    public void setFactory(TXDocument doc) {
        super.setFactory(doc);
        for (int i = 0; i < attributes.getLength(); i++)
            ((Child) attributes.item(i)).setFactory(doc);
    }

    Child shallowCopy() {
        TXElement copy = (TXElement) super.shallowCopy();
        copy.attributes = new TXNamedNodeMap(copy);
        for (int i = 0; i < attributes.getLength(); i++)
            copy.setAttributeNode((Attr) attributes.item(i).cloneNode(true));
        return copy;
    }

    public boolean equals(Node node, boolean deep) {
        if (!super.equals(node, deep))
            return false;
        NamedNodeMap other = node.getAttributes();
        if (other.getLength() != attributes.getLength())
            return false;
        for (int i = 0; i < attributes.getLength(); i++) {
            Node mine = attributes.item(i);
            Node theirs = other.getNamedItem(mine.getNodeName());
            if (theirs == null || !mine.getNodeValue().equals(theirs.getNodeValue()))
                return false;
        }
        return true;
    }

    // Element

    public String getAttribute(String name) {
        Attr attr = getAttributeNode(name);
        return attr == null ? "" : attr.getValue();
    }

    public void setAttribute(String name, String value) throws DOMException {
        Attr attr = getAttributeNode(name);
        if (attr != null) {
            attr.setValue(value);
        } else {
            // The DOM raises INVALID_CHARACTER_ERR for a name that is not a legal XML name; this
            // stub makes an attribute under any name.
            TXAttribute created = new TXAttribute(name, value);
            created.factory = factory;
            setAttributeNode(created);
        }
    }

    public void removeAttribute(String name) throws DOMException {
        Attr attr = getAttributeNode(name);
        if (attr != null)
            removeAttributeNode(attr);
    }

    public Attr getAttributeNode(String name) {
        return (Attr) attributes.getNamedItem(name);
    }

    /**
     * Sets newAttr in place of the attribute of the same name, which is returned.
     */
    public Attr setAttributeNode(Attr newAttr) throws DOMException {
        if (!(newAttr instanceof TXAttribute))
            throw error(DOMException.WRONG_DOCUMENT_ERR, "foreignNode", newAttr.getNodeName());
        TXAttribute attr = (TXAttribute) newAttr;
        if (attr.ownerElement != null && attr.ownerElement != this)
            throw error(DOMException.INUSE_ATTRIBUTE_ERR, "attributeInUse", attr.getName());
        Attr old = getAttributeNode(attr.getName());
        if (old == attr)
            return null;
        if (old != null)
            removeAttributeNode(old);
        attributes.nodes.add(attr);
        attr.ownerElement = this;
        // The DOM raises WRONG_DOCUMENT_ERR for an attribute made by another document; this stub
        // accepts a TXAttribute from any document and gives it this element's owner document.
        if (factory != null)
            attr.factory = factory;
        return old;
    }

    public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
        if (!attributes.nodes.remove(oldAttr))
            throw error(DOMException.NOT_FOUND_ERR, "notAttribute", oldAttr.getName(), tagName);
        ((TXAttribute) oldAttr).ownerElement = null;
        return oldAttr;
    }

    public NodeList getElementsByTagName(String name) {
        return elementsByTagName(name);
    }

    public boolean hasAttribute(String name) {
        return getAttributeNode(name) != null;
    }

    public boolean hasAttributes() {
        return attributes.getLength() > 0;
    }

    public NamedNodeMap getAttributes() {
        return attributes;
    }

    public String getAttributeNS(String namespaceURI, String localName) throws DOMException {
        // The DOM supports these namespace attribute methods on XML documents; this one and every
        // namespace method below throw NOT_SUPPORTED_ERR in this stub.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getAttributeNS");
    }

    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setAttributeNS");
    }

    public void removeAttributeNS(String namespaceURI, String localName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "removeAttributeNS");
    }

    public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getAttributeNodeNS");
    }

    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setAttributeNodeNS");
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getElementsByTagNameNS");
    }

    public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "hasAttributeNS");
    }

    public TypeInfo getSchemaTypeInfo() {
        // The DOM returns the attribute's type information; this stub throws.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getSchemaTypeInfo");
    }

    public void setIdAttribute(String name, boolean isId) throws DOMException {
        // The DOM marks the named attribute as an ID, or raises NOT_FOUND_ERR if it is absent;
        // this stub and the next two ID setters always throw.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setIdAttribute");
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setIdAttributeNS");
    }

    public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setIdAttributeNode");
    }
}
