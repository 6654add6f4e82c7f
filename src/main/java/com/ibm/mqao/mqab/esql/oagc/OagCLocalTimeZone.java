package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxLocalTimeZone;

/**
 * LOCAL_TIMEZONE has no value on the runtime stack; the syntax check reports it (ESQL9999), so
 * the node writes no code.
 */
public class OagCLocalTimeZone extends SyntaxLocalTimeZone
{
  public OagCLocalTimeZone(int bp, int ep)
  {
    super(bp, ep);
  }

  public String toString()
  {
    // Returns an empty string, so a parent appending it adds nothing.
    return "";
  }
}
