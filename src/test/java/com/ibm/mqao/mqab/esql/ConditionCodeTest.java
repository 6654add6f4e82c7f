/*
 * Parses condition strings with SqlParser, using either the C or the Java node factory, and
 * evaluates the tree against a dictionary of input-message fields. It then compares the tree's
 * printed code with expected text. The dictionary is static state set through
 * ESQLTools.setSourceDct, so it is rebuilt before every test. Evaluation must report no errors
 * before the text is compared. The C factory prints stack push and operation calls in postfix
 * order; the Java factory prints a single expression.
 */
package com.ibm.mqao.mqab.esql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.sql.ISyntaxNodeFactory;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.oagc.OagCFactory;
import com.ibm.mqao.mqab.esql.oagjava.OagJavaFactory;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A decision condition turned into code as the C and Java generators do it: parsed with the code
 * factory, evaluated against the fields of the input message, then written out.
 */
class ConditionCodeTest {

  /**
   * Used by the first two tests, so the C and Java outputs are compared for the same input.
   */
  private static final String CONDITION = "Qty > 3 AND 'ab' = 'ab'";

  /** The input message has one field, Qty, of the simple type INTEGER. */
  @BeforeEach
  void inputMessage() throws Exception {
    // Qty is declared INTEGER, which the expected output reflects as Int calls in C and getValue()
    // in Java.
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element qty = doc.createElement("MRElement");
    qty.setAttribute("xmi.label", "Qty");
    Element simple = doc.createElement("MRSimpleRef");
    simple.setAttribute("title", "INTEGER");
    qty.appendChild(simple);
    Hashtable fields = new Hashtable();
    fields.put("Qty", new DctElementType(qty, "Qty", qty, "Order.Qty", "Root.1"));
    // The dictionary is static, so every test starts from this one-field state.
    ESQLTools.setSourceDct(fields);
  }

  private static String code(ISyntaxNodeFactory factory) {
    return code(CONDITION, factory);
  }

  private static String code(String condition, ISyntaxNodeFactory factory) {
    SqlParser parser = new SqlParser();
    // The factory given here decides which node classes are built, and so whether C or Java text
    // is printed.
    parser.setParseString(condition, factory);
    SyntaxNode root = parser.parse();
    Vector errors = new Vector();
    // Evaluation runs before printing; any error collected here fails the test before toString is
    // compared.
    root.evaluate(errors);
    assertEquals(0, errors.size());
    return root.toString();
  }

  @Test
  void conditionToC() {
    // Lines are joined with the platform separator, and trim drops only leading and trailing
    // whitespace, so the line breaks inside must still match.
    String nl = System.getProperty("line.separator");
    // Operands are pushed before the operator that uses them. The order is Qty with a NULL check,
    // 3, GT, both strings, EQ, and AND last.
    assertEquals(String.join(nl,
        "if (Qty != NULL) {",
        "   stack -> pushConstant_Int(stack, (long) *Qty);",
        "} else {",
        "   stack -> pushVariable_Int(stack, NULL, \"Qty\");",
        "}",
        "stack -> pushConstant_Int(stack, 3);",
        "stack -> binaryComparison_Int(stack, GT);",
        "stack -> pushConstant_String(stack, \"ab\");",
        "stack -> pushConstant_String(stack, \"ab\");",
        "stack -> binaryComparison_String(stack, EQ);",
        "stack -> binaryOperation_Boolean(stack, AND);"), code(new OagCFactory()).trim());
  }

  @Test
  void conditionToJava() {
    // String equality is written as equals on new String objects, with the whole condition in
    // nested parentheses.
    assertEquals("((Qty.getValue() > 3) && ((new String(\"ab\")).equals((new String(\"ab\")))))",
        code(new OagJavaFactory()));
  }

  /** TRIM with no mode word trims both ends; quotes in a string stay inside the literal written. */
  @Test
  void trimAndQuotesInAString() {
    String nl = System.getProperty("line.separator");
    // TRIM pushes the mode 0, the pad blank and the string before the ternary operation, and the
    // inner quotes come out escaped with backslashes.
    assertEquals(String.join(nl,
        "stack -> pushConstant_Int(stack, 0);",
        "stack -> pushConstant_String(stack, \" \");",
        "stack -> pushConstant_String(stack, \" say \\\"hi\\\" \");",
        "stack -> ternaryOperation_String(stack, TRIM);",
        "stack -> pushConstant_String(stack, \"say \\\"hi\\\"\");",
        "stack -> binaryComparison_String(stack, EQ);"),
        code("TRIM(' say \"hi\" ') = 'say \"hi\"'", new OagCFactory()).trim());
    assertEquals("((new String(\"say \\\"hi\\\"\")).equals((new String(\"ab\"))))",
        code("'say \"hi\"' = 'ab'", new OagJavaFactory()));
  }

  /** LTRIM and RTRIM trim blanks at one end, as TRIM with LEADING or TRAILING does. */
  @Test
  void leadingAndTrailingTrim() {
    String nl = System.getProperty("line.separator");
    // LTRIM becomes mode 2 and RTRIM mode 1, in the same three-push form that TRIM uses with mode
    // 0.
    assertEquals(String.join(nl,
        "stack -> pushConstant_Int(stack, 2);",
        "stack -> pushConstant_String(stack, \" \");",
        "stack -> pushConstant_String(stack, \" a\");",
        "stack -> ternaryOperation_String(stack, TRIM);",
        "stack -> pushConstant_Int(stack, 1);",
        "stack -> pushConstant_String(stack, \" \");",
        "stack -> pushConstant_String(stack, \"a \");",
        "stack -> ternaryOperation_String(stack, TRIM);",
        "stack -> binaryComparison_String(stack, EQ);"),
        code("LTRIM(' a') = RTRIM('a ')", new OagCFactory()).trim());
    // In Java the three forms call trimLeading, trimTrailing and trim, each with a single blank as
    // the pad.
    assertEquals("(ESQLJavaStringMgr.trimLeading((new String(\" a\")),\" \")"
        + ".equals(ESQLJavaStringMgr.trimTrailing((new String(\"a \")),\" \")))",
        code("LTRIM(' a') = RTRIM('a ')", new OagJavaFactory()));
    assertEquals("(ESQLJavaStringMgr.trim((new String(\" a \")),\" \").equals((new String(\"a\"))))",
        code("TRIM(' a ') = 'a'", new OagJavaFactory()));
  }

  /** A string literal reaches the Java cast call as a quoted string. */
  @Test
  void castOfAStringToJava() {
    // The literal is passed as new String("5"), followed by 0, to the cast call, and the result is
    // compared with 3.
    assertEquals("(ESQLJavaCastMgr.esqlJavaCast( (new String(\"5\")), 0 ) > 3)",
        code("CAST('5' AS INTEGER) > 3", new OagJavaFactory()));
  }
}
