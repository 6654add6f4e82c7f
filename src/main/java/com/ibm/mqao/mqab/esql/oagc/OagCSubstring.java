/*
 * Generates stack code for SUBSTRING. The value and source operands are written first, then a two-
 * or three-operand string operation, chosen by whether a length is given.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSubstring;

public class OagCSubstring extends SyntaxSubstring
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCSubstring(Expression val, Expression src,
               Expression len, int row, int col) {
  super(val, src, len, row, col);

 }

 public String toString(){
  String ret = "";
  // A null value or source operand is skipped, but the operation line is still written after it.
  if(getValue() != null)
   ret += getValue().toString();
  if(getSource() != null)
   ret += getSource().toString();

  // Without a length only two operands are on the stack, so the binary form is used. With a
  // length, its code is pushed third and the ternary form takes all three operands.
  if(getLength() == null){
   ret += "stack -> binaryOperation_String(stack, SUBSTRING);";
   ret += System.getProperty("line.separator");
  } else {
   ret += getLength().toString();
   ret += "stack -> ternaryOperation_String(stack, SUBSTRING);";
   ret += System.getProperty("line.separator");
  }
  return ret;
 }

}
