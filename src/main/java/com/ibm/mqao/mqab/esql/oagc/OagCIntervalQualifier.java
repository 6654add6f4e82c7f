/*
 * Holds an interval qualifier string and returns it unchanged as its text, passing begin and end
 * straight to SyntaxIntervalQualifier.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxIntervalQualifier;

public class OagCIntervalQualifier extends SyntaxIntervalQualifier {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCIntervalQualifier( String qualifier, int begin, int end )
  {
    super( qualifier, begin, end );
  }
    
  /**
   * A null qualifier yields an empty string rather than the text "null", because the concatenation
   * is skipped.
   */
  public String toString() {
      String buffer = "";
      
      if (getQualifier() != null)
	  buffer += getQualifier();
      
      return buffer;
  }

}
