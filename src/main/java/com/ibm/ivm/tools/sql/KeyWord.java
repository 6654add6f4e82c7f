/*
 * Stores a keyword string as an Expression node, with the begin and end indexes passed to
 * Expression. The keyword is the node's only reflective property: getPropertyGetters fills a
 * one-element array with getKeyword on the first call and hands back the same static array
 * afterwards.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class KeyWord extends Expression {
	private final static String copyright =
		"Licensed Material - Property of Examplesoft \n" +
		"Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected String keyword;
  public KeyWord( String _keyword, int _beginIndex, int _endIndex ) {
    super( _beginIndex, _endIndex);
    keyword = _keyword;
  }

private static Method[] properties = null;
static Class keyWordClass;

/**
 * Loads a class by name; failure becomes NoClassDefFoundError.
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

public String getKeyword() { return keyword; }
// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				properties = new Method[1];
				
				// Null argument types mean getMethod finds a getKeyword that takes no arguments.
				properties[0] = (keyWordClass != null ? keyWordClass: (keyWordClass = loadClass("com.ibm.ivm.tools.sql.KeyWord" ))).getMethod("getKeyword", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
