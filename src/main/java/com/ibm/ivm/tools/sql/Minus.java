/*
 * A two-operand Expression node storing left and right expressions, with the begin and end indexes
 * passed up. On its first call, getPropertyGetters builds a static array holding getLhs then
 * getRhs, and it returns that same array on every later call from any instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Minus extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression lhs;
  protected Expression rhs;
  public Minus( Expression _lhs, Expression _rhs, int _beginIndex, int _endIndex ) {
    super (_beginIndex, _endIndex);
    lhs = _lhs;
    rhs = _rhs;
  }
private static Method properties[] = null;
static Class minusClass;

/**
 * Class-loading helper; a missing class raises NoClassDefFoundError carrying the original message.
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
				properties = new Method[2];
				
				// Resolves getLhs with no parameter types, loading and caching minusClass first if
				// needed; getRhs below then uses the cached class.
				properties[0] = (minusClass != null ? minusClass: (minusClass = loadClass("com.ibm.ivm.tools.sql.Minus" ))).getMethod("getLhs", null);
				properties[1] = (minusClass != null ? minusClass: (minusClass = loadClass("com.ibm.ivm.tools.sql.Minus" ))).getMethod("getRhs", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public Expression getRhs() { return rhs; }
}
