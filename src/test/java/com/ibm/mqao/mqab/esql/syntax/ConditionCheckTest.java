/*
 * Installs a static source dictionary with one field, Qty, of simple type INTEGER, before each
 * test. Each condition is parsed with SyntaxFactory and evaluated against that dictionary. The
 * tests check the resulting type, and for bad conditions the translated message and the span each
 * error reports.
 */
package com.ibm.mqao.mqab.esql.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A decision condition checked as the condition editor checks it: parsed with the syntax factory,
 * then evaluated against the fields of the input message.
 */
class ConditionCheckTest {

    private final SqlParser parser = new SqlParser();

    /** The input message has one field, Qty, of the simple type INTEGER. */
    @BeforeEach
    void inputMessage() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element qty = doc.createElement("MRElement");
        qty.setAttribute("xmi.label", "Qty");
        Element simple = doc.createElement("MRSimpleRef");
        simple.setAttribute("title", "INTEGER");
        qty.appendChild(simple);
        Hashtable fields = new Hashtable();
        // The key "Qty" is the name conditions use. ESQLTools.setSourceDct sets static state, so
        // every test replaces it first.
        fields.put("Qty", new DctElementType(qty, "Qty", qty, "Order.Qty", "Root.1"));
        ESQLTools.setSourceDct(fields);
    }

    /**
     * Parsing must give no syntax errors. Evaluation collects type and name errors into a vector
     * of its own, and only when that stays empty must the result be BOOL.
     */
    private Vector check(String condition) {
        parser.setParseString(condition, new SyntaxFactory());
        SyntaxNode root = parser.parse();
        assertEquals(0, parser.getSqlErrors().size());
        Vector errors = new Vector();
        SyntaxNode type = root.evaluate(errors);
        if (errors.isEmpty())
            assertTrue(type instanceof BOOL);
        return errors;
    }

    @Test
    void aComparisonOfANumericFieldIsABooleanCondition() {
        assertEquals(0, check("Qty > 5").size());
    }

    /** The condition editor checks a one-statement list that evaluates to BOOL; a sum is no condition. */
    @Test
    void aBareExpressionIsOneStatementOfItsOwnType() {
        // Parsed directly rather than through check, because a sum evaluates to INT, not BOOL.
        parser.setParseString("Qty + 1", new SyntaxFactory());
        SyntaxNode root = parser.parse();
        assertTrue(root instanceof StatementList);
        assertEquals(1, ((StatementList) root).getEntryCount());
        Vector errors = new Vector();
        assertTrue(root.evaluate(errors) instanceof INT);
        assertEquals(0, errors.size());
    }

    @Test
    void wrongTypesAndUnknownFieldsAreReportedWithTheirMessages() {
        String text = "Qty > 'five'";
        Vector errors = check(text);
        assertEquals(1, errors.size());
        ParseError error = (ParseError) errors.get(0);
        String typeMessage = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        // Checks that the bundle text differs from the bare key, so the next comparison tests a
        // real message.
        assertNotEquals("ESQL0047", typeMessage);
        assertEquals(typeMessage, error.getMessage());
        // A type mismatch spans the whole condition: 0 to 12 for "Qty > 'five'".
        assertEquals(0, error.getStartPosition());
        assertEquals(text.length(), error.getEndPosition());

        // An unknown field gives ESQL0043 with the field name filled in. Its span covers only the
        // name, 0 to 6 here.
        error = (ParseError) check("Amount > 5").get(0);
        assertEquals(MessageFormat.format(ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0043"), "Amount"),
                error.getMessage());
        assertEquals("Amount", "Amount > 5".substring(error.getStartPosition(), error.getEndPosition()));
    }
}
