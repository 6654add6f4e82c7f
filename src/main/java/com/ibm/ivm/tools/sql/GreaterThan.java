/*
 * Comparison node holding a left and a right operand, exposed reflectively as getLhs then getRhs
 * through a Method array built on the first getPropertyGetters call and shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Comparison lhs > rhs.
 */
public class GreaterThan extends Expression {

  protected Expression lhs;
  protected Expression rhs;
  static Class greaterThanClass;

  public GreaterThan(Expression lhs, Expression rhs, int s, int e) {
    super(s, e);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public Expression getLhs() {
    return lhs;
  }

    public Expression getRhs() {
        return rhs;
    }

    private static Method[] properties = null;
    public Method[] getPropertyGetters() {
        if (properties==null) {
            try {
                // The array is published to the static field before its slots are filled, so a
                // failed lookup leaves a non-null array with null entries, and later calls return
                // it unchanged.
                properties = new Method[2];
                properties[0] = (greaterThanClass==null?greaterThanClass=classForName("com.ibm.ivm.tools.sql.GreaterThan"):greaterThanClass).getMethod("getLhs",new Class[0]);
                properties[1] = (greaterThanClass==null?greaterThanClass=classForName("com.ibm.ivm.tools.sql.GreaterThan"):greaterThanClass).getMethod("getRhs",new Class[0]);
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
        return properties;
    }
}
