package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxExpressionAsColumnNameList;

/**
 * This class represents an expression list where each expression has an
 * "As clause" and a Column Name List.
 */
public class OagCExpressionAsColumnNameList
	extends SyntaxExpressionAsColumnNameList {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/** Instantiates an OagCExpressionAsColumnNameList object. */	
	public OagCExpressionAsColumnNameList(int startPos, int endPos) {
		super(startPos, endPos);
	}
	/** Returns the text of this list.  This object does not produce any
	 * text of its own, other than to delegate to each related expression's
	 * and column name list's toString() method, one entry per line.
	 * @return the text that represents the OagCExpressionAsColumnNameList.
	 */
	public String toString() {
		String text = "";
			// Each entry is the expression text followed directly by its column name list text,
			// then '\n', so an empty list yields "". The line break is a fixed '\n' rather than
			// the line.separator property used by the other nodes.
			for (int i = 0; i < getEntryCount(); i++) {
				text += "";
				text += getExpression(i).toString();
				text += "";
				text += getColumnNameList(i).toString();
				text += '\n';
		}
		return text;
	}
}
