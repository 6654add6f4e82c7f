// Replacement for the original XML parser library's com.ibm.xml.parser.DTD: a document type with
// its declarations, and the questions an editor asks of them.
package com.ibm.xml.parser;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The DOCTYPE of a document: its name, external identifier and the declarations read from the
 * external and internal subsets. Only the internal subset is written back out with the
 * document.
 * <p>
 * The tables of insertable elements map each name of an element's content model, and the
 * markers "#PCDATA", " *EOC* " and " *ERROR* ", to an InsertableElement whose status the
 * queries set.
 */
public class DTD extends Child implements DocumentType {

    static final long serialVersionUID = 1L;

    static final String PCDATA = "#PCDATA";
    static final String EOC = " *EOC* ";
    static final String ERROR = " *ERROR* ";

    private String name;
    private ExternalID externalID;
    private final StringBuilder internalSubset = new StringBuilder();
    private final Vector<ElementDecl> elementDecls = new Vector<ElementDecl>();
    private final Hashtable<String, ElementDecl> elements = new Hashtable<String, ElementDecl>();
    private final Hashtable<String, Attlist> attlists = new Hashtable<String, Attlist>();
    private final Vector<EntityDecl> generalEntities = new Vector<EntityDecl>();
    private final Vector<EntityDecl> parameterEntities = new Vector<EntityDecl>();

    public DTD() {
    }

    public short getNodeType() {
        return Node.DOCUMENT_TYPE_NODE;
    }

    public String getNodeName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExternalID getExternalID() {
        return externalID;
    }

    public void setExternalID(ExternalID externalID) {
        this.externalID = externalID;
    }

    public String getPublicId() {
        return externalID == null ? null : externalID.getPubidLiteral();
    }

    public String getSystemId() {
        return externalID == null ? null : externalID.getSystemLiteral();
    }

    /**
     * The declarations of the internal subset, one a line, or null if it has none.
     */
    public String getInternalSubset() {
        return internalSubset.length() == 0 ? null : internalSubset.toString();
    }

    public NamedNodeMap getEntities() {
        TXNamedNodeMap map = new TXNamedNodeMap(null);
        map.nodes.addAll(generalEntities);
        return map;
    }

    public NamedNodeMap getNotations() {
        // DOM's DocumentType.getNotations returns a map of the notations the DTD declares. This
        // stub keeps no notation nodes (addNotation records only the internal subset's text), so
        // it throws NOT_SUPPORTED_ERR instead.
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getNotations");
    }

    // Building, as the parser reads declarations; the first declaration of a name counts.

    void addElementDecl(String element, String content, boolean internal) {
        if (elements.containsKey(element))
            return;
        ElementDecl decl = new ElementDecl(element, content);
        decl.setParentNode(this);
        elements.put(element, decl);
        elementDecls.addElement(decl);
        if (internal)
            internalSubset.append(decl.declaration()).append('\n');
    }

    void addAttDef(String element, AttDef def, boolean internal) {
        Attlist attlist = attlists.get(element);
        if (attlist == null) {
            attlist = new Attlist(element);
            attlist.setParentNode(this);
            attlists.put(element, attlist);
        }
        if (attlist.addElement(def) && internal)
            internalSubset.append(def.declaration(element)).append('\n');
    }

    void addEntityDecl(EntityDecl decl, boolean internal) {
        Vector<EntityDecl> entities = decl.isParameter() ? parameterEntities : generalEntities;
        for (int i = 0; i < entities.size(); i++)
            if (entities.elementAt(i).getNodeName().equals(decl.getNodeName()))
                return;
        decl.setParentNode(this);
        entities.addElement(decl);
        if (internal)
            internalSubset.append(decl.declaration()).append('\n');
    }

    void addNotation(String notation, ExternalID id, boolean internal) {
        if (internal)
            internalSubset.append("<!NOTATION " + notation + " " + id + ">").append('\n');
    }

    /** Text for a quoted literal, with the characters that would end or change it escaped. */
    static String escapeLiteral(String text) {
        return text.replace("&", "&#38;").replace("<", "&#60;").replace("\"", "&#34;").replace("%", "&#37;");
    }

    // Declarations

    /** The element declarations in the order they were read. */
    public Enumeration getElementDeclarations() {
        return elementDecls.elements();
    }

    public ElementDecl getElementDeclaration(String element) {
        return elements.get(element);
    }

    /** The content model of element, or null if it is EMPTY, ANY or not declared. */
    public ContentModel getContentModel(String element) {
        ElementDecl decl = elements.get(element);
        return decl == null ? null : decl.getContentModel();
    }

    /** 1 EMPTY, 2 ANY, 4 a content model, 0 if element is not declared. */
    public int getContentType(String element) {
        ElementDecl decl = elements.get(element);
        return decl == null ? 0 : decl.getContentType();
    }

    /** The attribute definitions of element, in order; empty if it has none. */
    public Enumeration getAttributeDeclarations(String element) {
        Attlist attlist = attlists.get(element);
        return attlist == null ? new Vector().elements() : attlist.elements();
    }

    public AttDef getAttributeDeclaration(String element, String attribute) {
        Attlist attlist = attlists.get(element);
        return attlist == null ? null : attlist.getAttDef(attribute);
    }

    /** The parameter entity declarations in the order they were read. */
    public Enumeration getParameterEntityEnumeration() {
        return parameterEntities.elements();
    }

    // Content

