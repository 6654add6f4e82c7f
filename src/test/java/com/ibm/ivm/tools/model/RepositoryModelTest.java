/*
 * Tests a model whose entities are kept as documents in a WebDAV repository, with a shared team
 * area and a private area for each user, both under a temporary doc.root. Before each test, the
 * setup creates the application, points doc.root at the temp folder, writes a DTD and a workspace
 * holding one Folder, loads the model and keeps that folder. The tests add a Process, check it in
 * to write the shared copy, check it out to a locked private copy, edit it and check it back in.
 * They also check that a second user is refused while the lock is held, and that undo forgets an
 * added entity. Because ResourceFactory.properties is a static field, the previous doc.root is put
 * back after each test.
 */
package com.ibm.ivm.tools.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.webdav.ResourceFactory;
import com.ibm.xml.parser.TXDocument;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A model kept in the local repository (team part and private part under doc.root).
 */
class RepositoryModelTest {

    /** A model whose entities are documents of the team repository. */
    static class TeamModel extends BaseModel {
        /**
         * The workspace file that createEmptyWorkspace parses, so the "empty" model already holds
         * the Main folder.
         */
        final File workspace;
        TeamModel(File workspace, String user) throws Exception {
            this.workspace = workspace;
            // The private URL ends in the user name. The tests expect that user's working copies
            // under doc.root/private/<user> and shared copies under doc.root/team.
            setTeamServer(new URL("http://localhost/private/" + user), new URL("http://localhost/team"));
            // The user name serves as both user and password.
            setAuthentication(user, user);
        }
        protected Document createEmptyWorkspace() { return ToolsModelUtil.parseXMLFile(workspace); }
        protected String getAugmentorsPackage() { return "com.ibm.ivm.tools.model.test"; }
        protected int getRepositoryType() { return REPOSITORY_WEBDAV; }
        protected int getRepositoryMode() { return MODE_TEAM; }
    }

    /** The application the models report their progress to. */
    static class TestApplication extends ToolkitApplication {
        public BrowserFrame createApplicationFrame() { return null; }
        protected String getApplicationFilestem() { return "Test"; }
        public String getExtensionPackage() { return ""; }
        public IBaseModel getPersistentModel() { return null; }
    }

    @TempDir
    Path dir;
    TeamModel model;
    Element folder;
    String docRoot;

    @BeforeEach
    void workspace() throws Exception {
        // Created before any model, so the models have an application to report progress to.
        new TestApplication();
        // Kept so restoreDocRoot can put the shared static property back after the test.
        docRoot = ResourceFactory.properties.getProperty("doc.root");
        ResourceFactory.properties.setProperty("doc.root", dir.resolve("repository").toString());
        // Written next to work.xmi, because the workspace's DOCTYPE names model.dtd by a relative
        // path.
        Files.writeString(dir.resolve("model.dtd"), ModelDocumentTest.DTD);
        Files.writeString(dir.resolve("work.xmi"), "<?xml version=\"1.0\"?>\n<!DOCTYPE XMI SYSTEM \"model.dtd\">\n"
            + "<XMI><XMI.header/><XMI.content><Folder xmi.id=\"f1\" xmi.label=\"Main\"/></XMI.content></XMI>\n");
        model = new TeamModel(dir.resolve("work.xmi").toFile(), "ann");
        model.loadEmptyModel();
        // The Folder with xmi.id f1 from work.xmi. Every entity in these tests is added under it.
        folder = (Element) model.getRootElement().getElementsByTagName("Folder").item(0);
    }

    @AfterEach
    void restoreDocRoot() {
        ResourceFactory.properties.setProperty("doc.root", docRoot);
    }

    /** A new Process entity, the root of a document of its own. */
    private Element newProcess(String uuid, String label) {
        // Each Process gets a TXDocument of its own and is that document's root, matching the
        // one-document-per-entity storage the tests check on disk.
        TXDocument doc = new TXDocument();
        Element process = doc.createElement("Process");
        process.setAttribute("xmi.uuid", uuid);
        process.setAttribute("xmi.label", label);
        doc.appendChild(process);
        return process;
    }

    /**
     * Adds the entity and checks it in, which writes the shared copy. It then appends a reference
     * to the folder and returns that reference, which the lock and check-out calls take.
     */
    private Element addAndCheckIn(String uuid, String label) {
        Element process = newProcess(uuid, label);
        model.addEntity(folder, process);
        model.checkinEntity(process);
        Element ref = model.createReference(process);
        folder.appendChild(ref);
        return ref;
    }

    @Test
    void checkOutLocksTheDocumentAndCheckInWritesItBack() throws Exception {
        Element ref = addAndCheckIn("u1", "Order");
        // Shared copies are stored as team/<tag>/<uuid>.
        Path shared = dir.resolve("repository/team/Process/u1");
        assertTrue(Files.exists(shared));
        assertFalse(model.isLocked(ref));

        // Check-out locks the entity for ann and writes a working copy under her private area.
        model.checkout(ref);
        Path working = dir.resolve("repository/private/ann/Process/u1");
        assertTrue(model.isLocked(ref));
        assertTrue(model.isEntityEditable(ref));
        assertTrue(Files.exists(working));

        // Edits are made on the entity the reference resolves to, which is the checked-out copy.
        Element process = model.resolveReference(ref);
        process.setAttribute("xmi.label", "Order2");
        ElementVector list = new ElementVector();
        list.append(ref);
        // checkin takes a list of references. After it runs, the lock is released, the private
        // copy is removed and the shared copy holds the new label.
        model.checkin(list);

        assertFalse(model.isLocked(ref));
        assertFalse(Files.exists(working));
        assertTrue(Files.readString(shared).contains("Order2"));
    }

    @Test
    void aDocumentCheckedOutByAnotherUserIsRefused() throws Exception {
        Element ref = addAndCheckIn("u2", "Invoice");
        model.checkout(ref);

        // A second model on the same workspace file and the same doc.root, so it sees the lock
        // ann's check-out left in the repository.
        TeamModel bob = new TeamModel(dir.resolve("work.xmi").toFile(), "bob");
        bob.loadEmptyModel();
        // The reference is imported into bob's document, since a DOM node belongs to one document.
        Element bobsRef = (Element) bob.getRootElement().getOwnerDocument().importNode(ref, true);
        ToolsModelException e = assertThrows(ToolsModelException.class, () -> bob.checkout(bobsRef));
        // The message starts with the entity's label and the locking user. The full message is
        // passed as the failure text.
        assertTrue(e.getMessage().startsWith("Invoice is locked by ann"), e.getMessage());
    }

    @Test
    void undoForgetsAnEntityAddedSinceTheModificationStarted() {
        // Marks the point that undoModification returns to.
        model.startModification();
        Element process = newProcess("u3", "Draft");
        model.addEntity(folder, process);
        assertTrue(model.isEntityNew(process));

        model.undoModification();
        // After undo, the Process added since startModification is no longer reported as new.
        assertFalse(model.isEntityNew(process));
    }
}
