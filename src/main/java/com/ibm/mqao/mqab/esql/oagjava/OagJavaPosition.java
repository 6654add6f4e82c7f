package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxPosition;

/**
* Create a <B>SyntaxPosition</B> object from its sub-components so
* that you can generate a Java statement.
*/
public class OagJavaPosition extends SyntaxPosition {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaPosition</B>.
  * @param sourceString - Source string to search.
  * @param searchString - String to search for.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaPosition(
    Expression sourceString,
    Expression searchString,
    int start,
    int end) {
    super(sourceString,searchString,start,end);
  }

  /**
   * Converts Java's 0-based indexOf to a 1-based position, so a missing match gives 0, and a match
   * at the very start gives 1. The new String wrapper requires a String-compatible source.
   */
  public String toString() {
    return "((new String("+this.getSourceString()+"))"
      +".indexOf("+this.getSearchString()+") + 1)";
  }
}
