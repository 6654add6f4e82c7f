// Replacement for the original XML parser library's com.ibm.xml.parser.TXAttribute: the attribute
// node of the TX document object model.
package com.ibm.xml.parser;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;

/**
 * A name and value set on an element. It has no parent; getOwnerElement gives the element.
 */
public class TXAttribute extends Child implements Attr {

    static final long serialVersionUID = 1L;

    String name;
    String value;
    TXElement ownerElement;

    public TXAttribute(String name, String value) {
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public short getNodeType() {
        return Node.ATTRIBUTE_NODE;
    }

    public String getNodeName() {
        return name;
    }

    public String getNodeValue() {
        return value;
    }

    public void setNodeValue(String nodeValue) {
        setValue(nodeValue);
    }

    public String getText() {
        return value;
    }

    Child shallowCopy() {
        TXAttribute copy = (TXAttribute) super.shallowCopy();
        copy.ownerElement = null;
        return copy;
    }

    public String getName() {
        return name;
    }

    public boolean getSpecified() {
        return true;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) throws DOMException {
        this.value = value == null ? "" : value;
    }

    public Element getOwnerElement() {
        return ownerElement;
    }

    public TypeInfo getSchemaTypeInfo() {
        throw error(DOMException.NOT_SUPPORTED_ERR, "notSupported", "getSchemaTypeInfo");
    }

    /**
     * True if the owner document's DTD declares this attribute of its element as an ID.
     */
    public boolean isId() {
        DTD dtd = factory == null ? null : factory.getDTD();
        AttDef def = dtd == null || ownerElement == null ? null
            : dtd.getAttributeDeclaration(ownerElement.getTagName(), name);
        return def != null && def.getDeclaredType() == AttDef.ID;
    }
}
