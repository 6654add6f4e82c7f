/*
 * Pairs an expression with a target DataType as a conversion node, along with its source position.
 * getPropertyGetters exposes both children through reflective handles to their getters, the
 * expression first and the data type second. The handles are built once and shared by every
 * instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Cast extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  protected Expression castExpr;
  /**
   * The target type is stored as given; it is reported as the second child.
   */
  protected DataType dt;

  public Cast( Expression castExpr, DataType dt, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.castExpr = castExpr;
    this.dt = dt;
  }

  public Expression getCastExpr() {
    return castExpr;
  }

  public DataType getDt() {
    return dt;
  }

  private static Method []properties = null;
  static Class castClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      // Both lookups share castClass, which is resolved by name only once.
      try {
        properties = new Method[2];
        properties[0] = ((castClass!=null) ? castClass : (castClass=loadClass("com.ibm.ivm.tools.sql.Cast"))).getMethod("getCastExpr", null);
        properties[1] = ((castClass!=null) ? castClass : (castClass=loadClass("com.ibm.ivm.tools.sql.Cast"))).getMethod("getDt", null);
      } catch (Exception e) {
        // If either lookup throws, the cached array keeps a null slot and is not rebuilt on later
        // calls.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
