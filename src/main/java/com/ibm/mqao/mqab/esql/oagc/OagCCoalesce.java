package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCoalesce;

/**
Class that extends SyntaxCoalesce. Responsible for overriding SyntaxCoalesce's toString() method in order to output C. Only the arguments are output.
 */

public class OagCCoalesce extends SyntaxCoalesce {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" +
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


  public OagCCoalesce( CommaSepExprList  argList,
			       int 		     startPos,
			       int		     endPos )
  {

    super(argList, startPos, endPos);

  }


  /**
   * Only the argument list's code is emitted, with no coalesce instruction after it.
   */
  public String toString() {
    String out = "";

    // With no argument list the result is an empty string.
    if (getArgList() != null) {
      out = out + getArgList().toString(); 
    }


    return( out );
  }


}
