/*
 * Checks the input rules of generation profile editing: a table of generation functions built over
 * a profile element, and text fields that accept only numbers of their type. Each test builds its
 * own table or field, so nothing is shared between tests. The table test reads both the table cell
 * and the element's attribute, which shows that the two stay in step.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.profile.MGTextField;
import com.ibm.xml.parser.TXElement;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class ProbabilityEntryTest {

    /**
     * Builds a detached GenerationFunction element that carries, as strings, only the two
     * attributes these tests use: title and probability.
     */
    private static Element function(String title, String probability) {
        Element function = new TXElement("GenerationFunction");
        function.setAttribute("title", title);
        function.setAttribute("probability", probability);
        return function;
    }

    @Test
    void aNonNumericProbabilityIsRefusedAndTheProbabilitiesMustAddUpTo100() {
        Element profile = new TXElement("FieldGenerationProfile");
        profile.appendChild(function("Random", "60"));
        profile.appendChild(function("Constant", "40"));
        GenerationFunctionsTableModel table = new GenerationFunctionsTableModel(Application.getApplication(), profile);

        // Column 1 holds the probability. "6O" ends in a letter O, so the cell and the element are
        // expected to keep 60, and 60 plus 40 still totals 100.
        table.setValueAt("6O", 0, 1);
        assertEquals("60", table.getValueAt(0, 1));
        assertEquals("60", ((Element) profile.getFirstChild()).getAttribute("probability"));
        assertTrue(table.verifyValues());

        // 50 plus the other row's 40 gives 90, not 100. The element still takes 50, but
        // verifyValues is then expected to refuse the table.
        table.setValueAt("50", 0, 1);
        assertEquals("50", ((Element) profile.getFirstChild()).getAttribute("probability"));
        assertFalse(table.verifyValues());
    }

    @Test
    void anIntegerFieldTakesNoLetters() {
        // An empty Integer field. "12a" holds a letter, so the whole text is expected to be
        // refused and the value stays empty, while a leading minus is accepted.
        MGTextField field = new MGTextField("Integer", "", true);
        field.setText("12a");
        assertEquals("", field.getValue());
        field.setText("-12");
        assertEquals("-12", field.getValue());
    }

    /**
     * Inserts each character separately at the end of the document, as typing would. The field's
     * filtering therefore sees partial texts such as "-", "." or "1.5E" that are not yet numbers.
     */
    private static String typed(String type, String keys) throws Exception {
        MGTextField field = new MGTextField(type, "", true);
        for (char key : keys.toCharArray())
            field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(key), null);
        return field.getValue();
    }

    @Test
    void signedAndExponentNumbersCanBeTypedKeyByKey() throws Exception {
        assertEquals("-5.5", typed("Float", "-5.5"));
        assertEquals(".5", typed("Float", ".5"));
        assertEquals("1.5E-3", typed("Float", "1.5E-3"));
        // After "1.5", the letter a and the minus that follows it are each expected to be refused,
        // which leaves 1.5.
        assertEquals("1.5", typed("Float", "1.5a-"));
        assertEquals("-12", typed("Integer", "-12"));
    }
}
