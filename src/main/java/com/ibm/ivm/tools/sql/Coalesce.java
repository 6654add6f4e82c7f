/*
 * Holds a CommaSepExprList of arguments with its source position as an Expression node.
 * getPropertyGetters reports the whole argument list as one child through a reflective handle to
 * getArgList. The handle is built on first use and shared by every instance.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Coalesce extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * One list node carries every argument, so walkers see one child rather than one per argument.
   */
  protected CommaSepExprList argList;

  public Coalesce( CommaSepExprList argList, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.argList = argList;
  }

  public CommaSepExprList getArgList() {
    return argList;
  }

  private static Method []properties = null;
  static Class coalesceClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        // The null parameter types select the no-argument getArgList; coalesceClass is filled by
        // the first lookup.
        properties[0] = ((coalesceClass!=null) ? coalesceClass : (coalesceClass=loadClass("com.ibm.ivm.tools.sql.Coalesce"))).getMethod("getArgList", null);
      } catch (Exception e) {
        // A failure leaves a null slot in the cached array, and later calls return it unchanged.
        e.printStackTrace();
      }
    }
    return properties;
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
