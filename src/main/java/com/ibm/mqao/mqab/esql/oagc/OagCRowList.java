/*
 * Renders a row list as text, one line per entry. Each line holds the entry's row expression,
 * identifier and field type.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxRowList;

public class OagCRowList extends SyntaxRowList
{
    private static final String copyright =
	    	"Licensed Material - Property of IBM \n" +
	     	"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
     		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
     		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
     		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    public OagCRowList (int line, int column)
    {
        super (line, column);
    }

    public String toString()
    {
        String s = "";
        // Runs once per entry. An empty list returns "". The row expression, identifier and field
        // type of each entry are used unchecked, so none may be null. The "" appends add nothing.
        for (int i = 0; i < getEntryCount(); i++)
        {
            s += "";
            s += getRowExpression (i).toString();
            s += "";
			s += getIdentifier(i).toString();
			s += "";
			s += getFieldType(i).toString();
			s += "\n";
        }

        return s;
    }
}
