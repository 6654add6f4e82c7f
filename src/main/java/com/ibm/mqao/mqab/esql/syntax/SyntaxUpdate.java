/*
 * Checks an UPDATE statement by evaluating its target, correlation, assignment list and where
 * clause in that order, skipping any part that is absent. Afterwards one ParseError with the key
 * ESQL9999 is always added for the whole statement. The statement has no result type, so null is
 * returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.Update;
import com.ibm.ivm.tools.sql.UpdateAssignmentList;
import com.ibm.ivm.tools.sql.WhereClause;

import java.util.Vector;

public class SyntaxUpdate
    extends Update
{
    public SyntaxUpdate(LeftValue lval, Correlation correlation, UpdateAssignmentList assignList, WhereClause where,int tokenStart, int tokenEnd)
    {
      super(lval,correlation,assignList,where,tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    /**
     * Child results are ignored; only the errors that the children add are kept.
     */
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
       if (getLval() != null)
         getLval().evaluate(parseErrorVector);
       if (getCorrelation() != null)
         getCorrelation().evaluate(parseErrorVector);

       if (getAssignList() != null)
         getAssignList().evaluate(parseErrorVector);

       if (getWhere() != null)
         getWhere().evaluate(parseErrorVector);
    
        // This entry comes after the child errors. If the where clause is a SyntaxWhereClause,
        // that clause has already added its own ESQL9999 entry too.
        parseErrorVector.addElement(new ParseError(this,"ESQL9999"));
        return null;
    }

 
private static final String copyright =
"Licensed Material - Property of Example Vendor \n" +
"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
