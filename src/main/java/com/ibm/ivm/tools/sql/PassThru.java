/*
 * Represents a pass-through expression as a syntax-tree node that holds one comma-separated list
 * of expressions and its token span. getPropertyGetters exposes that list as the node's only child
 * property through reflection.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class PassThru extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected CommaSepExprList exprList;
    public PassThru(CommaSepExprList exprList, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.exprList = exprList;
    }

    /**
     * Built lazily and shared by all instances. It has one slot, for getExprList.
     */
    private static Method properties[] = null;
    static Class passThruClass = null;
    static Class classForName(String className) {

		try {

			return Class.forName(className);

		} catch (ClassNotFoundException err) {

			throw new NoClassDefFoundError(err.getMessage());

		}

	}

	public Method[] getPropertyGetters() {

		if (properties==null) {
			try {
				// The single slot matches the single getMethod call below.
				properties = new Method[1];

					// The class is loaded once and kept in passThruClass. A null parameter array
					// selects the no-argument getExprList.
					properties[0] = (passThruClass != null ? passThruClass : (passThruClass = classForName(("com.ibm.ivm.tools.sql.PassThru")))).getMethod("getExprList",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
    public CommaSepExprList getExprList() {
        return this.exprList;
    }
}
