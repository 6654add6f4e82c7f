/*
 * Holds a node that wraps a single child expression, together with its token range.
 * getPropertyGetters lazily builds a one-entry static reflection array pointing at getExpr, which
 * all instances share.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Eval extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected Expression expr;
  
  /**
   * Static, so every Eval node shares one array; it is null until the first call.
   */
  private static Method[] properties = null;
  
  public Eval(Expression expr, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.expr = expr;
  }

  public Expression getExpr()
    {
      return expr;
    }

  public Method[] getPropertyGetters()
  {
    if (Eval.properties==null)
    {
      try
      {
        properties = new Method [1];
        // The only slot, index 0, refers to getExpr.
        properties[0] = (Eval.evalClass!=null?Eval.evalClass:(Eval.evalClass=Eval.loadClass("com.ibm.ivm.tools.sql.Eval"))).getMethod("getExpr",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  /**
   * Caches the class found by loadClass, so the lookup is done once.
   */
  static Class evalClass;

  /**
   * Rethrows a missing class as NoClassDefFoundError, so callers handle no checked exception.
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
