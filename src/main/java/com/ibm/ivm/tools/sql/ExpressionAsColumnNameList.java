/*
 * Holds a flat list of pairs, each an expression followed by its column-name correlation.
 * entryData declares this two-slot entry shape, which ExpressionList uses to count entries and to
 * split them during evaluation. Entry i lives at elements 2i and 2i+1; for example, entry 3 is
 * elements 6 and 7.
 */
package com.ibm.ivm.tools.sql;

public class ExpressionAsColumnNameList extends ExpressionList
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  /**
   * Runs first in static initialization, while the two Class fields are still null. Because those
   * fields have no initializer of their own, the values that loadClass stores here remain.
   */
  public final static Class[] entryData = { (ExpressionAsColumnNameList.expressionClass!=null?ExpressionAsColumnNameList.expressionClass:(ExpressionAsColumnNameList.expressionClass=ExpressionAsColumnNameList.loadClass("com.ibm.ivm.tools.sql.Expression"))),
                                            (ExpressionAsColumnNameList.correlationClass!=null?ExpressionAsColumnNameList.correlationClass:(ExpressionAsColumnNameList.correlationClass=ExpressionAsColumnNameList.loadClass("com.ibm.ivm.tools.sql.Correlation")))
                                          };
  public ExpressionAsColumnNameList(int tokenStart, int tokenEnd)  { super(tokenStart, tokenEnd); }

  /**
   * Shifting index left by one and adding 1 gives the odd slot; for example, index 2 gives element
   * 5. It casts to Correlation.
   */
  public final Correlation getColumnNameList(int index)
  {
    return((Correlation)elementAt((index<<1)+1));
  }

  /**
   * Length 2 tells ExpressionList to divide the element count by 2 to get the number of entries.
   */
  public Class[] getEntryData()
  {
    return(ExpressionAsColumnNameList.entryData);
  }

  static Class expressionClass;
  static Class correlationClass;

  /**
   * Shifting index left by one gives the even slot; for example, index 2 gives element 4.
   */
  public final Expression getExpression(int index)
  {
    return((Expression)elementAt(index<<1));
  }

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
