/*
 * Holds, per key, a ready-made fragment of generated code, mostly with <n> markers where values
 * are spliced in. Keys such as INITTRACE or FREESTACK map to empty text, so a lookup returns
 * nothing to emit instead of throwing MissingResourceException. The three function declarations
 * are built once from the shared constants. GETLASTELEMENTFUNCDEF reuses its declaration as the
 * header of a full definition.
 */
package com.ibm.mqao.mqab.generators.java;

import java.util.ListResourceBundle;

/**
 * Implementing the constants interface brings AQMSTRUCT, the member names and LS into scope
 * unqualified.
 */
public class JavaLanguageCodeStrings extends ListResourceBundle 
                                     implements GenerateJavaLanguageAdapterGenConstants {
  
private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
  
  // This file contains large strings of java function code that should be included into
  // the generated Java code

  static final String ADPTRRT                   = AQMSTRUCT + "." + AQMRTMEMBER; 
  /**
   * Like ADPTRRT, these join AQMSTRUCT and a member with ".", giving Java field access such as
   * "AQMAdapterLocals.traceClient". The shared AQMETCC constant gives
   * "AQMAdapterLocals->traceClient" instead.
   */
  static final String ADPTRTC                   = AQMSTRUCT + "." + AQMETCCMEMBER; 
  static final String ADPTROGBD                 = AQMSTRUCT + "." + AQMOGBDCMEMBER;  
  static final String ADPTRMSG                  = AQMSTRUCT + "." + AQMMSGMEMBER; 
  static final String ADPTRENA                  = AQMSTRUCT + "." + AQMENACMEMBER; 
  /**
   * ADPTRSTACK is the bare name "stack", matching the variable that the INITSTACK text assigns.
   */
  static final String ADPTRSTACK                 = "stack";                             //cursor history stack
  /**
   * Continuation lines start with two three-space steps. The text is "void
   * AQMAdapterDataTrace(struct AQMAdapterStruct * AQMAdapterLocals," LS "      char * name," LS "
   * char * function)", with no trailing semicolon or body.
   */
  static final String VALUETRACEFUNCDECL        = "void " + AQMTRACEFUNCNAME + "(" + AQMSTRUCTTYPE + " * AQMAdapterLocals," + LS +
                                                       "   " + "   " + "char * name," + LS +
                                                       "   " + "   " + "char * function)";
  /**
   * Builds "void AQMAdapterAQMRTTrace(AQMETCC * traceClient," followed by "AQMRT * rt," and "char
   * * function)" on indented continuation lines.
   */
  static final String FMRTTRACEFUNCDECL        = "void AQMAdapterAQMRTTrace(" + AQMETCCTYPE + " * traceClient," + LS +
                                                    "   " + "   " + AQMRTTYPE + " * " + AQMRTMEMBER + "," + LS +
                                                    "   " + "   " + "char * function)";                                                
  /**
   * Takes the adapter struct, a cursor named crsr and an element name. The same text opens the
   * GETLASTELEMENTFUNCDEF definition below.
   */
  static final String GETLASTELEMENTFUNCDECL   = "void AQMAdapterGetLastElement(" + AQMSTRUCTTYPE + " * AQMAdapterLocals," + LS +
                                                    "   " + "   " + "AQMCSRC * crsr," + LS +
                                                    "   " + "   " + "char * name)";
    
  /**
   * In DEBUGMSG, <0> begins every line and <1> repeats once per nesting level, so both are leading
   * text. <2> is the threshold compared with mgData.debug_level. <3> is the message, logged
   * through writeLog when debug_level exceeds <2> and also printed when it exceeds 2. STRUCTALLOC
   * creates an object only when the field is null: with <0> "   ", <2> "x" and <3> "Foo" it gives
   * "   if (x == null) x = new Foo();" then LS.
   */
  static Object[][] xContents = {
                
                                           {"STRUCTALLOC",        "<0>if (<2> == null) <2> = new <3>();" + LS },
                                           {"DEBUGMSG",           "<0>if (mgData.debug_level > <2>) {" + LS +
                                                                  "<0><1>writeLog(APPLICATION_NAME, \"FAM0001\"," + LS +
                                                                  "<0><1><1>\"<3>\");" + LS + 
                                                                  "<0><1>if (mgData.debug_level > 2)" + LS +
                                                                  "<0><1><1>System.out.println(\"<3>\");" + LS +
                                                                  "<0>}" + LS},
                                                                  
                                           {"INITAQMRT",          ""},  // nothing needed in Java
                                           {"SETAQMRT",           "   " + ADPTRRT + " = fmrt;" + LS + LS},
                                           {"INITTRACE",          ""},  // nothing needed in Java
                                           {"INITSTACK",          "stack = new Stack();" + LS}, 
                                           {"INITXMLIC",          ""},  // nothing needed in Java
                                           {"INITOGBDC",          ""},  // nothing needed in Java
                                           {"INITENAC",           ""},  // nothing needed in Java
                                           {"FREESTACK",          ""},  // nothing needed in java,
                                           {"FREETRACE",          ""},  // nothing needed in java 
                                           {"FREEXMLIC",          ""},  // nothing needed in java
                                           {"FREEOGBDC",          ""},  // nothing needed in Java
                                           {"FREEENAC",           ""},  // nothing needed in Java
                                           {"FREEAQMRT",          ""},  // nothing needed in Java
                  
                                           {"ENTRYEXIT",          "<0>////////////////////////////////////////" + LS +
                                                                  "<0>// Write trace for <5> <4>" + LS +
                                                                  "<0>////////////////////////////////////////" + LS + LS },                  

                                           {"VALUETRACE",         "////////////////////////////////////////" + LS +
                                                                  "// Write trace for <1> <0>" + LS +
                                                                  "////////////////////////////////////////" + LS + LS },                  

                                           {"VALUETRACEFUNCDECL", VALUETRACEFUNCDECL},                            
                                           {"VALUETRACEFUNCDEF",  ""},

                                           {"FMRTTRACEFUNCDECL",  FMRTTRACEFUNCDECL},      
                                           {"FMRTTRACEFUNCDEF",   ""},
                  
                                           {"GETLASTELEMENTFUNCDECL",    GETLASTELEMENTFUNCDECL},                           
                                           {"GETLASTELEMENTFUNCDEF",     GETLASTELEMENTFUNCDECL + " {" + LS + LS +
                                                                         "   " + "while (" + MQAOXMLIJ + ".getElementNext(crsr, name)) {};" + LS + LS +
                                                                         "}" + LS + LS}};
                                                    
  /**
   * Keys with empty values still count as present in the bundle, so getString returns "" for them.
   * The GETLASTELEMENTFUNCDEF body loops on MQAOXMLIJ.getElementNext(crsr, name) until that call
   * returns false.
   */
  public Object[][] getContents (){
    return xContents;
  }
}
