// Replacement for the original XML parser library's com.ibm.xml.parser.TXText: the text node of
// the TX document object model.
package com.ibm.xml.parser;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * A run of character data in an element. Made by the constructor it has no owner document until
 * it is inserted under one.
 */
public class TXText extends TXCharacterData implements Text {

    static final long serialVersionUID = 1L;

    public TXText(String data) {
        setData(data);
    }

    public short getNodeType() {
        return Node.TEXT_NODE;
    }

    public String getNodeName() {
        return "#text";
    }

    /**
     * Cuts this node at offset; the rest becomes a new text node right after it.
     */
    public Text splitText(int offset) throws DOMException {
        checkOffset(offset);
        TXText rest = (TXText) shallowCopy();
        rest.setData(data.substring(offset));
        data = data.substring(0, offset);
        if (parent != null)
            parent.insertBefore(rest, getNextSibling());
        return rest;
    }

    public boolean isElementContentWhitespace() {
        return data.trim().isEmpty() && parent instanceof TXElement
            && ((TXElement) parent).isElementOnly();
    }

    /**
     * The text of this node joined with that of the text nodes right before and after it.
     */
    public String getWholeText() {
        Node first = this;
        while (isText(first.getPreviousSibling()))
            first = first.getPreviousSibling();
        StringBuilder text = new StringBuilder();
        for (Node n = first; isText(n); n = n.getNextSibling())
            text.append(n.getNodeValue());
        return text.toString();
    }

    /**
     * Puts content in this node and removes the text nodes right before and after it.
     */
    public Text replaceWholeText(String content) throws DOMException {
        if (parent != null) {
            while (isText(getPreviousSibling()))
                parent.removeChild(getPreviousSibling());
            while (isText(getNextSibling()))
                parent.removeChild(getNextSibling());
        }
        if (content == null || content.isEmpty()) {
            if (parent != null)
                parent.removeChild(this);
            return null;
        }
        setData(content);
        return this;
    }

    private static boolean isText(Node node) {
        return node != null && (node.getNodeType() == Node.TEXT_NODE
                                || node.getNodeType() == Node.CDATA_SECTION_NODE);
    }
}
