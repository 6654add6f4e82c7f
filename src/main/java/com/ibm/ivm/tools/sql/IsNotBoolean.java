/*
 * Represents the negated IS test as an Expression node, storing the tested expression and a BOOL
 * literal node just as IsBoolean does but as its own class. getPropertyGetters reports getExpr
 * then getBoolean through reflection, matching constructor order.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IsNotBoolean extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected Expression expr;
    /**
     * Holds the literal being compared against; the negation is expressed by the class itself, not
     * by this value.
     */
    protected BOOL bool;

    public IsNotBoolean(Expression expr, BOOL bool, int line, int column) {
        super(line, column);
        this.expr = expr;
        this.bool = bool;
    }

    /**
     * Named getBoolean while the field is bool, and looked up by that string below, so a rename
     * must change both.
     */
    public BOOL getBoolean() {
        return bool;
    }

    public Expression getExpr() {
        return expr;
    }

    
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
            properties = new Method[2];
            // Each slot reuses the cached Class field, loading the class by name only while the
            // field is still null.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$IsNotBoolean != null
                  ? class$com$ibm$ivm$tools$sql$IsNotBoolean
                  : (class$com$ibm$ivm$tools$sql$IsNotBoolean = (class$("com.ibm.ivm.tools.sql.IsNotBoolean")))).getMethod("getExpr", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[1] = 
              
              (class$com$ibm$ivm$tools$sql$IsNotBoolean != null
                  ? class$com$ibm$ivm$tools$sql$IsNotBoolean
                  : (class$com$ibm$ivm$tools$sql$IsNotBoolean = (class$("com.ibm.ivm.tools.sql.IsNotBoolean")))).getMethod("getBoolean", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // After a failure the array is left with a null slot and returned as-is on every
                // later call.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$IsNotBoolean;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error that passes through the
     * catch block in getPropertyGetters.
     */
    static Class class$(String className) {
       try {
        
        return Class.forName(className);
       }
       catch (ClassNotFoundException e) {
        
        throw new NoClassDefFoundError(e.getMessage());
       }
    }
 
 
}
