/*
 * Renders a path component list one line per entry. Each line is the entry's first term followed
 * by its second term.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxPathComponentList;

public class OagCPathComponentList extends SyntaxPathComponentList
{
    private static final String copyright =
	    	"Licensed Material - Property of IBM \n" +
	     	"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
     		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
     		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
     		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    public OagCPathComponentList (int line, int column)
    {
        super (line, column);
    }

    public String toString()
    {
        String s = "";
        // Runs once per entry. An empty list returns "". Both terms of every entry must be
        // non-null, since their toString is called unchecked. The "" appends add nothing to the
        // text.
        for (int i = 0; i < getEntryCount(); i++)
        {
            s += "";
            s += getFirstTerm (i).toString();
            s += "";
	        s += getSecondTerm (i).toString();
	 
            s += "\n";
        }

        return s;
    }
}
