/*
 * Tree node with two Expression children, a left and a right operand, plus the start and end
 * positions handed to Expression. getPropertyGetters returns both getters by reflection in the
 * order left, then right. The array is built once into a static field that every instance shares,
 * so later calls skip the reflection.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Times extends Expression {
    protected Expression lhs;
    protected Expression rhs;
    static Class timesClass;

    public Times(Expression lhs, Expression rhs, int start, int end) {
        super(start, end);
        this.lhs = lhs;
        this.rhs = rhs;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * can use this inside an expression without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getLhs() {
        return this.lhs;
    }

    public Expression getRhs() {
        return this.rhs;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            properties = new Method[2];
            properties[0] = (null != timesClass ? timesClass : (timesClass = classForName("com.ibm.ivm.tools.sql.Times")))
                      .getMethod("getLhs", null);
            properties[1] = (null != timesClass ? timesClass : (timesClass = classForName("com.ibm.ivm.tools.sql.Times")))
                      .getMethod("getRhs", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
