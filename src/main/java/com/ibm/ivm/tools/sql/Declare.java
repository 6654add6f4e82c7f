/*
 * Holds a declaration node with an identifier, a type keyword and a left value. The left value is
 * not passed to the constructor; it is attached afterwards through setLVal. getPropertyGetters
 * lazily builds a static array of reflective getters that all instances share, ordered id,
 * typeName, lval.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Declare extends Expression
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  protected Identifier id;
  protected KeyWord typeName;
  /**
   * Left null by the constructor, so getLval returns null until setLVal has been called.
   */
  protected LeftValue lval;
  
  /**
   * Built once on the first getPropertyGetters call and shared by all Declare nodes.
   */
  private static Method[] properties = null;
  
  public Declare(Identifier id, KeyWord typeName, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.id = id;
    this.typeName = typeName;
    lval = null;
  }

  public Identifier getId()
    {
      return id;
    }

  public LeftValue getLval()
    {
      return lval;
    }

  public Method[] getPropertyGetters()
  {
    if (Declare.properties==null)
    {
      try
      {
        properties = new Method [3];
        // The index order id, typeName, lval is what generic callers rely on.
        properties[0] = (Declare.declareClass!=null?Declare.declareClass:(Declare.declareClass=Declare.loadClass("com.ibm.ivm.tools.sql.Declare"))).getMethod("getId",null);
        properties[1] = (Declare.declareClass!=null?Declare.declareClass:(Declare.declareClass=Declare.loadClass("com.ibm.ivm.tools.sql.Declare"))).getMethod("getTypeName",null);
        properties[2] = (Declare.declareClass!=null?Declare.declareClass:(Declare.declareClass=Declare.loadClass("com.ibm.ivm.tools.sql.Declare"))).getMethod("getLval",null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

  public KeyWord getTypeName()
    {
      return typeName;
    }

  /**
   * Caches the class found by loadClass, so it is loaded only once.
   */
  static Class declareClass;

  /**
   * The only way to attach the left value after construction; a later call replaces the earlier
   * value.
   */
  public void setLVal(LeftValue lv)
  {
    lval = lv;
  }

  /**
   * Rethrows a missing class as the unchecked NoClassDefFoundError.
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
