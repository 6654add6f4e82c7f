/*
 * Tree node that wraps a single Expression child and passes its start and end positions to
 * Expression. getPropertyGetters exposes getExpr by reflection, building a one-element array on
 * the first call and keeping it in a static field for every instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class TypeConstant extends Expression {
    protected Expression expr;
    static Class typeConstantClass;

    public TypeConstant(Expression expr, int start, int end) {
        super(start, end);
        this.expr = expr;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getExpr() {
        return this.expr;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        // Only the first call, while properties is still null, does the reflection; later calls
        // return the cached array unchanged.
        if(properties == null)
            try {
            properties = new Method[1];
            properties[0] = (null != typeConstantClass ? typeConstantClass : (typeConstantClass = classForName("com.ibm.ivm.tools.sql.TypeConstant")))
                      .getMethod("getExpr", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
