/*
 * Models a NOT IN test as a syntax-tree node: one tested expression and a comma-separated list of
 * candidate expressions. getPropertyGetters reports these two children through reflection, test
 * expression first, so a generic walker can reach the list as well.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class NotIn extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression testExpr;
    /**
     * Kept as a CommaSepExprList rather than a single Expression, so getExprList is the only
     * getter here with that return type.
     */
    protected CommaSepExprList exprList;
    public NotIn(Expression testExpr, CommaSepExprList exprList, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.testExpr = testExpr;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return this.exprList;
    }
    /**
     * Built once on first use and shared. Slot 0 is getTestExpr and slot 1 is getExprList.
     */
    private static Method properties[] = null;
    static Class notInClass = null;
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

					// The Class object is looked up only once and cached in notInClass. Both
					// getters take no arguments, which is what the null parameter array asks for.
					properties[0] = (notInClass != null ? notInClass : (notInClass = classForName(("com.ibm.ivm.tools.sql.NotIn")))).getMethod("getTestExpr",null);
					properties[1] = (notInClass != null ? notInClass : (notInClass = classForName(("com.ibm.ivm.tools.sql.NotIn")))).getMethod("getExprList",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
    public Expression getTestExpr() {
        return this.testExpr;
    }
}
