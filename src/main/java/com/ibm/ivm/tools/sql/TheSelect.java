/*
 * Tree node that holds one Select child and passes its start and end positions to the Expression
 * constructor. getPropertyGetters exposes getExpr through reflection, so code that walks nodes
 * generically can reach the child without knowing this type. The reflective lookup runs on the
 * first call and is then kept in a static array shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class TheSelect extends Expression {
    protected Select expr;
    /**
     * Class of this type, resolved by name on the first getPropertyGetters call and reused after
     * that.
     */
    static Class theSelectClass;

    public TheSelect(Select expr, int start, int end) {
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

    public Select getExpr() {
        return this.expr;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            properties = new Method[1];
            properties[0] = (null != theSelectClass ? theSelectClass : (theSelectClass = classForName("com.ibm.ivm.tools.sql.TheSelect")))
                      .getMethod("getExpr", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

}
