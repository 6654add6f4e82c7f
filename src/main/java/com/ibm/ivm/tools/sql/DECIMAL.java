/*
 * Holds a decimal literal as a syntax-tree node: the BigDecimal value, the precision and scale
 * given by the caller, and the token range. getPropertyGetters lazily builds one reflection array
 * that all instances share. Generic code reads value, precision and scale through it in that
 * order, without knowing the class.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class DECIMAL extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected BigDecimal val;
  /**
   * Precision and scale are stored exactly as passed in, and nothing here checks them against val.
   */
  protected int precision;
  protected int scale;
  
  /**
   * Static, so it is built once and reused by every DECIMAL node; it is null until the first call
   * to getPropertyGetters.
   */
  private static Method[] properties = null;
  
  public DECIMAL(BigDecimal val, int precision, int scale, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.val = val;
    this.precision = precision;
    this.scale = scale;
  }

  public int getPrecision()
    {
      return precision;
    }

  public Method[] getPropertyGetters()
  {
    if (DECIMAL.properties==null)
    {
      try
      {
        properties = new Method [3];
        // The order is fixed for callers: value at 0, precision at 1, scale at 2.
        properties[0] = (DECIMAL.decimalClass!=null?DECIMAL.decimalClass:(DECIMAL.decimalClass=DECIMAL.loadClass("com.ibm.ivm.tools.sql.DECIMAL"))).getMethod("getVal",null);
        properties[1] = (DECIMAL.decimalClass!=null?DECIMAL.decimalClass:(DECIMAL.decimalClass=DECIMAL.loadClass("com.ibm.ivm.tools.sql.DECIMAL"))).getMethod("getPrecision",null);
        properties[2] = (DECIMAL.decimalClass!=null?DECIMAL.decimalClass:(DECIMAL.decimalClass=DECIMAL.loadClass("com.ibm.ivm.tools.sql.DECIMAL"))).getMethod("getScale",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  /**
   * Caches the Class found by loadClass, so later lookups skip Class.forName.
   */
  static Class decimalClass;

  /**
   * Wraps Class.forName and rethrows a missing class as NoClassDefFoundError, an unchecked error.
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

  public int getScale()
    {
      return scale;
    }

  public BigDecimal getVal()
    {
      return val;
    }

}
