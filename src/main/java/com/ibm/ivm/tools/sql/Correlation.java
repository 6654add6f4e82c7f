/*
 * Wraps an Identifier name with its source position as an Expression node. getPropertyGetters
 * exposes the name as the only child through a reflective handle to getName. The handle is built
 * on first use and kept in a static array shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Correlation extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The child here is an Identifier rather than a general Expression, and it is returned as
   * stored.
   */
  protected Identifier name;

  public Correlation( Identifier name, int firstLine, int firstColumn ) {
    super( firstLine, firstColumn );
    this.name = name;
  }

  public Identifier getName()
  {
    return name;
  }

  private static Method []properties = null;
  static Class correlationClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        // The null parameter types pick the no-argument getName; correlationClass is filled by the
        // first call.
        properties[0] = ((correlationClass!=null) ? correlationClass : (correlationClass=loadClass("com.ibm.ivm.tools.sql.Correlation"))).getMethod("getName", null);
      } catch (Exception e) {
        // A failed lookup leaves the single slot null, and the cached array is returned as is
        // afterwards.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Turns a missing class into an unchecked error.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
