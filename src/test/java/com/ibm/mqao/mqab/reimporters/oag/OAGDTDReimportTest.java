/*
 * Writes two versions of the OAG purchase order DTD with OAGDTDImportTest.oagDtd, the second
 * adding NOTES* after DESCRIPTN? in POLINE. It imports the first as a new set with POLINE as the
 * message, then re-imports the second into that set. It checks for two completion dialogs, NOTES
 * at the end of POLINE's content model, and the file and message named in the re-import report.
 */
package com.ibm.mqao.mqab.reimporters.oag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.ImportRun;
import com.ibm.mqao.mqab.importers.oag.OAGDTDImportTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** OAG DTD re-import into the message set made from the first version of the DTD. */
class OAGDTDReimportTest {

    @TempDir
    Path dir;

    @Test
    void aNewChildOfTheLineIsAddedToItsTypeAndReported() throws Exception {
        // Separate directories because both versions get the same file name, oagpo.dtd, as the
        // report shows.
        Path first = Files.createDirectories(dir.resolve("v1"));
        Path second = Files.createDirectories(dir.resolve("v2"));
        Path dtd = OAGDTDImportTest.oagDtd(first, OAGDTDImportTest.POLINE);
        // Relies on POLINE containing "DESCRIPTN?)"; if it didn't, replace would change nothing
        // and NOTES would never appear.
        Path changed = OAGDTDImportTest.oagDtd(second, OAGDTDImportTest.POLINE.replace("DESCRIPTN?)", "DESCRIPTN?, NOTES*)"));
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|OAG DTD...|" + dtd + "|POLINE",
            "oagpo_dtd|Import into Message Set|Re-import OAG DTD...|" + changed);

        assertEquals(2, out.stream().filter(l -> l.startsWith("DIALOG Importing DTD: The import is complete.")).count());
        assertTrue(out.contains("MRCompound POLINE_cmType: POLINENUM, AMOUNT, QUANTITY, DESCRIPTN, NOTES"), out.toString());
        String report = Files.readString(dir.resolve("wd/OAGReimportReport.txt"));
        assertTrue(report.contains("File name: <oagpo.dtd>"), report);
        assertTrue(report.contains("Reimported message:    <POLINE_type>"), report);
    }
}
