/*
 * List node whose entries come in pairs of Expressions: a match expression followed by its action.
 * getMatchExpr and getMatchAction turn a pair number into list positions, and entryData gives
 * Expression for both slots of a pair.
 */
package com.ibm.ivm.tools.sql;

public class WhenThenList extends ExpressionList {
    public WhenThenList(int start, int end) {
        super(start, end);
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Class[] getEntryData() {
        return entryData;
    }

    /**
     * For pair which = 2, the match expression is element 4 and this action is element 5.
     */
    public final Expression getMatchAction(int which) {
        return (Expression)this.elementAt(2*which + 1);
    }

    public final Expression getMatchExpr(int which) {
        return (Expression)this.elementAt(2*which);
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    /**
     * Filled by the first half of the entryData initializer; the second half finds it already set
     * and reuses it.
     */
    static Class expressionClass;

    // Entries alternate: the WHEN expression, then its THEN action.
    public static final Class[] entryData = {null != expressionClass ? expressionClass : (expressionClass = classForName("com.ibm.ivm.tools.sql.Expression")), null != expressionClass ? expressionClass : (expressionClass = classForName("com.ibm.ivm.tools.sql.Expression"))};

}
