/*
 * Builds the SQL syntax tree one node per parser callback, each node carrying the token start and
 * end it covers. List nodes grow by appending to an existing list, or a new one, and widening its
 * span. A stack of hashtable frames tracks correlation and declared names per scope; a name
 * already in any frame is reported as a ParseError into the caller-supplied error vector. Building
 * a Select or Exists rewrites references to its FROM correlations into the full paths they stand
 * for, then pops one frame, so a frame must be pushed when the query starts. setErrorList and
 * newStack must run before any name is registered.
 */
package com.ibm.ivm.tools.sql;

import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Factory for commonly shared SQL nodes.
 */
public class DefaultSyntaxNodeFactory implements ISyntaxNodeFactory {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Template for the bottom frame: newStack clones it, so names registered later in the bottom
	 * frame don't reach this table; a table set afterwards only affects stacks made by later
	 * newStack calls.
	 */
	Hashtable initialCorrelationNames = new Hashtable();
	/**
	 * Null until newStack; each frame maps a name to the Correlation or LeftValue registered for
	 * it, with the innermost scope on top.
	 */
	Stack stackFrames;
	/**
	 * Owned by the caller through setErrorList and null until then; addError, getCorrelation and
	 * getDeclare append to it.
	 */
	Vector sqlErrors;

public void addError(ParseError theError)
{
	sqlErrors.addElement(theError);
}

/**
 * Prints the keys of every frame, bottom frame first, each deeper frame indented by one more tab.
 */
public void dumpStack ()
{
	StringBuffer indent = new StringBuffer ();
	for ( int i = 0; i < stackFrames.size (); i ++ ) {
		Hashtable h = (Hashtable)stackFrames.elementAt (i);
		Enumeration e = h.keys ();
		while ( e.hasMoreElements () ) {
			Object k = e.nextElement ();
			h.get (k);
			System.out.println (indent.toString()+k.toString());
		}
		indent.append ('\t');
	}
}

public Abs getAbs(Expression child, int s, int e)
{
 return new Abs(child, s, e);
}

public And getAnd(Expression oper1, Expression oper2, int s, int e)
{
 return new And(oper1, oper2, s, e);
}

public Assignment getAssignment(LeftValue lhs, Expression rhs, int s, int e)
{
 return new Assignment(lhs, rhs, s, e);
}

public Between getBetween(String theNot, Expression col, Expression min, Expression max, int s, int e)
{
 return new Between(theNot, col, min, max, s, e);
}

public BIT getBit(String b, int s, int e)
{
 return new BIT(b, s, e);
}

public BitAnd getBitAnd(Expression arg, CommaSepExprList args, int s, int e)
{
 return new BitAnd(arg, args, s, e);
}

public BitNot getBitNot(Expression arg, int s, int e)
{
 return new BitNot(arg, s, e);
}

public BitOr getBitOr(Expression arg, CommaSepExprList args, int s, int e)
{
 return new BitOr(arg, args, s, e);
}

public BitXor getBitXor(Expression arg1, Expression arg2, int s, int e)
{
 return new BitXor(arg1, arg2, s, e);
}

public Bitstream getBitstream(LeftValue lv, int s, int e)
{
 return new Bitstream(lv, s, e);
}

public BLOB getBlob(String c, int s, int e)
{
 return new BLOB(c, s, e);
}

public BOOL getBoolean(int value, int s, int e)
{
 return new BOOL(value, s, e);
}

public Cardinality getCardinality(Expression arg1, int s, int e)
{
 return new Cardinality(arg1, s, e);
}

public Case getCase(Expression val, WhenThenList wtl, Expression elseExpr, int s, int e)
{
 return new Case(val, wtl, elseExpr, s, e);
}

public Cast getCast(Expression v, DataType dt, int s, int e)
{
 return new Cast(v, dt, s, e);
}

public Ceiling getCeiling(Expression arg, int s, int e)
{
 return new Ceiling(arg, s, e);
}

public CHAR getChar(String c, int s, int e)
{
 return new CHAR(c, s, e);
}

public Coalesce getCoalesce(CommaSepExprList args, int s, int e)
{
 return new Coalesce(args, s, e);
}

/**
 * Appends to the given list or, when it is null, to a new list spanning this call's tokens; the
 * span then only widens, start taking the minimum and end the maximum: a list covering 10 to 20
 * given an element at 25 to 30 ends up covering 10 to 30.
 */
public ColumnNameList getColumnNameList(ColumnNameList cnl, Identifier id, int s, int e)
{
 if (cnl == null)
  cnl = new ColumnNameList(s, e);
 cnl.addElement(id);
 if (cnl.getTokenStart() > s)
  cnl.setTokenStart(s);
 if (cnl.getTokenEnd() < e)
  cnl.setTokenEnd(e);
 return cnl;
}

/**
 * Same append-and-widen pattern as getColumnNameList.
 */
public CommaSepExprList getCommaSepExprList(CommaSepExprList ol, Expression oe, int s, int e)
{
 if (ol == null)
  ol = new CommaSepExprList(s, e);
 ol.addElement(oe);
 if (ol.getTokenStart() > s)
  ol.setTokenStart(s);
 if (ol.getTokenEnd() < e)
  ol.setTokenEnd(e);
 return ol;
}

public Concatenate getConcatenate(Expression arg1, Expression arg2, int s, int e)
{
 return new Concatenate(arg1, arg2, s, e);
}

/**
 * The correlation is returned even when its name clashes; a null id skips both the check and the
 * registration.
 */
public Correlation getCorrelation(Identifier id, int s, int e)
{
	Correlation c = new Correlation(id, s, e);
	
	if (id != null)
	{
		String corrName = id.getId();
		// The check spans every frame, so a name already visible in an outer scope, or among the
		// initial names, can't be reused in an inner one.
		if (isCorrelationName (corrName))
		{
			
			// The message text comes from the translated message bundle, with the clashing name
			// filled in as its only argument.
			String errorMessage = MessageFormat.format (ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0041"), new Object[] {corrName}); 
			ParseError err = new ParseError (id, errorMessage);
			sqlErrors.addElement (err);
		}
		else
		{
			((Hashtable)stackFrames.peek ()).put (corrName, c);
		}
	}
	return c;
}

public CurrentDate getCurrentDate(int s, int e)
{
 return new CurrentDate(s, e);
}

public CurrentGMTDate getCurrentGMTDate(int s, int e)
{
 return new CurrentGMTDate(s, e);
}

public CurrentGMTTime getCurrentGMTTime(int s, int e)
{
 return new CurrentGMTTime(s, e);
}

public CurrentGMTTimestamp getCurrentGMTTimestamp(int s, int e)
{
 return new CurrentGMTTimestamp(s, e);
}

public CurrentTime getCurrentTime(int s, int e)
{
 return new CurrentTime(s, e);
}

public CurrentTimestamp getCurrentTimestamp(int s, int e)
{
 return new CurrentTimestamp(s, e);
}

public DataType getDataType(String id, Expression len, Expression dec, int s, int e)
{
 return new DataType(id, len, dec, s, e);
}

public DATE getDate(int yyyy, int mm, int dd, int s, int e)
{
 return new DATE(yyyy, mm, dd, s, e);
}

public DECIMAL getDecimal(BigDecimal bd, int precision, int scale, int s, int e)
{
 return new DECIMAL(bd, precision, scale, s, e);
}

/**
 * Like getCorrelation, but name must be non-null, and the frame stores a LeftValue built from the
 * name alone, with no path components and the name's own token span.
 */
public Declare getDeclare(Identifier name, KeyWord t, int s, int e)
{
	Declare d = new Declare(name, t, s, e);
	String corrName = name.getId();
	if (isCorrelationName (corrName))
	{
		String errorMessage = MessageFormat.format (ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0041"), new Object[] {corrName}); 
		ParseError err = new ParseError (name, errorMessage);
		sqlErrors.addElement (err);
	}
	else
	{
		((Hashtable)stackFrames.peek ()).put (corrName, getLeftValue(name, null, name.getTokenStart(), name.getTokenEnd()));
	}
	return d;
}

public Delete getDelete(LeftValue tn, Correlation c, WhereClause where, int s, int e)
{
 return new Delete(tn, c, where, s, e);
}

public Divide getDivide(Expression arg1, Expression arg2, int s, int e)
{
 return new Divide(arg1, arg2, s, e);
}

public Equal getEqual(Expression arg1, Expression arg2, int s, int e)
{
 return new Equal(arg1, arg2, s, e);
}

public Eval getEval(Expression arg1, int s, int e)
{
 return new Eval(arg1, s, e);
}

/**
 * Exists has no select clause, so only its where clause and later FROM entries are rewritten
 * before its scope frame is popped.
 */
public Exists getExists(String theNot, SelectFromList froml, WhereClause where, int s, int e)
{
 Exists exists = new Exists(theNot, froml, where, s, e);
 substituteForSelect(exists);
 // Pops the frame holding this subquery's correlations; the caller must have pushed one when the
 // subquery began, or an outer scope is lost.
 popStackFrame();
 return exists;
}

/**
 * Adds two elements per call, the expression then its correlation, so each entry occupies
 * consecutive slots; the span widens as in getColumnNameList.
 */
public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList eal, Expression e, Correlation c, int s, int en)
{
 if (eal == null)
  eal = new ExpressionAsColumnNameList(s, en);
 eal.addElement(e);
 eal.addElement(c);
 if (eal.getTokenStart() > s)
  eal.setTokenStart(s);
 if (eal.getTokenEnd() < en)
  eal.setTokenEnd(en);
 return eal;
}

public Extract getExtract(String thePart, Expression source, int s, int e)
{
 return new Extract(thePart, source, s, e);
}

public FactoryDefinedMethod getFactoryDefinedMethod(String name, CommaSepExprList params, int s, int e)
{
 return new FactoryDefinedMethod(name, params, s, e);
}

public FieldName getFieldName(Expression v, int s, int e)
{
 return new FieldName(v, s, e);
}

public FieldType getFieldType(SymbolicConstantList tl, int s, int e)
{
 return new FieldType(tl, s, e);
}

public FirstTerm getFirstTerm(FieldType ft, Identifier i, int s, int e)
{
 return new FirstTerm(ft, i, s, e);
}

public FLOAT getFloat(double v, int s, int e)
{
 return new FLOAT(v, s, e);
}

public Floor getFloor(Expression arg, int s, int e)
{
 return new Floor(arg, s, e);
}

public Function getFunction(String n, int s, int e)
{
 return new Function(n, s, e);
}

public GreaterThan getGreaterThan(Expression arg1, Expression arg2, int s, int e)
{
 return new GreaterThan(arg1, arg2, s, e);
}

public GreaterThanOrEqual getGreaterThanOrEqual(Expression arg1, Expression arg2, int s, int e)
{
 return new GreaterThanOrEqual(arg1, arg2, s, e);
}

public Identifier getIdentifier(String i, int s, int e)
{
 return new Identifier(i, s, e);
}

public IfThenElse getIfThenElse(Expression cond, StatementList sl1, StatementList sl2, int s, int e)
{
 return new IfThenElse(cond, sl1, sl2, s, e);
}

public In getIn(Expression col, CommaSepExprList l, int s, int e)
{
 return new In(col, l, s, e);
}

public Insert getInsert(LeftValue tn, ColumnNameList cnl, CommaSepExprList ceml, int s, int e)
{
 return new Insert(tn, cnl, ceml, s, e);
}

public INT getInteger(long v, int s, int e)
{
 return new INT(v, s, e);
}

public INTERVAL getInterval(String i, int s, int e)
{
 return new INTERVAL(i, s, e);
}

public IntervalQualifier getIntervalQualifier(String q, int s, int e)
{
 return new IntervalQualifier(q, s, e);
}

public IsBoolean getIsBoolean(Expression arg1, BOOL arg2, int s, int e)
{
 return new IsBoolean(arg1, arg2, s, e);
}

public IsNotBoolean getIsNotBoolean(Expression arg1, BOOL arg2, int s, int e)
{
 return new IsNotBoolean(arg1, arg2, s, e);
}

public IsNotNull getIsNotNull(Expression child, int s, int e)
{
 return new IsNotNull(child, s, e);
}

public IsNull getIsNull(Expression child, int s, int e)
{
 return new IsNull(child, s, e);
}

public Item getItem(Expression arg, Correlation c, int s, int e)
{
 return new Item(arg, c, s, e);
}

public KeyWord getKeyWord(String k, int s, int e)
{
 return new KeyWord(k, s, e);
}

public LTrim getLTrim(Expression str, int s, int e)
{
 return new LTrim(str, s, e);
}

public LeftValue getLeftValue(Identifier i, PathComponentList pcl, int s, int e)
{
 return new LeftValue(i, pcl, s, e);
}

public Length getLength(Expression source, int s, int e)
{
 return new Length(source, s, e);
}

public LessThan getLessThan(Expression arg1, Expression arg2, int s, int e)
{
 return new LessThan(arg1, arg2, s, e);
}

public LessThanOrEqual getLessThanOrEqual(Expression arg1, Expression arg2, int s, int e)
{
 return new LessThanOrEqual(arg1, arg2, s, e);
}

public Like getLike(Expression col, Expression pattern, Expression esc, int s, int e)
{
 return new Like(col, pattern, esc, s, e);
}

public LIST getList(CommaSepExprList cel, int s, int e)
{
 return new LIST(cel, s, e);
}

public LocalTimeZone getLocalTimeZone(int s, int e)
{
 return new LocalTimeZone(s, e);
}

public Lower getLower(Expression str, int s, int e)
{
 return new Lower(str, s, e);
}

public Minus getMinus(Expression arg1, Expression arg2, int s, int e)
{
 return new Minus(arg1, arg2, s, e);
}

public Mod getMod(Expression arg1, Expression arg2, int s, int e)
{
 return new Mod(arg1, arg2, s, e);
}

public NotBetween getNotBetween(String theNot, Expression col, Expression min, Expression max, int s, int e)
{
 return new NotBetween(theNot, col, min, max, s, e);
}

public NotEqual getNotEqual(Expression arg1, Expression arg2, int s, int e)
{
 return new NotEqual(arg1, arg2, s, e);
}

public NotIn getNotIn(Expression col, CommaSepExprList l, int s, int e)
{
 return new NotIn(col, l, s, e);
}

public NotLike getNotLike(Expression col, Expression pattern, Expression esc, int s, int e)
{
 return new NotLike(col, pattern, esc, s, e);
}

public NULL getNull(int s, int e)
{
 return new NULL(s, e);
}

public NullIf getNullIf(Expression arg1, Expression arg2, int s, int e)
{
 return new NullIf(arg1, arg2, s, e);
}

public Or getOr(Expression oper1, Expression oper2, int s, int e)
{
 return new Or(oper1, oper2, s, e);
}

public Overlay getOverlay(Expression arg1, Expression arg2, Expression arg3, Expression arg4, int s, int e)
{
 return new Overlay(arg1, arg2, arg3, arg4, s, e);
}

public PassThru getPassthru(CommaSepExprList l, int s, int e)
{
 return new PassThru(l, s, e);
}

/**
 * Each call appends a first term and a second term as a pair, then widens the span like
 * getColumnNameList.
 */
public PathComponentList getPathComponentList(PathComponentList pcl, FirstTerm ft, SecondTerm st, int s, int e)
{
 if (pcl == null)
  pcl = new PathComponentList(s, e);
 pcl.addElement(ft);
 pcl.addElement(st);
 if (pcl.getTokenStart() > s)
  pcl.setTokenStart(s);
 if (pcl.getTokenEnd() < e)
  pcl.setTokenEnd(e);
 return pcl;
}

public Plus getPlus(Expression arg1, Expression arg2, int s, int e)
{
 return new Plus(arg1, arg2, s, e);
}

public Position getPosition(Expression substring, Expression pos, int s, int e)
{
 return new Position(substring, pos, s, e);
}

public Quantified getQuantified(String theNot, TableReferenceList trl, Expression e, int s, int en)
{
 return new Quantified(theNot, trl, e, s, en);
}

public RTrim getRTrim(Expression str, int s, int e)
{
 return new RTrim(str, s, e);
}

public Round getRound(Expression source, Expression decimals, int s, int e)
{
 return new Round(source, decimals, s, e);
}

public ROW getRow(RowList rl, int s, int e)
{
 return new ROW(rl, s, e);
}

/**
 * Three elements per call (expression, identifier, field type), in that order, then the usual span
 * widening.
 */
public RowList getRowList(RowList rl, Expression exp, Identifier i, FieldType ft, int s, int e)
{
 if (rl == null)
  rl = new RowList(s, e);
 rl.addElement(exp);
 rl.addElement(i);
 rl.addElement(ft);
 if (rl.getTokenStart() > s)
  rl.setTokenStart(s);
 if (rl.getTokenEnd() < e)
  rl.setTokenEnd(e);
 return rl;
}

public SecondTerm getSecondTerm(Expression colName, int s, int e)
{
 return new SecondTerm(colName, s, e);
}

/**
 * The rewrite must come before the pop, while the correlations that the FROM list registered are
 * still on the stack.
 */
public Select getSelect(SyntaxNode d, SelectFromList f, WhereClause where, int s, int e)
{
 Select sel = new Select(d, f, where, s, e);
 substituteForSelect(sel);
 popStackFrame();
 return sel;
}

public SelectCount getSelectCount(Expression arg, int s, int e)
{
 return new SelectCount(arg, s, e);
}

/**
 * Adds the left value then its correlation, which may be null; substituteForSelect reads the
 * entries back through getLeftValue and getCorrelation.
 */
public SelectFromList getSelectFromList(SelectFromList sfl, LeftValue exp, Correlation c, int s, int e)
{
 if (sfl == null)
  sfl = new SelectFromList(s, e);
 sfl.addElement(exp);
 sfl.addElement(c);
 if (sfl.getTokenStart() > s)
  sfl.setTokenStart(s);
 if (sfl.getTokenEnd() < e)
  sfl.setTokenEnd(e);
 return sfl;
}

public SelectMax getSelectMax(Expression arg, int s, int e)
{
 return new SelectMax(arg, s, e);
}

public SelectMin getSelectMin(Expression arg, int s, int e)
{
 return new SelectMin(arg, s, e);
}

public SelectSum getSelectSum(Expression arg, int s, int e)
{
 return new SelectSum(arg, s, e);
}

public Sqrt getSqrt(Expression arg, int s, int e)
{
 return new Sqrt(arg, s, e);
}

/**
 * Same append-and-widen pattern as getColumnNameList, one statement per call.
 */
public StatementList getStatementList(StatementList sl, Expression exp, int s, int e)
{
 if (sl == null)
  sl = new StatementList(s, e);
 sl.addElement(exp);
 if (sl.getTokenStart() > s)
  sl.setTokenStart(s);
 if (sl.getTokenEnd() < e)
  sl.setTokenEnd(e);
 return sl;
}

public Substring getSubstring(Expression str, Expression start, Expression len, int s, int e)
{
 return new Substring(str, start, len, s, e);
}

/**
 * Same append-and-widen pattern as getColumnNameList, one identifier per call.
 */
public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList tl, Identifier i, int s, int e)
{
 if (tl == null)
  tl = new SymbolicConstantList(s, e);
 tl.addElement(i);
 if (tl.getTokenStart() > s)
  tl.setTokenStart(s);
 if (tl.getTokenEnd() < e)
  tl.setTokenEnd(e);
 return tl;
}

/**
 * Adds the table left value then its correlation as a pair, then widens the span.
 */
public TableReferenceList getTableReferenceList(TableReferenceList trl, LeftValue tn, Correlation c, int s, int e)
{
 if (trl == null)
  trl = new TableReferenceList(s, e);
 trl.addElement(tn);
 trl.addElement(c);
 if (trl.getTokenStart() > s)
  trl.setTokenStart(s);
 if (trl.getTokenEnd() < e)
  trl.setTokenEnd(e);
 return trl;
}

public TheSelect getTheSelect(Select s, int st, int e)
{
 return new TheSelect(s, st, e);
}

public TIME getTime(int hh, int mm, int ss, double ff, int th, int tm)
{
 return new TIME(hh, mm, ss, ff, th, tm);
}

public Times getTimes(Expression arg1, Expression arg2, int s, int e)
{
 return new Times(arg1, arg2, s, e);
}

public TIMESTAMP getTimestamp(int yyyy, int mm, int dd, int hh, int mi, int ss, double ff, int th, int tm)
{
 return new TIMESTAMP(yyyy, mm, dd, hh, mi, ss, ff, th, tm);
}

public Trim getTrim(KeyWord where, Expression c, Expression str, int s, int e)
{
 return new Trim(where, c, str, s, e);
}

public Truncate getTruncate(Expression source, Expression decimals, int s, int e)
{
 return new Truncate(source, decimals, s, e);
}

public TypeConstant getTypeConstant(Expression colName, int s, int e)
{
 return new TypeConstant(colName, s, e);
}

public UnaryMinus getUnaryMinus(Expression arg, int s, int e)
{
 return new UnaryMinus(arg, s, e);
}

public UnaryNot getUnaryNot(Expression oper1, int s, int e)
{
 return new UnaryNot(oper1, s, e);
}

public UnaryPlus getUnaryPlus(Expression arg, int s, int e)
{
 return new UnaryPlus(arg, s, e);
}

public Update getUpdate(LeftValue tn, Correlation c, UpdateAssignmentList uaf, WhereClause where, int s, int e)
{
 return new Update(tn, c, uaf, where, s, e);
}

/**
 * Adds the target then its value expression as a pair, then widens the span.
 */
public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList ual, LeftValue tn, Expression exp, int s, int e)
{
 if (ual == null)
  ual = new UpdateAssignmentList(s, e);
 ual.addElement(tn);
 ual.addElement(exp);
 if (ual.getTokenStart() > s)
  ual.setTokenStart(s);
 if (ual.getTokenEnd() < e)
  ual.setTokenEnd(e);
 return ual;
}

