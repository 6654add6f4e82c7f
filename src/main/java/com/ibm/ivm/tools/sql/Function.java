/*
 * Node naming a function by a string alone; getPropertyGetters exposes getFunction through a
 * lazily cached static Method array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Function given by its name.
 */
public class Function extends Expression {

  protected String function;
  static Class functionClass;

  public Function(String function, int s, int e) {
    super(s, e);
    this.function = function;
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
        // The method name string must match getFunction exactly; a mismatch throws
        // NoSuchMethodException, which is printed and leaves this slot null.
        properties[0] = (functionClass==null?functionClass=classForName("com.ibm.ivm.tools.sql.Function"):functionClass).getMethod("getFunction",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public String getFunction() {
    return function;
  }
  
}
