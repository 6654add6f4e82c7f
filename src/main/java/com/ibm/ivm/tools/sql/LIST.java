/*
 * Holds a comma-separated expression list as the arguments of an Expression node, forwarding the
 * begin and end indexes to Expression. Its sole property, the argument list, is exposed
 * reflectively through getPropertyGetters, which caches the getArgList Method in a static
 * one-entry array after the first call.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LIST extends Expression {
	private final static String copyright =
		"Licensed Material - Property of Examplesoft \n" +
		"Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Examplesoft.";

		protected CommaSepExprList argList;
		public LIST( CommaSepExprList _args, int _beginIndex, int _endIndex ) {
		  super(_beginIndex, _endIndex);
		  argList = _args;
		}
private static Method[] properties = null;
static Class listClass;

/**
 * Class lookup by name; ClassNotFoundException is rethrown as NoClassDefFoundError.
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
public CommaSepExprList getArgList() { return argList; }
// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				properties = new Method[1];
				
				// listClass is loaded here only when it is still null, then getArgList is resolved
				// with no parameter types.
				properties[0] = (listClass != null ? listClass: (listClass = loadClass("com.ibm.ivm.tools.sql.LIST"))).getMethod("getArgList", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
