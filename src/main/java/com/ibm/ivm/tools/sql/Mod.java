/*
 * Represents a modulo expression as a syntax-tree node with a numerator and a divisor
 * sub-expression, plus the token span handed to the Expression superclass. getPropertyGetters
 * returns the two child getters through reflection, numerator first and divisor second, so generic
 * code can walk the tree without knowing this type.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Mod extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression numerator;
    protected Expression divisor;
    public Mod(Expression numerator, Expression divisor, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.numerator = numerator;
        this.divisor = divisor;
    }

    public Expression getDivisor() {
        return this.divisor;
    }
    public Expression getNumerator() {
        return this.numerator;
    }
    /**
     * Shared by every Mod instance and filled on the first getPropertyGetters call. Later calls
     * return this same array.
     */
    private static Method properties[] = null;
    static Class modClass = null;
    static Class classForName(String className) {

		try {

			return Class.forName(className);

		} catch (ClassNotFoundException err) {

			// NoClassDefFoundError is an Error, so the catch (Exception) in getPropertyGetters
			// does not stop it and it reaches the caller.
			throw new NoClassDefFoundError(err.getMessage());

		}

	}

	public Method[] getPropertyGetters() {

		if (properties==null) {
			try {
				properties = new Method[2];

					// The ternary runs Class.forName only while modClass is null and then caches
					// the result. A null parameter array makes getMethod look for the no-argument
					// getter.
					properties[0] = (modClass != null ? modClass : (modClass = classForName(("com.ibm.ivm.tools.sql.Mod")))).getMethod("getNumerator",null);
					properties[1] = (modClass != null ? modClass : (modClass = classForName(("com.ibm.ivm.tools.sql.Mod")))).getMethod("getDivisor",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
}
