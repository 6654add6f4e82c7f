/*
 * Declares the single point through which a caller obtains syntax-tree nodes: one get method per
 * node kind, each returning the concrete node type rather than a general one. Every node-building
 * method ends with line and column, the same pair that the node classes in this package take in
 * their constructors and pass to Expression. The interface also declares calls that only make
 * sense against state kept inside the implementing factory: an error list given through
 * setErrorList and reported to through addError, a table of initial correlation names, and a stack
 * of frames driven by newStack, pushStackFrame and popStackFrame.
 */
package com.ibm.ivm.tools.sql;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

public interface ISyntaxNodeFactory {

    /**
     * Accepts one ParseError and returns nothing, so reporting a problem does not by itself stop
     * node building; setErrorList is the declared way to give the factory a list for such errors.
     */
    void addError(ParseError error);

    Abs getAbs(Expression expr, int line, int column);

    And getAnd(Expression left, Expression right, int line, int column);

    Assignment getAssignment(LeftValue leftValue, Expression expr, int line, int column);

    /**
     * Takes the NOT keyword as a String alongside the three operands, even though getNotBetween is
     * declared with the same parameters; the caller chooses which of the two to call and what to
     * pass for not.
     */
    Between getBetween(String not, Expression testExpr, Expression lowExpr, Expression highExpr, int line, int column);

    BIT getBit(String value, int line, int column);

    BitAnd getBitAnd(Expression left, CommaSepExprList right, int line, int column);

    BitNot getBitNot(Expression expr, int line, int column);

    BitOr getBitOr(Expression left, CommaSepExprList right, int line, int column);

    BitXor getBitXor(Expression left, Expression right, int line, int column);

    Bitstream getBitstream(LeftValue leftValue, int line, int column);

    BLOB getBlob(String value, int line, int column);

    /**
     * The literal arrives as an int rather than a boolean, so how numbers map to truth values is
     * left to the implementation.
     */
    BOOL getBoolean(int value, int line, int column);

    Cardinality getCardinality(Expression expr, int line, int column);

    Case getCase(Expression operand, WhenThenList whenThenList, Expression elseExpr, int line, int column);

    Cast getCast(Expression expr, DataType dataType, int line, int column);

    Ceiling getCeiling(Expression expr, int line, int column);

    CHAR getChar(String value, int line, int column);

    Coalesce getCoalesce(CommaSepExprList exprList, int line, int column);

    /**
     * Like the other list-building methods here, it takes the list built so far plus one more item
     * and returns a list of the same type, so a caller can grow a list one match at a time by
     * passing each result back in as the first argument.
     */
    ColumnNameList getColumnNameList(ColumnNameList columnNameList, Identifier name, int line, int column);

    CommaSepExprList getCommaSepExprList(CommaSepExprList exprList, Expression expr, int line, int column);

    Concatenate getConcatenate(Expression left, Expression right, int line, int column);

    Correlation getCorrelation(Identifier name, int line, int column);

    CurrentDate getCurrentDate(int line, int column);

    CurrentGMTDate getCurrentGMTDate(int line, int column);

    CurrentGMTTime getCurrentGMTTime(int line, int column);

    CurrentGMTTimestamp getCurrentGMTTimestamp(int line, int column);

    CurrentTime getCurrentTime(int line, int column);

    CurrentTimestamp getCurrentTimestamp(int line, int column);

    /**
     * Length and precision are Expression nodes, not ints, so a type's size can be given by any
     * expression the caller has already built.
     */
    DataType getDataType(String name, Expression length, Expression precision, int line, int column);

    /**
     * Date parts arrive already split into separate ints, so turning literal text into numbers
     * happens before this call; the signature itself implies no range checks.
     */
    DATE getDate(int year, int month, int day, int line, int column);

    /**
     * Precision and scale travel separately from the BigDecimal; for the literal 123.45 a caller
     * would pass precision 5 and scale 2, though nothing in the signature forces them to agree
     * with the value.
     */
    DECIMAL getDecimal(BigDecimal value, int precision, int scale, int line, int column);

    Declare getDeclare(Identifier name, KeyWord type, int line, int column);

    Delete getDelete(LeftValue leftValue, Correlation correlation, WhereClause whereClause, int line, int column);

    Divide getDivide(Expression left, Expression right, int line, int column);

