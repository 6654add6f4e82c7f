/*
 * Represents a NOT LIKE test as a syntax-tree node with a left operand, a pattern operand and an
 * escape expression. getPropertyGetters returns their getters through reflection in the order lhs,
 * rhs, escExpr, and builds the array once so that every instance shares it.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NotLike extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression lhs;
    protected Expression rhs;
    /**
     * Third property in the getter array, after lhs and rhs.
     */
    protected Expression escExpr;
    public NotLike(Expression lhs, Expression rhs, Expression escExpr, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.lhs = lhs;
        this.rhs = rhs;
        this.escExpr = escExpr;
    }

    public Expression getEscExpr() {
        return this.escExpr;
    }
    public Expression getLhs() {
        return this.lhs;
    }
    /**
     * Shared cache of the reflected getters. It stays null until the first getPropertyGetters
     * call.
     */
    private static Method properties[] = null;
    static Class notLikeClass = null;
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
				// The length 3 must match the three getMethod calls below. A new property needs a
				// larger array and one more lookup.
				properties = new Method[3];

					properties[0] = (notLikeClass != null ? notLikeClass : (notLikeClass = classForName(("com.ibm.ivm.tools.sql.NotLike")))).getMethod("getLhs",null);
					properties[1] = (notLikeClass != null ? notLikeClass : (notLikeClass = classForName(("com.ibm.ivm.tools.sql.NotLike")))).getMethod("getRhs",null);
					// notLikeClass was already set by the first lookup, so this call goes straight
					// to getMethod.
					properties[2] = (notLikeClass != null ? notLikeClass : (notLikeClass = classForName(("com.ibm.ivm.tools.sql.NotLike")))).getMethod("getEscExpr",null);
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
