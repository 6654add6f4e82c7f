/*
 * Generates a Java if statement, or an if/else, from a condition expression and one or two
 * statement lists. Each list's text is indented by three spaces through GeneratorHelper, and every
 * line ends with the platform line separator.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIfThenElse;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

public class OagJavaIfThenElse extends SyntaxIfThenElse
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaIfThenElse(Expression expr, StatementList ifs, StatementList elses, int lineNum, int charNum)
	{
		super(expr, ifs, elses, lineNum, charNum);
	}

	public String toString()
	{
       String indentMe = "   ";
       String lineSeparator = System.getProperty("line.separator");
       StringBuffer retVal = new StringBuffer("if ( ");
       // With condition c and a single then-statement s, the result is "if ( c ) {", then the
       // indented s, then "}", each on its own line.
       retVal.append(this.getExpr()).append(" ) {").append(lineSeparator);
       retVal.append(GeneratorHelper.indentString(this.getIfs().toString(), indentMe)).append(lineSeparator);
       // A null else list emits no else block; the then list is always rendered, so it must be
       // non-null.
       if (this.getElses() != null)
       {
          retVal.append("} else {").append(lineSeparator);
          retVal.append(GeneratorHelper.indentString(this.getElses().toString(), indentMe)).append(lineSeparator);
       }
       retVal.append("}").append(lineSeparator);
	   return retVal.toString();
	}



}
