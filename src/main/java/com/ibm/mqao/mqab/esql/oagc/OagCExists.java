/*
 * Renders an EXISTS as the specifier text, followed by the output of its select-from list and then
 * of its WHERE clause, adding no instruction of its own.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxExists;

/**
Class that extends SyntaxExists. Responsible for overriding SyntaxExists' toString() method in order to output C.
 */

public class OagCExists extends SyntaxExists {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


   /**
    * spec is a plain String appended as it is, while the select list and WHERE clause are nodes
    * rendered through their own toString.
    */
   public OagCExists(String          spec,
                     SelectFromList  selFromList,
                     WhereClause     where,
                     int          startPos,
                     int          endPos )
  {

     super(spec, selFromList, where, startPos, endPos);

  }


  /**
     calls the toString on the three components
  */


  public String toString() {
    // Each part is appended only if present, in the fixed order specifier, select list, WHERE
    // clause. An EXISTS with none of them yields the empty string.
    String out = "";

    if (getSpec() != null) {
	out = out + getSpec();  
    }

    if (getSelFromList() != null) 
  	{
    	out = out + getSelFromList().toString();  
    }

    if (getWhere() != null) 
    {
      out = out + getWhere().toString();  
    }

    return( out);
  }


}
