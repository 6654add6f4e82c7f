/*
 * Exercises profile creation and the profile editing widgets against a message set fixture that
 * lives in a per-test temporary directory. The class-wide setup asks the fixture to provide the
 * generation function catalogue and records in copied whether it placed GenFuncsNew.xml in the
 * working directory. The teardown then deletes that file only if the setup put it there. The
 * helpers read a field's first generation function and its property values from the element tree,
 * which is where a new profile is expected to write them.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivm.mqitool.app.MQITool;
import com.ibm.ivm.mqitool.mgen.MessageSetFixture;
import com.ibm.ivm.mqitool.mgen.common.GenericGenerationFunctions;
import com.ibm.ivm.mqitool.mgen.profile.GenericPanel;
import com.ibm.ivm.mqitool.mgen.profile.MGRadioButton;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Keymap;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class ProfileTest {

    /**
     * True only when the setup copied the catalogue file; the teardown reads it after all tests
     * have run.
     */
    static boolean copied;

    @BeforeAll
    static void generationFunctions() throws Exception {
        copied = MessageSetFixture.provideGenerationFunctions();
    }

    @AfterAll
    static void removeGenerationFunctions() throws Exception {
        if (copied)
            Files.delete(Paths.get("GenFuncsNew.xml"));
    }

    @TempDir
    Path dir;

    /**
     * Returns the setValue of the first GenerationProperty with the given title, searching all
     * descendants. A title that is not found fails the test with the title as its message, rather
     * than returning null.
     */
    private static String property(Element function, String title) {
        NodeList list = function.getElementsByTagName("GenerationProperty");
        for (int i = 0; i < list.getLength(); i++)
            if (title.equals(((Element) list.item(i)).getAttribute("title")))
                return ((Element) list.item(i)).getAttribute("setValue");
        throw new AssertionError(title);
    }

    /**
     * Takes the field's first FieldGenerationProfile, checks that it is the profile P1 created by
     * the test, and returns the profile's first GenerationFunction.
     */
    private static Element function(Element field) {
        Element profile = (Element) field.getElementsByTagName("FieldGenerationProfile").item(0);
        assertEquals("P1", profile.getAttribute("title"));
        return (Element) profile.getElementsByTagName("GenerationFunction").item(0);
    }

    @Test
    void aNewProfileGivesEveryLeafFieldARandomFunctionWithinTheFieldsLimits() throws Exception {
        MessageSetFixture set = new MessageSetFixture(dir);
        Element message = set.message();
        // newProfile is expected to put the message-level profile in as the message's first child,
        // which is why getFirstChild is used next.
        set.new ProfileView().newProfile("P1", message);

        Element directives = (Element) message.getFirstChild();
        assertEquals("MessageGenerationProfile", directives.getTagName());
        assertEquals("P1", directives.getAttribute("title"));
        assertEquals(2, directives.getElementsByTagName("GenerationProperty").getLength());

        Element name = function(set.element("e1"));
        assertEquals("Random", name.getAttribute("title"));
        assertEquals("100", name.getAttribute("probability"));
        // Length 6 and the bounds 1 to 9 are the limits the fixture gives these fields, and the
        // Random function is expected to take them over.
        assertEquals("6", property(name, "Length"));
        Element qty = function(set.element("e2"));
        assertEquals("1", property(qty, "Lower Bound"));
        assertEquals("9", property(qty, "Upper Bound"));
        // the field of the nested compound Address
        assertEquals("8", property(function(set.element("e7")), "Length"));
        assertEquals("Random", function(set.element("e4")).getAttribute("title"));

        // the catalogue the functions were copied from is left as it was
        Element catalogue = GenericGenerationFunctions.getInstance().getElementsByType("STRING");
        // The catalogue's own first STRING function keeps an empty Length, which shows that the
        // profile filled in copies of it.
        assertEquals("", property((Element) catalogue.getElementsByTagName("GenerationFunction").item(0), "Length"));
    }

    @Test
    void aFunctionsValuesAreSavedWhenItsChoiceMatchesNoButton() {
        // Clones the catalogue's first STRING function, so the panel edits a copy and the shared
        // catalogue stays untouched for the other tests.
        Element random = (Element) GenericGenerationFunctions.getInstance().getElementsByType("STRING")
            .getElementsByTagName("GenerationFunction").item(0).cloneNode(true);
        NodeList list = random.getElementsByTagName("GenerationProperty");
        for (int i = 0; i < list.getLength(); i++)
            if ("String Length".equals(((Element) list.item(i)).getAttribute("title")))
                ((Element) list.item(i)).setAttribute("setValue", "Varying");
        new GenericPanel(random, null).saveNewValuesToElement();
        // no button chosen gives an empty value, which the dialog reports as missing
        assertEquals("", property(random, "String Length"));
        // The other property is still written back, with the value 10 it had in the clone.
        assertEquals("10", property(random, "Length"));
    }

    @Test
    void aFieldClickedFirstChoosesItsMessageAndTheField() throws Exception {
        MessageSetFixture set = new MessageSetFixture(dir);
        // the program's frame, whose cursor the listener sets while it works
        new MQITool(null) { { m_Frame = new BrowserFrame(); } };
        List<String> chosen = new ArrayList<>();
        // The overridden callbacks record, in call order, the tag names they are given. The
        // assertion therefore checks both which elements were chosen and that the message comes
        // first.
        MessageSetView view = set.new ProfileView() {
            public void newMessageChosen(Element ref) { chosen.add(ref == null ? "no message" : ref.getTagName()); }
            public void newFieldChosen(DefaultMutableTreeNode node) { chosen.add(((Element) node.getUserObject()).getTagName()); }
        };
        XMLTreeNode[] nodes = new XMLTreeNode[5];
        String[] tags = { "MessageSets", "MessageSet", "Messages", "MRMessageRef", "MRElementRef" };
        // Builds a five-level chain from MessageSets down to MRElementRef. Both the tree nodes and
        // their DOM elements are linked as parent and child, so the listener can walk up either
        // one.
        for (int i = 0; i < 5; i++) {
            nodes[i] = new XMLTreeNode(set.model, null, set.message().getOwnerDocument().createElement(tags[i]));
            if (i > 0) {
                nodes[i - 1].add(nodes[i]);
                ((Element) nodes[i - 1].getUserObject()).appendChild((Element) nodes[i].getUserObject());
            }
        }
        JTree tree = new JTree(nodes[0]);
        TreePath field = new TreePath(nodes);
        // Expanding the parent path makes the leaf visible, and the size gives the tree room to
        // lay it out; getPathBounds needs both to return the leaf's bounds.
        tree.expandPath(field.getParentPath());
        tree.setSize(400, 400);
        Rectangle at = tree.getPathBounds(field);
        // A single click, with click count 1, released one pixel inside the leaf's row bounds.
        new MGNodeTreeMouseListener(view).mouseReleased(
            new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, at.x + 1, at.y + 1, 1, false));
        assertEquals(List.of("MRMessageRef", "MRElementRef"), chosen);
    }

    @Test
    void aChoiceOfIndexValuesIsSetBackByTheValueItReads() {
        // The choices No and Yes are addressed by index, so 1 stands for Yes; setting 1 must read
        // back as 1, not as the button's label.
        MGRadioButton unique = new MGRadioButton(new Vector(List.of("No", "Yes")), "0", "Boolean", true);
        unique.setValue("1");
        assertEquals("1", unique.getValue());
    }

    @Test
    void theNewProfileNameFieldLeavesEnterBoundInOtherTextFields() {
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // New JTextField instances get this default keymap, so binding Enter here affects every
        // later text field. The finally block removes the binding so that other tests see the
        // keymap as before.
        Keymap shared = new JTextField().getKeymap();
        shared.addActionForKeyStroke(enter, new DefaultEditorKit.InsertBreakAction());
        try {
            // Building this field must leave the Enter binding in the shared keymap, which a fresh
            // JTextField is then checked for.
            new TextFieldWithoutEnterKeymap();
            assertNotNull(new JTextField().getKeymap().getAction(enter));
        } finally {
            shared.removeKeyStrokeBinding(enter);
        }
    }
}
