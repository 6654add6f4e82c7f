/*
 * Collects the names MQABGUINLSMessage needs to fetch interface text: the base name of the GUI
 * bundle, which its constructor hands to ResourceBundle.getBundle, and the keys of individual
 * strings. MQABGUINLSMessage implements this interface and so uses guiNLSMessage_file directly. A
 * screen passes a key to getNLSMessage; if the bundle holds no such entry, the key itself comes
 * back, so a missing string appears on screen as, for example, AQM_COMMON_GUI_NEXT. The
 * two-argument form runs the text through MessageFormat, so placeholders like {0} in an entry are
 * filled from the argument array.
 */
package com.ibm.mqao.mqab.common;

/**
 * This is the external interface into accessing messages specific to the MQAB GUI
 */
public interface MQABGUINLSMessageKey
{
  public static final String copyright =
  "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Integrator Version 2.0 - 5639-F61 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  // the name of the message file for the NLS resources
  public static final String guiNLSMessage_file = 
    "com/ibm/mqao/mqab/common/guiNLSMessageFile";
  
  /*
   * Common button keys
   */
  public static final String AQM_COMMON_GUI_BACK    	= "AQM_COMMON_GUI_BACK";
  /**
   * In this block each key's value equals its constant name, so the bundle entries are written
   * with exactly these names.
   */
  public static final String AQM_COMMON_GUI_NEXT    	= "AQM_COMMON_GUI_NEXT";
  public static final String AQM_COMMON_GUI_FINISH  	= "AQM_COMMON_GUI_FINISH";
  public static final String AQM_COMMON_GUI_CANCEL  	= "AQM_COMMON_GUI_CANCEL";
  public static final String AQM_COMMON_GUI_HELP    	= "AQM_COMMON_GUI_HELP";
  public static final String AQM_COMMON_GUI_BROWSE  	= "AQM_COMMON_GUI_BROWSE";
  public static final String AQM_COMMON_GUI_ADD     	= "AQM_COMMON_GUI_ADD";
  public static final String AQM_COMMON_GUI_REMOVE  	= "AQM_COMMON_GUI_REMOVE";
  /**
   * The tool-tip keys follow the same rule, and the value must match the bundle entry character
   * for character, since ResourceBundle lookup is case-sensitive.
   */
  public static final String AQM_COMMON_GUI_TOOL_TIP_MOVE_UP  = "AQM_COMMON_GUI_TOOL_TIP_MOVE_UP";
  public static final String AQM_COMMON_GUI_TOOL_TIP_MOVE_DN  = "AQM_COMMON_GUI_TOOL_TIP_MOVE_DN";
  
