/*
 * Maps each data category name to a C statement template that writes a value into the adapter
 * message buffer AQMAdapterLocals->msg, and ListResourceBundle serves this table through
 * getContents. Every entry except LITERAL is built as a prefix, then a format string and
 * arguments, then suffix. The generated C tests the value against NULL, calls sprintf into the
 * buffer, and otherwise copies the text NULL there. String categories cap their output with
 * %.300s, the OAG categories print their struct members separated by dots through <0>->, and
 * scalar C types pass <1><0>. LITERAL copies <0> with strcpy and has no NULL check.
 */
package com.ibm.mqao.mqab.generators.c;

import java.util.ListResourceBundle;

/**
 *	Contains  the label definition for data printing.<BR>
 * Each entry is a C statement template that writes the value of a variable of the
 * given data category into the adapter message buffer.
 */
public class DataPrintRes extends ListResourceBundle implements GenerateCLanguageAdapterGenConstants  {

    /**
     * Notice text kept as a private constant; it is not one of the key and value pairs that
     * getContents returns.
     */
    private static final String copyright =
        "Licensed Material - Property of Example Company \n"+
        "Example Company MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
        "(C) Copyright Example Company 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with Example Company.";

	/** Opens a NULL check on the value and an sprintf into the message buffer */
	static final String prefix  ="if (<2><0> != NULL) {"+LS+
					"   "+"sprintf("+ AQMMSG +", \"";
	/**
	 * Same as prefix but tests <1><0> instead of <2><0>; only the XMLCURSOR entry uses it, and
	 * that entry prints the fixed text successful parse, not the value. For example, XMLCURSOR
	 * expands to if (<1><0> != NULL) {, then sprintf(AQMAdapterLocals->msg, "%s", "successful
	 * parse");, then the else branch from suffix.
	 */
	static final String prefix1  ="if (<1><0> != NULL) {"+LS+
					"   "+"sprintf("+ AQMMSG +", \"";
							
	/** Closes the sprintf and writes "NULL" into the message buffer otherwise */
	static final String suffix =");"+LS+
					"} else {"+LS+
					"   "+"strcpy("+ AQMMSG+ ", \"NULL\");"+LS+
					"}"+LS;
    /** Data categories  */
    static final Object[][] contents =
    {
		{ "PCDATA", prefix + "%.300s\", <0>"+suffix},
		{ "XMLAttribute", prefix + "%.300s\", <0>"+suffix},
		{ "XMLElement", prefix + "%.300s\", <0>"+suffix},
		{ "XMLCURSOR", prefix1 + "%s\", \"successful parse\""+suffix},
		{ "AMOUNTOAG", prefix + "%s.%s.%s.%s.%s.%s.%s\", "+ LS+
			"   "+  "   "+ "<0>->qualifier, <0>->type," +LS+
			"   "+  "   "+ "<0>->value, <0>->numOfDec," +LS+
			"   "+  "   "+ "<0>->sign, <0>->currency," +LS+
			"   "+  "   "+ "<0>->drcr"+suffix},
		{ "DATETIMEOAG", prefix + "%s.%s.%s.%s.%s.%s.%s.%s.%s\","+LS+
			"   "+ "   "+"<0>->qualifier, <0>->year,"+LS+
			"   "+ "   "+"<0>->month, <0>->day,"+LS+
			"   "+ "   "+"<0>->hour, <0>->minute,"+LS+
			"   "+ "   "+"<0>->second, <0>->subsecond,"+LS+
			"   "+ "   "+"<0>->timezone"+suffix},
		{ "OPERAMTOAG", prefix + "%s.%s.%s.%s.%s.%s.%s.%s.%s\", "+ LS+
			"   "+ "   "+"<0>->qualifier, <0>->type," +LS+
			"   "+ "   "+"<0>->value, <0>->numOfDec," +LS+
			"   "+ "   "+"<0>->sign, <0>->currency," +LS+
			"   "+ "   "+"<0>->uomValue, <0>->uomNumDec,"+LS+
			"   "+ "   "+"<0>->uom"+suffix},
		{ "QUANTITYOAG", prefix + "%s.%s.%s.%s.%s\", "+ LS+
			"   "+ "   "+"<0>->qualifier, <0>->value,"+LS+
			"   "+ "   "+"<0>->numOfDec, <0>->sign,"+LS+
			"   "+ "   "+"<0>->uom"+suffix},
		{ "TEMPRATUREOAG", prefix + "%s.%s.%s.%s.%s\", "+ LS+
			"   "+ "   "+"<0>->qualifier, <0>->type,"+LS+
			"   "+ "   "+"<0>->value, <0>->numOfDec,"+LS+
			"   "+ "   "+"<0>->sign"+suffix},
		{ "short", prefix + "%hd\", <1><0>"+suffix},
		{ "unsigned short", prefix + "%hd\", <1><0>"+suffix},
		{ "int", prefix + "%d\", <1><0>"+suffix},
		{ "unsigned int", prefix + "%d\", <1><0>"+suffix},
		{ "long", prefix + "%ld\", <1><0>"+suffix},
		{ "unsigned long", prefix + "%ld\", <1><0>"+suffix},
		{ "float", prefix + "%f\", <1><0>"+suffix},
		{ "double", prefix + "%f\", <1><0>"+suffix},
		{ "long double", prefix + "%Lf\", <1><0>"+suffix},
		{ "char", prefix + "%c\", <1><0>"+suffix},
		{ "unsigned char", prefix + "%c\", <1><0>"+suffix},
		{ "char*", prefix + "%.300s\", <1><0>"+suffix},
		{ "unsigned char*", prefix + "%.300s\", <1><0>"+suffix},
		{ "char[]", prefix + "%.300s\", <1><0>"+suffix},
		{ "unsigned char[]", prefix + "%.300s\", <1><0>"+suffix},
		{ "LITERAL", "strcpy("+AQMMSG+", <0>);"+LS},
	};
    
    /**
     * Gets the resource.
     * @return resource, the contents object
     */
    public Object[][] getContents(){ return contents; }    
}
