/*
 * Renders a correlation name as its identifier's text alone, adding no stack instruction.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCorrelation;

/**
Class that extends SyntaxCorrelation. Responsible for overriding SyntaxCorrelation's toString() method in order to output C.
 */

public class OagCCorrelation extends SyntaxCorrelation {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" +
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * startPos and endPos are handed to the superclass unchanged; this class keeps no state of its
   * own.
   */
  public OagCCorrelation( Identifier  name,
	    			  int	      startPos,
	    			  int	      endPos )
  {
    super(name, startPos, endPos);
  }


  public String toString() {
      String out = "";  


    // With no name the result is the empty string, so this part adds nothing to the enclosing
    // statement's output.
    if (getName() != null) {
	out = out + getName().toString();
    }

    return( out );
  }
}
