/*
 * Generates stack code for TRIM by pushing three operands: an integer for the trim mode, the
 * characters to remove, and the string to trim. The ternary TRIM string operation follows them.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTrim;

public class OagCTrim extends SyntaxTrim
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
 public OagCTrim(KeyWord keyword, Expression trimSpec, Expression expr, int row, int col) {
  super(keyword, trimSpec, expr, row, col);
 }

 public String toString(){
  String ret = "";
  String tmp = "";
  // The spec's text is matched exactly: BOTH pushes 0, TRAILING 1 and LEADING 2. A missing spec
  // also pushes 0, while any other text pushes nothing.
  if(getTrimSpec() != null){
     tmp = getTrimSpec().toString();
     if(tmp.equals("BOTH")){
      ret += "stack -> pushConstant_Int(stack, 0);";
      ret += System.getProperty("line.separator");
     } else
      if(tmp.equals("TRAILING")){
         ret += "stack -> pushConstant_Int(stack, 1);";
         ret += System.getProperty("line.separator");
      } else
         if(tmp.equals("LEADING")){
         ret += "stack -> pushConstant_Int(stack, 2);";
         ret += System.getProperty("line.separator");
         }
   } else {
      ret += "stack -> pushConstant_Int(stack, 0);";
      ret += System.getProperty("line.separator");
   }
   if(getToTrim() != null)
    ret += getToTrim().toString();
   else{
      // When no characters to trim are given, a single space is pushed as the default.
      ret += "stack -> pushConstant_String(stack, \" \");";
      ret += System.getProperty("line.separator");
   }

   // The source string and the TRIM line are written only when getFrom() is set. Without it, the
   // output holds just the mode push and the character push.
   if(getFrom() != null){
    ret += getFrom().toString();
    ret += "stack -> ternaryOperation_String(stack, TRIM);";
    ret += System.getProperty("line.separator");
   }
  return ret;
 }
}
