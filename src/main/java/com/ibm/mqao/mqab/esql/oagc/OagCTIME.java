/*
 * Renders a TIME literal as the decimal text of hour, minute, second and fraction, joined in that
 * order.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTIME;

public class OagCTIME extends SyntaxTIME
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCTIME(int hour, int min, int sec, double fraction, int row, int col){
  super(hour, min, sec, fraction, row, col);
 }

 public String toString(){
  // No separators or zero padding are added. Hour 9, minute 5, second 7 and fraction 0.5 give "9"
  // + "5" + "7" + "0.5", that is "9570.5". The fraction uses Double's text form.
  String ret = "";
  ret += new Integer(getHour()).toString();
  ret += new Integer(getMin()).toString();
  ret += new Integer(getSec()).toString();
  ret += new Double(getFraction()).toString();
  return ret;
 }

}
