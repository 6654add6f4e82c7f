package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for Correlation.
 */
public class SyntaxCorrelation extends Correlation {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxCorrelation(
        Identifier name,
        int tokenStart,
        int tokenEnd) {
        super(
            name,
            tokenStart,
            tokenEnd);
    } //SyntaxCorrelation()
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
        Object identifier = null;

        if (getName() != null) {
            // The name is evaluated first, so its own errors come before the error for this node.
            getName().evaluate(errorKit);
        }
        // This is always added, whatever the name held. The key is stored as it stands, without
        // passing through getTranslatedString.
        errorKit.addElement(new ParseError(this,"ESQL9999"));
        // Always null, so enclosing nodes see this as a failed operand.
        return null;
    } //evaluate()


}  //SyntaxCorrelation
