/*
 * Emits an INSERT node by concatenating the text of its target value, its column name list and its
 * expression list, in that order, with no keywords or separators between them. Null parts are left
 * out, and all three null give an empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.ColumnNameList;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.mqao.mqab.esql.syntax.SyntaxInsert;

public class OagJavaInsert extends SyntaxInsert
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaInsert(LeftValue lval, ColumnNameList namelist, CommaSepExprList exprlist, int lineNum, int charNum)
	{
		super(lval, namelist, exprlist, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getLval() != null)
            retVal+= this.getLval().toString();
        if (this.getNameList() != null)
            retVal+= this.getNameList().toString();
        if (this.getExprList() != null)
            retVal+= this.getExprList().toString();
		return retVal;
	}

}
