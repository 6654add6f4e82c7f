package com.ibm.mqao.mqab.generators.c;

import java.util.ListResourceBundle;

/** Contains the simplified type for each data type.
 * This set uses "num" to represent any possible numeric value.<BR> 
 * <BR>Selectors<BR>
 * These are the selector data categories<BR>
 * <pre>
 * java.lang.String  "PCDATA"
 * java.lang.String  "XMLAttribute"
 * java.lang.String  "XMLCURSOR"
 * java.lang.String  "AMOUNTOAG"
 * java.lang.String  "DATETIMEOAG"
 * java.lang.String  "OPERAMTOAG"
 * java.lang.String  "QUANTITYOAG"
 * java.lang.String  "TEMPRATUREOAG"
 * java.lang.String  "char"
 * java.lang.String  "char*"
 * java.lang.String  "char[]"
 * java.lang.String  "unsigned char"
 * java.lang.String  "unsigned char*"
 * java.lang.String  "unsigned char[]"
 * java.lang.String  "double"
 * java.lang.String  "float"
 * java.lang.String  "int"
 * java.lang.String  "long double"
 * java.lang.String  "long"
 * java.lang.String  "short"
 * java.lang.String  "unsigned int"
 * java.lang.String  "unsigned long"
 * java.lang.String  "unsigned short"
 * </pre>
 */
public class SimplifiedType extends ListResourceBundle  {
	/**
	 * Keys are data categories and values are the type used for rule matching. Unsigned char
	 * variants collapse to their signed forms, and every integer and floating type collapses to
	 * "num". A rule written for "num" therefore matches all nine numeric C types.
	 */
	private static final String copyright =
		"Licensed Material - Property of Example Company \n"+
		"Example Company MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
		"(C) Copyright Example Company 2000 - All Rights Reserved. \n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
		"restricted by GSA ADP Schedule Contract with Example Company.";

	/** Tells the rule matching engine that this type is a numeric value. */
	static final String number = "num";
	
	/** The data categories and their simplified types */
	static final Object[][] contents =
		{
			{ "PCDATA","PCDATA"},
			{ "XMLAttribute","XMLAttribute"},
			{ "XMLCURSOR","XMLCURSOR"},
		{ "AMOUNTOAG",  "AMOUNTOAG"},
			{ "DATETIMEOAG",  "DATETIMEOAG"},
			{ "OPERAMTOAG", "OPERAMTOAG"},
			{ "QUANTITYOAG", "QUANTITYOAG"},
			{ "TEMPRATUREOAG",  "TEMPRATUREOAG"},

			/** C types **/
			{ "char", "char" },
			{ "char*", "char*" },
			{ "char[]", "char[]" },
			{ "unsigned char", "char"},
			{ "unsigned char*", "char*" },
			{ "unsigned char[]", "char[]"},
			{ "double", number },
			{ "float", number },
			{ "int", number },
			{ "long double", number },
			{ "long", number },
			{ "short", number },
			{ "unsigned int", number },
			{ "unsigned long", number },
			{ "unsigned short", number },
	};
	
	/**
	 * Gets the resource.
	 * @return resource, the contents object
	 */
	public Object[][] getContents() {
		// The shared array is returned directly rather than copied, so callers must not modify it.
		return contents;
	}
}
