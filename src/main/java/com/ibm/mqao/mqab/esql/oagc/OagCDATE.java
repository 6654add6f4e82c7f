/*
 * Literal DATE node for the C generator. It keeps year, month and day and writes them as one run
 * of digits.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxDATE;

public class OagCDATE extends SyntaxDATE
{

 public OagCDATE(int year, int month, int day, int bp, int ep){
  super(year, month, day, bp, ep);
 }

 /**
  * Fields are concatenated with no separators, as OagCTIME does.
  */
 public String toString(){
  String ret = "";
  // Fields are not zero-padded: year 2001, month 3 and day 7 give "200137".
  ret += new Integer(getYear()).toString();
  ret += new Integer(getMonth()).toString();
  ret += new Integer(getDay()).toString();
  return ret;
 }

}
