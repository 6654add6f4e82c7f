package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIfThenElse;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

/**
 * This class represents the IF THEN ELSE statement in ESQL.
 */
public class OagCIfThenElse extends SyntaxIfThenElse {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCIfThenElse object. */	
	public OagCIfThenElse(
		Expression expr,
		StatementList ifs,
		StatementList thens,
		int p1,
		int p2) {
		super(expr, ifs, thens, p1, p2);
	}
	/**
	 * Returns the text for the if then statement in C
	 */
	public String toString() {
		String indent = "   ";
		String eol = System.getProperty("line.separator");

		String text = "";
		
        // The condition code is emitted first, so popAsBoolean can consume its result.
        if (getExpr() != null) 
			text += getExpr().toString();
        

        // The opening brace is always written, matching the closing brace written by the branch below.
        // The THEN body is written only when the THEN list is non-null.
        text += "if (stack -> popAsBoolean(stack) == True) {" + eol;
        if (getIfs() != null) 
			text +=	GeneratorHelper.indentString(getIfs().toString(), indent);
			
        // The ELSE branch closes both blocks. Without it, a single brace closes the THEN block.
        if (getElses() != null) 
			text += "} else {" + 
					eol + GeneratorHelper.indentString(getElses().toString(), indent) + "}"	+ eol;				
		else
			text += "}" + System.getProperty("line.separator");
			
		return text;
	}
}
