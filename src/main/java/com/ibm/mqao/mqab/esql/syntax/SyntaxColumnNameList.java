package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ColumnNameList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 *  The SyntaxColumnNameList represents a list of columns.
 */
public class SyntaxColumnNameList extends ColumnNameList {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxColumnNameList(
        int tokenStart,
        int tokenEnd) {
        super(
            tokenStart,
            tokenEnd);
    } //SyntaxColumnNameList()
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
        // The argument must be the error Vector; any other type throws ClassCastException here.
        return evaluate((Vector)object);
    } //evaluate()


    /**
     *  Check that each identifier in the list is valid.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return null.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        // Identifiers are checked in list order, so their errors are appended in that order. An
        // empty list adds nothing.
        for (int i=0; i< getEntryCount(); i++) {
            getIdentifier(i).evaluate(errorKit);
        }
        // Always null, so a column list gives no result type to an enclosing node, even when every
        // identifier is valid.
        return null;
    } //evaluate()


}  //SyntaxColumnNameList
