/*
 * Subclasses the default syntax-node factory so that it hands back OagC-prefixed subclasses of the
 * standard node types instead of the base nodes. Most methods forward every argument unchanged,
 * including the two trailing int values, to the matching OagC constructor and return the new node.
 * Composite nodes are built from nodes that earlier calls returned, since their parameters take
 * Expression, LeftValue, list and similar node types. The list methods differ: the caller threads
 * one list through repeated calls, starting with null, and the factory allocates the list on that
 * null call before handing it and the new element to the superclass. The class declares no
 * instance fields, so calls share no state beyond the lists the caller passes back in.
 */
package com.ibm.mqao.mqab.esql.oagc;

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
 * Because this extends DefaultSyntaxNodeFactory, an instance can be used wherever that factory
 * type is expected, and any creation method it does not override falls through to the superclass
 * and yields whatever node that superclass builds.
 */
public class OagCFactory extends DefaultSyntaxNodeFactory 
{
 private static final String copyright=
 "Licensed Material - Property of Acme \n"+
 "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
 "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n"+
 "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
 "restricted by GSA ADP Schedule Contract with Acme Corp.";
 
 /**
  * Adds no setup of its own: the no-argument superclass constructor does all initialisation, and
  * this class has no instance fields to set.
  */
 public OagCFactory()
 {
   super();
 }

 public Abs getAbs(Expression exp1,int bp,int ep)
 {
   return(new OagCAbs(exp1,bp,ep));
 }
 
