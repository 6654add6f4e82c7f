/*
 * Keeps one source expression as an Expression node, with the begin and end indexes handed to
 * Expression. getPropertyGetters exposes it through a single reflected getSource Method, created
 * on the first call and cached in a static array for all Lower instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Lower extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Expression source;
  public Lower( Expression _source, int _beginIndex, int _endIndex ) {
    super( _beginIndex, _endIndex);
    source = _source;
  }

private static Method properties[] = null;
static Class lowerClass;

/**
 * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError.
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

// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				properties = new Method[1];
				
				// Loads lowerClass only while it is null, then finds getSource with no parameters.
				properties[0] = (lowerClass != null ? lowerClass: (lowerClass = loadClass("com.ibm.ivm.tools.sql.Lower" ))).getMethod("getSource", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}

public Expression getSource() { return source; }

}
