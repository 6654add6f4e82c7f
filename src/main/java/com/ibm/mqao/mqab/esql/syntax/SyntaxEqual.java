/*
 * Type-checks an equality comparison: both operands are evaluated with the shared error vector,
 * and a new BOOL node spanning the whole comparison is produced when their result types are
 * compatible. Compatible means the right result is an instance of the left result's class, or both
 * results implement Numeric. Unlike its sibling nodes, this class does the work directly in
 * evaluate(Object) and casts to Vector only to report a mismatch.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Equal;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for Equal.
 */
public class SyntaxEqual extends Equal {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxEqual(
        Expression lhs,
        Expression rhs,
        int tokenStart,
        int tokenEnd) {
        super(
            lhs,
            rhs,
            tokenStart,
            tokenEnd);
    } //SyntaxEqual()
    //-------------------------------------------------------------------------
    //                       Public Methods
    //-------------------------------------------------------------------------

    /**
     *  Check that both sides are of the same type, or both numeric.
     *  <br>
     *  @param object - the error events vector
     *  <br>
     *  @return a BOOL node, or null on failure.
     */
    public SyntaxNode evaluate(Object object) {
        SyntaxBOOL result     = null;
        SyntaxNode lhsResult  = null;
        SyntaxNode rhsResult  = null;
        boolean    failure    = false;
        // Used only to add the type-mismatch error further down.
        Vector     errorKit   = (Vector) object;

        if (getLhs() != null) {
            // The raw object is passed on, and each operand node performs its own cast to Vector.
            lhsResult  = getLhs().evaluate(object);
            // A null operand result marks failure, but no error is added here for it.
            if (lhsResult == null)
                failure = true;
        }
        // The right side is evaluated even after the left has failed, so problems from both
        // operands end up in the error vector.
        if (getRhs() != null) {
            rhsResult  = getRhs().evaluate(object);
            if (rhsResult == null)
                failure = true;
        }
        if (!failure) {
            // isInstance is one-directional: two SyntaxCHAR results match, but a right result
            // whose class is a superclass of the left result's class does not, and that pair falls
            // through to the numeric test.
            if      (lhsResult.getClass().isInstance(rhsResult)) 
                result =
                    new SyntaxBOOL(-1,
                                   getTokenStart(),
                                   getTokenEnd());

            else {
                    // Mixed numeric operands are accepted, for example a SyntaxDECIMAL compared
                    // with any other node implementing Numeric.
                    boolean ln = lhsResult instanceof Numeric;
                    boolean rn = rhsResult instanceof Numeric;
                    if ( 
                        ln
                        &&
                        rn
                       )
                            result =
                                new SyntaxBOOL(-1,
                                               getTokenStart(),
                                               getTokenEnd());
                    else
                    {
                        // For example, CHAR against DECIMAL reaches here; the error is attached to
                        // this whole comparison rather than to one operand, and result stays null.
                        String msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
                        errorKit.addElement(new ParseError(this,msg));
                    }
            }
        }
        // The user object is either the new BOOL node or null on failure, matching the return
        // value.
        setUserObject(result);
        return result;
    } //evaluate()


}  //SyntaxEqual
