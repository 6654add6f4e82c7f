package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Divide;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for Divide.
 */
public class SyntaxDivide extends Divide {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxDivide(
        Expression lhs,
        Expression rhs,
        int tokenStart,
        int tokenEnd) {
        super(
            lhs,
            rhs,
            tokenStart,
            tokenEnd);
    } //SyntaxDivide()
    //-------------------------------------------------------------------------
    //                       Public Methods
    //-------------------------------------------------------------------------

    /**
     *  Perform semantic analysis on object by calling 
     *  method defined in this class with proper type.
     *  On this node.
     *  <br>
     *  @param object - an object
     *  <br>
     *  @return Object that is the result.
     */
    public SyntaxNode evaluate(Object object) {
        return evaluate((Vector)object);
    } //evaluate()


    /**
     *  The type of the answer is that of the most
     *  significant contributor.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return SyntaxNode that is the result.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        SyntaxNode result  = null;
        SyntaxNode lhsResult  = null;
        SyntaxNode rhsResult  = null;
        boolean failure = false;

        // Both present sides must evaluate to a Numeric node, otherwise ESQL0047 is added against
        // that operand. An absent side is skipped.
        if (getLhs() != null) {
            lhsResult  = getLhs().evaluate(errorKit);
            if (lhsResult == null)
                failure = true;
            else
                if (!(lhsResult instanceof Numeric)) {
                    String msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
                    errorKit.addElement(new ParseError(getLhs(),msg));
                    failure = true;
                }
        }
        // The right side is evaluated even after the left failed, so errors from both operands are
        // collected.
        if (getRhs() != null) {
            rhsResult  = getRhs().evaluate(errorKit);
            if (rhsResult == null)
                failure = true;
            else
                if (!(rhsResult instanceof Numeric)) {
                    String msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
                    errorKit.addElement(new ParseError(getRhs(),msg));
                    failure = true;
                }
        }
        // DECIMAL wins over all other types, then a left FLOAT, and otherwise the right operand's
        // type. For example, INT/DECIMAL gives DECIMAL, FLOAT/INT gives FLOAT, INT/FLOAT gives
        // FLOAT, and INT/INT gives INT.
        if (!failure) {
            // Now make the answer conform to the data types
            if      (lhsResult instanceof DECIMAL)
                result = lhsResult;

            else if (rhsResult instanceof DECIMAL)
                result = rhsResult;

            else if (lhsResult instanceof FLOAT)
                result = lhsResult;

            else
                result = rhsResult;
        }
        // The recorded user object is null whenever either side failed.
        setUserObject(result);
        return result;
    } //evaluate()


}  //SyntaxDivide
