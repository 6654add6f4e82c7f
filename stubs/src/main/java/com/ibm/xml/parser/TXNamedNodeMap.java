// Replacement for the named node maps of the original XML parser library (com.ibm.xml.parser):
// the attributes of an element and the entities of a DTD.
package com.ibm.xml.parser;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Nodes looked up by name, kept in the order they came. The map of an element is its live
 * attribute list; a map without an element cannot be changed.
 */
class TXNamedNodeMap implements NamedNodeMap, Serializable {

    static final long serialVersionUID = 1L;

    final ArrayList<Node> nodes = new ArrayList<Node>();
    private final TXElement element;

    TXNamedNodeMap(TXElement element) {
        this.element = element;
    }

    public Node getNamedItem(String name) {
        for (int i = 0; i < nodes.size(); i++)
            if (nodes.get(i).getNodeName().equals(name))
                return nodes.get(i);
        return null;
    }

    public Node setNamedItem(Node arg) throws DOMException {
        if (element == null)
            throw Child.error(DOMException.NO_MODIFICATION_ALLOWED_ERR, "readOnly");
        if (!(arg instanceof Attr))
            throw Child.error(DOMException.HIERARCHY_REQUEST_ERR, "badChild", arg.getNodeName(),
                              element.getNodeName());
        return element.setAttributeNode((Attr) arg);
    }

    public Node removeNamedItem(String name) throws DOMException {
        if (element == null)
            throw Child.error(DOMException.NO_MODIFICATION_ALLOWED_ERR, "readOnly");
        Attr attr = element.getAttributeNode(name);
        if (attr == null)
            throw Child.error(DOMException.NOT_FOUND_ERR, "notAttribute", name, element.getNodeName());
        return element.removeAttributeNode(attr);
    }

    public Node item(int index) {
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    public int getLength() {
        return nodes.size();
    }

    public Node getNamedItemNS(String namespaceURI, String localName) throws DOMException {
        throw Child.error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getNamedItemNS");
    }

    public Node setNamedItemNS(Node arg) throws DOMException {
        throw Child.error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "setNamedItemNS");
    }

    public Node removeNamedItemNS(String namespaceURI, String localName) throws DOMException {
        throw Child.error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "removeNamedItemNS");
    }
}
