/*
 * Maps a data type name to the Java type name that holds its values in generated code. Primitive,
 * boxed and fully qualified spellings collapse together. Every floating type goes to MQABDouble,
 * and every integral type, including byte, short and long, goes to MQABInteger. Boolean forms go
 * to MQABBoolean. char, char[] and Character go to String, as do XML text and attributes. The OAG
 * segment type names map to MQAOOGSeg class names.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

// This file shows the basic Java for the native type that should
// be used to represent the type

public class ObjectType extends ListResourceBundle {

private static final String copyright = "Licensed Material - Property of Example Vendor \n" +
  		"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
  		"(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \n" +
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  		"restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

  /**
   * "java.lang.Long", "short" and "int" all give "MQABInteger", and "float" gives "MQABDouble"
   * rather than a float type. The XMLCURSOR value is a separate literal with the same text as the
   * MQAOCSRJ constant, so a change to one does not reach the other. Keys match exactly, and
   * "String" and "java.lang.String" are not listed, so getString throws MissingResourceException
   * for them.
   */
  static final Object[][] contents = {    {"PCDATA",            "String"},
                                          {"XMLAttribute",      "String"},
                                          {"XMLCURSOR",         "com.ibm.epic.adapters.eak.mcs.MQAOCSRJ"},
                                          {"AMOUNTOAG",         "MQAOOGSegAmount"},
                                          {"DATETIMEOAG",       "MQAOOGSegDatetime"},
                                          {"OPERAMTOAG",        "MQAOOGSegOperAmt"},
                                          {"QUANTITYOAG",       "MQAOOGSegQuantity"},
                                          {"TEMPRATUREOAG",     "MQAOOGSegTemprature"},
                                                               
                                          {"Float",             "MQABDouble"},
                                          {"java.lang.Float",   "MQABDouble"},
                                          {"float",             "MQABDouble"},
                                         
                                          {"Double",            "MQABDouble"},
                                          {"java.lang.Double",  "MQABDouble"},
                                          {"double",            "MQABDouble"},
                                         
                                          {"Integer",           "MQABInteger"},
                                          {"java.lang.Integer", "MQABInteger"},
                                          {"Byte",              "MQABInteger"},
                                          {"java.lang.Byte",    "MQABInteger"},
                                          {"Long",              "MQABInteger"},
                                          {"java.lang.Long",    "MQABInteger"},
                                          {"Short",             "MQABInteger"},
                                          {"java.lang.Short",   "MQABInteger"},
                                          {"int",               "MQABInteger"},
                                          {"long",              "MQABInteger"},
                                          {"byte",              "MQABInteger"},
                                          {"short",             "MQABInteger"},
                                          
                                          {"char",              "String"},
                                          {"char[]",            "String"},
                                         
                                          {"Character",         "String"},
                                          {"java.lang.Character","String"},
                                         
                                          {"Boolean",           "MQABBoolean"},
                                          {"java.lang.Boolean", "MQABBoolean"},
                                          {"boolean",           "MQABBoolean"}};

  /**
   * ListResourceBundle builds its lookup from this shared static table, which is returned as is.
   */
  public Object[][] getContents (){
    return contents;
  }
}
