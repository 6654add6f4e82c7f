/*
 * Holds the application's shared string constants: the title key, preference keys for the user
 * role and the application, and keys for dialog messages and buttons.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivm.tools.common.IUIConstants;

/**
 * IAppConstants is the interface that defines
 * general ui attributes.
 * Constants like conventions or IDs are defined here.
 */

public interface IAppConstants extends IUIConstants
{
    // UI Constants
    final String WBK_TITLE = "AMIToolkit";

    /**
     * Preference keys come in pairs, with a value key followed by its matching description key.
     */
    static final String PREF_ROLE= "userRole";
    static final String PREF_ROLE_DESC= "userRoleDescription";
    static final String PREF_APPL = "PrefAppl";
    static final String PREF_APPL_DESC = "PrefApplDesc";

  /**
   * Most of these keys use the constant's own name as the value, but CHARACTER_NOT_ALOWED maps to
   * CHAR_NOT_ALLOWED.
   */
  static final String OK             = "OK";
  static final String ELEMENT        = "ELEMENT";
  static final String CANCEL         = "CANCEL";
  static final String ERROR_CANNOT_DELETE = "ERROR_CANNOT_DELETE";
  static final String NAME_TOO_LONG  = "NAME_TOO_LONG";
  static final String CHARACTER_NOT_ALOWED  = "CHAR_NOT_ALLOWED";
  static final String DUPLICATE_NAME = "DUPLICATE_NAME";
  static final String ERROR_CANNOT_DELETE_LAST = "ERROR_CANNOT_DELETE_LAST";
  static final String WARNING_DELETE = "WARNING_DELETE";
  
  /**
   * These keys label the service lists and the add and remove buttons.
   */
  static final String ALL_DEFINED_SERVICES = "ALL_DEFINED_SERVICES";
  static final String SERVICE_MEMBERS = "SERVICE_MEMBERS";
  static final String REMOVE_BUTTON = "REMOVE_BUTTON";
  static final String ADD_BUTTON = "ADD_BUTTON";
  static final String HELP_ABOUT = "HELP_ABOUT";
}
