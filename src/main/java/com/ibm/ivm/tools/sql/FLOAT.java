/*
 * Wraps a double literal and publishes its single getter, getVal, through a lazily built static
 * Method array shared by all instances.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Floating-point literal.
 */
public class FLOAT extends Expression {

  protected double val;
  static Class floatClass;

  public FLOAT(double val, int s, int e) {
    super(s, e);
    this.val = val;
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
        properties = new Method[1];
        // The array is assigned to the static field before the lookup, so if getMethod throws, the
        // cached array keeps a null slot and later calls return it without retrying.
        properties[0] = (floatClass==null?floatClass=classForName("com.ibm.ivm.tools.sql.FLOAT"):floatClass).getMethod("getVal",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public double getVal() {
    return val;
  }

}
