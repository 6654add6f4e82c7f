/*
 * Represents a logical OR as a syntax-tree node with left and right operand expressions.
 * getPropertyGetters gives generic tree walkers the two getters through reflection, left first,
 * and caches them in a static array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Or extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression lhs;
    protected Expression rhs;
    public Or(Expression lhs, Expression rhs, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.lhs = lhs;
        this.rhs = rhs;
    }

    public Expression getLhs() {
        return this.lhs;
    }
    /**
     * Shared by all Or instances. Slot 0 is getLhs and slot 1 is getRhs.
     */
    private static Method properties[] = null;
    static Class orClass = null;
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
				properties = new Method[2];

					// orClass caches the loaded class, so Class.forName runs at most once while it
					// stays non-null.
					properties[0] = (orClass != null ? orClass : (orClass = classForName(("com.ibm.ivm.tools.sql.Or")))).getMethod("getLhs",null);
					properties[1] = (orClass != null ? orClass : (orClass = classForName(("com.ibm.ivm.tools.sql.Or")))).getMethod("getRhs",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
    public Expression getRhs() {
        return this.rhs;
    }
}
