// Replacement for the original XML parser library's com.ibm.xml.parser.ExternalID: the PUBLIC or
// SYSTEM identifier of a DTD or entity.
package com.ibm.xml.parser;

import java.io.Serializable;

public class ExternalID implements Serializable {

    static final long serialVersionUID = 1L;

    private final String pubidLiteral;
    private final String systemLiteral;

    public ExternalID(String systemLiteral) {
        this(null, systemLiteral);
    }

    public ExternalID(String pubidLiteral, String systemLiteral) {
        this.pubidLiteral = pubidLiteral;
        this.systemLiteral = systemLiteral;
    }

    public String getPubidLiteral() {
        return pubidLiteral;
    }

    public String getSystemLiteral() {
        return systemLiteral;
    }

    /**
     * The identifier as it is written in a declaration, for example SYSTEM "a.dtd".
     */
    public String toString() {
        String system = systemLiteral == null ? "" : " " + quote(systemLiteral);
        return pubidLiteral == null ? "SYSTEM" + system : "PUBLIC " + quote(pubidLiteral) + system;
    }

    static String quote(String literal) {
        return literal.indexOf('"') < 0 ? "\"" + literal + "\"" : "'" + literal + "'";
    }
}
