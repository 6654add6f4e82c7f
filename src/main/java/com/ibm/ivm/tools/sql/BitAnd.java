/*
 * Pairs a single left expression with a right side of type CommaSepExprList as a bitwise-AND node
 * carrying its source position. Both sides are exposed through reflective getters, collected once
 * into a static array that all BitAnd nodes share.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class BitAnd extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  protected Expression lhs;

  /**
   * Typed as CommaSepExprList rather than Expression, so getRhs and the reflective slot for it
   * return that list type while the left stays a single Expression.
   */
  protected CommaSepExprList rhs;

  public BitAnd(Expression lhs, CommaSepExprList rhs, int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    this.lhs = lhs;
    this.rhs = rhs;
  }
  public Expression getLhs() { return lhs; }
  public CommaSepExprList getRhs() { return rhs; }
    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
	            // Slot 0 is getLhs and slot 1 getRhs, left side first.
	            properties = new Method[2];
    	        // bitAndClass caches the Class after the first lookup, so the next line skips
    	        // Class.forName.
    	        properties[0] = (bitAndClass != null ? bitAndClass : (bitAndClass =  classForName("com.ibm.ivm.tools.sql.BitAnd"))).getMethod("getLhs", (Class[])null );   
                properties[1] = (bitAndClass != null ? bitAndClass : (bitAndClass =  classForName("com.ibm.ivm.tools.sql.BitAnd"))).getMethod("getRhs", (Class[])null );
    	    }
    	    catch(Exception ex ) {
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;
	}
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, which the catch of
     * Exception in getPropertyGetters does not handle.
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
    static Class bitAndClass =null;
}
