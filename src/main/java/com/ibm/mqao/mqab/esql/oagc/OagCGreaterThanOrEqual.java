/*
 * Builds the C stack instructions for a greater-than-or-equal test. The left operand's pushing
 * code is written first, then the right operand's, then a single binaryComparison call with the GE
 * code. OagCUtility.determinePrecedence picks a node from the user objects of both operands, and
 * that node chooses the Int, Float, String or Boolean call.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxGreaterThanOrEqual;

/**
 * This class represents the greater than or equal comparison operand.
 */

public class OagCGreaterThanOrEqual extends SyntaxGreaterThanOrEqual {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCGreaterThanOrEqual object. */
	public OagCGreaterThanOrEqual(Expression lhs, Expression rhs, int p1, int p2) {
		super(lhs, rhs, p1, p2);
	}
	/**
	 * Returns the text for the 'Greater than or equal' statement represented by this
	 * object.  This object pushes a value onto the stack.
	 */
	public String toString() {
		String text = "";
		String textLHS = "";
		String textRHS = "";
		// A null operand adds no text here.
		if (getLhs() != null) {
			textLHS += getLhs().toString();
		}
		if (getRhs() != null) {
			textRHS += getRhs().toString();
		}	
		SyntaxNode returnexpr =
			OagCUtility.determinePrecedence(
				(SyntaxNode) getLhs().getUserObject(),
				(SyntaxNode) getRhs().getUserObject());
		// Joining in this order means the right operand's value is pushed after the left's.
		text = textLHS + textRHS;
			// The checks run in the order INT, FLOAT, CHAR, BOOL, and at most one line is
			// appended. A CHAR node appends binaryComparison_String(stack, GE). A node of no
			// listed type, or null, appends nothing beyond the operand code.
			if (returnexpr instanceof INT)
			text+="stack -> binaryComparison_Int(stack, GE);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof FLOAT)
			text+="stack -> binaryComparison_Float(stack, GE);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof CHAR)
			text+="stack -> binaryComparison_String(stack, GE);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof BOOL)
			text+="stack -> binaryComparison_Boolean(stack, GE);"
				+ System.getProperty("line.separator"); 
		return text;
	}
}
