/*
 * Represents an INSERT as an Expression node: the target, an optional column-name list and the
 * values to insert. getPropertyGetters exposes the three getters through reflection in constructor
 * order: target, names, values.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Insert extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    /**
     * The target is a LeftValue, the same type getLeftValue builds from an Identifier and a path.
     */
    protected LeftValue lval;
    /**
     * The column names and the values are held as separate lists; nothing here checks that their
     * lengths match.
     */
    protected ColumnNameList nameList;
    protected CommaSepExprList exprList;

    public Insert(LeftValue lval, ColumnNameList nameList, CommaSepExprList exprList, int line, int column) {
        super(line, column);
        this.lval = lval;
        this.nameList = nameList;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return exprList;
    }

    public LeftValue getLval() {
        return lval;
    }

    public ColumnNameList getNameList() {
        return nameList;
    }

    
    /**
     * Created on the first getPropertyGetters call and reused by every Insert node from then on.
     */
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
            properties = new Method[3];
            // Each entry reuses the cached Class field, loading the class by name only if it is
            // still null, then looks up a public getter with no parameters.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$Insert != null
                  ? class$com$ibm$ivm$tools$sql$Insert
                  : (class$com$ibm$ivm$tools$sql$Insert = (class$("com.ibm.ivm.tools.sql.Insert")))).getMethod("getLval", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[1] = 
              
              (class$com$ibm$ivm$tools$sql$Insert != null
                  ? class$com$ibm$ivm$tools$sql$Insert
                  : (class$com$ibm$ivm$tools$sql$Insert = (class$("com.ibm.ivm.tools.sql.Insert")))).getMethod("getNameList", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            properties[2] = 
              
              (class$com$ibm$ivm$tools$sql$Insert != null
                  ? class$com$ibm$ivm$tools$sql$Insert
                  : (class$com$ibm$ivm$tools$sql$Insert = (class$("com.ibm.ivm.tools.sql.Insert")))).getMethod("getExprList", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // After a failure the array keeps the entries that were filled before it and is
                // not rebuilt on later calls, since properties is no longer null.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$Insert;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, which escapes the catch block in
     * getPropertyGetters because it is an Error.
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
