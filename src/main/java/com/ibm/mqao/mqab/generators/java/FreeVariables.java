/*
 * Holds the text of a statement that releases a variable of a given data type, for splicing into
 * generated code with <0> as the variable. Strings and XML text are released with free. The OAG
 * segment types call a type-specific delete through AQMOGBDC, which expands to
 * "AQMAdapterLocals->ogbdC".
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/**
 * For "AMOUNTOAG" with p as <0>, the text is "AQMAdapterLocals->ogbdC->AQMAMTC_delete(p);" then
 * LS. Each "...assign" key frees <0> only when it is not the same pointer as <1>. With old as <0>
 * and new as <1>, "if (old != new) free(old);" leaves a value alone when it is assigned to itself.
 */
public class FreeVariables extends ListResourceBundle 
                        implements GenerateJavaLanguageAdapterGenConstants {
  
private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
  
  // This file shows the body of a delete statement
  // given the type of the argument to be deleted

  static final Object[][] contents = {    {"char*",                 "free(<0>);" + LS},
                      
                                          {"char[]",                "free(<0>);" + LS},
                                          
                                          {"PCDATA",                "free(<0>);" + LS},
                                          {"XMLAttribute",          "free(<0>);" + LS},
                                          {"AMOUNTOAG",             AQMOGBDC + "->AQMAMTC_delete(<0>);" + LS},
                                          {"AMOUNTOAGassign",       "if (<0> != <1>)" + LS + "   free(<0>);" + LS},
                                          {"DATETIMEOAG",           AQMOGBDC + "->AQMDTTMC_delete(<0>);" + LS},
                                          {"DATETIMEOAGassign",     "if (<0> != <1>)" + LS + "   free(<0>);" + LS},
                                          {"OPERAMTOAG",            AQMOGBDC + "->AQMOPRAMTC_delete(<0>);" + LS},
                                          {"OPERAMTOAGassign",      "if (<0> != <1>)" + LS + "   free(<0>);" + LS},
                                          {"QUANTITYOAG",           AQMOGBDC + "->AQMQNTYC_delete(<0>);" + LS},
                                          {"QUANTITYOAGassign",     "if (<0> != <1>)" + LS + "   free(<0>);" + LS},
                                          {"TEMPRATUREOAG",         AQMOGBDC + "->AQMTMPRTRC_delete(<0>);" + LS},
                                          {"TEMPRATUREOAGassign",   "if (<0> != <1>)" + LS + "   free(<0>);" + LS}};

  /**
   * Unlisted types such as "int" have no entry here, so getString throws MissingResourceException
   * for them.
   */
  public Object[][] getContents (){
    return contents;
  }
}
