/*
 * Generates stack code for a square root. It first writes the code of its operand, then a line
 * that applies the float SQRT unary operation to the stack.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSqrt;

public class OagCSqrt extends SyntaxSqrt
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
 public OagCSqrt(Expression E, int row, int col){
  super(E, row, col);
 }

 public String toString(){
  String ret = "";
  // The SQRT line is written only when there is an operand, so a null operand yields an empty
  // string rather than an operation with nothing pushed for it.
  if(getExpr() != null){
   ret += getExpr().toString();
   ret += "stack -> unaryOperation_Float(stack,SQRT);";
   ret += System.getProperty("line.separator");
  }

  return ret;
 }

}
