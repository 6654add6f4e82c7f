/*
 * An Expression node pairing an operand expression with a Correlation, both supplied at
 * construction alongside the begin and end indexes. getPropertyGetters returns a two-entry array
 * that is built once and stored statically. Its order fixes how reflective callers see the
 * properties: expression first, correlation second.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Item extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

	  protected Expression expr;
	  protected Correlation correlation;
	  public Item( Expression _expr, Correlation _correlation, int _beginIndex, int _endIndex ) {
		super(_beginIndex, _endIndex);
		expr = _expr;
		correlation = _correlation;
	  }
private static Method properties[] = null;
static Class itemClass;

/**
 * Same class-loading helper as the other nodes: a missing class surfaces as NoClassDefFoundError.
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

public Correlation getCorrelation() { return correlation; }
public Expression getExpr() { return expr; }

// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				// Size 2 matches the two getters assigned below; index 0 is getExpr and index 1 is
				// getCorrelation.
				properties = new Method[2];
				
				properties[0] = (itemClass != null ? itemClass: (itemClass = loadClass("com.ibm.ivm.tools.sql.Item" ))).getMethod("getExpr", null);
				properties[1] = (itemClass != null ? itemClass: (itemClass = loadClass("com.ibm.ivm.tools.sql.Item" ))).getMethod("getCorrelation", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
}
