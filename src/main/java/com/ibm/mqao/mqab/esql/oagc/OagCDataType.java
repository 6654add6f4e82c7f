/*
 * Renders a data type as its name, followed by the text of its first and then its second argument
 * expression, with no separators.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDataType;

/**
Class that extends SyntaxDataType.  Responsible for overriding SyntaxDataType's toString() method in order to output C. 
 */

public class OagCDataType extends SyntaxDataType {

  private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Either argument may be null; toString checks each before using it.
   */
  public OagCDataType(  String    name, 
	      		Expression  arg1,
			Expression  arg2,
			int	    startPos,
			int	    endPos )
    {

      super(name, arg1, arg2, startPos, endPos);

    }


  /**
     calls the toString on the components
  */

  public String toString()
  {

    // Each absent part is skipped. A type with no arguments yields just its name, and a type with
    // arguments yields the name run together with their output.
    String out = "";

    if (getName() != null) {
       out = out + getName();
    }

    if (getArg1() != null) {
       out = out + getArg1().toString();
    }

    if (getArg2() != null) {
       out = out + getArg2().toString();
    }

    return(out);

  }



}
