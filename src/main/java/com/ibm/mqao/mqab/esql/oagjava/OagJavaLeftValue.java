package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.PathComponentList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLeftValue;

/**
* Extend the <b>SyntaxLeftValue</b> object so that it can generate the
* Java fragment associated with this portion of an L-value.
*/
public class OagJavaLeftValue extends SyntaxLeftValue {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct a <b>OagJavaLeftValue</b> of a variable with its associated
  * <b>PathComponentlist</b> and character positions in the ESQL input
  * document.
  * @param id - The variable constituting the initial chunk of the
  * L-value.
  * @param terms - An optional series of "." and "[]" elements going
  * down the hierarchy (including structure fields and array elements).
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaLeftValue(
    Identifier id,
    PathComponentList terms,
    int start,
    int end) {
      super(id,terms,start,end);
  }

  /**
   * Concatenates the identifier and then the path terms with no separator between them. A null id
   * or a null term list adds nothing, so both null yields an empty string.
   */
  public String toString() {
    String result = "";
    if (this.getId() != null) {
      result = result+ this.getId().toString();
    }
    // The path list's own toString supplies the text for each "." or "[]" step, so any separator
    // comes from that list, not from here.
    if (this.getTerms() != null) {
      result = result+ this.getTerms().toString();
    }
    return result;
  }
}
