/*
 * Builds the C stack instructions for a greater-than test. The left operand's code comes first,
 * then the right operand's, then one binaryComparison call with the GT code. The call's type
 * suffix depends on the node that OagCUtility.determinePrecedence returns for the user objects of
 * both operands.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxGreaterThan;

/**
 * This class represents the 'greater than' comparison operand.
 */

public class OagCGreaterThan extends SyntaxGreaterThan {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCGreaterThan object. */
	public OagCGreaterThan(Expression lhs, Expression rhs, int p1, int p2) {
		super(lhs, rhs, p1, p2);
	}
	/**
	 * Returns the text for the 'greater than' statement represented by this
	 * object.  This object pushes a value onto the stack.
	 */
	public String toString() {
		String text = "";
		String textLHS = "";
		String textRHS = "";
		// Operand code is gathered separately and joined left then right, so the right operand's
		// value is pushed last.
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
		text = textLHS + textRHS;
		// Only INT, FLOAT, CHAR and BOOL nodes add a comparison line. For any other node, or for
		// null, the text holds only the operand code. For example, a FLOAT result appends
		// binaryComparison_Float(stack, GT).
		if (returnexpr instanceof INT)
			text+="stack -> binaryComparison_Int(stack, GT);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof FLOAT)
			text+="stack -> binaryComparison_Float(stack, GT);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof CHAR)
			text+="stack -> binaryComparison_String(stack, GT);"
				+ System.getProperty("line.separator");
			else if (returnexpr instanceof BOOL)
			text+="stack -> binaryComparison_Boolean(stack, GT);"
				+ System.getProperty("line.separator"); 
		
		return text;
	}
}
