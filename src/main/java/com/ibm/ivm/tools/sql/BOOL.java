/*
 * Represents a three-valued boolean literal coded as the int constants TRUE, FALSE and UNKNOWN,
 * keeps it with its source position, and exposes the code through getVal as the single reflective
 * property in a statically cached array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class BOOL extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  public static final int    TRUE = 1;

  public static final int    FALSE = 0;

  /**
   * The third code lets a literal be neither true nor false.
   */
  public static final int    UNKNOWN = -1;

  protected int val;

  public BOOL(int val, int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    // The value is stored as passed; any int is accepted, not only the three constants.
    this.val = val;
  }


    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
                properties = new Method[1];
                // getVal is declared further down the class; getMethod finds it by name, so
                // declaration order does not matter.
                properties[0] = (boolClass != null ? boolClass : (boolClass =  classForName("com.ibm.ivm.tools.sql.BOOL"))).getMethod("getVal", (Class[])null );   
	        }
	        catch(Exception ex ) {
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;
	}
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error that passes through the
     * catch of Exception in getPropertyGetters.
     */
    static Class classForName( String className) {
	Class cls;
	try {
	    cls = Class.forName(className);
	    }
	catch (ClassNotFoundException x) {
	    throw new NoClassDefFoundError(x.getMessage());
	    }
	return cls;
    }
    static Class boolClass =null;
    
    
  public int  getVal() { return val; }
}
