// Replacement for the original XML parser library's com.ibm.xml.xpointer.XPointer: a parsed
// XPointer.
package com.ibm.xml.xpointer;

/**
 * An absolute term, then the relative terms that follow it as they were written.
 */
public class XPointer {

    private final AbsTerm absTerm;
    private final String relativeTerms;

    XPointer(AbsTerm absTerm, String relativeTerms) {
        this.absTerm = absTerm;
        this.relativeTerms = relativeTerms;
    }

    public AbsTerm getAbsTerm() {
        return absTerm;
    }

    public String toString() {
        String parameter = absTerm.getParameter() == null ? "" : absTerm.getParameter();
        return AbsTerm.KEYWORDS[absTerm.getType()] + "(" + parameter + ")" + relativeTerms;
    }
}
