/*
 * Represents a SQL NULL literal as a leaf syntax-tree node that carries only its token span.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NULL extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    public NULL(int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
    }

    /**
     * Set to null rather than to an empty array, so getPropertyGetters returns null for this node.
     * Callers must check for null before they iterate.
     */
    public static final Method properties[] = null;

	public Method[] getPropertyGetters() { return properties; }
}
