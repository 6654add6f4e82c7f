/*
 * Holds a named node with two child expressions and its token range. getPropertyGetters builds one
 * static array of reflective getters on first use. Generic code reads name, arg1 and arg2 through
 * that array in that order. Nothing here requires either argument to be non-null, so getArg1 and
 * getArg2 return whatever the constructor was given.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class DataType extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected String name;
  protected Expression arg1;
  protected Expression arg2;
  
  /**
   * Shared by all DataType instances and null until getPropertyGetters first runs.
   */
  private static Method[] properties = null;
  
  public DataType(String name, Expression arg1, Expression arg2, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.name = name;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  public Expression getArg1()
    {
      return arg1;
    }

  public Expression getArg2()
    {
      return arg2;
    }

  public String getName()
    {
      return name;
    }

  public Method[] getPropertyGetters()
  {
    if (DataType.properties==null)
    {
      try
      {
        properties = new Method [3];
        // Slot 0 is the name, slot 1 the first argument and slot 2 the second; callers index by
        // this order.
        properties[0] = (DataType.dataTypeClass!=null?DataType.dataTypeClass:(DataType.dataTypeClass=DataType.loadClass("com.ibm.ivm.tools.sql.DataType"))).getMethod("getName",null);
        properties[1] = (DataType.dataTypeClass!=null?DataType.dataTypeClass:(DataType.dataTypeClass=DataType.loadClass("com.ibm.ivm.tools.sql.DataType"))).getMethod("getArg1",null);
        properties[2] = (DataType.dataTypeClass!=null?DataType.dataTypeClass:(DataType.dataTypeClass=DataType.loadClass("com.ibm.ivm.tools.sql.DataType"))).getMethod("getArg2",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  /**
   * Caches the class looked up by loadClass, so the lookup runs once.
   */
  static Class dataTypeClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so the lookup needs no checked
   * exception handling.
   */
  static Class loadClass(String p0)
  {
    try
    {
      return(Class.forName(p0));
    }
    catch(ClassNotFoundException cnfe)
    {
      throw(new NoClassDefFoundError(cnfe.getMessage()));
    }
  }

}
