/*
 * Represents an inequality comparison as a syntax-tree node with a left and a right operand.
 * getPropertyGetters exposes the getters getLhs and getRhs through reflection, in that order, and
 * builds them once for all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NotEqual extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression lhs;
    protected Expression rhs;
    public NotEqual(Expression lhs, Expression rhs, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.lhs = lhs;
        this.rhs = rhs;
    }

    public Expression getLhs() {
        return this.lhs;
    }
    /**
     * Filled on first use and then shared. Slot 0 is getLhs and slot 1 is getRhs.
     */
    private static Method properties[] = null;
    static Class notEqualClass = null;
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

					// notEqualClass caches the Class object after the first lookup. Passing null
					// as the parameter types selects the no-argument getter.
					properties[0] = (notEqualClass != null ? notEqualClass : (notEqualClass = classForName(("com.ibm.ivm.tools.sql.NotEqual")))).getMethod("getLhs",null);
					properties[1] = (notEqualClass != null ? notEqualClass : (notEqualClass = classForName(("com.ibm.ivm.tools.sql.NotEqual")))).getMethod("getRhs",null);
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
