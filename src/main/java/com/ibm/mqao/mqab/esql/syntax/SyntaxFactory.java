/*
 * Builds the node objects of a parse tree by overriding the node factory it extends, so the base
 * factory's callers get this package's Syntax classes instead of the base ones. Each method gets
 * the child nodes or literal values already built, plus a fromOffset/toOffset pair, and passes
 * them to a constructor unchanged and in the same order. The list methods work differently: if the
 * list passed in is null, they first create an empty list of this package's kind with the given
 * offsets. They then pass that list and the new element to the inherited method and return its
 * result. No instance state is kept between calls, so one instance can be reused for any number of
 * trees.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Abs;
import com.ibm.ivm.tools.sql.And;
import com.ibm.ivm.tools.sql.Assignment;
import com.ibm.ivm.tools.sql.BIT;
import com.ibm.ivm.tools.sql.BLOB;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Between;
import com.ibm.ivm.tools.sql.BitAnd;
import com.ibm.ivm.tools.sql.BitNot;
import com.ibm.ivm.tools.sql.BitOr;
import com.ibm.ivm.tools.sql.BitXor;
import com.ibm.ivm.tools.sql.Bitstream;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Cardinality;
import com.ibm.ivm.tools.sql.Case;
import com.ibm.ivm.tools.sql.Cast;
import com.ibm.ivm.tools.sql.Ceiling;
import com.ibm.ivm.tools.sql.Coalesce;
import com.ibm.ivm.tools.sql.ColumnNameList;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Concatenate;
import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.CurrentDate;
import com.ibm.ivm.tools.sql.CurrentGMTDate;
import com.ibm.ivm.tools.sql.CurrentGMTTime;
import com.ibm.ivm.tools.sql.CurrentGMTTimestamp;
import com.ibm.ivm.tools.sql.CurrentTime;
import com.ibm.ivm.tools.sql.CurrentTimestamp;
import com.ibm.ivm.tools.sql.DATE;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.DataType;
import com.ibm.ivm.tools.sql.Declare;
import com.ibm.ivm.tools.sql.DefaultSyntaxNodeFactory;
import com.ibm.ivm.tools.sql.Delete;
import com.ibm.ivm.tools.sql.Divide;
import com.ibm.ivm.tools.sql.Equal;
import com.ibm.ivm.tools.sql.Eval;
import com.ibm.ivm.tools.sql.Exists;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ExpressionAsColumnNameList;
import com.ibm.ivm.tools.sql.Extract;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.FactoryDefinedMethod;
import com.ibm.ivm.tools.sql.FieldName;
import com.ibm.ivm.tools.sql.FieldType;
import com.ibm.ivm.tools.sql.FirstTerm;
import com.ibm.ivm.tools.sql.Floor;
import com.ibm.ivm.tools.sql.Function;
import com.ibm.ivm.tools.sql.GreaterThan;
import com.ibm.ivm.tools.sql.GreaterThanOrEqual;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.INTERVAL;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.In;
import com.ibm.ivm.tools.sql.Insert;
import com.ibm.ivm.tools.sql.IntervalQualifier;
import com.ibm.ivm.tools.sql.IsBoolean;
import com.ibm.ivm.tools.sql.IsNotBoolean;
import com.ibm.ivm.tools.sql.IsNotNull;
import com.ibm.ivm.tools.sql.IsNull;
import com.ibm.ivm.tools.sql.Item;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.ivm.tools.sql.LIST;
import com.ibm.ivm.tools.sql.LTrim;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.Length;
import com.ibm.ivm.tools.sql.LessThan;
import com.ibm.ivm.tools.sql.LessThanOrEqual;
import com.ibm.ivm.tools.sql.Like;
import com.ibm.ivm.tools.sql.LocalTimeZone;
import com.ibm.ivm.tools.sql.Lower;
import com.ibm.ivm.tools.sql.Minus;
import com.ibm.ivm.tools.sql.Mod;
import com.ibm.ivm.tools.sql.NULL;
import com.ibm.ivm.tools.sql.NotBetween;
import com.ibm.ivm.tools.sql.NotEqual;
import com.ibm.ivm.tools.sql.NotIn;
import com.ibm.ivm.tools.sql.NotLike;
import com.ibm.ivm.tools.sql.NullIf;
import com.ibm.ivm.tools.sql.Or;
import com.ibm.ivm.tools.sql.Overlay;
import com.ibm.ivm.tools.sql.PassThru;
import com.ibm.ivm.tools.sql.PathComponentList;
import com.ibm.ivm.tools.sql.Plus;
import com.ibm.ivm.tools.sql.Position;
import com.ibm.ivm.tools.sql.Quantified;
import com.ibm.ivm.tools.sql.ROW;
import com.ibm.ivm.tools.sql.RTrim;
import com.ibm.ivm.tools.sql.Round;
import com.ibm.ivm.tools.sql.RowList;
import com.ibm.ivm.tools.sql.SecondTerm;
import com.ibm.ivm.tools.sql.Select;
import com.ibm.ivm.tools.sql.SelectCount;
import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.SelectMax;
import com.ibm.ivm.tools.sql.SelectMin;
import com.ibm.ivm.tools.sql.SelectSum;
import com.ibm.ivm.tools.sql.Sqrt;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.Substring;
import com.ibm.ivm.tools.sql.SymbolicConstantList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TIME;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.ivm.tools.sql.TableReferenceList;
import com.ibm.ivm.tools.sql.TheSelect;
import com.ibm.ivm.tools.sql.Times;
import com.ibm.ivm.tools.sql.Trim;
import com.ibm.ivm.tools.sql.Truncate;
import com.ibm.ivm.tools.sql.TypeConstant;
import com.ibm.ivm.tools.sql.UnaryMinus;
import com.ibm.ivm.tools.sql.UnaryNot;
import com.ibm.ivm.tools.sql.UnaryPlus;
import com.ibm.ivm.tools.sql.Update;
import com.ibm.ivm.tools.sql.UpdateAssignmentList;
import com.ibm.ivm.tools.sql.Upper;
import com.ibm.ivm.tools.sql.WhenThenList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.ivm.tools.sql.While;

import java.math.BigDecimal;

/**
 * Each method's declared return type is the base library type, so callers see the Syntax subclass
 * only through its runtime class; every non-list method returns a new object, so two calls with
 * equal arguments never share a node.
 */
