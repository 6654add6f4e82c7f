/*
 * Supplies C source-code templates to a code generator as a resource bundle, keyed by names such
 * as "INITSTACK" or "FREEENAC". Each value is a block of C text, with lines joined by the imported
 * separator LS. Many templates hold angle-bracket placeholders like <0> or <2>, which the caller
 * must replace before writing the text out. The INIT templates create the adapter's runtime
 * object, trace client, stack, XML and OGBD helpers and ENAC object, and jump to a caller-chosen
 * label if a create fails. The FREE templates delete each object and zero its field. The emitted C
 * only works if the templates appear in dependency order: the runtime object is set up before
 * tracing, and the stack is created before the XML and OGBD helpers are bound to it.
 */
package com.ibm.mqao.mqab.generators.c;

import static com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants.LS;

import java.util.ListResourceBundle;

/**
 * Lookups go through the standard ResourceBundle API, so a key that is not in xContents makes
 * getString throw MissingResourceException rather than return null. The placeholder meanings
 * differ from template to template. In INITSTACK, INITXMLIC, INITOGBDC and INITENAC, <0> is the C
 * function name written into the trace text and <2> is the goto label. INITTRACE uses only <2>. In
 * ENTRYEXIT, <6> is the C condition that guards the trace, <2> is the tracer expression, and <3>
 * is used twice, once as params[0] and once as the message ID. In VALUETRACE, <2> indents only the
 * call line.
 */
