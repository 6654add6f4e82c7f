package com.ibm.xml.parser;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * The {@code TXDocumentFragment} class implements
 * the {@code DocumentFragment} interface from the
 * document object model.
 *
 * @see     org.w3c.dom.DocumentFragment
 * @see     com.ibm.xml.parser.Parent
 *
 */
public class TXDocumentFragment extends Parent implements DocumentFragment {

    // Serialization
    static final long serialVersionUID = 6444589823666718310L;



//
// Node methods
//

    /**
     * Creates and returns a copy of this DocumentFragment. The clone is
     * in an unassociated state, will not be part of any document,
     * and will not have a parent (equivalent to a deep cloneNode).
     *
     * @return The cloned DocumentFragment.
     */
    public Object clone() {
        return cloneNode(true);
    }


    /**
     * Creates and returns a copy of this DocumentFragment,
     * (optionally with cloned children). The clone is in an unassociated
     * state, will not be part of any document, and will not have a parent.
     *
     * @param a_deep true if the children are to be cloned, false otherwise.
     * @return The cloned DocumentFragment.
     */
    public synchronized Node cloneNode(boolean a_deep) {
        checkFactory();
        // The fragment comes from the owner document, so a fragment with no owner document fails
        // here.
        TXDocumentFragment newNode =
            (TXDocumentFragment) getOwnerDocument().createDocumentFragment();
        newNode.setFactory(getFactory());
        if(a_deep) {
            // The capacity is reserved once so that appending many children does not grow the list
            // step by step.
            newNode.children.ensureCapacity(children.getLength());
            for(int i=0; i<children.getLength(); i++) {
                // Each child is cloned deeply and appended, which also runs checkChildType on each
                // copy.
                newNode.appendChild(children.item(i).cloneNode(true));
            }
            return newNode;
        } else {
            return newNode;
        }
    }

    /**
     * Test that a deep replica of this Node is equal.
     * to this Node.
     *
     * @param a_node The node to be compared with this Node.
     * @param a_deep Compare children of any supplied compound nodes.
     *
     * @return true if the Node objects are equal, false otherwise.
     */
    public synchronized boolean equals(Node a_node, boolean a_deep) {
        // A null a_node fails the instanceof test, so it returns false with no separate check.
        if(!(a_node instanceof TXDocumentFragment)) {
            return false;
        } else {
            TXDocumentFragment another =(TXDocumentFragment)a_node;

            // A shallow comparison is true for any two fragments; only a deep comparison looks at
            // the children.
            if(a_deep && !another.children.equals(this.children, a_deep)) {
                return false;
            }
        }
        return true;
    }



    /**
     * Get the type of this Node.
     *
     * @return Node.DOCUMENT_FRAGMENT_NODE
     * @see    org.w3c.Node.DOCUMENT_FRAGMENT_NODE
     * @see    org.w3c.Node.getNodeType
     */
    public short getNodeType() {
        return Node.DOCUMENT_FRAGMENT_NODE;
    }

    /**
     * Get the name of this Node.
     *
     * @return "#document-fragment"
     * @see    org.w3c.Node.getNodeName
     */
    public String getNodeName() {
        return "#document-fragment";
    }


    // Visitor
    public void acceptPre(Visitor visitor) throws Exception {
        visitor.visitDocumentFragmentPre(this);
    }
    public void acceptPost(Visitor visitor) throws Exception {
        visitor.visitDocumentFragmentPost(this);
    }


//
// Protected
//

    /**
     * Checks to see if the node type is a valid child of a
     * DocumentFragment. Valid child types for DocumentFragments
     * are ELEMENT_NODE, TEXT_NODE, CDATA_SECTION_NODE,
     * ENTITY_REFERENCE_NODE, PROCESSING_INSTRUCTION_NODE,
     * COMMENT_NODE and the parser's own node type 23.
     * Anything else will result in a DOMException of type
     * HIERARCHY_REQUEST_ERR being thrown.
     *
     * @param a_node The node whose type is to be checked.
     * @exception DOMException The node is not of a valid type.
     */
    protected void checkChildType(Node a_node) throws DOMException {
        // This is called before a node is added, so a disallowed type is refused before the tree
        // changes.
        switch(a_node.getNodeType()) {
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.ENTITY_REFERENCE_NODE:
            case Node.PROCESSING_INSTRUCTION_NODE:
            case Node.COMMENT_NODE:
            // Type 23 is this parser's own node type and is allowed here along with the standard
            // DOM types.
            case 23:
                 break;
            default:
                // A document, document type, attribute, entity, notation or nested fragment node
                // ends up here.
                throw new TXDOMException(
                          DOMException.HIERARCHY_REQUEST_ERR,
                          "Specified node type ("+a_node.getNodeType()+
                          ") can't be a child of DocumentFragment.");
        }
    }

}
