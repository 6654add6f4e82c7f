/*
 * Holds the string constants that name the error-message resources: one bundle base name, which
 * MQABExceptionNLSMessage passes to ResourceBundle.getBundle, and the keys looked up in that
 * bundle. As interface fields they are implicitly static and final, and MQABExceptionNLSMessage
 * implements the interface, so it reads them without qualification. A caller passes a key constant
 * to getNLSMessage, optionally with MessageFormat arguments. When the bundle has no entry for a
 * key, the key string itself is returned, so a missing entry shows up as text such as
 * AQM_CLAG_GEN_7304.
 */
package com.ibm.mqao.mqab.common;

/**
 * This is the external interface into accessing messages specific to the MQAB product
 */
public interface MQABExceptionNLSMessageKey
{
  public static final String copyright =
    "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Integrator Version 2.0 - 5639-F61 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+ 
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  // the name of the error message file for the NLS resources
  public static final String exceptionNLSMessage_file =
   "com/ibm/mqao/mqab/common/exceptionNLSMessageFile";

  /**
   * Unlike the keys below, this value is identical to its constant name.
   */
  public static final String AQM_EXCEPTION_COMMON_7000        = "AQM_EXCEPTION_COMMON_7000";

  /*
   * CLAG / JLAG keys
   */
  public static final String AQM_CLAG_GUI_NO_NAVIGATOR_ASSOCIATED  = "AQM_CLAG_GUI_7300";
  /**
   * Each constant name describes the failure while its value is the bundle key, so the message
   * file must be keyed by values like AQM_CLAG_GUI_7301, not by the Java names.
   */
  public static final String AQM_CLAG_GUI_NULL_OBJECT              = "AQM_CLAG_GUI_7301";
  public static final String AQM_CLAG_GEN_BAD_MESSAGE_PATH         = "AQM_CLAG_GEN_7302";
  public static final String AQM_CLAG_GEN_DUPLICATE_FUNCTION_NAMES = "AQM_CLAG_GEN_7303";
  public static final String AQM_CLAG_GEN_FILE_OPEN_ERROR          = "AQM_CLAG_GEN_7304";
  /**
   * Renaming a constant leaves the bundle lookup unchanged as long as its value is kept; changing
   * a value requires the same change to the key in the message file.
   */
  public static final String AQM_CLAG_BAD_NUM_INPUT_TERM           = "AQM_CLAG_GEN_7305";
  public static final String AQM_CLAG_BAD_NUM_OUTPUT_TERM          = "AQM_CLAG_GEN_7306";
  public static final String AQM_CLAG_TERM_MSG_MISMATCH            = "AQM_CLAG_GEN_7307";
  public static final String AQM_CLAG_NO_DEFINITION                = "AQM_CLAG_GEN_7308";
  public static final String AQM_CLAG_BAD_SRC_LANGUAGE             = "AQM_CLAG_GEN_7309";
  public static final String AQM_CLAG_GEN_NO_APPLICATION           = "AQM_CLAG_GEN_7310";
  public static final String AQM_CLAG_GEN_BAD_FUNC_NAME            = "AQM_CLAG_GEN_7311";
  public static final String AQM_CLAG_GEN_DUP_FUNC_NAME            = "AQM_CLAG_GEN_7312";
  public static final String AQM_CLAG_GEN_BAD_DATA_TARGET          = "AQM_CLAG_GEN_7313";
  public static final String AQM_CLAG_GEN_BAD_DATA_CONN_TYPES      = "AQM_CLAG_GEN_7314";
  public static final String AQM_CLAG_GEN_UNRESOLVED_MAP           = "AQM_CLAG_GEN_7315";
  public static final String AQM_CLAG_GEN_BAD_TYPEMEMBER           = "AQM_CLAG_GEN_7316";
  public static final String AQM_CLAG_GEN_DUP_STRUCT_NAME          = "AQM_CLAG_GEN_7317";
  public static final String AQM_CLAG_GEN_ALLOCATION_ERROR         = "AQM_CLAG_GEN_7318";
  public static final String AQM_CLAG_GEN_MULT_DATA_INTO_CMD       = "AQM_CLAG_GEN_7319";
  public static final String AQM_CLAG_GEN_MISMATCHED_CONN          = "AQM_CLAG_GEN_7320";
  public static final String AQM_CLAG_GEN_INVALID_SEG_CHILD        = "AQM_CLAG_GEN_7321";
  public static final String AQM_CLAG_GEN_INVALID_XML_RENDER       = "AQM_CLAG_GEN_7322";
  public static final String AQM_CLAG_GEN_UNSUPPORTED_MAP          = "AQM_CLAG_GEN_7323";
  public static final String AQM_CLAG_GEN_UNRECOGNIZED_SIMPLE      = "AQM_CLAG_GEN_7324";
  public static final String AQM_CLAG_GEN_UNSUPPORTED_TYPE         = "AQM_CLAG_GEN_7325";
  /**
   * This has the same number as the CLAG key above but a different prefix, so AQM_JLAG_GEN_7325 is
   * a separate bundle entry with its own text.
   */
  public static final String AQM_JLAG_GEN_UNSUPPORTED_TYPE         = "AQM_JLAG_GEN_7325";
  public static final String AQM_CLAG_GEN_TA_BAD_INPUT_MSG         = "AQM_CLAG_GEN_7326";
  public static final String AQM_CLAG_GEN_DEC_NO_INPUT_MSG         = "AQM_CLAG_GEN_7327";
  public static final String AQM_JLAG_GEN_UNSUPPORTED_ITER_TYPE    = "AQM_JLAG_GEN_7328";
  public static final String AQM_JLAG_GEN_BASENAME_REQUIRED        = "AQM_JLAG_GEN_7329";
  public static final String AQM_CLAG_GEN_BAD_DEC_CONDITION        = "AQM_CLAG_GEN_7330";

