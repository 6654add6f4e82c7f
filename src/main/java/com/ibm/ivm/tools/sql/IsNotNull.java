/*
 * Wraps one operand expression as an Expression node, passing the begin and end indexes to the
 * Expression constructor. getPropertyGetters exposes the operand by reflecting on getExpr once and
 * caching the result in a static array shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class IsNotNull extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression expr;
  public IsNotNull(Expression _expr, int _beginIndex, int _endIndex) {
    super(_beginIndex, _endIndex);
    expr = _expr;
  }

private static Method properties[] = null;
static Class isNotNullClass;

/**
 * Converts a ClassNotFoundException into an unchecked NoClassDefFoundError with the same message.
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
				
				// A null parameter-type array selects the no-argument getExpr; the class is loaded
				// on first use and kept in isNotNullClass.
				properties[0] = (isNotNullClass != null ? isNotNullClass: (isNotNullClass = loadClass("com.ibm.ivm.tools.sql.IsNotNull" ))).getMethod("getExpr", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