    /**
     * True if the children of element make complete, valid content for its declaration: the
     * child elements match the content model, and text other than white space stands only
     * where #PCDATA is allowed. An element that is not declared is not valid.
     */
    public boolean checkContent(TXElement element) {
        ElementDecl decl = elements.get(element.getTagName());
        if (decl == null)
            return false;
        if (decl.getContentType() == ElementDecl.ANY)
            return true;
        List<String> names = elementNames(element, 0, Integer.MAX_VALUE);
        if (!textFits(element, decl))
            return false;
        if (decl.getContentType() == ElementDecl.EMPTY)
            return names.isEmpty();
        ContentModel model = decl.getContentModel();
        return model.accepts(model.run(names));
    }

    /**
     * A new table for the children of element: every name its content model holds (every
     * declared element for ANY) and the three markers, all with status false.
     */
    public Hashtable prepareTable(String element) {
        Hashtable<String, InsertableElement> table = new Hashtable<String, InsertableElement>();
        ElementDecl decl = elements.get(element);
        if (decl != null && decl.getContentType() == ElementDecl.ANY) {
            for (int i = 0; i < elementDecls.size(); i++)
                table.put(elementDecls.elementAt(i).getName(),
                          new InsertableElement(elementDecls.elementAt(i).getName(), false));
        } else if (decl != null && decl.getContentModel() != null) {
            for (String child : decl.getContentModel().names())
                table.put(child, new InsertableElement(child, false));
        }
        table.put(PCDATA, new InsertableElement(PCDATA, false));
        table.put(EOC, new InsertableElement(EOC, false));
        table.put(ERROR, new InsertableElement(ERROR, false));
        return table;
    }

    /**
     * Sets in table which names could be inserted before the child node at index of parent:
     * those that, after the child elements before index, still begin valid content. " *EOC* "
     * tells whether the content may end at index, " *ERROR* " whether the children before index
     * already break the model. An empty table is first filled as prepareTable would.
     */
    public Hashtable getInsertableElements(Element parent, int index, Hashtable table) {
        table = fill(parent, table);
        ElementDecl decl = elements.get(parent.getTagName());
        List<String> before = elementNames(parent, 0, index);
        BitSet state = decl != null && decl.getContentModel() != null
            ? decl.getContentModel().run(before) : null;
        for (Object entry : table.values()) {
            InsertableElement item = (InsertableElement) entry;
            if (decl == null) {
                item.status = ERROR.equals(item.name);
            } else if (decl.getContentType() == ElementDecl.ANY) {
                item.status = !ERROR.equals(item.name) && (PCDATA.equals(item.name) || EOC.equals(item.name)
                                                     || elements.containsKey(item.name));
            } else if (decl.getContentType() == ElementDecl.EMPTY) {
                item.status = EOC.equals(item.name) ? before.isEmpty() : ERROR.equals(item.name) && !before.isEmpty();
            } else {
                ContentModel model = decl.getContentModel();
                if (ERROR.equals(item.name))
                    item.status = state.isEmpty();
                else if (EOC.equals(item.name))
                    item.status = model.accepts(state);
                else if (PCDATA.equals(item.name))
                    item.status = !state.isEmpty() && model.isMixed();
                else
                    item.status = !model.step(state, item.name).isEmpty();
            }
        }
        return table;
    }

    /**
     * getInsertableElements at the end of parent's children.
     */
    public Hashtable getAppendableElements(Element parent, Hashtable table) {
        return getInsertableElements(parent, parent.getChildNodes().getLength(), table);
    }

    /**
     * Like getInsertableElements, but a name is marked only if inserting it at index leaves the
     * whole content of parent valid. Null if parent is not declared.
     */
    public Hashtable getInsertableElementsForValidContent(Element parent, int index, Hashtable table) {
        ElementDecl decl = elements.get(parent.getTagName());
        if (decl == null)
            return null;
        table = getInsertableElements(parent, index, table);
        if (decl.getContentType() != ElementDecl.MODEL_GROUP)
            return table;
        ContentModel model = decl.getContentModel();
        List<String> before = elementNames(parent, 0, index);
        List<String> after = elementNames(parent, index, Integer.MAX_VALUE);
        boolean textFits = textFits(parent, decl);
        List<String> all = new ArrayList<String>(before);
        all.addAll(after);
        for (Object entry : table.values()) {
            InsertableElement item = (InsertableElement) entry;
            if (ERROR.equals(item.name)) {
                item.status = !textFits || !model.accepts(model.run(all));
            } else if (PCDATA.equals(item.name)) {
                item.status = textFits && model.isMixed() && model.accepts(model.run(all));
            } else if (!EOC.equals(item.name)) {
                List<String> inserted = new ArrayList<String>(before);
                inserted.add(item.name);
                inserted.addAll(after);
                item.status = textFits && model.accepts(model.run(inserted));
            }
        }
        return table;
    }

    private Hashtable fill(Element parent, Hashtable table) {
        if (table == null)
            return prepareTable(parent.getTagName());
        if (table.isEmpty())
            table.putAll(prepareTable(parent.getTagName()));
        return table;
    }

    /** The tag names of the child elements of parent among its child nodes from, to. */
    private static List<String> elementNames(Node parent, int from, int to) {
        List<String> names = new ArrayList<String>();
        Node child = parent.getFirstChild();
        for (int i = 0; child != null && i < to; i++, child = child.getNextSibling())
            if (i >= from && child.getNodeType() == Node.ELEMENT_NODE)
                names.add(child.getNodeName());
        return names;
    }

    /** False if element holds text other than white space that its declaration does not allow. */
    private static boolean textFits(Node element, ElementDecl decl) {
        if (!decl.isElementOnly())
            return true;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            short type = child.getNodeType();
            if ((type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE)
                && !child.getNodeValue().trim().isEmpty())
                return false;
        }
        return true;
    }
}
