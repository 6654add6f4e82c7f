// Replacement for the original XML parser library's com.ibm.xml.parser.CM2op: a sequence (',') or
// choice ('|') of two parts of a content model.
package com.ibm.xml.parser;

/**
 * Longer groups nest to the left: (a,b,c) is ((a,b),c).
 */
public class CM2op extends CMNode {

    static final long serialVersionUID = 1L;

    private final int type;
    private final CMNode left;
    private final CMNode right;

    CM2op(int type, CMNode left, CMNode right) {
        this.type = type;
        this.left = left;
        this.right = right;
    }

    /** ',' or '|'. */
    public int getType() {
        return type;
    }

    public CMNode getLeft() {
        return left;
    }

    public CMNode getRight() {
        return right;
    }
}
