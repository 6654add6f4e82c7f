/*
 * Node wrapping a SymbolicConstantList; toString renders the list inside parentheses, and
 * getPropertyGetters exposes getSc through a cached reflective Method array.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Field type, printed in parentheses.
 */
public class FieldType extends Expression {

  protected SymbolicConstantList sc;
  static Class fieldTypeClass;

  public FieldType(SymbolicConstantList sc, int s, int e) {
    super(s, e);
    this.sc = sc;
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
        properties[0] = (fieldTypeClass==null?fieldTypeClass=classForName("com.ibm.ivm.tools.sql.FieldType"):fieldTypeClass).getMethod("getSc",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public SymbolicConstantList getSc() {
    return sc;
  }

  /**
   * Builds an opening parenthesis, the list's own text, then a closing one, so a list that prints
   * as X gives (X); sc must be non-null, since its toString is called directly.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append('(');
    sb.append(sc.toString());
    sb.append(')');
    return sb.toString();
  }

}
