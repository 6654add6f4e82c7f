/*
 * Holds left and right operand expressions as an Expression node, forwarding the begin and end
 * indexes to the superclass. Reflective callers get the operands through getPropertyGetters: a
 * static array of two Methods, lhs then rhs, filled on the first call and returned unchanged
 * afterwards.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LessThanOrEqual extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression lhs;
  protected Expression rhs;
  public LessThanOrEqual( Expression _lhs, Expression _rhs, int _beginIndex, int _endIndex) {
    super(_beginIndex,_endIndex);
    lhs = _lhs;
    rhs = _rhs;
  }
private static Method properties[] = null;
static Class lessThanOrEqualClass;

/**
 * Resolves a class by name; ClassNotFoundException becomes the unchecked NoClassDefFoundError.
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

public Expression getLhs() { return lhs; }
// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				// Two entries, one per operand; the order here is the order in which the
				// properties are reported.
				properties = new Method[2];
				
				properties[0] = (lessThanOrEqualClass != null ? lessThanOrEqualClass: (lessThanOrEqualClass = loadClass("com.ibm.ivm.tools.sql.LessThanOrEqual" ))).getMethod("getLhs", null);
				// Reuses the class cached by the previous statement.
				properties[1] = (lessThanOrEqualClass != null ? lessThanOrEqualClass: (lessThanOrEqualClass = loadClass("com.ibm.ivm.tools.sql.LessThanOrEqual" ))).getMethod("getRhs", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public Expression getRhs() { return rhs; }
}
