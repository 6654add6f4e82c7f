package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxDATE;

public class OagJavaDATE extends SyntaxDATE {

  public OagJavaDATE(int year, int month, int day, int line, int column) {
    super(year, month, day, line, column);
  }

  /**
   * Fields are joined with no separator or padding, as OagJavaTIME does.
   */
  public String toString() {
    // Example: year 2000, month 1, day 5 gives "200015"; single-digit parts get no leading zero.
    String retval = "";

    retval += new Integer(this.getYear()).toString();
    retval += new Integer(this.getMonth()).toString();
    retval += new Integer(this.getDay()).toString();

    return retval;
  }

}