public class SyntaxFactory extends DefaultSyntaxNodeFactory {
  private static final String copyright = 
    "Licensed Material - Property of Sample Corp \n"
      + "Sample Message Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright Sample Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with Sample Corp.";

  /**
   * The operand goes to the constructor with no null check in this method, as it does in all the
   * single-operand methods below.
   */
  public Abs getAbs(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxAbs(operand, fromOffset, toOffset);
  }

  /**
   * Left and right are passed in the order received, so the node's left operand is always the
   * caller's first argument.
   */
  public And getAnd(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxAnd(left, right, fromOffset, toOffset);
  }

  /**
   * The assignment target comes first, as a LeftValue such as getLeftValue returns, and the value
   * expression second.
   */
  public Assignment getAssignment(LeftValue leftValue, Expression expression, int fromOffset,
      int toOffset) {
    return new SyntaxAssignment(leftValue, expression, fromOffset, toOffset);
  }

  /**
   * The operator string is passed through unread, so this method builds the same class whatever
   * the string holds.
   */
  public Between getBetween(String operator, Expression operand, Expression left, Expression right,
      int fromOffset, int toOffset) {
    return new SyntaxBetween(operator, operand, left, right, fromOffset, toOffset);
  }

  /**
   * The literal arrives as text and is passed on unparsed; this method does not check its
   * characters.
   */
  public BIT getBit(String value, int fromOffset, int toOffset) {
    return new SyntaxBIT(value, fromOffset, toOffset);
  }

  /**
   * Takes one operand plus a list for the rest, so one node can hold any number of operands; for
   * three arguments a, b, c, a goes in operand and b and c are the elements of commaSepExprList.
   */
  public BitAnd getBitAnd(Expression operand, CommaSepExprList commaSepExprList, int fromOffset,
      int toOffset) {
    return new SyntaxBitAnd(operand, commaSepExprList, fromOffset, toOffset);
  }

  /**
   * Single operand: there is no list form for the bitwise complement.
   */
  public BitNot getBitNot(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxBitNot(operand, fromOffset, toOffset);
  }

  /**
   * Same shape as getBitAnd: the first operand is separate and any further operands are in the
   * list.
   */
  public BitOr getBitOr(Expression operand, CommaSepExprList commaSepExprList, int fromOffset,
      int toOffset) {
    return new SyntaxBitOr(operand, commaSepExprList, fromOffset, toOffset);
  }

  /**
   * Unlike getBitAnd and getBitOr, this takes exactly two operands, so a chain of three needs
   * nested nodes, e.g. BitXor(BitXor(a, b), c).
   */
  public BitXor getBitXor(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxBitXor(left, right, fromOffset, toOffset);
  }

  /**
   * Accepts only a LeftValue, not a general Expression, so the caller can pass only a path, not a
   * computed value.
   */
  public Bitstream getBitstream(LeftValue leftValue, int fromOffset, int toOffset) {
    return new SyntaxBitstream(leftValue, fromOffset, toOffset);
  }

  /**
   * The string is the only value besides the offsets, and it is passed through as received.
   */
  public BLOB getBlob(String operator, int fromOffset, int toOffset) {
    return new SyntaxBLOB(operator, fromOffset, toOffset);
  }

  /**
   * The truth value is an int, not a Java boolean, so it can carry more than two codes; this
   * method passes on whichever code it receives.
   */
  public BOOL getBoolean(int value, int fromOffset, int toOffset) {
    return new SyntaxBOOL(value, fromOffset, toOffset);
  }

