package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxNULL;

/**
 * Pushes a null value: a variable without storage, as OagCIdentifier pushes an absent field.
 */
public class OagCNULL extends SyntaxNULL
{
  public OagCNULL(int bp, int ep)
  {
    super(bp, ep);
  }

  public String toString()
  {
    // The literal "NULL" is passed as the field name of the variable without storage.
    return "stack -> pushVariable_String(stack, NULL, \"NULL\");" + System.getProperty("line.separator");
  }
}
