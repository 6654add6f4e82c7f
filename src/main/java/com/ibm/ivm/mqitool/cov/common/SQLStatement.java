package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivm.mqitool.cov.util.StringUtil;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.tools.sql.And;
import com.ibm.ivm.tools.sql.Case;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.Or;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.While;

import java.util.Hashtable;
import java.util.Vector;

/** 
 * Class that stores coverage information for an SQL statement
 */
public class SQLStatement {

    // The SQL statement as a string
    private String statement = null;
    // The index at which the statement starts
    private int startIndex;
    // The index at which the statement ends
    private int endIndex;
    // If the statement was extracted from the program, what line does it start on
    private int lineInCode;
    // If the statement was extracted from the program, what column does it start on
    private int columnInCode;
    // True if the statement is a boolean expression
    private boolean isBooleanExp = false;
    // The boolean expression in the statement (if it has one)
    private String mainBoolExp = null;
    // The boolean expression in the statement represented as a tree (if it has one)
    private Expression boolExpr = null;
    // The index at which the boolean expression starts in the statement
    private int boolStartIndex;
    // The index at which the boolean expression ends in the statement
    private int boolEndIndex;
    // Vector of all the boolean sub expressions in this statement
    private Vector subExpr = new Vector();
    // The number of times this statement has been covered
    private int numTimesCovered = 0;
    // The number of times the boolean expression in this statement has evaluated to true (not applicable
    // if the statement does not have a boolean expression)
    private int numTimesTrue = 0;
    // The number of times the boolean expression in this statement has evaluated to false (not applicable
    // if the statement does not have a boolean expression)
    private int numTimesFalse = 0;
    // Table for storing the number of times this statement is covered by each test
    private Hashtable timesCovered = new Hashtable(100);
    // Table for storing the number of times the boolean expression of this statement evaluated to true for each test
    private Hashtable timesCoveredTrue = new Hashtable(100);
    // Table for storing the number of times the boolean expression of this statement evaluated to false for each test
    private Hashtable timesCoveredFalse = new Hashtable(100);
    // If true, completely ignore this statement during coverage
    private boolean ignore = false;

    /**
     * Constructs an empty SQLStatement object
     */
    public SQLStatement() {}

    /**
     * Constructs an SQLStatement object
     * @param stat The SQL statement
     * @param expr The boolean expression in the statement (if the statement has one)
     * @param completeStat Full text of the routine containing this statement
     * @param start The index at which the statement starts
     * @param end The index at which the statement ends
     */
    public SQLStatement(String stat, Expression expr, String completeStat, int start, int end) {
	// Token positions of sub-expressions are later rebased by subtracting startIndex, so start and
	// end must be offsets in the same text the parser tokenised.
	statement = stat;
	startIndex = start;
	endIndex = end;
	// The line number of this statement is the number of new line characters before it
	// plus 1 to get the line number
	lineInCode = StringUtil.numNewlineBeforeIndex(completeStat, start) + 1;
	// Column is fixed at 1 for top-level statements; only the six-argument constructor looks the
	// column up.
	columnInCode = 1;
		
	// Sub-expressions are only extracted when the parsed expression holds a boolean expression;
	// otherwise mainBoolExp and boolExpr stay null and subExpr stays empty.
	isBooleanExp = ToolsUtil.containBoolExp(expr);
	if( isBooleanExp ) {
	    extractMainBoolExpr(expr);
	    // Must run after extractMainBoolExpr, because it walks boolExpr, which is only set there.
	    extractSubExprs(boolExpr);
	}
    }

