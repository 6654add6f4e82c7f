package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.Delete;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhereClause;

import java.util.Vector;

/**
 *  Text Layer definition of the Delete Statement.
 *  Delete a Node.
 */
public class SyntaxDelete extends Delete {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxDelete(
        LeftValue lval,
        Correlation correlation,
        WhereClause where,
        int tokenStart,
        int tokenEnd) {
        super(
            lval,
            correlation,
            where,
            tokenStart,
            tokenEnd);
    } //SyntaxDelete()
    //-------------------------------------------------------------------------
    //                       Public Methods
    //-------------------------------------------------------------------------

    /**
     *  Perform semantic analysis on object by calling 
     *  method defined in this class with proper type.
     *  <br>
     *  @param object - an object
     *  <br>
     *  @return Object that is the result.
     */
    public SyntaxNode evaluate(Object object) {
        return evaluate((Vector)object);
    } //evaluate()


    /**
     *  Not implemented.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return Nothing.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        Object           lval        = null;
        Object     correlation       = null;
        Object           where       = null;

        if (getLval() != null) {
            // The parts are evaluated in the order target, correlation, where, so their errors
            // appear in that order. Absent parts are skipped.
            getLval().evaluate(errorKit);
        }
        if (getCorrelation() != null) {
            getCorrelation().evaluate(errorKit);
        }
        if (getWhere() != null) {
            getWhere().evaluate(errorKit);
        }
        // This is always added after the parts are checked. The key is stored without translation.
        errorKit.addElement(new ParseError(this,"ESQL9999"));
        // Always null, so the statement gives no result type.
        return null;
    } //evaluate()


}  //SyntaxDelete
