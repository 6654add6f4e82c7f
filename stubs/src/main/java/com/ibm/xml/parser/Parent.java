// Replacement for the original XML parser library's com.ibm.xml.parser.Parent: a node that holds
// children.
package com.ibm.xml.parser;

import java.util.ArrayList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node with an ordered child list. Inserting a node first takes it out of where it was, in
 * this document or another, and makes this node's document the owner of the moved subtree.
 */
public abstract class Parent extends Child {

    static final long serialVersionUID = 1L;

    TXNodeList children = new TXNodeList();

    /**
     * Refuses node kinds that may not be children here, before anything changes. Documents,
     * document types and attributes are never children of an element or fragment.
     */
    protected void checkChildType(Node child) throws DOMException {
        switch (child.getNodeType()) {
            case Node.DOCUMENT_NODE:
            case Node.DOCUMENT_TYPE_NODE:
            case Node.ATTRIBUTE_NODE:
            case Node.ENTITY_NODE:
            case Node.NOTATION_NODE:
                throw error(DOMException.HIERARCHY_REQUEST_ERR, "badChild",
                            child.getNodeName(), getNodeName());
            default:
        }
    }

    /** The document that owns the children of this node. */
    TXDocument childOwner() {
        return factory;
    }

    public void setFactory(TXDocument doc) {
        super.setFactory(doc);
        for (int i = 0; i < children.getLength(); i++)
            ((Child) children.item(i)).setFactory(doc);
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
        // A null node is ignored: callers append optional parts without testing them.
        if (newChild == null)
            return null;
        if (refChild != null && refChild.getParentNode() != this)
            throw error(DOMException.NOT_FOUND_ERR, "notChild", getNodeName());
        if (newChild.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            Node moved;
            while ((moved = newChild.getFirstChild()) != null)
                insertBefore(moved, refChild);
            return newChild;
        }
        checkChildType(newChild);
        if (!(newChild instanceof Child))
            throw error(DOMException.WRONG_DOCUMENT_ERR, "foreignNode", newChild.getNodeName());
        for (Node up = this; up != null; up = up.getParentNode())
            if (up == newChild)
                throw error(DOMException.HIERARCHY_REQUEST_ERR, "ownAncestor", newChild.getNodeName());
        if (newChild == refChild)
            return newChild;
        Child child = (Child) newChild;
        if (child.parent != null)
            child.parent.removeChild(child);
        int index = refChild == null ? children.getLength() : children.indexOf(refChild);
        Child before = index > 0 ? (Child) children.item(index - 1) : null;
        Child after = (Child) refChild;
        children.insert(index, child);
        child.parent = this;
        child.previous = before;
        child.next = after;
        if (before != null)
            before.next = child;
        if (after != null)
            after.previous = child;
        TXDocument owner = childOwner();
        if (owner != null && child.factory != owner)
            child.setFactory(owner);
        treeChanges++;
        return newChild;
    }

    public Node removeChild(Node oldChild) throws DOMException {
        if (oldChild == null || oldChild.getParentNode() != this)
            throw error(DOMException.NOT_FOUND_ERR, "notChild", getNodeName());
        Child child = (Child) oldChild;
        children.remove(child);
        if (child.previous != null)
            child.previous.next = child.next;
        if (child.next != null)
            child.next.previous = child.previous;
        child.parent = null;
        child.previous = null;
        child.next = null;
        treeChanges++;
        return oldChild;
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
        if (oldChild == null || oldChild.getParentNode() != this)
            throw error(DOMException.NOT_FOUND_ERR, "notChild", getNodeName());
        if (newChild != oldChild) {
            // The old child leaves first, so that a document may take a new root element.
            Node next = oldChild.getNextSibling();
            if (next == newChild)
                next = newChild.getNextSibling();
            removeChild(oldChild);
            try {
                insertBefore(newChild, next);
            } catch (DOMException e) {
                insertBefore(oldChild, next);
                throw e;
            }
        }
        return oldChild;
    }

    public NodeList getChildNodes() {
        return children;
    }

    public Node getFirstChild() {
        return children.item(0);
    }

    public Node getLastChild() {
        return children.item(children.getLength() - 1);
    }

    public boolean hasChildNodes() {
        return children.getLength() > 0;
    }

    public Object clone() {
        return cloneNode(true);
    }

    public Node cloneNode(boolean deep) {
        Parent copy = (Parent) shallowCopy();
        copy.children = new TXNodeList();
        if (deep) {
            copy.children.ensureCapacity(children.getLength());
            for (int i = 0; i < children.getLength(); i++)
                copy.appendChild(children.item(i).cloneNode(true));
        }
        return copy;
    }

    public boolean equals(Node node, boolean deep) {
        if (!super.equals(node, deep))
            return false;
        return !deep || children.equals(((Parent) node).children, true);
    }

    public String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < children.getLength(); i++)
            text.append(((Child) children.item(i)).getText());
        return text.toString();
    }

    public String getTextContent() throws DOMException {
        return getText();
    }

    public void setTextContent(String textContent) throws DOMException {
        while (hasChildNodes())
            removeChild(getFirstChild());
        if (textContent != null && textContent.length() > 0)
            appendChild(new TXText(textContent));
    }

    /**
     * Joins adjacent text nodes and drops empty ones, all the way down.
     */
    public void normalize() {
        Node child = getFirstChild();
        while (child != null) {
            Node following = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE) {
                TXText text = (TXText) child;
                while (following != null && following.getNodeType() == Node.TEXT_NODE) {
                    text.appendData(((TXText) following).getData());
                    Node gone = following;
                    following = following.getNextSibling();
                    removeChild(gone);
                }
                if (text.getLength() == 0)
                    removeChild(text);
            } else {
                child.normalize();
            }
            child = following;
        }
    }

    /**
     * A live list of the descendant elements named name ("*" for all), in document order.
     */
    NodeList elementsByTagName(String name) {
        return new TXNodeList() {
            static final long serialVersionUID = 1L;
            int seen = -1;

            ArrayList<Node> nodes() {
                if (seen != treeChanges) {
                    nodes.clear();
                    collect(Parent.this, name, nodes);
                    seen = treeChanges;
                }
                return nodes;
            }
        };
    }

    private static void collect(Node node, String name, ArrayList<Node> found) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (name.equals("*") || name.equals(child.getNodeName()))
                    found.add(child);
                collect(child, name, found);
            }
        }
    }
}
