/*
 * Holds one name from the parsed text as an Expression node, returned unchanged by both getId and
 * toString. getPropertyGetters reports getId, found through reflection, as this node's only
 * property getter.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Identifier extends Expression {
	private final static String copyright = 
          "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    protected String id;

    public Identifier(String id, int line, int column) {
        super(line, column);
        this.id = id;
    }

    public String getId() {
        return id;
    }
    
    /**
     * Shared by every Identifier and filled on the first getPropertyGetters call; later calls
     * return the same array.
     */
    private static Method[] properties = null;
    
     
    @Override public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = 
                  
                  (class$com$ibm$ivm$tools$sql$Identifier != null
                      ? class$com$ibm$ivm$tools$sql$Identifier
                      : (class$com$ibm$ivm$tools$sql$Identifier = (class$("com.ibm.ivm.tools.sql.Identifier")))).getMethod("getId", (Class[]) null); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (Exception e) {
                
                // On failure the array stays non-null with a null slot, so the lookup is not
                // retried on later calls.
                e.printStackTrace();
            }
        }
        
        return properties;
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override public String toString() {
      // Returns the stored name as given, null included if the constructor received null.
      return id;
    }



    
     
    
     
    static Class class$com$ibm$ivm$tools$sql$Identifier;
    /**
     * Resolves the class for the cached field on first use and turns ClassNotFoundException into
     * NoClassDefFoundError, an unchecked Error carrying the same message.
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