  /*
   * External C service keys
   */
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_NEW_MESSAGE   = "AQM_EXT_C_7400";
  /**
   * The external C keys share the AQM_EXT_C_ prefix and run from 7400 to 7410.
   */
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_COMPOUND      = "AQM_EXT_C_7401";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_ELEMENT       = "AQM_EXT_C_7402";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NOT_C            = "AQM_EXT_C_7403";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_SLA            = "AQM_EXT_C_7404";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_HAG            = "AQM_EXT_C_7405";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NOT_STRUCT        = "AQM_EXT_C_7406";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_NTDA           = "AQM_EXT_C_7407";
  public static final String AQM_EXT_C_CREATELINKLISTMSG_NO_AAG            = "AQM_EXT_C_7408";
  public static final String AQM_EXT_C_CREATEMSG_NO_RECOGINZED_TYPE       = "AQM_EXT_C_7410";

  /*
   * XML import keys
   */
  public static final String AQM_IMP_XML_IMPORT_DTD_ERROR = "AQM_IMP_XML_7610";
  /**
   * The XML import keys all use the AQM_IMP_XML_ prefix, including AQM_IMP_DEFAULT and the two
   * AQM_XML_ constants, whose names lack IMP.
   */
  public static final String AQM_IMP_XML_INIT_IMPORT_ERROR = "AQM_IMP_XML_7630";
  public static final String AQM_IMP_XML_SCAN_DTD_ERROR = "AQM_IMP_XML_7650";
  /**
   * Its value, 7600, is the lowest number in the XML group.
   */
  public static final String AQM_IMP_DEFAULT = "AQM_IMP_XML_7600";
  public static final String AQM_XML_BAD_VALID_VALUE = "AQM_IMP_XML_7670";
  public static final String AQM_XML_OUT_OF_UMMM_UHHH_MEMORY = "AQM_IMP_XML_7680";
 }
