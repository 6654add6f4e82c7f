/*
 * Holds a list of Identifier elements, one per entry, and renders them as a dotted name. entryData
 * declares Identifier as the only entry type and is built at class initialization through
 * loadClass. getIdentifier casts element i, and toString walks all entries through it.
 */
package com.ibm.ivm.tools.sql;

public class SymbolicConstantList extends ExpressionList
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    static Class identifierClass;

    /**
     * identifierClass starts null because static fields initialize in textual order, so the class
     * is loaded by name here.
     */
    public static final Class[] entryData = new Class[]
        {
        (identifierClass != null)
            ? identifierClass
            : (identifierClass =
                loadClass("com.ibm.ivm.tools.sql.Identifier"))
        };

    public SymbolicConstantList(int ks, int ke)
        {
        super(ks, ke);
        } // CONSTRUCTOR

    static Class loadClass(String name)
        {
        try {
            return (Class.forName(name));
            }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
            }
        } // loadClass

    public Class[] getEntryData()
        {
        return (entryData);
        } // getEntryData

    /**
     * Casts element i directly; a non-Identifier element causes a ClassCastException.
     */
    public final Identifier getIdentifier(int i)
        {
        return ((Identifier)elementAt(i));
        } // getIdentifier

    /**
     * Joins each identifier's text with '.' between neighbours but not after the last. For
     * example, identifiers a, b, c give "a.b.c", one identifier gives just its text, and no
     * entries give an empty string.
     */
    public String toString()
        {
        StringBuffer    sb;
        int             i, ne;

        sb = new StringBuffer();
        ne = getEntryCount();
        for (i=0; i < ne; i++)
            {
            sb.append(getIdentifier(i).toString());
            // Adds a separator only when another entry follows; for ne = 3 that happens after i =
            // 0 and i = 1 but not after i = 2.
            if ((i + 1) < ne)
                {
                sb.append('.');
                }
            }
        return (sb.toString());
        }

    } // SymbolicConstantList
