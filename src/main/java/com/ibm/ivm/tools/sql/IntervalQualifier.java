/*
 * Wraps the qualifier text of an INTERVAL, such as its unit words, as an Expression node.
 * getPropertyGetters reports getQualifier, found through reflection, as the node's single property
 * getter.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IntervalQualifier extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Stored as given, with no parsing or validation of the text.
     */
    protected String qualifier;

    public IntervalQualifier(String qualifier, int line, int column) {
        super(line, column);
        this.qualifier = qualifier;
    }
    
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
            // getMethod finds only public methods, which getQualifier is, even though it is
            // declared further down than this lookup.
            properties[0] = 
              
              (class$com$ibm$ivm$tools$sql$IntervalQualifier != null
                  ? class$com$ibm$ivm$tools$sql$IntervalQualifier
                  : (class$com$ibm$ivm$tools$sql$IntervalQualifier = (class$("com.ibm.ivm.tools.sql.IntervalQualifier")))).getMethod("getQualifier", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // A failure leaves properties holding one null slot, and that array is returned
                // from then on.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
    /**
     * @return Returns the qualifier.
     */
    public String getQualifier() {
      return qualifier;
    }



    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$IntervalQualifier;
    /**
     * Loads the class by name; a missing class becomes NoClassDefFoundError, which is not caught
     * by the Exception handler above.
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
