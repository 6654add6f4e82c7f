/*
 * Holds the base name of the trace message resource bundle and the keys used to look messages up
 * in it. Classes that implement this interface inherit the constants, using the bundle name when
 * loading and the keys when calling getNLSMessage.
 */
package com.ibm.mqao.mqab.common;

/**
 * Noun:     TraceNLSMessageKey
 * Purpose:  This class contains the possible NLS Message Keys
 *
 */
public interface MQABTraceNLSMessageKey {

  static final String copyright = "Licensed Material - Property of IBM \n"
                   + "IBM MQSeries Integrator Version 2.0 - 5639-F61 \n"
                   + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
                   + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                   + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  // --------------
  // Name of the trace message resource bundle.
  // --------------
  static final String traceNLSMessage_file = "com/ibm/mqao/mqab/common/traceNLSMessageFile";

  // ----------
  // =========================================================================
  // AQM Trace Messages - 7000
  // =========================================================================
  public static final String AQM_TRACE_COMMON_7000 = "AQM_TRACE_COMMON_7000";

  // ----------
  // =========================================================================
  // AQM CLAG Trace Messages - 7800 to 7805
  // =========================================================================
  public static final String AQM_CLAG_TRACE_NULL_OBJECT        = "AQM_CLAG_TRACE_7800";
  /**
   * Lookups use the string value, not the constant's name. Asking for AQM_CLAG_TRACE_MRTYPEMEMBERS
   * fetches the bundle entry AQM_CLAG_TRACE_7801, and if that entry is absent the key itself is
   * returned.
   */
  public static final String AQM_CLAG_TRACE_MRTYPEMEMBERS      = "AQM_CLAG_TRACE_7801";
  public static final String AQM_CLAG_TRACE_MRCOMPOUND         = "AQM_CLAG_TRACE_7802";
  public static final String AQM_CLAG_TRACE_INTERMINAL         = "AQM_CLAG_TRACE_7803";
  public static final String AQM_CLAG_TRACE_NAVIGATOR          = "AQM_CLAG_TRACE_7804";
  public static final String AQM_CLAG_TRACE_STRING_PARSE       = "AQM_CLAG_TRACE_7805";


}
