/*
 * Renders CURRENT_TIMESTAMP as one C statement that pushes the current date and time onto the
 * runtime stack.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCurrentTimestamp;

public class OagCCurrentTimestamp extends SyntaxCurrentTimestamp {


	
	private static final String copyright = 
       "Licensed Material - Property of Example Corp \n" + 
       "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
       "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";

 public OagCCurrentTimestamp( int               startPos,
    			  int               endPos )
  {

    super(startPos, endPos);

  }

  public String toString() {

    String out = "";

      // The output is identical for every node and needs no operand code, since the value is read
      // when the C runs. It ends with the platform line separator.
      out= "stack -> pushVariable_CurrentDatetime(stack);"+System.getProperty("line.separator");

     return(out);
  }
}
