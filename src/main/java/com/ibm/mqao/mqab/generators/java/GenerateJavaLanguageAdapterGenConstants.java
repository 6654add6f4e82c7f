/*
 * Supplies the shared constant names used by the Java generator's resource bundles and writers,
 * adding to those inherited from GenerateAdapterGenConstants, such as LS. Classes that implement
 * it, such as FreeVariables, use the names unqualified. Several values are built from others, so
 * changing a base name such as JAVARUNTIMEPACKAGE or AQMSTRUCT changes every name derived from it.
 */
package com.ibm.mqao.mqab.generators.java;

import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

/**
 * Interface fields are implicitly public, static and final. Since each value here is a
 * compile-time constant string, the compiler copies it into the classes that use it, and those
 * classes must be recompiled after a change.
 */
public interface GenerateJavaLanguageAdapterGenConstants
   extends GenerateAdapterGenConstants {

   static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Vendor Ltd. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
   
   static final String C_LANGUAGE_ADAPTER_GENERATOR_ATTRIBUTE_GROUP 
                                                      = "JavaLanguageAdapterGenerator";
   /**
    * These keyword strings each equal their constant's name in lower case.
    */
   static final String FUNCTION = "function";
   static final String PARAMETER = "parameter";
   static final String INCLUDE   = "include";
   static final String LIBRARY   = "library";
   static final String MAKEFILE  = "makefile";
   static final String PACKAGE   = "package";
   static final String APPLICATION   = "application";
   
   /**
    * Root package of the Java runtime. The names that follow append a dot and a class name to it,
    * so JAVARUNTIMEDECISION is "com.ibm.mqao.mqab.javaframework.Node_Decision".
    */
   static final String  JAVARUNTIMEPACKAGE          = "com.ibm.mqao.mqab.javaframework";
   static final String  JAVARUNTIMEDECISION         = JAVARUNTIMEPACKAGE + ".Node_Decision";
   static final String  JAVARUNTIMEDATACONTEXT      = JAVARUNTIMEPACKAGE + ".Node_DataContext";
   static final String  JAVARUNTIMECOMMAND          = JAVARUNTIMEPACKAGE + ".Node_Command";
   static final String  JAVARUNTIMECLASS            = JAVARUNTIMEPACKAGE + ".Node_ClassFC";
   static final String  JAVARUNTIMENAVIGATOR        = JAVARUNTIMEPACKAGE + ".Node_Navigator";
   static final String  JAVARUNTIMENODE             = JAVARUNTIMEPACKAGE + ".Node";
   static final String  JAVARUNTIMEMAP              = JAVARUNTIMEPACKAGE + ".Node_Map";
   static final String  JAVARUNTIMEITERATION        = JAVARUNTIMEPACKAGE + ".Node_Iteration";
   static final String  JAVARUNTIMEADAPTER          = JAVARUNTIMEPACKAGE + ".Adapter";
   
   /**
    * JAVATERMINALMESSAGE is the bare word "message", while JAVARUNTIMEMESSAGE on the next line is
    * a qualified class name.
    */
   static final String  JAVATERMINALMESSAGE         = "message";
   static final String  JAVARUNTIMEMESSAGE          = JAVARUNTIMEPACKAGE + ".Message";
   
   /**
    * BOTH_ACCESSOR is 3, which equals GET_ACCESSOR | SET_ACCESSOR (1 | 2). NO_ACCESSOR is 0, with
    * neither bit set.
    */
   static final short NO_ACCESSOR                  = 0;
   static final short GET_ACCESSOR                 = 1;
   static final short SET_ACCESSOR                 = 2;
   static final short BOTH_ACCESSOR                = 3;
   
   // some defined names
   static final String  MQAOCSRJ                  = "com.ibm.epic.adapters.eak.mcs.MQAOCSRJ";
   /**
    * MQAOXMLIJ is a bare class name, used as the receiver of getElementNext in the
    * GETLASTELEMENTFUNCDEF text in JavaLanguageCodeStrings.
    */
   static final String  MQAOXMLIJ                 = "MQAOXMLIJ";
   static final String  MQAOOGBDJ                 = "MQAOOGBDJ";
   /**
    * AQMSTRUCTTYPE is the C struct type text and AQMSTRUCT is the variable name. The names below
    * form C pointer member access as AQMSTRUCT + "->" + member.
    */
   static final String  AQMSTRUCTTYPE             = "struct AQMAdapterStruct";               // type of Adapter Environment
   static final String  AQMSTRUCT                 = "AQMAdapterLocals";                      // Adapter Environment
   static final String  AQMRTMEMBER              = "rt";
   static final String  AQMRTTYPE                = "AQMRT";
   /**
    * AQMRT is "AQMAdapterLocals->rt". Each MEMBER constant names a struct field, each TYPE
    * constant names that field's type, and the unsuffixed constant gives the full access
    * expression. JavaLanguageCodeStrings joins the same members with "." instead.
    */
   static final String  AQMRT                    = AQMSTRUCT + "->" + AQMRTMEMBER;
   static final String  AQMETCCMEMBER            = "traceClient";           // Trace Client structure
   static final String  AQMETCCTYPE              = "AQMETCC";
   static final String  AQMETCC                  = AQMSTRUCT + "->" + AQMETCCMEMBER;
   static final String  AQMENACMEMBER            = "enaC";
   static final String  AQMENACTYPE              = "AQMENAC";
   static final String  AQMENAC                  = AQMSTRUCT + "->" + AQMENACMEMBER;
   static final String  AQMOGBDCMEMBER           = "ogbdC";
   static final String  AQMOGBDCTYPE             = "AQMOGBDC";
   /**
    * AQMOGBDC, which is "AQMAdapterLocals->ogbdC", is the receiver of the OAG delete calls in
    * FreeVariables.
    */
   static final String  AQMOGBDC                 = AQMSTRUCT + "->" + AQMOGBDCMEMBER;
   static final String  AQMMSGMEMBER             = "msg";
   static final String  AQMMSG                   = AQMSTRUCT + "->" + AQMMSGMEMBER;
   static final String  AQMSTACKMEMBER           = "stack";
   static final String  AQMSTACKTYPE             = "AQMSTACK";
   static final String  AQMSTACK                 = AQMSTRUCT + "->" + AQMSTACKMEMBER;
   /**
    * Text of the adapter boolean type; AQMBOOLEANTRUE and AQMBOOLEANFALSE are the literal texts
    * "TRUE" and "FALSE".
    */
   static final String  AQMBOOLEAN               = "AQMBOOLEAN";           // Adapter boolean type
   static final String  AQMBOOLEANTRUE           = "TRUE";
   static final String  AQMBOOLEANFALSE          = "FALSE";
   /**
    * Feeds the trace function declaration built as VALUETRACEFUNCDECL in JavaLanguageCodeStrings.
    */
   static final String  AQMTRACEFUNCNAME         = "AQMAdapterDataTrace";  // name of function to trace values
   
   // Operating modes for generating
   static final String GENERATECLASSIC                = "genclassic";           // Generating Java code from
                                                                    // a classic model
   static final String GENERATEEJB                    = "genejb";               // generating Java code from
                                                                    // an enterprise java bean model
   static final String GENERATENATIVE                 = "gennative";            // generating Java code from
                                                                    // a native Java model
   
   // Class name of a DOM node
   static final String DOMNODE                         = "org.w3c.dom.Node";
}
