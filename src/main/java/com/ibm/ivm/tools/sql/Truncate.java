/*
 * Tree node holding two Expression children, trunc and decimalPlaces, plus the start and end
 * positions given to Expression. getPropertyGetters exposes both getters by reflection and builds
 * the array once into a static field that all instances share.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Truncate extends Expression {
    protected Expression trunc;
    protected Expression decimalPlaces;
    static Class truncateClass;

    public Truncate(Expression trunc, Expression decimalPlaces, int start, int end) {
        super(start, end);
        this.trunc = trunc;
        this.decimalPlaces = decimalPlaces;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public Expression getTrunc() {
        return this.trunc;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            // Index 0 is getTrunc and index 1 is getDecimalPlaces, matching constructor order
            // rather than the order the getters are declared in.
            properties = new Method[2];
            // getMethod with a null parameter list finds the no-argument getter; the class is
            // loaded by name the first time and reused from truncateClass after that.
            properties[0] = (null != truncateClass ? truncateClass : (truncateClass = classForName("com.ibm.ivm.tools.sql.Truncate")))
                      .getMethod("getTrunc", null);
            properties[1] = (null != truncateClass ? truncateClass : (truncateClass = classForName("com.ibm.ivm.tools.sql.Truncate")))
                      .getMethod("getDecimalPlaces", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
