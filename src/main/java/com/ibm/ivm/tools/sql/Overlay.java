/*
 * Models an OVERLAY call as a syntax-tree node with four operand expressions: target, source,
 * start position and length. getPropertyGetters returns the getters through reflection in the
 * order target, source, from, length. This order differs from the order in which the getters are
 * declared, and it is what generic walkers rely on. The array is built once and shared by every
 * instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Overlay extends Expression {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    protected Expression target;
    protected Expression source;
    protected Expression from;
    protected Expression length;
    public Overlay(Expression target, Expression source, Expression from, Expression length, int startOfToken, int endOfToken)
    {
        super(startOfToken, endOfToken);
        this.target = target;
        this.source = source;
        this.from = from;
        this.length = length;
    }

    public Expression getFrom() {
        return this.from;
    }
    public Expression getLength() {
        return this.length;
    }
    /**
     * Cached getter array. It is null until the first getPropertyGetters call.
     */
    private static Method properties[] = null;
    static Class overlayClass = null;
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
				// The size 4 matches the four lookups below. Adding an operand means changing
				// both.
				properties = new Method[4];

					// The first lookup loads the class and stores it in overlayClass. The other
					// three lookups reuse it.
					properties[0] = (overlayClass != null ? overlayClass : (overlayClass = classForName(("com.ibm.ivm.tools.sql.Overlay")))).getMethod("getTarget",null);
					properties[1] = (overlayClass != null ? overlayClass : (overlayClass = classForName(("com.ibm.ivm.tools.sql.Overlay")))).getMethod("getSource",null);
					// Slot 2 holds getFrom and slot 3 holds getLength, even though getFrom and
					// getLength are written first in the class.
					properties[2] = (overlayClass != null ? overlayClass : (overlayClass = classForName(("com.ibm.ivm.tools.sql.Overlay")))).getMethod("getFrom",null);
					properties[3] = (overlayClass != null ? overlayClass : (overlayClass = classForName(("com.ibm.ivm.tools.sql.Overlay")))).getMethod("getLength",null);
			} catch ( Exception err){
				err.printStackTrace();
			}
		}
		return properties;
	}
    public Expression getSource() {
        return this.source;
    }
    public Expression getTarget() {
        return this.target;
    }
}
