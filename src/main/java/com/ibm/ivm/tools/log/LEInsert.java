/*
 * Normalizes typed text for display by parsing it as the named type and printing the parsed value
 * back.
 */
package com.ibm.ivm.tools.log;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class LEInsert {
	
	public static String getDisplayValue(String type, String data) {
		String value = data;
		
		try {
			if (type.equals("boolean"))
				value = (new Boolean(data)).toString();
			else if (type.equals("integer"))
				value = (new Integer(data)).toString();
			else if (type.equals("float"))
				value = (new Float(data)).toString();
			else if (type.equals("time"))
				value = Time.valueOf(data).toString();
			else if (type.equals("date"))
				value = Date.valueOf(data).toString();
			else if (type.equals("timestamp"))
				value = Timestamp.valueOf(data).toString();
			
		} catch (Exception e) {
			// Any parse failure, such as "abc" with type "integer", or a null type, returns the
			// original text unchanged, as do unrecognized types.
			value = data;
			
		}
		
		return value;
	}
}