 public And getAnd(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCAnd(exp1,exp2,bp,ep));
 }

 public Assignment getAssignment(LeftValue lv,Expression e,int bp,int ep)
 {
   return(new OagCAssignment(lv,e,bp,ep));
 }

 /**
  * The not string is forwarded without being inspected, and getNotBetween takes the same argument
  * list. Which node class is built therefore depends only on which of the two methods the caller
  * invokes, not on the string's value.
  */
 public Between getBetween
            (String not,Expression e1,Expression e2,Expression e3,int bp,int ep)
 {
   return(new OagCBetween(not,e1,e2,e3,bp,ep));
 }

 public BIT getBit(String lit,int bp,int ep)
 {
   return(new OagCBIT(lit,bp,ep));
 }

 /**
  * BitAnd and BitOr take one leading operand plus a comma-separated list for the remaining
  * operands, while getBitXor takes exactly two operands, so callers must build the list through
  * getCommaSepExprList first.
  */
 public BitAnd getBitAnd(Expression exp1,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCBitAnd(exp1,csel,bp,ep));
 }

 public BitNot getBitNot(Expression exp1,int bp,int ep)
 {
   return(new OagCBitNot(exp1,bp,ep));
 }

 public BitOr getBitOr(Expression exp1,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCBitOr(exp1,csel,bp,ep));
 }

 public BitXor getBitXor(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCBitXor(exp1,exp2,bp,ep));
 }

 public Bitstream getBitstream(LeftValue lv,int bp,int ep)
 {
   return(new OagCBitstream(lv,bp,ep));
 }

 public BLOB getBlob(String lit,int bp,int ep)
 {
   return(new OagCBLOB(lit,bp,ep));
 }

 /**
  * The literal arrives as an int rather than a boolean and is passed to OagCBOOL without any range
  * check, so whatever int encoding the caller uses is kept in the node.
  */
 public BOOL getBoolean(int lit,int bp,int ep)
 {
   return(new OagCBOOL(lit,bp,ep));
 }
 
 public Cardinality getCardinality(Expression exp1,int bp,int ep)
 {
   return(new OagCCardinality(exp1,bp,ep));
 }
 
 /**
  * None of c, wtl or e is checked here. A null in any position reaches the OagCCase constructor
  * unchanged, and wtl has the type that getWhenThenList returns.
  */
 public Case getCase(Expression c,WhenThenList wtl,Expression e,int bp,int ep)
 {
   return(new OagCCase(c,wtl,e,bp,ep));
 }
  
 /**
  * The target type is a DataType node. When it was produced by getDataType on this factory, it is
  * an OagCDataType, so the whole cast stays within OagC node classes.
  */
 public Cast getCast(Expression exp,DataType dt,int bp,int ep)
 {
   return(new OagCCast(exp,dt,bp,ep));
 }
 
 public Ceiling getCeiling(Expression exp1,int bp,int ep)
 {
   return(new OagCCeiling(exp1,bp,ep));
 }

 public CHAR getChar(String lit,int bp,int ep)
 {
   return(new OagCCHAR(lit,bp,ep));
 }

 public Coalesce getCoalesce(CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCCoalesce(csel,bp,ep));
 }

 public ColumnNameList getColumnNameList
                               (ColumnNameList nl,Identifier col,int bp,int ep)
 {
   if(nl==null)
   {
     nl=new OagCColumnNameList(bp,ep);
   }
   // The parser calls this once per column name, passing back the list it got from the previous
   // call. On the first call the list is null, so an OagC list is created here before the
   // superclass appends the column. This assumes the superclass returns the same list it was
   // given. Creating the list anywhere else would lose the OagC type for every later element.
   return(super.getColumnNameList(nl,col,bp,ep));
 }

 public CommaSepExprList getCommaSepExprList
                             (CommaSepExprList csel,Expression e,int bp,int ep)
 {
   if(csel==null)
   {
     csel=new CommaSepExprList(bp,ep);
   }
   // Unlike the other list methods, a null argument creates a base CommaSepExprList, not an OagC
   // subclass. This relies on the superclass returning the list it was passed.
   return(super.getCommaSepExprList(csel,e,bp,ep));
  }

 public Concatenate getConcatenate(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCConcatenate(exp1,exp2,bp,ep));
 }

 public Correlation getCorrelation(Identifier id,int bp,int ep)
 {
   return(new OagCCorrelation(id,bp,ep));
 }

 public CurrentDate getCurrentDate(int bp,int ep)
 {
   return(new OagCCurrentDate(bp,ep));
 }

 public CurrentGMTDate getCurrentGMTDate(int bp,int ep)
 {
   return(new OagCCurrentGMTDate(bp,ep));
 }

 public CurrentGMTTime getCurrentGMTTime(int bp,int ep)
 {
   return(new OagCCurrentGMTTime(bp,ep));
 }

 public CurrentGMTTimestamp getCurrentGMTTimestamp(int bp,int ep)
 {
   return(new OagCCurrentGMTTimestamp(bp,ep));
 }

 public CurrentTime getCurrentTime(int bp,int ep)
 {
   return(new OagCCurrentTime(bp,ep));
 }

 public CurrentTimestamp getCurrentTimestamp(int bp,int ep)
 {
   return(new OagCCurrentTimestamp(bp,ep));
 }

 /**
  * The type name string and both expressions go to OagCDataType untouched; neither e1 nor e2 is
  * evaluated or validated at this step.
  */
 public DataType getDataType(String type,Expression e1,Expression e2,int bp,int ep)
 {
   return(new OagCDataType(type,e1,e2,bp,ep));
 }

 /**
  * Year, month and day are not range-checked here. For example, a month of 13 or a day of 0 would
  * be passed to OagCDATE exactly as received.
  */
 public DATE getDate(int y,int m,int d,int bp,int ep)
 {
   return(new OagCDATE(y,m,d,bp,ep));
 }

 /**
  * The value and the separate precision and scale are forwarded independently, and nothing here
  * checks that bd fits them. A value with five fractional digits and s of 2 still passes through
  * unchanged.
  */
 public DECIMAL getDecimal(BigDecimal bd,int p,int s,int bp,int ep)
 {
   return(new OagCDECIMAL(bd,p,s,bp,ep));
 }

 public Declare getDeclare(Identifier id,KeyWord kw,int bp,int ep)
 {
   return(new OagCDeclare(id,kw,bp,ep));
 }

 public Delete getDelete(LeftValue lv,Correlation corr,WhereClause wc,int bp,int ep)
 {
   return(new OagCDelete(lv,corr,wc,bp,ep));
 }

 public Divide getDivide(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCDivide(exp1,exp2,bp,ep));
 }

 public Equal getEqual(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCEqual(exp1,exp2,bp,ep));
 }

 public Eval getEval(Expression exp1,int bp,int ep)
 {
   return(new OagCEval(exp1,bp,ep));
 }

 /**
  * As with getBetween, the not string is not examined, so this method returns an OagCExists
  * whatever the string holds. The string is the only argument that can tell the two forms apart.
  */
 public Exists getExists
                (String not,SelectFromList sfl,WhereClause wc,int bp,int ep)
 {
   return(new OagCExists(not,sfl,wc,bp,ep));
 }

 /**
  * Uses the same threading as the other list methods. For a two-item list the caller makes two
  * calls, and the second passes in the list the first returned. The correlation c travels with
  * each expression to the superclass, and a non-null list created elsewhere keeps its own class,
  * because only a null argument triggers the OagC allocation.
  */
 public ExpressionAsColumnNameList getExpressionAsColumnNameList
            (ExpressionAsColumnNameList al,Expression e,Correlation c,int bp,int ep)
 {
   if(al==null)
   {
     al=new OagCExpressionAsColumnNameList(bp,ep);
   }
   // What this method returns is whatever the superclass returns, not necessarily al. Callers must
   // keep the returned reference for the next call.
   return(super.getExpressionAsColumnNameList(al,e,c,bp,ep));
 }

 public Extract getExtract(String part,Expression e,int bp,int ep)
 {
   return(new OagCExtract(part,e,bp,ep));
 }

 /**
  * The method identifier arrives as a plain String, not an Identifier node, so no OagCIdentifier
  * is built for it. getFunction handles its id the same way.
  */
 public FactoryDefinedMethod getFactoryDefinedMethod
                                            (String id,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCFactoryDefinedMethod(id,csel,bp,ep));
 }

 public FieldName getFieldName(Expression exp1,int bp,int ep)
 {
   return(new OagCFieldName(exp1,bp,ep));
 }

 public FieldType getFieldType(SymbolicConstantList scl,int bp,int ep)
 {
   return(new OagCFieldType(scl,bp,ep));
 }

 /**
  * The FieldType argument has the type that getFieldType returns, and that node wraps a list
  * threaded through getSymbolicConstantList.
  */
 public FirstTerm getFirstTerm(FieldType ft,Identifier id,int bp,int ep)
 {
   return(new OagCFirstTerm(ft,id,bp,ep));
 }

 public FLOAT getFloat(double lit,int bp,int ep)
 {
   return(new OagCFLOAT(lit,bp,ep));
 }

 public Floor getFloor(Expression exp1,int bp,int ep)
 {
   return(new OagCFloor(exp1,bp,ep));
 }

 public Function getFunction(String id,int bp,int ep)
 {
   return(new OagCFunction(id,bp,ep));
 }
 
 public GreaterThan getGreaterThan(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCGreaterThan(exp1,exp2,bp,ep));
 }
 
 public GreaterThanOrEqual getGreaterThanOrEqual(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCGreaterThanOrEqual(exp1,exp2,bp,ep));
 }

 public Identifier getIdentifier(String id,int bp,int ep)
 {
   return(new OagCIdentifier(id,bp,ep));
 }

 /**
  * Neither statement list is checked for null before construction. Each has the type
  * getStatementList returns, so a branch built through this factory is an OagCStatementList.
  */
 public IfThenElse getIfThenElse(Expression exp1,StatementList sl1,StatementList sl2,int bp,int ep)
 {
   return(new OagCIfThenElse(exp1,sl1,sl2,bp,ep));
 }

 public In getIn(Expression exp1,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCIn(exp1,csel,bp,ep));
 }
 
 public Insert getInsert
                  (LeftValue lv,ColumnNameList cnl,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCInsert(lv,cnl,csel,bp,ep));
 }

 /**
  * The literal is a long, so a value beyond int range such as 3000000000 reaches OagCINT without
  * truncation at this step.
  */
 public INT getInteger(long lit,int bp,int ep)
 {
   return(new OagCINT(lit,bp,ep));
 }

 public INTERVAL getInterval(String lit,int bp,int ep)
 {
   return(new OagCINTERVAL(lit,bp,ep));
 }

 public IntervalQualifier getIntervalQualifier(String value,int bp,int ep)
 {
   return(new OagCIntervalQualifier(value,bp,ep));
 }

 /**
  * The value to compare against is a BOOL node, such as one returned by getBoolean, rather than a
  * raw int. getIsNotBoolean below takes the same pair.
  */
 public IsBoolean getIsBoolean(Expression e,BOOL lit,int bp,int ep)
 {
   return(new OagCIsBoolean(e,lit,bp,ep));
 }

 public IsNotBoolean getIsNotBoolean(Expression e,BOOL lit,int bp,int ep)
 {
   return(new OagCIsNotBoolean(e,lit,bp,ep));
 }

 public IsNotNull getIsNotNull(Expression e,int bp,int ep)
 {
   return(new OagCIsNotNull(e,bp,ep));
 }

 public IsNull getIsNull(Expression exp1,int bp,int ep)
 {
   return(new OagCIsNull(exp1,bp,ep));
 }

 public Item getItem(Expression exp1,Correlation corr,int bp,int ep)
 {
   return(new OagCItem(exp1,corr,bp,ep));
 }

 public KeyWord getKeyWord(String kw,int bp,int ep)
 {
   return(new OagCKeyWord(kw,bp,ep));
 }

 public LTrim getLTrim(Expression exp1,int bp,int ep)
 {
   return(new OagCLTrim(exp1,bp,ep));
 }

 /**
  * pcl has the type getPathComponentList returns and is forwarded as-is, with no null check,
  * alongside the Identifier.
  */
 public LeftValue getLeftValue(Identifier id,PathComponentList pcl,int bp,int ep)
 {
   return(new OagCLeftValue(id,pcl,bp,ep));
 }

 public Length getLength(Expression exp1,int bp,int ep)
 {
   return(new OagCLength(exp1,bp,ep));
 }

 public LessThan getLessThan(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCLessThan(exp1,exp2,bp,ep));
 }

 public LessThanOrEqual getLessThanOrEqual(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCLessThanOrEqual(exp1,exp2,bp,ep));
 }

 /**
  * All three operands are forwarded in order with no null check. getNotLike takes the identical
  * argument list, so the method called is the only thing that selects the node class.
  */
 public Like getLike
                    (Expression exp1,Expression exp2,Expression exp3,int bp,int ep)
 {
   return(new OagCLike(exp1,exp2,exp3,bp,ep));
 }

 public LIST getList(CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCLIST(csel,bp,ep));
 }

 public LocalTimeZone getLocalTimeZone(int bp,int ep)
 {
   return(new OagCLocalTimeZone(bp,ep));
 }
 
 public Lower getLower(Expression exp1,int bp,int ep)
 {
   return(new OagCLower(exp1,bp,ep));
 }

 public Minus getMinus(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCMinus(exp1,exp2,bp,ep));
 }

 public Mod getMod(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCMod(exp1,exp2,bp,ep));
 }

 public NotBetween getNotBetween
                (String not,Expression e1,Expression e2,Expression e3,int bp,int ep)
 {
   return(new OagCNotBetween(not,e1,e2,e3,bp,ep));
 }

 public NotEqual getNotEqual(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCNotEqual(exp1,exp2,bp,ep));
 }

 public NotIn getNotIn(Expression exp1,CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCNotIn(exp1,csel,bp,ep));
 }
 
 public NotLike getNotLike
                 (Expression exp1,Expression exp2,Expression exp3,int bp,int ep)
 {
   return(new OagCNotLike(exp1,exp2,exp3,bp,ep));
 }

 public NULL getNull(int bp,int ep)
 {
   return(new OagCNULL(bp,ep));
 }
 
 public NullIf getNullIf(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCNullIf(exp1,exp2,bp,ep));
 }

 public Or getOr(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCOr(exp1,exp2,bp,ep));
 }

 /**
  * Four operand expressions are forwarded in their given order; the factory does not reorder,
  * default or validate any of them.
  */
 public Overlay getOverlay
                    (Expression e1,Expression e2,Expression e3,Expression e4,int bp,int ep)
 {
   return(new OagCOverlay(e1,e2,e3,e4,bp,ep));
 }

 public PassThru getPassThru(CommaSepExprList csel,int bp,int ep)
 {
   return(new OagCPassThru(csel,bp,ep));
 }

 /**
  * The ft and st arguments have the types getFirstTerm and getSecondTerm return. The first call,
  * with pcl null, allocates an OagCPathComponentList, and each later call must pass back the list
  * the previous call returned.
  */
 public PathComponentList getPathComponentList
                               (PathComponentList pcl,FirstTerm ft,SecondTerm st,int bp,int ep)
 {
   if(pcl==null)
   {
     pcl=new OagCPathComponentList(bp,ep);
   }
   return(super.getPathComponentList(pcl,ft,st,bp,ep));
 }

 public Plus getPlus(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCPlus(exp1,exp2,bp,ep));
 }
 
 public Position getPosition(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCPosition(exp1,exp2,bp,ep));
 }

 /**
  * op stays a String and is not mapped to a node or checked, so any operator text the caller
  * supplies reaches OagCQuantified.
  */
 public Quantified getQuantified
                  (String op,TableReferenceList trl,Expression exp1,int bp,int ep)
 {
   return(new OagCQuantified(op,trl,exp1,bp,ep));
 }

 public RTrim getRTrim(Expression exp1,int bp,int ep)
 {
   return(new OagCRTrim(exp1,bp,ep));
 }

 public Round getRound(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCRound(exp1,exp2,bp,ep));
 }

 public ROW getRow(RowList rl,int bp,int ep)
 {
   return(new OagCROW(rl,bp,ep));
 }

 /**
  * Each call brings one entry made of an expression, an Identifier and a FieldType. Only the list
  * itself is created here, on the first call where rl is null; the superclass receives the entry's
  * three parts.
  */
 public RowList getRowList
                     (RowList rl,Expression e,Identifier id,FieldType ft,int bp,int ep)
 {
   if(rl==null)
   {
     rl=new OagCRowList(bp,ep);
   }
   return(super.getRowList(rl,e,id,ft,bp,ep));
 }

 public SecondTerm getSecondTerm(Expression e,int bp,int ep)
 {
   return(new OagCSecondTerm(e,bp,ep));
 }

 /**
  * The projection parameter is typed only as SyntaxNode, and nothing here narrows it, so any node
  * kind the caller passes becomes part of the OagCSelect.
  */
 public Select getSelect
                    (SyntaxNode sn,SelectFromList sfl,WhereClause wc,int bp,int ep)
 {
   return(new OagCSelect(sn,sfl,wc,bp,ep));
 }

 public SelectCount getSelectCount(Expression exp1,int bp,int ep)
 {
   return(new OagCSelectCount(exp1,bp,ep));
 }

 public SelectFromList getSelectFromList
                                (SelectFromList sfl,LeftValue lv,Correlation c,int bp,int ep)
 {
   if(sfl==null)
   {
     sfl=new OagCSelectFromList(bp,ep);
   }
   // The first FROM entry arrives with a null list and allocates an OagCSelectFromList. Each later
   // entry is appended by the superclass to the list passed in, which is expected to come
   // back.
   return(super.getSelectFromList(sfl,lv,c,bp,ep));
 }

 public SelectMax getSelectMax(Expression exp1,int bp,int ep)
 {
   return(new OagCSelectMax(exp1,bp,ep));
 }

 public SelectMin getSelectMin(Expression exp1,int bp,int ep)
 {
   return(new OagCSelectMin(exp1,bp,ep));
 }

 public SelectSum getSelectSum(Expression exp1,int bp,int ep)
 {
   return(new OagCSelectSum(exp1,bp,ep));
 }

 public Sqrt getSqrt(Expression exp1,int bp,int ep)
 {
   return(new OagCSqrt(exp1,bp,ep));
 }

 /**
  * Statements are passed as Expression values. A block of three statements takes three calls: the
  * first, with sl null, creates the OagCStatementList, and the next two pass back the list that
  * was returned.
  */
 public StatementList getStatementList(StatementList sl,Expression exp1,int bp,int ep)
 {
    if(sl==null)
    {
      sl=new OagCStatementList(bp,ep);
    }
    return(super.getStatementList(sl,exp1,bp,ep));
 }

 public Substring getSubstring
                  (Expression e1,Expression e2,Expression e3,int bp,int ep)
 {
   return(new OagCSubstring(e1,e2,e3,bp,ep));
 }

 /**
  * The first identifier, with scl null, creates an OagCSymbolicConstantList. Later identifiers
  * must reuse the list this returns, or a second list would be started.
  */
 public SymbolicConstantList getSymbolicConstantList
                                         (SymbolicConstantList scl,Identifier id,int bp,int ep)
 {
    if(scl==null)
    {
      scl=new OagCSymbolicConstantList(bp,ep);
    }
    return(super.getSymbolicConstantList(scl,id,bp,ep));
 }

 public TableReferenceList getTableReferenceList
                                (TableReferenceList trl,LeftValue lv,Correlation c,int bp,int ep)
 {
   if(trl==null)
   {
     trl=new OagCTableReferenceList(bp,ep);
   }
   // The first table reference allocates an OagCTableReferenceList. Later references reuse the
   // list returned here, and this assumes the superclass returns its argument.
   return(super.getTableReferenceList(trl,lv,c,bp,ep));
 }

 /**
  * Wraps a Select node built by getSelect in an OagCTheSelect, leaving the inner node unchanged.
  */
 public TheSelect getTheSelect(Select select,int bp,int ep)
 {
   return(new OagCTheSelect(select,bp,ep));
 }

 /**
  * None of h, m, s or f is range-checked; all four go to OagCTIME exactly as received.
  */
 public TIME getTime(int h,int m,int s,double f,int bp,int ep)
 {
   return(new OagCTIME(h,m,s,f,bp,ep));
 }

 public Times getTimes(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCTimes(exp1,exp2,bp,ep));
 }

 /**
  * Takes the y, m, d of getDate plus h, mi, s and f. All nine values are forwarded in this order
  * without validation.
  */
 public TIMESTAMP getTimestamp
                (int y,int m,int d,int h,int mi,int s,double f,int bp,int ep)
 {
   return(new OagCTIMESTAMP(y,m,d,h,mi,s,f,bp,ep));
 }

 /**
  * The location is a KeyWord node rather than a String, unlike the not and op strings elsewhere.
  * The single-operand getLTrim and getRTrim have their own methods.
  */
 public Trim getTrim(KeyWord loc,Expression chars,Expression from,int bp,int ep)
 {
   return(new OagCTrim(loc,chars,from,bp,ep));
 }

 public Truncate getTruncate(Expression exp1,Expression exp2,int bp,int ep)
 {
   return(new OagCTruncate(exp1,exp2,bp,ep));
 }

 public TypeConstant getTypeConstant(Expression e,int bp,int ep)
 {
   return(new OagCTypeConstant(e,bp,ep));
 }

 public UnaryMinus getUnaryMinus(Expression exp1,int bp,int ep)
 {
   return(new OagCUnaryMinus(exp1,bp,ep));
 }

 public UnaryNot getUnaryNot(Expression exp1,int bp,int ep)
 {
   return(new OagCUnaryNot(exp1,bp,ep));
 }

 public UnaryPlus getUnaryPlus(Expression exp1,int bp,int ep)
 {
   return(new OagCUnaryPlus(exp1,bp,ep));
 }

 /**
  * ual has the type getUpdateAssignmentList returns and wc the type getWhereClause returns. No
  * argument is checked for null here.
  */
 public Update getUpdate(LeftValue lv,Correlation c,UpdateAssignmentList ual,WhereClause wc,int bp,int ep)
 {
   return(new OagCUpdate(lv,c,ual,wc,bp,ep));
 }

 /**
  * Each call adds one target-and-value pair. An update setting two columns takes two calls, the
  * second given the list from the first, and that finished list is what getUpdate receives.
  */
 public UpdateAssignmentList getUpdateAssignmentList
                               (UpdateAssignmentList ual,LeftValue lv,Expression exp1,int bp,int ep)
 {
   if(ual==null)
   {
     ual=new OagCUpdateAssignmentList(bp,ep);
   }
   return(super.getUpdateAssignmentList(ual,lv,exp1,bp,ep));
 }

 public Upper getUpper(Expression exp1,int bp,int ep)
 {
   return(new OagCUpper(exp1,bp,ep));
 }

 /**
  * Each call adds one WHEN/THEN pair. A CASE with two branches needs two calls, the second passing
  * the list the first returned, and the finished list goes to getCase.
  */
 public WhenThenList getWhenThenList(WhenThenList wtl,Expression e1,Expression e2,int bp,int ep)
 {
    if(wtl==null)
    {
      wtl=new OagCWhenThenList(bp,ep);
    }
    return(super.getWhenThenList(wtl,e1,e2,bp,ep));
 }

 public WhereClause getWhereClause(Expression exp1,int bp,int ep)
 {
   return(new OagCWhereClause(exp1,bp,ep));
 }
 
 /**
  * The loop condition and its body list are forwarded unchanged, and the body has the type
  * getStatementList returns.
  */
 public While getWhile(Expression exp1,StatementList sl,int bp,int ep)
 {
   return(new OagCWhile(exp1,sl,bp,ep));
 }

}
