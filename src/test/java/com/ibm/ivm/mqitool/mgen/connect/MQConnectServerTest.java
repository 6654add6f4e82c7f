/*
 * Sends one message through MQConnectServer with the mq.root system property pointing at a
 * temporary folder. It checks the returned id and the two files the put leaves under the queue
 * manager's and the queue's folders.
 */
package com.ibm.ivm.mqitool.mgen.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mq.MQMessage;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MQConnectServerTest {

    @TempDir
    Path dir;

    @AfterEach
    void restore() {
        // Cleared after each test so later tests do not write into a deleted temporary folder.
        System.clearProperty("mq.root");
    }

    @Test
    void aSentMessageIsPutOnTheNamedQueue() throws Exception {
        System.setProperty("mq.root", dir.toString());
        MQMessage message = new MQMessage();
        message.format = "xml";
        message.writeString("<Order><Qty>7</Qty></Order>");

        // An MQ message id is 24 bytes long.
        byte[] id = new MQConnectServer("QM1", "ORDERS.IN", "localhost", "CHANNEL1", 1414).sendMessage(message);

        assertEquals(24, id.length);
        Path queue = dir.resolve("QM1").resolve("ORDERS.IN");
        // Files are numbered from 000001: the .msg file holds the body and the .mqmd file the
        // descriptor, including the format set above.
        assertEquals("<Order><Qty>7</Qty></Order>", Files.readString(queue.resolve("000001.msg")));
        String descriptor = Files.readString(queue.resolve("000001.mqmd"));
        assertTrue(descriptor.contains("format=xml") && descriptor.contains("CCSID=437"), descriptor);
    }
}
