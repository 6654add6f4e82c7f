package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxLocalTimeZone;

/**
 * LOCAL_TIMEZONE has no Java counterpart here; the syntax check reports it (ESQL9999), so the node
 * writes no code.
 */
public class OagJavaLocalTimeZone extends SyntaxLocalTimeZone {

  public OagJavaLocalTimeZone(int lefts, int rights) {
    super(lefts, rights);
  }

  public String toString() {
    // Returning empty text makes this node contribute nothing to the generated code.
    return "";
  }
}
