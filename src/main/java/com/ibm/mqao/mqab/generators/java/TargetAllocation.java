/*
 * Supplies, through the standard ListResourceBundle lookup, C statement templates that allocate a
 * target, keyed either by one type name or by two type names joined with an underscore. Keys
 * naming a single pointer type allocate one element of the pointed-to type, and the XMLCURSOR key
 * creates its target through AQMCSRC_create instead of malloc. Pairs whose first type is char* or
 * char[] size the buffer from the length of <0>, while pairs with a numeric or char first type
 * allocate a fixed character buffer whose size depends only on that first type. A pair with no
 * row, such as "char*_int", makes getObject throw MissingResourceException unless a parent bundle
 * holds it.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/** 
* This is a resource bundle object that maps a type,
* or a pair of types, to the C statement that allocates
* the target variable <1>, with <0> as the source.
*/ 
 
public class TargetAllocation extends ListResourceBundle implements GenerateJavaLanguageAdapterGenConstants
{
    private static final String copyright = 
	"Licensed Material - Property of Acme \n" +
		"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
		"(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";
	
        /**
         * Worked example for the strlen rows: with <0> holding "hello", strlen returns 5 and
         * (5+1)*sizeof(char) allocates 6 bytes, the extra byte holding the C string terminator;
         * strlen needs <0> to be a non-null, terminated string when the generated C runs. The
         * fixed sizes are 64 for double, float, long double, long and unsigned long, 32 for int,
         * short, unsigned int and unsigned short, and 2 for char, repeated across the char[],
         * char*, PCDATA and XMLAttribute second types, so changing one type's size means editing
         * all four of its rows. Every char[] first-type row casts to char *, and only
         * char*_unsigned char* casts to unsigned char *.
         */
        static final Object[][] contents =
        {
                /* No Incoming Source Data */
                /* ----------------------- */
                { "double*","<1> = (double *)malloc(sizeof(double));" },
                { "float*","<1> = (float *)malloc(sizeof(float));" },
                { "int*","<1> = (int *)malloc(sizeof(int));" },
                { "long double*","<1> = (long double *)malloc(sizeof(long double));" },
                { "long*","<1> = (long *)malloc(sizeof(long));" },
                { "short*","<1> = (short *)malloc(sizeof(short));" },
                { "unsigned int*","<1> = (unsigned int *)malloc(sizeof(unsigned int));" },
                { "unsigned long*","<1> = (unsigned long *)malloc(sizeof(unsigned long));" }, 
                { "unsigned short*","<1> = (unsigned short *)malloc(sizeof(unsigned short));" },


	
		/* XMLCURSOR entries */
				{ "XMLCURSOR","<1> = AQMCSRC_create(AQMAdapterLocals->rt);" },
				{ "XMLCURSOR_char*", "" },
				
		/* Entries whose first type is char*; the buffer is sized from the string <0> */		
				{ "char*_char[]", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
				{ "char*_char*", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
				{ "char*_PCDATA", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
				{ "char*_XMLAttribute", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
				{ "char*_unsigned char*", "<1> = (unsigned char *)malloc((strlen(<0>)+1)*sizeof(unsigned char));" },

		/* Entries whose first type is char[]; the buffer is sized from the string <0> */
				{ "char[]_char[]", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },
				{ "char[]_char*", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },	
				{ "char[]_PCDATA", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },				
				{ "char[]_XMLAttribute", "<1> = (char *)malloc((strlen(<0>)+1)*sizeof(char));" },


		/* Numeric and char types paired with char[]; a fixed size character buffer is allocated */
				{ "double_char[]","<1> = (char *)malloc(64*sizeof(char));" },		/* Double type length = 64 */
                                { "float_char[]","<1> = (char *)malloc(64*sizeof(char));" },		/* Float type length = 64 */
                                { "int_char[]","<1> = (char *)malloc(32*sizeof(char));" },		/* Integer type length = 32 */
                                { "long double_char[]","<1> = (char *)malloc(64*sizeof(char));" },	/* Long Double type length = 64 */
                                { "long_char[]","<1> = (char *)malloc(64*sizeof(char));" },		/* Long type length = 64 */
                                { "short_char[]","<1> = (char *)malloc(32*sizeof(char));" },		/* Short type length = 32 */
                                { "unsigned int_char[]","<1> = (char *)malloc(32*sizeof(char));" },	/* Unsigned Integer type length = 32 */
                                { "unsigned long_char[]","<1> = (char *)malloc(64*sizeof(char));" },	/* Unsigned Long type length = 64 */
                                { "unsigned short_char[]","<1> = (char *)malloc(32*sizeof(char));" },	/* Unsigned Short type length = 32 */
                                { "char_char[]","<1> = (char *)malloc(2*sizeof(char));" },		/* Char type length = 2 */

                                /* Numeric and char types paired with char* */
                                /* ---------------------------------------- */
                                { "double_char*","<1> = (char *)malloc(64*sizeof(char));" },
                                { "float_char*","<1> = (char *)malloc(64*sizeof(char));" },
                                { "int_char*","<1> = (char *)malloc(32*sizeof(char));" },
                                { "long double_char*","<1> = (char *)malloc(64*sizeof(char));" },
                                { "long_char*","<1> = (char *)malloc(64*sizeof(char));" },
                                { "short_char*","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned int_char*","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned long_char*","<1> = (char *)malloc(64*sizeof(char));" },
                                { "unsigned short_char*","<1> = (char *)malloc(32*sizeof(char));" },
                                { "char_char*","<1> = (char *)malloc(2*sizeof(char));" },

                                /* Numeric and char types paired with PCDATA */
                                /* ----------------------------------------- */
                                { "double_PCDATA","<1> = (char *)malloc(64*sizeof(char));" },
                                { "float_PCDATA","<1> = (char *)malloc(64*sizeof(char));" },
                                { "int_PCDATA","<1> = (char *)malloc(32*sizeof(char));" },
                                { "long double_PCDATA","<1> = (char *)malloc(64*sizeof(char));" },
                                { "long_PCDATA","<1> = (char *)malloc(64*sizeof(char));" },
                                { "short_PCDATA","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned int_PCDATA","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned long_PCDATA","<1> = (char *)malloc(64*sizeof(char));" },
                                { "unsigned short_PCDATA","<1> = (char *)malloc(32*sizeof(char));" },
                                { "char_PCDATA","<1> = (char *)malloc(2*sizeof(char));" },

                                { "double_XMLAttribute","<1> = (char *)malloc(64*sizeof(char));" },
                                { "float_XMLAttribute","<1> = (char *)malloc(64*sizeof(char));" },
                                { "int_XMLAttribute","<1> = (char *)malloc(32*sizeof(char));" },
                                { "long double_XMLAttribute","<1> = (char *)malloc(64*sizeof(char));" },
                                { "long_XMLAttribute","<1> = (char *)malloc(64*sizeof(char));" },
                                { "short_XMLAttribute","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned int_XMLAttribute","<1> = (char *)malloc(32*sizeof(char));" },
                                { "unsigned long_XMLAttribute","<1> = (char *)malloc(64*sizeof(char));" },
                                { "unsigned short_XMLAttribute","<1> = (char *)malloc(32*sizeof(char));" },
                                { "char_XMLAttribute","<1> = (char *)malloc(2*sizeof(char));" },



        };

        /**
         * ListResourceBundle calls this once per instance, on the first lookup or key listing, and
         * copies every row into its own map; a null key or value in any row makes that load throw
         * NullPointerException.
         */
        public Object[][] getContents()
        {
                // The static array itself is returned, not a copy, so all instances share one
                // table and a change to its rows is seen by any instance whose map is built
                // afterwards.
                return contents;
        }

}