    /**
     * Constructs an SQLStatement object
     * @param stat The SQL statement
     * @param expr The boolean expression in the statement (if the statement has one)
     * @param completeStat Full text of the routine containing this statement
     * @param start The index at which the statement starts
     * @param end The index at which the statement ends
     * @param line The line number of the start of the routine containing this statement
     */
    public SQLStatement(String stat, Expression expr, String completeStat, int start, int end, int line) {
	// Used for sub-expressions: isBooleanExp stays false and subExpr stays empty, so these objects
	// only record true and false counts.
	statement = stat;
	startIndex = start;
	endIndex = end;
	// The line number of this statement is the number of new line characters before it
	// plus the line number of the start of the containing routine
	lineInCode = StringUtil.numNewlineBeforeIndex(completeStat, start) + line;
	// indexOf gives a zero-based offset, or -1 when stat does not occur in completeStat, and it
	// finds only the first occurrence, so a repeated sub-expression gets the column of its first
	// copy.
	columnInCode = completeStat.indexOf(stat);
    }
	
    // Don't think this is used anymore
    private String arrange(String s) {
	String stat;
	int comment;
	int endComment;

	stat = StringUtil.replaceSubString(s, "\\t", " ");
	boolean noComment = false;
	while (!noComment) {
	    comment = stat.indexOf("/*");
	    if (comment == -1) {
		noComment = true;
	    } else { 
		endComment = stat.indexOf("*/", comment);
		stat= new String(new StringBuffer(String.valueOf(stat.
						substring(0,comment))).
						append(stat.substring(endComment + 2)).toString());
	    }
	}

	// The three steps turn escaped "\+" into "+" and every bare '+' into a space, using "\n" as a
	// temporary marker.
	stat = StringUtil.replaceSubString(stat, "\\+", "\\n");
	stat = stat.replace('+', ' ');
	stat = StringUtil.replaceSubString(stat, "\\n", "+");
	return stat;
    }

