/*
 * Renders a CASE node as the output of its case expression, then its WHEN/THEN list, then its ELSE
 * expression, joined with nothing between them. It adds no branching instruction of its own.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.WhenThenList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCase;

/**
Class that extends SyntaxCase. Responsible for overriding SyntaxCase's toString() method in order to output C.
 */

public class OagCCase extends SyntaxCase {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" +
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


public OagCCase(   Expression caseExpr,
                   WhenThenList when,
                   Expression elseExpr,
                   int        startPos,
                   int        endPos )
  {
    super(caseExpr, when, elseExpr, startPos, endPos);
  }

  /**
     calls the toString on the components
  */

  public String toString ()
  {
    // Each absent part is skipped. A CASE with only a WHEN list yields that list's text alone, and
    // one with no parts yields the empty string.
    String out = "";

    if (getCaseExpr() != null) {
      out = out + getCaseExpr().toString();
    }

    if (getWhen() != null) {
      out = out + getWhen().toString();
    }

    if (getElseExpr() != null) {
      out = out + getElseExpr().toString();
    }

    return (out);
  }




}