    Equal getEqual(Expression left, Expression right, int line, int column);

    Eval getEval(Expression expr, int line, int column);

    /**
     * Takes the FROM list and WHERE clause directly rather than a built Select, together with the
     * NOT keyword as a String.
     */
    Exists getExists(String not, SelectFromList fromList, WhereClause whereClause, int line, int column);

    ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList list, Expression expr, Correlation correlation, int line, int column);

    Extract getExtract(String field, Expression expr, int line, int column);

    /**
     * Pairs with isFactoryDefinedMethod, which answers for a name alone, so a caller can check a
     * name before building the call node with its argument list.
     */
    FactoryDefinedMethod getFactoryDefinedMethod(String name, CommaSepExprList args, int line, int column);

    FieldName getFieldName(Expression expr, int line, int column);

    FieldType getFieldType(SymbolicConstantList constants, int line, int column);

    FirstTerm getFirstTerm(FieldType fieldType, Identifier name, int line, int column);

    FLOAT getFloat(double value, int line, int column);

    Floor getFloor(Expression expr, int line, int column);

    Function getFunction(String name, int line, int column);

    GreaterThan getGreaterThan(Expression left, Expression right, int line, int column);

    GreaterThanOrEqual getGreaterThanOrEqual(Expression left, Expression right, int line, int column);

    Identifier getIdentifier(String id, int line, int column);

    IfThenElse getIfThenElse(Expression expr, StatementList ifs, StatementList elses, int line, int column);

    In getIn(Expression testExpr, CommaSepExprList exprList, int line, int column);

    Insert getInsert(LeftValue lval, ColumnNameList nameList, CommaSepExprList exprList, int line, int column);

    /**
     * Integer literals arrive as a long, so values outside the int range can still be passed in.
     */
    INT getInteger(long value, int line, int column);

    INTERVAL getInterval(String value, int line, int column);

    IntervalQualifier getIntervalQualifier(String qualifier, int line, int column);

    IsBoolean getIsBoolean(Expression expr, BOOL bool, int line, int column);

    IsNotBoolean getIsNotBoolean(Expression expr, BOOL bool, int line, int column);

    IsNotNull getIsNotNull(Expression expr, int line, int column);

    IsNull getIsNull(Expression expr, int line, int column);

    Item getItem(Expression expr, Correlation correlation, int line, int column);

    KeyWord getKeyWord(String value, int line, int column);

    LTrim getLTrim(Expression expr, int line, int column);

    LeftValue getLeftValue(Identifier name, PathComponentList path, int line, int column);

    Length getLength(Expression expr, int line, int column);

    LessThan getLessThan(Expression left, Expression right, int line, int column);

    LessThanOrEqual getLessThanOrEqual(Expression left, Expression right, int line, int column);

    Like getLike(Expression expr, Expression pattern, Expression escape, int line, int column);

    LIST getList(CommaSepExprList exprList, int line, int column);

    LocalTimeZone getLocalTimeZone(int line, int column);

    Lower getLower(Expression expr, int line, int column);

    Minus getMinus(Expression left, Expression right, int line, int column);

    Mod getMod(Expression left, Expression right, int line, int column);

    NotBetween getNotBetween(String not, Expression testExpr, Expression lowExpr, Expression highExpr, int line, int column);

    NotEqual getNotEqual(Expression left, Expression right, int line, int column);

    NotIn getNotIn(Expression testExpr, CommaSepExprList exprList, int line, int column);

    NotLike getNotLike(Expression expr, Expression pattern, Expression escape, int line, int column);

    NULL getNull(int line, int column);

    NullIf getNullIf(Expression left, Expression right, int line, int column);

    Or getOr(Expression left, Expression right, int line, int column);

    Overlay getOverlay(Expression expr, Expression placing, Expression from, Expression forLength, int line, int column);

    PassThru getPassthru(CommaSepExprList exprList, int line, int column);

    /**
     * Each path step is a FirstTerm and SecondTerm pair added to the list so far; getLeftValue
     * then joins an Identifier with such a list.
     */
    PathComponentList getPathComponentList(PathComponentList list, FirstTerm firstTerm, SecondTerm secondTerm, int line, int column);

    Plus getPlus(Expression left, Expression right, int line, int column);

    Position getPosition(Expression search, Expression expr, int line, int column);

    Quantified getQuantified(String quantifier, TableReferenceList tableReferences, Expression expr, int line, int column);

    RTrim getRTrim(Expression expr, int line, int column);

    Round getRound(Expression expr, Expression places, int line, int column);

    ROW getRow(RowList rowList, int line, int column);

    /**
     * Each row entry carries an expression, an Identifier and a FieldType together, added to the
     * RowList built so far.
     */
    RowList getRowList(RowList rowList, Expression expr, Identifier name, FieldType fieldType, int line, int column);

    SecondTerm getSecondTerm(Expression expr, int line, int column);

    /**
     * The select list is typed as plain SyntaxNode rather than a list type, so a caller can pass
     * whatever node it built for the columns; getTheSelect takes a finished Select.
     */
    Select getSelect(SyntaxNode selectList, SelectFromList fromList, WhereClause whereClause, int line, int column);

    SelectCount getSelectCount(Expression expr, int line, int column);

    SelectFromList getSelectFromList(SelectFromList fromList, LeftValue leftValue, Correlation correlation, int line, int column);

    SelectMax getSelectMax(Expression expr, int line, int column);

    SelectMin getSelectMin(Expression expr, int line, int column);

    SelectSum getSelectSum(Expression expr, int line, int column);

    Sqrt getSqrt(Expression expr, int line, int column);

    StatementList getStatementList(StatementList statements, Expression statement, int line, int column);

    Substring getSubstring(Expression expr, Expression from, Expression forLength, int line, int column);

    SymbolicConstantList getSymbolicConstantList(SymbolicConstantList constants, Identifier name, int line, int column);

    TableReferenceList getTableReferenceList(TableReferenceList tableReferences, LeftValue leftValue, Correlation correlation, int line, int column);

    TheSelect getTheSelect(Select select, int line, int column);

    /**
     * Seconds are split into an int whole part and a double fraction; for 12:30:05.25 the
     * arguments are hour 12, minute 30, second 5, fraction 0.25.
     */
    TIME getTime(int hour, int minute, int second, double fraction, int line, int column);

    Times getTimes(Expression left, Expression right, int line, int column);

    /**
     * Combines the getDate and getTime parameters in the same order: year, month, day, then hour,
     * minute, second and fraction.
     */
    TIMESTAMP getTimestamp(int year, int month, int day, int hour, int minute, int second, double fraction, int line, int column);

    /**
     * The trim side is passed as a KeyWord node, which a caller can build with getKeyWord from its
     * text.
     */
    Trim getTrim(KeyWord where, Expression trimChar, Expression expr, int line, int column);

    Truncate getTruncate(Expression expr, Expression places, int line, int column);

    TypeConstant getTypeConstant(Expression expr, int line, int column);

    UnaryMinus getUnaryMinus(Expression expr, int line, int column);

    UnaryNot getUnaryNot(Expression expr, int line, int column);

    UnaryPlus getUnaryPlus(Expression expr, int line, int column);

    Update getUpdate(LeftValue leftValue, Correlation correlation, UpdateAssignmentList assignments, WhereClause whereClause, int line, int column);

    UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList list, LeftValue leftValue, Expression expr, int line, int column);

    Upper getUpper(Expression expr, int line, int column);

    WhenThenList getWhenThenList(WhenThenList list, Expression when, Expression then, int line, int column);

    WhereClause getWhereClause(Expression expr, int line, int column);

    While getWhile(Expression expr, StatementList statements, int line, int column);

    /**
     * Answers from the name alone, without arguments or position, whether getFactoryDefinedMethod
     * applies to it.
     */
    boolean isFactoryDefinedMethod(String name);

    /**
     * This method and the two frame methods below take and return nothing, so the frames they
     * manage live entirely inside the factory; the interface itself enforces no order among them.
     */
    void newStack();

    void popStackFrame();

    void pushStackFrame();

    /**
     * Uses the raw Vector type, so nothing at compile time limits what the list holds.
     */
    void setErrorList(Vector errorList);

    /**
     * Supplies the starting correlation names as a raw Hashtable, so key and value types are not
     * checked at compile time.
     */
    void setInitialCorrelationNames(Hashtable correlationNames);

	/**
	 * Interface fields are implicitly public, static and final, so every implementing class
	 * inherits this constant.
	 */
	final String copyright = 
      "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

}