public Upper getUpper(Expression str, int s, int e)
{
 return new Upper(str, s, e);
}

/**
 * Adds the WHEN expression then the THEN expression as a pair, then widens the span.
 */
public WhenThenList getWhenThenList(WhenThenList wthnl, Expression we, Expression te, int s, int e)
{
 if (wthnl == null)
  wthnl = new WhenThenList(s, e);
 wthnl.addElement(we);
 wthnl.addElement(te);
 if (wthnl.getTokenStart() > s)
  wthnl.setTokenStart(s);
 if (wthnl.getTokenEnd() < e)
  wthnl.setTokenEnd(e);
 return wthnl;
}

public WhereClause getWhereClause(Expression expr, int s, int e)
{
 return new WhereClause(expr, s, e);
}

public While getWhile(Expression cond, StatementList sl1, int s, int e)
{
 return new While(cond, sl1, s, e);
}

/**
 * Walks the frames from bottom to top and stops at the first that holds id; it requires newStack
 * to have run.
 */
protected final boolean isCorrelationName (String id)
{
	Enumeration e = stackFrames.elements ();
	
	while (e.hasMoreElements ())
	{
		Hashtable h = (Hashtable)e.nextElement ();
		if (h.containsKey (id))
			return true;
	}
	
	return false;
}

