package com.ibm.ivm.mqitool.mgen.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.ivm.mqitool.mgen.browser.MessageBrowserUtil;
import com.ibm.ivm.mqitool.mgen.generation.GenerationManager;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveMessagesTest {

    @TempDir
    Path dir;

    /**
     * One Order message holding an int, a binary and a string leaf. The bytes of "AB" print back
     * as AB.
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

        // The binary file is the Vector written by Java serialization, so it is read back with
        // readObject.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Vector read = (Vector) in.readObject();
            assertEquals("<Qty>7</Qty><Tag>AB</Tag><Name>Jo</Name>",
                MessageBrowserUtil.createMessageString((MessageValueField) read.elementAt(0)));
        }
    }

    @Test
    void messagesSavedAsXmlGiveOneLinePerMessage() throws Exception {
        GenerationManager generator = new GenerationManager();
        generator.setMessages(messages());
        Path file = dir.resolve("orders.xml");
        new SaveMessagesToXMLAction(generator).saveMsgToFile(file.toString());
        // The wrapper tags stand on lines of their own, with one line of message string per
        // message between them.
        assertEquals(List.of("<GeneratedMessages>", "<Qty>7</Qty><Tag>AB</Tag><Name>Jo</Name>", "</GeneratedMessages>"),
            Files.readAllLines(file));
    }
}
