/*
 * Checks that generation functions report bad input through getErrMsg and that a random integer
 * range includes both bounds. Expected texts come from MessageGenerationMessages by key.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GenerationMistakesTest {

    /**
     * Messages are looked up by key so the asserts follow whatever text the key holds.
     */
    private final MessageGenerationMessages res = MessageGenerationMessages.getInstance();

    @Test
    void aLowerBoundAboveTheUpperBoundIsReported() {
        // The lower bound 10 is above the upper bound 5; the report only has to contain the MG0039
        // text.
        String errors = new IntRandomGenerationFunction(1f, new Random(1), 0f, false, 10, 5).getErrMsg();
        assertTrue(errors.contains(res.getString("MG0039")), errors);
    }

    @Test
    void aConstantAboveTheLimitIsReportedOnTheFunctionThatIsUsed() {
        // getFunction picks the function for INTEGER; the constant 2000000000 draws MG0035 on that
        // function, yet getValue still returns it.
        GenerationFunction function = new ConstantGenerationFunction().getFunction("INTEGER", 1f, new Object[] { 2000000000 });
        assertEquals(res.getString("MG0035"), function.getErrMsg());
        assertEquals("2000000000", function.getValue().toString());
    }

    @Test
    void bothBoundsOfARandomIntegerRangeAreDrawn() {
        // With bounds 0 and 1 and a seeded Random, the 100 draws repeat on every run, and they
        // must include both 0 and 1, so the upper bound is inclusive.
        IntRandomGenerationFunction function = new IntRandomGenerationFunction(1f, new Random(1), 0f, false, 0, 1);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 100; i++)
            seen.add(function.getValue().toString());
        assertEquals(Set.of("0", "1"), seen);
    }
}
