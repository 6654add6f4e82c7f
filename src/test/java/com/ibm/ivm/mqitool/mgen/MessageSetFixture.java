/*
 * Writes a message set to a temporary folder and loads it into a BaseModel registered as
 * "Development" in an application model, for the generator tests. The tool and ProfileView answer
 * every parameter lookup with "Development" and return that application model, so code that looks
 * the model up by name reaches this one. message and element give the model's entities directly.
 * provideGenerationFunctions places GenFuncsNew.xml where the generator reads it.
 */
package com.ibm.ivm.mqitool.mgen;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A small message set in a "Development" model, as the generator's tools see it: message Order with
 * Name (STRING, length 6), Qty (INTEGER 1..9), Price (FLOAT), Paid (BOOLEAN), Tag (BINARY, twice)
 * and Address (a compound holding City, STRING length 8).
 */
public class MessageSetFixture {

    /**
     * Declares the entity kinds with their ids; XMI.content and Workspace take ANY content, so the
     * entities sit side by side in XMI.content. identifiableElement appears in no content model;
     * it only lists MRMessage, MRCompound and MRElement.
     */
    static final String DTD =
          "<!ELEMENT XMI (XMI.header?, XMI.content)>\n"
        + "<!ELEMENT XMI.header EMPTY>\n"
        + "<!ELEMENT XMI.content ANY>\n"
        + "<!ELEMENT Workspace ANY>\n"
        + "<!ELEMENT MessageProcessingNodeTypeCollection ANY>\n"
        + "<!ELEMENT MRMessage ANY>\n<!ATTLIST MRMessage xmi.id CDATA #IMPLIED xmi.uuid CDATA #IMPLIED>\n"
        + "<!ELEMENT MRCompound ANY>\n<!ATTLIST MRCompound xmi.id CDATA #IMPLIED xmi.uuid CDATA #IMPLIED>\n"
        + "<!ELEMENT MRElement ANY>\n<!ATTLIST MRElement xmi.id CDATA #IMPLIED xmi.uuid CDATA #IMPLIED>\n"
        + "<!ELEMENT MRSimple EMPTY>\n<!ATTLIST MRSimple xmi.id CDATA #IMPLIED>\n"
        + "<!ELEMENT MRLength ANY>\n<!ATTLIST MRLength xmi.id CDATA #IMPLIED>\n"
        + "<!ELEMENT MRValidValue ANY>\n<!ATTLIST MRValidValue xmi.id CDATA #IMPLIED>\n"
        + "<!ELEMENT identifiableElement (MRMessage | MRCompound | MRElement)>\n";

    /**
     * References are "|" plus an xmi.id. Order's compound c1 lists six members; the fifth, Tag,
     * carries a Custom Wire Format group with Repeat Count 2, which is the "twice" of the class
     * comment. Name and City share the simple type s1 but take lengths l6 and l8. Qty's valid
     * value v1 bounds it to 1..9.
     */
    static final String MODEL =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE XMI SYSTEM \"mgen.dtd\">\n"
        + "<XMI><XMI.header/><XMI.content>"
        + "<Workspace><MessageProcessingNodeTypeCollection/></Workspace>"
        + "<MRMessage xmi.id=\"m1\" xmi.uuid=\"m1\"><MRBase_identifier value=\"Order\"/><MRCompoundRef href=\"|c1\"/></MRMessage>"
        + "<MRCompound xmi.id=\"c1\" xmi.uuid=\"c1\">"
        + "<MRTypeMember><MRElementRef href=\"|e1\"/></MRTypeMember>"
        + "<MRTypeMember><MRElementRef href=\"|e2\"/></MRTypeMember>"
        + "<MRTypeMember><MRElementRef href=\"|e3\"/></MRTypeMember>"
        + "<MRTypeMember><MRElementRef href=\"|e4\"/></MRTypeMember>"
        + "<MRTypeMember><AttributeGroup xmi.label=\"Custom Wire Format\"><Attribute xmi.label=\"Repeat Count\" value=\"2\"/>"
        + "</AttributeGroup><MRElementRef href=\"|e5\"/></MRTypeMember>"
        + "<MRTypeMember><MRElementRef href=\"|e6\"/></MRTypeMember></MRCompound>"
        + "<MRElement xmi.id=\"e1\" xmi.uuid=\"e1\"><MRBase_identifier value=\"Name\"/><MRSimpleRef href=\"|s1\" title=\"STRING\"/><MRLengthRef href=\"|l6\"/></MRElement>"
        + "<MRElement xmi.id=\"e2\" xmi.uuid=\"e2\"><MRBase_identifier value=\"Qty\"/><MRSimpleRef href=\"|s2\" title=\"INTEGER\"/>"
        + "<MRValidValueMember><MRValidValueRef href=\"|v1\"/></MRValidValueMember></MRElement>"
        + "<MRElement xmi.id=\"e3\" xmi.uuid=\"e3\"><MRBase_identifier value=\"Price\"/><MRSimpleRef href=\"|s3\" title=\"FLOAT\"/></MRElement>"
        + "<MRElement xmi.id=\"e4\" xmi.uuid=\"e4\"><MRBase_identifier value=\"Paid\"/><MRSimpleRef href=\"|s4\" title=\"BOOLEAN\"/></MRElement>"
        + "<MRElement xmi.id=\"e5\" xmi.uuid=\"e5\"><MRBase_identifier value=\"Tag\"/><MRSimpleRef href=\"|s5\" title=\"BINARY\"/></MRElement>"
        + "<MRElement xmi.id=\"e6\" xmi.uuid=\"e6\"><MRBase_identifier value=\"Address\"/><MRCompoundRef href=\"|c2\"/></MRElement>"
        + "<MRCompound xmi.id=\"c2\" xmi.uuid=\"c2\"><MRTypeMember><MRElementRef href=\"|e7\"/></MRTypeMember></MRCompound>"
        + "<MRElement xmi.id=\"e7\" xmi.uuid=\"e7\"><MRBase_identifier value=\"City\"/><MRSimpleRef href=\"|s1\" title=\"STRING\"/><MRLengthRef href=\"|l8\"/></MRElement>"
        + "<MRSimple xmi.id=\"s1\"/><MRSimple xmi.id=\"s2\"/><MRSimple xmi.id=\"s3\"/><MRSimple xmi.id=\"s4\"/><MRSimple xmi.id=\"s5\"/>"
        + "<MRLength xmi.id=\"l6\"><MRLength_maxLength value=\"6\"/></MRLength>"
        + "<MRLength xmi.id=\"l8\"><MRLength_maxLength value=\"8\"/></MRLength>"
        + "<MRValidValue xmi.id=\"v1\"><MRValidValue_minValue value=\"1\"/><MRValidValue_maxValue value=\"9\"/></MRValidValue>"
        + "</XMI.content></XMI>\n";

