/*
 * Models a list whose entries are stored as pairs of consecutive elements: a LeftValue at each
 * even index, followed by a Correlation at the next odd index. The static entryData array names
 * those two types in slot order. It is built during class initialization by loading each class by
 * name, and getEntryData returns it. The two indexed getters turn an entry number into an element
 * position.
 */
package com.ibm.ivm.tools.sql;

//
// NOTES:
//      Represents the FromList within SELECT
//-----------------------------------------------------------------------

public class SelectFromList extends ExpressionList
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    static Class leftValueClass;
    static Class correlationClass;

    /**
     * Static fields initialize in textual order, so both caches are still null here and each
     * branch calls loadClass. A missing class surfaces as NoClassDefFoundError while this class is
     * being initialized.
     */
    public static final Class[] entryData = new Class[]
        {
        (leftValueClass != null)
            ? leftValueClass
            : (leftValueClass =
                loadClass("com.ibm.ivm.tools.sql.LeftValue")),
        (correlationClass != null)
            ? correlationClass
            : (correlationClass =
                loadClass("com.ibm.ivm.tools.sql.Correlation"))
        };

    public SelectFromList(int ks, int ke)
        {
        super(ks, ke);
        } // CONSTRUCTOR

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, because a static field
     * initializer cannot throw a checked exception.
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

    /**
     * Entry i occupies elements 2i and 2i+1, so its Correlation sits at 2i+1; for i = 2 that is
     * element 5. The cast throws ClassCastException if that slot holds another type.
     */
    public final Correlation getCorrelation(int i)
        {
        return ((Correlation)elementAt(i*2+1));
        } // getCorrelation

    public Class[] getEntryData()
        {
        return (entryData);
        } // getEntryData

    /**
     * Reads the even slot 2i of entry i, for example element 4 when i = 2.
     */
    public final LeftValue getLeftValue(int i)
        {
        return ((LeftValue)elementAt(i*2));
        } // getLeftValue

    } // CLASS
