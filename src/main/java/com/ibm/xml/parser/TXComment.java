package com.ibm.xml.parser;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;

/**
 * The {@code TXComment} class implements the
 * {@code Comment} interface of the document
 * object model.
 *
 * <p>OwnerDocument calls will throw
 * {@code NullPointerException}s if this TXComment
 * is not associated with any Document.</p>
 *
 * @see     org.w3c.dom.Comment
 * @see     com.ibm.xml.parser.TXCharacterData
 */
public class TXComment extends TXCharacterData implements Comment {

    // Serialization
    static final long serialVersionUID = 1828125899632355320L;

    /**
     * The text is stored in the data field directly, not passed to a superclass constructor.
     */
    public TXComment(String document) {
        super.data = document;
    }


//
// Node methods
//

    /**
     * Creates and returns a copy of this Comment. The clone is
     * in an unassociated state, will not be part of any document,
     * and will not have a parent (equivalent to a cloneNode(false)).
     *
     * @return The cloned Comment.
     */
    public synchronized Object clone() {
        checkFactory();
        // The copy keeps only the data and is made by the factory; checkFactory runs first, so a
        // missing factory fails before the cast.
        TXComment newNode=(TXComment)factory.createComment(super.data);
        newNode.setFactory(getFactory());
        return newNode;
    }

    /**
     * Test that a deep or shallow replica of this Node is equal
     * to this Node.
     *
     * @param a_node The node to be compared to this Node.
     * @param a_deep Compare children of any supplied compound nodes.
     * @return true if the Node objects are equal, false otherwise.
     */
    public synchronized boolean equals(Node a_node, boolean a_deep) {

        if(a_node==null) {

            return false;

        } else {

            // Any Comment implementation can match; the comparison needs getData on the other node
            // to be non-null.
            if(!(a_node instanceof Comment)) {

                return false;

            } else {

                return ((Comment)a_node).getData().equals(getData());

            }

        }

    }

    /**
     * Get the type of this Node.
     *
     * @return Node.COMMENT_NODE
     * @see    org.w3c.Node.COMMENT_NODE
     * @see    org.w3c.Node.getNodeType
     */
    public short getNodeType() {
        return Node.COMMENT_NODE;
    }

    /**
     * Get the name of this Node.
     *
     * @return '#comment'
     * @see    org.w3c.Node.getNodeName
     */
    public String getNodeName() {
        return "#comment";
    }

    /**
     * A comment has no text content, so text collected through getText leaves out comment bodies.
     */
    public String getText() {
        return "";
    }

    // Visitor
    public void acceptPre(Visitor visitor) throws Exception {
        visitor.visitCommentPre(this);
    }
    public void acceptPost(Visitor visitor) throws Exception {
        visitor.visitCommentPost(this);
    }
}
