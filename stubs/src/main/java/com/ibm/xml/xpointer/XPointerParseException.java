// Replacement for the original XML parser library's com.ibm.xml.xpointer.XPointerParseException.
package com.ibm.xml.xpointer;

public class XPointerParseException extends Exception {

    static final long serialVersionUID = 1L;

    public XPointerParseException(String message) {
        super(message);
    }
}
