/*
 * Emits a select item as its expression text followed directly by its correlation text, with no
 * separator. Null parts are skipped, and both null give an empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxItem;

public class OagJavaItem extends SyntaxItem
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaItem(Expression e, Correlation corr, int lineNum, int charNum)
	{
		super(e, corr, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getExpr() != null)
            retVal+= this.getExpr().toString();
        if (this.getCorrelation() != null)
            retVal+= this.getCorrelation().toString();

		return retVal;
	}

}
