/*
 * Represents a conditional as an Expression node: a test expression, a StatementList for the true
 * branch and another for the false branch. getPropertyGetters lists the three getters through
 * reflection in constructor order, condition then if-branch then else-branch, regardless of the
 * order in which the getters are declared.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IfThenElse extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected Expression expr;
    protected StatementList ifs;
    /**
     * None of the three fields is checked for null, so an absent else branch is stored as whatever
     * the caller passed.
     */
    protected StatementList elses;

    public IfThenElse(Expression expr, StatementList ifs, StatementList elses, int line, int column) {
        super(line, column);
        this.expr = expr;
        this.ifs = ifs;
        this.elses = elses;
    }

    public StatementList getElses() {
        return elses;
    }

    public Expression getExpr() {
        return expr;
    }

    public StatementList getIfs() {
        return ifs;
    }
    
    /**
     * Built once for the whole class on the first getPropertyGetters call and shared by every
     * instance after that.
     */
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
            properties = new Method[3];
            // Each slot reuses the cached Class field, loading it by name only while it is still
            // null, then looks up a public getter; Class.getMethod treats a null parameter-type
            // array as no parameters.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$IfThenElse != null
                  ? class$com$ibm$ivm$tools$sql$IfThenElse
                  : (class$com$ibm$ivm$tools$sql$IfThenElse = (class$("com.ibm.ivm.tools.sql.IfThenElse")))).getMethod("getExpr", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[1] = 
              
              (class$com$ibm$ivm$tools$sql$IfThenElse != null
                  ? class$com$ibm$ivm$tools$sql$IfThenElse
                  : (class$com$ibm$ivm$tools$sql$IfThenElse = (class$("com.ibm.ivm.tools.sql.IfThenElse")))).getMethod("getIfs", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[2] = 
              
              (class$com$ibm$ivm$tools$sql$IfThenElse != null
                  ? class$com$ibm$ivm$tools$sql$IfThenElse
                  : (class$com$ibm$ivm$tools$sql$IfThenElse = (class$("com.ibm.ivm.tools.sql.IfThenElse")))).getMethod("getElses", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // A failed lookup leaves that slot and any later ones null while properties stays
                // non-null, so the partial array is what every later call returns.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$IfThenElse;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError; because that is an Error, not an
     * Exception, it passes straight through the catch block in getPropertyGetters.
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
