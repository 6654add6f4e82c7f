/*
 * Integer literal node storing its value as a long and exposing getVal as its sole property
 * through a reflective Method array cached after the first call.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Integer literal.
 */
public class INT extends Expression {

  protected long val;
  static Class intClass;

  public INT(long val, int s, int e) {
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
        // getVal returns a primitive long, so a caller invoking this Method reflectively receives
        // the value boxed as a Long.
        properties[0] = (intClass==null?intClass=classForName("com.ibm.ivm.tools.sql.INT"):intClass).getMethod("getVal",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public long getVal() {
    return val;
  }

}
