package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxPassThru;

/**
 * Class OagCPassThru.
 *
 * This class models a <code>PASS THRU</code> comparison in the generated
 * object model.
 */
public class OagCPassThru extends SyntaxPassThru
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>PASS THRU</code> comparison.
     */
    public OagCPassThru (CommaSepExprList exprList,	int line, int column)
    {
        super (exprList, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
       // The output is only the expression list's own code. With no list the result is an empty
       // string, and no call is added.
       String s = "";
       if ( getExprList() != null) s += getExprList().toString();
       return s;
    }

}
