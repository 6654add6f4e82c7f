/*
 * Holds an existence-test node made of a spec string, a select-from list and a where clause, plus
 * its token range. getPropertyGetters builds one static reflection array on first use. Generic
 * code reads the parts in the order spec, selFromList, where, without knowing the class.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Exists extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  /**
   * Stored exactly as given; this class does not inspect the spec string.
   */
  protected String spec;
  protected SelectFromList selFromList;
  protected WhereClause where;
  
  /**
   * Shared by all Exists instances, and null until getPropertyGetters first fills it.
   */
  private static Method[] properties = null;
  
  public Exists(String spec, SelectFromList selFromList, WhereClause where, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.spec = spec;
    this.selFromList = selFromList;
    this.where = where;
  }

  public Method[] getPropertyGetters()
  {
    if (Exists.properties==null)
    {
      try
      {
        properties = new Method [3];
        // The slot order spec, selFromList, where is what callers index by.
        properties[0] = (Exists.existsClass!=null?Exists.existsClass:(Exists.existsClass=Exists.loadClass("com.ibm.ivm.tools.sql.Exists"))).getMethod("getSpec",null);
        properties[1] = (Exists.existsClass!=null?Exists.existsClass:(Exists.existsClass=Exists.loadClass("com.ibm.ivm.tools.sql.Exists"))).getMethod("getSelFromList",null);
        properties[2] = (Exists.existsClass!=null?Exists.existsClass:(Exists.existsClass=Exists.loadClass("com.ibm.ivm.tools.sql.Exists"))).getMethod("getWhere",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  public SelectFromList getSelFromList()
    {
      return selFromList;
    }

  public String getSpec()
    {
      return spec;
    }

  public WhereClause getWhere()
    {
      return where;
    }

  /**
   * Caches the class found by loadClass, so later calls reuse it.
   */
  static Class existsClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error.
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
