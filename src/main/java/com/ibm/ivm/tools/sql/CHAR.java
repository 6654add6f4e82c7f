/*
 * Stores a string value with its source position as an Expression leaf. getPropertyGetters reports
 * that value through a single reflective handle to getVal, built once and shared across instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class CHAR extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Kept exactly as given to the constructor; a null is stored and returned as is.
   */
  protected String val;

  public CHAR( String val, int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
    this.val = val;
  }

  public String getVal() {
    return val;
  }

  private static Method []properties = null;
  static Class charClass; // Use static code for class loading
  public Method[] getPropertyGetters() {
    // Lookup happens only while the static cache is null.
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = ((charClass!=null) ? charClass : (charClass=loadClass("com.ibm.ivm.tools.sql.CHAR"))).getMethod("getVal", null);
      } catch (Exception e) {
        // After a failure the cached array holds a null slot and is never rebuilt.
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
