/*
 * Represents a SUBSTRING call by holding three operand expressions and passing its token bounds to
 * the superclass. The operands are available both through plain getters and through a reflective
 * getter list. getPropertyGetters fills a static three-slot Method array once, in the order value,
 * source, length. Every instance shares that cached array and the cached Class in cls.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

//
// NOTES:
//      Represents the SUBSTRING expression.
//
//      SUBSTRING( value, source, length )
//-----------------------------------------------------------------------

public class Substring extends Expression
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The three operands are stored exactly as passed; the constructor checks none of them for
     * null.
     */
    protected Expression value;
    protected Expression source;
    protected Expression length;

    public Substring(
        Expression value,
        Expression source,
        Expression length,
        int     ks,
        int     ke)
        {
        super(ks, ke);
        this.value = value;
        this.source = source;
        this.length = length;
        } // CONSTRUCTOR

    public Expression getLength()
        {
        return (length);
        } // getLength
    //--------------------------------------------------------------------
    // THE FOLLOWING CALL IS TO GET BEAN-LIKE PROPERTY LISTS.
    //--------------------------------------------------------------------
    private static Method[] properties = null;
    static Class cls = null;            // LOAD UP THE CLASS LOCALLY ...
    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError so lookups need not
     * declare it.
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
     * Builds the reflective list on the first call only; later calls return the same shared array.
     * Lookup exceptions are printed, not thrown, and the array is returned with whatever slots
     * were filled.
     */
    public Method[] getPropertyGetters()
        {
        if (properties == null)
            {
            try {
                // The array is assigned before its slots are set, so a lookup that fails leaves it
                // and the later slots null.
                properties = new Method[3];

                // Slot order fixes the property order callers see: 0 value, 1 source, 2 length,
                // regardless of where the getters are declared in the class.
                properties[0] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.Substring")))
                        .getMethod("getValue", new Class[] {});
                // cls was set by the first lookup, so this one and the next reuse it without
                // loading again.
                properties[1] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.Substring")))
                        .getMethod("getSource", new Class[] {});
                properties[2] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.Substring")))
                        .getMethod("getLength", new Class[] {});
                }
            catch (Exception e)
                {
                e.printStackTrace();
                }
            }
        return (properties);
        } // getPropertyGetters

    public Expression getSource()
        {
        return (source);
        } // getSource

    public Expression getValue()
        {
        return (value);
        } // getValue

    } // CLASS
