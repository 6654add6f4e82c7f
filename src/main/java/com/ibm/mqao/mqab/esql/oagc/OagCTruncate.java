/*
 * Generates stack code for TRUNCATE: the value to truncate, then the number of decimal places,
 * then a binary TRUNCATE line in its integer or float form.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTruncate;

public class OagCTruncate extends SyntaxTruncate
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCTruncate(Expression trunc_, Expression decimalPlaces_, int row, int col) {
  super(trunc_, decimalPlaces_, row, col);
 }

 public String toString(){
  String ret = "";
  if(getTrunc() != null)
   ret += getTrunc().toString();
  // A null decimal-places operand adds no code, but the binary operation line still follows.
  if(getDecimalPlaces() !=  null)
   ret += getDecimalPlaces().toString();

  // The form is chosen from the user object of the value being truncated, not of this node. INT
  // gives the integer operation and FLOAT the float one, and any other type writes no operation
  // line.
  if((SyntaxNode) getTrunc().getUserObject() instanceof INT){
   ret += "stack -> binaryOperation_Int(stack, TRUNCATE);";
   ret += System.getProperty("line.separator");
  } else
   if((SyntaxNode) getTrunc().getUserObject() instanceof FLOAT){
   ret += "stack -> binaryOperation_Float(stack,TRUNCATE);";
   ret += System.getProperty("line.separator");
   }
  return ret;
 }

}
