// Replacement for the original XML parser library's com.ibm.xml.parser.TXCharacterData: the base
// of text and comment nodes.
package com.ibm.xml.parser;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * A node that holds a run of characters in data.
 */
public abstract class TXCharacterData extends Child implements CharacterData {

    static final long serialVersionUID = 1L;

    protected String data = "";

    public String getData() throws DOMException {
        return data;
    }

    public void setData(String data) throws DOMException {
        this.data = data == null ? "" : data;
    }

    public int getLength() {
        return data.length();
    }

    public String substringData(int offset, int count) throws DOMException {
        checkOffset(offset);
        // A negative count reads as zero in this stub and gives a shorter or empty string, while
        // the DOM raises INDEX_SIZE_ERR for a negative count.
        return data.substring(offset, Math.min(data.length(), offset + Math.max(count, 0)));
    }

    public void appendData(String arg) throws DOMException {
        data = data + arg;
    }

    public void insertData(int offset, String arg) throws DOMException {
        checkOffset(offset);
        data = data.substring(0, offset) + arg + data.substring(offset);
    }

    public void deleteData(int offset, int count) throws DOMException {
        replaceData(offset, count, "");
    }

    public void replaceData(int offset, int count, String arg) throws DOMException {
        checkOffset(offset);
        // A negative count replaces nothing here and so only inserts arg, where the DOM throws
        // INDEX_SIZE_ERR.
        int end = Math.min(data.length(), offset + Math.max(count, 0));
        data = data.substring(0, offset) + arg + data.substring(end);
    }

    void checkOffset(int offset) {
        if (offset < 0 || offset > data.length())
            throw error(DOMException.INDEX_SIZE_ERR, "badOffset", offset, data.length());
    }

    public String getNodeValue() throws DOMException {
        return data;
    }

    public void setNodeValue(String nodeValue) throws DOMException {
        setData(nodeValue);
    }

    public String getText() {
        return data;
    }

    public boolean equals(Node node, boolean deep) {
        return node instanceof CharacterData && super.equals(node, deep);
    }
}
