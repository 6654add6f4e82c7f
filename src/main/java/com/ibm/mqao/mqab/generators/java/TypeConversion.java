/*
 * Supplies, through the standard ListResourceBundle lookup, Java expression templates keyed as
 * source_target, where the caller replaces <0> with the expression being converted. Every
 * conversion into an MQABInteger, MQABDouble or MQABBoolean passes <0> to that class's
 * constructor, and every conversion out of one calls getValue() on <0> and then boxes or casts the
 * result. String and character pairs use String and Character methods instead. Only the listed
 * directions have rows: a pair such as "String_int" makes getObject throw MissingResourceException
 * unless a parent bundle holds it.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/** 
 * This is a resource bundle object that maps a pair of
 * types, source_target, to the Java expression converting
 * the value <0> from the source type to the target type.
 */ 
public class TypeConversion extends ListResourceBundle
        implements GenerateJavaLanguageAdapterGenConstants {

	private static final String copyright = 
		"Licensed Material - Property of Acme \n" +
		"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
		"(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";
	
    /**
     * Because a method call binds tighter than a cast, a template such as (byte)<0>.getValue()
     * casts the result of getValue, not <0>; when that result is an integral 300, the byte cast
     * keeps the low eight bits and gives 44. char[]_String alone checks for null and yields null;
     * String_char, String_Character and String_char[] call methods on <0> directly, so the
     * generated code throws NullPointerException for a null string, and charAt(0) throws
     * StringIndexOutOfBoundsException for an empty one. Only the first character survives, so
     * "abc" becomes 'a'. String_String passes <0> through unchanged.
     */
    static final Object[][] contents =
            {
                {
                    "Integer_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_Integer",
                            "new Integer(<0>.getValue())"
                },
                {
                    "Byte_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_Byte",
                            "new Byte((byte)<0>.getValue())"
                },
                {
                    "Short_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_Short",
                            "new Short((short)<0>.getValue())"
                },
                {
                    "Long_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_Long",
                            "new Long((long)<0>.getValue())"
                },
                {
                    "byte_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_byte",
                            "(byte)<0>.getValue()"
                },
                {
                    "int_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_int",
                            "(int)<0>.getValue()"
                },
                {
                    "long_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_long",
                            "(long)<0>.getValue()"
                },
                {
                    "short_MQABInteger",
                            "new MQABInteger(<0>)"
                },
                {
                    "MQABInteger_short",
                            "(short)<0>.getValue()"
                },
                {
                    "String_String",
                            "<0>"
                },
                {
                    "char_String",
                            "String.valueOf(<0>)"
                },
                {
                    "String_char",
                            "<0>.charAt(0)"
                },
                {
                    "char[]_String",
                            "((<0> != null) ? String.valueOf(<0>) : null)"
                },
                {
                    "String_char[]",
                            "<0>.toCharArray()"
                },
                {
                    "Character_String",
                            "String.valueOf(<0>)"
                },
                {
                    "String_Character",
                            "new Character(<0>.charAt(0))"
                },
                {
                    "Double_MQABDouble",
                            "new MQABDouble(<0>)"
                },
                {
                    "MQABDouble_Double",
                            "new Double(<0>.getValue())"
                },
                {
                    "double_MQABDouble",
                            "new MQABDouble(<0>)"
                },
                {
                    "MQABDouble_double",
                            "(double)<0>.getValue()"
                },
                {
                    "Float_MQABDouble",
                            "new MQABDouble(<0>)"
                },
                {
                    "MQABDouble_Float",
                            "new Float((float)<0>.getValue())"
                },
                {
                    "float_MQABDouble",
                            "new MQABDouble(<0>)"
                },
                {
                    "MQABDouble_float",
                            "(float)<0>.getValue()"
                },
                {
                    "Boolean_MQABBoolean",
                            "new MQABBoolean(<0>)"
                },
                {
                    "MQABBoolean_Boolean",
                            "new Boolean(<0>.getValue())"
                },
                {
                    "boolean_MQABBoolean",
                            "new MQABBoolean(<0>)"
                },
                {
                    "MQABBoolean_boolean",
                            "(boolean)<0>.getValue()"
                },

            };

    /**
     * ListResourceBundle calls this on an instance's first lookup and copies the rows into its own
     * map, so this shared static array is read once per instance, and a row with a null key or
     * value makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

}
