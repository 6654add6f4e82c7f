/*
 * Holds the single operand of an ABS call as a parse-tree node with the line and column where it
 * began, and exposes that operand for reflection through getPropertyGetters. The getter array and
 * the Class object are both cached in static fields, so the reflective lookups run at most once
 * for all Abs nodes.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Grammar:  ABS(<expr>)
 */

public class Abs extends Expression {
    private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

    protected Expression expr;

    public Abs(Expression expr, int beginLine, int beginColumn) {
        super(beginLine, beginColumn);
        this.expr = expr;
    }

    /* ----------------------------------------------------------------------
     * Provide property getters
     * ---------------------------------------------------------------------*/
    public Expression getExpr() { return expr; }
    /**
     * Shared by every Abs instance; filled on the first call to getPropertyGetters and returned as
     * is afterwards.
     */
    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	if(properties == null) {
	    try {
	    	properties = new Method[1];
	    	// absClass keeps the Class after its first lookup so Class.forName is not repeated;
	    	// passing a null parameter-type array makes getMethod find the no-argument getExpr.
	    	properties[0] = (absClass != null ? absClass : (absClass =  classForName("com.ibm.ivm.tools.sql.Abs"))).getMethod("getExpr", (Class[])null );   
	    }
	    catch(Exception ex ) {
	    	// A lookup failure is only printed; since properties was already assigned, later calls
	    	// return that same array with an empty slot rather than retrying.
	    	ex.printStackTrace();
	    }
	}			       
	return properties;

    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so it passes through the
     * catch of Exception in getPropertyGetters instead of being printed.
     */
    static Class classForName( String className) {
	Class cls;
	try {
	    cls = Class.forName(className);
	    }
	catch (ClassNotFoundException x) {
	    throw new NoClassDefFoundError(x.getMessage());
	    }
	return cls;
    }
    static Class absClass =null; 
}
