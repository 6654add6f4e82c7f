package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;

/**
 * Static helpers that choose the result type of a binary expression.
 */
public class OagCUtility
{


/**
  * Checks the following expression to determine the correct
  * preference of the operands to an expression.
  * @param left  left operand of expression
  * @param right right operand of expression
  * @return an object of type SyntaxNode
 */
public static SyntaxNode determinePrecedence( SyntaxNode left, SyntaxNode right ) 
{
	Expression returnNode = null;

	// FLOAT outranks INT, INT outranks CHAR, and BOOL is the fallback, so an INT and a FLOAT give
	// FLOAT.
	if ( (left instanceof FLOAT) || (right instanceof FLOAT) )
		return(new FLOAT(0.0, 0, 0));
	else if ( (left instanceof INT) || (right instanceof INT))
		return(new INT(0L, 0, 0));
	else if ( (left instanceof CHAR) || (right instanceof CHAR) )
		return(new CHAR("", 0, 0));
	else
		return(new BOOL(0, 0, 0));
}

/**
  * Checks the following expression to determine the correct
  * preference of the operands to an expression.
  * @param left  left operand of expression
  * @param right right operand of expression
  * @return an String type
 */
public static String determinePrecedence( String left, String right )
{
	String precedence = "";

	// Same order as the node version, by type name: "INTEGER" with "CHAR" gives "INTEGER", and any
	// unmatched names give "BOOL".
	if ( left.equals("FLOAT") || right.equals("FLOAT") )
		precedence = "FLOAT";
	else if ( left.equals("INTEGER") || right.equals("INTEGER") )
		precedence = "INTEGER";
	else if ( left.equals("CHAR") || right.equals("CHAR") )
		precedence = "CHAR";
	else
		precedence = "BOOL";

	return precedence;
}
}
