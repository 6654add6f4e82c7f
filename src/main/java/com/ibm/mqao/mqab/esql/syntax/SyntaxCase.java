/*
 * Rejects CASE during type checking but still visits every part that is present, in order: the
 * case expression, the WHEN/THEN list and the ELSE expression, each against the shared error
 * Vector. Their results are discarded, then one ESQL9999 ParseError is added for this node and
 * null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Case;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhenThenList;

import java.util.Vector;

public class SyntaxCase extends Case
{
    public SyntaxCase(Expression docexpr0,  WhenThenList docwtlist1, Expression docelsexpr2, int int3, int int4)
    {
	super(docexpr0, docwtlist1, docelsexpr2, int3, int4);
    }

    public SyntaxNode evaluate(Object obj)
    {
	return evaluate((Vector) obj);
    }

    public SyntaxNode evaluate(Vector v) 
    {
	// Evaluate expression
	if (getCaseExpr() != null) 
	    getCaseExpr().evaluate(v);

	// Evaluate when/then list
	if (getWhen() != null)
	    getWhen().evaluate(v);

	// Evaluate else
	if (getElseExpr() != null)
	    getElseExpr().evaluate(v);


	v.addElement(new ParseError(this, "ESQL9999"));


	return null;
    }
  
    private static final String copyright =
	"Licensed Material - Property of Examplesoft \n"+
	"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
	"(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
	"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
}
