/*
 * Renders a first term of the script as Java text by joining the text of its field type and its
 * identifier. Construction passes straight to the base syntax node along with the source line and
 * character position.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.FieldType;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFirstTerm;

public class OagJavaFirstTerm extends SyntaxFirstTerm
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaFirstTerm(FieldType ft, Identifier id, int lineNum, int charNum)
	{
		super(ft, id, lineNum, charNum);
	}

	/**
	 * Field type text comes first and identifier text second, with no separator; a null part is
	 * skipped, so both null give an empty string.
	 */
	public String toString()
	{
        String retVal = "";

        if (this.getFieldType()!= null)
            retVal+= this.getFieldType().toString();
        if (this.getId() != null)
            retVal+= this.getId().toString();
		return retVal;
	}


}
