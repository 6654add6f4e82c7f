// Replacement for the original XML parser library's com.ibm.xml.parsers.NonValidatingDOMParser: a
// parser whose result is a DOM document.
package com.ibm.xml.parsers;

import org.w3c.dom.Document;

import com.ibm.xml.framework.XMLParser;

public class NonValidatingDOMParser extends XMLParser {

    public NonValidatingDOMParser() {
    }

    /** The document of the last parse, a TXDocument; null before any and after a failed one. */
    public Document getDocument() {
        return document;
    }
}