    /**
     * Extracts the main boolean expression of the SQL statement
     * @param expr The boolean expression in the statement (if this statement has one)
     */
    private void extractMainBoolExpr(Expression expr) {
	Expression cond;
	Class exprClass;
	Class caseClass;
	Class ifThenElseClass;
	Class whileClass;
	
	exprClass = expr.getClass();
	// The Class objects are looked up by name once and kept in static fields; the lookups are not
	// synchronized, so two threads may both fill a cache with the same value.
	caseClass = cachedCaseClass;
	if (caseClass == null) {
	    try {
		caseClass = Class.forName("com.ibm.ivm.tools.sql.Case");
			} catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    } 
	    cachedCaseClass = caseClass;	
	}
	// An exact class match is used, so a subclass of Case, IfThenElse or While falls through to
	// the whole-statement case.
	if (exprClass == caseClass) {
	    cond = ((Case)expr).getCaseExpr();
	    // Token positions are absolute in the parsed text; subtracting startIndex makes them
	    // offsets into statement. Example: statement starting at 100 with a condition at tokens
	    // 108 to 115 gives statement.substring(8, 15).
	    boolStartIndex = ((SyntaxNode)cond).getTokenStart() - startIndex;
	    boolEndIndex = ((SyntaxNode)cond).getTokenEnd() - startIndex;
	    mainBoolExp = statement.substring(boolStartIndex, boolEndIndex);
	    boolExpr = cond;
	    return;
	} else {
	    ifThenElseClass = cachedIfThenElseClass;
	    if (ifThenElseClass == null) {
		try {
		    ifThenElseClass = Class.forName("com.ibm.ivm.tools.sql.IfThenElse");
				} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		} 
		cachedIfThenElseClass = ifThenElseClass;	
	    }
	    if (exprClass == ifThenElseClass) {
		cond = ((IfThenElse)expr).getExpr();
		boolStartIndex = ((SyntaxNode)cond).getTokenStart() - startIndex;
		boolEndIndex = ((SyntaxNode)cond).getTokenEnd() - startIndex;
		mainBoolExp = statement.substring(boolStartIndex, boolEndIndex);
		boolExpr = cond;
		return;
	    } else {
		whileClass = cachedWhileClass;
		if (whileClass == null) {
		    try {
			whileClass = Class.forName("com.ibm.ivm.tools.sql.While");
				   } catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		    } 
		    cachedWhileClass = whileClass;	
		}
		if (exprClass == whileClass) {
		    cond = ((While)expr).getExpr();
		    boolStartIndex = ((SyntaxNode)cond).getTokenStart() - startIndex;
		    boolEndIndex = ((SyntaxNode)cond).getTokenEnd() - startIndex;
		    mainBoolExp = statement.substring(boolStartIndex, boolEndIndex);	
		    boolExpr = cond;
		    return;
		} else {
		    // For a plain boolean expression the whole statement is the main expression. Here
		    // boolStartIndex and boolEndIndex keep the absolute startIndex and endIndex, not the
		    // relative offsets set in the other branches.
		    mainBoolExp = statement;
		    boolExpr = expr;
		    boolStartIndex = startIndex;
		    boolEndIndex = endIndex;
		}
	    }
	}
    }
	
    /**
     * Extracts all the sub-boolean expressions of the statement
     * @param expr The boolean expression in this SQL statement
     */
    private void extractSubExprs(Expression expr) {
	Expression left, right;
	int start, end;
	String leftExpr, rightExpr;
	Class exprClass;
	Class andClass;
	Class orClass;

	exprClass = expr.getClass();
	andClass = cachedAndClass;
	if (andClass == null) {
	    try {
		andClass = Class.forName("com.ibm.ivm.tools.sql.And");
				} catch (ClassNotFoundException exc) {
		throw new NoClassDefFoundError(exc.getMessage());
	    }
	    cachedAndClass = andClass;
	}
	if (exprClass == andClass) {
	    left = ((And)expr).getLhs();
	    orClass = cachedOrClass;
	    if (orClass == null) {
		try {
		    orClass = Class.forName("com.ibm.ivm.tools.sql.Or");
				} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		} 
		cachedOrClass = orClass;
	    }
	    // Or operands and And operands are both recursed into, so a mix like "a AND (b OR c)"
	    // yields the three leaves a, b and c.
	    if (left.getClass() != orClass) {
			
		andClass = cachedAndClass;
		if (andClass == null) {
		    try {
			andClass = Class.forName("com.ibm.ivm.tools.sql.And");
					} catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		    }
		    cachedAndClass = andClass;
		}
		if (left.getClass() == andClass) {
		    extractSubExprs(left);
		} else {
		    start = ((SyntaxNode)left).getTokenStart();
		    end = ((SyntaxNode)left).getTokenEnd();
		    leftExpr = statement.substring(start - startIndex, end - startIndex);
		    // The child gets offsets relative to statement and this statement's line. Its own line
		    // number is worked out from newlines inside statement, added to lineInCode.
		    subExpr.addElement(new SQLStatement(leftExpr, left, statement, start - startIndex, end - startIndex, lineInCode));
		}
	    } else {
		extractSubExprs(left);
	    }
	    right = ((And) expr).getRhs();
	    orClass = cachedOrClass;
	    if (orClass == null) {
		try {
		    orClass = Class.forName("com.ibm.ivm.tools.sql.Or");
				} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		} 
		cachedOrClass = orClass;
	    }
	    if (right.getClass() != orClass) {
		andClass = cachedAndClass;
		if (andClass == null) {
		    try {
			andClass = Class.forName("com.ibm.ivm.tools.sql.And");
					} catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		    } 
		    cachedAndClass = andClass;
		}
		if (right.getClass() == andClass) {
		    extractSubExprs(right);
		} else {
		    start = ((SyntaxNode)right).getTokenStart();
		    end = ((SyntaxNode)right).getTokenEnd();
		    rightExpr = statement.substring(start - startIndex, end - startIndex);
		    subExpr.addElement(new SQLStatement(rightExpr, right, statement, start - startIndex, end - startIndex, lineInCode));
		}
	    } else {
		extractSubExprs(right);
	    }
	} else {
	    orClass = cachedOrClass;
	    if (orClass == null) {
		try {
		    orClass = Class.forName("com.ibm.ivm.tools.sql.Or");
				} catch (ClassNotFoundException exc) {
		    throw new NoClassDefFoundError(exc.getMessage());
		} 
		cachedOrClass = orClass;
	    }
	    if (exprClass == orClass) {
		left = ((Or)expr).getLhs();
		orClass = cachedOrClass;
		if (orClass == null) {
		    try {
			orClass = Class.forName("com.ibm.ivm.tools.sql.Or");
					} catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		    } 
		    cachedOrClass = orClass;
		}
		if (left.getClass() != orClass) {
				
		    andClass = cachedAndClass;
		    if (andClass == null) {
			try {
			    andClass = Class.forName("com.ibm.ivm.tools.sql.And");
						} catch (ClassNotFoundException exc) {
			    throw new NoClassDefFoundError(exc.getMessage());
			} 
			cachedAndClass = andClass;
		    }
		    if (left.getClass() == andClass) {
			extractSubExprs(left);
		    } else {
			start = ((SyntaxNode)left).getTokenStart();
			end = ((SyntaxNode)left).getTokenEnd();
			leftExpr = statement.substring(start - startIndex, end - startIndex);
			subExpr.addElement(new SQLStatement(leftExpr, left, statement, start - startIndex, end - startIndex, lineInCode));
		    }
		} else {
		    extractSubExprs(left);
		}
				
		right = ((Or) expr).getRhs();
		orClass = cachedOrClass;
		if (orClass == null) {
		    try {
			orClass = Class.forName("com.ibm.ivm.tools.sql.Or");
					} catch (ClassNotFoundException exc) {
			throw new NoClassDefFoundError(exc.getMessage());
		    } 
		    cachedOrClass = orClass;
		}
		if (right.getClass() != orClass) {
		    andClass = cachedAndClass;
		    if (andClass == null) {
			try {
			    andClass = Class.forName("com.ibm.ivm.tools.sql.And");
						} catch (ClassNotFoundException exc) {
			    throw new NoClassDefFoundError(exc.getMessage());
			} 
			cachedAndClass = andClass;
		    }
		    if (right.getClass() == andClass) {
			extractSubExprs(right);
		    } else {
			start = ((SyntaxNode)right).getTokenStart();
			end = ((SyntaxNode)right).getTokenEnd();
			rightExpr = statement.substring(start - startIndex, end - startIndex);
			subExpr.addElement(new SQLStatement(rightExpr, right, statement, start - startIndex, end - startIndex, lineInCode));
		    }
		} else {
		    extractSubExprs(right);
		}
	    }
	}
    }
	
    /**
     * Find the sub-expression in this statement that corresponds to the given expression
     * @param expr The expression to find
     * @return The subexpression in the statement that corresponds to the given expression
     */
    public SQLStatement findSubExpr(String expr) {
	SQLStatement expression = null;
	SQLStatement boolExpr;
	String stat;
	float maxMatchValue = 0;
	float percentEqual;

	// Matching is fuzzy because the reported text can differ in spacing or layout from the parsed
	// source. The best score above 0.85 wins, and null is returned if nothing passes. On equal
	// scores the earlier sub-expression is kept.
	for (int i = 0 ; i < subExpr.size(); i++) {
	    boolExpr = (SQLStatement) subExpr.elementAt(i);
	    stat = boolExpr.getStatement();
	    String compactExpr = StringUtil.compactString(expr);
	    String compactStat = StringUtil.compactString(stat);
	    percentEqual = StringUtil.percentEqual(compactExpr, compactStat); 
	    // The shifted comparison is only tried when the direct comparison scores below half.
	    if (percentEqual < 0.50) {
		percentEqual = StringUtil.percentShiftEqual(compactExpr, compactStat);
	    }
	    if (percentEqual > 0.85 && percentEqual > maxMatchValue) {
		maxMatchValue = percentEqual;
		expression = boolExpr;
	    }
	}
		
	return expression;
    }
	
    /**
     * Get the percentage of the boolean expressions for this statement that has been covered
     * @return The percentage of the boolean sub-expressions that have been covered
     */
    public float getBoolExprPercentageCoverage() {
	int numExprs = subExpr.size();
	int numCovered = 0;
		
	for (int i = 0; i < numExprs; i++) {
	    SQLStatement expr = (SQLStatement)subExpr.elementAt(i);
	    if (expr.isBoolCovered()) {
		numCovered++;
	    }
	}
		
	// Integer division, as in the other coverage percentages, so 2 of 3 covered gives 66. With
	// no sub-expressions the result is -1, meaning not applicable.
	if (numExprs == 0)
	    return -1f;
	return 100 * numCovered/numExprs;
    }

    /**
     * Get the percentage of the boolean expressions for this statement that has been covered by a
     * particular test
     * @param testNum The test that was run 
     * @return The percentage of the boolean sub-expressions that have been covered 
     */
    public float getBoolExprPercentageCoverage(int testNum) {
	int numExprs = subExpr.size();
	int numCovered = 0;
		
	for (int i = 0; i < numExprs; i++) {
	    SQLStatement expr = (SQLStatement)subExpr.elementAt(i);
	    if (expr.isBoolCovered(testNum)) {
		numCovered++;
	    }
	}
		
	// Same as above, giving -1 when subExpr is empty.
	if (numExprs == 0)
	    return -1f;
	return 100 * numCovered/numExprs;
    }

    public int getColumnInCode() {
	return columnInCode;
    }

    public int getLineInCode() {
	return lineInCode;
    }

    /**
     * Get the brief (main) boolean expression for the statement 
     * @return The main boolean expression as a string
     */
    public String getMainBoolExp() {
	return mainBoolExp;
    }

    /**
     * Get the number of sub-boolean expressions for the statement
     * @return The number of sub-boolean expressions for the statement
     */
    public int getNumSubBoolExprs() {
	return subExpr.size();
    }

    /**
     * Get the total number of sub-boolean expressions that were covered during execution of all
     * tests
     * @return The total number of sub-boolean expressions that were covered
     */
    public int getNumSubBoolExprsCovered() {
	int numExprs = subExpr.size();
	int numCovered = 0;
		
	for (int i = 0; i < numExprs; i++) {
	    SQLStatement expr = (SQLStatement)subExpr.elementAt(i);
	    // Unlike the per-test overload and the percentage methods, this count leaves out ignored
	    // sub-expressions.
	    if (!expr.isIgnored() && expr.isBoolCovered()) {
		numCovered++;
	    }
	}
	return numCovered;
    }

    /**
     * Get the  number of sub-boolean expressions covered during the execution of a test when multiple 
     * tests are run
     * @param testNum The test that ran
     * @return The number of boolean sub-expressions covered by the test
     */
    public int getNumSubBoolExprsCovered(int testNum) {
	int numExprs = subExpr.size();
	int numCovered = 0;
		
	for (int i = 0; i < numExprs; i++) {
	    SQLStatement expr = (SQLStatement)subExpr.elementAt(i);
	    if (expr.isBoolCovered(testNum)) {
		numCovered++;
	    }
	}

	return numCovered;
    }

    /**
     * Get the number of sub-boolean expressions that are ignored during coverage
     * @return The number of sub-boolean expressions that are ignored
     */
    public int getNumSubBoolExprsIgnored() {
	int numExprs = subExpr.size();
	int numIgnored = 0;

	for (int i = 0; i < numExprs; i++) {
	    SQLStatement expr = (SQLStatement)subExpr.elementAt(i);
	    if (expr.isIgnored()) {
		numIgnored++;
	    }
	}

	return numIgnored;
    }

    /**
     * Get the statement as a string
     * @return The string value of the statement
     */
    public String getStatement() {
	return statement;
    }
	
    /**
     * Get the sub-boolean expressions of the statement
     */
    public Vector getSubExprs() {
	return subExpr;
    }
	
    /**
     * Determines whether or not the SQL statement has been executed and the boolean expression has
     * evaluated to true and false (there is at least one pair of true and false conditions)
     * @return boolean
     */
    public boolean isBoolCovered() {
	// Needs at least one true and one false result. For example, five trues and no false is not
	// covered.
	if (numTimesFalse > 0 && numTimesTrue > 0) {
	    return true;
	}

	return false;
    }
	
    /**
     * Determines whether or not this statement has been covered and the boolean expression has
     * evaluated to true and false for a particular test
     * @return true iff both conditions were covered
     */
    public boolean isBoolCovered(int testNum) {
	Integer testId = new Integer(testNum);
	Integer coveredTrue = (Integer)timesCoveredTrue.get(testId);
	Integer coveredFalse = (Integer)timesCoveredFalse.get(testId);
	// A count is only stored once it is at least 1, so any entry being present means that outcome
	// happened in that test.
	if (coveredTrue != null && coveredFalse != null) {
	    return true;
	}
	return false;
    }

    /**
     * Determines whether or not the statement contains a boolean expression
     * @return boolean
     */
    public boolean isBooleanExp() {
	return isBooleanExp;
    }
	
    /**
     * Determines whether or not the SQL statement has been executed and covered (at least once)
     * @return boolean
     */
    public boolean isCovered() {
	if (numTimesCovered > 0) {
	    return true;
	}

	return false;
    }

    /**
     * Determines whether or not this statement has been covered during a particular test
     * @param testNum The test that was run
     * @return true iff statement was covered
     */
    public boolean isCovered(int testNum) {
	Integer testId = new Integer(testNum);
	Integer covered = (Integer)timesCovered.get(testId);
	if (covered == null) {
	    return false;
	}
	return true;
    }

    /**
     * Determines whether or not the statement is being ignored in coverage
     * @return True iff the statement is being ignored
     */
    public boolean isIgnored() {
	return ignore;
    }
	
    /**
     * Get the number of times the statement has been covered
     * @return The number of times the statement was covered
     */
    public int numTimesCovered() {
	return numTimesCovered;
    }

    /**
     * Get the number of times the statement has been covered during a particular test
     * @param testNum The test that was run
     * @return The number of times the statement was covered
     */
    public int numTimesCovered(int testNum) {
	Integer testId = new Integer(testNum);
	Integer covered = (Integer)timesCovered.get(testId);
	if (covered == null) {
	    return 0;
	}
	return covered.intValue();
    }

    /**
     * Get the number of times the statement has evaluated to false
     * @return The number of times the statement has evaluated to false
     */
    public int numTimesFalse() {
	return numTimesFalse;
    }

    /**
     * Get the number of times the statement has evaluated to false for a particular test
     * @param testNum The test that was run
     * @return The number of times the statement has evaluated to false
     */
    public int numTimesFalse(int testNum) {
	Integer testId = new Integer(testNum);
	Integer covered = (Integer)timesCoveredFalse.get(testId);
	if (covered == null) {
	    return 0;
	}
	return covered.intValue();
    }

    /**
     * Get the number of times the statement has evaluated to true
     * @return The number of times the statement has evaluated to true
     */
    public int numTimesTrue() {
	return numTimesTrue;
    }

    /**
     * Get the number of times the statement has evaluated to true for a particular test
     * @param testNum The test that was run
     * @return The number of times the statement has evaluated to true
     */
    public int numTimesTrue(int testNum) {
	Integer testId = new Integer(testNum);
	Integer covered = (Integer)timesCoveredTrue.get(testId);
	if (covered == null) {
	    return 0;
	}
	return covered.intValue();
    }
    
    /**
     * Reset all of the coverage information for an SQL statment
     */
    public void resetCoverage() {
	numTimesCovered = 0;
	numTimesTrue = 0;
	numTimesFalse = 0;
	// The tables are replaced, not cleared, so a Hashtable that a caller still holds keeps the old
	// data. Sub-expression counters in subExpr are not reset here.
	timesCovered = new Hashtable(100);
	timesCoveredTrue = new Hashtable(100);
	timesCoveredFalse = new Hashtable(100);
    }

    /**
     * Set whether or not the SQLStatement should be ignored with respect to coverage
     * @param ignore If true then ignore this statement during coverage
     */
    public void setIgnoreCoverage(boolean ignore) {
	this.ignore = ignore;
    }

    /**
     * Update the coverage information for this SQL statement.  This method will increment the
     * number of times the statement has been covered.  This method should only be called for SQL statements
     * that not contain a boolean expression (i.e. if <code>isBooleanExp()</code> returns false)
     */
    public void updateCoverage() {
	numTimesCovered++;
    }

    /**
     * Update the coverage information for this SQL statement.  This method will increment the
     * number of times the statement has been covered by a particular test.  This method should only 
     * be called for SQL statements that not contain a boolean expression 
     * (i.e. if <code>isBooleanExp()</code> returns false)
     * @param testNum The test that was run
     */
    public void updateCoverage(int testNum) {
		
	Integer testId = new Integer(testNum);
	Integer covered = (Integer) timesCovered.get(testId);
	if (covered == null) {
	    covered = new Integer(1);
	    // Hashtable keys compare Integer values by equals, so each new Integer with the same test
	    // number finds the same entry.
	    timesCovered.put(testId, covered);
	} else {
	    int numCovered = covered.intValue();
	    covered = new Integer(++numCovered);
	    timesCovered.put(testId, covered);
	}
	numTimesCovered++;
    }

    /**
     * Update the coverage information for a sub-boolean expression.  This method will increment
     * appropriate counters depending on whether or not the sub-boolean statement was true or false
     * @param subExpr The sub-expression to update
     * @param value The value that the sub-boolean expression evaluated to
     */
    public void updateCoverage(String subExpr, boolean value) {
	SQLStatement expr = findSubExpr(subExpr);
	if (expr != null) {
	    // Text that matches no sub-expression is dropped without any error.
	    expr.updateCoverage(value);
	}
    }

    /**
     * Update the coverage information for a sub-boolean expression that was executed as part of
     * a particular test.  This method will increment appropriate counters depending on whether or 
     * not the sub-boolean statement was true or false
     * @param subExpr The sub-expression to update
     * @param value The value that the sub-boolean expression evaluated to
     * @param testNum The test that ran
     */
    public void updateCoverage(String subExpr, boolean value, int testNum) {
	SQLStatement expr = findSubExpr(subExpr);
	if (expr != null) {
	    expr.updateCoverage(value, testNum);
	}
    }

    /**
     * Update the coverage information for this SQL statement (value of a boolean expression).  Use only
     * when there is a single execution of a test (i.e. when not using the multiple test run feature of coverage).
     * This method will increment appropriate counters depending on whether or 
     * not the boolean expression is true or false
     * @param value The value that the boolean expression for this statement evaluated to
     */
    public void updateCoverage(boolean value) {
	// This only touches the totals, so per-test queries for this statement stay at zero.
	if( value ) {
	    numTimesTrue++;
	} else {
	    numTimesFalse++;
	}
    }

    /**
     * Update the coverage information for this SQL statement (value of a boolean expression).  This method
     * will increment appropriate counters depending on whether or not the boolean expression is 
     * true or false during a particular test
     * @param value The value that the boolean expression for this statement evaluated to
     * @param testNum The test when the expression evaluated to a value
     */
    public void updateCoverage(boolean value, int testNum) {
		
	Integer testId = new Integer(testNum);
	if (value) {
	    // The total is always incremented along with the per-test table, so numTimesTrue() is the
	    // sum over all tests.
	    numTimesTrue++;
	    Integer covered = (Integer) timesCoveredTrue.get(testId);
	    if (covered == null) {
		covered = new Integer(1);
		timesCoveredTrue.put(testId, covered);
	    } else {
		int numCovered = covered.intValue();
		covered = new Integer(++numCovered);
		timesCoveredTrue.put(testId, covered);
	    }
	} else {
	    numTimesFalse++;
	    Integer covered = (Integer)timesCoveredFalse.get(testId);
	    if (covered == null) {
		covered = new Integer(1);
		timesCoveredFalse.put(testId, covered);
	    } else {
		int numCovered = covered.intValue();
		covered = new Integer(++numCovered);
		timesCoveredFalse.put(testId, covered);
	    }
	} 
    }

    // Cached class variables;
    static Class cachedCaseClass;
    static Class cachedWhileClass;
    static Class cachedIfThenElseClass;
    static Class cachedOrClass;
    static Class cachedAndClass;
}
