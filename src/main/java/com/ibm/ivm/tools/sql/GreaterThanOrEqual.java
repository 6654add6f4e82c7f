/*
 * Node for lhs >= rhs that stores both operand expressions and reports them to reflective callers
 * as getLhs at index 0 and getRhs at index 1, from a Method array built once and cached
 * statically.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Comparison lhs >= rhs.
 */
public class GreaterThanOrEqual extends Expression {

  protected Expression lhs;
  protected Expression rhs;
  static Class greaterThanOrEqualClass;

  public GreaterThanOrEqual(Expression lhs, Expression rhs, int s, int e) {
    super(s, e);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  /**
   * Converts a missing class into NoClassDefFoundError with the same message; the result is cached
   * in greaterThanOrEqualClass, so later lookups in getPropertyGetters skip Class.forName.
   */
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
                properties = new Method[2];
                properties[0] = (greaterThanOrEqualClass==null?greaterThanOrEqualClass=classForName("com.ibm.ivm.tools.sql.GreaterThanOrEqual"):greaterThanOrEqualClass).getMethod("getLhs",new Class[0]);
                properties[1] = (greaterThanOrEqualClass==null?greaterThanOrEqualClass=classForName("com.ibm.ivm.tools.sql.GreaterThanOrEqual"):greaterThanOrEqualClass).getMethod("getRhs",new Class[0]);
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
        return properties;
    }
}
