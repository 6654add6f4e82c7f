/*
 * Runs C headers written into a temporary directory through JPre, which preprocesses them into one
 * output file, and then through JParser, which scans that file into a CApplication; the tests
 * check the parser's error list and the types and operations the application then holds. The other
 * tests drive MacroTableModel on its own, checking its insert events, a cell edit made through a
 * JTable and the name=value strings it produces. Preprocess must run before scan, because scan
 * reads the file Preprocess writes.
 */
package com.ibm.mqao.mqab.importers.c;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.c.metamodel.CApplication;
import com.ibm.mqao.mqab.importers.c.metamodel.CUsage;
import com.ibm.mqao.mqab.importers.c.metamodel.Elle;
import com.ibm.mqao.mqab.importers.c.metamodel.JParser;
import com.ibm.mqao.mqab.importers.c.metamodel.JPre;
import com.ibm.mqao.mqab.importers.c.metamodel.StructType;
import com.ibm.mqao.mqab.importers.gui.c.MacroTableModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Preprocessing (cpredll) and scanning (JParser) of header files, as the C scan dialog runs them,
 * and the dialog's table of macros given to the preprocessor.
 */
class CHeaderScanTest {

    /**
     * JUnit gives each test a fresh directory; the headers, the intermediate __test.c_ and the
     * __test.pp output all live in it.
     */
    @TempDir
    Path dir;

    /**
     * JUnit creates a new test instance for each test method by default, so each test starts with
     * its own parser and application.
     */
    JParser parser = new JParser();
    CApplication app = new CApplication(Elle.getInstance(), "Application");

    /** Preprocesses the headers of dir with the given defines and include directories, then scans. */
    Vector scan(Vector defines, Vector includes, String... headers) {
        // The same vector is handed to Preprocess and returned, so the caller can read what
        // Preprocess adds to it after the header names.
        Vector files = new Vector();
        for (String h : headers)
            files.addElement(h);
        // The .pp path here must match the one scan reads on the next line.
        new JPre().Preprocess(dir.toString(), dir.resolve("__test.c_").toString(),
            dir.resolve("__test.pp").toString(), includes, defines, files);
        parser.scan(dir.resolve("__test.pp").toString(), app, app);
        return files;
    }

    @Test
    void syntaxErrorIsReportedWithFileAndLineAndTheScanGoesOn() throws Exception {
        Files.writeString(dir.resolve("order.h"),
            "struct order {\n  int id;\n  char item[20]\n  double price;\n};\n"
            + "int place(struct order *o);\n");
        scan(new Vector(), new Vector(), "order.h");

        assertEquals(1, parser.getErrors().size());
        assertEquals("Syntax error in order.h at line 4: \nexpected ';' before 'double'",
            parser.getErrors().elementAt(0).toString());
        assertNotNull(app.getExistingCOperation("place"));
    }

    @Test
    void definesAndIncludeDirectoriesReachThePreprocessor() throws Exception {
        Path inc = Files.createDirectory(dir.resolve("inc"));
        // NAME_LEN can only come from the include directory, and age is declared only when
        // WITH_AGE is defined, so each assertion below depends on one of the two vectors.
        Files.writeString(inc.resolve("sizes.h"), "#define NAME_LEN 24\n");
        Files.writeString(dir.resolve("cust.h"),
            "#include <sizes.h>\nstruct cust { char name[NAME_LEN]; };\n"
            + "#ifdef WITH_AGE\nint age(struct cust *c);\n#endif\n");
        Vector defines = new Vector();
        defines.addElement("WITH_AGE");
        Vector includes = new Vector();
        includes.addElement(inc.toString());
        scan(defines, includes, "cust.h");

        assertTrue(parser.getErrors().isEmpty());
        StructType cust = (StructType) app.getExistingType("cust");
        // An array dimension of 24 proves the macro from sizes.h was expanded.
        assertEquals(24, ((CUsage) cust.getMembers().elementAt(0)).getArrayDimAt(0));
        assertNotNull(app.getExistingCOperation("age"));
    }

    @Test
    void aPreprocessorErrorLandsInTheVectorAndARescanWithItWorks() throws Exception {
        Files.writeString(dir.resolve("acct.h"), "#include \"types.h\"\nint open_acct(acct_id id);\n");
        // types.h is missing, so preprocessing fails.
        Vector files = scan(new Vector(), new Vector(), "acct.h");

        assertEquals("acct.h", files.elementAt(0));
        // The header name stays first, and the preprocessor's message is appended after it.
        assertTrue(files.toString().contains("acct.h:1:10: fatal error: types.h: No such file"), files.toString());
        assertTrue(parser.getErrors().elementAt(0).toString().contains("cannot open"));

        Path inc = Files.createDirectory(dir.resolve("inc"));
        Files.writeString(inc.resolve("types.h"), "typedef long acct_id;\n");
        Vector includes = new Vector();
        includes.addElement(inc.toString());
        // The vector passed again still holds the earlier message after acct.h, and the test
        // expects the rescan to give no errors.
        new JPre().Preprocess(dir.toString(), dir.resolve("__test.c_").toString(),
            dir.resolve("__test.pp").toString(), includes, new Vector(), files);
        parser.scan(dir.resolve("__test.pp").toString(), app, app);

        // The same parser reported an error in the first scan, so this check also requires scan to
        // clear earlier errors.
        assertTrue(parser.getErrors().isEmpty(), parser.getErrors().toString());
        assertNotNull(app.getExistingCOperation("open_acct"));
    }

    @Test
    void aMacroAddedToTheTableIsAnnouncedAsANewRow() {
        MacroTableModel macros = new MacroTableModel();
        List<String> events = new ArrayList<>();
        // Records each event's type and the range of rows it covers.
        macros.addTableModelListener(e -> events.add(e.getType() + " " + e.getFirstRow() + "-" + e.getLastRow()));
        macros.addData("WITH_AGE", "");
        macros.addData("NAME_LEN", "24");

        // Each addData fires one INSERT covering only its own row: 0-0 for the first macro, then
        // 1-1.
        assertEquals(List.of(TableModelEvent.INSERT + " 0-0", TableModelEvent.INSERT + " 1-1"), events);
    }

    /** A value edited in the table's cell is what reaches the preprocessor. */
    @Test
    void aMacroEditedInTheTableKeepsTheEdit() {
        MacroTableModel macros = new MacroTableModel();
        macros.addData("NAME_LEN", "20");
        // Row 0, column 1 is the value cell of NAME_LEN. JTable passes the edit on to the model's
        // setValueAt.
        new JTable(macros).setValueAt("24", 0, 1);

        assertEquals(List.of("NAME_LEN=24"), macros.getAllRowsAsStrings());
    }

    /** A comment is cut from a value even when a closing marker comes before it. */
    @Test
    void aCommentAfterAStrayClosingMarkerIsCut() {
        MacroTableModel macros = new MacroTableModel();
        // In this value a closing marker appears before any opening one; the expected result keeps
        // everything up to the real opening marker.
        macros.addData("X", "1 */ 2 /* c */");

        // The preemptive timeout fails the test if getAllRowsAsStrings does not return within five
        // seconds on this input.
        assertEquals(List.of("X=1 */ 2 "), assertTimeoutPreemptively(Duration.ofSeconds(5), macros::getAllRowsAsStrings));
    }
}
