/*
 * Runs the main of both generic content model node classes with System.out captured, keeps the
 * Name: and Type: lines, and checks that both print the same nested tree, four spaces deeper per
 * level.
 */
package com.ibm.mqao.mqab.importers.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.mqao.mqab.importers.oag.XMLOAGGenericNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The self-test mains of the generic content model nodes print their small sample tree. */
class GenericNodeMainTest {

    static List<String> names(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Auto-flush so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            // Restored in finally so a throwing main doesn't leave other tests writing into this
            // buffer.
            System.setOut(out);
        }
        // Filters on the trimmed line but returns it untrimmed, so the indentation that shows
        // nesting is kept and compared.
        return buffer.toString().lines().filter(l -> l.trim().startsWith("Name:") || l.trim().startsWith("Type:"))
            .collect(Collectors.toList());
    }

    @Test
    void bothMainsPrintTheSequenceWithItsNestedSequenceAndPcdataChildren() {
        List<String> expected = List.of("Name: <name>", "Type: <1>", "    Name: <name2>", "    Type: <1>",
            "        Name: <name2.1>", "        Type: <3>", "        Name: <name2.2>", "        Type: <3>",
            "    Name: <name3>", "    Type: <3>");
        assertEquals(expected, names(() -> XMLGenericNode.main(new String[0])));
        assertEquals(expected, names(() -> XMLOAGGenericNode.main(new String[0])));
    }
}
