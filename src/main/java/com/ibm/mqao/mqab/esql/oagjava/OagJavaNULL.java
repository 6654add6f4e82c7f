/*
 * ESQL NULL literal for the Java generator, written as Java's null keyword.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxNULL;

public class OagJavaNULL extends SyntaxNULL {

  public OagJavaNULL(int lefts, int rights) {
    super(lefts, rights);
  }

  public String toString() {
    return "null";
  }
}
