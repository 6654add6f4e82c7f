/*
 * Holds the parts of a TIME literal: hour, minute and second as ints, a double fraction, and the
 * token range passed to the superclass. The constructor stores each part unchecked, so
 * out-of-range values such as hour 25 are kept as given. getPropertyGetters exposes the parts
 * reflectively through a static four-slot Method array. That array is built once and shared by
 * every instance, with the Class cached in cls.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

//
// NOTES:
//      Represents a TIME expression.
//-----------------------------------------------------------------------

public class TIME extends Expression
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected int     hour;
    protected int     min;
    protected int     sec;
    /**
     * Sub-second part kept as a double apart from sec; nothing here limits it to below 1 or above
     * 0.
     */
    protected double  fraction;

    public TIME(
        int    hour,
        int    min,
        int    sec,
        double fraction,
        int    ks,
        int    ke)
        {
        super(ks, ke);
        this.hour = hour;
        this.min  = min;
        this.sec  = sec;
        this.fraction = fraction;
        } // CONSTRUCTOR

    public double getFraction()
        {
        return (fraction);
        } // getFraction

    public int getHour()
        {
        return (hour);
        } // getHour

    public int getMin()
        {
        return (min);
        } // getMin

    //--------------------------------------------------------------------
    // THE FOLLOWING CALL IS TO GET BEAN-LIKE PROPERTY LISTS.
    //--------------------------------------------------------------------
    private static Method[] properties = null;
    static Class cls = null;            // LOAD UP THE CLASS LOCALLY ...
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so the reflective lookup needs no
     * checked handling.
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
     * The first call builds the array, and later calls return the same one. Exceptions from
     * getMethod are printed rather than thrown, and the array assigned beforehand is still
     * returned, with later slots left null.
     */
    public Method[] getPropertyGetters()
        {
        if (properties == null)
            {
            try {
                properties = new Method[4];

                // Slot order sets the property order callers see: 0 hour, 1 min, 2 sec, 3
                // fraction, independent of the order in which the getters are declared.
                properties[0] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.TIME")))
                        .getMethod("getHour", new Class[] {});
                // cls is set by now, so this and the remaining lookups skip loadClass.
                properties[1] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.TIME")))
                        .getMethod("getMin", new Class[] {});
                properties[2] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.TIME")))
                        .getMethod("getSec", new Class[] {});
                properties[3] =
                    ((cls != null)
                        ? cls
                        : (cls = loadClass("com.ibm.ivm.tools.sql.TIME")))
                        .getMethod("getFraction", new Class[] {});
                }
            catch (Exception e)
                {
                e.printStackTrace();
                }
            }
        return (properties);
        } // getPropertyGetters

    public int getSec()
        {
        return (sec);
        } // getSec

    } // CLASS