  /**
   * Wraps one operand; the operand is not evaluated here, so its contents are unknown when the
   * node is built.
   */
  public Cardinality getCardinality(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxCardinality(operand, fromOffset, toOffset);
  }

  /**
   * Passes the operand, a WhenThenList such as getWhenThenList returns, and the else expression in
   * that order; none of them is checked for null here.
   */
  public Case getCase(Expression operand, WhenThenList whenThenList, Expression elseClause,
      int fromOffset, int toOffset) {
    return new SyntaxCase(operand, whenThenList, elseClause, fromOffset, toOffset);
  }

  /**
   * The target type is a DataType node, such as getDataType returns, not a type name string.
   */
  public Cast getCast(Expression operand, DataType dataType, int fromOffset, int toOffset) {
    return new SyntaxCast(operand, dataType, fromOffset, toOffset);
  }

  /**
   * Single operand, built the same way as getFloor.
   */
  public Ceiling getCeiling(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxCeiling(operand, fromOffset, toOffset);
  }

  /**
   * The character literal text is passed through as received.
   */
  public CHAR getChar(String value, int fromOffset, int toOffset) {
    return new SyntaxCHAR(value, fromOffset, toOffset);
  }

  /**
   * Takes only the list, so every alternative, the first included, is an element of
   * commaSepExprList.
   */
  public Coalesce getCoalesce(CommaSepExprList commaSepExprList, int fromOffset, int toOffset) {
    return new SyntaxCoalesce(commaSepExprList, fromOffset, toOffset);
  }

  /**
   * Each element is one Identifier; the caller passes back the list returned by the previous call
   * to extend it.
   */
  public ColumnNameList getColumnNameList(ColumnNameList columnNameList,
      Identifier identifier, int fromOffset, int toOffset) {
    // A null list means this is the first element. For the names a and b, the call for a creates a
    // SyntaxColumnNameList with a's offsets; the call for b receives that list, so no second list
    // is made.
    if (columnNameList == null) {
      columnNameList = new SyntaxColumnNameList(fromOffset, toOffset);
    }
    // The inherited method always gets a non-null list, either the one created above or the
    // caller's; its return value is passed back as received.
    return super.getColumnNameList(columnNameList, identifier, fromOffset, toOffset);
  }

  /**
   * Uses the same null check as getColumnNameList, but the list it creates is the base
   * CommaSepExprList class itself rather than a class from this package.
   */
  public CommaSepExprList getCommaSepExprList(CommaSepExprList commaSepExprList,
      Expression expression, int fromOffset, int toOffset) {
    if (commaSepExprList == null) {
      commaSepExprList = new CommaSepExprList(fromOffset, toOffset);
    }
    return super.getCommaSepExprList(commaSepExprList, expression, fromOffset, toOffset);
  }

  /**
   * Binary form: joining three strings needs two nested nodes, with the first result as the left
   * operand of the second.
   */
  public Concatenate getConcatenate(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxConcatenate(left, right, fromOffset, toOffset);
  }

  /**
   * Wraps only an Identifier; the correlation name is checked against nothing here.
   */
  public Correlation getCorrelation(Identifier identifier, int fromOffset, int toOffset) {
    return new SyntaxCorrelation(identifier, fromOffset, toOffset);
  }

  /**
   * Needs only the offsets, like the other current date and time methods below. No clock is read
   * here, so building the node records no time value.
   */
  public CurrentDate getCurrentDate(int fromOffset, int toOffset) {
    return new SyntaxCurrentDate(fromOffset, toOffset);
  }

  /**
   * Takes only offsets, like getCurrentDate.
   */
  public CurrentGMTDate getCurrentGMTDate(int fromOffset, int toOffset) {
    return new SyntaxCurrentGMTDate(fromOffset, toOffset);
  }

  public CurrentGMTTime getCurrentGMTTime(int fromOffset, int toOffset) {
    return new SyntaxCurrentGMTTime(fromOffset, toOffset);
  }

  public CurrentGMTTimestamp getCurrentGMTTimestamp(int fromOffset, int toOffset) {
    return new SyntaxCurrentGMTTimestamp(fromOffset, toOffset);
  }

  public CurrentTime getCurrentTime(int fromOffset, int toOffset) {
    return new SyntaxCurrentTime(fromOffset, toOffset);
  }

  public CurrentTimestamp getCurrentTimestamp(int fromOffset, int toOffset) {
    return new SyntaxCurrentTimestamp(fromOffset, toOffset);
  }

  /**
   * Size and scale are Expression trees, not ints, so they stay unevaluated; whatever the caller
   * passes for either, null included, goes to the constructor.
   */
  public DataType getDataType(String value, Expression size, Expression scale, int fromOffset,
      int toOffset) {
    return new SyntaxDataType(value, size, scale, fromOffset, toOffset);
  }

