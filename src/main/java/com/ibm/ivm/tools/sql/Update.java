/*
 * Tree node with four children, a LeftValue, a Correlation, an UpdateAssignmentList and a
 * WhereClause, plus the start and end positions passed to Expression. Each child has its own
 * getter. getPropertyGetters returns all four getters by reflection in constructor order and
 * builds the array once into a static field that every instance shares.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Update extends Expression {
    protected LeftValue lval;
    protected Correlation correlation;
    protected UpdateAssignmentList assignList;
    protected WhereClause where;
    /**
     * Class of this type, resolved by name on the first use inside getPropertyGetters and reused
     * for the remaining three lookups.
     */
    static Class updateClass;

    /**
     * Each child is stored exactly as given; the constructor does not check for null.
     */
    public Update(LeftValue lval, Correlation correlation, UpdateAssignmentList assignList, WhereClause where, int start, int end) {
        super(start, end);
        this.lval = lval;
        this.correlation = correlation;
        this.assignList = assignList;
        this.where = where;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public UpdateAssignmentList getAssignList() {
        return this.assignList;
    }

    public Correlation getCorrelation() {
        return this.correlation;
    }

    public LeftValue getLval() {
        return this.lval;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Integration Product \n(C) Copyright Example Vendor - All Rights Reserved.";

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
            // Slots 0 to 3 hold lval, correlation, assignList and where. getWhere is declared
            // further down, but getMethod still finds it because it searches all of the class's
            // public methods.
            properties = new Method[4];
            properties[0] = (null != updateClass ? updateClass : (updateClass = classForName("com.ibm.ivm.tools.sql.Update")))
                      .getMethod("getLval", null);
            properties[1] = (null != updateClass ? updateClass : (updateClass = classForName("com.ibm.ivm.tools.sql.Update")))
                      .getMethod("getCorrelation", null);
            properties[2] = (null != updateClass ? updateClass : (updateClass = classForName("com.ibm.ivm.tools.sql.Update")))
                      .getMethod("getAssignList", null);
            properties[3] = (null != updateClass ? updateClass : (updateClass = classForName("com.ibm.ivm.tools.sql.Update")))
                      .getMethod("getWhere", null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    public WhereClause getWhere() {
        return this.where;
    }

}
