/*
 * Pairs a single left expression with a right side of type CommaSepExprList as a bitwise-OR node
 * with its source position. Both sides are published as reflective getters through a lazily filled
 * static array shared by all BitOr nodes.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class BitOr extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  protected Expression lhs;

  protected CommaSepExprList rhs;

  public BitOr(Expression lhs, CommaSepExprList rhs, int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    this.lhs = lhs;
    this.rhs = rhs;
  }
  public Expression getLhs() { return lhs; }


    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
	            // Slot 0 is getLhs and slot 1 getRhs, left side first.
	            properties = new Method[2];
    	        properties[0] = (bitOrClass != null ? bitOrClass : (bitOrClass =  classForName("com.ibm.ivm.tools.sql.BitOr"))).getMethod("getLhs", (Class[])null );   
    	        // getRhs is declared at the end of the class; getMethod looks it up by name, so
    	        // its position in the file does not matter.
    	        properties[1] = (bitOrClass != null ? bitOrClass : (bitOrClass =  classForName("com.ibm.ivm.tools.sql.BitOr"))).getMethod("getRhs", (Class[])null );
    	    }
    	    catch(Exception ex ) {
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;
	}
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so it is not caught by
     * the catch of Exception in getPropertyGetters.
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
    static Class bitOrClass =null;
    
  public CommaSepExprList getRhs() { return rhs; }
}
