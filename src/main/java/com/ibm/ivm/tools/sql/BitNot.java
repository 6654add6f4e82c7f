/*
 * Wraps a single operand as a bitwise-NOT node with its source position, and exposes that operand
 * as the one reflective property in a getter array built lazily and shared statically.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class BitNot extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  protected Expression rhs;

  public BitNot(Expression rhs, int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    // The operand is stored as given, with no null check.
    this.rhs = rhs;
  }
  public Expression getRhs() { return rhs; }


    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
	            properties = new Method[1];
                // bitNotClass caches the Class so Class.forName runs only on the first call; the
                // null parameter-type array selects the no-argument getRhs.
                properties[0] = (bitNotClass != null ? bitNotClass : (bitNotClass =  classForName("com.ibm.ivm.tools.sql.BitNot"))).getMethod("getRhs", (Class[])null );
    	    }
    	    catch(Exception ex ) {
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;
	}
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error that escapes the catch
     * of Exception in getPropertyGetters.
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
    static Class bitNotClass =null;
}
