package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Tree node that wraps one Expression child and passes its start and end positions to Expression.
 * getPropertyGetters exposes getExpr by reflection, building the array on the first call and
 * sharing it through a static field with every instance.
 */
public class WhereClause extends Expression {
    protected Expression expr;
    static Class whereClauseClass;

    public WhereClause(Expression expr, int start, int end) {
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
        // Later calls skip the reflection and return the same cached array, so a caller that
        // changes it changes it for all instances.
        if(properties == null)
            try {
            properties = new Method[1];
            properties[0] = (null != whereClauseClass ? whereClauseClass : (whereClauseClass = classForName("com.ibm.ivm.tools.sql.WhereClause")))
                      .getMethod("getExpr", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