    /** A model on a workspace file: references are "|xmi.id" of the entities in XMI.content. */
    static class WorkspaceModel extends BaseModel {
        /**
         * The workspace file that createEmptyWorkspace parses.
         */
        final File file;
        WorkspaceModel(File file) { this.file = file; }
        protected Document createEmptyWorkspace() { return ToolsModelUtil.parseXMLFile(file); }
        protected String getAugmentorsPackage() { return "com.ibm.ivm.mqitool.mgen.test"; }
        protected int getRepositoryType() { return REPOSITORY_WORKSPACE; }
        protected int getRepositoryMode() { return MODE_SINGLE_USER; }
    }

    /** The application model holding the "Development" model. */
    static class ApplicationModel extends AbstractApplicationModel {
        /**
         * "Development" is the key every parameter lookup in this fixture answers with.
         */
        ApplicationModel(BaseModel development) { m_Models.put("Development", development); }
    }

    public final BaseModel model;
    public final AbstractApplicationModel appModel;
    /** A tool of the page, set up with modelname=Development. */
    public final Tool tool;

    public MessageSetFixture(Path dir) throws Exception {
        // mgen.dtd is written first because the model file's DOCTYPE names it as a file beside it.
        Files.writeString(dir.resolve("mgen.dtd"), DTD);
        WorkspaceModel development = new WorkspaceModel(Files.writeString(dir.resolve("set.xmi"), MODEL).toFile());
        development.loadEmptyModel();
        model = development;
        appModel = new ApplicationModel(development);
        // Every getParameter call returns "Development", whatever its key, so any lookup of a
        // model by name goes to the one loaded here.
        tool = new Tool() {
            public AbstractModel getDefaultModel() { return appModel; }
            public Object getParameter(String key) { return "Development"; }
        };
    }

    /** The message-set view of the Generator page, on this model. */
    public class ProfileView extends MessageSetView {
        public AbstractModel getDefaultModel() { return appModel; }
        public Object getParameter(String key) { return "Development"; }
        /** What New profile does once the guide has given the name. */
        public void newProfile(String name, Element message) { createDefaultProfile(name, message); }
    }

    /**
     * The first MRMessage in the model, the only one in MODEL: Order.
     */
    public Element message() {
        return (Element) model.getRootElement().getElementsByTagName("MRMessage").item(0);
    }

    /**
     * Builds a reference "|" + id and resolves it, so element("e7") gives the City element; the
     * reference is created from the document but never added to it.
     */
    public Element element(String id) {
        return model.resolveReference(ref(id));
    }

    private Element ref(String id) {
        Element ref = model.getRootElement().getOwnerDocument().createElement("MRElementRef");
        ref.setAttribute("href", "|" + id);
        return ref;
    }

    /**
     * The generator reads GenFuncsNew.xml from the working directory, as the program does from its
     * working folder; the tests run from the project root, so the shipped file is copied there for
     * the run. Returns whether it was copied (then remove it afterwards).
     */
    public static boolean provideGenerationFunctions() throws Exception {
        // A relative path, resolved against the JVM's working directory.
        Path target = Paths.get("GenFuncsNew.xml");
        // An existing file is left alone and false returned, so the caller does not delete a file
        // it did not copy.
        if (Files.exists(target))
            return false;
        // REPLACE_EXISTING matters only if the file appeared after the check above.
        Files.copy(Paths.get("run", "mqitool", "GenFuncsNew.xml"), target, StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
