package com.ibm.xml.parser;

import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;

/**
 * The {@code TXCDATASection} class implements the
 * {@code CDATASection} interface from the document
 * object model.
 *
 * <p>OwnerDocument calls will throw
 * {@code NullPointerException}s if the TXCDATASection
 * is not associated with any Document.</p>
 *
 * @see     org.w3c.dom.CDATASection
 * @see     com.ibm.xml.parser.TXCharacterData
 */
public class TXCDATASection extends TXText implements CDATASection {

    // Serialization
    static final long serialVersionUID = 8068656725170937194L;

    public TXCDATASection(String document) {
        super(document);
    }


//
// Node methods
//

   /**
     * Creates and returns a copy of this CDATASection. The clone is
     * in an unassociated state, will not be part of any document,
     * and will not have a parent (equivalent to a cloneNode(false)).
     *
     * @return The cloned CDATASection
     */
    public synchronized Object clone() {
        checkFactory();
        // The copy is made through the factory so that it has the factory's concrete class; the
        // cast assumes that factory returns a TXCDATASection.
        TXCDATASection newNode =(TXCDATASection)factory.createCDATASection(getText());
        // The new node is given this node's factory, so cloning the copy later still works.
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

            // Any CDATASection implementation can match, not only this class; a plain Text node
            // with the same data cannot.
            if(!(a_node instanceof CDATASection)) {

                return false;

            } else {

                CharacterData obj2 = (CharacterData)a_node;
                // Only the character data is compared, so a_deep has no effect; empty data equals
                // empty data.
                return getData().equals(obj2.getData());

            }

        }

    }


    /**
     * Get the type of this Node.
     *
     * @return Node.CDATA_SECTION_NODE
     * @see    org.w3c.Node.CDATA_SECTION_NODE
     * @see    org.w3c.Node.getNodeType
     */
    public short getNodeType() {
        return Node.CDATA_SECTION_NODE;
    }

    /**
     * Get the name of this Node.
     *
     * @return '#cdata-section'
     * @see    org.w3c.Node.getNodeName
     */
    public String getNodeName() {
        return "#cdata-section";
    }


}