/**
 * Always false here, so no name is treated as factory-defined.
 */
public boolean isFactoryDefinedMethod(String name)
{
return false;
}

/**
 * Discards any earlier frames; the bottom frame is a shallow Hashtable clone, so the nodes it maps
 * are shared with initialCorrelationNames.
 */
public void newStack()
{
 stackFrames = new Stack();
 //Initialize the bottom frame with the 
 //initial correlation names
 stackFrames.push(initialCorrelationNames.clone());
}

/**
 * java.util.Stack throws EmptyStackException if no frame is left, so pushes and pops must pair up.
 */
public void popStackFrame()
{
 stackFrames.pop();
}

public void pushStackFrame()
{
 stackFrames.push(new Hashtable());
}

/**
 * The vector is stored as given, so errors added here are visible to the caller.
 */
public void setErrorList(Vector errors)
{
	sqlErrors = errors;
}

/**
 * Only takes effect at the next newStack call.
 */
public void setInitialCorrelationNames(Hashtable ht)
{
	initialCorrelationNames = ht;
}

/**
 * Recursively rewrites every LeftValue under node whose identifier equals varFrom's text, making
 * it start from varTo's identifier and terms.
 */
private void subst (SyntaxNode node, Identifier varFrom, LeftValue varTo)
{
	if ( node instanceof ExpressionList ) {
		ExpressionList l = (ExpressionList)node;
		for ( int e = 0; e < l.size (); e ++ ) {
			Expression expr = (Expression)l.elementAt (e);
			// Null elements of a list are skipped.
			if ( expr != null ) subst (expr, varFrom, varTo);
		}
	}
	else if ( node instanceof Expression ) {
		if ( node instanceof LeftValue ) {
			LeftValue lv = (LeftValue)node;
			// The referencing LeftValue must have a non-null identifier; the match is an exact,
			// case-sensitive string comparison.
			String var = lv.getId ().getId (), vfrom = varFrom.getId ();
			if ( var.equals (vfrom) ) {
				lv.id = varTo.getId ();
				ExpressionList l = varTo.getTerms ();
				ExpressionList lv_terms = lv.getTerms ();
				// If the reference had no terms of its own, it takes varTo's term list.
				if ( l != null && lv_terms == null ) lv.terms = varTo.getTerms ();
				else if ( l != null ) {
					// Walking backwards while inserting at index 0 keeps varTo's order: inserting
					// terms a, b ahead of c gives b, c, then a, b, c.
					for ( int e = l.size () - 1; e >= 0 ; e -- ) {
						Object oe = l.elementAt (e);
						lv_terms.vec.insertElementAt (oe, 0);
					}
				}
			}
		}
		
		// Every property getter is invoked with no arguments and each SyntaxNode it returns is
		// searched too, so a LeftValue's own children are visited after it is rewritten; other
		// return values are ignored and a failing getter only prints a trace before the loop
		// continues.
		Method [] m = ((Expression)node).getPropertyGetters ();
		for ( int e = 0; e < m.length; e ++ ) {
			try {
				Object ret = m[e].invoke (node, null);
				if ( ret instanceof SyntaxNode ) subst ((SyntaxNode)ret, varFrom, varTo);
			} catch (Exception dontCare) {
				dontCare.printStackTrace ();
			}
		}
	}
}

