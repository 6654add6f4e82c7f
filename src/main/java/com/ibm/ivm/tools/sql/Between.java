/*
 * Represents a BETWEEN test as a parse-tree node holding the symmetry text, the tested expression
 * and its lower and upper bounds, plus the source position. The four children are exposed for
 * reflection through getPropertyGetters, whose array is built on the first call and cached
 * statically for every Between node.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * BETWEEN predicate: a test expression, its symmetry and the lower and upper bounds
 */

public class Between extends Expression {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  /**
   * Kept as the raw string given by the parser; this class neither checks nor interprets it.
   */
  protected String     symmetry;

  protected Expression testExpr;

  protected Expression lower;

  protected Expression upper;

  public Between(String symmetry, Expression testExpr, Expression lexpr, Expression uexpr,
                 int beginLine, int beginColumn) {
    super(beginLine, beginColumn);

    this.symmetry = symmetry;
    this.testExpr = testExpr;
    // The constructor's lexpr and uexpr become lower and upper respectively; none of the four
    // children is checked for null.
    lower = lexpr;
    upper = uexpr;
  }

  public String      getSymmetry() { return symmetry; }

  public Expression   getTestExpr() { return testExpr; }

  public Expression   getLower() { return lower; }

  public Expression   getUpper() { return upper; }


private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	    if(properties == null) {
    	    try {
                // Four slots in the order symmetry, test expression, lower bound, upper bound,
                // which is the order a reflective walker meets them.
                properties = new Method[4];
                // betweenClass is set here on the first call, so the three lines below reuse it
                // without another Class.forName.
                properties[0] = (betweenClass != null ? betweenClass : (betweenClass =  classForName("com.ibm.ivm.tools.sql.Between"))).getMethod("getSymmetry", (Class[])null );   
                properties[1] = (betweenClass != null ? betweenClass : (betweenClass =  classForName("com.ibm.ivm.tools.sql.Between"))).getMethod("getTestExpr", (Class[])null );
                properties[2] = (betweenClass != null ? betweenClass : (betweenClass =  classForName("com.ibm.ivm.tools.sql.Between"))).getMethod("getLower", (Class[])null );
                properties[3] = (betweenClass != null ? betweenClass : (betweenClass =  classForName("com.ibm.ivm.tools.sql.Between"))).getMethod("getUpper", (Class[])null );
    	    }
    	    catch(Exception ex ) {
    	    	// A lookup failure is only printed; properties is already assigned, so the array
    	    	// is kept with its unfilled slots and later calls do not retry.
    	    	ex.printStackTrace();
    	    }	    
    	}			       
    	return properties;

    }
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so it escapes the catch
     * of Exception above instead of being printed.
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
    static Class betweenClass =null;
}
