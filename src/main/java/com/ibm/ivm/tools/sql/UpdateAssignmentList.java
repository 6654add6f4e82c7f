/*
 * List node whose entries come in pairs: a LeftValue followed by the Expression assigned to it.
 * The typed accessors turn a pair number into list positions, and entryData, returned by
 * getEntryData, gives the two entry types in the same order.
 */
package com.ibm.ivm.tools.sql;

public class UpdateAssignmentList extends ExpressionList {
    public UpdateAssignmentList(int start, int end) {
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
     * Pair number which sits at positions 2*which and 2*which+1. For which = 1, the left value is
     * element 2 and this expression is element 3; a mismatched entry type fails the cast.
     */
    public final Expression getExpression(int which) {
        return (Expression)this.elementAt(2*which + 1);
    }

    public final LeftValue getLeftValue(int which) {
        return (LeftValue)this.elementAt(2*which);
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    static Class leftValueClass;

    static Class expressionClass;

    // Entries alternate: the assigned left value, then its expression.
    public static final Class[] entryData = {null != leftValueClass ? leftValueClass : (leftValueClass = classForName("com.ibm.ivm.tools.sql.LeftValue")), null != expressionClass ? expressionClass : (expressionClass = classForName("com.ibm.ivm.tools.sql.Expression"))};

}
