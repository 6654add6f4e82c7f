// Replacement for the original XML parser library's com.ibm.xml.parser.TXNodeList: the node list
// of the TX document object model.
package com.ibm.xml.parser;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An ordered list of nodes. A parent's own child list is handed out by getChildNodes, so it is
 * always up to date.
 */
public class TXNodeList implements NodeList, Serializable {

    static final long serialVersionUID = 1L;

    final ArrayList<Node> nodes = new ArrayList<Node>();

    /** The nodes as they stand now. */
    ArrayList<Node> nodes() {
        return nodes;
    }

    public int getLength() {
        return nodes().size();
    }

    public Node item(int index) {
        ArrayList<Node> list = nodes();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void ensureCapacity(int capacity) {
        nodes.ensureCapacity(capacity);
    }

    /**
     * True if both lists hold equal nodes in the same order.
     */
    public boolean equals(TXNodeList other, boolean deep) {
        if (other == null || other.getLength() != getLength())
            return false;
        for (int i = 0; i < getLength(); i++)
            if (!((Child) item(i)).equals(other.item(i), deep))
                return false;
        return true;
    }

    int indexOf(Node node) {
        return nodes.indexOf(node);
    }

    void insert(int index, Node node) {
        nodes.add(index, node);
    }

    void remove(Node node) {
        nodes.remove(node);
    }
}
