/*
 * An Expression node holding one source expression, which it exposes as its only property.
 * getPropertyGetters resolves getSourceString by reflection on the first call and caches the
 * one-entry array statically, so all Length instances share it.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Length extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected Expression sourceString;
	public Length( Expression _sourceString, int _beginIndex, int _endIndex ) {
	  super(_beginIndex, _endIndex);
	  sourceString = _sourceString;
	}
private static Method properties[] = null;
static Class lengthClass;

/**
 * Rethrows ClassNotFoundException as NoClassDefFoundError, keeping the message.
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
				
				// getSourceString is declared further down, but getMethod finds it by name at run
				// time; lengthClass is loaded only if it is still null.
				properties[0] = (lengthClass != null ? lengthClass: (lengthClass = loadClass("com.ibm.ivm.tools.sql.Length"))).getMethod("getSourceString", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public Expression getSourceString() { return sourceString; }
}
