package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * Call of a method that the node factory defines (see ISyntaxNodeFactory.isFactoryDefinedMethod):
 * the method name and its argument list, which is null when the call has no arguments.
 */
public class FactoryDefinedMethod extends Expression
{
  protected String function;
  protected CommaSepExprList argList;

  private static Method[] properties = null;

  public FactoryDefinedMethod(String function, CommaSepExprList argList, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.function = function;
    this.argList = argList;
  }

  public CommaSepExprList getArgList()
    {
      return argList;
    }

  public String getFunction()
    {
      return function;
    }

  /**
   * Getters in the order function, argList.
   */
  public Method[] getPropertyGetters()
  {
    // The getters are looked up once and kept in a static array that all instances share, in the
    // order given above.
    if (FactoryDefinedMethod.properties==null)
    {
      try
      {
        properties = new Method [2];
        properties[0] = FactoryDefinedMethod.class.getMethod("getFunction", (Class[])null);
        properties[1] = FactoryDefinedMethod.class.getMethod("getArgList", (Class[])null);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    return(properties);
  }

}
