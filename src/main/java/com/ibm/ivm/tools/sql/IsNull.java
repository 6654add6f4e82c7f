/*
 * Holds a single operand expression for an Expression node, with the begin and end indexes
 * forwarded to the superclass. getPropertyGetters gives reflective access to that operand through
 * a one-entry array that is built on the first call and then reused by every instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IsNull extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression expr;
  public IsNull( Expression _expr, int _beginIndex, int _endIndex ) {
    super( _beginIndex, _endIndex);
    expr = _expr;
  }

private static Method properties[] = null;
static Class isNullClass;

/**
 * Resolves a class by name, turning the checked ClassNotFoundException into NoClassDefFoundError.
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
				
				// Looks up the no-argument getExpr on the cached isNullClass, loading the class
				// only if that field is still null.
				properties[0] = (isNullClass != null ? isNullClass: (isNullClass = loadClass("com.ibm.ivm.tools.sql.IsNull" ))).getMethod("getExpr", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
