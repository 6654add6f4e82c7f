/*
 * A binary Expression node holding a left and a right operand, with the begin and end indexes
 * passed to Expression. getPropertyGetters returns the operands' getters in a two-entry array,
 * getLhs at index 0 and getRhs at index 1, built on the first call and then reused by every
 * instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LessThan extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression lhs;
  protected Expression rhs;
  public LessThan( Expression _lhs, Expression _rhs, int _beginIndex, int _endIndex ) {
    super (_beginIndex, _endIndex);
    lhs = _lhs;
    rhs = _rhs;
  }
private static Method properties[] = null;
static Class lessThanClass;

/**
 * Class lookup that surfaces a missing class as NoClassDefFoundError.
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
				
				properties[0] = (lessThanClass != null ? lessThanClass: (lessThanClass = loadClass("com.ibm.ivm.tools.sql.LessThan" ))).getMethod("getLhs", null);
				// The second lookup reuses lessThanClass, which the preceding lookup has already
				// set.
				properties[1] = (lessThanClass != null ? lessThanClass: (lessThanClass = loadClass("com.ibm.ivm.tools.sql.LessThan" ))).getMethod("getRhs", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public Expression getRhs() { return rhs; }
}
