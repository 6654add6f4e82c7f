/*
 * Renders a TIMESTAMP literal as the decimal text of year, month, day, hour, minute, second and
 * fraction, joined in that order with no separators.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTIMESTAMP;

public class OagCTIMESTAMP extends SyntaxTIMESTAMP
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
 public OagCTIMESTAMP(int year,
               int month, int day, int hour, int min, int sec,
               double fraction, int row, int col){
  super(year, month, day, hour, min, sec, fraction, row, col);
 }

 public String toString(){
  // Fields are neither padded nor delimited. Year 10, month 3, day 4, hour 5, minute 6, second 7
  // and fraction 0.25 give "10345670.25". The fraction always comes last, in Double's text form.
  String ret = "";
  ret += new Integer(getYear()).toString();
  ret += new Integer(getMonth()).toString();
  ret += new Integer(getDay()).toString();
  ret += new Integer(getHour()).toString();
  ret += new Integer(getMin()).toString();
  ret += new Integer(getSec()).toString();
  ret += new Double(getFraction()).toString();

  return ret;
 }

}
