package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.TableReferenceList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxQuantified;

/**
 * Class OagCQuantified.
 *
 * This class models a <code>Quantified Comparison Predicate</code>
 * in the generated object model.
 */
public class OagCQuantified extends SyntaxQuantified
{
    private static final String copyright =
            "Licensed Material - Property of IBM \n" +
            "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  			"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>Quantified Comparison Predicate</code>
     */
    public OagCQuantified(String quantify, TableReferenceList tableList,
    					  Expression expr, int line, int column)
    {
        super (quantify, tableList, expr, line, column);
    }

    /**
     * Get the generated code of this predicate.
     */
    public String toString()
    {
        // Writes the quantifier keyword as given, then the table list, then the expression, with
        // no separators. Null parts are skipped, so empty output means all three were null.
        String s = "";
        if ( getQuantify() != null ) s += getQuantify();
        if ( getTableList() != null ) s += getTableList().toString();
        if ( getExpr() != null ) s += getExpr().toString();

        return s;
    }

}
