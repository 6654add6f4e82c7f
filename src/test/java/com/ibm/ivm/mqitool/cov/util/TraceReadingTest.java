/*
 * Checks two helpers the trace creation relies on. ToolsUtil.readXMLFile returns a root whose
 * children are only the elements, and reports a missing file with a ToolsModelException.
 * StringUtil turns a traced condition into its expression object, or into null when the text is
 * incomplete.
 */
package com.ibm.ivm.mqitool.cov.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.GreaterThan;
import com.ibm.ivm.tools.sql.Or;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The rules the trace creation rests on: the events of a debug trace are read as elements only, and
 * the conditions the broker traces parse to their expressions.
 */
class TraceReadingTest {

    @TempDir
    Path dir;

    @Test
    void aTraceHoldsOnlyItsEventsAndAMissingOneIsReported() throws Exception {
        // The log holds a comment, a processing instruction and whitespace around its two
        // UserTrace elements.
        Path trace = Files.writeString(dir.resolve("trace.xml"), "<?xml version=\"1.0\"?>\n<UserTraceLog>\n  <!-- run 1 -->\n"
            + "  <UserTrace number=\"6060\"><Insert>a</Insert></UserTrace>\n  <?broker x?>\n  <UserTrace number=\"6061\"/>\n</UserTraceLog>\n");
        Element root = ToolsUtil.readXMLFile(trace.toString());
        // Only the two UserTrace elements are children: the whitespace, the comment and the
        // processing instruction are dropped.
        assertEquals(2, root.getChildNodes().getLength());
        // The elements keep their file order, so the second child is the 6061 event.
        assertEquals("6061", ((Element) root.getChildNodes().item(1)).getAttribute("number"));

        String missing = dir.resolve("none.xml").toString();
        ToolsModelException e = assertThrows(ToolsModelException.class, () -> ToolsUtil.readXMLFile(missing));
        // The message quotes the full path that was asked for.
        assertEquals("The file " + missing + " does not exist.", e.getMessage());
    }

    @Test
    void aTracedConditionParsesToItsExpression() {
        // A single comparison parses to GreaterThan, and two conditions joined by OR parse to Or.
        assertTrue(StringUtil.getSQLBoolExpression("Body.Order.Qty > 10") instanceof GreaterThan);
        assertTrue(StringUtil.getSQLExpression("Body.Order.Qty > 10 OR Body.Order.Priority = 'HIGH'") instanceof Or);
        // An incomplete comparison yields null rather than an exception.
        assertNull(StringUtil.getSQLBoolExpression("Body.Order.Qty >"));
    }
}
