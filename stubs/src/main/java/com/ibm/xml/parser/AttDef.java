// Replacement for the original XML parser library's com.ibm.xml.parser.AttDef: the declaration of
// one attribute in an <!ATTLIST>.
package com.ibm.xml.parser;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * An attribute definition. Declared types: 1 CDATA, 2 ID, 3 IDREF, 4 IDREFS, 5 ENTITY,
 * 6 ENTITIES, 7 NMTOKEN, 8 NMTOKENS, 9 NOTATION, 10 enumeration. Default types: 1 #FIXED,
 * 2 #REQUIRED, 3 #IMPLIED, -1 a plain default value.
 */
public class AttDef extends Child {

    static final long serialVersionUID = 1L;

    static final int ID = 2;
    private static final String[] TYPES = {null, "CDATA", "ID", "IDREF", "IDREFS", "ENTITY",
                                           "ENTITIES", "NMTOKEN", "NMTOKENS", "NOTATION"};
    private static final String[] MODES = {null, "#FIXED", "#REQUIRED", "#IMPLIED"};

    private final String name;
    private final String type;
    private final String mode;
    private final int declaredType;
    private final int defaultType;
    private final String defaultValue;
    private final Vector<String> values = new Vector<String>();

    /**
     * A definition as the parser reports it: type such as "CDATA", "(a|b)" or "NOTATION (n)",
     * mode "#FIXED", "#REQUIRED", "#IMPLIED" or null, and the default value or null.
     */
    AttDef(String name, String type, String mode, String value) {
        this.name = name;
        this.type = type;
        this.mode = mode;
        this.defaultValue = value;
        int declared = type.startsWith("(") ? 10 : 0;
        for (int i = 1; i < TYPES.length; i++)
            if (type.equals(TYPES[i]) || (i == 9 && type.startsWith("NOTATION")))
                declared = i;
        declaredType = declared;
        if (declared >= 9) {
            StringTokenizer tokens = new StringTokenizer(type.substring(type.indexOf('(')), "(|) \t\r\n");
            while (tokens.hasMoreTokens())
                values.addElement(tokens.nextToken());
        }
        int defaulted = -1;
        for (int i = 1; i < MODES.length; i++)
            if (MODES[i].equals(mode))
                defaulted = i;
        defaultType = defaulted;
    }

    public String getName() {
        return name;
    }

    public int getDeclaredType() {
        return declaredType;
    }

    public int getDefaultType() {
        return defaultType;
    }

    /** The default or fixed value, or null if there is none. */
    public String getDefaultStringValue() {
        return defaultValue;
    }

    /** The allowed values of a NOTATION or enumerated attribute. */
    public Enumeration elements() {
        return values.elements();
    }

    public short getNodeType() {
        return 22;
    }

    public String getNodeName() {
        return name;
    }

    public boolean equals(Node node, boolean deep) {
        if (!(node instanceof AttDef))
            return false;
        AttDef other = (AttDef) node;
        return name.equals(other.name) && type.equals(other.type) && same(mode, other.mode)
            && same(defaultValue, other.defaultValue);
    }

    String declaration(String element) {
        StringBuilder text = new StringBuilder("<!ATTLIST " + element + " " + name + " " + type);
        if (mode != null)
            text.append(' ').append(mode);
        if (defaultValue != null)
            text.append(" \"").append(DTD.escapeLiteral(defaultValue)).append('"');
        return text.append('>').toString();
    }
}
