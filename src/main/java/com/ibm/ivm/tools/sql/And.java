/*
 * Represents a logical AND of two sub-expressions as a parse-tree node that records its source
 * position. Its two children are published as reflective property getters, built lazily into a
 * static array on the first call and shared by all And nodes afterwards.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Grammar:  <expr> AND <expr>
 */

public class And extends Expression {
    private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

    /* --------------------------------------------------------------------------
     * The left and right hand side expressions
     * -------------------------------------------------------------------------*/

    protected Expression lhs;
    protected Expression rhs;


    public And(Expression exprLeft, Expression exprRight, int beginLine, int beginColumn) {
        super(beginLine, beginColumn);

        // Neither operand is checked, so a null child is stored and later returned exactly as
        // given.
        lhs = exprLeft; rhs = exprRight;
    }

    public Expression   getLhs() { return lhs; }
    public Expression   getRhs() { return rhs; }

    /* ----------------------------------------------------------------------------
     * Provide support for java bean property
     * ----------------------------------------------------------------------------*/
    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	if(properties == null) {
	    try {
                // Slot 0 holds getLhs and slot 1 getRhs, so code walking the array meets the
                // children in left-to-right order.
                properties = new Method[2];
                properties[0] = (andClass != null ? andClass : (andClass =  classForName("com.ibm.ivm.tools.sql.And"))).getMethod("getLhs", (Class[])null );   
                // By this line andClass is already set from the line above, so the ternary reuses
                // it and Class.forName runs only once.
                properties[1] = (andClass != null ? andClass : (andClass =  classForName("com.ibm.ivm.tools.sql.And"))).getMethod("getRhs", (Class[])null );
	    }
	    catch(Exception ex ) {
	    	ex.printStackTrace();
	    }	    
	}			       
	return properties;

    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, which escapes the catch of
     * Exception in getPropertyGetters rather than being printed there.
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
    /**
     * Set by the first getPropertyGetters call and shared by all And instances.
     */
    static Class andClass =null;
}
