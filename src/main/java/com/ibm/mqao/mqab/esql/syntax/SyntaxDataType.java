/*
 * Turns a declared ESQL type name into a new literal node of the matching type, so that type
 * checks elsewhere, which test the class of an evaluated node, can treat a declared type like a
 * value of that type. evaluate(Object) casts its argument to the error Vector and hands it to
 * evaluate(Vector), which compares the name against a fixed set of spellings, builds one literal
 * spanning this node's tokens, records it as the user object and returns it. A name outside that
 * set yields null and adds no error.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.DataType;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.math.BigDecimal;
import java.util.Vector;

/**
 *  Text Layer definition for DataType.
 */
public class SyntaxDataType extends DataType {
    //-------------------------------------------------------------------------
    //                       Constructors
    //-------------------------------------------------------------------------
    public SyntaxDataType(
        String typeName,
        Expression first,
        Expression second,
        int tokenStart,
        int tokenEnd) {
        // The token positions given here become the span of whichever literal evaluate builds, so
        // an error reported against that literal points back at this type declaration.
        super(
            typeName,
            first,
            second,
            tokenStart,
            tokenEnd);
    } //SyntaxDataType()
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
        // The cast throws ClassCastException for a non-Vector argument, while null passes through;
        // evaluate(Vector) never reads errorKit, so a null error vector causes no failure here.
        return evaluate((Vector)object);
    } //evaluate()


    /**
     *  Determine the datatype by building a sample literal of that type.
     *  <br>
     *  @param errorKit - Gathers the error events
     *  <br>
     *  @return new SyntaxNode that is the result, or null for an unknown type.
     */
    public SyntaxNode evaluate(Vector errorKit)
    {
        // Stays null when no branch below matches, and that null is what callers receive for an
        // unknown type.
        Expression result = null;
        // Comparisons are exact and case-sensitive, so "char" matches nothing and gives null; a
        // null name would throw NullPointerException at the first equals call.
        String s = getName();
        // Several spellings share one node class: CHAR and STRING both give SyntaxCHAR, BOOL and
        // BOOLEAN give SyntaxBOOL, TIME and GMTTIME give SyntaxTIME, TIMESTAMP and GMTTIMESTAMP
        // give SyntaxTIMESTAMP, so later class-based checks cannot tell the members of each pair
        // apart.
        if (s.equals("CHAR"))
            result =
               new SyntaxCHAR("CHAR", 
               getTokenStart(), 
               getTokenEnd());
        else
        if (s.equals("STRING"))
            result =
               new SyntaxCHAR("CHAR", 
               getTokenStart(), 
               getTokenEnd());
        else
        if (s.equals("FLOAT"))
            result =
               new SyntaxFLOAT(1.0,
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("INTEGER"))
            result =
               new SyntaxINT(1L, 
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("BOOLEAN"))
            result =
               new SyntaxBOOL(-1, 
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("BOOL"))
            result =
               new SyntaxBOOL(-1, 
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("BIT"))
            result =
               new SyntaxBIT("1", 
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("BLOB"))
            result =
               new SyntaxBLOB("BLOB", 
               getTokenStart(),
               getTokenEnd());
        else
        if (s.equals("DECIMAL"))
            result = 
               new SyntaxDECIMAL(new BigDecimal(1.0), 
                                 1, 
                                 1, 
                                 getTokenStart(),
                                 getTokenEnd()); 
        else
        if (s.equals("DATE"))
            result =
               new SyntaxDATE(2000, 1, 1,
                              getTokenStart(),
                              getTokenEnd());
        else
        if (s.equals("TIME"))
            result =
               new SyntaxTIME(1,1,1, 1.0/10.0,
                              getTokenStart(),
                              getTokenEnd());
        else 
        if (s.equals("GMTTIME"))
            result =
               new SyntaxTIME(1,1,1, 1.0/10.0,
                              getTokenStart(),
                              getTokenEnd());
        else
        if (s.equals("TIMESTAMP"))
            result =
               new SyntaxTIMESTAMP(2000,1,1,1,1,1, 0.1,
                                   getTokenStart(),
                                   getTokenEnd());
        else
        if (s.equals("GMTTIMESTAMP"))
            result =
               new SyntaxTIMESTAMP(2000,1,1,1,1,1, 0.1,
                                   getTokenStart(),
                                   getTokenEnd());
        else
        if (s.equals("INTERVAL"))
            result =
               new SyntaxINTERVAL("INTERVAL", 
               getTokenStart(),
               getTokenEnd());
        // The user object is set even when result is null, so it always matches what this call
        // returns.
        setUserObject(result);
        return result;
    } //evaluate()


}  //SyntaxDataType
