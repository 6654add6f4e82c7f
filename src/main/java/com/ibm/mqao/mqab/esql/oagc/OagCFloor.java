package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFloor;

/**
 * This class represents the FLOOR function.
 */

public class OagCFloor extends SyntaxFloor {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFloor object. */
	public OagCFloor(Expression expr, int p1, int p2) {
		super(expr, p1, p2);
	}
	/**
	 * Returns the text for the 'floor' function represented by this
	 * object.  This object pushes a value onto the stack.
	 */
	public String toString() {
		String text = "";
		// The operand's code is emitted first, so its value is on the stack before FLOOR is
		// applied to it.
		if (getExpr() != null){
			text += getExpr().toString();
		}
		// The operation is chosen by the operand's user object type, INT or FLOAT. For any other
		// type, only the operand code is returned. Unlike the check above, this line calls
		// getExpr() without a null guard.
		if ((SyntaxNode) getExpr().getUserObject() instanceof INT)
			text +=	"stack -> unaryOperation_Int(stack, FLOOR);"
				+ System.getProperty("line.separator");
			else if ((SyntaxNode) getExpr().getUserObject() instanceof FLOAT)
			text +=	"stack -> unaryOperation_Float(stack,FLOOR);"
				+ System.getProperty("line.separator");
		return text;
	}
}
