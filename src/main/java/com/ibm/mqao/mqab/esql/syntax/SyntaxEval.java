package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Eval;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for the EVAL Operator.
 */
public class SyntaxEval extends Eval {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxEval(
        Expression expr,
        int tokenStart,
        int tokenEnd) {
        super(
            expr,
            tokenStart,
            tokenEnd);
    } //SyntaxEval()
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
        Object expr        = null;

        if (getExpr() != null) {
            // The expression is evaluated so its own errors are collected before this node's
            // error.
            getExpr().evaluate(errorKit);
        }
        // This is always added, even when the expression evaluated cleanly. The key is stored
        // without translation.
        errorKit.addElement(new ParseError(this,"ESQL9999"));
        // Always null, so EVAL gives no result type to enclosing nodes.
        return null;
    } //evaluate()


}  //SyntaxEval
