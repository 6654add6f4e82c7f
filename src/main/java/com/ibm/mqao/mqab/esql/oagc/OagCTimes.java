/*
 * Generates stack code for multiplication: the left operand's code, then the right operand's, then
 * a binary TIMES line. Whether that line is the integer or the float form depends on the type
 * attached to this node as its user object.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTimes;

public class OagCTimes extends SyntaxTimes
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
 public OagCTimes(Expression lhs, Expression rhs, int row, int col){
  super(lhs, rhs, row, col);
 }

 public String toString(){
  String ret = "";
  String tmpLhs = "";
  String tmpRhs = "";
  String tmp = "";

  // A null operand contributes nothing. The left code comes before the right, so both operands are
  // on the stack in source order when TIMES runs.
  if(getLhs() != null)
   tmpLhs = getLhs().toString();
  if(getRhs() != null)
   tmpRhs += getRhs().toString();
  tmp = tmpLhs + tmpRhs;
  // An INT user object selects the integer operation and a FLOAT one selects the float operation.
  // Any other type, or none, leaves only the operand code with no multiply line.
  if((SyntaxNode) this.getUserObject() instanceof INT){
   tmp += "stack -> binaryOperation_Int(stack, TIMES);";
   tmp += System.getProperty("line.separator");
  } else
      if((SyntaxNode) this.getUserObject() instanceof FLOAT){
         tmp += "stack -> binaryOperation_Float(stack, TIMES);";
         tmp += System.getProperty("line.separator");
      }
  ret = tmp;

  return ret;
 }

}
