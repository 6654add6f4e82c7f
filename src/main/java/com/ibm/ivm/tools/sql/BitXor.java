/*
 * Builds a bitwise-XOR expression node from two operand expressions and a source position that is
 * handed to Expression. getPropertyGetters gives generic code reflective handles to the two
 * operand getters, left then right. Those handles are built on the first call and shared by every
 * instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class BitXor extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  protected Expression lhs, rhs;

  public BitXor( Expression lhs, Expression rhs, int firstLine, int firstColumn) {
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
  static Class bitXorClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[2];
        // A null parameter-type argument selects the no-argument getter. The class is resolved
        // once and kept in bitXorClass, so the second lookup reuses it.
        properties[0] = ((bitXorClass!=null) ? bitXorClass : (bitXorClass=loadClass("com.ibm.ivm.tools.sql.BitXor"))).getMethod("getLhs", null);
        properties[1] = ((bitXorClass!=null) ? bitXorClass : (bitXorClass=loadClass("com.ibm.ivm.tools.sql.BitXor"))).getMethod("getRhs", null);
      } catch (Exception e) {
        // The array is assigned before the lookups, so a failed lookup leaves a null slot that
        // later calls return unchanged.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Rethrows a missing class as an unchecked error, so the lookup expressions can call this
   * without declaring a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
