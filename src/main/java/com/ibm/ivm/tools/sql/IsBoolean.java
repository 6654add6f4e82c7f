/*
 * Represents an IS TRUE or IS FALSE style test as an Expression node: the tested expression plus a
 * BOOL literal node. getPropertyGetters reports the expression getter first and the literal getter
 * second, both found through reflection.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IsBoolean extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected Expression expr;
    /**
     * The truth value is a BOOL node, the type getBoolean in the factory builds from an int.
     */
    protected BOOL bool;

    public IsBoolean(Expression expr, BOOL bool, int line, int column) {
        super(line, column);
        this.expr = expr;
        this.bool = bool;
    }

    /**
     * The getter is named getBoolean while the field is bool; the reflective lookup below uses the
     * getter's name, so renaming it means changing that string too.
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
            // Fills the slots in constructor order, reusing the cached Class field once it is set.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$IsBoolean != null
                  ? class$com$ibm$ivm$tools$sql$IsBoolean
                  : (class$com$ibm$ivm$tools$sql$IsBoolean = (class$("com.ibm.ivm.tools.sql.IsBoolean")))).getMethod("getExpr", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[1] = 
              
              (class$com$ibm$ivm$tools$sql$IsBoolean != null
                  ? class$com$ibm$ivm$tools$sql$IsBoolean
                  : (class$com$ibm$ivm$tools$sql$IsBoolean = (class$("com.ibm.ivm.tools.sql.IsBoolean")))).getMethod("getBoolean", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // Leaves properties non-null with a null entry, so a failed lookup is never
                // retried.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$IsBoolean;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError carrying the same message.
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