public class CLanguageCodeStrings extends ListResourceBundle 
 implements GenerateCLanguageAdapterGenConstants
{

  /**
   * Notice text held in a private constant. It is not one of the key/value pairs in xContents, so
   * bundle lookups never return it.
   */
  private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  // What key is associated with what code line.
  
  static final String ADPTRRT = "AQMAdapterLocals.rt";
  /**
   * C expression for the adapter's trace-client member, written with a dot because the INIT and
   * FREE templates run where AQMAdapterLocals is a struct value, not a pointer. INITTRACE assigns
   * it from AQMETCC_create and then reads bTrace through it. The error branches of the INIT
   * templates call writeTraceText on it only when the trace flag is set, and INITTRACE sets that
   * flag to 1 only when this pointer is non-null and bTrace is true. That keeps the dereference
   * guarded. Templates used inside generated functions spell the same member as
   * AQMAdapterLocals->traceClient, so renaming it here changes only the dot-form templates.
   */
  static final String ADPTRTC = "AQMAdapterLocals.traceClient";
  /**
   * Dot-form C expression for the XML helper member. INITXMLIC creates it from the runtime object.
   * On success it passes it to AQMSTACK_setAQMXMLIC, which dereferences the stack, so INITSTACK
   * must be emitted earlier in the same C function. The GETLASTELEMENTFUNCDEF body reaches the
   * same member through the pointer form AQMAdapterLocals->xmliC. FREEXMLIC deletes it only when
   * it is non-null and then sets it to 0.
   */
  static final String ADPTRXML = "AQMAdapterLocals.xmliC";
  /**
   * Dot-form C expression for the OGBD helper member. INITOGBDC follows the same pattern as the
   * XML helper: create from the runtime object, report and jump to label <2> when the result is
   * NULL, otherwise bind it to the stack with AQMSTACK_setAQMOGBDC. FREEOGBDC deletes it and
   * zeroes the field, so a second FREEOGBDC emitted in the same path finds 0 and does nothing.
   */
  static final String ADPTROGBD = "AQMAdapterLocals.ogbdC";
  /**
   * Dot-form C expression for the adapter's message buffer. Each INIT error branch sprintf-formats
   * text with __FILE__ into it, so the generated struct must declare it as a writable char buffer.
   * The body in VALUETRACEFUNCDEF passes AQMAdapterLocals->msg as params[2]. Whatever text the
   * buffer holds when AQMAdapterDataTrace is called is what gets traced next to the variable name.
   */
  static final String ADPTRMSG = "AQMAdapterLocals.msg";
  /**
   * Dot-form C expression for the ENAC member. INITENAC creates it from the runtime object
   * together with the APPLICATION_NAME and ADAPTER_NAME macros, which the generated C must define.
   * Unlike the XML and OGBD helpers, it is not bound to the stack on success, so INITENAC does not
   * depend on INITSTACK. FREEENAC deletes it only when it is non-null.
   */
  static final String ADPTRENA = "AQMAdapterLocals.enaC";
  /**
   * Dot-form C expression for the stack member. INITSTACK assigns it, and every later INIT
   * template that binds a helper dereferences it. STRUCTALLOC and MESSAGEALLOC allocate through
   * stack->malloc, using the pointer form, only when the target is still NULL. As an example,
   * emitting STRUCTALLOC twice for the same structure allocates once, because the second test sees
   * a non-null pointer. FREESTACK deletes it and sets it to 0.
   */
  static final String ADPTRSTACK = "AQMAdapterLocals.stack";
  /**
   * Dot-form C expression for the adapter's trace flag. INITTRACE sets it to 1 when the trace
   * client exists and has bTrace set, and to 0 otherwise. The INIT error branches read it to
   * choose between writing trace text and logging through AQMRT_log. VALUETRACE and AQMRTTRACE
   * read the pointer-form copy, AQMAdapterLocals->aqmTrace, and emit no call when it is 0.
   */
  static final String ADPTRTRACEFLAG = "AQMAdapterLocals.aqmTrace";

  /**
   * C signature shared by the VALUETRACEFUNCDECL and VALUETRACEFUNCDEF keys. The definition
   * appends " {" and the body to this same string, so the prototype and the definition cannot
   * drift apart. Continuation lines get LS followed by six spaces. The body builds three params: a
   * fixed message ID, the name argument and the adapter's msg buffer. It writes them at
   * AQMETCC_INFO level with the caller's function name, then frees them. The body does not test
   * the trace flag itself; VALUETRACE does that before calling.
   */
  static final String VALUETRACEFUNCDECL = "void AQMAdapterDataTrace(struct AQMAdapterStruct * AQMAdapterLocals," +
					   LS + "   " + "   " + "char * name," +
					   LS + "   " + "   " + "char * function)";
  /**
   * C signature shared by the FMRTTRACEFUNCDECL and FMRTTRACEFUNCDEF keys. It takes the trace
   * client directly rather than the adapter struct. The definition returns at once when rt is
   * NULL. It writes ten params copied from rt fields only when traceClient is non-null with bTrace
   * set. It then calls itself on rt->next, so a whole linked chain is traced. As an example, a
   * chain of three nodes with tracing on gives three writeTrace calls. A fourth call, made with
   * NULL, returns immediately and ends the recursion.
   */
  static final String FMRTTRACEFUNCDECL = "void AQMAdapterAQMRTTrace(AQMETCC * traceClient," +
					  LS + "   " + "   " + "AQMRT" + " * " + "rt" + "," +
					  LS + "   " + "   " + "char * function)";
  /**
   * C signature shared by the GETLASTELEMENTFUNCDECL and GETLASTELEMENTFUNCDEF keys. The
   * definition starts rc at False and calls getElementNext on the XML helper with the same crsr
   * and name for as long as it returns true, setting rc to True on each pass. It therefore returns
   * True when at least one call succeeded and False when the first call fails. As an example, two
   * successful calls followed by a failing one run the loop body twice and return True.
   */
  static final String GETLASTELEMENTFUNCDECL = "AQMBOOLEAN AQMAdapterGetLastElement(struct AQMAdapterStruct * AQMAdapterLocals," +
					       LS + "   " + "   " + "AQMCSRC * crsr," +
					       LS + "   " + "   " + "char * name)";

  //**************************************************************************************
  //**                  **
  //**  xContents                                                                       **
  //**                                                                                  **
  //**  Content array                                                                   **
  //**                                                                                  **
  //**  Each key/element pair specifies a code template.                                **
  //**                                                                                  **
  //**************************************************************************************
  static Object[][] xContents = {
    { "STRUCTALLOC", 
	// <0> - indentation
	// <1> - prefix
	// <2> - structure
	// <3> - type
	"<0>if (<2> == NULL) {" + LS +
	"<0><1><2> = (<3>*)" + "AQMAdapterLocals->stack" + "->malloc(" + "AQMAdapterLocals->stack" + ",sizeof(<3>));" + LS +
	"<0>}" + LS },

    { "MESSAGEALLOC",
	// <0> - indentation
	// <1> - prefix
	// <2> - structure
	// <3> - type
	"<0>if (<2> == NULL) {" + LS +
	"<0><1><2> = (<3>*)" + "AQMAdapterLocals->stack" + "->malloc(" + "AQMAdapterLocals->stack" + ",sizeof(<3>));" + LS +
	"<0>}" + LS },

    { "DEBUGMSG",
        // <0> - indentation
        // <1> - prefix
        // <2> - level
        // <3> - message
        "<0>if (mgData->debug_level > <2>) {" + LS +
        "<0><1>writeLog(APPLICATION_NAME, \"FAM0001\"," + LS +
        "<0><1><1>\"<3>\");" + LS +
        "<0><1>if (mgData->debug_level > 2)" + LS +
        "<0><1><1>printf(\"%s\\n\", \"<3>\");" + LS +
        "<0>}" + LS },

    // Initialize the aqmRT object.
    { "INITAQMRT",
        // <none> 
	"   " + ADPTRRT + " = AQMRT_create();" + LS + LS
    },

    // Assign the parent aqmRT for use.
    { "SETAQMRT",
        // <none> 
	"   " + ADPTRRT + " = fmrt;" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  INITTRACE                                                                       **
    //**                                                                                  **
    //**  Generated code to create and initialize the trace object.                       **
    //**                                                                                  **
    //**************************************************************************************
    { "INITTRACE",
        // <2> - goto position
        "   " + ADPTRTC + " = AQMETCC_create(" + ADPTRRT + ", APPLICATION_NAME);" + LS +
        "   " + "if (getAQMrtHelper()->getFMErrorNumber(" + ADPTRRT + ") != 0) {" + LS +
        "   " + "   " + "getAQMrtHelper()->AQMRT_log(" + ADPTRRT + ");" + LS +
        "   " + "   " + "goto <2>;" + LS +
        "   " + "}" + LS +
        "   " + "if (" + ADPTRTC + " && " + ADPTRTC + "->bTrace) {" + LS +
        "   " + "   " + ADPTRTRACEFLAG + " = 1;" + LS +
        "   " + "} else {" + LS +
        "   " + "   " + ADPTRTRACEFLAG + " = 0;" + LS +
        "   " + "}" + LS + LS
   },

    //**************************************************************************************
    //**                  **
    //**  INITSTACK                                                                       **
    //**                                                                                  **
    //**  Generated code to create the AQMSTACK object.                                   **
    //**                                                                                  **
    //**************************************************************************************
    { "INITSTACK", 
	// <0> - function name
	// <2> - goto position
	"AQMAdapterLocals.stack = AQMSTACK_create(AQMAdapterLocals.rt);" + LS +
	"if (" + ADPTRSTACK + " == NULL) {" + LS +
	"   " + "sprintf(" + ADPTRMSG + ", \"ERROR: %s could not create AQMSTACK\", " + LS +
	"   " + "   " + "__FILE__);" + LS +
	"   " + "if (" + ADPTRTRACEFLAG + ") {" + LS +
	"   " + "   " + ADPTRTC + "->writeTraceText(" + ADPTRTC + ", AQMETCC_ERR," + LS +
	"   " + "   " + "   " + "__FILE__, \"<0>\", " + ADPTRMSG + ", NULL);" + LS +
	"   " + "} else {" + LS +
	"   " + "   " + "getAQMrtHelper()->AQMRT_log(" + ADPTRRT + ");" + LS +
	"   " + "}" + LS +
	"   " + "goto <2>;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  INITXMLIC                                                                       **
    //**                                                                                  **
    //**  Generated code to create and initialize the XMLIC object and bind it to the     **
    //**  stack.                                                                          **
    //**                                                                                  **
    //**************************************************************************************
    { "INITXMLIC", 
	"AQMAdapterLocals.xmliC = AQMXMLIC_create(AQMAdapterLocals.rt);" + LS +
	"if (" + ADPTRXML + " == NULL) {" + LS +
	"   " + "sprintf(" + ADPTRMSG + ", \"ERROR: %s could not create AQMXMLIC\", " + LS +
	"   " + "   " + "__FILE__);" + LS +
	"   " + "if (" + ADPTRTRACEFLAG + ") {" + LS +
	"   " + "   " + ADPTRTC + "->writeTraceText(" + ADPTRTC + ", AQMETCC_ERR,"  + LS +
	"   " + "   " + "   " + "__FILE__, \"<0>\", " + ADPTRMSG + ", NULL);" + LS +
	"   " + "} else {" + LS +
	"   " + "   " + "getAQMrtHelper()->AQMRT_log(" + ADPTRRT + ");" + LS +
	"   " + "}" + LS +
	"   " + "goto <2>;" + LS +
	"} else {" + LS +
	"   " + ADPTRSTACK + "->AQMSTACK_setAQMXMLIC(" + ADPTRSTACK + ", " + ADPTRXML + ");" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  INITOGBDC                                                                       **
    //**                                                                                  **
    //**  Generated code to create and initialize the OGBDC object and bind it to the     **
    //**  stack.                                                                          **
    //**                                                                                  **
    //**************************************************************************************
    { "INITOGBDC", 
	"AQMAdapterLocals.ogbdC = AQMOGBDC_create(AQMAdapterLocals.rt);" + LS +
	"if (" + ADPTROGBD + " == NULL) {" + LS +
	"   " + "sprintf(" + ADPTRMSG + ", \"ERROR: %s could not create AQMOGBDC\", " + LS +
	"   " + "   " + "__FILE__);" + LS +
	"   " + "if (" + ADPTRTRACEFLAG + ") {" + LS +
	"   " + "   " + ADPTRTC + "->writeTraceText(" + ADPTRTC + ", AQMETCC_ERR,"  + LS +
	"   " + "   " + "   " + "__FILE__, \"<0>\", " + ADPTRMSG + ", NULL);" + LS +
	"   " + "} else {" + LS +
	"   " + "   " + "getAQMrtHelper()->AQMRT_log(" + ADPTRRT + ");" + LS +
	"   " + "}" + LS +
	"   " + "goto <2>;" + LS +
	"} else {" + LS +
	"   " + ADPTRSTACK + "->AQMSTACK_setAQMOGBDC(" + ADPTRSTACK + ", " + ADPTROGBD + ");" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  INITENAC                                                                        **
    //**                                                                                  **
    //**  Generated code to create and initialize the ENAC object.                        **
    //**                                                                                  **
    //**************************************************************************************
    { "INITENAC", 
	"AQMAdapterLocals.enaC = AQMENAC_create(AQMAdapterLocals.rt, APPLICATION_NAME, ADAPTER_NAME);" + LS +
	"if (" + ADPTRENA + " == NULL) {" + LS +
	"   " + "sprintf(" + ADPTRMSG + ", \"ERROR: %s could not create AQMENAC\", " + LS +
	"   " + "   " + "__FILE__);" + LS +
	"   " + "if (" + ADPTRTRACEFLAG + ") {" + LS +
	"   " + "   " + ADPTRTC + "->writeTraceText(" + ADPTRTC + ", AQMETCC_ERR,"  + LS +
	"   " + "   " + "   " + "__FILE__, \"<0>\", " + ADPTRMSG + ", NULL);" + LS +
	"   " + "} else {" + LS +
	"   " + "   " + "getAQMrtHelper()->AQMRT_log(" + ADPTRRT + ");" + LS +
	"   " + "}" + LS +
	"   " + "goto <2>;" + LS +
	"}" + LS + LS

    },

    //**************************************************************************************
    //**                  **
    //**  FREESTACK                                                                       **
    //**                                                                                  **
    //**  Generated code to free the stack object.                                        **
    //**                                                                                  **
    //**************************************************************************************
    { "FREESTACK", 
	"if (" + ADPTRSTACK + " != NULL) {" + LS +
	"   " + ADPTRSTACK + "->AQMSTACK_delete(" + ADPTRSTACK + ");" + LS +
	"   " + ADPTRSTACK + " = 0;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  FREETRACE                                                                       **
    //**                                                                                  **
    //**  Generated code to free the trace object.                                        **
    //**                                                                                  **
    //**************************************************************************************
    { "FREETRACE", 
	"if (" + ADPTRTC + " != NULL) {" + LS +
	"   " + ADPTRTC + "->AQMETCC_delete(" + ADPTRTC + ");" + LS +
	"   " + ADPTRTC + " = 0;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  FREEXMLIC                                                                       **
    //**                                                                                  **
    //**  Generated code to free the xmlic object.                                        **
    //**                                                                                  **
    //**************************************************************************************
    { "FREEXMLIC", 
	"if (" + ADPTRXML + " != NULL) {" + LS +
	"   " + ADPTRXML + "->AQMXMLIC_delete(" + ADPTRXML + ");" + LS +
	"   " + ADPTRXML + " = 0;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  FREEOGBDC                                                                       **
    //**                                                                                  **
    //**  Generated code to free the ogbdc object.                                        **
    //**                                                                                  **
    //**************************************************************************************
    { "FREEOGBDC", 
	"if (" + ADPTROGBD + " != NULL) {" + LS +
	"   " + ADPTROGBD + "->AQMOGBDC_delete(" + ADPTROGBD + ");" + LS +
	"   " + ADPTROGBD + " = 0;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  FREEENAC                                                                        **
    //**                                                                                  **
    //**  Generated code to free the enac object.                                         **
    //**                                                                                  **
    //**************************************************************************************
    { "FREEENAC", 
	"if (" + ADPTRENA + " != NULL) {" + LS +
	"   " + ADPTRENA + "->AQMENAC_delete(" + ADPTRENA + ");" + LS +
	"   " + ADPTRENA + " = 0;" + LS +
	"}" + LS + LS
    },

    //**************************************************************************************
    //**                  **
    //**  FREEAQMRT                                                                       **
    //**                                                                                  **
    //**  Generated code to free the aqmRT object.                                        **
    //**                                                                                  **
    //**************************************************************************************
    { "FREEAQMRT", 
	"if (" + ADPTRRT + " != NULL) {" + LS +
	"   " + "AQMRT_delete(" + ADPTRRT + ");" + LS +
	"   " + ADPTRRT + " = 0;" + LS +
	"}" + LS + LS 
     },

    //**************************************************************************************
    //**                  **
    //**  ENTRYEXIT                                                                       **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters.                             **
    //**                                                                                  **
    //**************************************************************************************
    { "ENTRYEXIT",
        // <0> - indentation
        // <1> - prefix
        // <2> - tracer object
        // <3> - trace message ID
        // <4> - trace type
        // <5> - function
	// <6> - logical
	    "<0>if (<6>) {" + LS +
            "<0><1>char ** params = <2>->createParams(1);" + LS +
            "<0><1>params[0] = \"<3>\";" + LS +
            "<0><1><2>->writeTrace(<2>," + LS +
            "<0><1><1><1><4>, __FILE__," + LS +
            "<0><1><1><1>\"<5>\"," + LS +
            "<0><1><1><1>\"<3>\", AQMETCC_DEFAULT_TRACE, params);" + LS +
            "<0><1><2>->deleteParams(params);" + LS +
            "<0>}" + LS + LS },

    //**************************************************************************************
    //**                  **
    //**  VALUETRACE                                                                      **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters while AQMADAPTER is running. **
    //**                                                                                  **
    //**************************************************************************************
    { "VALUETRACE", 
        // <0> - variable name
        // <1> - function
        // <2> - indentation level (eg. "   " * level)
        "if (" + "AQMAdapterLocals->aqmTrace) {" + LS +
	"<2>" + "   " + "AQMAdapterDataTrace" + "(" + "AQMAdapterLocals" + ", \"<0>\", \"<1>\");" + LS +
	"}" + LS + LS },

    //**************************************************************************************
    //**                  **
    //**  AQMRTTRACE                                                                      **
    //**                                                                                  **
    //**  Generated code to trace an AQMRT.                                               **
    //**                                                                                  **
    //**************************************************************************************
    { "AQMRTTRACE",
        // <0> - object name
        // <1> - trace rt
	"if (" + "AQMAdapterLocals->aqmTrace) {" + LS +
      	"   " + "AQMAdapterLocals->traceClient" + "->writeTraceAQMRT(" + "AQMAdapterLocals->traceClient" + "," + LS +
  	"   " + "AQMETCC_ERR, __FILE__, \"<0>\"," + LS +
	"   " + "<1>);" + LS +
	"}" + LS },

    //**************************************************************************************
    //**                  **
    //**  VALUETRACEFUNCDECL                                                              **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters while writing values.        **
    //**                                                                                  **
    //**************************************************************************************
    { "VALUETRACEFUNCDECL", 
  	VALUETRACEFUNCDECL
    },

    //**************************************************************************************
    //**                  **
    //**  VALUETRACEFUNCDEF                                                               **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters while writing values.        **
    //**                                                                                  **
    //**************************************************************************************
    { "VALUETRACEFUNCDEF", 
  	VALUETRACEFUNCDECL + " {" + LS + LS +
	"   " + "char ** params = " + "AQMAdapterLocals->traceClient" + "->createParams(3);" + LS + LS +
	"   " + "params[0] = \"AQM5003\";" + LS +
	"   " + "params[1] = name;" + LS +
	"   " + "params[2] = " + "AQMAdapterLocals->msg" + ";" + LS +
        "   " + "AQMAdapterLocals->traceClient" + "->writeTrace(" + "AQMAdapterLocals->traceClient" + "," + LS +
           "   " + "   " + "   " + "AQMETCC_INFO, __FILE__," + LS +
           "   " + "   " + "   " + "function," + LS +
           "   " + "   " + "   " + "\"AQM5003\", AQMETCC_DEFAULT_TRACE, params);" + LS + LS +
        "   " + "AQMAdapterLocals->traceClient" + "->deleteParams(params);" + LS +
	"}" + LS + LS },

    //**************************************************************************************
    //**                  **
    //**  FMRTTRACEFUNCDECL                                                               **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters while tracing the FMRT.      **
    //**                                                                                  **
    //**************************************************************************************
    { "FMRTTRACEFUNCDECL", 
  	FMRTTRACEFUNCDECL
    },
    //**************************************************************************************
    //**                  **
    //**  FMRTTRACEFUNCDEF                                                             **
    //**                                                                                  **
    //**  Generated code to create and delete the parameters while tracing the FMRT.      **
    //**                                                                                  **
    //**************************************************************************************
    { "FMRTTRACEFUNCDEF", 
  	FMRTTRACEFUNCDECL + " {" + LS + LS +
	"   " + "if (" + "rt" + " == NULL) {" + LS +
	"   " + "   " + "return;" + LS +
	"   " + "}" + LS + LS +
	"   " + "if (" + "traceClient && traceClient->bTrace" + ") {" + LS + LS +
	"   " + "   " + "char ** params = " + "traceClient" + "->createParams(10);" + LS + 
	"   " + "   " + "params[0] = \"AQM5204\";" + LS +
	"   " + "   " + "params[1] = " + "rt" + "->transID;" + LS + 
	"   " + "   " + "params[2] = " + "rt" + "->FMSubsystem;" + LS +
	"   " + "   " + "params[3] = " + "rt" + "->FMSubMessageID;" + LS +
	"   " + "   " + "params[4] = " + "rt" + "->FMErrorNumber;" + LS +
	"   " + "   " + "params[5] = " + "rt" + "->FMMessage;" + LS +
	"   " + "   " + "params[6] = " + "rt" + "->FMOutsystem;" + LS +
	"   " + "   " + "params[7] = " + "rt" + "->FMOutMajorErrorNumber;" + LS +
	"   " + "   " + "params[8] = " + "rt" + "->FMOutMinorErrorNumber;" + LS +
	"   " + "   " + "params[9] = " + "rt" + "->FMOutMessage;" + LS + LS +
	"   " + "   " + "traceClient" + "->writeTrace(" + "traceClient" + "," + LS +
	"   " + "   " + "   " + "AQMETCC_ERR, __FILE__, function, \"AQM5204\"," + LS +
	"   " + "   " + "   " + "AQMETCC_DEFAULT_TRACE, params);" + LS + LS +
	"   " + "   " + "traceClient" + "->deleteParams(params);" + LS +
	"   " + "}" + LS + LS +
	"   " + "AQMAdapterAQMRTTrace(" + "traceClient" + ", " + "rt" + "->next, function);" + LS + LS +
  	"}" + LS + LS },

    //**************************************************************************************
    //**                  **
    //**  GETLASTELEMENTFUNCDECL                                                          **
    //**                                                                                  **
    //**  Function to allow a check for the last element when reading a series of values  **
    //**  of an unknown maxoccurs list.                                                   **
    //**                                                                                  **
    //**************************************************************************************
    { "GETLASTELEMENTFUNCDECL", 
  	GETLASTELEMENTFUNCDECL
    },
    //**************************************************************************************
    //**                  **
    //**  GETLASTELEMENTFUNCDEF                                                          **
    //**                                                                                  **
    //**  Function to allow a check for the last element when reading a series of values  **
    //**  of an unknown maxoccurs list.                                                   **
    //**                                                                                  **
    //**************************************************************************************
    { "GETLASTELEMENTFUNCDEF", 
  	GETLASTELEMENTFUNCDECL + " {" + LS + LS +
	"   " + "AQMBOOLEAN" + " rc = " + "False" + ";" + LS + LS +
        "   " + "while (" + "AQMAdapterLocals->xmliC" + "->getElementNext(" + "AQMAdapterLocals->xmliC" + "," + LS +
	"   " + "   " + "   " + "crsr, name)) {" + LS +
        "   " + "   " + "rc = " + "True" + ";" + LS +
	"   " + "}" + LS + LS +
	"   " + "return rc;" + LS + LS +
  	"}" + LS + LS },

};

  /**
   * Returns the shared static xContents array itself on every call, not a copy. ListResourceBundle
   * reads these key/value pairs when it builds its lookup table, so each row must keep a String
   * key in column zero and the template in column one.
   */
  public Object[][] getContents() {
    return xContents;
  }
}
//**************************************************************************************
//**   END OF FILE
//**************************************************************************************
