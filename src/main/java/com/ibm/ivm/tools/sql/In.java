/*
 * Represents an IN test as an Expression node: the value being tested and the comma-separated list
 * it is compared against. getPropertyGetters reports the two getters through reflection, test
 * expression first and list second, matching constructor order.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class In extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected Expression testExpr;
    /**
     * The candidates are kept as one CommaSepExprList node, not split into separate fields.
     */
    protected CommaSepExprList exprList;

    public In(Expression testExpr, CommaSepExprList exprList, int line, int column) {
        super(line, column);
        this.testExpr = testExpr;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return exprList;
    }

    public Expression getTestExpr() {
        return testExpr;
    }

    
    /**
     * Lazily filled on the first getPropertyGetters call and shared by all In nodes afterwards.
     */
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
            properties = new Method[2];
            // Getter names are looked up as strings, so renaming getTestExpr or getExprList
            // without changing these strings makes getMethod throw NoSuchMethodException, which
            // the catch below only prints.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$In != null
                  ? class$com$ibm$ivm$tools$sql$In
                  : (class$com$ibm$ivm$tools$sql$In = (class$("com.ibm.ivm.tools.sql.In")))).getMethod("getTestExpr", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[1] = 
              
              (class$com$ibm$ivm$tools$sql$In != null
                  ? class$com$ibm$ivm$tools$sql$In
                  : (class$com$ibm$ivm$tools$sql$In = (class$("com.ibm.ivm.tools.sql.In")))).getMethod("getExprList", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // Printing the failure leaves properties non-null with a null entry, and that
                // array is returned from then on.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$In;
    /**
     * Loads the class by name; a missing class surfaces as NoClassDefFoundError with the original
     * message.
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
