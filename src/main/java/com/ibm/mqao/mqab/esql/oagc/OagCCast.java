/*
 * Emits stack-machine C for a CAST. The operand's own code comes first, then calls that convert
 * the value on top of the stack. A timestamp source first gets a target-format string pushed and a
 * timestamp CAST. The target type then picks one unary cast call. A TIMESTAMP target instead
 * pushes a format chosen from the source dictionary before its timestamp CAST.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CurrentTimestamp;
import com.ibm.ivm.tools.sql.DataType;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCast;

import java.util.Enumeration;

/**
Class that extends SyntaxCast. Responsible for overriding SyntaxCast's toString() method in order to output C.
 */

public class OagCCast extends SyntaxCast {

  private static final String copyright ="Licensed Material - Property of Example Corp \n" + 
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


  public OagCCast(    Expression castExpr,
                      DataType   dt,
                      int        startPos,
                      int        endPos )
  {
    super(castExpr, dt, startPos, endPos);

  }

  /**
     calls the toString on the components for Cast C function
  */

  public String toString() {

    String out = "";
    String dataType = "";
    String castDT = "";
    String castStr = "";
    String str = "";

    // castDT records the source type. It is a nested cast's target type string, or "TIME" when the
    // operand's user object is a timestamp literal or CURRENT_TIMESTAMP; otherwise it stays empty.
    if (getCastExpr() !=null) {
      castStr = getCastExpr().toString();
      out += castStr;
      
      Expression expr = getCastExpr();
      if (expr instanceof OagCCast)
      { 
     	  str = ((OagCCast)expr).getDt().toString(); 
          castDT = str;
         }
         else if((getCastExpr()).getUserObject()instanceof TIMESTAMP ||(getCastExpr()).getUserObject() instanceof CurrentTimestamp )
              {
               castDT = "TIME";   // reusing TIME for timestamp
              }
         
      
    }

    if (getDt()!=null) {
        str = getDt().toString();
        dataType = str;
    }

	// timestamp source cast to another type: convert with the target format

	if (castDT.equals("TIME") && (!dataType.equals("TIME"))) {
	  // For example, CAST(CURRENT_TIMESTAMP AS INTEGER) gives castDT "TIME" and dataType
	  // "INTEGER". This timestamp CAST is emitted, and then the integer unary cast below as well.
	  str = "%%_dt_format_target_%%";
	  out +=  "stack -> pushConstant_String(stack, \"" +	str +	"\");"+ System.getProperty("line.separator");
	  out +=  "stack -> binaryOperation_Timestamp(stack, CAST);" + System.getProperty("line.separator");
	}
	
	// Reached when the operand is a nested cast whose target was TIMESTAMP and the new target
	// differs; the same target-format conversion is emitted.
	if (castDT.equals("TIMESTAMP") && (!dataType.equals("TIMESTAMP"))) {
	  str = "%%_dt_format_target_%%";
	  out +=  "stack -> pushConstant_String(stack, \"" +	str +	"\");"+ System.getProperty("line.separator");
	  out +=  "stack -> binaryOperation_Timestamp(stack, CAST);" + System.getProperty("line.separator");
	}
	
		
    // These are exact string matches, so a type string that equals none of these names emits no
    // conversion call beyond any timestamp step above.
    if (dataType.equals("INTEGER")) {
      out +=  "stack -> unaryOperation_Int(stack, CAST);"+ System.getProperty("line.separator");
    }
    else if (dataType.equals("FLOAT")) {
      out +=  "stack -> unaryOperation_Float(stack, CAST);"+ System.getProperty("line.separator");
    }
    else if (dataType.equals("CHAR")) {
      out +=  "stack -> unaryOperation_String(stack, CAST);" + System.getProperty("line.separator");
    }
     else if (dataType.equals("BOOL")) {
      out +=  "stack -> unaryOperation_Boolean(stack, CAST);" + System.getProperty("line.separator");
    }

     else if (dataType.equals("TIMESTAMP")) {
     	
     	String format = "%%_dt_format_literal_%%";
     	// The first dictionary key, in enumeration order, that occurs anywhere in the operand's
     	// text selects the format placeholder. For example, a key "K" found in castStr gives
     	// "%%_dt_format_K_%%". No match keeps the literal placeholder.
     	Enumeration keys = ESQLTools.getSourceDct().keys();
     	
     	while (keys.hasMoreElements()) {
     		String key = (String) keys.nextElement();
     		if (castStr.indexOf(key) != -1) {
     			format = "%%_dt_format_" + key + "_%%";
     			break;
     		}
     	}
     	
      out +=  "stack -> pushConstant_String(stack, \"" +
      					format +
                                "\");"+ System.getProperty("line.separator");
      out +=  "stack -> binaryOperation_Timestamp(stack, CAST);" + System.getProperty("line.separator");
    }
       
    return( out );
  }


}
