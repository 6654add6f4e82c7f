package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class SecondTerm
        extends Expression {
    private static final String copyright = "Licensed Material - Property of Example Corp \nExample MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    protected Expression expr;

    private static Method[] properties = null;

    /**
     * <P>
     * Creates a <CODE>SecondTerm</CODE> object of the parse tree that is the
     * second part of a constraint (main logic operator and predicate
     * operation), and it contains an expression, that can itself be of any
     * type.
     * </P>
     * 
     * @param allExpr
     *            any expression
     */
    public SecondTerm(Expression allExpr, int startPos,
            int endPos) {
        super(startPos, endPos);
        this.expr = allExpr;
    }

    static Class secondTermClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Expression getExpr() {
        return expr;
    }

    /**
     * Reflective getters for the node's child properties are built once and shared by all
     * SecondTerm instances. If the lookup fails, the array is kept with a null entry and is not
     * built again.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = (secondTermClass != null ? secondTermClass
                        : (secondTermClass = classForName("com.ibm.ivm.tools.sql.SecondTerm"))).getMethod(
                        "getExpr", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return properties;
    }

    /**
     * <P>
     * Returns a string representation of the object, by having the contained
     * <CODE>Expression</CODE> converted into bracketed form.
     * </P>
     * 
     * @return a string representing the <CODE>SecondTerm</CODE> object
     */
    public String toString() {
        // The expression is shown inside the brackets; an empty index is shown as "[]".
        if (expr != null) {
            StringBuffer sb = new StringBuffer();
            sb.append('[');
            sb.append(expr.toString());
            sb.append(']');
            return sb.toString();
        }

        return "[]";
    }

}
