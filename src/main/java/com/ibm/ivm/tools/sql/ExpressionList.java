/*
 * Keeps syntax-node elements in one flat Vector, grouped into fixed-size entries whose shape each
 * subclass gives through getEntryData. evaluate walks the entries in order. It passes each entry's
 * slots to a ListEvaluator visitor and runs the visitor after each entry if it is Runnable.
 * Subclasses add elements through addElement, and token positions can be widened after
 * construction.
 */
package com.ibm.ivm.tools.sql;

import java.util.Vector;

public abstract class ExpressionList extends SyntaxNode
{
  private final static String copyright = "Licensed Material - Property of Northwind \n" +
                                          "Northwind MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
                                          "(C) Copyright Northwind Ltd. 2001 - All Rights Reserved. \n" +
                                          "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                          "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
  public ExpressionList(int tokenStart, int tokenEnd)  { super(tokenStart, tokenEnd); }
  /**
   * Entries are stored back to back with no separators; entry i occupies slots i*width through
   * i*width+width-1.
   */
  protected Vector vec = new Vector();

  protected final void addElement(Expression newElement)
  {
    vec.addElement(newElement);
  }

  public final Object elementAt(int index)
  {
    return(vec.elementAt(index));
  }

  public abstract Class[] getEntryData();

  public final int getEntryCount()
  {
    // Integer division: with width 2 and 5 elements the count is 2, so a trailing incomplete entry
    // is not counted.
    return(vec.size() / getEntryData().length);
  }

  public final int size()
  {
    return(vec.size());
  }

  /**
   * Returns this node in every case.
   */
  public SyntaxNode evaluate(Object visitor)
  {
    if (visitor instanceof ListEvaluator)
    {
      int totalItems = getEntryCount();
      // The same array is refilled for every entry, so a visitor that keeps an entry past
      // setListEntry must copy it.
      SyntaxNode[] args = new SyntaxNode[getEntryData().length];
      Class[] ed = getEntryData();
      for (int i=0;i<totalItems;i++)
      {
        // For width 2 and entry i=1, this reads elements 2 and 3 into args[0] and args[1].
        for (int j=0;j<ed.length;j++)
          args[j] = (SyntaxNode)elementAt(i*ed.length+j);
        ((ListEvaluator)visitor).setListEntry(args);
        if (visitor instanceof java.lang.Runnable)
          ((Runnable)visitor).run();
      }
      return(this);
    }
    // A visitor that is not a ListEvaluator is run once for the whole list, and no entries are
    // passed to it.
    if (visitor instanceof java.lang.Runnable)
      ((Runnable)visitor).run();
    return(this);
  }

  public final void setTokenEnd(int newTokenEnd)
  {
    tokenEnd = newTokenEnd;
  }

  public final void setTokenStart(int newTokenStart)
  {
    tokenStart = newTokenStart;
  }

}
