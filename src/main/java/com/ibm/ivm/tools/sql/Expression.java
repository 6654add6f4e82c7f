/*
 * Base for the expression nodes, passing the token range up to SyntaxNode.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class Expression extends SyntaxNode
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  public Expression(int tokenStart, int tokenEnd)  { super(tokenStart, tokenEnd); }

  /**
   * Throws IllegalStateException, so any subclass that is asked for its getters must override
   * this; each expression subclass shown here does.
   */
  public Method[] getPropertyGetters()
  {
    throw(new IllegalStateException());
  }

}
