/*
 * Builds a browsed Order message from MessageValueField objects and checks MessageBrowserUtil's
 * conversions. Order has a single Qty, a Phone with two values and an Item with two occurrences.
 * The test writes the message as a string, turns it into a model element for the fixture's tool
 * and reads that element back. The string read back must equal the one written, so repeated values
 * and repeated occurrences survive the trip.
 */
package com.ibm.ivm.mqitool.mgen.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.mqitool.mgen.MessageSetFixture;
import com.ibm.ivm.mqitool.mgen.common.IntValue;
import com.ibm.ivm.mqitool.mgen.common.MessageValueField;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class BrowsedMessageTest {

    @TempDir
    Path dir;

    /**
     * A field given false as its second argument, sized for the number of values; each value is
     * added as a StringValue, so two values make a repeated field.
     */
    private static MessageValueField simple(String name, String... values) {
        MessageValueField field = new MessageValueField(name, false, values.length);
        for (String v : values)
            field.addValue(new StringValue(v));
        return field;
    }

    @Test
    void aBrowsedMessageWithRepeatedFieldsReadsBackAsItWas() throws Exception {
        MessageSetFixture set = new MessageSetFixture(dir);
        // true is passed for Order and Item, which take children, and false for the leaves.
        MessageValueField order = new MessageValueField("Order", true);
        MessageValueField qty = new MessageValueField("Qty", false);
        qty.addValue(new IntValue(3));
        order.addAsChild(qty);
        order.addAsChild(simple("Phone", "111", "222"));
        // Item is sized for two occurrences; addAsChild's index puts each Sku into occurrence 0 or
        // 1, and each occurrence becomes its own Item element.
        MessageValueField items = new MessageValueField("Item", true, 2);
        items.addAsChild(simple("Sku", "A1"), 0);
        items.addAsChild(simple("Sku", "B2"), 1);
        order.addAsChild(items);
        // The root's own name does not appear; the string holds only its children, with one
        // element per value and per occurrence.
        String text = "<Qty>3</Qty><Phone>111</Phone><Phone>222</Phone><Item><Sku>A1</Sku></Item><Item><Sku>B2</Sku></Item>";
        assertEquals(text, MessageBrowserUtil.createMessageString(order));

        // the browser shows the message as model elements and reads them back after an edit
        Element shown = MessageBrowserUtil.createXMLMessage(set.tool, order);
        // The root of the element built for the tool is a DbgMessage.
        assertEquals("DbgMessage", shown.getTagName());
        MessageValueField read = MessageBrowserUtil.createSingleMessage(shown);
        // The message's name, Order, is kept through the element.
        assertEquals("Order", read.getName());
        assertEquals(text, MessageBrowserUtil.createMessageString(read));
    }
}
