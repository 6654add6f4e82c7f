// Replacement for the original XML parser library's com.ibm.xml.xpointer.AbsTerm: the absolute
// location term an XPointer starts with.
package com.ibm.xml.xpointer;

/**
 * root(), origin(), id(Name) or html(NameLoc); getType gives 1, 2, 3 or 4 in that order.
 */
public class AbsTerm {

    static final String[] KEYWORDS = {null, "root", "origin", "id", "html"};

    private final int type;
    private final String parameter;

    AbsTerm(int type, String parameter) {
        this.type = type;
        this.parameter = parameter;
    }

    public int getType() {
        return type;
    }

    /** The name inside id(...) or html(...); null for root() and origin(). */
    public String getParameter() {
        return parameter;
    }
}
