/*
 * Generates messages for a message type built by MessageSetFixture in a temporary directory, under
 * a profile P1 created before each test. Tests set generation properties on the fixture's
 * elements, and some swap a field's generation function for a copy from the shared catalogue. They
 * then run a Generator and match each rendered message against a pattern. GenFuncsNew.xml is
 * supplied once for the class and deleted afterwards only if the fixture copied it.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.mqitool.mgen.MessageSetFixture;
import com.ibm.ivm.mqitool.mgen.browser.MessageBrowserUtil;
import com.ibm.ivm.mqitool.mgen.common.GenericGenerationFunctions;
import com.ibm.ivm.mqitool.mgen.common.MessageValueField;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class GeneratorTest {

    /**
     * True only when the fixture had to copy GenFuncsNew.xml, so a file that was already in place
     * is not deleted.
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
     * Recreated before each test, so property changes and swapped functions do not carry over
     * between tests.
     */
    MessageSetFixture set;

    @BeforeEach
    void profile() throws Exception {
        set = new MessageSetFixture(dir);
        set.new ProfileView().newProfile("P1", set.message());
    }

    /**
     * Sets setValue on every GenerationProperty with that title anywhere under parent, nested ones
     * included; when none matches, nothing changes and no error is raised.
     */
    private static void setProperty(Element parent, String title, String value) {
        NodeList list = parent.getElementsByTagName("GenerationProperty");
        for (int i = 0; i < list.getLength(); i++)
            if (title.equals(((Element) list.item(i)).getAttribute("title")))
                ((Element) list.item(i)).setAttribute("setValue", value);
    }

    /** Puts a copy of the catalogue's function in place of the field's function, as the profile editor does. */
    private Element use(String field, String type, String title) {
        // Only the field's first profile and that profile's first function are used.
        Element profile = (Element) set.element(field).getElementsByTagName("FieldGenerationProfile").item(0);
        NodeList catalogue = GenericGenerationFunctions.getInstance().getElementsByType(type).getElementsByTagName("GenerationFunction");
        for (int i = 0; i < catalogue.getLength(); i++)
            if (title.equals(((Element) catalogue.item(i)).getAttribute("title"))) {
                // Cloned, so the shared catalogue entry stays unchanged for other tests.
                Element function = (Element) catalogue.item(i).cloneNode(true);
                profile.replaceChild(function, profile.getElementsByTagName("GenerationFunction").item(0));
                return function;
            }
        throw new AssertionError(title);
    }

    private Vector generate(int count) {
        // The message count is a property of the message type, set before each generator is made.
        setProperty(set.message(), "Number of Messages", "" + count);
        Generator generator = new Generator(set.tool);
        generator.setMessageType(set.message());
        generator.setProfile("P1");
        generator.generateMessages(null);
        return generator.getMessages();
    }

    @Test
    void aGeneratorMadeForTheMessageTypeAndProfileGeneratesToo() {
        setProperty(set.message(), "Number of Messages", "3");
        Generator generator = new Generator(set.tool, set.message(), "P1");
        generator.generateMessages(null);
        assertEquals(3, generator.getMessages().size());
        assertTrue(text(generator.getMessages(), 0).startsWith("<Name>"), text(generator.getMessages(), 0));
    }

    private static String text(Vector messages, int i) {
        return MessageBrowserUtil.createMessageString((MessageValueField) messages.elementAt(i));
    }

    @Test
    void theNewProfileGeneratesRandomValuesWithinTheFieldsLimits() {
        Vector messages = generate(5);
        assertEquals(5, messages.size());
        // Each message must stay within the field limits: six letters, a digit from 1 to 9, a
        // float, a boolean, two digit tags, and an eight-letter city nested in Address.
        for (int i = 0; i < 5; i++)
            assertTrue(text(messages, i).matches("<Name>[A-Za-z]{6}</Name><Qty>[1-9]</Qty><Price>[-0-9.E]+</Price>"
                + "<Paid>(true|false)</Paid><Tag>\\d+</Tag><Tag>\\d+</Tag><Address><City>[A-Za-z]{8}</City></Address>"), text(messages, i));
    }

    @Test
    void sequentialConstantFromFileAndRandomFunctionsGiveTheirValues() throws Exception {
        // writeString returns the path it wrote, so its toString becomes the File property's
        // value.
        setProperty(use("e1", "STRING", "FromFile"), "File", Files.writeString(dir.resolve("words.txt"), "red green\nblue yellow\n").toString());
        Element qty = use("e2", "INTEGER", "Sequential");
        // Sequential from 10 by 5 gives 10, 15, 20 and 25 for four messages.
        setProperty(qty, "Initial Value", "10");
        setProperty(qty, "Increment", "5");
        setProperty(use("e3", "FLOAT", "Constant"), "Value", "2.5");
        // The boolean file holds "TRUE false true no", and the expected values are true, false,
        // true, false.
        setProperty(use("e4", "BOOLEAN", "FromFile"), "File", Files.writeString(dir.resolve("flags.txt"), "TRUE false true no").toString());
        // Both Tag occurrences are expected to carry the constant AB.
        setProperty(use("e5", "BINARY", "Constant"), "Value", "AB");
        // e7's domain a-c keeps the city at eight letters, each from a to c.
        setProperty(set.element("e7"), "Domain", "a-c");

        Vector messages = generate(4);
        // The word file holds two words per line, and the expected values take them in order
        // across lines, one per message.
        String[] names = { "red", "green", "blue", "yellow" };
        String[] flags = { "true", "false", "true", "false" };
        for (int i = 0; i < 4; i++)
            assertTrue(text(messages, i).matches("<Name>" + names[i] + "</Name><Qty>" + (10 + 5 * i) + "</Qty><Price>2.5</Price><Paid>"
                + flags[i] + "</Paid><Tag>AB</Tag><Tag>AB</Tag><Address><City>[a-c]{8}</City></Address>"), text(messages, i));
    }
}
