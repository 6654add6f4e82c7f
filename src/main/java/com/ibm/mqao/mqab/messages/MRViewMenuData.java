/*
 * Builds the messages view menu: five check-box items that each show and toggle one layer setting,
 * followed by the inherited refresh item. Each item reads its initial checked state from a freshly
 * loaded MessagesViewSettings profile, gets its action from the overridable
 * createMessagesViewSettingsAction factory, and registers that action in the inherited m_Actions
 * list. populateMenu is the entry point that calls the five builders in a fixed order and adds
 * whatever they return.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.CheckBoxMenuItemData;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLViewMenuData;
import com.ibm.mqao.mqab.app.IAppActionCommands;

public class MRViewMenuData
             extends C3MLViewMenuData
             implements IAppActionCommands, MRConstants {

    // Release headers
    private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    public MRViewMenuData(Tool tool) {
        super(tool);
    }



    /**
     * Same pattern as the other layer builders: load the profile, create the action checked to
     * match isAdaptersLayer, then wrap it in a check-box item labelled with the localized string
     * for the same key. Returns null, and registers nothing, when the factory returns null.
     */
    protected MenuItemData createAdaptersLayerSettingsMenuItem() {
      MenuItemData layerSettings;
      C3MLMenuAction settingsAction;

      Application application = m_Tool.getApplication();
      layerSettings = null;
      m_Tool.getName();

      MessagesViewSettings mvfProfile = new MessagesViewSettings();
      mvfProfile.loadProfile();

      // The resource key is passed as the action text and is also the key for the menu label, so
      // the two stay tied to one string.
      settingsAction = createMessagesViewSettingsAction("Messages.Preference.AdaptersLayer",
        mvfProfile.isAdaptersLayer());

      if(settingsAction != null) {
        layerSettings = new CheckBoxMenuItemData(
          application.getString("Messages.Preference.AdaptersLayer"));

        // Enabled unconditionally, so the layer toggle is available whatever the current selection
        // is.
        settingsAction.setEnabled(true);

        layerSettings.setAction(settingsAction);

        // Registering the action in m_Actions is how the inherited menu code tracks it alongside
        // the other actions.
        m_Actions.addElement(settingsAction);
      }

      return layerSettings;
    }



    /**
     * Builds the history layer toggle, initially checked to match isHistoryLayer in the freshly
     * loaded profile.
     */
    protected MenuItemData createHistoryLayerSettingsMenuItem() {
      MenuItemData layerSettings;
      C3MLMenuAction settingsAction;

      Application application = m_Tool.getApplication();
      layerSettings = null;
      m_Tool.getName();

      MessagesViewSettings mvfProfile = new MessagesViewSettings();
      // A new profile is loaded on every call, so each menu item reflects the stored settings at
      // the moment it is built rather than a shared cached copy.
      mvfProfile.loadProfile();

      settingsAction = createMessagesViewSettingsAction("Messages.Preference.HistoryLayer",
        mvfProfile.isHistoryLayer());

      if(settingsAction != null) {
        layerSettings = new CheckBoxMenuItemData(
          application.getString("Messages.Preference.HistoryLayer"));

        settingsAction.setEnabled(true);

        layerSettings.setAction(settingsAction);

        m_Actions.addElement(settingsAction);
      }

      return layerSettings;
    }



    /**
     * Builds the Java layer toggle from isJavaLayer; returns null if the factory gives no action.
     */
    protected MenuItemData createJavaLayerSettingsMenuItem() {
      MenuItemData layerSettings;
      C3MLMenuAction settingsAction;

      Application application = m_Tool.getApplication();
      layerSettings = null;
      m_Tool.getName();

      MessagesViewSettings mvfProfile = new MessagesViewSettings();
      mvfProfile.loadProfile();

      settingsAction = createMessagesViewSettingsAction("Messages.Preference.JavaLayer",
        mvfProfile.isJavaLayer());

      if(settingsAction != null) {
        layerSettings = new CheckBoxMenuItemData(
          application.getString("Messages.Preference.JavaLayer"));

        settingsAction.setEnabled(true);

        layerSettings.setAction(settingsAction);

        m_Actions.addElement(settingsAction);
      }

      return layerSettings;
    }



    /**
     * Builds the language layer toggle from isLanguageLayer; returns null if the factory gives no
     * action.
     */
    protected MenuItemData createLanguageLayerSettingsMenuItem() {
      MenuItemData layerSettings;
      C3MLMenuAction settingsAction;

      Application application = m_Tool.getApplication();
      layerSettings = null;
      m_Tool.getName();

      MessagesViewSettings mvfProfile = new MessagesViewSettings();
      mvfProfile.loadProfile();

      settingsAction = createMessagesViewSettingsAction("Messages.Preference.LanguageLayer",
        mvfProfile.isLanguageLayer());

      if(settingsAction != null) {
        layerSettings = new CheckBoxMenuItemData(
          application.getString("Messages.Preference.LanguageLayer"));

        settingsAction.setEnabled(true);

        layerSettings.setAction(settingsAction);

        m_Actions.addElement(settingsAction);
      }

      return layerSettings;
    }



    /**
     * Single creation point for every layer toggle action; a subclass can override it to supply
     * another action type, or return null to drop that menu item, which is why each builder checks
     * for null.
     */
    protected C3MLMenuAction createMessagesViewSettingsAction(String text, boolean checked)
    {
      return new MessagesViewSettingsAction(m_Tool, text, checked);
    }



    /**
     * Builds the XML layer toggle from isXMLLayer; returns null if the factory gives no action.
     */
    protected MenuItemData createXMLLayerSettingsMenuItem() {
      MenuItemData layerSettings;
      C3MLMenuAction settingsAction;

      Application application = m_Tool.getApplication();
      layerSettings = null;
      m_Tool.getName();

      MessagesViewSettings mvfProfile = new MessagesViewSettings();
      mvfProfile.loadProfile();

      settingsAction = createMessagesViewSettingsAction("Messages.Preference.XMLLayer",
        mvfProfile.isXMLLayer());

      if(settingsAction != null) {
        layerSettings = new CheckBoxMenuItemData(
          application.getString("Messages.Preference.XMLLayer"));

        settingsAction.setEnabled(true);

        layerSettings.setAction(settingsAction);

        m_Actions.addElement(settingsAction);
      }

      return layerSettings;
    }



    /**
     * The call order here fixes the menu order: XML, Adapters, Language, Java, History, then a
     * separator and the refresh item. Any null builder result is skipped, so removing one item
     * leaves the others in place.
     */
    public void populateMenu() {
       MenuItemData menuItemData;
       // Menu separator
       MenuComponentData menuDataSep = new MenuComponentData(1);

       // Before adding the refresh action to the view menu, add layer settings
       menuItemData = createXMLLayerSettingsMenuItem();

       if(menuItemData != null) {
         add(menuItemData);
       }

       menuItemData = createAdaptersLayerSettingsMenuItem();

       if(menuItemData != null) {
         add(menuItemData);
       }

       menuItemData = createLanguageLayerSettingsMenuItem();

       if(menuItemData != null) {
         add(menuItemData);
       }

       menuItemData = createJavaLayerSettingsMenuItem();

       if(menuItemData != null) {
         add(menuItemData);
       }

       menuItemData = createHistoryLayerSettingsMenuItem();

       if(menuItemData != null) {
         add(menuItemData);
       }

       // Now add the refresh menu item
       add (menuDataSep);
       // The second separator is added only when a refresh item exists; without refresh the menu
       // ends with the single separator after the layer items.
       menuItemData = createRefreshMenuItem();

       if (menuItemData != null) {
           add (menuItemData);
           add (menuDataSep);
       }
    }

}
