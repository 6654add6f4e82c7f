/*
 * Holds a date literal's year, month and day as a syntax-tree node that also records the token
 * range it came from. getPropertyGetters builds one reflection array on its first call, and every
 * instance shares it. Generic code can then read year, month and day in that order without knowing
 * the class.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class DATE extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected int year;
  protected int month;
  protected int day;
  
  /**
   * Shared by every DATE instance, and null until the first call to getPropertyGetters.
   */
  private static Method[] properties = null;
  
  public DATE(int year, int month, int day, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public int getDay()
    {
      return day;
    }

  public int getMonth()
    {
      return month;
    }

  public Method[] getPropertyGetters()
  {
    if (DATE.properties==null)
    {
      try
      {
        properties = new Method [3];
        // The slot order is the order callers see: year at 0, month at 1, day at 2.
        properties[0] = (DATE.dateClass!=null?DATE.dateClass:(DATE.dateClass=DATE.loadClass("com.ibm.ivm.tools.sql.DATE"))).getMethod("getYear",null);
        properties[1] = (DATE.dateClass!=null?DATE.dateClass:(DATE.dateClass=DATE.loadClass("com.ibm.ivm.tools.sql.DATE"))).getMethod("getMonth",null);
        properties[2] = (DATE.dateClass!=null?DATE.dateClass:(DATE.dateClass=DATE.loadClass("com.ibm.ivm.tools.sql.DATE"))).getMethod("getDay",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  /**
   * Holds the result of loadClass so that the class is looked up only once.
   */
  static Class dateClass;

  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so the initializing
   * expressions above need no catch of their own.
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

  public int getYear()
    {
      return year;
    }

}
