// Replacement for the original XML parser library's com.ibm.xml.parser.EntityDecl: an <!ENTITY>
// declaration of a DTD.
package com.ibm.xml.parser;

import org.w3c.dom.Entity;
import org.w3c.dom.Node;

/**
 * A general or parameter entity: either its replacement text or its external identifier (and
 * notation, for an unparsed entity). The system identifier is kept as it was written.
 */
public class EntityDecl extends Child implements Entity {

    static final long serialVersionUID = 1L;

    private final String name;
    private final boolean parameter;
    private final String value;
    private final ExternalID externalID;
    private final String notationName;

    /**
     * name as the parser reports it, with a leading '%' for a parameter entity.
     */
    EntityDecl(String name, String value, ExternalID externalID, String notationName) {
        this.parameter = name.startsWith("%");
        this.name = parameter ? name.substring(1) : name;
        this.value = value;
        this.externalID = externalID;
        this.notationName = notationName;
    }

    boolean isParameter() {
        return parameter;
    }

    public short getNodeType() {
        return Node.ENTITY_NODE;
    }

    public String getNodeName() {
        return name;
    }

    public String getNodeValue() {
        return value;
    }

    public String getPublicId() {
        return externalID == null ? null : externalID.getPubidLiteral();
    }

    public String getSystemId() {
        return externalID == null ? null : externalID.getSystemLiteral();
    }

    public String getNotationName() {
        return notationName;
    }

    public String getInputEncoding() {
        return null;
    }

    public String getXmlEncoding() {
        return null;
    }

    public String getXmlVersion() {
        return null;
    }

    String declaration() {
        String text = "<!ENTITY " + (parameter ? "% " : "") + name + " ";
        if (externalID == null)
            return text + "\"" + DTD.escapeLiteral(value) + "\">";
        return text + externalID + (notationName == null ? "" : " NDATA " + notationName) + ">";
    }
}
