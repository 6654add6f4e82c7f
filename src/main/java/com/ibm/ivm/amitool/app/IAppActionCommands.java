/*
 * Declares string constants for the help action commands and for the popup menu entries that add
 * or create elements.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivm.tools.common.IActionCommands;

/**
 * This interface defines the action commands and popup menu keys
 * of the application.
 */

public interface IAppActionCommands extends IActionCommands
{
  String ACT_CMD_HELP_HOME_PAGE= "HelpHomePage";
  String ACT_CMD_HELP_ABOUT    = "HelpAbout";
  /**
   * Each popup constant is named POPUP_ADD_ or POPUP_CREATE_ plus an element name, which is the
   * same form as the keys the popup menu builds from its add and create definitions.
   */
  String POPUP_ADD_ServicePointRef    = "ami.popup.Add.ServicePoint";
  String POPUP_CREATE_ServicePoint   = "ami.popup.Create.ServicePoint";
  String POPUP_CREATE_DistributionList   = "ami.popup.Create.DistributionList";
  String POPUP_CREATE_Subscriber      = "ami.popup.Create.Subscriber";
  String POPUP_CREATE_Publisher      = "ami.popup.Create.Publisher";
  String POPUP_CREATE_Policy      = "ami.popup.Create.Policy";
}
