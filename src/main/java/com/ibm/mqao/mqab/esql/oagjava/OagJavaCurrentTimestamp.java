package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCurrentTimestamp;

/**
 * CURRENT_TIMESTAMP writes no text of its own: OagJavaCast and OagJavaAssignment test for this
 * node and write the current datetime themselves.
 */
public class OagJavaCurrentTimestamp extends SyntaxCurrentTimestamp {

  public OagJavaCurrentTimestamp(int lefts, int rights) {
    super(lefts, rights);
  }

  public String toString() {
    // Returning empty, not null, means any caller that concatenates this text simply adds nothing.
    return "";
  }
}
