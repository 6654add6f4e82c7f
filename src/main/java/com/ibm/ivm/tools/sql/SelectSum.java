/*
 * Wraps the single argument expression of a SUM inside a SELECT and exposes it both directly and
 * through a reflective getter list. getPropertyGetters resolves getExpr once into a one-slot
 * Method array. It keeps that array in the static properties field and the Class in cls, so every
 * instance sees the same cached array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

//
// NOTES:
//      Represents the special SUM within a SELECT.
//-----------------------------------------------------------------------

public class SelectSum extends Expression
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The summed expression, stored unchanged from the constructor argument with no null check.
     */
    protected Expression expr;

    public SelectSum(Expression e, int ks, int ke)
        {
        super(ks, ke);
        expr = e;
        } // CONSTRUCTOR

    public Expression getExpr()
        {
        return (expr);
        } // getExpr

    //--------------------------------------------------------------------
    // THE FOLLOWING CALL IS TO GET BEAN-LIKE PROPERTY LISTS.
    //--------------------------------------------------------------------
    private static Method[] properties = null;
    static Class cls = null;            // LOAD UP THE CLASS LOCALLY ...
    /**
     * Rethrows a failed class lookup as NoClassDefFoundError so no checked exception escapes.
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
     * The first call fills the static cache; every later call returns that cached array directly.
     * Exceptions from getMethod are printed instead of propagated, and the array assigned before
     * the lookup is still returned.
     */
    public Method[] getPropertyGetters()
        {
        if (properties == null)
            {
            try {
                properties = new Method[1];

                // cls is set on the first pass and reused on any later evaluation of this
                // expression.
                properties[0] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.SelectSum")))
                        .getMethod("getExpr", new Class[] {});
                }
            catch (Exception e)
                {
                e.printStackTrace();
                }
            }
        return (properties);
        } // getPropertyGetters

    } // CLASS
