package com.ibm.mqao.mqab.generators.c;

import java.util.ListResourceBundle;

/** Contains target local variable allocations.<BR>
 *   The memory allocation statements for local target variables.<BR>
 *   The "source data type" _ <target data type> is the template for selection<BR>
 * <BR>Selectors<BR>
 * This selector data category has the syntax: SRCTYPE_TGTTYPE with the underscore as the delimeter<BR>
 * <pre>
 * java.lang.String  "double*"
 * java.lang.String  "float*"
 * java.lang.String  "int*"
 * java.lang.String  "long double*"
 * java.lang.String  "long*"
 * java.lang.String  "short*"
 * java.lang.String  "unsigned int*"
 * java.lang.String  "unsigned long*"
 * java.lang.String  "unsigned short*"
 * java.lang.String  "XMLCURSOR"
 * java.lang.String  "XMLCURSOR_char*"
 * java.lang.String  "char*_char[]"
 * java.lang.String  "char*_char*"
 * java.lang.String  "char*_PCDATA"
 * java.lang.String  "char*_XMLAttribute"
 * java.lang.String  "char*_unsigned char*"
 * java.lang.String  "char[]_char[]"
 * java.lang.String  "char[]_char*"
 * java.lang.String  "char[]_PCDATA"
 * java.lang.String  "char[]_XMLAttribute"
 * java.lang.String  "double_char[]"
 * java.lang.String  "float_char[]"
 * java.lang.String  "int_char[]"
 * java.lang.String  "long double_char[]"
 * java.lang.String  "long_char[]"
 * java.lang.String  "short_char[]"
 * java.lang.String  "unsigned int_char[]"
 * java.lang.String  "unsigned long_char[]"
 * java.lang.String  "unsigned short_char[]"
 * java.lang.String  "char_char[]"
 * java.lang.String  "double_char*"
 * java.lang.String  "float_char*"
 * java.lang.String  "int_char*"
 * java.lang.String  "long double_char*"
 * java.lang.String  "long_char*"
 * java.lang.String  "short_char*"
 * java.lang.String  "unsigned int_char*"
 * java.lang.String  "unsigned long_char*"
 * java.lang.String  "unsigned short_char*"
 * java.lang.String  "char_char*"
 * java.lang.String  "double_PCDATA"
 * java.lang.String  "float_PCDATA"
 * java.lang.String  "int_PCDATA"
 * java.lang.String  "long double_PCDATA"
 * java.lang.String  "long_PCDATA"
 * java.lang.String  "short_PCDATA"
 * java.lang.String  "unsigned int_PCDATA"
 * java.lang.String  "unsigned long_PCDATA"
 * java.lang.String  "unsigned short_PCDATA"
 * java.lang.String  "char_PCDATA"
 * java.lang.String  "double_XMLAttribute"
 * java.lang.String  "float_XMLAttribute"
 * java.lang.String  "int_XMLAttribute"
 * java.lang.String  "long double_XMLAttribute"
 * java.lang.String  "long_XMLAttribute"
 * java.lang.String  "short_XMLAttribute"
 * java.lang.String  "unsigned int_XMLAttribute"
 * java.lang.String  "unsigned long_XMLAttribute"
 * java.lang.String  "unsigned short_XMLAttribute"
 * java.lang.String  "char_XMLAttribute"
 * </pre>
 */
public class TargetAllocation extends ListResourceBundle implements GenerateCLanguageAdapterGenConstants  {
	/**
	 * Keys are either a pointer type, a single category, or "SRCTYPE_TGTTYPE". In each template
	 * <1> is the target variable and <0> the source. String copies allocate strlen(<0>)+1 bytes
	 * for the terminator; for "abc" that is 4. Numbers converted to text get fixed buffers: 32
	 * bytes for int and short types, 64 for long, float and double types. A single char gets 2
	 * bytes, the character plus the terminator. The statements do not test malloc's result.
	 * "XMLCURSOR_char*" maps to an empty string, so that pairing emits no allocation.
	 */
	private static final String copyright =
		"Licensed Material - Property of Example Company \n"+
		"Example Company MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
		"(C) Copyright Example Company 2000 - All Rights Reserved. \n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
		"restricted by GSA ADP Schedule Contract with Example Company.";

	/** allocation statements by data category */
	static final Object[][] contents =
		{
			/** generate space for numeric pointers */
			{ "double*", "<1> = (double *)malloc(sizeof(double));" },
			{ "float*", "<1> = (float *)malloc(sizeof(float));"},
			{ "int*", "<1> = (int *)malloc(sizeof(int));"},
			{ "long double*", "<1> = (long double *)malloc(sizeof(long double));"},
			{ "long*", "<1> = (long *)malloc(sizeof(long));"},
			{ "short*", "<1> = (short *)malloc(sizeof(short));"},
			{ "unsigned int*", "<1> = (unsigned int *)malloc(sizeof(unsigned int));"},
			{ "unsigned long*", "<1> = (unsigned long *)malloc(sizeof(unsigned long));"},
			{ "unsigned short*", "<1> = (unsigned short *)malloc(sizeof(unsigned short));"},
			{ "XMLCURSOR", "<1> = AQMCSRC_create("+ AQMRT +");"},
			{ "XMLCURSOR_char*", ""},

			{ "char*_char[]", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },	
			{ "char*_char*", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
			{ "char*_PCDATA", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
			{ "char*_XMLAttribute", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
			{ "char*_unsigned char*", "<1> = (unsigned char *)malloc((strlen(<0>)+1)*sizeof(unsigned char));" },

			{ "char[]_char[]", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
			{ "char[]_char*", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },	
			{ "char[]_PCDATA", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },	
			{ "char[]_XMLAttribute", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },	
				
			{ "double_char[]", "<1> = (char *)malloc(64*sizeof(char));" },
			{ "float_char[]", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "int_char[]", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "long double_char[]", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "long_char[]", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "short_char[]", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned int_char[]", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned long_char[]", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "unsigned short_char[]", "<1> = (char *)malloc(32*sizeof(char));"},

			{ "char_char[]", "<1> = (char *)malloc(2*sizeof(char));"},

			{ "double_char*", "<1> = (char *)malloc(64*sizeof(char));" },
			{ "float_char*", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "int_char*", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "long double_char*", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "long_char*", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "short_char*", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned int_char*", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned long_char*", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "unsigned short_char*", "<1> = (char *)malloc(32*sizeof(char));"},

			{ "char_char*", "<1> = (char *)malloc(2*sizeof(char));"},

			{ "double_PCDATA", "<1> = (char *)malloc(64*sizeof(char));" },
			{ "float_PCDATA", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "int_PCDATA", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "long double_PCDATA", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "long_PCDATA", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "short_PCDATA", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned int_PCDATA", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned long_PCDATA", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "unsigned short_PCDATA", "<1> = (char *)malloc(32*sizeof(char));"},

			{ "char_PCDATA", "<1> = (char *)malloc(2*sizeof(char));"},

			{ "double_XMLAttribute", "<1> = (char *)malloc(64*sizeof(char));" },
			{ "float_XMLAttribute", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "int_XMLAttribute", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "long double_XMLAttribute", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "long_XMLAttribute", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "short_XMLAttribute", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned int_XMLAttribute", "<1> = (char *)malloc(32*sizeof(char));"},
			{ "unsigned long_XMLAttribute", "<1> = (char *)malloc(64*sizeof(char));"},
			{ "unsigned short_XMLAttribute", "<1> = (char *)malloc(32*sizeof(char));"},

			{ "char_XMLAttribute", "<1> = (char *)malloc(2*sizeof(char));"},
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
