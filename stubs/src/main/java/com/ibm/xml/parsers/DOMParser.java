// Replacement for the original XML parser library's com.ibm.xml.parsers.DOMParser. It reads as
// NonValidatingDOMParser does; the project does not ask it to validate.
package com.ibm.xml.parsers;

public class DOMParser extends NonValidatingDOMParser {

    public DOMParser() {
    }
}
