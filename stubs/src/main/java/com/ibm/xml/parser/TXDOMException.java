// Replacement for the original XML parser library's com.ibm.xml.parser.TXDOMException: the DOM
// exception its nodes throw.
package com.ibm.xml.parser;

import org.w3c.dom.DOMException;

public class TXDOMException extends DOMException {

    static final long serialVersionUID = 1L;

    public TXDOMException(short code, String message) {
        super(code, message);
    }
}
