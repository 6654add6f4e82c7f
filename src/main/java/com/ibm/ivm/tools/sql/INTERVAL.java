/*
 * INTERVAL literal node that keeps only its qualifier string and exposes it as the one property
 * getQualifier, via a Method array built lazily and shared statically across instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/*
 * INTERVAL literal with its qualifier.
 */
public class INTERVAL extends Expression {

  protected String qualifier;
  static Class intervalClass;

  public INTERVAL(String qualifier, int s, int e) {
    super(s, e);
    this.qualifier = qualifier;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static Method[] properties = null;
  public Method[] getPropertyGetters() {
    if (properties==null) {
      try {
        // The class is looked up by its full name string, so moving or renaming this class
        // requires updating that string, or classForName throws NoClassDefFoundError.
        properties = new Method[1];
        properties[0] = (intervalClass==null?intervalClass=classForName("com.ibm.ivm.tools.sql.INTERVAL"):intervalClass).getMethod("getQualifier",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public String getQualifier() {
    return qualifier;
  }

}
