/*
 * Builds a concatenation node from a left and a right expression plus a source position passed to
 * Expression. getPropertyGetters returns reflective handles to getLhs and getRhs in that order, so
 * walkers see the left operand at index 0. The array is built on the first call and shared across
 * instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Concatenate extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Operands are stored as given; null operands are kept and returned by the getters.
   */
  protected Expression lhs, rhs;

  public Concatenate( Expression lhs, Expression rhs, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public Expression getLhs() {
    return lhs;
  }

  public Expression getRhs() {
    return rhs;
  }

  private static Method []properties = null;
  static Class concatenateClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[2];
        // The class is resolved by name once and cached in concatenateClass for the second lookup.
        properties[0] = ((concatenateClass!=null) ? concatenateClass : (concatenateClass=loadClass("com.ibm.ivm.tools.sql.Concatenate"))).getMethod("getLhs", null);
        properties[1] = ((concatenateClass!=null) ? concatenateClass : (concatenateClass=loadClass("com.ibm.ivm.tools.sql.Concatenate"))).getMethod("getRhs", null);
      } catch (Exception e) {
        // If one lookup throws, the array is already cached with a null slot, and that array is
        // what later calls return.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so it can be used inside expressions.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
