/*
 * Node for a first term made of an optional field type and an optional identifier, matching the
 * two grammar forms above. toString prints whichever parts are present, and getPropertyGetters
 * returns getters for the field type and the identifier, in that order, from a static cache filled
 * on the first call.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * First_Term
 *      = Identifier
 *      = Field_Type [Identifier]
 */
public class FirstTerm extends Expression {

  protected FieldType fieldType;
  protected Identifier id;
  static Class firstTermClass;

  public FirstTerm(FieldType fieldType, Identifier id, int s, int e) {
    super(s, e);
    this.fieldType = fieldType;
    this.id = id;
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
        properties = new Method[2];
        // This slot order, getFieldType then getId, is the order reflective callers see; both
        // lookups share the one cached firstTermClass.
        properties[0] = (firstTermClass==null?firstTermClass=classForName("com.ibm.ivm.tools.sql.FirstTerm"):firstTermClass).getMethod("getFieldType",new Class[0]);
        properties[1] = (firstTermClass==null?firstTermClass=classForName("com.ibm.ivm.tools.sql.FirstTerm"):firstTermClass).getMethod("getId",new Class[0]);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return properties;
  }

  public FieldType getFieldType() {
    return fieldType;
  }
  
  public Identifier getId() {
    return id;
  }

  public String toString() {
     // With no field type, only the identifier is printed, which covers the first grammar form.
     if (fieldType==null) return id.toString();
     if (id==null) return fieldType.toString();
     // Both parts are present. FieldType.toString already adds the parentheses, e.g. "(X)name".
     StringBuffer sb = new StringBuffer();
     sb.append(fieldType.toString());
     sb.append(id.toString());
     return sb.toString();
  }

}
