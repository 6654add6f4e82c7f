package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxFLOAT;

/**
 * Emits the floating point value as a Java literal.
 */
public class OagJavaFLOAT extends SyntaxFLOAT {

  public OagJavaFLOAT(double val, int lefts, int rights) {
    super(val, lefts, rights);
  }

  public String toString() {
    // Whole values keep a decimal point, e.g. 5 renders as 5.0, so the output reads as a double
    // literal.
    return new Double(getVal()).toString();
  }
}