  /**
   * Year, month and day are not range-checked here, so a month of 13 would reach the constructor
   * unchanged.
   */
  public DATE getDate(int year, int month, int day, int fromOffset, int toOffset) {
    return new SyntaxDATE(year, month, day, fromOffset, toOffset);
  }

  /**
   * Precision and decimalPlace are passed on separately from value and are not compared with its
   * scale here; for 12.50 the caller's counts, such as 4 and 2, are the ones forwarded.
   */
  public DECIMAL getDecimal(BigDecimal value, int precision, int decimalPlace, int fromOffset,
      int toOffset) {
    return new SyntaxDECIMAL(value, precision, decimalPlace, fromOffset, toOffset);
  }

  /**
   * The type is a KeyWord node, such as getKeyWord returns, not a string.
   */
  public Declare getDeclare(Identifier identifier, KeyWord type, int fromOffset, int toOffset) {
    return new SyntaxDeclare(identifier, type, fromOffset, toOffset);
  }

  /**
   * The target path, its correlation and the where clause are passed in that order; a where clause
   * such as getWhereClause returns is passed as received, null included.
   */
  public Delete getDelete(LeftValue leftValue, Correlation correlation, WhereClause whereClause,
      int fromOffset, int toOffset) {
    return new SyntaxDelete(leftValue, correlation, whereClause, fromOffset, toOffset);
  }

  /**
   * The divisor is an unevaluated expression, so a zero divisor cannot be detected when the node
   * is built.
   */
  public Divide getDivide(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxDivide(left, right, fromOffset, toOffset);
  }

  public Equal getEqual(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxEqual(left, right, fromOffset, toOffset);
  }

  /**
   * Wraps a single expression; it is not evaluated here.
   */
  public Eval getEval(Expression value, int fromOffset, int toOffset) {
    return new SyntaxEval(value, fromOffset, toOffset);
  }

  /**
   * Unlike getTheSelect, which wraps a finished Select, this takes the from-list and where clause
   * directly, together with a string that it passes on unread.
   */
  public Exists getExists(String value, SelectFromList selectFromList, WhereClause whereClause,
      int fromOffset, int toOffset) {
    return new SyntaxExists(value, selectFromList, whereClause, fromOffset, toOffset);
  }

