// Replacement for the original XML parser library's com.ibm.xml.framework.XMLReader: an opened
// external entity, as an entity handler hands it to the parser.
package com.ibm.xml.framework;

import org.xml.sax.InputSource;

public class XMLReader {

    private final InputSource inputSource;

    public XMLReader(InputSource inputSource) {
        this.inputSource = inputSource;
    }

    /** The entity's stream, with its system identifier. */
    public InputSource getInputSource() {
        return inputSource;
    }
}
