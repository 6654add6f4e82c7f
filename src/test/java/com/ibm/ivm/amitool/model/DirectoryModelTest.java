/*
 * Builds a DevelopmentModel on an empty directory for each test and edits it with the same calls
 * the program's create guide, property sheet and delete action use. create adds an entity through
 * SGCreateNodeAction, and ref finds the reference its collection lists. The tests check the parts
 * and defaults each created kind gets, the name rule, the property editors chosen for two parts
 * and the refusal of bad values. They also check that a service point in use is not deleted, that
 * a deletion takes its references with it, and that a saved file reads back. childTags and child
 * read the resulting DOM.
 */
package com.ibm.ivm.amitool.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.amitool.app.AMIToolkit;
import com.ibm.ivm.amitool.extensions.AMCHAR8PropertyEditor;
import com.ibm.ivm.amitool.extensions.QueueNamePropertyEditor;
import com.ibm.ivm.tools.app.SGCreateNodeAction;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;

import java.beans.PropertyEditor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The AMIToolkit directory model (amt.dtd of the working folder run/amitoolkit) edited as the
 * program's create guide, property sheet and delete action edit it.
 */
class DirectoryModelTest {

    /**
     * An XMI document whose Directory holds the four service collections and PolicyCollection, all
     * empty; its DOCTYPE names amt.dtd by a relative name.
     */
    static final String EMPTY =
          "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE XMI SYSTEM \"amt.dtd\">\n"
        + "<XMI><XMI.header/><XMI.content><Directory><Services>"
        + "<ServicePointCollection/><DistributionListCollection/><SubscriberCollection/><PublisherCollection/>"
        + "</Services><PolicyCollection/></Directory></XMI.content></XMI>\n";

    @TempDir
    Path dir;
    /**
     * Replaced before every test by emptyDirectory, so no test sees another's entities.
     */
    DevelopmentModel model;

    @BeforeEach
    void emptyDirectory() throws Exception {
        // An AMIToolkit is constructed before any model is built or loaded; the instance itself is
        // not kept.
        new AMIToolkit();
        // amt.dtd is copied beside empty.xml because the DOCTYPE names it relative to the file.
        Files.copy(Path.of("run/amitoolkit/amt.dtd"), dir.resolve("amt.dtd"));
        model = new DevelopmentModel();
        // writeString returns the path it wrote, so the file exists before load reads it.
        model.load(Files.writeString(dir.resolve("empty.xml"), EMPTY).toFile());
    }

    /** As the create guide: a new element of the kind, its name, then Finish. */
    private Element create(String collection, String tag, String name) {
        Element parent = model.getElementByTagName(collection);
        Element child = model.create(parent, tag);
        child.setAttribute("xmi.label", name);
        assertTrue(new SGCreateNodeAction(null, model, parent, child).execute());
        return child;
    }

    /**
     * Only element children are checked, which skips text nodes; null when no reference has that
     * title.
     */
    private Element ref(String collection, String title) {
        NodeList refs = model.getElementByTagName(collection).getChildNodes();
        for (int i = 0; i < refs.getLength(); i++)
            if (refs.item(i) instanceof Element && ((Element) refs.item(i)).getAttribute("title").equals(title))
                return (Element) refs.item(i);
        return null;
    }

    /**
     * getElementsByTagName searches all descendants, so this is the first element with the tag at
     * any depth, or null if there is none.
     */
    private static Element child(Element parent, String tag) {
        return (Element) parent.getElementsByTagName(tag).item(0);
    }

