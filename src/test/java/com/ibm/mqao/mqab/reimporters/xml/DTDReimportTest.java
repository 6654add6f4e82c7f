/*
 * Imports DTDImportTest.ORDER_DTD as a new set with Order and Item as messages, then re-imports an
 * edited copy into the set order_dtd. The first test adds a Price child and a currency attribute
 * to Item and checks the updated compounds and the lines of ReimportReport.txt. The second inserts
 * a choice group between Sku and Quantity and checks that it lands between them.
 */
package com.ibm.mqao.mqab.reimporters.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.ImportRun;
import com.ibm.mqao.mqab.importers.xml.DTDImportTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** XML DTD re-import into the message set made from the first version of the DTD. */
class DTDReimportTest {

    @TempDir
    Path dir;

    @Test
    void aNewChildAndANewAttributeAreAddedToTheExistingTypesAndReported() throws Exception {
        Path dtd = Files.writeString(dir.resolve("order.dtd"), DTDImportTest.ORDER_DTD);
        // Both replacements must match ORDER_DTD exactly; an unmatched fragment leaves the text
        // unchanged and the re-import finds nothing new.
        Path changed = Files.writeString(dir.resolve("order2.dtd"), DTDImportTest.ORDER_DTD
            .replace("(Sku, Quantity)>", "(Sku, Quantity, Price)>\n<!ELEMENT Price (#PCDATA)>")
            .replace("unit CDATA #IMPLIED>", "unit CDATA #IMPLIED currency CDATA #IMPLIED>"));
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|XML DTD...|" + dtd + "|Order,Item",
            "order_dtd|Import into Message Set|Re-import XML DTD...|" + changed);

        assertEquals(2, out.stream().filter(l -> l.startsWith("DIALOG Importing DTD: The import is complete.")).count());
        assertTrue(out.contains("MRCompound Item_cmType: Sku, Quantity, Price"), out.toString());
        assertTrue(out.contains("MRCompound Item_attType: unit, currency"));
        // Order's content model is untouched by the edit and must stay the same.
        assertTrue(out.contains("MRCompound Order_cmType: Customer, Item, Note"));
        String report = Files.readString(dir.resolve("wd/ReimportReport.txt"));
        assertTrue(report.contains("<Price> added as legacy compound"), report);
        assertTrue(report.contains("<currency> added from new generic nodes."), report);
    }

    @Test
    void aNewGroupBetweenKeptChildrenIsAddedInItsPlace() throws Exception {
        Path dtd = Files.writeString(dir.resolve("order.dtd"), DTDImportTest.ORDER_DTD);
        Path changed = Files.writeString(dir.resolve("order2.dtd"), DTDImportTest.ORDER_DTD
            .replace("(Sku, Quantity)>", "(Sku, (Colour | Size), Quantity)>\n<!ELEMENT Colour (#PCDATA)>\n<!ELEMENT Size (#PCDATA)>"));
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|XML DTD...|" + dtd + "|Order,Item",
            "order_dtd|Import into Message Set|Re-import XML DTD...|" + changed);

        // The new group takes the choice name for Item and sits between the kept children, not
        // after them.
        assertTrue(out.contains("MRCompound Item_cmType: Sku, Item_XMLChoice1_cmType, Quantity"), out.toString());
    }
}
