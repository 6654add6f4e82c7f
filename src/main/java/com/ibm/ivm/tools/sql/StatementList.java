/*
 * Holds a sequence of statements, one Expression per element, with entryData declaring that single
 * entry type. entryData is filled while the class initializes by loading Expression by name
 * through loadClass, and getEntryData returns that shared array.
 */
package com.ibm.ivm.tools.sql;

//
// NOTES:
//      Represents a series of statements.
//---------------------------------------------------------------------

public class StatementList extends ExpressionList
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    static Class expressionClass;

    /**
     * expressionClass has no initializer and static fields initialize in order, so it is null here
     * and loadClass runs.
     */
    public static final Class[] entryData = new Class[]
        {
        (expressionClass != null)
            ? expressionClass
            : (expressionClass =
                loadClass("com.ibm.ivm.tools.sql.Expression"))
        };

    public StatementList(int ks, int ke)
        {
        super(ks, ke);
        } // CONSTRUCTOR

    /**
     * Converts a missing class into NoClassDefFoundError, which may propagate out of a static
     * field initializer.
     */
    static Class loadClass(String name)
        {
        try
            {
            return (Class.forName(name));
            }
        catch (ClassNotFoundException e)
            {
            throw new NoClassDefFoundError(e.getMessage());
            }
        } // loadClass

    public Class[] getEntryData()
        {
        return (entryData);
        } // getEntryData

    /**
     * Entries map one-to-one to elements, so statement i is element i. The cast throws
     * ClassCastException if that element is not an Expression.
     */
    public final Expression getStatement(int i)
        {
        return ((Expression)elementAt(i));
        } // getStatement

    } // CLASS
