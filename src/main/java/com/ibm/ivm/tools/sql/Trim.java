/*
 * Tree node with three children, a KeyWord and two Expressions, plus the start and end positions
 * passed to Expression. getPropertyGetters finds the three getters by reflection once and caches
 * them in a static array shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Trim extends Expression {
    protected KeyWord trimSpec;
    protected Expression toTrim;
    protected Expression from;
    static Class trimClass;

    public Trim(KeyWord trimSpec, Expression toTrim, Expression from, int start, int end) {
        super(start, end);
        this.trimSpec = trimSpec;
        this.toTrim = toTrim;
        this.from = from;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getFrom() {
        return this.from;
    }

    public Expression getToTrim() {
        return this.toTrim;
    }

    public KeyWord getTrimSpec() {
        return this.trimSpec;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    /**
     * The array is stored before the lookups run. If a lookup throws, the stack trace is printed
     * and the same array is returned, with every slot after the failure left null, and later calls
     * do not retry.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            // Slot order follows the constructor (trimSpec, toTrim, from), not the order the
            // getters are declared in, so index 0 is getTrimSpec and index 2 is getFrom.
            properties = new Method[3];
            properties[0] = (null != trimClass ? trimClass : (trimClass = classForName("com.ibm.ivm.tools.sql.Trim")))
                      .getMethod("getTrimSpec", null);
            properties[1] = (null != trimClass ? trimClass : (trimClass = classForName("com.ibm.ivm.tools.sql.Trim")))
                      .getMethod("getToTrim", null);
            properties[2] = (null != trimClass ? trimClass : (trimClass = classForName("com.ibm.ivm.tools.sql.Trim")))
                      .getMethod("getFrom", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
