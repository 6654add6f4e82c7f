/*
 * Renders an ESQL WHILE loop as text. The output is a header with the condition, then the
 * statement list indented by three spaces through GeneratorHelper, then a closing brace, each
 * ended with the platform line separator.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxWhile;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

public class OagJavaWhile extends SyntaxWhile {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public OagJavaWhile(Expression expr, 
                     StatementList statements, 
                     int line, 
                     int column) {
     super(expr,
           statements,
           line,
           column);
   }

  public String toString() {
    String lSep = "   ";
    String nlSep = System.getProperty("line.separator");
    StringBuffer result = new StringBuffer("while ( ");
   
    // The header reads while ( cond ) do {; e.g. condition x > 0 gives while ( x > 0 ) do {
    // followed by the line separator.
    result.append(getExpr()).append(" ")
          .append(") do {").append(nlSep);
   // The statement list is first rendered as one string and then passed to indentString with the
   // three-space lSep as the indent; a separator and the closing brace follow it.
   result.append(GeneratorHelper.indentString(getStatementList()
                          .toString(),lSep)).append(nlSep);
   result.append("}").append(nlSep);
   return result.toString();
  }
}
