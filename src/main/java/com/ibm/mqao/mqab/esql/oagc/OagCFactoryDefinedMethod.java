package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFactoryDefinedMethod;

/**
 * This class represents the ESQL factory defined method.
 */
public class OagCFactoryDefinedMethod extends SyntaxFactoryDefinedMethod {

	/**
	 * There is no toString override, so the text comes from the superclass.
	 */
	public OagCFactoryDefinedMethod(String function, CommaSepExprList args, int p1, int p2) {
		super(function, args, p1, p2);

	}
}
