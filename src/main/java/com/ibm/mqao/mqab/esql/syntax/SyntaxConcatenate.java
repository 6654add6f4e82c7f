package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Concatenate;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for Concatenate.
 */
public class SyntaxConcatenate extends Concatenate {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxConcatenate(
        Expression lhs,
        Expression rhs,
        int tokenStart,
        int tokenEnd) {
        super(
            lhs,
            rhs,
            tokenStart,
            tokenEnd);
    } //SyntaxConcatenate()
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
     *  Concatenate two CHAR.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return SyntaxNode that is the result.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        SyntaxNode result = null;
        SyntaxNode lhsResult = null;
        Object rhsResult = null;
        boolean  failure = false;

        // An absent side is skipped without an error. Only a side that is present can cause
        // failure.
        if (getLhs() != null) {
            lhsResult  = getLhs().evaluate(errorKit);
            if (lhsResult == null)
                failure = true;
            else
                if (!(lhsResult instanceof CHAR)) {
                    // Each present side must evaluate to a CHAR. Any other result adds ESQL0047
                    // against that operand, not against the whole concatenation.
                    String msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
                    errorKit.addElement(new ParseError(getLhs(),msg));
                    failure = true;
                }
        }
        if (getRhs() != null) {
            // The right side is evaluated even when the left failed, so errors from both operands
            // are collected in one pass.
            SyntaxNode rhsAnswer  = getRhs().evaluate(errorKit);
            if (rhsAnswer == null)
                failure = true;
            else
                if (!(rhsAnswer instanceof CHAR)) {
                    String msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
                    errorKit.addElement(new ParseError(getRhs(),msg));
                    failure = true;
                }
        }
        // The left CHAR node stands in as the type of the concatenation. If the left side is
        // absent, the result stays null.
        if (!failure)
           result = lhsResult;
        // The recorded user object is null whenever either side failed.
        setUserObject(result);
        return result;
    } //evaluate()


}  //SyntaxConcatenate
