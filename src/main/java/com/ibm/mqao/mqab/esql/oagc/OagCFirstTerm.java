package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.FieldType;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFirstTerm;

/**
 * This class represents the first term, made of a field type and an
 * identifier, that can be used in an ESQL statement.
 */

public class OagCFirstTerm extends SyntaxFirstTerm {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFirstTerm object. */
	public OagCFirstTerm(FieldType fieldType, Identifier id, int p1, int p2) {
		super(fieldType, id, p1, p2);
	}
	/** Returns the text for the term represented by this object,
	 * which is the text of its field type followed by its identifier.
	 */
	public String toString() {
		String text = "";
		// The field type and identifier texts are joined with no separator, and a null part is
		// skipped.
		if (getFieldType() != null)
			text += getFieldType().toString();
		if (getId() != null)
			text += getId().toString();
		return text;
	}
}
