/*
 * Models a NOT BETWEEN test as a syntax-tree node: a tested expression, lower and upper bounds,
 * and a symmetry keyword kept as a plain String. getPropertyGetters returns the four getters
 * through reflection in the order symmetry, test expression, lower, upper, and this order is the
 * order in which generic tree walkers see the children.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NotBetween extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    /**
     * This is the one child that is not an Expression. Its getter returns a String, so code that
     * walks the getters must not assume every property is an Expression.
     */
    protected String symmetry;
    protected Expression testExpr;
    protected Expression lower;
    protected Expression upper;
    public NotBetween(String symmetry, Expression testExpr, Expression lower, Expression upper, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.symmetry = symmetry;
        this.testExpr = testExpr;
        this.lower = lower;
        this.upper = upper;
    }

    public Expression getLower() {
        return this.lower;
    }
    /**
     * Built lazily and shared by all instances. The slots hold symmetry, testExpr, lower and
     * upper, in that order.
     */
    private static Method properties[] = null;
    static Class notBetweenClass = null;
    static Class classForName(String className) {

		try {

			return Class.forName(className);

		} catch (ClassNotFoundException err) {

			// A missing class becomes an Error here, and the catch (Exception) below does not
			// intercept an Error.
			throw new NoClassDefFoundError(err.getMessage());

		}

	}

	public Method[] getPropertyGetters() {

		if (properties==null) {
			try {
				properties = new Method[4];

					// Only the first use runs Class.forName, because the ternary stores the result
					// in notBetweenClass. The next three lookups reuse it.
					properties[0] = (notBetweenClass != null ? notBetweenClass : (notBetweenClass = classForName(("com.ibm.ivm.tools.sql.NotBetween")))).getMethod("getSymmetry",null);
					properties[1] = (notBetweenClass != null ? notBetweenClass : (notBetweenClass = classForName(("com.ibm.ivm.tools.sql.NotBetween")))).getMethod("getTestExpr",null);
					properties[2] = (notBetweenClass != null ? notBetweenClass : (notBetweenClass = classForName(("com.ibm.ivm.tools.sql.NotBetween")))).getMethod("getLower",null);
					properties[3] = (notBetweenClass != null ? notBetweenClass : (notBetweenClass = classForName(("com.ibm.ivm.tools.sql.NotBetween")))).getMethod("getUpper",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
    public String getSymmetry() {
        return this.symmetry;
    }
    public Expression getTestExpr() {
        return this.testExpr;
    }
    public Expression getUpper() {
        return this.upper;
    }
}
