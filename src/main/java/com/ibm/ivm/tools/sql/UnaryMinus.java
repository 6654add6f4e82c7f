/*
 * Tree node with a single Expression operand and the start and end positions passed to Expression.
 * getPropertyGetters exposes getOperand by reflection, building its one-element array on the first
 * call and returning the same static array to every instance afterward.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class UnaryMinus extends Expression {
    protected Expression operand;
    static Class unaryMinusClass;

    public UnaryMinus(Expression operand, int start, int end) {
        super(start, end);
        this.operand = operand;
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so a missing class
     * surfaces as an unchecked error instead of a return value.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getOperand() {
        return this.operand;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            properties = new Method[1];
            properties[0] = (null != unaryMinusClass ? unaryMinusClass : (unaryMinusClass = classForName("com.ibm.ivm.tools.sql.UnaryMinus")))
                      .getMethod("getOperand", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
