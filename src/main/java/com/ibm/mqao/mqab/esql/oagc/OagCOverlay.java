/*
 * Generates the text for an OVERLAY node. It joins the code of the target, source, start position
 * and length expressions in that order.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxOverlay;

/**
 * Class OagCOverlay.
 *
 * This class models an <code>OVERLAY</code> in the generated
 * object model.
 */
public class OagCOverlay extends SyntaxOverlay
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>OVERLAY</code> comparison.
     */
    public OagCOverlay (Expression target, Expression source, Expression from,
    		Expression length, int line, int column)
    {
        super (target, source, from, length, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
        // Each null part is skipped, and no OVERLAY instruction is added after the operands. With
        // all four parts null, the result is "".
        String s = "";
        if ( getTarget() != null ) s += getTarget().toString();
        if ( getSource() != null ) s += getSource().toString();
        if ( getFrom() != null ) s += getFrom().toString();
        if ( getLength() != null ) s += getLength().toString();
        
        return s;
    }

}
