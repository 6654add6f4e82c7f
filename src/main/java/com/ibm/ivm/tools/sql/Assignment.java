/*
 * Models assigning an expression to a left value, keeping the target and the assigned expression
 * as children along with the source position where the statement began. Both are listed for
 * reflection through getPropertyGetters, whose array is built once and cached statically.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Assignment extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  protected LeftValue lval;

  protected Expression expr;

  public Assignment(LeftValue lval, Expression expr, int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    this.lval = lval;
    this.expr = expr;
  }

  public Expression getExpr() { return expr; }
  public LeftValue  getLval() { return lval; }

    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
	            // The array lists getLval before getExpr, target ahead of value, although the
	            // getters are declared in the opposite order; code walking the array follows this
	            // order.
	            properties = new Method[2];
    	        // assignmentClass caches the Class after the first lookup, so the next line reuses
    	        // it instead of calling Class.forName again.
    	        properties[0] = (assignmentClass != null ? assignmentClass : (assignmentClass =  classForName("com.ibm.ivm.tools.sql.Assignment"))).getMethod("getLval", (Class[])null );
                properties[1] = (assignmentClass != null ? assignmentClass : (assignmentClass =  classForName("com.ibm.ivm.tools.sql.Assignment"))).getMethod("getExpr", (Class[])null );   
    	    }
    	    catch(Exception ex ) {
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;
	}
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so it is not caught by the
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
    static Class assignmentClass =null;
}
