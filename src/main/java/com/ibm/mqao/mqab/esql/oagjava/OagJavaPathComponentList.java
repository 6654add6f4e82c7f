package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxPathComponentList;

/**
* Extend the <b>SyntaxPathComponentList</b> object so that it can generate the
* Java fragment associated with the PathComponentList portion of an L-value.
*/
public class OagJavaPathComponentList extends SyntaxPathComponentList {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <b>OagJavaPathComponentList</b>.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaPathComponentList(int start,int end) {
    super(start,end);
  }

  /**
   * Each entry contributes its first term directly followed by its second term, then a newline.
   * Example: two entries give "ab\ncd\n", so the output always ends with a newline unless the list
   * is empty.
   */
  public String toString() {
    String result = "";
    for (int i=0; i<this.getEntryCount();i++) {
      // Appending an empty string has no effect on the result.
      result = result + "";
      result = result + this.getFirstTerm(i).toString();
      result = result + "";
      result = result + this.getSecondTerm(i).toString();
      result = result + "\n";
    }
    return result;
  }
}
