package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxINT;

/**
 * Emits the integer as a Java literal.
 */
public class OagJavaINT extends SyntaxINT {

  public OagJavaINT(long val, int lefts, int rights) {
    super(val, lefts, rights);
  }

  /**
   * Plain decimal digits with no L suffix, e.g. 42 becomes "42".
   */
  public String toString() {
    return new Long(getVal()).toString();
  }
}
