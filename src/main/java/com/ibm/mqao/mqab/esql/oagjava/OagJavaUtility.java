package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;

/**
 * Generic utility routines that are Java specific
 *
 */
public class OagJavaUtility {
    /**
     * Picks the result type of a binary operation: FLOAT beats INT, INT beats CHAR, and anything
     * else becomes BOOL. Returns a fresh zero-valued node only as a type marker.
     */
    public static SyntaxNode determinePrecedence ( SyntaxNode obj1, SyntaxNode obj2 ) {
	Expression result = null;
    
	// Simple Cases

	// floating point data types will always take precedence
	if ( obj1 instanceof FLOAT || obj2 instanceof FLOAT)
	    result = new FLOAT(0,0,0);
        // integer comes next
	else if ( obj1 instanceof INT || obj2 instanceof INT )
	    // Return a zero-valued object of the type determined
	    result =  new INT(0,0,0);

	// Just character
	else if ( obj1 instanceof CHAR || obj2 instanceof CHAR )
	    result = new CHAR("",0,0);
	else 
	    // Default to BOOL if no other are precedent
	    result = new BOOL(0,0,0);
	    
	return result;
    }

    /**
     * String form of the same ranking, matching exact upper-case names only. Unrecognised names
     * such as "DECIMAL" fall through to "BOOL"; a null argument throws.
     */
    public static String determinePrecedence ( String obj1, String obj2 ) {
	String result = "";
    
	// Simple Cases

	// floating point data types will always take precedence
	if ( obj1.equals("FLOAT") || obj2.equals("FLOAT"))
	    result = "FLOAT";
        // integer comes next
	else if ( obj1.equals("INTEGER") || obj2.equals("INTEGER") )
	    result =  "INTEGER";

	// Just character
	else if ( obj1.equals("CHAR") || obj2.equals("CHAR") )
	    result = "CHAR";
	else 
	    // Default to BOOL if no other are precedent
	    result = "BOOL";
	    
	return result;
    }
}
