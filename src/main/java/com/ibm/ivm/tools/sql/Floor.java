/*
 * FLOOR node holding one operand expression, reported to reflective callers as the single property
 * getExpr from a Method array built once and kept in a static field.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * FLOOR applied to an expression.
 */
public class Floor extends Expression {

  protected Expression expr;
  static Class floorClass;

  public Floor(Expression expr, int s, int e) {
    super(s, e);
    this.expr = expr;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public Expression getExpr() {
    return expr;
  }

    private static Method[] properties = null;
    public Method[] getPropertyGetters() {
        // A null check on the static field is the only guard, so the array is built on the first
        // call and every instance then shares it.
        if (properties==null) {
            try {
                properties = new Method[1];
                properties[0] = (floorClass==null?floorClass=classForName("com.ibm.ivm.tools.sql.Floor"):floorClass).getMethod("getExpr",new Class[0]);
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
        return properties;
    }

}