    /**
     * Only direct element children, in document order; text and other nodes are skipped.
     */
    private static List<String> childTags(Element parent) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < parent.getChildNodes().getLength(); i++)
            if (parent.getChildNodes().item(i) instanceof Element)
                tags.add(parent.getChildNodes().item(i).getNodeName());
        return tags;
    }

    @Test
    void eachDefinitionKindIsCreatedWithItsPartsAndListed() {
        Element sp = create("ServicePointCollection", "ServicePoint", "SP1");
        create("DistributionListCollection", "DistributionList", "DL1");
        Element sub = create("SubscriberCollection", "Subscriber", "Sub1");
        Element pub = create("PublisherCollection", "Publisher", "Pub1");
        Element pol1 = create("PolicyCollection", "Policy", "Pol1");
        Element pol2 = create("PolicyCollection", "Policy", "Pol2");

        // A created ServicePoint has these four parts in this order, with no part added by the
        // test.
        assertEquals(List.of("QueueName", "QueueManagerName", "DynamicQueuePrefix", "Format"), childTags(sp));
        assertEquals(List.of("Subscriber_SenderRef", "Subscriber_ReceiverRef"), childTags(sub));
        // Parts are created with their own labels and, for references, the entity type they point
        // to.
        assertEquals("Subscriber sender", child(sub, "Subscriber_SenderRef").getAttribute("xmi.label"));
        assertEquals("ServicePoint", child(pub, "Publisher_SenderRef").getAttribute("type"));
        // the second policy is a copy of the first one's defaults, with an id of its own
        assertEquals("Unlimited", child(pol2, "Expiry").getAttribute("value"));
        assertNotEquals(pol1.getAttribute("xmi.id"), pol2.getAttribute("xmi.id"));
        // Each collection lists a reference whose href is "|" followed by the xmi.id of the entity
        // it resolves to; for the policies, Pol2's is checked.
        for (String[] listed : new String[][] {{"ServicePointCollection", "SP1"}, {"DistributionListCollection", "DL1"},
                {"SubscriberCollection", "Sub1"}, {"PublisherCollection", "Pub1"}, {"PolicyCollection", "Pol2"}})
            assertEquals("|" + model.resolveReference(ref(listed[0], listed[1])).getAttribute("xmi.id"),
                ref(listed[0], listed[1]).getAttribute("href"));
    }

    @Test
    void aNameWithABlankIsRefused() {
        Element parent = model.getElementByTagName("ServicePointCollection");
        Element sp = model.create(parent, "ServicePoint");
        sp.setAttribute("xmi.label", "SP 1");
        // add checks the name before it adds: the blank is refused with a message that names the
        // character and lists the allowed ones.
        ToolsModelException e = assertThrows(ToolsModelException.class, () -> model.add(parent, sp));
        assertEquals("The character ' ' is not allowed in a name: use letters, digits, '.', '/', '_' and '%'.", e.getMessage());
        // The collection is still empty afterwards, so nothing was added before the refusal.
        assertEquals(List.of(), childTags(parent));
    }

    @Test
    void thePropertyEditorsFoundByNameRefuseBadValues() {
        Element sp = create("ServicePointCollection", "ServicePoint", "SP1");
        // The factory picks an editor from the part's element: QueueName gets
        // QueueNamePropertyEditor and Format gets AMCHAR8PropertyEditor, as the next two asserts
        // show.
        PropertyEditor queue = PropertyEditorFactory.getInstance().createPropertyEditor(model, child(sp, "QueueName"));
        PropertyEditor format = PropertyEditorFactory.getInstance().createPropertyEditor(model, child(sp, "Format"));
        assertEquals(QueueNamePropertyEditor.class, queue.getClass());
        assertEquals(AMCHAR8PropertyEditor.class, format.getClass());

        // Both refusals come as IllegalArgumentException from setAsText.
        assertThrows(IllegalArgumentException.class, () -> queue.setAsText("Q ONE"));
        assertThrows(IllegalArgumentException.class, () -> format.setAsText("MQSTRING9"));
        // The refused value is not written: the queue name keeps the empty value it was created
        // with.
        assertEquals("", child(sp, "QueueName").getAttribute("value"));
        // An accepted value is written straight into the part's value attribute.
        queue.setAsText("Q.ONE");
        assertEquals("Q.ONE", child(sp, "QueueName").getAttribute("value"));
    }

    @Test
    void aServicePointInUseIsNotDeleted() {
        create("ServicePointCollection", "ServicePoint", "SP1");
        create("ServicePointCollection", "ServicePoint", "SP2");
        Element sub = create("SubscriberCollection", "Subscriber", "Sub1");
        // Giving Sub1's receiver SP1's href makes SP1 used by Sub1.
        child(sub, "Subscriber_ReceiverRef").setAttribute("href", ref("ServicePointCollection", "SP1").getAttribute("href"));
        Element dl = create("DistributionListCollection", "DistributionList", "DL1");
        // A deep copy of SP2's collection reference becomes DL1's only member, while the
        // collection keeps its own reference.
        model.addNode(dl, (Element) ref("ServicePointCollection", "SP2").cloneNode(true));

        // Each refusal message names the service point and what holds it, the subscriber in one
        // case and the distribution list in the other.
        ToolsModelException used = assertThrows(ToolsModelException.class, () -> model.delete(ref("ServicePointCollection", "SP1")));
        assertEquals("The service point SP1 cannot be deleted: the Subscriber Sub1 uses it.", used.getMessage());
        ToolsModelException last = assertThrows(ToolsModelException.class, () -> model.delete(ref("ServicePointCollection", "SP2")));
        assertEquals("The service point SP2 cannot be deleted: it is the only member of the Distribution List DL1.", last.getMessage());
        // After both refusals both ServicePoint entities remain.
        assertEquals(2, model.getRootElement().getElementsByTagName("ServicePoint").getLength());
    }

    @Test
    void aServicePointIsDeletedWithItsReferences() {
        create("ServicePointCollection", "ServicePoint", "SP1");
        create("ServicePointCollection", "ServicePoint", "SP2");
        Element dl = create("DistributionListCollection", "DistributionList", "DL1");
        // With two members, SP1 is not the only member of DL1, so its deletion is allowed.
        model.addNode(dl, (Element) ref("ServicePointCollection", "SP1").cloneNode(true));
        model.addNode(dl, (Element) ref("ServicePointCollection", "SP2").cloneNode(true));

        model.delete(ref("ServicePointCollection", "SP1"));

        // Deleting SP1 removes the entity, its reference in the collection and DL1's member that
        // pointed to it, leaving SP2 in each place.
        assertEquals(1, model.getRootElement().getElementsByTagName("ServicePoint").getLength());
        assertEquals(List.of("ServicePointRef"), childTags(model.getElementByTagName("ServicePointCollection")));
        assertEquals("SP2", child(dl, "ServicePointRef").getAttribute("title"));
        assertEquals(1, dl.getElementsByTagName("ServicePointRef").getLength());
    }

    @Test
    void aSavedDirectoryIsReadBack() throws Exception {
        Element sp = create("ServicePointCollection", "ServicePoint", "SP1");
        child(sp, "QueueName").setAttribute("value", "Q.ONE");
        create("PolicyCollection", "Policy", "Pol1");
        File file = dir.resolve("directory.xml").toFile();
        // The file is read by a new DevelopmentModel, so the values checked come from the file and
        // not from memory.
        model.save(file);

        DevelopmentModel reread = new DevelopmentModel();
        reread.load(file);
        // Entities are reached through the references their collections list, as in the live
        // model.
        Element sp2 = reread.resolveReference((Element) reread.getElementByTagName("ServicePointCollection").getElementsByTagName("ServicePointRef").item(0));
        assertEquals("SP1", sp2.getAttribute("xmi.label"));
        assertEquals("Q.ONE", child(sp2, "QueueName").getAttribute("value"));
        assertEquals("Pol1", ((Element) reread.getElementByTagName("PolicyCollection").getElementsByTagName("PolicyRef").item(0)).getAttribute("title"));
    }
}
