package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CurrentGMTTimestamp;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for CURRENT GMTTIMESTAMP.
 */
public class SyntaxCurrentGMTTimestamp extends CurrentGMTTimestamp {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxCurrentGMTTimestamp(
        int tokenStart,
        int tokenEnd) {
        super(
            tokenStart,
            tokenEnd);
    } //SyntaxCurrentGMTTimestamp()
    //-------------------------------------------------------------------------
    //                       Public Methods
    //-------------------------------------------------------------------------

    /**
     *  Perform semantic analysis on object by calling 
     *  method defined in this class with proper type.
     *  <br>
     *  @param object - an object
     *  <br>
     *  @return Object - The GMT timestamp as a SyntaxNode.
     */
    public SyntaxNode evaluate(Object object) {
        // The argument must be the error Vector; any other type throws ClassCastException.
        return evaluate((Vector)object);
    } //evaluate()


    public SyntaxNode evaluate(Vector errorKit){
        // The node records itself and returns itself. An enclosing expression then sees a
        // CurrentGMTTimestamp node as the operand type, and no error is ever added.
        setUserObject(this);
        return this;
    } //evaluate()


}  //SyntaxCurrentGMTTimestamp
