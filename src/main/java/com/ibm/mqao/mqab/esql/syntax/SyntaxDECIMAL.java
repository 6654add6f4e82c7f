package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.math.BigDecimal;
import java.util.Vector;

/**
 *  Numeric literal, stored as decimal.
 */
public class SyntaxDECIMAL extends DECIMAL implements Numeric {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxDECIMAL(
        BigDecimal bigDecimal,          // number
        int precision,                  // total number of digits in the decimal
        int scale,                      // number of digits to the right of the decimal
        int tokenStart,                 // position of first token in expression
        int tokenEnd) {                 // position of last token in expression
        super(
            bigDecimal,
            precision,
            scale,
            tokenStart,
            tokenEnd);
    } //SyntaxDECIMAL()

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
        // The argument must be the error Vector; any other type throws ClassCastException.
        return evaluate((Vector)object);
    } //evaluate()


    /**
     *  The constant is its own result.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return the node being evaluated.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        // The literal is its own type sample. Because this class implements Numeric, arithmetic
        // nodes such as SyntaxDivide accept it, and its DECIMAL type takes precedence there. The
        // value, precision and scale are never checked here.
        setUserObject(this);
        return this;
    } //evaluate()


}  //SyntaxDECIMAL
