/*
 * Turns ESQL text into a factory-built tree in two passes. First scan splits the whole text into a
 * Token array that ends in EOF. Then the descent methods walk that array through one shared index,
 * using cur, peek, next and the accept and expect helpers. Each descent method notes the start of
 * its first token before consuming anything, then hands its children, that start and last() to a
 * factory method, so the ranges of nested nodes nest too. Errors travel as unchecked ParseError
 * exceptions and are caught only in parse, and setParseString must run before each parse because
 * parse reads the text and factory it stored.
 */
package com.ibm.ivm.tools.sql;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recursive-descent parser of ESQL. Every node is built through the ISyntaxNodeFactory given to
 * setParseString, with the character offsets of its text (start inclusive, end exclusive) as the
 * two trailing arguments. A text that starts with a statement keyword gives a StatementList of
 * ';'-terminated statements; any other text is one expression and gives a Return holding it.
 * <p>
 * A syntax error stops the parse: parse returns null and the ParseError, positioned at the
 * offending character, is added to getSqlErrors, which also holds the errors the factory adds.
 * <p>
 * Frames: SELECT and EXISTS push a stack frame that the factory's getSelect and getExists pop;
 * the correlations of FOR, DELETE and UPDATE get a frame of their own that the parser pops.
 */
public class SqlParser
{
  /**
   * Token kinds: scan gives one to each token, and the descent methods test the kind before they
   * look at the token's text.
   */
  private static final int EOF = 0, WORD = 1, QUOTED = 2, STRING = 3, BITS = 4, HEX = 5,
                           INTEGER = 6, DECIMAL = 7, FLOAT = 8, SIGN = 9;

  /** Words that cannot name a field, a correlation or a variable. */
  private static final Set RESERVED = new HashSet(Arrays.asList(new String[] {
      "ALL", "AND", "ANY", "AS", "ASYMMETRIC", "BETWEEN", "BOTH", "CASE", "DECLARE", "DELETE",
      "DO", "ELSE", "END", "ESCAPE", "EXISTS", "FALSE", "FOR", "FROM", "IF", "IN", "INSERT", "INTO",
      "IS", "ITEM", "LEADING", "LIKE", "NOT", "NULL", "OR", "PLACING", "SELECT", "SET", "SOME",
      "SYMMETRIC", "THEN", "TRAILING", "TRUE", "UNKNOWN", "UPDATE", "VALUES", "WHEN", "WHERE",
      "WHILE" }));

  /** Qualifiers of intervals, interval types and EXTRACT. */
  private static final Set QUALIFIERS = new HashSet(Arrays.asList(new String[] {
      "YEARS", "YEAR", "MONTHS", "MONTH", "DAYS", "DAY", "HOURS", "HOUR", "MINUTES", "MINUTE",
      "SECONDS", "SECOND", "FRACTION" }));

