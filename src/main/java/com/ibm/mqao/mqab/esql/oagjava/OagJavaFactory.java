/*
 * Supplies OagJava node classes to the base DefaultSyntaxNodeFactory. Each get method returns a
 * new OagJava subclass instance of the requested node type, built from exactly the arguments it
 * received and passed in the same order, so callers get OagJava nodes without changing how they
 * call the factory. Most methods construct the node directly. The list methods instead create an
 * empty OagJava list when given none, then call the base factory's method of the same name with
 * it. The class adds no instance state of its own, and several literal types have two entry points
 * that produce the same node class.
 */
package com.ibm.mqao.mqab.esql.oagjava;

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
 * OagJavaFactory class creates new OagJavaNodes.
 *
 */
public class OagJavaFactory extends DefaultSyntaxNodeFactory
{
   private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
       "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Wraps the single operand in an OagJavaAbs; the operand and the startprefix/startsuffix pair
    * are forwarded untouched, the shape every single-operand method below repeats.
    */
   public Abs getAbs(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaAbs(arg1,startprefix,startsuffix);
   }

   /**
    * Left and right operands reach OagJavaAnd in the order received; no null check is made, so a
    * missing operand arrives at the node constructor as null.
    */
   public And getAnd(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaAnd(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * The target must be a LeftValue rather than any Expression, so only a path-style reference can
    * stand on the left; arg3 is the value expression.
    */
   public Assignment getAssignment(LeftValue arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaAssignment(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * The literal arrives as source text and is handed on as a String; this method does no parsing
    * or validation of it.
    */
   public BIT getBit(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaBIT(arg1,startprefix,startsuffix);
   }

   /**
    * As with getBit, the literal text is forwarded without inspection.
    */
   public BLOB getBlob(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaBLOB(arg1,startprefix,startsuffix);
   }

   /**
    * The boolean literal is carried as an int; getBoolean builds the same OagJavaBOOL from the
    * same arguments, so both names yield identical node types.
    */
   public BOOL getBOOL(int arg1 ,int startprefix, int startsuffix){
      return new OagJavaBOOL(arg1,startprefix,startsuffix);
   }

   /**
    * The String arg1 goes first, ahead of the three Expression arguments, which keep the order
    * arg3, arg5, arg7 in the constructor call.
    */
   public Between getBetween(String arg1 ,Expression arg3 ,Expression arg5 ,Expression arg7 ,int startprefix, int startsuffix){
      return new OagJavaBetween(arg1,arg3,arg5,arg7,startprefix,startsuffix);
   }

   /**
    * One node holds a leading expression plus a CommaSepExprList of further operands; no check is
    * made here that the list is non-empty.
    */
   public BitAnd getBitAnd(Expression arg1 ,CommaSepExprList arg3 ,int startprefix, int startsuffix){
      return new OagJavaBitAnd(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Single operand forwarded unchanged.
    */
   public BitNot getBitNot(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaBitNot(arg1,startprefix,startsuffix);
   }

   /**
    * Same shape as getBitAnd: a leading expression and a list of further operands.
    */
   public BitOr getBitOr(Expression arg1 ,CommaSepExprList arg3 ,int startprefix, int startsuffix){
      return new OagJavaBitOr(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Unlike getBitAnd and getBitOr, the second operand here is a single Expression, not a list.
    */
   public BitXor getBitXor(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaBitXor(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Takes a LeftValue rather than an Expression, so its argument must be a path-style reference.
    */
   public Bitstream getBitstream(LeftValue arg1 ,int startprefix, int startsuffix){
      return new OagJavaBitstream(arg1,startprefix,startsuffix);
   }

   /**
    * Alias of getBOOL: same node class and argument order.
    */
   public BOOL getBoolean(int arg1 ,int startprefix, int startsuffix){
      return new OagJavaBOOL(arg1,startprefix,startsuffix);
   }

   /**
    * Character literal text passes through unchanged; getChar is an alias producing the same node
    * class.
    */
   public CHAR getCHAR(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaCHAR(arg1,startprefix,startsuffix);
   }

   public Cardinality getCardinality(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaCardinality(arg1,startprefix,startsuffix);
   }

   /**
    * The WhenThenList sits between arg1 and arg5; a list started through getWhenThenList of this
    * factory is an OagJavaWhenThenList.
    */
   public Case getCase(Expression arg1 ,WhenThenList arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaCase(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * The target type is a DataType node, which getDataType of this factory creates as an
    * OagJavaDataType.
    */
   public Cast getCast(Expression arg1 ,DataType arg3 ,int startprefix, int startsuffix){
      return new OagJavaCast(arg1,arg3,startprefix,startsuffix);
   }

   public Ceiling getCeiling(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaCeiling(arg1,startprefix,startsuffix);
   }

   /**
    * Alias of getCHAR.
    */
   public CHAR getChar(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaCHAR(arg1,startprefix,startsuffix);
   }

   /**
    * All candidate expressions arrive as one CommaSepExprList; the factory does not check its
    * length.
    */
   public Coalesce getCoalesce(CommaSepExprList arg1 ,int startprefix, int startsuffix){
      return new OagJavaCoalesce(arg1,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 is replaced by an empty OagJavaColumnNameList carrying the
    * current positions before super is called, so the base factory receives an OagJava list from
    * the very first call; a non-null list is passed on as it is, with arg3 alongside.
    */
   public ColumnNameList getColumnNameList(ColumnNameList arg1 ,Identifier arg3 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaColumnNameList(startprefix,startsuffix); }
      return super.getColumnNameList(arg1, arg3,startprefix,startsuffix);
   }

   /**
    * Operand order is kept, which matters because concatenation is not commutative: swapping arg1
    * and arg3 would reverse the joined text.
    */
   public Concatenate getConcatenate(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaConcatenate(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Wraps an Identifier only.
    */
   public Correlation getCorrelation(Identifier arg1 ,int startprefix, int startsuffix){
      return new OagJavaCorrelation(arg1,startprefix,startsuffix);
   }

   /**
    * Takes no operands, so the node holds only its positions; the other current date, time and
    * timestamp methods that follow have the same shape.
    */
   public CurrentDate getCurrentDate(int startprefix, int startsuffix){
      return new OagJavaCurrentDate(startprefix,startsuffix);
   }

   public CurrentGMTDate getCurrentGMTDate(int startprefix, int startsuffix){
      return new OagJavaCurrentGMTDate(startprefix,startsuffix);
   }

   public CurrentGMTTime getCurrentGMTTime(int startprefix, int startsuffix){
      return new OagJavaCurrentGMTTime(startprefix,startsuffix);
   }

   /**
    * A new node is made on every call, so no instance is shared between places in the tree.
    */
   public CurrentGMTTimestamp getCurrentGMTTimestamp(int startprefix, int startsuffix){
      return new OagJavaCurrentGMTTimestamp(startprefix,startsuffix);
   }

   public CurrentTime getCurrentTime(int startprefix, int startsuffix){
      return new OagJavaCurrentTime(startprefix,startsuffix);
   }

   public CurrentTimestamp getCurrentTimestamp(int startprefix, int startsuffix){
      return new OagJavaCurrentTimestamp(startprefix,startsuffix);
   }

   /**
    * The three int parts reach OagJavaDATE in the order received; no range check is made here, so
    * any int value passes to the node constructor.
    */
   public DATE getDate(int arg1 ,int arg2 ,int arg3 ,int startprefix, int startsuffix){
      return new OagJavaDATE(arg1,arg2,arg3,  startprefix,startsuffix);
   }

   /**
    * The name String and two Expression arguments are forwarded as given; no check is made that
    * either expression is present.
    */
   public DataType getDataType(String arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaDataType(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Unlike the other literal methods, two extra ints follow the position pair, and they stay
    * after startprefix and startsuffix in the constructor call, arg4 then arg5.
    */
   public DECIMAL getDecimal(BigDecimal arg1 ,int startprefix, int startsuffix, int arg4, int arg5){
      return new OagJavaDECIMAL(arg1,startprefix,startsuffix,arg4,arg5);
   }

   /**
    * The KeyWord argument can come from getKeyWord of this factory, which makes an OagJavaKeyWord.
    */
   public Declare getDeclare(Identifier arg1 ,KeyWord arg3 ,int startprefix, int startsuffix){
      return new OagJavaDeclare(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Target, correlation and WhereClause are forwarded in that order; getWhereClause of this
    * factory wraps one Expression as an OagJavaWhereClause.
    */
   public Delete getDelete(LeftValue arg1 ,Correlation arg3 ,WhereClause arg5 ,int startprefix, int startsuffix){
      return new OagJavaDelete(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * arg1 is the left operand and arg3 the right; the order must be kept. Nothing here checks for
    * a zero divisor, since the operands are unevaluated expressions.
    */
   public Divide getDivide(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaDivide(arg1,arg3,startprefix,startsuffix);
   }

   public Equal getEqual(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaEqual(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Single expression forwarded unchanged.
    */
   public Eval getEval(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaEval(arg1,startprefix,startsuffix);
   }

   /**
    * Same shape as getSelect except that the first argument is a String rather than an Expression.
    */
   public Exists getExists(String arg1 ,SelectFromList arg3 ,WhereClause arg5 ,int startprefix, int startsuffix){
      return new OagJavaExists(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Accumulating method with the same null handling as getColumnNameList: a fresh
    * OagJavaExpressionAsColumnNameList replaces null, then the expression and correlation are
    * handed to super with it.
    */
   public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList arg1 ,Expression arg3 ,Correlation arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaExpressionAsColumnNameList(startprefix,startsuffix); }
      return super.getExpressionAsColumnNameList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   /**
    * The String arg1 comes before the expression in the constructor call.
    */
   public Extract getExtract(String arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaExtract(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Carries a double value; getFloat is an alias that builds the same node class.
    */
   public FLOAT getFLOAT(double arg1 ,int startprefix, int startsuffix){
      return new OagJavaFLOAT(arg1,startprefix,startsuffix);
   }

   public FieldName getFieldName(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaFieldName(arg1,startprefix,startsuffix);
   }

   /**
    * Built from a SymbolicConstantList, which getSymbolicConstantList of this factory starts as an
    * OagJava list.
    */
   public FieldType getFieldType(SymbolicConstantList arg1 ,int startprefix, int startsuffix){
      return new OagJavaFieldType(arg1,startprefix,startsuffix);
   }

   /**
    * Pairs a FieldType with an Identifier; the resulting FirstTerm feeds getPathComponentList.
    */
   public FirstTerm getFirstTerm(FieldType arg1 ,Identifier arg3 ,int startprefix, int startsuffix){
      return new OagJavaFirstTerm(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Alias of getFLOAT.
    */
   public FLOAT getFloat(double arg1 ,int startprefix, int startsuffix){
      return new OagJavaFLOAT(arg1,startprefix,startsuffix);
   }

   public Floor getFloor(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaFloor(arg1,startprefix,startsuffix);
   }

   /**
    * Only a name String is passed; no argument list goes into this node.
    */
   public Function getFunction(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaFunction(arg1,startprefix,startsuffix);
   }

   /**
    * Operand order is kept; swapping arg1 and arg3 would turn greater-than into less-than.
    */
   public GreaterThan getGreaterThan(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaGreaterThan(arg1,arg3,startprefix,startsuffix);
   }

   public GreaterThanOrEqual getGreaterThanOrEqual(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaGreaterThanOrEqual(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * The value is a long, so 64-bit literals reach the node without narrowing; getInteger is an
    * alias.
    */
   public INT getINT(long arg1 ,int startprefix, int startsuffix){
      return new OagJavaINT(arg1,startprefix,startsuffix);
   }

   public INTERVAL getInterval(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaINTERVAL(arg1,startprefix,startsuffix);
   }

   public Identifier getIdentifier(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaIdentifier(arg1,startprefix,startsuffix);
   }

   /**
    * The condition and two StatementLists are forwarded in order; neither list is checked for null
    * here.
    */
   public IfThenElse getIfThenElse(Expression arg1 ,StatementList arg3 ,StatementList arg5 ,int startprefix, int startsuffix){
      return new OagJavaIfThenElse(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Tested value first, candidate list second; getNotIn builds a distinct node type rather than
    * wrapping this one in UnaryNot.
    */
   public In getIn(Expression arg1 ,CommaSepExprList arg3 ,int startprefix, int startsuffix){
      return new OagJavaIn(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * The ColumnNameList and CommaSepExprList are forwarded separately; this factory does not check
    * that their lengths agree.
    */
   public Insert getInsert(LeftValue arg1 ,ColumnNameList arg3 ,CommaSepExprList arg5 ,int startprefix, int startsuffix){
      return new OagJavaInsert(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Alias of getINT.
    */
   public INT getInteger(long arg1 ,int startprefix, int startsuffix){
      return new OagJavaINT(arg1,startprefix,startsuffix);
   }

   public IntervalQualifier getIntervalQualifier(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaIntervalQualifier(arg1,startprefix,startsuffix);
   }

   public IsNotNull getIsNotNull(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaIsNotNull(arg1,startprefix,startsuffix);
   }

   public IsNull getIsNull(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaIsNull(arg1,startprefix,startsuffix);
   }

   /**
    * Pairs an expression with a Correlation, in that order.
    */
   public Item getItem(Expression arg1 ,Correlation arg3 ,int startprefix, int startsuffix){
      return new OagJavaItem(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * KeyWord nodes feed getDeclare and getTrim, which each take one as an argument.
    */
   public KeyWord getKeyWord(String arg1 ,int startprefix, int startsuffix){
      return new OagJavaKeyWord(arg1,startprefix,startsuffix);
   }

   public LTrim getLTrim(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaLTrim(arg1,startprefix,startsuffix);
   }

   /**
    * Combines a root Identifier with a PathComponentList, which getPathComponentList of this
    * factory starts as an OagJava list.
    */
   public LeftValue getLeftValue(Identifier arg1 ,PathComponentList arg3 ,int startprefix, int startsuffix){
      return new OagJavaLeftValue(arg1,arg3,startprefix,startsuffix);
   }

   public Length getLength(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaLength(arg1,startprefix,startsuffix);
   }

   /**
    * Operand order is kept; swapping arg1 and arg3 would reverse the comparison.
    */
   public LessThan getLessThan(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaLessThan(arg1,arg3,startprefix,startsuffix);
   }

   public LessThanOrEqual getLessThanOrEqual(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaLessThanOrEqual(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Three expressions are forwarded as arg1, arg3, arg5; the third is passed even when null, with
    * no check here.
    */
   public Like getLike(Expression arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaLike(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * The whole element list arrives as one CommaSepExprList.
    */
   public LIST getList(CommaSepExprList arg1 ,int startprefix, int startsuffix){
      return new OagJavaLIST(arg1,startprefix,startsuffix);
   }

   public LocalTimeZone getLocalTimeZone(int startprefix, int startsuffix){
      return new OagJavaLocalTimeZone(startprefix,startsuffix);
   }

   public Lower getLower(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaLower(arg1,startprefix,startsuffix);
   }

   /**
    * arg1 is the left operand and arg3 the right; subtraction is not commutative, so the order
    * must be kept.
    */
   public Minus getMinus(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaMinus(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Left and right operands keep their order, as the result depends on which is which.
    */
   public Mod getMod(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaMod(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * No operands; each call returns a fresh OagJavaNULL rather than a shared instance.
    */
   public NULL getNull(int startprefix, int startsuffix){
      return new OagJavaNULL(startprefix,startsuffix);
   }

   /**
    * Same argument shape as getBetween, building a separate negated node type.
    */
   public NotBetween getNotBetween(String arg1 ,Expression arg3 ,Expression arg5 ,Expression arg7 ,int startprefix, int startsuffix){
      return new OagJavaNotBetween(arg1,arg3,arg5,arg7,startprefix,startsuffix);
   }

   public NotEqual getNotEqual(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaNotEqual(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Separate negated node rather than a UnaryNot around an In.
    */
   public NotIn getNotIn(Expression arg1 ,CommaSepExprList arg3 ,int startprefix, int startsuffix){
      return new OagJavaNotIn(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Same three-expression shape as getLike, building the negated node type.
    */
   public NotLike getNotLike(Expression arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaNotLike(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Order matters: swapping arg1 and arg3 compares the values the other way round.
    */
   public NullIf getNullIf(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaNullIf(arg1,arg3,startprefix,startsuffix);
   }

   public Or getOr(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaOr(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Four expressions are forwarded in order arg1, arg3, arg5, arg7.
    */
   public Overlay getOverlay(Expression arg1 ,Expression arg3 ,Expression arg5 ,Expression arg7 ,int startprefix, int startsuffix){
      return new OagJavaOverlay(arg1,arg3,arg5,arg7,startprefix,startsuffix);
   }

   /**
    * The whole argument list arrives as one CommaSepExprList.
    */
   public PassThru getPassThru(CommaSepExprList arg1 ,int startprefix, int startsuffix){
      return new OagJavaPassThru(arg1,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 is replaced by an empty OagJavaPathComponentList before
    * super is called with the FirstTerm and SecondTerm; a non-null list is passed through as
    * given.
    */
   public PathComponentList getPathComponentList(PathComponentList arg1 ,FirstTerm arg3 ,SecondTerm arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaPathComponentList(startprefix,startsuffix); }
      return super.getPathComponentList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   public Plus getPlus(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaPlus(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Operand order is kept, since the two expressions play different roles.
    */
   public Position getPosition(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaPosition(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * A String, a TableReferenceList and an Expression are forwarded in that order; the table list
    * can be started by getTableReferenceList.
    */
   public Quantified getQuantified(String arg1 ,TableReferenceList arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaQuantified(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Built from a RowList, which getRowList of this factory starts as an OagJavaRowList.
    */
   public ROW getRow(RowList arg1 ,int startprefix, int startsuffix){
      return new OagJavaROW(arg1,startprefix,startsuffix);
   }

   public RTrim getRTrim(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaRTrim(arg1,startprefix,startsuffix);
   }

   /**
    * Two expressions are passed in order; this factory does not require arg3 to be non-null.
    */
   public Round getRound(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaRound(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Accumulating method with four inputs: a null arg1 becomes an empty OagJavaRowList, then the
    * expression, identifier and FieldType go to super with it.
    */
   public RowList getRowList(RowList arg1 ,Expression arg3 ,Identifier arg5 ,FieldType arg7 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaRowList(startprefix,startsuffix); }
      return super.getRowList(arg1, arg3,arg5,arg7,startprefix,startsuffix);
   }

   public SecondTerm getSecondTerm(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSecondTerm(arg1,startprefix,startsuffix);
   }

   /**
    * Expression, SelectFromList and WhereClause are forwarded in that order; the from-list can be
    * started by getSelectFromList of this factory.
    */
   public Select getSelect(Expression arg1 ,SelectFromList arg3 ,WhereClause arg5 ,int startprefix, int startsuffix){
      return new OagJavaSelect(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * The aggregate methods that follow each wrap one expression the same way.
    */
   public SelectCount getSelectCount(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSelectCount(arg1,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 is replaced by an empty OagJavaSelectFromList before super
    * receives the LeftValue and Correlation.
    */
   public SelectFromList getSelectFromList(SelectFromList arg1 ,LeftValue arg3 ,Correlation arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaSelectFromList(startprefix,startsuffix); }
      return super.getSelectFromList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   public SelectMax getSelectMax(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSelectMax(arg1,startprefix,startsuffix);
   }

   public SelectMin getSelectMin(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSelectMin(arg1,startprefix,startsuffix);
   }

   public SelectSum getSelectSum(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSelectSum(arg1,startprefix,startsuffix);
   }

   public Sqrt getSqrt(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaSqrt(arg1,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 becomes an empty OagJavaStatementList before super is
    * called, so lists later handed to getIfThenElse or getWhile start out as OagJava lists.
    */
   public StatementList getStatementList(StatementList arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaStatementList(startprefix,startsuffix); }
      return super.getStatementList(arg1, arg3,startprefix,startsuffix);
   }

   /**
    * Three expressions are passed in order arg1, arg3, arg5.
    */
   public Substring getSubstring(Expression arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaSubstring(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 becomes an empty OagJavaSymbolicConstantList before super
    * receives the Identifier.
    */
   public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList arg1 ,Identifier arg3 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaSymbolicConstantList(startprefix,startsuffix); }
      return super.getSymbolicConstantList(arg1, arg3,startprefix,startsuffix);
   }

   /**
    * Three ints and a double reach OagJavaTIME in the order received, with no range checks here.
    */
   public TIME getTime(int arg1 ,int arg2 ,int arg3 ,double arg4 ,int startprefix, int startsuffix){
      return new OagJavaTIME(arg1,arg2,arg3,arg4, startprefix,startsuffix);
   }

   /**
    * Six ints then a double are forwarded in order, followed by the position pair; nothing here
    * checks their ranges.
    */
   public TIMESTAMP getTimestamp(int arg1 ,int arg2 ,int arg3 ,int arg4 ,int arg5 ,int arg6 ,double arg7 ,int startprefix, int startsuffix){
      return new OagJavaTIMESTAMP(arg1,arg2,arg3,arg4,arg5,arg6,arg7, startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 becomes an empty OagJavaTableReferenceList before super
    * receives the LeftValue and Correlation.
    */
   public TableReferenceList getTableReferenceList(TableReferenceList arg1 ,LeftValue arg3 ,Correlation arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaTableReferenceList(startprefix,startsuffix); }
      return super.getTableReferenceList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Wraps an existing Select node rather than building a new query from parts.
    */
   public TheSelect getTheSelect(Select arg1 ,int startprefix, int startsuffix){
      return new OagJavaTheSelect(arg1,startprefix,startsuffix);
   }

   public Times getTimes(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaTimes(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * The KeyWord comes first, then two expressions, all in the order received.
    */
   public Trim getTrim(KeyWord arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      return new OagJavaTrim(arg1,arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Two expressions are forwarded in order; nothing here checks arg3.
    */
   public Truncate getTruncate(Expression arg1 ,Expression arg3 ,int startprefix, int startsuffix){
      return new OagJavaTruncate(arg1,arg3,startprefix,startsuffix);
   }

   /**
    * Wraps one expression.
    */
   public TypeConstant getTypeConstant(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaTypeConstant(arg1,startprefix,startsuffix);
   }

   public UnaryMinus getUnaryMinus(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaUnaryMinus(arg1,startprefix,startsuffix);
   }

   public UnaryNot getUnaryNot(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaUnaryNot(arg1,startprefix,startsuffix);
   }

   public UnaryPlus getUnaryPlus(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaUnaryPlus(arg1,startprefix,startsuffix);
   }

   /**
    * Target, correlation, assignment list and WhereClause are forwarded in that order.
    */
   public Update getUpdate(LeftValue arg1 ,Correlation arg3 ,UpdateAssignmentList arg5 ,WhereClause arg7 ,int startprefix, int startsuffix){
      return new OagJavaUpdate(arg1,arg3,arg5,arg7,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 becomes an empty OagJavaUpdateAssignmentList before super
    * receives the LeftValue and its value Expression.
    */
   public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList arg1 ,LeftValue arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaUpdateAssignmentList(startprefix,startsuffix); }
      return super.getUpdateAssignmentList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   public Upper getUpper(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaUpper(arg1,startprefix,startsuffix);
   }

   /**
    * Accumulating method: a null arg1 becomes an empty OagJavaWhenThenList before super receives
    * the two expressions, arg3 then arg5.
    */
   public WhenThenList getWhenThenList(WhenThenList arg1 ,Expression arg3 ,Expression arg5 ,int startprefix, int startsuffix){
      if(arg1 == null){ arg1 = new OagJavaWhenThenList(startprefix,startsuffix); }
      return super.getWhenThenList(arg1, arg3,arg5,startprefix,startsuffix);
   }

   /**
    * Wraps a single condition expression; getSelect, getExists, getDelete and getUpdate take the
    * result.
    */
   public WhereClause getWhereClause(Expression arg1 ,int startprefix, int startsuffix){
      return new OagJavaWhereClause(arg1,startprefix,startsuffix);
   }

   /**
    * Pairs the loop condition with a StatementList body, which getStatementList can start as an
    * OagJava list.
    */
   public While getWhile(Expression arg1 ,StatementList arg3 ,int startprefix, int startsuffix){
      return new OagJavaWhile(arg1,arg3,startprefix,startsuffix);
   }

}
