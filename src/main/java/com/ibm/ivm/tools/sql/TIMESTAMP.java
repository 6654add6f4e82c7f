/*
 * Holds the parts of a TIMESTAMP literal: year, month, day, hour, minute and second as ints, a
 * double fraction, and the token range handed to the superclass. getPropertyGetters exposes these
 * seven parts reflectively. It builds a static Method array on first use and keeps it in
 * properties, with the Class cached in cls. All instances share that one array and see the parts
 * in date-then-time order.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

//
// NOTES:
//      Represents a TIMESTAMP expression.
//
//-----------------------------------------------------------------------

public class TIMESTAMP extends Expression
    {
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected int     year;
    protected int     month;
    protected int     day;
    protected int     hour;
    protected int     min;
    protected int     sec;
    /**
     * Sub-second part held as a double apart from sec, with no range enforced here.
     */
    protected double  fraction;

    public TIMESTAMP(
        int     year,
        int     month,
        int     day,
        int     hour,
        int     min,
        int     sec,
        double  fraction,
        int     ks,
        int     ke)
        {
        // Each part is stored as given with no calendar check, so values such as month 13 or day
        // 31 in February are accepted.
        super(ks, ke);
        this.year   = year;
        this.month  = month;
        this.day    = day;
        this.hour   = hour;
        this.min    = min;
        this.sec    = sec;
        this.fraction = fraction;
        } // CONSTRUCTOR

    public int getDay()
        {
        return (day);
        } // getDay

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

    public int getMonth()
        {
        return (month);
        } // getMonth

    //--------------------------------------------------------------------
    // THE FOLLOWING CALL IS TO GET BEAN-LIKE PROPERTY LISTS.
    //--------------------------------------------------------------------
    private static Method[] properties = null;
    static Class cls = null;            // LOAD UP THE CLASS LOCALLY ...
    /**
     * Wraps a missing class in NoClassDefFoundError so no checked exception reaches the caller.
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
     * Reflection runs only while properties is null; later calls return that same shared array. A
     * getMethod failure is printed rather than thrown, slots after it stay null, and the array is
     * returned anyway.
     */
    public Method[] getPropertyGetters()
        {
        if (properties == null)
            {
            try {
                // Seven slots, one per stored part; the array is assigned before any slot is
                // filled.
                properties = new Method[7];

                // Slots follow the order 0 year, 1 month, 2 day, 3 hour, 4 min, 5 sec, 6 fraction,
                // which is the property order callers see, not the order of the getter
                // declarations.
                properties[0] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getYear", new Class[] {});
                // From here on cls is already cached, so each remaining lookup reuses it instead
                // of loading the class again.
                properties[1] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getMonth", new Class[] {});
                properties[2] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getDay", new Class[] {});
                properties[3] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getHour", new Class[] {});
                properties[4] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getMin", new Class[] {});
                properties[5] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
                        .getMethod("getSec", new Class[] {});
                properties[6] =
                    ((cls != null)
                        ? cls
                        : (cls =
                            loadClass("com.ibm.ivm.tools.sql.TIMESTAMP")))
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

    public int getYear()
        {
        return (year);
        } // getYear

    } // CLASS
