/*
 * Turns an ESQL CAST node into Java source text. toString first picks text for the operand by its
 * node kind. Numeric and boolean literals return early as a quoted literal in parentheses. A CHAR
 * literal keeps its own text, and CURRENT_TIMESTAMP becomes a createDatetime call. Any other
 * expression loses a trailing ".getValue()" and is wrapped to give a String, unless its user
 * object is already CHAR or TIMESTAMP. The target type name then sets the default argument of an
 * esqlJavaCast call, while a TIMESTAMP target wraps that call in createDatetime.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.CurrentTimestamp;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.DataType;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCast;

public class OagJavaCast extends SyntaxCast
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaCast(Expression _castExpr, DataType _dt, int startLine,
                     int startColumn)
  {
    super(_castExpr, _dt, startLine, startColumn);
  }

  public String toString()
  {
    String cast = "";
    String raw = "";
    // A null data type leaves type empty, so none of the target branches below match and
    // defaultValue stays empty.
    String type = (getDt() == null) ? "" : getDt().toString();
    String defaultValue = "";
    String tzInfo = "";

    // Literal operands return here before the target type is looked at, so an INT literal with
    // value 5 gives ("5") whatever the cast target is.
    if (getCastExpr() instanceof INT)
    {
      return new StringBuffer("(\"").append(((INT)getCastExpr()).getVal()).append("\")").toString();
    }
    else if (getCastExpr() instanceof FLOAT)
    {
      return new StringBuffer("(\"").append(((FLOAT)getCastExpr()).getVal()).append("\")").toString();
    }
    else if (getCastExpr() instanceof DECIMAL)
    {
      return new StringBuffer("(\"").append(((DECIMAL)getCastExpr()).getVal()).append("\")").toString();
    }
    else if (getCastExpr() instanceof BOOL)
    {
      return new StringBuffer("(\"").append(((BOOL)getCastExpr()).getVal()).append("\")").toString();
    }
    else if (getCastExpr() instanceof CHAR)
    {
      // The literal's own text, a quoted Java String, so the cast call gets a String.
      raw = getCastExpr().toString();
    }
    else if (getCastExpr() instanceof CurrentTimestamp)
    {
      // In the generated code the division binds tighter than the string +, so the current time is
      // turned into whole seconds before it becomes text; the result is then formatted with the
      // fixed marker text.
      raw = "MQAOOGSegDatetime.createDatetime(\"\", " +
            "\"\" + System.currentTimeMillis() / 1000, \"e\").getFormattedDate(\"@@##%%target%%##@@\")";
    }
    else
    {
      // The general path starts from the operand's own generated text; for example x.getValue()
      // becomes x in the next step.
      raw = getCastExpr().toString();

      // Remove ".getValue()" if present.
      if (raw.endsWith(".getValue()"))
      {
        // Cuts at the last occurrence, so only the trailing ".getValue()" is dropped.
        raw = raw.substring(0, raw.lastIndexOf(".getValue()"));
      }

      // If we did not already create a Java String Object, do so here:
      if (getCastExpr().getUserObject() instanceof CHAR ||
          getCastExpr().getUserObject() instanceof TIMESTAMP)
      {
        // Do nothing...
      }
      else
      {
        // If this is a left value...
        if (getCastExpr() instanceof OagJavaLeftValue)
        {
          // An identifier is converted with toString()
          if ( ((OagJavaLeftValue)getCastExpr()).getId() instanceof OagJavaIdentifier)
          {
            // An identifier left value x becomes (x.toString()); any other left value falls
            // through to string concatenation.
            raw = new StringBuffer("(").append(raw)
                                       .append(".toString())").toString();
          }
          else
          {
            // Prefixing "" + makes Java convert the operand to a String, which also works for
            // primitives, where .toString() would not compile.
            raw = new StringBuffer("(\"\" + ").append(raw).append(")").toString();
          }
        }
        // If this is not a left value, then convert it!
        else
        {
          raw = new StringBuffer("(\"\" + ").append(raw).append(")").toString();
        }
      }

      // If the cast input is a timestamp, special handling:
      if ( (getCastExpr() instanceof OagJavaCast) &&
           ( ((OagJavaCast)getCastExpr()).getDt() instanceof OagJavaDataType) &&
           ( ( (OagJavaDataType)((OagJavaCast)getCastExpr()).getDt()).getUserObject() instanceof TIMESTAMP))
      {
        // An operand that is itself a TIMESTAMP cast renders as a createDatetime call (see the
        // TIMESTAMP branch below), so it is formatted to a String before the outer cast uses it.
        raw = new StringBuffer(raw).append(".getFormattedDate(\"@@##%%target%%##@@\")").toString();
      }
    }

    /*********************************************************/
    /* Now catch the various possible target types and do    */
    /* some handling...                                      */
    /*********************************************************/
    if (type.equals("INTEGER"))
    {
      // Each known target name supplies a Java literal of its own kind as the second argument of
      // the esqlJavaCast call at the end.
      defaultValue = "0";
    }
    else if (type.equals("CHAR"))
    {
      defaultValue = "\"\"";
    }
    else if (type.equals("FLOAT"))
    {
      defaultValue = "0.0";
    }
    else if (type.equals("BOOL"))
    {
      defaultValue = "true";
    }
    else if (type.equals("TIMESTAMP"))
    {
      // A TIMESTAMP target returns early: the cast result becomes the second argument of
      // createDatetime, and the third embeds the operand's text, or CURRENT_TIMESTAMP, between the
      // marker delimiters.
      return new StringBuffer("MQAOOGSegDatetime.createDatetime(\"\", ")
                     .append("ESQLJavaCastMgr.esqlJavaCast( ")
                     .append(raw)
                     .append(", ")
                     .append("\"TIMESTAMP\"")
                     .append(" ), \"@@##%%")
                     .append((getCastExpr() instanceof OagJavaCurrentTimestamp) ?
                                                       "CURRENT_TIMESTAMP" :
                                                       getCastExpr().toString())
                     .append("%%##@@\")")
                     .toString();
    }

    // For example, target INTEGER on a non-left-value operand rendering as a * 2 gives
    // ESQLJavaCastMgr.esqlJavaCast( ("" + a * 2), 0 ).
    return new StringBuffer("ESQLJavaCastMgr.esqlJavaCast( ")
                      .append(raw)
                      .append(", ")
                      .append(defaultValue)
                      .append(" )")
                      .toString();
  }
}
