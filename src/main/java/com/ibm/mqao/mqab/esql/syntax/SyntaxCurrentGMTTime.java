package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CurrentGMTTime;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for CURRENT GMTTIME.
 */
public class SyntaxCurrentGMTTime extends CurrentGMTTime {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxCurrentGMTTime(
        int tokenStart,
        int tokenEnd) {
        super(
            tokenStart,
            tokenEnd);
    } //SyntaxCurrentGMTTime()
    //-------------------------------------------------------------------------
    //                       Public Methods
    //-------------------------------------------------------------------------

    /**
     *  Perform semantic analysis on object by calling 
     *  method defined in this class with proper type.
     *  <br>
     *  @param object - an object
     *  <br>
     *  @return Object - The GMT time as a SyntaxNode.
     */
    public SyntaxNode evaluate(Object object) {
        // The argument must be the error Vector; any other type throws ClassCastException.
        return evaluate((Vector)object);
    } //evaluate()


    public SyntaxNode evaluate(Vector errorKit)
    {
        // This node is its own result
        setUserObject(this);
        // The node returns itself and records itself as its user object. An enclosing expression
        // then sees a CurrentGMTTime node as the operand type, and no error is ever added.
        return this;
    } //evaluate()


}  //SyntaxCurrentGMTTime
