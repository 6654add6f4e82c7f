package com.ibm.mqao.mqab.generators.gui.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.model.IBaseModel;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The settings the Java generator keeps on an adapter, read from its launch element. */
class AttributeGroupModelTest {

    /**
     * The native signature of the input message's members: the return member has no Indirection
     * Level, so it takes no pointer; buf has level 2.
     */
    @Test
    void parametersWithoutIndirectionLevel() throws Exception {
        assertEquals("int,  char * * buf", parameters(
            "<MRTypeMember xmi.label=\"return\"><MRElementRef href=\"int\"/></MRTypeMember>"
            + "<MRTypeMember xmi.label=\"buf\"><AttributeGroup xmi.label=\"Adapters\">"
            + "<Attribute xmi.label=\"Indirection Level\" value=\"2\"/></AttributeGroup>"
            + "<MRElementRef href=\"char\"/></MRTypeMember>",
            element("int") + element("char")));
    }

    /** An element whose Adapters group has no Native Type definition gives no type, as one without the group. */
    @Test
    void parametersWithoutNativeType() throws Exception {
        assertEquals("void,   id", parameters(
            "<MRTypeMember xmi.label=\"id\"><MRElementRef href=\"id\"/></MRTypeMember>",
            "<MRElement xmi.label=\"id\"><AttributeGroup xmi.label=\"Adapters\"/></MRElement>"));
    }

    /** The signature of an adapter whose input message has the given members, with the given elements. */
    private String parameters(String members, String elements) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream((
            "<Model><MQSourceAdapter><NavigatorTypeRef><InTerminal><MRMessageRef><MRCompoundRef>"
            + members + "</MRCompoundRef></MRMessageRef></InTerminal></NavigatorTypeRef></MQSourceAdapter>"
            + elements + "</Model>").getBytes()));
        // References to elements resolve to the MRElement of that name; anything else to itself.
        IBaseModel model = (IBaseModel) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {IBaseModel.class}, (proxy, method, args) -> {
                Element e = (Element) args[0];
                if (!e.getTagName().equals("MRElementRef"))
                    return e;
                for (int i = 0; ; i++)
                    if (((Element) doc.getElementsByTagName("MRElement").item(i)).getAttribute("xmi.label")
                            .equals(e.getAttribute("href")))
                        return doc.getElementsByTagName("MRElement").item(i);
            });
        Element adapter = (Element) doc.getElementsByTagName("MQSourceAdapter").item(0);
        return new JavaLanguageAdapterGeneratorAttributeGroupModel(model, adapter).getParameters();
    }

    private static String element(String type) {
        return "<MRElement xmi.label=\"" + type + "\"><AttributeGroup xmi.label=\"Adapters\">"
            + "<Attribute xmi.label=\"Native Type definition\" value=\"" + type + "\"/></AttributeGroup></MRElement>";
    }
}
