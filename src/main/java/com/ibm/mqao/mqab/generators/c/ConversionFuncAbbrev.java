/*
 * Maps the ways a C numeric type can be spelled to one short abbreviation per type, so that
 * equivalent spellings such as "long", "signed long" and "long int" all give "long".
 * CGeneratorHelper.getConversionFunctionAbbrev looks the abbreviations up by key.
 */
package com.ibm.mqao.mqab.generators.c;

import java.util.ListResourceBundle;

public class ConversionFuncAbbrev extends ListResourceBundle
{
    private static final String copyright = "Licensed Material - Property of Example Corp. \nAdapter Builder Version 1.0\n(C) Example Corp. 2000 - All Rights Reserved.";

    /**
     * Keys are exact spellings, so any other spelling, or extra spaces, is not found and makes
     * getString throw MissingResourceException.
     */
    static final Object[][] contents = {
                                        { "int", "int" },
                                        { "signed int", "int" },
                                        { "unsigned", "uint" },
                                        { "unsigned int", "uint" },
                                        { "long", "long" },
                                        { "long int", "long" },
                                        { "signed long", "long" },
                                        { "signed long int", "long" },
                                        { "unsigned long", "ulong" },
                                        { "unsigned long int", "ulong" },
                                        { "short", "short" },
                                        { "short int", "short" },
                                        { "signed short", "short" },
                                        { "signed short int", "short" },
                                        { "unsigned short", "ushort" },
                                        { "unsigned short int", "ushort" },
                                        { "float", "float" },
                                        { "double", "double" },
                                        { "long double", "ldouble" },
                                       };

    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
