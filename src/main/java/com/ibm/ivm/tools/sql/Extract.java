/*
 * Holds an EXTRACT node's qualifier string and operand expression, and exposes both to reflective
 * callers through getPropertyGetters, which builds a shared cache of getter Method objects on the
 * first call and returns that same array on every later call.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * EXTRACT expression: a qualifier applied to an expression.
 */
public class Extract extends Expression {

  protected String qualifier;
  protected Expression expr;
  static Class extractClass;

  public Extract(String qualifier, Expression expr, int s, int e) {
    super(s, e);
    this.qualifier = qualifier;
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
    if (properties==null) {
      try {
        properties = new Method[2];
        // Index 0 is getQualifier and index 1 is getExpr; the getters are found by name, so
        // renaming either method makes getMethod throw, and that slot stays null after the stack
        // trace is printed.
        properties[0] = (extractClass==null?extractClass=classForName("com.ibm.ivm.tools.sql.Extract"):extractClass).getMethod("getQualifier",new Class[0]);
        properties[1] = (extractClass==null?extractClass=classForName("com.ibm.ivm.tools.sql.Extract"):extractClass).getMethod("getExpr",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public String getQualifier() {
    return qualifier;
  }

}
