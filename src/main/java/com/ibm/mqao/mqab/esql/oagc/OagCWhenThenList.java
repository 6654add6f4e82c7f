/*
 * Generates code for a list of match/action pairs, writing each match expression's code
 * immediately followed by its action's code on its own line.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxWhenThenList;

public class OagCWhenThenList extends SyntaxWhenThenList {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";



public OagCWhenThenList(int line, int offset)
{
  super(line, offset);
}

public String toString() {

  String result = "";
  // Pairs are emitted in index order with a literal newline after each, and an empty list yields
  // an empty string.
  for(int i = 0; i < getEntryCount(); i++) {
  		result  = result + "";
  		result  = result + getMatchExpr(i).toString();
  		result  = result + "";
  		result  = result + getMatchAction(i).toString();
  		result  = result + "\n";
  }
	return result;
}
}
