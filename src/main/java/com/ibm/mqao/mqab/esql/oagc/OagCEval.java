package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxEval;

/**
Class that extends SyntaxEval.  Responsible for overriding SyntaxEval's toString() method in order to output C.
 */

public class OagCEval extends SyntaxEval {


    private static final String copyright ="Licensed Material - Property of Example Corp \n" + 
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


  public OagCEval(  Expression  expr,
			int         startPos,
			int         endPos)
    {

    super(expr, startPos, endPos);
    }

  /**
     calls the toString on the components
  */

  public String toString() {

      String out = "";

      // Evaluation adds no instruction of its own; only the wrapped expression's code is output.
      if (getExpr() != null) {
          out = out + getExpr().toString();
      }

      return( out );
  }






}
