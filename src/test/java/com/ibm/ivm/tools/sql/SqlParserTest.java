/*
 * Drives SqlParser over SQL-like statement and expression text, then inspects the syntax tree it
 * returns and the errors it lists. Within a test one parser is reused: each parse call replaces
 * the parse string and the factory, and getSqlErrors reflects the latest parse. Node positions are
 * checked by cutting the source at each node's token start and end offsets. A null tree means the
 * text could not be parsed, and the first ParseError then gives the offset of the offending token.
 */
package com.ibm.ivm.tools.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SqlParserTest {

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets a fresh
     * parser, shared only by the parses within that test.
     */
    private final SqlParser parser = new SqlParser();

    /**
     * setParseString has to come before parse, because it supplies both the text and the factory
     * that builds the nodes.
     */
    private SyntaxNode parse(String text, ISyntaxNodeFactory factory) {
        parser.setParseString(text, factory);
        return parser.parse();
    }

    private SyntaxNode parse(String text) {
        return parse(text, new DefaultSyntaxNodeFactory());
    }

    /**
     * The start offset is included and the end offset is not, as substring uses them. The first
     * SET statement therefore spans up to, but not including, its semicolon.
     */
    private static String text(String source, SyntaxNode node) {
        return source.substring(node.getTokenStart(), node.getTokenEnd());
    }

    @Test
    void statementsGiveAStatementListWhoseNodesSpanTheirText() {
        String sql = "SET OutputRoot.XML.Total = CAST(SUBSTRING(InputBody.Code FROM 2 FOR 3) AS INT);\n"
                + "IF InputBody.Qty > 1 THEN SET x = 'a'; ELSE SET x = NULL; END IF;";
        StatementList list = (StatementList) parse(sql);
        assertEquals(0, parser.getSqlErrors().size());
        assertEquals(2, list.getEntryCount());

        // The assignment's span stops before its semicolon, and CAST AS INT is expected to name
        // the INTEGER type.
        Assignment set = (Assignment) list.getStatement(0);
        assertEquals("SET OutputRoot.XML.Total = CAST(SUBSTRING(InputBody.Code FROM 2 FOR 3) AS INT)", text(sql, set));
        assertEquals("OutputRoot.XML.Total", set.getLval().toString());
        Cast cast = (Cast) set.getExpr();
        assertEquals("INTEGER", cast.getDt().getName());
        Substring substring = (Substring) cast.getCastExpr();
        // getSource holds the FROM position, 2, while getValue holds the expression whose text is
        // cut.
        assertEquals(2, ((INT) substring.getSource()).getVal());
        assertEquals("InputBody.Code", text(sql, substring.getValue()));

        IfThenElse ifs = (IfThenElse) list.getStatement(1);
        assertTrue(ifs.getIfs().getStatement(0) instanceof Assignment);
        assertTrue(((Assignment) ifs.getElses().getStatement(0)).getExpr() instanceof NULL);
    }

    @Test
    void aBareExpressionGivesAReturnThatStandsForIt() {
        String sql = "Body.Price > 100 AND Body.Item[1].Qty NOT BETWEEN 1 AND 5 OR Body.Name LIKE 'A%'";
        // Text with no statement keyword is wrapped in a Return. AND binds tighter than OR, so OR
        // is the root with the AND on its left.
        Return ret = (Return) parse(sql);
        Or or = (Or) ret.getExpr();
        And and = (And) or.getLhs();
        assertEquals("Body.Price > 100", text(sql, and.getLhs()));
        assertTrue(and.getRhs() instanceof NotBetween);
        assertEquals("A%", ((CHAR) ((Like) or.getRhs()).getRhs()).getVal());
        // Evaluating with no context is expected to hand back the wrapped expression object
        // itself.
        assertSame(or, ret.evaluate(null));
    }

    @Test
    void selectRewritesItsCorrelationsIntoTheirPaths() {
        String sql = "THE(SELECT ITEM I.Price FROM Body.Item[] AS I WHERE I.Qty > 1)";
        Select select = ((TheSelect) ((Return) parse(sql)).getExpr()).getExpr();
        Item item = (Item) select.getSelClause();
        assertEquals("Body.Item[].Price", item.getExpr().toString());
        // the frame pushed for the select is gone: the name can be used again outside it
        parse("SET X = THE(SELECT ITEM I FROM Body.Item[] AS I); DECLARE I INTEGER;");
        assertEquals(0, parser.getSqlErrors().size());
    }

    @Test
    void aPathPrintsItsFieldTypesAndIndexesAsWritten() {
        StatementList list = (StatementList) parse("SET OutputRoot.(XML.Element)Price = 1; SET OutputRoot.Item[n].Price = 1;");
        assertEquals("OutputRoot.(XML.Element)Price", ((Assignment) list.getStatement(0)).getLval().toString());
        assertEquals("OutputRoot.Item[n].Price", ((Assignment) list.getStatement(1)).getLval().toString());
    }

    @Test
    void aFactoryErrorIsListedAndTheTreeIsStillBuilt() {
        String sql = "EXISTS(SELECT * FROM Body.A[] AS I, Body.B[] AS I)";
        assertNotNull(parse(sql));
        ParseError error = (ParseError) parser.getSqlErrors().elementAt(0);
        assertEquals(sql.lastIndexOf('I'), error.getStartPosition());
    }

    @Test
    void aMalformedTextGivesOneParseErrorAtTheOffendingToken() {
        // Offset 8 is the semicolon, where an expression was needed.
        assertNull(parse("SET x = ;"));
        assertEquals(1, parser.getSqlErrors().size());
        assertEquals(8, ((ParseError) parser.getSqlErrors().elementAt(0)).getStartPosition());

        // Offset 4 is where the unclosed string literal begins.
        assertNull(parse("x = 'abc"));
        assertEquals(4, ((ParseError) parser.getSqlErrors().elementAt(0)).getStartPosition());

        // Offset 25 is WHILE, which does not close the IF that is open.
        assertNull(parse("IF a THEN SET x = 1; END WHILE;"));
        assertEquals(25, ((ParseError) parser.getSqlErrors().elementAt(0)).getStartPosition());
    }

    @Test
    void onlyTheFactoryDecidesWhichUnknownCallsAreMethods() {
        // With the default factory an unknown function name is an error at offset 0, where Lookup
        // starts.
        assertNull(parse("Lookup(Body.Key, 2)"));
        assertEquals(0, ((ParseError) parser.getSqlErrors().elementAt(0)).getStartPosition());

        // The anonymous factory claims Lookup, so the same call now parses as a
        // FactoryDefinedMethod that holds both of its arguments.
        Plus plus = (Plus) ((Return) parse("1 + Lookup(Body.Key, 2)", new DefaultSyntaxNodeFactory() {
            public boolean isFactoryDefinedMethod(String name) {
                return name.equals("Lookup");
            }
        })).getExpr();
        FactoryDefinedMethod method = (FactoryDefinedMethod) plus.getRhs();
        assertEquals("Lookup", method.getFunction());
        assertEquals(2, method.getArgList().getEntryCount());
    }
}
