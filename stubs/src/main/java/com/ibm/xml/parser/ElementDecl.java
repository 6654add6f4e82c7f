// Replacement for the original XML parser library's com.ibm.xml.parser.ElementDecl: an
// <!ELEMENT> declaration of a DTD.
package com.ibm.xml.parser;

/**
 * An element declaration: its name and its content type, 1 for EMPTY, 2 for ANY and 4 for a
 * content model (mixed content included).
 */
public class ElementDecl extends Child {

    static final long serialVersionUID = 1L;

    static final int EMPTY = 1;
    static final int ANY = 2;
    static final int MODEL_GROUP = 4;

    private final String name;
    private final int contentType;
    private final ContentModel contentModel;

    /**
     * Declares name with the content as the parser reports it: EMPTY, ANY or a model.
     */
    ElementDecl(String name, String content) {
        this.name = name;
        if (content.equals("EMPTY")) {
            contentType = EMPTY;
            contentModel = null;
        } else if (content.equals("ANY")) {
            contentType = ANY;
            contentModel = null;
        } else {
            contentType = MODEL_GROUP;
            contentModel = new ContentModel(content);
        }
    }

    public String getName() {
        return name;
    }

    public int getContentType() {
        return contentType;
    }

    /** The model, or null for EMPTY and ANY. */
    ContentModel getContentModel() {
        return contentModel;
    }

    /** True if text other than white space may not stand in this element. */
    boolean isElementOnly() {
        return contentType == EMPTY || (contentType == MODEL_GROUP && !contentModel.isMixed());
    }

    public short getNodeType() {
        return 20;
    }

    public String getNodeName() {
        return name;
    }

    String declaration() {
        return "<!ELEMENT " + name + " "
            + (contentModel == null ? (contentType == EMPTY ? "EMPTY" : "ANY") : contentModel.toString()) + ">";
    }
}