/**
 * Only Select and Exists nodes are handled; for any other node entries stays 0 and nothing
 * changes.
 */
private void substituteForSelect (Expression node)
{
	SelectFromList sfl = null;
	WhereClause where = null;
	SyntaxNode selclause = null;
	int entries = 0;
	if ( node instanceof Select ) {
		Select sel = (Select)node;
		sfl = sel.getFrom ();
		where = sel.getWhere ();
		selclause = sel.getSelClause ();
		entries = sfl.getEntryCount ();
	}
	else if ( node instanceof Exists ) {
		Exists exi = (Exists)node;
		sfl = exi.getSelFromList ();
		where = exi.getWhere ();
		entries = sfl.getEntryCount ();
	}
	// Entries without a correlation, or with an unnamed one, are skipped.
	for ( int i = 0; i < entries; i ++ ) {
		LeftValue lv = sfl.getLeftValue (i);
		Correlation corr = sfl.getCorrelation (i);
		if ( corr != null ) {
			Identifier id = corr.getName ();
			if ( id != null ) {
				// A null where clause is harmless: subst on null matches neither instanceof test
				// and does nothing.
				if ( selclause != null ) subst (selclause, id, lv);
				subst (where, id, lv);
				// Only later FROM entries are rewritten, so each can build on an earlier
				// correlation: for FROM A AS X, X.B AS Y, entry 1 first becomes A.B, so a later
				// Y.C turns into A.B.C.
				for ( int i2 = i + 1; i2 < entries; i2 ++ ) {
					LeftValue lv2 = sfl.getLeftValue (i2);
					subst (lv2, id, lv);
				}
			}
		}
	}
}
}
