package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.While;

import java.util.Vector;

/**
* Implement semantics for "WHILE"
*
* @see com.ibm.mqao.mqab.esql.syntax.SyntaxWhile
*/
public class SyntaxWhile extends While
{
   /**
   * Literal string copyright property.
   */
   private static final String copyright = 
                             "Licensed Material - Property of IBM \n" +
                             "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                             "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                             "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                             "restricted by GSA ADP Schedule Contract with IBM Corp.";


   /**
   * Constructor takes and expression and list of statements.  The statements
   * enclosed in the while loop.
   *
   * @param expression test expression
   * @param listStmt statements within the while loop
   * @param beginLine the line in the source parsed text this expression
   *                  starts at
   * @param beginColumn the column in the source parsed text this expression
   *                    starts at
   */
   public SyntaxWhile(Expression expression, StatementList listStmt, int beginLine
                      , int beginColumn)
   {
      super(expression, listStmt, beginLine, beginColumn);
   }

   /**
   * Evaluate statment with a given scope
   *
   * @return object not used now
   */
   public SyntaxNode evaluate(Object scope)
   {
      // The scope must be a Vector; any other object makes this cast throw ClassCastException.
      return evaluate((Vector) scope);
   }

   /**
   * Evalute the statement.  This is not implemented.
   *
   * @param scope scope used to evaluate
   * @return null at this point
   */
   public SyntaxNode evaluate(Vector scope)
   {
		// The test expression and the body are each evaluated once, not looped, so errors inside
		// them are still collected into the scope.
		if ( getExpr() != null ) {
			getExpr().evaluate(scope);
		}
		
		if ( getStatementList() != null ) {
			getStatementList().evaluate(scope);
		}

      // ESQL9999 is added on every call, so any WHILE statement always leaves one error in the
      // scope after evaluation.
      scope.addElement(new ParseError(this,"ESQL9999"));
      
      return null;
   }
}
