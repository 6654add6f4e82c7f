/*
 * Wraps one child expression with its source position. getPropertyGetters gives generic walkers
 * one reflective handle to getExpr. That handle is built on the first call and kept in a static
 * array that all instances share.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Cardinality extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  protected Expression expr;

  public Cardinality( Expression expr, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.expr = expr;
  }

  public Expression getExpr() {
    return expr;
  }

  private static Method []properties = null;
  static Class cardinalityClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        // The class object is found by name on first use and cached in cardinalityClass; the null
        // argument means getExpr takes no parameters.
        properties[0] = ((cardinalityClass!=null) ? cardinalityClass : (cardinalityClass=loadClass("com.ibm.ivm.tools.sql.Cardinality"))).getMethod("getExpr", null);
      } catch (Exception e) {
        // The array was already assigned, so an exception leaves a null entry that is returned
        // from then on.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Converts the checked lookup failure into an error that callers need not declare.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
