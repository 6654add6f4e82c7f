/*
 * Generates code for a not-equal comparison. It emits the code for both operands, then adds one
 * binaryComparison instruction with NE. The variant is picked from the type that
 * OagCUtility.determinePrecedence returns for the two operands' user objects.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotEqual;

public class OagCNotEqual extends SyntaxNotEqual
{
    /*
     * This class models a <code>NOT EQUAL (<>)</code> operator.
     */
    private static final String copyright =
        "Licensed Material - Property of IBM \n" +
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a not-equal comparison
     */
    public OagCNotEqual (Expression lhs, Expression rhs, int line, int column)
    {
        super (lhs, rhs, line, column);
    }

    /**
     * Get the generated code of this comparison.
     */
    public String toString()
    {
		// Operand code comes first, so both values are on the stack before the comparison
		// instruction that follows them.
		String s = "";
		String lhs = "";
		String rhs = "";
		SyntaxNode temp = null;

		// get the string version of lhs and rhs
		if ( getLhs() != null )
		{
			lhs = getLhs().toString();
		}

		if ( getRhs() != null )
		{
			rhs = getRhs().toString();

		}

		// Both operands must be non-null and carry user objects here, because this line reads them
		// without the null checks used above. For example, an INT result selects
		// binaryComparison_Int.
		temp = OagCUtility.determinePrecedence((SyntaxNode)getLhs().getUserObject(), (SyntaxNode)getRhs().getUserObject());

		s +=lhs + rhs;

		// Only INT, FLOAT, CHAR and BOOL add an instruction. Any other type, or null, leaves the
		// operand code alone. Each instruction ends with the platform line separator.
		if ( temp instanceof com.ibm.ivm.tools.sql.INT)
		{
			s += "stack -> binaryComparison_Int(stack, NE);" + System.getProperty("line.separator") ;
		}
		else if ( temp instanceof com.ibm.ivm.tools.sql.FLOAT)
		{
			s += "stack -> binaryComparison_Float(stack, NE);" + System.getProperty("line.separator") ;
		}
		else if ( temp instanceof com.ibm.ivm.tools.sql.CHAR )
		{
			s += "stack -> binaryComparison_String(stack, NE);"+ System.getProperty("line.separator") ;
		}
		else if ( temp instanceof com.ibm.ivm.tools.sql.BOOL )
		{
			s += "stack -> binaryComparison_Boolean(stack, NE);" + System.getProperty("line.separator") ;
		}

        return s;
    }

}
