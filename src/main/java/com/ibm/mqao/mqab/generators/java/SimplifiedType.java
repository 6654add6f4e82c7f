/*
 * Supplies, through the standard ListResourceBundle lookup, a table from type names to a shorter
 * type name: unsigned C character types fold to their unqualified form, every listed C numeric
 * type folds to one shared value, java.lang.String becomes String, and the other names map to
 * themselves. A name with no row makes getObject throw MissingResourceException unless a parent
 * bundle holds it.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/**
* This is a resource bundle object that maps type names
* to their simplified types; numeric C types map to "num".
*/

public class SimplifiedType extends ListResourceBundle {

private static final String copyright = 
"Licensed Material - Property of Acme \n" +
		"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
		"(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Value shared by all nine C numeric rows below, so both "unsigned short" and "long double"
	 * look up to "num", and changing it changes them together.
	 */
	static final String number = "num";
        /**
         * ListResourceBundle copies these rows into its own map, and a null key or value makes
         * that load throw NullPointerException; the unsigned character rows drop the qualifier, so
         * "unsigned char[]" yields "char[]".
         */
        static final Object[][] contents =
        {
                {"PCDATA","PCDATA"},
                {"XMLAttribute","XMLAttribute"},
                {"XMLCURSOR","XMLCURSOR"},
                {"AMOUNTOAG","AMOUNTOAG"},
                {"DATETIMEOAG","DATETIMEOAG"},
                {"OPERAMTOAG","OPERAMTOAG"},
                {"QUANTITYOAG","QUANTITYOAG"},
                {"TEMPRATUREOAG","TEMPRATUREOAG"},
                {"Float","Float"},
                {"java.lang.String","String"},
                {"String","String"},
                {"Boolean","Boolean"},
                {"Integer","Integer"},
                {"char","char"},
                {"char*","char*"},
                {"char[]","char[]"},
                {"unsigned char","char"},
                {"unsigned char*","char*"},
                {"unsigned char[]","char[]"},
                {"double",number},
                {"float",number},
                {"int",number},
                {"long double",number},
                {"long",number},
                {"short",number},
                {"unsigned int",number},
                {"unsigned long",number},
                {"unsigned short",number},
        };

        public Object[][] getContents()
        {
                return contents;
        }

}
