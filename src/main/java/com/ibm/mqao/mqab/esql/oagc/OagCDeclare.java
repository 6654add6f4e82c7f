/*
 * Renders a DECLARE as the identifier's text immediately followed by the type keyword's text,
 * emitting no stack instructions of its own.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDeclare;

/**
Class that extends SyntaxDeclare. Responsible for overriding SyntaxDeclare's toString() method in order to output C.
 */

public class OagCDeclare extends SyntaxDeclare {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * Positions are forwarded to the superclass, which holds the identifier and type keyword; this
   * class adds no fields.
   */
  public OagCDeclare( Identifier  id,
			  KeyWord     typeName,
			  int         startPos,
			  int         endPos )
  {
    super(id, typeName, startPos, endPos);
  }

  /**
     calls the toString on the components
  */

  public String toString() {
    String out = "";

    // The identifier comes first, then the type name. Either may be absent and is then skipped, so
    // a DECLARE with neither yields the empty string.
    if (getId() != null) {
      out = out + getId().toString();
    }

    if (getTypeName() != null) {
      out = out + getTypeName().toString();
    }

    return( out );
  }


}
