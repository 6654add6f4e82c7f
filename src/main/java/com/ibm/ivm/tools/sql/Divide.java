/*
 * Holds a division node with left and right operand expressions and its token range.
 * getPropertyGetters lazily builds a two-entry static array of reflective getters: the left
 * operand at 0 and the right at 1.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Divide extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected Expression lhs;
  protected Expression rhs;
  
  /**
   * Shared across all Divide nodes and created on the first getPropertyGetters call.
   */
  private static Method[] properties = null;
  
  public Divide(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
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
    if (Divide.properties==null)
    {
      try
      {
        properties = new Method [2];
        // Index 0 is always the left operand and index 1 the right, so the operand order is kept
        // for callers.
        properties[0] = (Divide.divideClass!=null?Divide.divideClass:(Divide.divideClass=Divide.loadClass("com.ibm.ivm.tools.sql.Divide"))).getMethod("getLhs",null);
        properties[1] = (Divide.divideClass!=null?Divide.divideClass:(Divide.divideClass=Divide.loadClass("com.ibm.ivm.tools.sql.Divide"))).getMethod("getRhs",null);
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
   * Caches the class found by loadClass, so the lookup runs once.
   */
  static Class divideClass;

  /**
   * Rethrows a missing class as NoClassDefFoundError, so no checked exception leaves this method.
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
