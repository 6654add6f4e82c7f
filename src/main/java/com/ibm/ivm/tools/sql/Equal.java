/*
 * Holds an equality comparison node with left and right operand expressions and its token range.
 * getPropertyGetters lazily builds a two-entry reflection array that all instances share: the left
 * side at index 0 and the right side at index 1.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Equal extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected Expression lhs;
  protected Expression rhs;
  
  /**
   * Static and shared by every Equal node; it stays null until the first getPropertyGetters call.
   */
  private static Method[] properties = null;
  
  public Equal(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public Expression getLhs()
    {
      return lhs;
    }

  public Method[] getPropertyGetters()
  {
    if (Equal.properties==null)
    {
      try
      {
        properties = new Method [2];
        // Generic callers read operands in this slot order, so the left and right sides must keep
        // these positions.
        properties[0] = (Equal.equalClass!=null?Equal.equalClass:(Equal.equalClass=Equal.loadClass("com.ibm.ivm.tools.sql.Equal"))).getMethod("getLhs",null);
        properties[1] = (Equal.equalClass!=null?Equal.equalClass:(Equal.equalClass=Equal.loadClass("com.ibm.ivm.tools.sql.Equal"))).getMethod("getRhs",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  public Expression getRhs()
    {
      return rhs;
    }

  /**
   * Caches the class found by loadClass so that Class.forName is called once.
   */
  static Class equalClass;

  /**
   * Converts ClassNotFoundException into the unchecked NoClassDefFoundError.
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
