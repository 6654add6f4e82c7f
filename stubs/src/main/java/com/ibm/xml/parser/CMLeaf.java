// Replacement for the original XML parser library's com.ibm.xml.parser.CMLeaf: an element name
// or #PCDATA in a content model.
package com.ibm.xml.parser;

public class CMLeaf extends CMNode {

    static final long serialVersionUID = 1L;

    private final String name;

    CMLeaf(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
