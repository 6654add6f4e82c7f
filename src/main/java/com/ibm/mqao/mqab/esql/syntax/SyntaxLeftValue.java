/*
 * Resolves the type of an assignment target. The leading identifier is evaluated and its result
 * becomes this node's result, while the optional path components are evaluated only so that their
 * errors are recorded. Without an identifier the result is null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//      <left-value> ::= <simple-name> 
//                         |     <simple-name> . <path component-list>
//               <simple-name> ::= <identifier>
//

public class SyntaxLeftValue extends com.ibm.ivm.tools.sql.LeftValue
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLeftValue(
			com.ibm.ivm.tools.sql.Identifier id, 
			com.ibm.ivm.tools.sql.PathComponentList terms,
			int tokenStart, int tokenEnd)
		{
			super(id, terms, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
      
		public SyntaxNode evaluate(Vector verrors)
		{
      // Stays null when there is no identifier or when its evaluation fails, and that null is then
      // stored and returned.
      SyntaxNode snode = null;
      if ((getId()) != null)
      {
        snode = getId().evaluate(verrors);
      }
  
      if ((getTerms()) != null)
      {
        // Evaluated after the identifier, so a bad path never changes the identifier's type.
        getTerms().evaluate(verrors);
      }
        
      // the path terms are only checked; the result is the identifier's
      setUserObject(snode);
      return snode;
    }
	}
