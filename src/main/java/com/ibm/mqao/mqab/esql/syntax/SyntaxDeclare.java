package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Declare;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  Text Layer definition for Declare.
 */
public class SyntaxDeclare extends Declare {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxDeclare(
        Identifier id,
        KeyWord typeName,
        int tokenStart,
        int tokenEnd) {
        super(
            id,
            typeName,
            tokenStart,
            tokenEnd);
    } //SyntaxDeclare()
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
        Object typeNamel = null;

        if (getId() != null) {
            // The id is evaluated before the type name, so errors are appended in that order.
            // Absent parts are skipped.
            getId().evaluate(errorKit);
        }
        if (getTypeName() != null) {
            getTypeName().evaluate(errorKit);
        }
        // This is always added, even when both parts evaluated cleanly. The key is stored without
        // translation.
        errorKit.addElement(new ParseError(this,"ESQL9999"));
        // Always null, so a declaration gives no result type.
        return null;
    } //evaluate()


}  //SyntaxDeclare