  /**
   * Matched against the whole unquoted content of a DATE literal; only the shape is checked, so a
   * month of 13 still matches and reaches the factory as a number.
   */
  private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
  /**
   * Seconds may carry a fraction; group 4 keeps its leading dot so that fraction can parse it.
   */
  private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})(\\.\\d+)?");
  /**
   * A date and a time joined by exactly one space; group 7 is the optional fraction of a second.
   */
  private static final Pattern TIMESTAMP =
      Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2})(\\.\\d+)?");

  /**
   * Loaded on first use by text and shared by all parser instances.
   */
  private static ResourceBundle messages;

  /**
   * Never null: setParseString turns a null text into the empty string, which scans to a lone EOF
   * token.
   */
  private String text = "";
  /**
   * Supplied again with each text; every node of a parse is made by it.
   */
  private ISyntaxNodeFactory factory;
  /**
   * Holds ParseErrors and the factory's errors; setParseString replaces it rather than clearing
   * it, so a Vector taken earlier from getSqlErrors keeps that parse's errors.
   */
  private Vector sqlErrors = new Vector();
  /**
   * Filled by scan, and its last entry is always the EOF token, which keeps cur and peek inside
   * the array.
   */
  private Token[] tokens;
  /**
   * Position of the current token; only next and scan change it, and next never moves it past the
   * EOF token.
   */
  private int index;

  /** One token: its kind, its text as written, its value and its offsets. */
  private static final class Token
  {
    final int kind;
    /**
     * The token as written, with any quotes and B or X prefix; numbers are parsed from it and
     * error messages quote it.
     */
    final String text;
    /** Content of a string or quoted identifier, without quotes; otherwise the text. */
    final String value;
    /**
     * Start is inclusive and end exclusive; the EOF token has both equal to the text length.
     */
    final int start;
    final int end;

    Token(int kind, String text, String value, int start, int end)
    {
      this.kind = kind;
      this.text = text;
      this.value = value;
      this.start = start;
      this.end = end;
    }
  }

  public SqlParser()
  {
  }

  /**
   * Gives the live Vector of the latest parse; it also receives the factory's errors, because
   * parse hands this same Vector to setErrorList.
   */
  public Vector getSqlErrors()
  {
    return sqlErrors;
  }

  /**
   * Parses the text given last to setParseString.
   * @return a StatementList, a Return, or null after a syntax error
   */
  public SyntaxNode parse()
  {
    // Handed over before scanning, so errors the factory raises while building nodes land in the
    // same list as syntax errors.
    factory.setErrorList(sqlErrors);
    // Called once per parse, before any stack frame is pushed or popped below.
    factory.newStack();
    try
    {
      // Scanning inside the try lets an unclosed comment or string, or a stray character, be
      // reported like any other syntax error.
      scan();
      SyntaxNode root;
      // Empty or comment-only text leaves just the EOF token.
      if (cur().kind == EOF)
        throw syntaxError(text("statementOrExpression"));
      // The first token, plus the '(' after EVAL or PASSTHRU, decides between a statement list and
      // a single expression.
      if (atStatement())
        root = statementList();
      else
      {
        Expression expr = expression();
        root = new Return(expr, expr.getTokenStart(), expr.getTokenEnd());
      }
      // Anything left after a complete tree is an error: for "a b", a is parsed as the expression
      // and the parse stops at b.
      if (cur().kind != EOF)
        throw syntaxError(text("end"));
      return root;
    }
    catch (ParseError error)
    {
      // A parse records at most one syntax error, because the descent does not resume after a
      // throw.
      sqlErrors.addElement(error);
      return null;
    }
  }

  /**
   * Sets the text and factory of the next parse and starts a new error list, so one parser can be
   * used again.
   */
  public void setParseString(String text, ISyntaxNodeFactory factory)
  {
    this.text = text == null ? "" : text;
    this.factory = factory;
    // A new Vector rather than a cleared one, so the errors of the previous parse stay in any
    // Vector already handed out.
    sqlErrors = new Vector();
    tokens = null;
    index = 0;
  }

  //--------------------------------------------------------------------
  // Statements
  //--------------------------------------------------------------------

  private boolean atStatement()
  {
    // EVAL and PASSTHRU start a statement only when '(' follows them at once, so a field named
    // EVAL still starts an expression; the other keywords here are all reserved.
    return isKw("SET") || isKw("DECLARE") || isKw("IF") || isKw("WHILE") || isKw("INSERT")
        || isKw("DELETE") || isKw("UPDATE")
        || ((isKw("EVAL") || isKw("PASSTHRU")) && peek(1).kind == SIGN && peek(1).text.equals("("));
  }

  /** One or more statements, each ended by ';', up to END, ELSE or the end of the text. */
  private StatementList statementList()
  {
    // Starts null; each factory call gets the list so far and the new statement and gives back the
    // extended list.
    StatementList list = null;
    do
    {
      int s = cur().start;
      Expression statement = statement();
      expectSign(";");
      // The range runs from this statement's first token through its ';'.
      list = factory.getStatementList(list, statement, s, last());
    }
    while (cur().kind != EOF && !isKw("END") && !isKw("ELSE"));
    return list;
  }

  private Expression statement()
  {
    // Shared by every branch, so each statement node spans from its keyword to its last token, not
    // counting the ';' that statementList consumes.
    int s = cur().start;
    if (acceptKw("SET"))
    {
      LeftValue lv = leftValue();
      expectSign("=");
      Expression expr = expression();
      return factory.getAssignment(lv, expr, s, last());
    }
    if (acceptKw("DECLARE"))
    {
      Identifier name = identifier();
      // Any word is accepted as the type, reserved or not; typeName maps it first, so DECLARE n
      // INT gives a KeyWord of INTEGER.
      Token type = cur();
      if (type.kind != WORD)
        throw syntaxError(text("dataType"));
      next();
      KeyWord keyWord = factory.getKeyWord(typeName(type.text), type.start, type.end);
      return factory.getDeclare(name, keyWord, s, last());
    }
    if (acceptKw("IF"))
    {
      Expression cond = expression();
      expectKw("THEN");
      // The THEN list stops at ELSE or END, and the next lines consume whichever one is there.
      StatementList ifs = statementList();
      StatementList elses = null;
      if (acceptKw("ELSE"))
        elses = statementList();
      expectKw("END");
      // The closing needs both words, as in END IF followed by ';'.
      expectKw("IF");
      return factory.getIfThenElse(cond, ifs, elses, s, last());
    }
    if (acceptKw("WHILE"))
    {
      Expression cond = expression();
      expectKw("DO");
      StatementList statements = statementList();
      expectKw("END");
      expectKw("WHILE");
      return factory.getWhile(cond, statements, s, last());
    }
    if (acceptKw("INSERT"))
    {
      expectKw("INTO");
      LeftValue lv = leftValue();
      // The column list is optional; without '(' names stays null and the Insert gets null.
      ColumnNameList names = null;
      if (acceptSign("("))
      {
        do
        {
          Identifier name = identifier();
          // Each entry's range is that of its name alone.
          names = factory.getColumnNameList(names, name, name.getTokenStart(), name.getTokenEnd());
        }
        while (acceptSign(","));
        expectSign(")");
      }
      expectKw("VALUES");
      expectSign("(");
      // VALUES needs at least one expression inside its parentheses.
      CommaSepExprList values = expressionList();
      expectSign(")");
      return factory.getInsert(lv, names, values, s, last());
    }
    if (acceptKw("DELETE"))
    {
      expectKw("FROM");
      // The frame is pushed before the target and its correlation are parsed, so the WHERE
      // condition sees that correlation; it is popped only after the Delete node is built.
      factory.pushStackFrame();
      LeftValue lv = leftValue();
      Correlation correlation = correlation();
      WhereClause where = where();
      Delete delete = factory.getDelete(lv, correlation, where, s, last());
      factory.popStackFrame();
      return delete;
    }
    if (acceptKw("UPDATE"))
    {
      // As for DELETE, the frame covers the target, its correlation, every SET assignment and the
      // WHERE condition.
      factory.pushStackFrame();
      LeftValue lv = leftValue();
      Correlation correlation = correlation();
      expectKw("SET");
      UpdateAssignmentList assignments = null;
      do
      {
        // Each assignment spans from its column reference to the end of its expression.
        int as = cur().start;
        LeftValue column = leftValue();
        expectSign("=");
        Expression expr = expression();
        assignments = factory.getUpdateAssignmentList(assignments, column, expr, as, last());
      }
      while (acceptSign(","));
      WhereClause where = where();
      Update update = factory.getUpdate(lv, correlation, assignments, where, s, last());
      factory.popStackFrame();
      return update;
    }
    // atStatement is checked again so that EVAL is taken only when '(' follows; EVAL without '('
    // ends in the error below.
    if (atStatement() && acceptKw("EVAL"))
    {
      expectSign("(");
      Expression expr = expression();
      expectSign(")");
      return factory.getEval(expr, s, last());
    }
    if (atStatement() && acceptKw("PASSTHRU"))
    {
      expectSign("(");
      CommaSepExprList list = expressionList();
      expectSign(")");
      return factory.getPassthru(list, s, last());
    }
    // Reached by any token that starts no statement form, such as a bare expression inside an IF
    // body.
    throw syntaxError(text("statement"));
  }

  //--------------------------------------------------------------------
  // Expressions, from the loosest binding to the tightest
  //--------------------------------------------------------------------

  private Expression expression()
  {
    // s is fixed before the loop: "a OR b OR c" builds Or(Or(a, b), c), and both nodes start at
    // a's offset.
    int s = cur().start;
    Expression expr = conjunction();
    while (acceptKw("OR"))
    {
      Expression right = conjunction();
      expr = factory.getOr(expr, right, s, last());
    }
    return expr;
  }

  private Expression conjunction()
  {
    // AND binds tighter than OR because each OR operand is a whole conjunction.
    int s = cur().start;
    Expression expr = negation();
    while (acceptKw("AND"))
    {
      Expression right = negation();
      expr = factory.getAnd(expr, right, s, last());
    }
    return expr;
  }

  private Expression negation()
  {
    int s = cur().start;
    // NOT recurses, so NOT NOT x nests twice; its operand is a full predicate, so NOT a = b
    // negates the comparison, not a alone.
    if (acceptKw("NOT"))
    {
      Expression expr = negation();
      return factory.getUnaryNot(expr, s, last());
    }
    return predicate();
  }

  /** A comparison, BETWEEN, IN, LIKE or IS test on a value, or the value alone. */
  private Expression predicate()
  {
    int s = cur().start;
    Expression expr = additive();
    // At most one comparison is taken here; a second comparison operator is not consumed and is
    // left for the callers.
    Token op = cur();
    if (op.kind == SIGN && (op.text.equals("=") || op.text.equals("<>") || op.text.equals("<")
                            || op.text.equals("<=") || op.text.equals(">") || op.text.equals(">=")))
    {
      next();
      Expression right = additive();
      // The end is taken once, after the right operand, so each of the six comparison nodes gets
      // the same range.
      int e = last();
      if (op.text.equals("="))
        return factory.getEqual(expr, right, s, e);
      if (op.text.equals("<>"))
        return factory.getNotEqual(expr, right, s, e);
      if (op.text.equals("<"))
        return factory.getLessThan(expr, right, s, e);
      if (op.text.equals("<="))
        return factory.getLessThanOrEqual(expr, right, s, e);
      if (op.text.equals(">"))
        return factory.getGreaterThan(expr, right, s, e);
      return factory.getGreaterThanOrEqual(expr, right, s, e);
    }
    // NOT is consumed here only when BETWEEN, IN or LIKE comes right after it; any other NOT after
    // a value is left unconsumed.
    boolean not = isKw("NOT") && (peekKw(1, "BETWEEN") || peekKw(1, "IN") || peekKw(1, "LIKE"));
    if (not)
      next();
    if (acceptKw("BETWEEN"))
    {
      String symmetry = null;
      if (isKw("ASYMMETRIC") || isKw("SYMMETRIC"))
        symmetry = next().text.toUpperCase();
      // The bounds are additive expressions, so in x BETWEEN 1 AND 5 the AND belongs to BETWEEN
      // and is not read as a conjunction.
      Expression low = additive();
      expectKw("AND");
      Expression high = additive();
      return not ? (Expression)factory.getNotBetween(symmetry, expr, low, high, s, last())
                 : factory.getBetween(symmetry, expr, low, high, s, last());
    }
    if (acceptKw("IN"))
    {
      expectSign("(");
      CommaSepExprList list = expressionList();
      expectSign(")");
      return not ? (Expression)factory.getNotIn(expr, list, s, last())
                 : factory.getIn(expr, list, s, last());
    }
    if (acceptKw("LIKE"))
    {
      // The pattern is additive, so an ESCAPE, AND or OR after it ends the pattern instead of
      // joining it.
      Expression pattern = additive();
      Expression escape = null;
      if (acceptKw("ESCAPE"))
        escape = additive();
      return not ? (Expression)factory.getNotLike(expr, pattern, escape, s, last())
                 : factory.getLike(expr, pattern, escape, s, last());
    }
    if (acceptKw("IS"))
    {
      // Covers IS NULL, IS NOT NULL and IS [NOT] TRUE, FALSE or UNKNOWN; any other word after IS
      // is an error.
      boolean isNot = acceptKw("NOT");
      if (acceptKw("NULL"))
        return isNot ? (Expression)factory.getIsNotNull(expr, s, last())
                     : factory.getIsNull(expr, s, last());
      BOOL bool = booleanLiteral();
      if (bool == null)
        throw syntaxError(text("truthValue"));
      return isNot ? (Expression)factory.getIsNotBoolean(expr, bool, s, last())
                   : factory.getIsBoolean(expr, bool, s, last());
    }
    return expr;
  }

  /** Terms joined by +, - and ||. */
  private Expression additive()
  {
    // +, - and || share one level and group to the left: a || b + c gives Plus(Concatenate(a, b),
    // c).
    int s = cur().start;
    Expression expr = multiplicative();
    while (true)
    {
      if (acceptSign("+"))
      {
        Expression right = multiplicative();
        expr = factory.getPlus(expr, right, s, last());
      }
      else if (acceptSign("-"))
      {
        Expression right = multiplicative();
        expr = factory.getMinus(expr, right, s, last());
      }
      else if (acceptSign("||"))
      {
        Expression right = multiplicative();
        expr = factory.getConcatenate(expr, right, s, last());
      }
      else
        return expr;
    }
  }

  private Expression multiplicative()
  {
    int s = cur().start;
    // * and / bind tighter than the additive operators because each additive operand is a
    // multiplicative expression.
    Expression expr = unary();
    while (true)
    {
      if (acceptSign("*"))
      {
        Expression right = unary();
        expr = factory.getTimes(expr, right, s, last());
      }
      else if (acceptSign("/"))
      {
        Expression right = unary();
        expr = factory.getDivide(expr, right, s, last());
      }
      else
        return expr;
    }
  }

  private Expression unary()
  {
    int s = cur().start;
    // A sign becomes a node around its operand, not part of a number: -5 gives UnaryMinus over
    // Integer 5, and - -5 nests two of them.
    if (acceptSign("-"))
    {
      Expression expr = unary();
      return factory.getUnaryMinus(expr, s, last());
    }
    if (acceptSign("+"))
    {
      Expression expr = unary();
      return factory.getUnaryPlus(expr, s, last());
    }
    return primary();
  }

  private Expression primary()
  {
    Token t = cur();
    switch (t.kind)
    {
      case INTEGER:
        next();
        try
        {
          // An integer outside the long range, such as 9223372036854775808, makes parseLong fail,
          // and that failure becomes a ParseError at the token.
          return factory.getInteger(Long.parseLong(t.text), t.start, t.end);
        }
        catch (NumberFormatException e)
        {
          throw new ParseError(t.start, message("SQLP0005", t.text));
        }
      case DECIMAL:
        next();
        // Precision and scale come from the text: "12.50" has unscaled value 1250, precision 4 and
        // scale 2, so the trailing zero is kept.
        BigDecimal value = new BigDecimal(t.text);
        return factory.getDecimal(value, value.precision(), value.scale(), t.start, t.end);
      case FLOAT:
        next();
        // FLOAT text always has an exponent with digits, for example 1.5e3, which gives 1500.0.
        return factory.getFloat(Double.parseDouble(t.text), t.start, t.end);
      case STRING:
        next();
        // value is the content without its quotes, with doubled quotes already made single.
        return factory.getChar(t.value, t.start, t.end);
      case BITS:
        // The scanner accepts any content between the quotes, so the digits are checked here; B''
        // passes because the pattern allows zero characters.
        if (!t.value.matches("[01]*"))
          throw new ParseError(t.start, message("SQLP0005", t.text));
        next();
        return factory.getBit(t.value, t.start, t.end);
      case HEX:
        if (!t.value.matches("[0-9A-Fa-f]*"))
          throw new ParseError(t.start, message("SQLP0005", t.text));
        next();
        return factory.getBlob(t.value, t.start, t.end);
      case QUOTED:
        // A quoted identifier always starts a field reference.
        return leftValue();
      case SIGN:
        // Parentheses only group: no node is made for them, so the range of the inner expression
        // leaves them out.
        if (acceptSign("("))
        {
          Expression expr = expression();
          expectSign(")");
          return expr;
        }
        // Any other sign in this position falls through to the error.
        break;
      case WORD:
        return wordPrimary();
    }
    throw syntaxError(text("expression"));
  }

  /** An expression that starts with a word: a literal, a special form, a call or a field. */
  private Expression wordPrimary()
  {
    Token t = cur();
    int s = t.start;
    // Upper case lets keywords and built-in names match in any case; t still holds the spelling as
    // written.
    String word = t.text.toUpperCase();
    Token after = peek(1);
    // True only when '(' follows the word directly.
    boolean call = after.kind == SIGN && after.text.equals("(");

    // Tried first, and it consumes the word when it matches.
    BOOL bool = booleanLiteral();
    if (bool != null)
      return bool;
    if (word.equals("NULL"))
    {
      next();
      return factory.getNull(s, t.end);
    }
    // Each of these words is one token, and its node spans that token alone.
    if (word.equals("CURRENT_DATE"))
      return factory.getCurrentDate(s, next().end);
    if (word.equals("CURRENT_TIME"))
      return factory.getCurrentTime(s, next().end);
    if (word.equals("CURRENT_TIMESTAMP"))
      return factory.getCurrentTimestamp(s, next().end);
    if (word.equals("CURRENT_GMTDATE"))
      return factory.getCurrentGMTDate(s, next().end);
    if (word.equals("CURRENT_GMTTIME"))
      return factory.getCurrentGMTTime(s, next().end);
    if (word.equals("CURRENT_GMTTIMESTAMP"))
      return factory.getCurrentGMTTimestamp(s, next().end);
    if (word.equals("LOCAL_TIMEZONE"))
      return factory.getLocalTimeZone(s, next().end);
    // These words form a literal only when a string follows; DATE on its own falls through to the
    // call or field handling below.
    if (after.kind == STRING
        && (word.equals("DATE") || word.equals("TIME") || word.equals("TIMESTAMP")
            || word.equals("INTERVAL")))
      return dateTimeLiteral(word);
    if (word.equals("CASE"))
      return caseExpression();
    if (word.equals("SELECT"))
      return select();
    if (word.equals("FOR"))
      return quantified();
    // EXISTS without '(' is reserved and ends in the error below.
    if (word.equals("EXISTS") && call)
      return exists();
    if (word.equals("LIST") && after.kind == SIGN && after.text.equals("{"))
    {
      // These two calls consume LIST and '{'.
      next();
      next();
      CommaSepExprList list = expressionList();
      expectSign("}");
      return factory.getList(list, s, last());
    }
    // Any word followed by '(' that is not handled above is treated as a call here, reserved or
    // not.
    if (call)
      return call(word);
    // A reserved word here, such as a lone WHERE, cannot start an expression.
    if (RESERVED.contains(word))
      throw syntaxError(text("expression"));
    return leftValue();
  }

  /** TRUE, FALSE or UNKNOWN as a BOOL, consumed; null when the token is none of them. */
  private BOOL booleanLiteral()
  {
    // t is kept so the BOOL node gets the word's own range.
    Token t = cur();
    int value;
    if (isKw("TRUE"))
      value = BOOL.TRUE;
    else if (isKw("FALSE"))
      value = BOOL.FALSE;
    else if (isKw("UNKNOWN"))
      value = BOOL.UNKNOWN;
    else
      return null;
    next();
    return factory.getBoolean(value, t.start, t.end);
  }

  /** DATE, TIME, TIMESTAMP or INTERVAL followed by its string. */
  private Expression dateTimeLiteral(String word)
  {
    // Consumes the keyword, whose start begins the node; the next line consumes the string.
    int s = next().start;
    Token literal = next();
    if (word.equals("INTERVAL"))
    {
      // The qualifier nodes are built but not kept: INTERVAL '1:30' HOUR TO MINUTE passes the raw
      // text "'1:30' HOUR TO MINUTE", quotes included, to getInterval.
      intervalQualifier();
      if (acceptKw("TO"))
        intervalQualifier();
      return factory.getInterval(text.substring(literal.start, last()), s, last());
    }
    // matches needs the whole content to fit: TIME '7:05:09.5' gives hour 7, minute 5, second 9
    // and fraction 0.5.
    Matcher m = (word.equals("DATE") ? DATE : word.equals("TIME") ? TIME : TIMESTAMP).matcher(literal.value);
    if (!m.matches())
      throw new ParseError(literal.start, message("SQLP0005", literal.text));
    if (word.equals("DATE"))
      return factory.getDate(number(m, 1), number(m, 2), number(m, 3), s, last());
    if (word.equals("TIME"))
      return factory.getTime(number(m, 1), number(m, 2), number(m, 3), fraction(m, 4), s, last());
    return factory.getTimestamp(number(m, 1), number(m, 2), number(m, 3), number(m, 4),
                                number(m, 5), number(m, 6), fraction(m, 7), s, last());
  }

  private static int number(Matcher m, int group)
  {
    // The patterns give these groups one to four digits, so parseInt cannot fail here.
    return Integer.parseInt(m.group(group));
  }

  /** The part of a second below one, from a ".ddd" group. */
  private static double fraction(Matcher m, int group)
  {
    // Prefixing "0" turns ".5" into "0.5"; a group that did not match gives 0.0.
    return m.group(group) == null ? 0.0 : Double.parseDouble("0" + m.group(group));
  }

  private IntervalQualifier intervalQualifier()
  {
    Token t = cur();
    // Qualifiers match in any case and reach the factory in upper case.
    if (t.kind != WORD || !QUALIFIERS.contains(t.text.toUpperCase()))
      throw syntaxError(text("intervalQualifier"));
    next();
    return factory.getIntervalQualifier(t.text.toUpperCase(), t.start, t.end);
  }

  /** CASE [operand] WHEN .. THEN .. [ELSE ..] END, simple or searched. */
  private Expression caseExpression()
  {
    // Consumes CASE, whose start begins the node.
    int s = next().start;
    Expression operand = null;
    // An operand is present unless WHEN comes next: CASE x WHEN 1 THEN ... is a simple CASE, and
    // CASE WHEN x = 1 THEN ... is a searched one.
    if (!isKw("WHEN"))
      operand = expression();
    WhenThenList list = null;
    do
    {
      int ws = cur().start;
      expectKw("WHEN");
      Expression when = expression();
      expectKw("THEN");
      Expression then = expression();
      list = factory.getWhenThenList(list, when, then, ws, last());
    }
    while (isKw("WHEN"));
    Expression elseExpr = null;
    if (acceptKw("ELSE"))
      elseExpr = expression();
    expectKw("END");
    return factory.getCase(operand, list, elseExpr, s, last());
  }

  /**
   * SELECT clause FROM list [WHERE ..]. The clause is null for '*', an Item for ITEM, a
   * SelectCount, SelectMax, SelectMin or SelectSum for those functions, else an
   * ExpressionAsColumnNameList.
   */
  private Select select()
  {
    int s = cur().start;
    expectKw("SELECT");
    // Pushed before the clause, so names and correlations in the clause, the FROM list and the
    // WHERE condition all fall in this frame.
    factory.pushStackFrame();
    SyntaxNode clause = null;
    Token t = cur();
    // word and call describe the first token of the clause and are read before any of it is
    // consumed.
    String word = t.kind == WORD ? t.text.toUpperCase() : "";
    boolean call = peek(1).kind == SIGN && peek(1).text.equals("(");
    if (acceptSign("*"))
      clause = null;
    else if (acceptKw("ITEM"))
    {
      Expression expr = expression();
      Correlation correlation = correlation();
      clause = factory.getItem(expr, correlation, t.start, last());
    }
    else if (call && (word.equals("COUNT") || word.equals("MAX") || word.equals("MIN") || word.equals("SUM")))
    {
      // These two calls consume the function name and '('.
      next();
      next();
      Expression expr = null;
      // A '*' argument, as in COUNT(*), passes a null expression; this holds for MAX, MIN and SUM
      // too.
      if (!acceptSign("*"))
        expr = expression();
      expectSign(")");
      if (word.equals("COUNT"))
        clause = factory.getSelectCount(expr, t.start, last());
      else if (word.equals("MAX"))
        clause = factory.getSelectMax(expr, t.start, last());
      else if (word.equals("MIN"))
        clause = factory.getSelectMin(expr, t.start, last());
      else
        clause = factory.getSelectSum(expr, t.start, last());
    }
    else
    {
      ExpressionAsColumnNameList list = null;
      do
      {
        int es = cur().start;
        Expression expr = expression();
        Correlation correlation = correlation();
        list = factory.getExpressionAsColumnNameList(list, expr, correlation, es, last());
      }
      while (acceptSign(","));
      clause = list;
    }
    // A FROM list is required in every form of SELECT.
    expectKw("FROM");
    SelectFromList from = fromList();
    WhereClause where = where();
    return factory.getSelect(clause, from, where, s, last());
  }

  private SelectFromList fromList()
  {
    SelectFromList list = null;
    do
    {
      int s = cur().start;
      LeftValue lv = leftValue();
      Correlation correlation = correlation();
      list = factory.getSelectFromList(list, lv, correlation, s, last());
    }
    while (acceptSign(","));
    return list;
  }

  /** EXISTS(SELECT * FROM list [WHERE ..]). */
  private Expression exists()
  {
    // Consumes EXISTS, whose start begins the node.
    int s = next().start;
    expectSign("(");
    expectKw("SELECT");
    factory.pushStackFrame();
    // Only SELECT * is allowed, so spec always holds "*".
    String spec = expectSign("*").text;
    expectKw("FROM");
    SelectFromList from = fromList();
    WhereClause where = where();
    expectSign(")");
    return factory.getExists(spec, from, where, s, last());
  }

  /** FOR ALL|ANY|SOME table references (condition). */
  private Expression quantified()
  {
    int s = next().start;
    // One of ALL, ANY or SOME must follow FOR at once.
    if (!isKw("ALL") && !isKw("ANY") && !isKw("SOME"))
      throw syntaxError(text("quantifier"));
    String quantifier = next().text.toUpperCase();
    // Pushed after the quantifier and popped once the node is built, so the correlations of the
    // references apply only within the parenthesised condition.
    factory.pushStackFrame();
    TableReferenceList list = null;
    do
    {
      int ts = cur().start;
      LeftValue lv = leftValue();
      Correlation correlation = correlation();
      list = factory.getTableReferenceList(list, lv, correlation, ts, last());
    }
    while (acceptSign(","));
    expectSign("(");
    Expression expr = expression();
    expectSign(")");
    Quantified quantified = factory.getQuantified(quantifier, list, expr, s, last());
    factory.popStackFrame();
    return quantified;
  }

  /** A call: a built-in function, else a method the factory defines. */
  private Expression call(String name)
  {
    // Consumes the name; the next call consumes the '(' that wordPrimary already saw.
    Token nameToken = next();
    int s = nameToken.start;
    next();
    // Built-ins that take exactly one argument.
    if (name.equals("ABS") || name.equals("CEIL") || name.equals("CEILING") || name.equals("FLOOR")
        || name.equals("SQRT") || name.equals("CARDINALITY") || name.equals("LENGTH")
        || name.equals("LOWER") || name.equals("UPPER") || name.equals("LTRIM")
        || name.equals("RTRIM") || name.equals("BITNOT") || name.equals("FIELDNAME")
        || name.equals("FIELDTYPE"))
    {
      Expression arg = expression();
      expectSign(")");
      int e = last();
      switch (name)
      {
        case "ABS": return factory.getAbs(arg, s, e);
        case "CEIL":
        case "CEILING": return factory.getCeiling(arg, s, e);
        case "FLOOR": return factory.getFloor(arg, s, e);
        case "SQRT": return factory.getSqrt(arg, s, e);
        case "CARDINALITY": return factory.getCardinality(arg, s, e);
        case "LENGTH": return factory.getLength(arg, s, e);
        case "LOWER": return factory.getLower(arg, s, e);
        case "UPPER": return factory.getUpper(arg, s, e);
        case "LTRIM": return factory.getLTrim(arg, s, e);
        case "RTRIM": return factory.getRTrim(arg, s, e);
        case "BITNOT": return factory.getBitNot(arg, s, e);
        case "FIELDNAME": return factory.getFieldName(arg, s, e);
        // Only FIELDTYPE reaches the default branch.
        default: return factory.getTypeConstant(arg, s, e);
      }
    }
    // Built-ins that take exactly two arguments separated by a comma.
    if (name.equals("ROUND") || name.equals("TRUNCATE") || name.equals("MOD")
        || name.equals("NULLIF") || name.equals("BITXOR"))
    {
      Expression first = expression();
      expectSign(",");
      Expression second = expression();
      expectSign(")");
      int e = last();
      switch (name)
      {
        case "ROUND": return factory.getRound(first, second, s, e);
        case "TRUNCATE": return factory.getTruncate(first, second, s, e);
        case "MOD": return factory.getMod(first, second, s, e);
        case "NULLIF": return factory.getNullIf(first, second, s, e);
        default: return factory.getBitXor(first, second, s, e);
      }
    }
    // These take at least two arguments: a first one and then a non-empty list.
    if (name.equals("BITAND") || name.equals("BITOR"))
    {
      Expression first = expression();
      expectSign(",");
      CommaSepExprList rest = expressionList();
      expectSign(")");
      return name.equals("BITAND") ? (Expression)factory.getBitAnd(first, rest, s, last())
                                   : factory.getBitOr(first, rest, s, last());
    }
    if (name.equals("COALESCE"))
    {
      CommaSepExprList list = expressionList();
      expectSign(")");
      return factory.getCoalesce(list, s, last());
    }
    if (name.equals("BITSTREAM"))
    {
      // BITSTREAM takes a field reference, not any expression.
      LeftValue lv = leftValue();
      expectSign(")");
      return factory.getBitstream(lv, s, last());
    }
    if (name.equals("CAST"))
    {
      Expression expr = expression();
      expectKw("AS");
      DataType type = dataType();
      expectSign(")");
      return factory.getCast(expr, type, s, last());
    }
    if (name.equals("SUBSTRING"))
    {
      Expression expr = expression();
      expectKw("FROM");
      Expression from = expression();
      Expression forLength = null;
      if (acceptKw("FOR"))
        forLength = expression();
      expectSign(")");
      return factory.getSubstring(expr, from, forLength, s, last());
    }
    if (name.equals("OVERLAY"))
    {
      Expression expr = expression();
      expectKw("PLACING");
      Expression placing = expression();
      expectKw("FROM");
      Expression from = expression();
      Expression forLength = null;
      if (acceptKw("FOR"))
        forLength = expression();
      expectSign(")");
      return factory.getOverlay(expr, placing, from, forLength, s, last());
    }
    if (name.equals("POSITION"))
    {
      // The search value is additive, so the IN that follows is not taken by predicate as an IN
      // list: POSITION('a' IN s).
      Expression search = additive();
      expectKw("IN");
      Expression expr = expression();
      expectSign(")");
      return factory.getPosition(search, expr, s, last());
    }
    if (name.equals("TRIM"))
      return trim(s);
    if (name.equals("EXTRACT"))
    {
      Token field = cur();
      // EXTRACT passes the qualifier to the factory as an upper-case string, not as an
      // IntervalQualifier node.
      if (field.kind != WORD || !QUALIFIERS.contains(field.text.toUpperCase()))
        throw syntaxError(text("intervalQualifier"));
      next();
      expectKw("FROM");
      Expression expr = expression();
      expectSign(")");
      return factory.getExtract(field.text.toUpperCase(), expr, s, last());
    }
    if (name.equals("THE"))
    {
      Select select = select();
      expectSign(")");
      return factory.getTheSelect(select, s, last());
    }
    if (name.equals("ROW"))
    {
      RowList list = null;
      do
      {
        int rs = cur().start;
        Expression expr = expression();
        Identifier fieldName = null;
        FieldType fieldType = null;
        if (acceptKw("AS"))
        {
          // A field type is read only when '(' follows AS, as in expr AS (T.X) name.
          if (isSign("("))
            fieldType = fieldType();
          fieldName = identifier();
        }
        list = factory.getRowList(list, expr, fieldName, fieldType, rs, last());
      }
      while (acceptSign(","));
      expectSign(")");
      return factory.getRow(list, s, last());
    }
    // The factory is asked with the name as written, case kept, and the node gets that same
    // spelling.
    if (factory.isFactoryDefinedMethod(nameToken.text))
    {
      CommaSepExprList args = null;
      // An empty argument list, as in f(), leaves args null.
      if (!isSign(")"))
        args = expressionList();
      expectSign(")");
      return factory.getFactoryDefinedMethod(nameToken.text, args, s, last());
    }
    // A call whose name matches no built-in and which the factory does not define fails at the
    // start of the name.
    throw new ParseError(s, message("SQLP0006", nameToken.text));
  }

  /** TRIM([BOTH|LEADING|TRAILING] [chars] FROM source) or TRIM(source). */
  private Expression trim(int s)
  {
    KeyWord spec = null;
    Expression chars = null;
    Expression source;
    // With a spec, the characters are optional and FROM is required: TRIM(LEADING FROM s) leaves
    // chars null.
    if (isKw("BOTH") || isKw("LEADING") || isKw("TRAILING"))
    {
      Token t = next();
      spec = factory.getKeyWord(t.text.toUpperCase(), t.start, t.end);
      if (!isKw("FROM"))
        chars = expression();
      expectKw("FROM");
      source = expression();
    }
    else
    {
      // Without a spec, the first expression is the source unless FROM follows it, in which case
      // it becomes the characters: TRIM('x' FROM s).
      source = expression();
      if (acceptKw("FROM"))
      {
        chars = source;
        source = expression();
      }
    }
    expectSign(")");
    return factory.getTrim(spec, chars, source, s, last());
  }

  /** A type name, with (length [, scale]) or, for INTERVAL, its qualifiers. */
  private DataType dataType()
  {
    Token t = cur();
    if (t.kind != WORD)
      throw syntaxError(text("dataType"));
    next();
    String name = typeName(t.text);
    Expression arg1 = null;
    Expression arg2 = null;
    // INTERVAL takes optional qualifiers instead of a parenthesised length.
    if (name.equals("INTERVAL"))
    {
      if (cur().kind == WORD && QUALIFIERS.contains(cur().text.toUpperCase()))
      {
        arg1 = intervalQualifier();
        if (acceptKw("TO"))
          arg2 = intervalQualifier();
      }
    }
    else if (acceptSign("("))
    {
      // Both arguments are full expressions: DECIMAL(10, 2) gives 10 and 2.
      arg1 = expression();
      if (acceptSign(","))
        arg2 = expression();
      expectSign(")");
    }
    return factory.getDataType(name, arg1, arg2, t.start, last());
  }

  /** Upper case, with INT and CHARACTER spelled as the names INTEGER and CHAR. */
  private static String typeName(String word)
  {
    String name = word.toUpperCase();
    if (name.equals("INT"))
      return "INTEGER";
    if (name.equals("CHARACTER"))
      return "CHAR";
    return name;
  }

  //--------------------------------------------------------------------
  // Field references and their pieces
  //--------------------------------------------------------------------

  /** name { . first-term [ [index] ] } */
  private LeftValue leftValue()
  {
    int s = cur().start;
    Identifier id = identifier();
    PathComponentList path = null;
    // Each '.' adds one component, so a.b[1].c gives two; a plain name leaves path null.
    while (acceptSign("."))
    {
      int ps = cur().start;
      FirstTerm first = firstTerm();
      SecondTerm second = null;
      // The index is optional for each component.
      if (isSign("["))
        second = secondTerm();
      path = factory.getPathComponentList(path, first, second, ps, last());
    }
    return factory.getLeftValue(id, path, s, last());
  }

  /** (field.type) [name], a name (reserved words included) or '*'. */
  private FirstTerm firstTerm()
  {
    int s = cur().start;
    FieldType fieldType = null;
    Identifier id = null;
    if (isSign("("))
    {
      fieldType = fieldType();
      // The name after the type is optional and is taken only when the token could be an
      // identifier, so (T.X) alone is a complete term.
      if (cur().kind == QUOTED || (cur().kind == WORD && !RESERVED.contains(cur().text.toUpperCase())))
        id = identifier();
    }
    else if (isSign("*"))
    {
      // '*' stands in as the name, with its text.
      Token t = next();
      id = factory.getIdentifier(t.text, t.start, t.end);
    }
    else if (cur().kind == WORD || cur().kind == QUOTED)
    {
      // Unlike identifier, a reserved word is accepted after a dot, as in a.ITEM; a quoted name
      // gives its content without quotes.
      Token t = next();
      id = factory.getIdentifier(t.value, t.start, t.end);
    }
    else
      throw syntaxError(text("identifier"));
    return factory.getFirstTerm(fieldType, id, s, last());
  }

  /** [ [index] ] */
  private SecondTerm secondTerm()
  {
    int s = expectSign("[").start;
    Expression expr = null;
    // Empty brackets, [], give a null index expression.
    if (!isSign("]"))
      expr = expression();
    expectSign("]");
    return factory.getSecondTerm(expr, s, last());
  }

  /** ( name { . name } ) */
  private FieldType fieldType()
  {
    int s = expectSign("(").start;
    SymbolicConstantList list = null;
    do
    {
      Identifier name = identifier();
      list = factory.getSymbolicConstantList(list, name, name.getTokenStart(), name.getTokenEnd());
    }
    while (acceptSign("."));
    expectSign(")");
    return factory.getFieldType(list, s, last());
  }

  /** [AS name], or null. */
  private Correlation correlation()
  {
    if (!acceptKw("AS"))
      return null;
    Identifier name = identifier();
    // The correlation spans its name only; the AS before it is not in the range.
    return factory.getCorrelation(name, name.getTokenStart(), name.getTokenEnd());
  }

  /** [WHERE condition], or null. */
  private WhereClause where()
  {
    // s is taken before WHERE, so the clause's range includes the keyword.
    int s = cur().start;
    if (!acceptKw("WHERE"))
      return null;
    Expression expr = expression();
    return factory.getWhereClause(expr, s, last());
  }

  private CommaSepExprList expressionList()
  {
    CommaSepExprList list = null;
    do
    {
      int s = cur().start;
      Expression expr = expression();
      list = factory.getCommaSepExprList(list, expr, s, last());
    }
    while (acceptSign(","));
    return list;
  }

  /** A word that is not reserved, or a quoted identifier without its quotes. */
  private Identifier identifier()
  {
    Token t = cur();
    // A quoted identifier passes even when it spells a reserved word, such as "SELECT" in double
    // quotes.
    if (t.kind != QUOTED && (t.kind != WORD || RESERVED.contains(t.text.toUpperCase())))
      throw syntaxError(text("identifier"));
    next();
    return factory.getIdentifier(t.value, t.start, t.end);
  }

  //--------------------------------------------------------------------
  // Tokens
  //--------------------------------------------------------------------

  private Token cur()
  {
    // index always points at a token, because next stops at the EOF token.
    return tokens[index];
  }

  private Token peek(int ahead)
  {
    // Clamped to the last entry, so looking past the end gives the EOF token.
    return tokens[Math.min(index + ahead, tokens.length - 1)];
  }

  private Token next()
  {
    Token t = tokens[index];
    // At EOF the index stays put, so repeated calls keep returning the EOF token.
    if (t.kind != EOF)
      index++;
    return t;
  }

  /** End offset of the last token taken. */
  private int last()
  {
    // Before any token has been taken this is 0.
    return index == 0 ? 0 : tokens[index - 1].end;
  }

  private boolean isKw(String keyword)
  {
    // Keywords match in any case; quoted identifiers never match, as their kind is not WORD.
    return cur().kind == WORD && cur().text.equalsIgnoreCase(keyword);
  }

  private boolean peekKw(int ahead, String keyword)
  {
    return peek(ahead).kind == WORD && peek(ahead).text.equalsIgnoreCase(keyword);
  }

  private boolean isSign(String sign)
  {
    // Signs must match exactly, and a two-character sign such as <= does not match "<".
    return cur().kind == SIGN && cur().text.equals(sign);
  }

  private boolean acceptKw(String keyword)
  {
    if (!isKw(keyword))
      return false;
    next();
    return true;
  }

  private boolean acceptSign(String sign)
  {
    if (!isSign(sign))
      return false;
    next();
    return true;
  }

  /**
   * The consumed token is returned so callers can read its offsets.
   */
  private Token expectKw(String keyword)
  {
    if (!isKw(keyword))
      throw syntaxError(message("token", keyword));
    return next();
  }

  private Token expectSign(String sign)
  {
    if (!isSign(sign))
      throw syntaxError(message("token", sign));
    // secondTerm and fieldType use the returned token's start as their node's start.
    return next();
  }

  /** The current token, found where the described thing was expected. */
  private ParseError syntaxError(String expected)
  {
    // The error sits at the current token's start; at EOF that start is the text length.
    Token t = cur();
    if (t.kind == EOF)
      return new ParseError(t.start, message("SQLP0002", expected));
    return new ParseError(t.start, message("SQLP0001", t.text, expected));
  }

  /** Splits the whole text into tokens, ending with an EOF token at the text's length. */
  private void scan()
  {
    Vector list = new Vector();
    int n = text.length();
    int i = 0;
    while (true)
    {
      // Whitespace and comments are skipped in one loop, so any mix of them between tokens is
      // passed over.
      while (i < n)
      {
        if (Character.isWhitespace(text.charAt(i)))
          i++;
        else if (text.startsWith("--", i))
        {
          // A line comment stops before the line break, which the next pass skips as whitespace.
          while (i < n && text.charAt(i) != '\n' && text.charAt(i) != '\r')
            i++;
        }
        else if (text.startsWith("/*", i))
        {
          int close = text.indexOf("*/", i + 2);
          if (close < 0)
            throw new ParseError(i, message("SQLP0004", text("comment")));
          i = close + 2;
        }
        else
          break;
      }
      // Only here is the EOF token added, at offset n, and it ends the scan.
      if (i >= n)
      {
        list.addElement(new Token(EOF, "", "", n, n));
        break;
      }
      int s = i;
      char c = text.charAt(i);
      // B or X must be followed directly by a quote, so words such as BETWEEN or x1 stay words.
      if ((c == 'B' || c == 'b' || c == 'X' || c == 'x') && i + 1 < n && text.charAt(i + 1) == '\'')
      {
        // closeQuote starts at the quote; the token text keeps the prefix, and value keeps only
        // the content.
        i = closeQuote(i + 1, "string");
        list.addElement(new Token(c == 'B' || c == 'b' ? BITS : HEX, text.substring(s, i),
                                  unquote(s + 1, i), s, i));
      }
      else if (Character.isLetter(c) || c == '_')
      {
        // A word starts with a letter or underscore and goes on through letters, digits and
        // underscores.
        while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'))
          i++;
        list.addElement(new Token(WORD, text.substring(s, i), text.substring(s, i), s, i));
      }
      else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1))))
      {
        int kind = INTEGER;
        while (i < n && Character.isDigit(text.charAt(i)))
          i++;
        if (i < n && text.charAt(i) == '.')
        {
          kind = DECIMAL;
          i++;
          while (i < n && Character.isDigit(text.charAt(i)))
            i++;
        }
        // The exponent is taken only when digits follow: "2e" scans as INTEGER 2 and then the WORD
        // e.
        if (i < n && (text.charAt(i) == 'E' || text.charAt(i) == 'e'))
        {
          int e = i + 1;
          if (e < n && (text.charAt(e) == '+' || text.charAt(e) == '-'))
            e++;
          if (e < n && Character.isDigit(text.charAt(e)))
          {
            kind = FLOAT;
            i = e;
            while (i < n && Character.isDigit(text.charAt(i)))
              i++;
          }
        }
        list.addElement(new Token(kind, text.substring(s, i), text.substring(s, i), s, i));
      }
      else if (c == '\'' || c == '"')
      {
        // Single quotes make a string and double quotes a quoted identifier; both use the same
        // doubling rule.
        i = closeQuote(i, c == '\'' ? "string" : "quotedIdentifier");
        list.addElement(new Token(c == '\'' ? STRING : QUOTED, text.substring(s, i),
                                  unquote(s, i), s, i));
      }
      else if (text.startsWith("<=", i) || text.startsWith(">=", i) || text.startsWith("<>", i)
               || text.startsWith("||", i))
      {
        i += 2;
        list.addElement(new Token(SIGN, text.substring(s, i), text.substring(s, i), s, i));
      }
      else if ("=<>+-*/(),.;[]{}".indexOf(c) >= 0)
      {
        i++;
        list.addElement(new Token(SIGN, text.substring(s, i), text.substring(s, i), s, i));
      }
      else
        throw new ParseError(i, message("SQLP0003", String.valueOf(c)));
    }
    // Copied into an array and index reset so the descent starts at the first token.
    tokens = new Token[list.size()];
    list.copyInto(tokens);
    index = 0;
  }

  /**
   * Offset after the quote that closes the one at open; a doubled quote stands for itself.
   */
  private int closeQuote(int open, String what)
  {
    // Whichever quote character stands at open is the one that must close it.
    char quote = text.charAt(open);
    int i = open + 1;
    while (true)
    {
      // Running off the end reports the error at the opening quote.
      if (i >= text.length())
        throw new ParseError(open, message("SQLP0004", text(what)));
      if (text.charAt(i) == quote)
      {
        // A doubled quote is skipped whole: in 'it''s' the pair after "it" does not close the
        // string.
        if (i + 1 < text.length() && text.charAt(i + 1) == quote)
          i += 2;
        else
          return i + 1;
      }
      else
        i++;
    }
  }

  /** The text between the quotes at open and end - 1, with doubled quotes made single. */
  private String unquote(int open, int end)
  {
    String quote = text.substring(open, open + 1);
    // Doubled quotes become single: 'it''s' yields it's.
    return text.substring(open + 1, end - 1).replace(quote + quote, quote);
  }

  //--------------------------------------------------------------------
  // Messages
  //--------------------------------------------------------------------

  private static String text(String key)
  {
    // Loaded lazily on the first message.
    if (messages == null)
      messages = ResourceBundle.getBundle("com.ibm.ivm.tools.sql.SqlParserMessages");
    return messages.getString(key);
  }

  private static String message(String key, Object... args)
  {
    // The args fill the message's numbered placeholders in order.
    return MessageFormat.format(text(key), args);
  }

}
