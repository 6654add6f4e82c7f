/*
 * Wraps a single operand expression with its source position as an Expression node.
 * getPropertyGetters exposes that operand through one reflective handle to getExpr. The handle is
 * built lazily and cached in a static array for all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Ceiling extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  protected Expression expr;

  public Ceiling( Expression expr, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.expr = expr;
  }

  public Expression getExpr() {
    return expr;
  }

  private static Method []properties = null;
  static Class ceilingClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    // The lookup runs once per class; later calls return the same array object.
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = ((ceilingClass!=null) ? ceilingClass : (ceilingClass=loadClass("com.ibm.ivm.tools.sql.Ceiling"))).getMethod("getExpr", null);
      } catch (Exception e) {
        // Because the array was assigned first, a lookup failure leaves a null element that stays
        // cached.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Checked ClassNotFoundException becomes NoClassDefFoundError, so no throws clause is needed.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
