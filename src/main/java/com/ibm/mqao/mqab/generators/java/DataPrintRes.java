/*
 * Holds the text of a debug print statement for generated Java code, one entry per data type name.
 * Each statement is wrapped in a block comment, so it does not run unless someone uncomments it.
 * Every key yields the same template, System.out.println(<0>);, where <0> marks the printed
 * expression. Because every key gives the same text, lookups succeed for Java primitives, String,
 * and the XML and OAG segment type names alike.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/**
 * Implementing the constants interface brings LS into scope unqualified for the suffix below.
 */
public class DataPrintRes extends ListResourceBundle
                          implements GenerateJavaLanguageAdapterGenConstants {
  
private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
  
  // This file shows the body of a Print statement
  // given the type of the argument to be printed
  // they are used for debugging mainly

  static final String prefix             = "/*";
  static final String suffix             = "*/" + LS;
  
  /**
   * Keys must match type names exactly, so both "String" and "java.lang.String" are listed. A type
   * name that is not listed, such as "Integer", makes getString throw MissingResourceException.
   */
  static final Object[][] contents = {    {"String",                prefix + "System.out.println(<0>);" + suffix},
                                          {"java.lang.String",      prefix + "System.out.println(<0>);" + suffix},
                                          
                                          {"byte",                  prefix + "System.out.println(<0>);" + suffix},
                                          {"short",                 prefix + "System.out.println(<0>);" + suffix},
                                          
                                          {"int",                   prefix + "System.out.println(<0>);" + suffix},
                                           
                                          {"long",                  prefix + "System.out.println(<0>);" + suffix},

                                          {"char",                  prefix + "System.out.println(<0>);" + suffix},
                                          
                                          {"float",                 prefix + "System.out.println(<0>);" + suffix},

                                          {"double",                prefix + "System.out.println(<0>);" + suffix},
                                          
                                          {"boolean",               prefix + "System.out.println(<0>);" + suffix},

                                          {"LITERAL",               prefix + "System.out.println(<0>);" + suffix},
                                          {"PCDATA",                prefix + "System.out.println(<0>);" + suffix},
                                          {"XMLAttribute",          prefix + "System.out.println(<0>);" + suffix},
                                          {"XMLCURSOR",             prefix + "System.out.println(<0>);" + suffix},
                                                              
                                          {"AMOUNTOAG",             prefix + "System.out.println(<0>);" + suffix},
                                          {"DATETIMEOAG",           prefix + "System.out.println(<0>);" + suffix},
                                          {"OPERAMTOAG",            prefix + "System.out.println(<0>);" + suffix},
                                          {"QUANTITYOAG",           prefix + "System.out.println(<0>);" + suffix},
                                          {"TEMPRATUREOAG",         prefix + "System.out.println(<0>);" + suffix}};

  /**
   * Hands ListResourceBundle the shared static table, from which it builds its lookup.
   */
  public Object[][] getContents (){
    return contents;
  }
}
