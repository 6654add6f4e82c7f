// Replacement for the original XML parser library's com.ibm.xml.parser.CM1op: a '?', '*' or '+'
// applied to a part of a content model.
package com.ibm.xml.parser;

public class CM1op extends CMNode {

    static final long serialVersionUID = 1L;

    private final int type;
    private final CMNode node;

    CM1op(int type, CMNode node) {
        this.type = type;
        this.node = node;
    }

    /** '?', '*' or '+'. */
    public int getType() {
        return type;
    }

    public CMNode getNode() {
        return node;
    }
}
