/*
 * Stores a binary-object literal as the hex-digit text from the parser with its source position,
 * and exposes that text as the node's only reflective property through a getter array built once
 * and shared statically.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Grammar: blob-literal, a binary object given as hex digits
 */

public class BLOB extends Expression {
    private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

    protected String hexits;

    public BLOB(String hexits, int beginLine, int beginColumn) {
        super(beginLine, beginColumn);

        // The digits stay as text; no conversion to bytes and no check of their length or
        // characters happens here.
        this.hexits = hexits;
    }

    public String getHexits() { return hexits; }
    
    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	if(properties == null) {
	    try {
                properties = new Method[1];
                // blobClass caches the Class after the first lookup; the null parameter-type array
                // makes getMethod find the no-argument getHexits.
                properties[0] = (blobClass != null ? blobClass : (blobClass =  classForName("com.ibm.ivm.tools.sql.BLOB"))).getMethod("getHexits", (Class[])null );   
	    }
	    catch(Exception ex ) {
	    	ex.printStackTrace();
	    }	    
	}			       
	return properties;

    }
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so it escapes the catch
     * of Exception in getPropertyGetters.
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
    static Class blobClass =null; 
}
