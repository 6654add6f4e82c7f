/*
 * Builds a small message tree, an Order field with integer, binary and string children, and saves
 * it through the binary and XML save actions of a GenerationManager. The binary file is read back
 * with plain Java serialization and rendered with MessageBrowserUtil. The class names that file
 * contains are checked against the load action's private class filter. The XML file is read back
 * as text lines.
 */
package com.ibm.ivm.mqitool.mgen.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.mqitool.mgen.browser.MessageBrowserUtil;
import com.ibm.ivm.mqitool.mgen.generation.GenerationManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveMessagesTest {

    /**
     * JUnit gives each test its own fresh temporary directory.
     */
    @TempDir
    Path dir;

    /**
     * Builds a new tree on every call, so one test's added children never reach another test.
     * Order is made with true, its leaves with false, and the leaves keep the order in which they
     * are added.
     */
    private static Vector messages() {
        MessageValueField order = new MessageValueField("Order", true);
        MessageValueField qty = new MessageValueField("Qty", false);
        qty.addValue(new IntValue(7));
        MessageValueField tag = new MessageValueField("Tag", false);
        tag.addValue(new BinaryValue("AB".getBytes()));
        MessageValueField name = new MessageValueField("Name", false);
        name.addValue(new StringValue("Jo"));
        order.addAsChild(qty);
        order.addAsChild(tag);
        order.addAsChild(name);
        Vector messages = new Vector();
        messages.addElement(order);
        return messages;
    }

    @Test
    void messagesSavedAsBinaryReadBackAndStayTheListOfTheOtherPage() throws Exception {
        GenerationManager generator = new GenerationManager();
        Vector messages = messages();
        generator.setMessages(messages);
        String file = dir.resolve("orders.msg").toString();
        SaveMessagesToBinAction save = new SaveMessagesToBinAction(generator);
        save.saveMsgToFile(file);
        // the browser page takes its list from the action after a save
        assertSame(messages, save.getMessages());

        // Read with a plain ObjectInputStream, so the file must be a serialized Vector. The bytes
        // of "AB" are rendered back as AB.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Vector read = (Vector) in.readObject();
            assertEquals("<Qty>7</Qty><Tag>AB</Tag><Name>Jo</Name>",
                MessageBrowserUtil.createMessageString((MessageValueField) read.elementAt(0)));
        }
    }

    @Test
    void aSavedMessageFileIsLoadableAndOtherClassesAreNot() throws Exception {
        GenerationManager generator = new GenerationManager();
        Vector messages = messages();
        MessageValueField paid = new MessageValueField("Paid", false);
        paid.addValue(new BooleanValue(true));
        MessageValueField price = new MessageValueField("Price", false);
        price.addValue(new FloatValue(2.5f));
        ((MessageValueField) messages.elementAt(0)).addAsChild(paid);
        ((MessageValueField) messages.elementAt(0)).addAsChild(price);
        generator.setMessages(messages);
        String file = dir.resolve("orders.msg").toString();
        new SaveMessagesToBinAction(generator).saveMsgToFile(file);

        // the check the load applies to every class the file names
        Method check = LoadMessagesAction.class.getDeclaredMethod("isMessageFileClass", String.class);
        check.setAccessible(true);
        List<String> names = new ArrayList<>();
        // The anonymous subclass records each class name the stream resolves, nested ones
        // included, and then resolves it as usual.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                names.add(desc.getName());
                return super.resolveClass(desc);
            }
        }) {
            in.readObject();
        }
        // "[B" is the JVM name of byte[], so its presence shows the BinaryValue's bytes were
        // written into the file.
        assertTrue(names.contains(BinaryValue.class.getName()) && names.contains("[B"), names.toString());
        // Every class the saved file names must pass the filter, or the file could not be loaded.
        for (String name : names)
            assertEquals(true, check.invoke(null, name), name);
        // a Vector of dates or a table is no message file
        for (String name : new String[] { "java.util.Date", "java.util.Hashtable", "[I" })
            assertEquals(false, check.invoke(null, name), name);
    }

    @Test
    void messagesSavedAsXmlGiveOneLinePerMessage() throws Exception {
        GenerationManager generator = new GenerationManager();
        generator.setMessages(messages());
        Path file = dir.resolve("orders.xml");
        new SaveMessagesToXMLAction(generator).saveMsgToFile(file.toString());
        // One line per message between the opening and closing tags; the single Order message
        // gives three lines.
        assertEquals(List.of("<GeneratedMessages>", "<Qty>7</Qty><Tag>AB</Tag><Name>Jo</Name>", "</GeneratedMessages>"),
            Files.readAllLines(file));
    }
}
