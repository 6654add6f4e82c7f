/*
 * Renders a decimal literal as a C call that pushes its value onto the stack as a string constant.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxDECIMAL;

import java.math.BigDecimal;

public class OagCDECIMAL extends SyntaxDECIMAL {

    private static final String copyright ="Licensed Material - Property of Example Corp \n" + 
        "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    public OagCDECIMAL( BigDecimal  val,
                        int         precision,
                        int         scale,
                        int         startPos,
                        int         endPos )
     {

    	super( val, precision, scale, startPos, endPos );

     }

  public String toString() {


     String out;

      out = "";

      if (getVal() != null) {

    	  // The value's text is placed inside quotes; for example, a value of 12.50 yields
    	  // pushConstant_String(stack, "12.50"). Precision and scale are not used here, and a null
    	  // value yields the empty string.
    	  out = "stack -> pushConstant_String(stack, \"" +
          getVal() +
          "\");"+System.getProperty("line.separator"); 
      }


  return( out );

  }


}
