/*
 * Rejects CARDINALITY during type checking: the operand is evaluated against the shared Vector
 * first, then a ParseError is added whose text ToolsModelUtil.getTranslatedString looks up from
 * ESQLMessages under key ESQL9999, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Cardinality;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxCardinality extends Cardinality
{
    public SyntaxCardinality(Expression docexpr0, int int1, int int2)
    {
	super(docexpr0, int1, int2);
    }

    public SyntaxNode evaluate(Object obj)
    {
	return evaluate((Vector) obj);
    }

    public SyntaxNode evaluate(Vector v) 
    {
	// Evaluate expression
	if (getExpr() != null) 
	    getExpr().evaluate(v);

	// Unlike the bitwise nodes, which store the raw key, this node puts the translated message
	// text into its ParseError.
	String errorString = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL9999");
	v.addElement(new ParseError(this, errorString));

	return null;
    }
  
    private static final String copyright =
	"Licensed Material - Property of Examplesoft \n"+
	"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
	"(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
	"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
}
