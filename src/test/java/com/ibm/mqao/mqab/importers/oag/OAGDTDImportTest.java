/*
 * Writes a small DTD in three files and imports it through ImportRun into a new message set,
 * choosing POLINE. It checks the single completion dialog, the compounds and message, the context
 * tags built from the qualified segment entities, and that the working folder holds no oag files
 * afterwards.
 */
package com.ibm.mqao.mqab.importers.oag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.ImportRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * OAG DTD import from the MQAdapter menu: the qualified segment entities (AMOUNT.ACTUAL.T) become
 * elements of their own whose qualifier and type are context tags of the message.
 */
public class OAGDTDImportTest {

    /** An OAG style DTD (segments and fields in files of their own) with the line element POLINE. */
    public static Path oagDtd(Path dir, String line) throws Exception {
        // Each segment entity expands to the name of its field element. For example,
        // AMOUNT.ACTUAL.T gives AMOUNT.
        Files.writeString(dir.resolve("oagsegs.dtd"),
            "<!ENTITY % AMOUNT.ACTUAL.T \"AMOUNT\">\n<!ENTITY % QUANTITY.ORDERED \"QUANTITY\">\n");
        // The qualifier and type values in the ATTLISTs are where the expected context tags come
        // from. For example, AMOUNT with qualifier ACTUAL gives AMOUNT_qualifier_ACTUAL.
        Files.writeString(dir.resolve("oagfields.dtd"),
            "<!ELEMENT VALUE (#PCDATA)>\n<!ELEMENT NUMOFDEC (#PCDATA)>\n<!ELEMENT SIGN (#PCDATA)>\n"
            + "<!ELEMENT CURRENCY (#PCDATA)>\n<!ELEMENT DRCR (#PCDATA)>\n<!ELEMENT UOM (#PCDATA)>\n"
            + "<!ELEMENT AMOUNT (VALUE, NUMOFDEC, SIGN, CURRENCY, DRCR)>\n"
            + "<!ATTLIST AMOUNT qualifier (ACTUAL | EXTENDED) #REQUIRED type (T | F) #IMPLIED>\n"
            + "<!ELEMENT QUANTITY (VALUE, NUMOFDEC, SIGN, UOM)>\n"
            + "<!ATTLIST QUANTITY qualifier (ORDERED | SHIPPED) #REQUIRED>\n");
        // The main file pulls in the segment and field files through parameter entities, then
        // declares the given line element and its plain fields.
        return Files.writeString(dir.resolve("oagpo.dtd"),
            "<!ENTITY % SEGMENTS SYSTEM \"oagsegs.dtd\">\n%SEGMENTS;\n<!ENTITY % FIELDS SYSTEM \"oagfields.dtd\">\n%FIELDS;\n"
            + line + "\n<!ELEMENT POLINENUM (#PCDATA)>\n<!ELEMENT DESCRIPTN (#PCDATA)>\n<!ELEMENT NOTES (#PCDATA)>\n");
    }

    /**
     * POLINE refers to its amount and quantity through the segment entities, not the element
     * names.
     */
    public static final String POLINE = "<!ELEMENT POLINE (POLINENUM, %AMOUNT.ACTUAL.T;, %QUANTITY.ORDERED;, DESCRIPTN?)>";

    @TempDir
    Path dir;

    @Test
    void qualifiedOagFieldsBecomeContextTagsOfTheMessage() throws Exception {
        Path dtd = oagDtd(dir, POLINE);
        // The choice selects the POLINE entry in the wizard's list.
        List<String> out = ImportRun.run(dir.resolve("wd"), "Message Sets|Import as New Message Set|OAG DTD...|" + dtd + "|POLINE");

        // Exactly one completion dialog, counted by the start of its printed line.
        assertEquals(1, out.stream().filter(l -> l.startsWith("DIALOG Importing DTD: The import is complete.")).count());
        assertTrue(out.contains("MRCompound POLINE_cmType: POLINENUM, AMOUNT, QUANTITY, DESCRIPTN"), out.toString());
        assertTrue(out.contains("MRCompound AMOUNT_attType: qualifier, type"));
        assertTrue(out.contains("MRMessage POLINE_type"));
        assertTrue(out.contains("MRContextTag AMOUNT_qualifier_ACTUAL"));
        assertTrue(out.contains("MRContextTag AMOUNT_type_T"));
        assertTrue(out.contains("MRContextTag QUANTITY_qualifier_ORDERED"));
        // the rewritten copies of the segment files are gone again
        assertTrue(Files.list(dir.resolve("wd")).noneMatch(f -> f.getFileName().toString().startsWith("oag")));
    }
}
