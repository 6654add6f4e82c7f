/*
 * Models a NULLIF call as a syntax-tree node with two operand expressions. getPropertyGetters
 * exposes getLhs and getRhs through reflection in that order, and fills a static array on the
 * first call that later calls and all instances reuse.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NullIf extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression lhs;
    protected Expression rhs;
    public NullIf(Expression lhs, Expression rhs, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.lhs = lhs;
        this.rhs = rhs;
    }

    public Expression getLhs() {
        return this.lhs;
    }
    /**
     * Stays null until the first getPropertyGetters call. After that it is never rebuilt.
     */
    private static Method properties[] = null;
    static Class nullIfClass = null;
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

					// The first evaluation calls classForName and stores the result in
					// nullIfClass. The next line reuses it.
					properties[0] = (nullIfClass != null ? nullIfClass : (nullIfClass = classForName(("com.ibm.ivm.tools.sql.NullIf")))).getMethod("getLhs",null);
					properties[1] = (nullIfClass != null ? nullIfClass : (nullIfClass = classForName(("com.ibm.ivm.tools.sql.NullIf")))).getMethod("getRhs",null);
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
