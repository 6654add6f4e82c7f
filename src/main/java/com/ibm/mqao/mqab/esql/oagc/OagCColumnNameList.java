package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxColumnNameList;

/**
Class that extends SyntaxColumnNameList. Responsible for overriding SyntaxColumnNameList's toString() method in order to output C.
 */

public class OagCColumnNameList extends SyntaxColumnNameList {


    private static final String copyright ="Licensed Material - Property of Example Corp \n" + 
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

    public OagCColumnNameList(int startPos, int endPos)
    {
    	super(startPos, endPos);
    }

  /**
     calls the toString on the components
  */

  public String toString() {

  // One newline is emitted per entry, so three entries give "\n\n\n". The identifier text is read
  // but never appended.
  String out = "";
  for (int i = 0; i < getEntryCount();i++ ) {

      out = out + "";

      String baseName = getIdentifier(i).toString();
      out += "\n" ;
  }

  return( out);

  }




}