  /*
   * CLAG GUI keys
   */
  public static final String AQM_CLAG_GUI_TITLE                    = "AQM_CLAG_GUI_TITLE";
  /**
   * The CLAG keys also repeat their names as values, apart from the AS400 entry further down.
   */
  public static final String AQM_CLAG_GUI_DEST_NAME                = "AQM_CLAG_GUI_DEST_NAME";
  public static final String AQM_CLAG_GUI_DEST_FILENAME            = "AQM_CLAG_GUI_DEST_FILENAME";
  public static final String AQM_CLAG_GUI_DEST_INSTRUCTION         = "AQM_CLAG_GUI_DEST_INSTRUCTION";
  public static final String AQM_CLAG_GUI_DEST_PATH                = "AQM_CLAG_GUI_DEST_PATH";
  public static final String AQM_CLAG_GUI_DEST_PACKAGE             = "AQM_CLAG_GUI_DEST_PACKAGE";
  public static final String AQM_CLAG_GUI_FUNC_NAME                = "AQM_CLAG_GUI_FUNC_NAME";
  public static final String AQM_CLAG_GUI_FUNC_APPLICATION         = "AQM_CLAG_GUI_FUNC_APPLICATION";
  public static final String AQM_CLAG_GUI_FUNC_FUNCTION            = "AQM_CLAG_GUI_FUNC_FUNCTION";
  public static final String AQM_CLAG_GUI_FUNC_PROTOTYPE           = "AQM_CLAG_GUI_FUNC_PROTOTYPE";
  public static final String AQM_CLAG_GUI_FUNC_INSTRUCTION         = "AQM_CLAG_GUI_FUNC_INSTRUCTION";
  public static final String AQM_CLAG_GUI_INC_NAME                 = "AQM_CLAG_GUI_INC_NAME";
  public static final String AQM_CLAG_GUI_INC_INSTRUCTION          = "AQM_CLAG_GUI_INC_INSTRUCTION";
  public static final String AQM_CLAG_GUI_INC_FILES                = "AQM_CLAG_GUI_INC_FILES";
  public static final String AQM_CLAG_GUI_LIB_NAME                 = "AQM_CLAG_GUI_LIB_NAME";
  public static final String AQM_CLAG_GUI_LIB_INSTRUCTION          = "AQM_CLAG_GUI_LIB_INSTRUCTION";
  public static final String AQM_CLAG_GUI_LIB_FILES                = "AQM_CLAG_GUI_LIB_FILES";
  public static final String AQM_CLAG_GUI_MAKE_NAME                = "AQM_CLAG_GUI_MAKE_NAME";
  public static final String AQM_CLAG_GUI_MAKE_INSTRUCTION         = "AQM_CLAG_GUI_MAKE_INSTRUCTION";
  /**
   * Each make-platform key needs its own bundle entry, and a key without one is shown as the raw
   * key.
   */
  public static final String AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC5  = "AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC5";
  public static final String AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC6  = "AQM_CLAG_GUI_MAKE_PLAT_NT_COMP_MSVC6";
  public static final String AQM_CLAG_GUI_MAKE_PLAT_AIX_COMP_4X    = "AQM_CLAG_GUI_MAKE_PLAT_AIX_COMP_4X";
  /**
   * The value drops the _COMP_31 part of the constant name, so the bundle entry must be
   * AQM_CLAG_GUI_MAKE_PLAT_AS400; an entry keyed by the longer name would never be found.
   */
  public static final String AQM_CLAG_GUI_MAKE_PLAT_AS400_COMP_31  = "AQM_CLAG_GUI_MAKE_PLAT_AS400";
  public static final String AQM_CLAG_GUI_MAKE_PLAT_SOLARIS        = "AQM_CLAG_GUI_MAKE_PLAT_SOLARIS";
  public static final String AQM_CLAG_GUI_MAKE_PLAT_HPUX           = "AQM_CLAG_GUI_MAKE_PLAT_HPUX";

  
  /*
   * JLAG GUI keys
   */
  public static final String AQM_JLAG_GUI_TITLE = "AQM_JLAG_GUI_TITLE";
  /**
   * The JLAG keys parallel many of the CLAG ones and likewise use their own names as values, and
   * the JLAG prefix keeps their entries distinct from the CLAG text.
   */
  public static final String AQM_JLAG_GUI_DEST_NAME = "AQM_JLAG_GUI_DEST_NAME";
  public static final String AQM_JLAG_GUI_DEST_BEAN_NAME = "AQM_JLAG_GUI_DEST_BEAN_NAME";
  public static final String AQM_JLAG_GUI_DEST_FILENAME  = "AQM_JLAG_GUI_DEST_FILENAME";
  public static final String AQM_JLAG_GUI_DEST_INSTRUCTION  = "AQM_JLAG_GUI_DEST_INSTRUCTION";
  public static final String AQM_JLAG_GUI_DEST_PATH = "AQM_JLAG_GUI_DEST_PATH";
  public static final String AQM_JLAG_GUI_DEST_PACKAGE = "AQM_JLAG_GUI_DEST_PACKAGE";
  public static final String AQM_JLAG_GUI_FUNC_NAME = "AQM_JLAG_GUI_FUNC_NAME";
  public static final String AQM_JLAG_GUI_FUNC_APPLICATION = "AQM_JLAG_GUI_FUNC_APPLICATION";
  public static final String AQM_JLAG_GUI_FUNC_FUNCTION = "AQM_JLAG_GUI_FUNC_FUNCTION";
  public static final String AQM_JLAG_GUI_FUNC_PROTOTYPE = "AQM_JLAG_GUI_FUNC_PROTOTYPE";
  /**
   * GENEJB, GENMQAK and GENNATIVE have no CLAG counterpart; like the rest, each needs its own
   * bundle entry or the key is shown as is.
   */
  public static final String AQM_JLAG_GUI_FUNC_GENEJB    = "AQM_JLAG_GUI_FUNC_GENEJB";
  public static final String AQM_JLAG_GUI_FUNC_GENMQAK   = "AQM_JLAG_GUI_FUNC_GENMQAK";
  public static final String AQM_JLAG_GUI_FUNC_GENNATIVE = "AQM_JLAG_GUI_FUNC_GENNATIVE";
  public static final String AQM_JLAG_GUI_FUNC_INSTRUCTION = "AQM_JLAG_GUI_FUNC_INSTRUCTION";
  /**
   * Renaming one of these constants needs no change in the message file as long as the value
   * string is left as it is.
   */
  public static final String AQM_JLAG_GUI_INC_NAME = "AQM_JLAG_GUI_INC_NAME";
  public static final String AQM_JLAG_GUI_INC_INSTRUCTION = "AQM_JLAG_GUI_INC_INSTRUCTION";
  public static final String AQM_JLAG_GUI_INC_FILES = "AQM_JLAG_GUI_INC_FILES";
}// MQABGUINLSMessageKey
