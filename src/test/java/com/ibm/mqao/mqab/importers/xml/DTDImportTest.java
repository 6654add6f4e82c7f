/*
 * Tests the XML DTD importer by writing a DTD into a temporary directory and driving the import
 * through ImportRun. Each step is a pipe-separated string of menu path, DTD file and the elements
 * to make messages of. The first test checks the printed model lines: one completion dialog,
 * compounds for content models, choice groups and attributes, and a message only for the named
 * element. The second test gives a DTD with an unclosed group and expects the parser's error to be
 * the only output line.
 */
package com.ibm.mqao.mqab.importers.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.ImportRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XML DTD import from the MQAdapter menu into a new message set. */
public class DTDImportTest {

    /**
     * Covers a sequence, one-or-more, optional, a nested choice, an enumerated attribute with a
     * default, mixed content and EMPTY. The re-import tests edit this text by replacing "(Sku,
     * Quantity)>" and "unit CDATA #IMPLIED>", so changing those fragments breaks them.
     */
    public static final String ORDER_DTD =
        "<!ELEMENT Order (Customer, Item+, Note?)>\n"
        + "<!ATTLIST Order number CDATA #REQUIRED status (open|closed) \"open\">\n"
        + "<!ELEMENT Customer (Name, (Phone | Email))>\n"
        + "<!ELEMENT Name (#PCDATA)>\n<!ELEMENT Phone (#PCDATA)>\n<!ELEMENT Email (#PCDATA)>\n"
        + "<!ELEMENT Item (Sku, Quantity)>\n<!ATTLIST Item unit CDATA #IMPLIED>\n"
        + "<!ELEMENT Sku (#PCDATA)>\n<!ELEMENT Quantity (#PCDATA)>\n"
        + "<!ELEMENT Note (#PCDATA | Name)*>\n<!ELEMENT Flag EMPTY>\n";

    /**
     * A fresh directory per test, so the fixed names order.dtd and wd never meet output from
     * another test.
     */
    @TempDir
    Path dir;

    @Test
    void theElementsOfADtdBecomeTypesElementsAndMessagesOfANewMessageSet() throws Exception {
        Path dtd = Files.writeString(dir.resolve("order.dtd"), ORDER_DTD);
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|XML DTD...|" + dtd + "|Order");

        // Counted by prefix, so text after the message on the same line doesn't matter; exactly
        // one dialog means the import finished once.
        assertEquals(1, out.stream().filter(l -> l.startsWith("DIALOG Importing DTD: The import is complete.")).count());
        // Passing out.toString() as the message shows the whole output when the check fails.
        assertTrue(out.contains("MRCompound Order_type: Order_attType, Order_cmType"), out.toString());
        assertTrue(out.contains("MRCompound Order_cmType: Customer, Item, Note"));
        // The inline (Phone | Email) group becomes its own compound, numbered from 1, placed where
        // the group stood in Customer.
        assertTrue(out.contains("MRCompound Customer_cmType: Name, Customer_XMLChoice1"));
        assertTrue(out.contains("MRCompound Customer_XMLChoice1_cmType: Phone, Email"));
        assertTrue(out.contains("MRCompound Order_attType: number, status"));
        assertTrue(out.contains("MRValidValue closed"));
        assertTrue(out.contains("MRMessage Order_type"));
        // Item is declared but not named in the step, so no message is made for it.
        assertFalse(out.contains("MRMessage Item_type"));
    }

    @Test
    void aMalformedDtdIsReportedAndNothingIsImported() throws Exception {
        Path dtd = Files.writeString(dir.resolve("bad.dtd"), "<!ELEMENT Order (Customer, Item+>\n");
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|XML DTD...|" + dtd + "|Order");

        // The whole output is this one dialog, so nothing is imported after a parse error; column
        // 33 is the '>' where the missing ')' was due.
        assertEquals(List.of("DIALOG Information: The file " + dtd + " is not valid XML: "
            + "Line 1, column 33: A ')' is required in the declaration of element type \"Order\"."), out);
    }
}
