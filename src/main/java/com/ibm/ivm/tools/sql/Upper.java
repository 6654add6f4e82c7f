/*
 * Tree node that wraps one Expression, source, and passes its start and end positions to
 * Expression. getPropertyGetters exposes getSource by reflection, building the one-element array
 * on the first call and keeping it in a static field for every instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Upper extends Expression {
    protected Expression source;
    static Class upperClass;

    public Upper(Expression source, int start, int end) {
        super(start, end);
        this.source = source;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            properties = new Method[1];
            // getMethod with a null parameter list finds the no-argument getSource; upperClass is
            // filled by name lookup the first time this runs.
            properties[0] = (null != upperClass ? upperClass : (upperClass = classForName("com.ibm.ivm.tools.sql.Upper")))
                      .getMethod("getSource", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public Expression getSource() {
        return this.source;
    }

}
