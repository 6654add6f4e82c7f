/*
 * An Expression node built from an Identifier and a PathComponentList, with a mutable value slot
 * set through setValue. getPropertyGetters exposes three properties in a fixed order (id, terms,
 * value) via a Method array that is built once and shared statically. toString renders the id
 * followed by the terms.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LeftValue extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected Identifier id;
  protected PathComponentList terms;
  public LeftValue( Identifier _id, PathComponentList _terms, int _beginIndex, int _endIndex ) {
    super (_beginIndex, _endIndex);
    id = _id;
    terms = _terms;
  }
private static Method properties[] = null;
/**
 * Holds whatever setValue last stored; it is null until then and is reported as the third
 * reflective property.
 */
protected Object value;
static Class leftValueClass;

static Class loadClass(String className) {
		Class retval = null;
		try {
			retval = Class.forName(className);
		} catch (ClassNotFoundException nf) {
			throw new NoClassDefFoundError(nf.getMessage());  
			
		}
		return retval;
}

public Identifier getId() { return id; }
// Lazily builds the reflective getters for this node's properties
public Method[] getPropertyGetters() 
{
	if (properties == null)
			try {
				// Three slots for getId, getTerms and getValue, in that index order.
				properties = new Method[3];
				
				properties[0] = (leftValueClass != null ? leftValueClass: (leftValueClass = loadClass("com.ibm.ivm.tools.sql.LeftValue" ))).getMethod("getId", null);
				properties[1] = (leftValueClass != null ? leftValueClass: (leftValueClass = loadClass("com.ibm.ivm.tools.sql.LeftValue" ))).getMethod("getTerms", null);
				properties[2] = (leftValueClass != null ? leftValueClass: (leftValueClass = loadClass("com.ibm.ivm.tools.sql.LeftValue" ))).getMethod("getValue", null);
			} catch (Exception e ) {
				e.printStackTrace();
			}
			
	return properties;
}
public PathComponentList getTerms() { return terms; }
public Object getValue() { return value; }
public void setValue(Object newValue) { value = newValue;}
public String toString() {
	StringBuffer buff = new StringBuffer();
	// id must be non-null here, since toString is called on it directly.
	buff.append(id.toString());
	// Null terms print the id alone; otherwise a dot joins them, so an id rendering as A and terms
	// rendering as B.C give A.B.C.
	if (terms != null) {
		terms.size();
		buff.append('.');
		buff.append(terms.toString());
	}
	return buff.toString();
}
}
