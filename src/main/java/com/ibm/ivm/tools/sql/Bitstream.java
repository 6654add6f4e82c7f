/*
 * Wraps one LeftValue child and a source position as an Expression node. getPropertyGetters
 * exposes that single child through a reflective handle to getLval. The handle is built on the
 * first call and cached statically for all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Bitstream extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  protected LeftValue lval;

  public Bitstream( LeftValue lval, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.lval = lval;
  }

  public LeftValue getLval() {
    return lval;
  }

  private static Method []properties = null;
  static Class bitstreamClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    // The null check makes the reflective lookup run once per class, not once per node.
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = ((bitstreamClass!=null) ? bitstreamClass : (bitstreamClass=loadClass("com.ibm.ivm.tools.sql.Bitstream"))).getMethod("getLval", null);
      } catch (Exception e) {
        // On failure the trace is printed and the one-slot array keeps a null entry, which every
        // later call returns without retrying.
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * ClassNotFoundException becomes NoClassDefFoundError, which needs no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
