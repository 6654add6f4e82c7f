// Replacement for the original XML parser library's com.ibm.xml.parser.InsertableElement: one
// answer of a DTD to "what may go here".
package com.ibm.xml.parser;

/**
 * A name from an element's content model, or one of the markers "#PCDATA", " *EOC* " (the
 * content may end here) and " *ERROR* " (the content before this point is already wrong), with
 * whether it fits at the position asked about.
 */
public class InsertableElement {

    public String name;
    public boolean status;

    InsertableElement(String name, boolean status) {
        this.name = name;
        this.status = status;
    }
}
