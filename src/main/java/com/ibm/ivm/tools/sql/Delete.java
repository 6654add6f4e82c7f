/*
 * Holds a delete statement node: the target left value, a correlation and a where clause, plus the
 * token range. getPropertyGetters builds one static reflection array on first use. Generic code
 * reads the three parts through it in the order lval, correlation, where, without knowing the
 * class.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Delete extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected LeftValue lval;
  protected Correlation correlation;
  protected WhereClause where;
  
  /**
   * Shared by every Delete instance, and null until the first call to getPropertyGetters fills it.
   */
  private static Method[] properties = null;
  
  public Delete(LeftValue lval, Correlation correlation, WhereClause where, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.lval = lval;
    this.correlation = correlation;
    this.where = where;
  }

  public Correlation getCorrelation()
    {
      return correlation;
    }

  public LeftValue getLval()
    {
      return lval;
    }

  public Method[] getPropertyGetters()
  {
    if (Delete.properties==null)
    {
      try
      {
        properties = new Method [3];
        // Slot 0 is the target, slot 1 the correlation and slot 2 the where clause; callers depend
        // on this order.
        properties[0] = (Delete.deleteClass!=null?Delete.deleteClass:(Delete.deleteClass=Delete.loadClass("com.ibm.ivm.tools.sql.Delete"))).getMethod("getLval",null);
        properties[1] = (Delete.deleteClass!=null?Delete.deleteClass:(Delete.deleteClass=Delete.loadClass("com.ibm.ivm.tools.sql.Delete"))).getMethod("getCorrelation",null);
        properties[2] = (Delete.deleteClass!=null?Delete.deleteClass:(Delete.deleteClass=Delete.loadClass("com.ibm.ivm.tools.sql.Delete"))).getMethod("getWhere",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  public WhereClause getWhere()
    {
      return where;
    }

  /**
   * Holds the class found by loadClass, so later calls reuse it.
   */
  static Class deleteClass;

  /**
   * Maps ClassNotFoundException to NoClassDefFoundError, which needs no catch at the call site.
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
