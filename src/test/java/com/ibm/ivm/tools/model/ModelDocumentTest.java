/*
 * Loads a small XMI workspace through a BaseModel subclass and checks the model utilities on it.
 * References of the form "|id" resolve to the entity in XMI.content, and a missing id is reported.
 * The DTD tells attributes apart from entities. An encoded attribute value keeps its newline and
 * tab through printing and parsing, and decodeAttribute is checked on two strings. Each test loads
 * its own copy from the temporary folder.
 */
package com.ibm.ivm.tools.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.xml.parser.TXDocument;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A small model document, read through the model as the programs read theirs.
 */
class ModelDocumentTest {

    /**
     * ProcessRef declares refType with default "Process", and MODEL's references carry none. The
     * pseudo-element attribute lists Attribute, and identifiableElement lists Process and Folder.
     */
    static final String DTD =
          "<!ELEMENT XMI (XMI.header?, XMI.content)>\n"
        + "<!ELEMENT XMI.header EMPTY>\n"
        + "<!ELEMENT XMI.content (Process | Folder)*>\n"
        + "<!ELEMENT Process (Attribute)*>\n"
        + "<!ATTLIST Process xmi.id CDATA #IMPLIED xmi.uuid CDATA #IMPLIED xmi.label CDATA #IMPLIED>\n"
        + "<!ELEMENT Attribute EMPTY>\n"
        + "<!ATTLIST Attribute xmi.label CDATA #IMPLIED value CDATA #IMPLIED encoded CDATA #IMPLIED>\n"
        + "<!ELEMENT Folder (ProcessRef)*>\n"
        + "<!ATTLIST Folder xmi.id CDATA #IMPLIED xmi.label CDATA #IMPLIED>\n"
        + "<!ELEMENT ProcessRef EMPTY>\n"
        + "<!ATTLIST ProcessRef href CDATA #REQUIRED title CDATA #IMPLIED refType CDATA \"Process\">\n"
        + "<!ELEMENT attribute (Attribute)>\n"
        + "<!ELEMENT identifiableElement (Process | Folder)>\n";

    /**
     * Folder Main refers to p1, which exists, and to p9, which has no entity, for the
     * missing-reference test. The Attribute is marked encoded and starts with an empty value.
     */
    static final String MODEL =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE XMI SYSTEM \"model.dtd\">\n"
        + "<XMI><XMI.header/><XMI.content>\n"
        + "  <Process xmi.id=\"p1\" xmi.uuid=\"u1\" xmi.label=\"Order\">\n"
        + "    <Attribute xmi.label=\"computeExpression\" encoded=\"true\" value=\"\"/>\n"
        + "  </Process>\n"
        + "  <Folder xmi.id=\"f1\" xmi.label=\"Main\">\n"
        + "    <ProcessRef href=\"|p1\" title=\"Order\"/>\n"
        + "    <ProcessRef href=\"|p9\" title=\"Gone\"/>\n"
        + "  </Folder>\n"
        + "</XMI.content></XMI>\n";

    /** A model on a workspace file: references are "|xmi.id" of the entities in XMI.content. */
    static class WorkspaceModel extends BaseModel {
        /**
         * The workspace file that createEmptyWorkspace parses.
         */
        final File file;
        WorkspaceModel(File file) { this.file = file; }
        protected Document createEmptyWorkspace() { return ToolsModelUtil.parseXMLFile(file); }
        protected String getAugmentorsPackage() { return "com.ibm.ivm.tools.model.test"; }
        protected int getRepositoryType() { return REPOSITORY_WORKSPACE; }
        protected int getRepositoryMode() { return MODE_SINGLE_USER; }
    }

    @TempDir
    Path dir;

    /**
     * The DTD is written beside the model because the DOCTYPE names it relative to the file.
     */
    private WorkspaceModel load() throws Exception {
        Files.writeString(dir.resolve("model.dtd"), DTD);
        Path file = Files.writeString(dir.resolve("model.xmi"), MODEL);
        WorkspaceModel model = new WorkspaceModel(file.toFile());
        model.loadEmptyModel();
        return model;
    }

    @Test
    void aReferenceResolvesToTheEntityWithItsId() throws Exception {
        WorkspaceModel model = load();
        Element ref = (Element) model.getRootElement().getElementsByTagName("ProcessRef").item(0);
        assertTrue(ToolsModelUtil.isReference(ref));
        assertEquals("Process", ToolsModelUtil.getEntityFromReference(ref));

        // assertSame shows the reference resolves to the node in the document itself, not to a
        // copy.
        Element process = model.resolveReference(ref);
        assertSame(model.getRootElement().getElementsByTagName("Process").item(0), process);
        assertEquals("Order", process.getAttribute("xmi.label"));

        // The kinds the DTD declares: Attribute is listed under the pseudo-element "attribute".
        assertTrue(ToolsModelUtil.isAttribute((Element) process.getElementsByTagName("Attribute").item(0)));
        // An entity is not an attribute kind, so isAttribute is false for the Process.
        assertFalse(ToolsModelUtil.isAttribute(process));
    }

    @Test
    void aWorkspaceFileWithSeveralEntitiesOpens() throws Exception {
        WorkspaceModel model = load();
        // Process and Folder both stand in XMI.content, where the workspace repository keeps them.
        model.load(model.file);
        Element folder = (Element) model.getRootElement().getElementsByTagName("Folder").item(0);
        assertEquals("Order", model.resolveReference((Element) folder.getElementsByTagName("ProcessRef").item(0)).getAttribute("xmi.label"));
    }

    @Test
    void aReferenceToAMissingIdIsReported() throws Exception {
        WorkspaceModel model = load();
        Element stale = (Element) model.getRootElement().getElementsByTagName("ProcessRef").item(1);
        ToolsModelException e = assertThrows(ToolsModelException.class, () -> model.resolveReference(stale));
        // The message quotes the href exactly as the reference holds it.
        assertEquals("The element |p9 is not found in the document .", e.getMessage());
    }

    @Test
    void anEncodedValueKeepsItsLinesThroughTheFile() throws Exception {
        WorkspaceModel model = load();
        Element attr = (Element) model.getRootElement().getElementsByTagName("Attribute").item(0);
        // The value has a newline and a tab, which XML attribute normalization turns into spaces
        // when a plain attribute value is parsed again.
        String esql = "SET OutputRoot.Total = InputBody.A + InputBody.B;\n\tRETURN TRUE;";
        PropertySheet.setNodeAttributeValue(attr, esql);

        StringWriter out = new StringWriter();
        ((TXDocument) attr.getOwnerDocument()).printWithFormat(out);
        Path saved = Files.writeString(dir.resolve("saved.xmi"), out.toString());
        // The saved text is parsed apart from the model, so only what was written to the file can
        // bring the lines back.
        Element reread = (Element) ToolsModelUtil.parseXMLFile(saved.toFile()).getElementsByTagName("Attribute").item(0);
        assertEquals(esql, PropertySheet.getNodeAttributeValue(reread));
    }

    @Test
    void decodingLeavesPlainTextAndTurnsTheEscapedPlus() {
        // Text with no escapes comes back unchanged.
        assertEquals("SET x = a || b ;", ToolsModelUtil.decodeAttribute("SET x = a || b ;"));
        // The sum operator as the ESQL builder writes it between two sources.
        assertEquals("a  +  b", ToolsModelUtil.decodeAttribute("a++\\+++b"));
    }
}
