/*
 * Stores a bit literal as the raw digit string from the parser together with its source position,
 * and exposes that string as the node's single reflective property through a lazily built,
 * statically cached getter array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Grammar: bit-literal
 */

public class BIT extends Expression {
    private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

    protected String bits;

    public BIT(String bits, int beginLine, int beginColumn) {
        super(beginLine, beginColumn);

        // The text is kept unparsed; nothing here checks that it holds only binary digits or is
        // non-empty.
        this.bits = bits;
    }

    public String getBits() { return bits; }


    private static Method [] properties = null;
    public  Method [] getPropertyGetters() {
	if(properties == null) {
	    try {
                properties = new Method[1];
                // bitClass caches the Class so Class.forName runs only once; the null
                // parameter-type array selects the no-argument getBits.
                properties[0] = (bitClass != null ? bitClass : (bitClass =  classForName("com.ibm.ivm.tools.sql.BIT"))).getMethod("getBits", (Class[])null );   
	    }
	    catch(Exception ex ) {
	    	ex.printStackTrace();
	    }	    
	}			       
	return properties;

    }
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error that the catch of
     * Exception above does not intercept.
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
    static Class bitClass =null; 
}
