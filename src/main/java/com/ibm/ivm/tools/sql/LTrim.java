/*
 * Wraps one operand expression as an Expression node, with the begin and end indexes going to the
 * superclass constructor. getPropertyGetters reports that operand through a single cached Method
 * for getExpr, which all LTrim instances share once the first call has built it.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LTrim extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression expr;
  public LTrim( Expression _expr, int _beginIndex, int _endIndex ) {
    super(_beginIndex, _endIndex);
    expr = _expr;
  }

private static Method properties[] = null;
static Class lTrimClass;

/**
 * Maps ClassNotFoundException to NoClassDefFoundError so the reflective setup needs no checked
 * handling.
 */
static Class loadClass(String className) {
		Class retval = null;
		try {
			retval = Class.forName(className);
		} catch (ClassNotFoundException nf) {
			throw new NoClassDefFoundError(nf.getMessage());  
			
		}
		return retval;
}
public Expression getExpr() { return expr; }

// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				properties = new Method[1];
				
				// Loads and caches lTrimClass on first use, then finds the no-argument getExpr.
				properties[0] = (lTrimClass != null? lTrimClass : (lTrimClass = loadClass("com.ibm.ivm.tools.sql.LTrim" ))).getMethod("getExpr", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