  /**
   * Each element pairs an expression with a Correlation, such as getCorrelation returns.
   */
  public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList
      expressionAsColumnNameList, Expression expression, Correlation correlation, int fromOffset,
      int toOffset) {
    // Only the first call creates the list; later calls reuse the one passed in.
    if (expressionAsColumnNameList == null) {
      expressionAsColumnNameList = new SyntaxExpressionAsColumnNameList(fromOffset, toOffset);
    }
    return super.getExpressionAsColumnNameList(expressionAsColumnNameList, expression, correlation,
        fromOffset, toOffset);
  }

  /**
   * The field name is a plain string, not a node, and the expression to read it from comes second.
   */
  public Extract getExtract(String fieldName, Expression tree, int fromOffset, int toOffset) {
    return new SyntaxExtract(fieldName, tree, fromOffset, toOffset);
  }

  /**
   * The name is not looked up here, so any name, known or not, produces a node together with its
   * argument list.
   */
  public FactoryDefinedMethod getFactoryDefinedMethod(String name, CommaSepExprList commaSepExprList,
      int fromOffset, int toOffset) {
    return new SyntaxFactoryDefinedMethod(name, commaSepExprList, fromOffset, toOffset);
  }

  /**
   * The name is an Expression, so it can be computed instead of written literally.
   */
  public FieldName getFieldName(Expression fieldNameExpr, int fromOffset, int toOffset) {
    return new SyntaxFieldName(fieldNameExpr, fromOffset, toOffset);
  }

  /**
   * Built from a SymbolicConstantList, such as getSymbolicConstantList returns.
   */
  public FieldType getFieldType(SymbolicConstantList symbolicConstantList,
      int fromOffset, int toOffset) {
    return new SyntaxFieldType(symbolicConstantList, fromOffset, toOffset);
  }

  /**
   * Combines a FieldType with a type-name Identifier; the node is used as the first-term argument
   * of getPathComponentList.
   */
  public FirstTerm getFirstTerm(FieldType fieldType, Identifier typeName, int fromOffset,
      int toOffset) {
    return new SyntaxFirstTerm(fieldType, typeName, fromOffset, toOffset);
  }

  /**
   * The value is a Java double, so literal text that no double can represent exactly reaches the
   * node already rounded.
   */
  public FLOAT getFloat(double value, int fromOffset, int toOffset) {
    return new SyntaxFLOAT(value, fromOffset, toOffset);
  }

  public Floor getFloor(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxFloor(operand, fromOffset, toOffset);
  }

  /**
   * Takes only a string and no argument list; getFactoryDefinedMethod is the variant that also
   * takes arguments.
   */
  public Function getFunction(String value, int fromOffset, int toOffset) {
    return new SyntaxFunction(value, fromOffset, toOffset);
  }

  /**
   * Strict comparison; getGreaterThanOrEqual below builds the inclusive form from the same two
   * operands.
   */
  public GreaterThan getGreaterThan(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxGreaterThan(left, right, fromOffset, toOffset);
  }

  public GreaterThanOrEqual getGreaterThanOrEqual(Expression left, Expression right, int fromOffset,
      int toOffset) {
    return new SyntaxGreaterThanOrEqual(left, right, fromOffset, toOffset);
  }

  /**
   * A new Identifier is created on every call, so two uses of the same name become two separate
   * objects.
   */
  public Identifier getIdentifier(String name, int fromOffset, int toOffset) {
    return new SyntaxIdentifier(name, fromOffset, toOffset);
  }

  /**
   * The else block is passed as received, so an if with no else arrives here with whatever the
   * caller supplies, null included.
   */
  public IfThenElse getIfThenElse(Expression condition, StatementList thenBlock,
      StatementList elseBlock, int fromOffset, int toOffset) {
    return new SyntaxIfThenElse(condition, thenBlock, elseBlock, fromOffset, toOffset);
  }

  /**
   * The candidates are a comma-separated list, so "x IN (1, 2, 3)" has x as the operand and a list
   * of three elements.
   */
  public In getIn(Expression operand, CommaSepExprList commaSepExprList, int fromOffset,
      int toOffset) {
    return new SyntaxIn(operand, commaSepExprList, fromOffset, toOffset);
  }

  /**
   * The column list is passed as received, even when null, and the table and values are passed
   * with it.
   */
  public Insert getInsert(LeftValue table, ColumnNameList optionalColumnNameList, CommaSepExprList exprList,
      int fromOffset, int toOffset) {
    return new SyntaxInsert(table, optionalColumnNameList, exprList, fromOffset, toOffset);
  }

  /**
   * The value is a long, so literals beyond the int range, such as 3000000000, reach the node
   * without overflow.
   */
  public INT getInteger(long value, int fromOffset, int toOffset) {
    return new SyntaxINT(value, fromOffset, toOffset);
  }

  public INTERVAL getInterval(String value, int fromOffset, int toOffset) {
    return new SyntaxINTERVAL(value, fromOffset, toOffset);
  }

  /**
   * The qualifier text is passed on as received, like the interval literal in getInterval.
   */
  public IntervalQualifier getIntervalQualifier(String value, int fromOffset, int toOffset) {
    return new SyntaxIntervalQualifier(value, fromOffset, toOffset);
  }

  /**
   * The value to test against is a BOOL node, such as getBoolean returns, not a raw int.
   */
  public IsBoolean getIsBoolean(Expression operand, BOOL bool, int fromOffset, int toOffset) {
    return new SyntaxIsBoolean(operand, bool, fromOffset, toOffset);
  }

  /**
   * The negated test is its own class, not a UnaryNot wrapped around an IsBoolean node.
   */
  public IsNotBoolean getIsNotBoolean(Expression operand, BOOL bool, int fromOffset, int toOffset) {
    return new SyntaxIsNotBoolean(operand, bool, fromOffset, toOffset);
  }

  /**
   * The negated test is its own class, not a UnaryNot wrapped around getIsNull's node.
   */
  public IsNotNull getIsNotNull(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxIsNotNull(operand, fromOffset, toOffset);
  }

  public IsNull getIsNull(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxIsNull(operand, fromOffset, toOffset);
  }

  /**
   * Pairs the operand with a Correlation, the same pairing used in each element of
   * getExpressionAsColumnNameList.
   */
  public Item getItem(Expression operand, Correlation correlation, int fromOffset, int toOffset) {
    return new SyntaxItem(operand, correlation, fromOffset, toOffset);
  }

  /**
   * Keyword text is not matched against any word list here, so any string becomes a KeyWord node.
   */
  public KeyWord getKeyWord(String value, int fromOffset, int toOffset) {
    return new SyntaxKeyWord(value, fromOffset, toOffset);
  }

  /**
   * Trims one side only; getTrim handles the general form with an explicit trim character.
   */
  public LTrim getLTrim(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxLTrim(operand, fromOffset, toOffset);
  }

  /**
   * The path is a root Identifier plus a PathComponentList, such as getPathComponentList returns.
   */
  public LeftValue getLeftValue(Identifier identifier, PathComponentList pathComponentList,
      int fromOffset, int toOffset) {
    return new SyntaxLeftValue(identifier, pathComponentList, fromOffset, toOffset);
  }

  public Length getLength(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxLength(operand, fromOffset, toOffset);
  }

  public LessThan getLessThan(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxLessThan(left, right, fromOffset, toOffset);
  }

  /**
   * Inclusive counterpart of getLessThan, with the operands in the same order.
   */
  public LessThanOrEqual getLessThanOrEqual(Expression left, Expression right, int fromOffset,
      int toOffset) {
    return new SyntaxLessThanOrEqual(left, right, fromOffset, toOffset);
  }

  /**
   * The escape expression is forwarded even when the pattern has none, so callers may pass null.
   */
  public Like getLike(Expression operand, Expression pattern, Expression escape, int fromOffset,
      int toOffset) {
    return new SyntaxLike(operand, pattern, escape, fromOffset, toOffset);
  }

  /**
   * Wraps a whole comma-separated list as one value, so an empty or one-element list still yields
   * a single LIST node.
   */
  public LIST getList(CommaSepExprList commaSepExprList, int fromOffset, int toOffset) {
    return new SyntaxLIST(commaSepExprList, fromOffset, toOffset);
  }

  public LocalTimeZone getLocalTimeZone(int fromOffset, int toOffset) {
    return new SyntaxLocalTimeZone(fromOffset, toOffset);
  }

  /**
   * Single operand; getUpper below builds the opposite case conversion the same way.
   */
  public Lower getLower(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxLower(operand, fromOffset, toOffset);
  }

  /**
   * Binary subtraction; a leading minus sign uses getUnaryMinus instead.
   */
  public Minus getMinus(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxMinus(left, right, fromOffset, toOffset);
  }

  /**
   * As with getDivide, a zero right operand cannot be seen at build time.
   */
  public Mod getMod(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxMod(left, right, fromOffset, toOffset);
  }

  /**
   * Same argument order as getBetween, operator string included, but builds the negated class.
   */
  public NotBetween getNotBetween(String operator, Expression operand, Expression left,
      Expression right, int fromOffset, int toOffset) {
    return new SyntaxNotBetween(operator, operand, left, right, fromOffset, toOffset);
  }

  public NotEqual getNotEqual(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxNotEqual(left, right, fromOffset, toOffset);
  }

  public NotIn getNotIn(Expression operand, CommaSepExprList commaSepExprList, int fromOffset,
      int toOffset) {
    return new SyntaxNotIn(operand, commaSepExprList, fromOffset, toOffset);
  }

  /**
   * Same argument order as getLike, escape included.
   */
  public NotLike getNotLike(Expression operand, Expression pattern, Expression escape, int fromOffset,
      int toOffset) {
    return new SyntaxNotLike(operand, pattern, escape, fromOffset, toOffset);
  }

  /**
   * Builds the literal NULL node, which is a real object and not the Java null reference.
   */
  public NULL getNull(int fromOffset, int toOffset) {
    return new SyntaxNULL(fromOffset, toOffset);
  }

  public NullIf getNullIf(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxNullIf(left, right, fromOffset, toOffset);
  }

  public Or getOr(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxOr(left, right, fromOffset, toOffset);
  }

  /**
   * The operand is the last argument, not the first, after the placing, from and for expressions;
   * the order is passed on unchanged.
   */
  public Overlay getOverlay(Expression placingExpr, Expression fromExpr, Expression forExpr,
      Expression operand, int fromOffset, int toOffset) {
    return new SyntaxOverlay(placingExpr, fromExpr, forExpr, operand, fromOffset, toOffset);
  }

  /**
   * Only the argument list is passed on; nothing in it is inspected here.
   */
  public PassThru getPassThru(CommaSepExprList commaSepExprList, int fromOffset, int toOffset) {
    return new SyntaxPassThru(commaSepExprList, fromOffset, toOffset);
  }

  /**
   * Each element pairs a FirstTerm with a SecondTerm, such as getFirstTerm and getSecondTerm
   * return.
   */
  public PathComponentList getPathComponentList(PathComponentList pathComponentList,
      FirstTerm firstTerm, SecondTerm secondTerms, int fromOffset, int toOffset) {
    // Created only when the caller starts a new path, so a path of several steps shares one list.
    if (pathComponentList == null) {
      pathComponentList = new SyntaxPathComponentList(fromOffset, toOffset);
    }
    return super.getPathComponentList(pathComponentList, firstTerm, secondTerms, fromOffset,
        toOffset);
  }

  public Plus getPlus(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxPlus(left, right, fromOffset, toOffset);
  }

  /**
   * The two expressions keep the order received, fromExpr first and inExpr second.
   */
  public Position getPosition(Expression fromExpr, Expression inExpr, int fromOffset, int toOffset) {
    return new SyntaxPosition(fromExpr, inExpr, fromOffset, toOffset);
  }

  /**
   * The operator string is passed on unread, together with a TableReferenceList, such as
   * getTableReferenceList returns, and the operand.
   */
  public Quantified getQuantified(String operator, TableReferenceList table, Expression operand,
      int fromOffset, int toOffset) {
    return new SyntaxQuantified(operator, table, operand, fromOffset, toOffset);
  }

  public RTrim getRTrim(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxRTrim(operand, fromOffset, toOffset);
  }

  /**
   * Places is an Expression, not an int, so the rounding position can be computed; getTruncate
   * takes the same pair.
   */
  public Round getRound(Expression operand, Expression places, int fromOffset, int toOffset) {
    return new SyntaxRound(operand, places, fromOffset, toOffset);
  }

  /**
   * Wraps a RowList, such as getRowList returns, into one ROW value.
   */
  public ROW getRow(RowList rowList, int fromOffset, int toOffset) {
    return new SyntaxROW(rowList, fromOffset, toOffset);
  }

  /**
   * Each element is a triple of value expression, field name and FieldType; the name and type go
   * to the inherited method exactly as received, so a null name or type is passed on as null.
   */
  public RowList getRowList(RowList rowList, Expression expression, Identifier fieldName,
      FieldType fieldType, int fromOffset, int toOffset) {
    // The new SyntaxRowList takes the offsets of the first field's call.
    if (rowList == null) {
      rowList = new SyntaxRowList(fromOffset, toOffset);
    }
    return super.getRowList(rowList, expression, fieldName, fieldType, fromOffset, toOffset);
  }

  /**
   * The term holds one expression, stored as a tree rather than an evaluated number.
   */
  public SecondTerm getSecondTerm(Expression integerExpr, int fromOffset, int toOffset) {
    return new SyntaxSecondTerm(integerExpr, fromOffset, toOffset);
  }

  /**
   * The first argument is a general SyntaxNode rather than an Expression, so any node type can
   * stand in that position.
   */
  public Select getSelect(SyntaxNode nonThe_SelectCommand, SelectFromList selectFromList,
      WhereClause whereClause, int fromOffset, int toOffset) {
    return new SyntaxSelect(nonThe_SelectCommand, selectFromList, whereClause, fromOffset, toOffset);
  }

  /**
   * Wraps a single expression, as do the other aggregate methods below.
   */
  public SelectCount getSelectCount(Expression expression, int fromOffset, int toOffset) {
    return new SyntaxSelectCount(expression, fromOffset, toOffset);
  }

  /**
   * Each element pairs a LeftValue with a Correlation; getTableReferenceList uses the same pair.
   */
  public SelectFromList getSelectFromList(SelectFromList selectFromList,
      LeftValue leftValue, Correlation correlation, int fromOffset, int toOffset) {
    // Only the first source in the from-list creates the list.
    if (selectFromList == null) {
      selectFromList = new SyntaxSelectFromList(fromOffset, toOffset);
    }
    return super.getSelectFromList(selectFromList, leftValue, correlation, fromOffset, toOffset);
  }

  public SelectMax getSelectMax(Expression expression, int fromOffset, int toOffset) {
    return new SyntaxSelectMax(expression, fromOffset, toOffset);
  }

  public SelectMin getSelectMin(Expression expression, int fromOffset, int toOffset) {
    return new SyntaxSelectMin(expression, fromOffset, toOffset);
  }

  public SelectSum getSelectSum(Expression expression, int fromOffset, int toOffset) {
    return new SyntaxSelectSum(expression, fromOffset, toOffset);
  }

  /**
   * A negative operand cannot be detected here, because the operand is not evaluated.
   */
  public Sqrt getSqrt(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxSqrt(operand, fromOffset, toOffset);
  }

  /**
   * Statements are typed as Expression, so any expression node can appear as a statement in the
   * list.
   */
  public StatementList getStatementList(StatementList statementList, Expression statement,
      int fromOffset, int toOffset) {
    // The first statement of a block creates the list; getIfThenElse and getWhile then receive it
    // as their blocks.
    if (statementList == null) {
      statementList = new SyntaxStatementList(fromOffset, toOffset);
    }
    return super.getStatementList(statementList, statement, fromOffset, toOffset);
  }

  /**
   * The three expressions keep their order, with the parameter named replacement in second place
   * and forLength last.
   */
  public Substring getSubstring(Expression operand, Expression replacement, Expression forLength,
      int fromOffset, int toOffset) {
    return new SyntaxSubstring(operand, replacement, forLength, fromOffset, toOffset);
  }

  public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList symbolicConstantList,
      Identifier identifier, int fromOffset, int toOffset) {
    // Only created for the first constant; later constants are added through the list passed in.
    if (symbolicConstantList == null) {
      symbolicConstantList = new SyntaxSymbolicConstantList(fromOffset, toOffset);
    }
    return super.getSymbolicConstantList(symbolicConstantList, identifier, fromOffset, toOffset);
  }

  public TableReferenceList getTableReferenceList(TableReferenceList tableReferenceList,
      LeftValue leftValue, Correlation correlation, int fromOffset, int toOffset) {
    // The first table reference creates the list, and later references receive that same list.
    if (tableReferenceList == null) {
      tableReferenceList = new SyntaxTableReferenceList(fromOffset, toOffset);
    }
    return super.getTableReferenceList(tableReferenceList, leftValue, correlation, fromOffset,
        toOffset);
  }

  /**
   * Wraps a finished Select, such as getSelect returns, in its own node class.
   */
  public TheSelect getTheSelect(Select select, int fromOffset, int toOffset) {
    return new SyntaxTheSelect(select, fromOffset, toOffset);
  }

  /**
   * Whole seconds and the fraction are separate, e.g. 10:15:30.25 arrives as 10, 15, 30 and 0.25,
   * and none of them is range-checked here.
   */
  public TIME getTime(int hour, int minute, int second, double fraction, int fromOffset,
      int toOffset) {
    return new SyntaxTIME(hour, minute, second, fraction, fromOffset, toOffset);
  }

  public Times getTimes(Expression left, Expression right, int fromOffset, int toOffset) {
    return new SyntaxTimes(left, right, fromOffset, toOffset);
  }

  /**
   * Combines the getDate and getTime arguments in one call, in the same order, with no range
   * checks.
   */
  public TIMESTAMP getTimestamp(int year, int month, int day, int hour, int minute,
      int second, double fraction, int fromOffset, int toOffset) {
    return new SyntaxTIMESTAMP(year, month, day, hour, minute, second, fraction, fromOffset,
        toOffset);
  }

  /**
   * The trim mode is a KeyWord node and the character to trim is a separate expression, followed
   * by the string to trim.
   */
  public Trim getTrim(KeyWord trimConstant, Expression trimChar, Expression string,
      int fromOffset, int toOffset) {
    return new SyntaxTrim(trimConstant, trimChar, string, fromOffset, toOffset);
  }

  public Truncate getTruncate(Expression operand, Expression places, int fromOffset, int toOffset) {
    return new SyntaxTruncate(operand, places, fromOffset, toOffset);
  }

  /**
   * Only a size expression is taken; it is passed on unevaluated.
   */
  public TypeConstant getTypeConstant(Expression size, int fromOffset, int toOffset) {
    return new SyntaxTypeConstant(size, fromOffset, toOffset);
  }

  public UnaryMinus getUnaryMinus(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxUnaryMinus(operand, fromOffset, toOffset);
  }

  /**
   * Logical negation of one operand, not a bitwise one; getBitNot builds the bitwise form.
   */
  public UnaryNot getUnaryNot(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxUnaryNot(operand, fromOffset, toOffset);
  }

  public UnaryPlus getUnaryPlus(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxUnaryPlus(operand, fromOffset, toOffset);
  }

  /**
   * The target, correlation, assignment list and where clause are passed on in that order; the
   * assignments come from getUpdateAssignmentList.
   */
  public Update getUpdate(LeftValue leftValue, Correlation correlation,
      UpdateAssignmentList updateAssignmentList, WhereClause whereClause, int fromOffset,
      int toOffset) {
    return new SyntaxUpdate(leftValue, correlation, updateAssignmentList, whereClause, fromOffset,
        toOffset);
  }

  /**
   * Each element pairs a target LeftValue with its new value expression, as in getAssignment.
   */
  public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList updateAssignmentList,
      LeftValue leftValue, Expression expression, int fromOffset, int toOffset) {
    // The first assignment in a SET clause creates the list.
    if (updateAssignmentList == null) {
      updateAssignmentList = new SyntaxUpdateAssignmentList(fromOffset, toOffset);
    }
    return super.getUpdateAssignmentList(updateAssignmentList, leftValue, expression, fromOffset,
        toOffset);
  }

  public Upper getUpper(Expression operand, int fromOffset, int toOffset) {
    return new SyntaxUpper(operand, fromOffset, toOffset);
  }

  /**
   * Each element is a when/then pair; the else branch is passed to getCase separately, not stored
   * here.
   */
  public WhenThenList getWhenThenList(WhenThenList whenThenList, Expression whenExpr,
      Expression thenExpr, int fromOffset, int toOffset) {
    // The first pair creates the list, and getCase later receives the returned list as a whole.
    if (whenThenList == null) {
      whenThenList = new SyntaxWhenThenList(fromOffset, toOffset);
    }
    return super.getWhenThenList(whenThenList, whenExpr, thenExpr, fromOffset, toOffset);
  }

  /**
   * Wraps a single condition; the condition is passed on as received.
   */
  public WhereClause getWhereClause(Expression condition, int fromOffset, int toOffset) {
    return new SyntaxWhereClause(condition, fromOffset, toOffset);
  }

  /**
   * The loop body is a StatementList, such as getStatementList returns, and the condition is not
   * evaluated when the node is built.
   */
  public While getWhile(Expression condition, StatementList statementList, int fromOffset,
      int toOffset) {
    return new SyntaxWhile(condition, statementList, fromOffset, toOffset);
  }

}
