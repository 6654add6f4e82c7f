/*
 * An Expression node with three operand expressions (left, right and an escape expression), plus
 * begin and end indexes passed to Expression. getPropertyGetters returns their getters in that
 * order (getLhs, getRhs, getEscExpr) in a static array that is built once and shared by every
 * instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Like extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression lhs;
  protected Expression rhs;
  protected Expression escExpr;
  public Like( Expression _lhs, Expression _rhs, Expression _escExpr, int _beginIndex, int _endIndex) {
    super(_beginIndex, _endIndex);
    lhs = _lhs;
    rhs = _rhs;
    escExpr  = _escExpr;
  }

private static Method properties[] = null;
static Class likeClass;

/**
 * Wraps ClassNotFoundException in NoClassDefFoundError with the same message.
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
public Expression getEscExpr() { return escExpr; }
public Expression getLhs() { return lhs; }
// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				// Three slots; the escape expression comes last even though its getter is declared
				// first in the class.
				properties = new Method[3];
				
				// likeClass is loaded here on first use; the next two lookups find it already
				// cached.
				properties[0] = (likeClass != null ? likeClass: (likeClass = loadClass("com.ibm.ivm.tools.sql.Like" ))).getMethod("getLhs", null);
				properties[1] = (likeClass != null ? likeClass: (likeClass = loadClass("com.ibm.ivm.tools.sql.Like" ))).getMethod("getRhs", null);
				properties[2] = (likeClass != null ? likeClass: (likeClass = loadClass("com.ibm.ivm.tools.sql.Like" ))).getMethod("getEscExpr", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public Expression getRhs() { return rhs; }
}
