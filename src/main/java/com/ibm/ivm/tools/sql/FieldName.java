/*
 * Node holding one operand expression; getPropertyGetters reports getExpr as its only property and
 * caches the reflected Method in a static field after the first call.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Field name given by an expression.
 */
public class FieldName extends Expression {

  protected Expression expr;
  static Class fieldNameClass;
  
  public FieldName(Expression expr, int s, int e) {
    super(s, e);
    this.expr = expr;
  }

  /**
   * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
   * its message, so callers need not declare it; the lookup below stores the result once in
   * fieldNameClass.
   */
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
    if (properties==null) {
      try {
        properties = new Method[1];
        properties[0] = (fieldNameClass==null?fieldNameClass=classForName("com.ibm.ivm.tools.sql.FieldName"):fieldNameClass).getMethod("getExpr",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

}
