/*
 * Holds a CASE-style node made of an optional leading expression, a WhenThenList and an else
 * expression, plus a source position. getPropertyGetters returns reflective handles to the three
 * getters in a fixed order: case expression, when list, else expression. The array is built on the
 * first call and shared by all instances, so code that walks children by index depends on that
 * order.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Case extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Declared together here, but in the getter array these two sit at index 0 and index 2, with the
   * when list between them.
   */
  protected Expression caseExpr, elseExpr;
  protected WhenThenList when;

  public Case( Expression caseExpr, WhenThenList when, Expression elseExpr, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.caseExpr = caseExpr;
    this.when = when;
    this.elseExpr = elseExpr;
  }

  public Expression getCaseExpr() {
    return caseExpr;
  }

  public Expression getElseExpr() {
    return elseExpr;
  }

  public WhenThenList getWhen() {
    return when;
  }

  private static Method []properties = null;
  static Class caseClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[3];
        properties[0] = ((caseClass!=null) ? caseClass : (caseClass=loadClass("com.ibm.ivm.tools.sql.Case"))).getMethod("getCaseExpr", null);
        // Index 1 is the when list, even though getElseExpr is declared before getWhen.
        properties[1] = ((caseClass!=null) ? caseClass : (caseClass=loadClass("com.ibm.ivm.tools.sql.Case"))).getMethod("getWhen", null);
        properties[2] = ((caseClass!=null) ? caseClass : (caseClass=loadClass("com.ibm.ivm.tools.sql.Case"))).getMethod("getElseExpr", null);
      } catch (Exception e) {
        // A failed lookup prints the trace and leaves the remaining slots null in the cached
        // array.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so it can be called inside expressions.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
