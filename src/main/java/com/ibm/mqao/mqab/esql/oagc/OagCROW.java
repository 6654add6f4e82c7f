package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.RowList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxROW;

/**
 * Class OagCROW.
 *
 * This class models an <code>ROW</code> in the generated
 * object model.
 */
public class OagCROW extends SyntaxROW
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
     * Construct a <code>ROW</code> comparison.
     */
    public OagCROW (RowList list, int line, int column)
    {
        super (list, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
        // The output is only the row expression's code. No call is appended, and without a row
        // expression the result is empty.
        String s = "";
        if ( getRowExpr() != null ) s += getRowExpr().toString();
    
        return s;
    }

}
