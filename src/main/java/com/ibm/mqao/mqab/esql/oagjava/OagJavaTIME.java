/*
 * Renders a TIME literal by joining hour, minute, second and fraction with no separators or
 * padding, so 10, 5, 30 and 0.5 give 105300.5.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTIME;

public class OagJavaTIME extends SyntaxTIME {

  public OagJavaTIME(int hour, int min, int sec, double fraction, int line, int column) {
    super(hour, min, sec, fraction, line, column);
  }


  public String toString() {
    String retval = "";
    
    retval += new Integer(this.getHour()).toString();
    retval += new Integer(this.getMin()).toString();
    retval += new Integer(this.getSec()).toString();
    retval += new Double(this.getFraction()).toString();
    
    return retval;
  }
  
}
