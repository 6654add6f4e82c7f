package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxOverlay;

/**
* Extend the <b>SyntaxOverlay</b> object so that it can generate the
* Java fragment associated with an OVERLAY expression.
*/
public class OagJavaOverlay extends SyntaxOverlay {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct a <b>OagJavaOverlay</b> from its target, source, starting
  * position and length expressions.
  * @param target - The target string into which the source may be overlayed.
  * @param source - The source string to be overlayed into the target.
  * @param from - The starting position where the source may be overlayed.
  * @param length - The maximal length of the overlay in the target.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaOverlay(
    Expression target,
    Expression source,
    Expression from,
    Expression length,
    int start,
    int end) {
    super(target,source,from,length,start,end);
  }

  /**
   * Joins target, source, from and length in that order with no separator. A null part is dropped,
   * which shifts the later parts left, so the result is not a positional call.
   */
  public String toString() {
    String result = "";
    if (this.getTarget() != null) {
      result = result+ this.getTarget().toString();
    }
    if (this.getSource() != null) {
      result = result+ this.getSource().toString();
    }
    if (this.getFrom() != null) {
      result = result+ this.getFrom().toString();
    }
    // The length expression is optional, so it is appended only when present.
    if (this.getLength() != null) {
      result = result+ this.getLength().toString();
    }
    return result;
  }
}
