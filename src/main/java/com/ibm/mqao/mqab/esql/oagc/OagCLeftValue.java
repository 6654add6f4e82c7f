/*
 * Produces the text for a left value by joining the identifier's generated text with that of its
 * path component list, identifier first.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.PathComponentList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLeftValue;

public class OagCLeftValue extends SyntaxLeftValue {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
 
  public OagCLeftValue
    ( Identifier id, PathComponentList terms, int begin, int end )
  {
    super( id, terms, begin, end );
  }
    
  /**
   * Either part may be null and is then skipped. No separator is inserted, so any punctuation or
   * line breaks come from the children's own toString output.
   */
  public String toString()
  {
    String   buffer = "";

    if ( getId() != null )
      buffer += getId().toString();
    
    if ( getTerms() != null )
      buffer += getTerms().toString();

    return buffer;
  }
}
