/*
 * Maps spelled-out C integer and floating type names to short abbreviations as a
 * ListResourceBundle, so getString on a type name returns its abbreviation. Every spelling of one
 * type collapses to one value: "signed long int", "long int" and "long" all give "long". Unsigned
 * forms gain a leading "u", so "unsigned short int" gives "ushort", and "long double" gives
 * "ldouble".
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/**
 * Keys are whole, single-spaced type names. A spelling not in the table, such as "char" or "long
 * long", makes getString throw MissingResourceException.
 */
public class ConversionFuncAbbrev extends ListResourceBundle {
  
private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
  
  // This file shows C language abbreviations for common C base types

  static final Object[][] contents = {    {"int",                  "int"},
                                          {"signed int",           "int"},
                                          {"unsigned",             "uint"}, 
                                          {"unsigned int",         "uint"},
                                          {"long",                 "long"},
                                          {"long int",             "long"},
                                          {"signed long",          "long"},
                                          {"signed long int",      "long"},
                                          {"unsigned long",        "ulong"},
                                          {"unsigned long int",    "ulong"},
                                          {"short",                "short"},
                                          {"short int",            "short"},
                                          {"signed short",         "short"},
                                          {"signed short int",     "short"}, 
                                          {"unsigned short",       "ushort"},
                                          {"unsigned short int",   "ushort"},
                          
                                          {"float",                "float"},
                          
                                          {"double",               "double"},
                                          {"long double",          "ldouble"} };

  /**
   * ListResourceBundle builds its key lookup from these key and value pairs, and gets the shared
   * static array itself, not a copy.
   */
  public Object[][] getContents (){
    return contents;
  }
}
