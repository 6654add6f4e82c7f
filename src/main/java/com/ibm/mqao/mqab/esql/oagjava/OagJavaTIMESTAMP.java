/*
 * Renders a TIMESTAMP literal as its year, month, day, hour, minute and second integers followed
 * by the fraction as a double, all joined without separators.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTIMESTAMP;

public class OagJavaTIMESTAMP extends SyntaxTIMESTAMP {

  public OagJavaTIMESTAMP(int year, int month, int day, int hour, int min, int sec, double fraction,
		  int line, int column) {
    super(year, month, day, hour, min, sec, fraction, line, column);
  }


  /**
   * Fields are not zero-padded, so month 1, day 2 and hour 3 contribute 123, and a fraction of 0
   * still adds 0.0.
   */
  public String toString() {
    String retval = "";
    
    retval += new Integer(this.getYear()).toString();
    retval += new Integer(this.getMonth()).toString();
    retval += new Integer(this.getDay()).toString();
    retval += new Integer(this.getHour()).toString();
    retval += new Integer(this.getMin()).toString();
    retval += new Integer(this.getSec()).toString();
    retval += new Double(this.getFraction()).toString();
    
    return retval;
  }
  
}
