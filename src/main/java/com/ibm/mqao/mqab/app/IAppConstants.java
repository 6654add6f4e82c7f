/*
 * Gathers the string constants shared across the application. Most values are dotted or
 * camel-cased keys, and the preference page shown here passes several of them to the application's
 * getString to get display text. A few values are literal data: image paths, help file and window
 * names, a directory prefix, file extensions and two plain display phrases. Implementing the
 * interface, as ImportExportPreferences and ImportExportSettings do, lets a class use the names
 * unqualified, and because it extends IUIConstants those names come along as well. Interface
 * fields are implicitly public, static and final, so the varying modifiers below make no
 * difference.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.common.IUIConstants;

/**
 * This interface defines a collection of constants that are used in various parts
 * of the application.
 */
public interface IAppConstants extends IUIConstants
{
	final static String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	/**
	 * These three hold relative paths to GIF images, not lookup keys.
	 */
	public final static String MQAO_ICON_GREEN      = "images/Green.gif";
	public final static String MQAO_ICON_DOWN_ARROW = "images/DownArrow.gif";
	public final static String MQAO_ICON_UP_ARROW   = "images/UpArrow.gif";
	
	/**
	 * Unlike most entries this is a literal title rather than a dotted key. It lacks the public
	 * modifier, which in an interface changes nothing.
	 */
	static final String WBK_TITLE = "MQAdapter";  // For CC

	// menu item descriptions
	public static final String MENU_DESC_FILE_CHECKIN_LIST = "Menu.Desc.File.CheckIn.List";
	/**
	 * Check-in menu description keys, one each for a chosen list, for everything in the workspace,
	 * and for all items.
	 */
	public static final String MENU_DESC_FILE_CHECKIN_ALLINWKSP = "Menu.Desc.File.CheckIn.AllInWorkspace";
	public static final String MENU_DESC_FILE_CHECKIN_ALL = "Menu.Desc.File.CheckIn.All";
	
	/**
	 * Menu description key for the action that generates C code for an adapter.
	 */
	public static final String MENU_DESC_ADAPTER_GENERATE_C = "Menu.Desc.Adapter.Generate.C";
	/**
	 * These two keys end in a trailing dot, unlike every other key here, so they are shaped as
	 * prefixes that are completed with a suffix before use.
	 */
	public static final String MENU_DESC_MESSAGE_IMP_NEW_MSG_SET_TAG = "Menu.Desc.Message.ImportToNewMsgSet.";
	public static final String MENU_DESC_MESSAGE_IMP_MSG_SET_TAG = "Menu.Desc.Message.ImportToMsgSet.";

	// CC preferences
	public final static String PREF_CC_TITLE = "Preference.CC.title";
	/**
	 * Title and description keys come in pairs for each preference page; the import/export pair
	 * below shows how such a pair is consumed.
	 */
	public final static String PREF_CC_DESC = "Preference.CC.desc";
	public final static String PREF_SHOW_LOG = "Preference.showLog"; // Show log on checkin checkout

	// Roles preferences
	public final static String PREF_ROLE_TITLE = "Preference.userRole.title";
	/**
	 * Title and description keys for the user role preference page.
	 */
	public final static String PREF_ROLE_DESC = "Preference.userRole.desc";
	public final static String PREF_ROLE = "Preference.userRole";      // Default role for user
	
	// Import/Export preferences
	public final static String PREF_IMP_EXP_TITLE = "Preference.importExport.title";
	/**
	 * The ImportExportPreferences constructor resolves this pair and its title through getString
	 * and passes them to setTitle and setDescription.
	 */
	public final static String PREF_IMP_EXP_DESC = "Preference.importExport.desc";
	/**
	 * Keys for the options that list imported and exported items.
	 */
	public final static String PREF_LIST_IMPORTED = "Preference.listImportedItems";
	public final static String PREF_LIST_EXPORTED = "Preference.listExportedItems";
	/**
	 * Resolved as the caption of the titled, etched border around the export group on the
	 * preference page.
	 */
	public final static String PREF_EXP_GROUP_TITLE = "Preference.expGroupLabel";
	/**
	 * Serves two roles. Resolved through getString, it labels the export directory field. Taken as
	 * is, it is the profile property name under which ImportExportSettings reads and stores the
	 * chosen directory. Changing the value therefore both relabels the field and stops earlier
	 * saved directories from being found.
	 */
	public final static String PREF_EXP_DEF_DIR = "Preference.expDefaultDir";
	/**
	 * Passed to C3MLUtil.createButtonWithMnemonic to build the browse button beside the export
	 * directory field.
	 */
	public final static String PREF_EXP_DIR_BROWSE = "Preference.expDirBrowse";
	/**
	 * Resolved through getString to title the directory chooser that opens when the browse button
	 * is pressed.
	 */
	public final static String PREF_BROWSE_TITLE = "Preference.expBrowseTitle";
	/**
	 * Handed unresolved to the file dialog's getSelectedDirectory, so that call receives the key
	 * itself and not looked-up text.
	 */
	public final static String PREF_BROWSE_SELECT = "Preference.expBrowseSelect";
	
	// prompt for consequence of RevertToShared
	public final static String PROMPT_REVERTTOSHARED = "PromptRevertToShared";
	
	// Labels for host prompt subclass of Dialog
	public final static String REPO_HOST = "RepoHost";
	/**
	 * Repository prompt keys: host, port and queue field labels, then the title, three button
	 * captions and two retry message parts.
	 */
	public final static String REPO_PORT = "RepoPort";
	public final static String REPO_QUEUE = "RepoQueue";
	public final static String HOST_PROMPT_TITLE = "HostPromptTitle";
	public final static String HOST_RESET_BUTTON = "HostPromptResetButton";
	public final static String HOST_RETRY_BUTTON = "HostPromptRetryButton";
	public final static String HOST_EXIT_BUTTON = "HostPromptExitButton";
	/**
	 * The retry message is split across two numbered keys.
	 */
	public final static String HOST_PROMPT_RETRY1 = "HostPromptRetry1";
	public final static String HOST_PROMPT_RETRY2 = "HostPromptRetry2";
	
	//
	// Labels for CheckinDialog which subclass Dialog
	//
	public final static String CHECKIN_TITLE = "CheckinTitle";
	/**
	 * Button captions for the check-in dialog; the import caption here is separate from
	 * IMPORT_TITLE below.
	 */
	public final static String CHECKIN_BUTTON = "CheckinButton";
	public final static String IMPORT_BUTTON = "ImportButton";
	//
	// Labels for ImportDialog which subclass of Dialog
	//
	public final static String IMPORT_TITLE      = "ImportTitle";
	/**
	 * Keys for the import dialog's choices of what to bring in: topology, topics, message flows,
	 * replacing existing flows, and adapters.
	 */
	public final static String IMPORT_TOPOLOGY = "ImportTopology";
	public final static String IMPORT_TOPICS = "ImportTopics";
	public final static String IMPORT_MSGFLOWS = "ImportMsgFlows";
	public final static String IMPORT_REPLACE_MSGFLOWS = "ImportReplaceMsgFlows";
	public final static String IMPORT_ADAPTERS = "ImportAdapters";
	/**
	 * Filename field, browse button and chooser title and select keys for the import dialog. They
	 * parallel the PREF_BROWSE pair used on the export preference page.
	 */
	public final static String IMPORT_FILENAME   = "ImportFilename";
	public final static String IMPORT_BROWSE     = "ImportBrowse";
	public final static String IMPORT_BROWSE_TITLE  = "ImportBrowseTitle";
	public final static String IMPORT_BROWSE_SELECT = "ImportBrowseSelect";
	//
	// Labels for ResultDialog which subclass of Dialog
	//
	public final static String IMPORT_RESULT_TITLE      = "ImportResultTitle";
	/**
	 * Two numbered message keys that report imported resources.
	 */
	public final static String IMPORT_RESOURCE_MSG1     = "ImportResourceMsg1";
	public final static String IMPORT_RESOURCE_MSG2     = "ImportResourceMsg2";
	/**
	 * Message key for a duplicate broker met during import.
	 */
	public final static String IMPORT_DUP_BROKER        = "ImportDupBroker"; 
	/**
	 * Export chooser title keys, one for exporting in general and one for exporting selected
	 * items, plus the select key and the export result title.
	 */
	public final static String EXPORT_BROWSE_TITLE      = "ExportBrowseTitle";
	public final static String EXPORT_SELECTED_BROWSE_TITLE = "ExportSelectedBrowseTitle";
	public final static String EXPORT_BROWSE_SELECT     = "ExportBrowseSelect";
	public final static String EXPORT_RESULT_TITLE      = "ExportResultTitle";
	/**
	 * Result table column header keys: name, type, import file, export file and replaced.
	 */
	public final static String RESULT_TABLE_COL_NAME    = "ResultTableColName";
	public final static String RESULT_TABLE_COL_TYPE    = "ResultTableColType";
	public final static String RESULT_TABLE_COL_IMPFILE = "ResultTableColImportFile";
	public final static String RESULT_TABLE_COL_EXPFILE = "ResultTableColExportFile";
	public final static String RESULT_TABLE_COL_REPLACED = "ResultTableColReplaced";
	/**
	 * Keys for the options to show imported or exported items, and the export resource message.
	 */
	public final static String RESULT_SHOW_IMPORTED     = "ResultShowImported";
	public final static String RESULT_SHOW_EXPORTED     = "ResultShowExported";
	public final static String EXPORT_RESOURCE_MSG      = "ExportResourceMsg";

	// for default execution group name.
	public final static String ExecutionGroupDefaultName = "ExecutionGroup.defaultName";

	/**
	 * The value matches the field name and stands for the log view page.
	 */
	public final static String LogViewPage             = "LogViewPage";

	/**
	 * Subscription table column header keys. All of them share the Subscription. prefix, while the
	 * expired key uses Subscriptions.
	 */
	public final static String TOPIC_COLUMN_LABEL        = "Subscription.TopicColumn";

	public final static String CLIENT_COLUMN_LABEL       = "Subscription.ClientColumn";

	public final static String BROKER_COLUMN_LABEL       = "Subscription.BrokerColumn";

	public final static String SUBPT_COLUMN_LABEL        = "Subscription.PointColumn";
	public final static String REGDATE_COLUMN_LABEL      = "Subscription.DateColumn";
	public final static String FILTER_COLUMN_LABEL       = "Subscription.ContentFilterColumn";
	public final static String USER_COLUMN_LABEL         = "Subscription.UserColumn";
	public final static String SUBSCRIPTION_EXPIRED      = "Subscriptions.expired";

	/**
	 * Keys labelling the subscription query filters for topics, brokers, users, subscription
	 * points and registration dates.
	 */
	public final static String TOPICS_LABEL				 = "Subscription.TopicsLabel";
	public final static String BROKERS_LABEL			 = "Subscription.BrokersLabel";
	public final static String USERS_LABEL			     = "Subscription.UsersLabel";
	public final static String SUBPOINT_LABEL            = "Subscription.PointsLabel";
	public final static String REGDATE_LABEL			 = "Subscription.DatesLabel";
	/**
	 * The start and end keys label the two ends of the registration date range, and the example
	 * key labels sample text beside them.
	 */
	public final static String REGDATE_START_LABEL		 = "Subscription.StartLabel";
	public final static String REGDATE_END_LABEL		 = "Subscription.EndLabel";
	public final static String REGDATE_EXAMPLE           = "Subscription.DateExampleLabel";
	/**
	 * Keys for the query action and for deleting a subscription.
	 */
	public final static String QUERY                     = "Subscription.QueryLabel";
	public final static String DELETE_SUBSCRIPTION       = "Subscription.Delete";
	/**
	 * The ALL_ keys give the catch-all choice for each filter: topics, brokers, users,
	 * subscription points and dates.
	 */
	public final static String ALL_TOPICS                = "Subscription.AllTopics";
	public final static String ALL_BROKERS               = "Subscription.AllBrokers";
	public final static String ALL_USERS                 = "Subscription.AllUsers";
	public final static String ALL_SUBPOINT              = "Subscription.AllPoints";
	public final static String ALL_DATES                 = "Subscription.AllDates";

	/**
	 * Unlike most keys, this one and the access-list keys below are bare upper-case values
	 * identical to their field names.
	 */
	public final static String POPUP_EDITACL             = "POPUP_EDITACL";

	/**
	 * Keys naming a principal, a topic and the list of available principals.
	 */
	public final static String PRINCIPAL                 = "PRINCIPAL";
	public final static String TOPIC              		 = "TOPIC";
	public final static String AVAILABLE_PRINCIPALS      = "AVAILABLE_PRINCIPALS";

	public final static String WARNING      			 = "WARNING";

	/**
	 * Values an access entry can take: allow, deny, yes, no and inherit, plus an all-inherit
	 * choice and a separate inherit variant key.
	 */
	public final static String ALL_INHERIT                = "ALL_INHERIT";
	public final static String ALLOW                      = "ALLOW";
	public final static String DENY                       = "DENY";
	public final static String YES                        = "YES";
	public final static String NO                         = "NO";
	public final static String INHERIT                    = "INHERIT";
	public final static String INHERIT_TWIDDLE            = "INHERIT_TWIDDLE";

	/**
	 * Policy keys under the TopicsUsers. prefix for the publish, subscribe and persistent
	 * permissions.
	 */
	public final static String POLICY_PUBLISH             = "TopicsUsers.Publish";
	public final static String POLICY_SUBSCRIBE           = "TopicsUsers.Subscribe";
	public final static String POLICY_PERSISTENT           = "TopicsUsers.Persistent";

	/**
	 * Key for the prompt about deleting a topic.
	 */
	public final static String DELETE_TOPIC_PROMPT         = "Topics.DeletePrompt";

	// tool tips for Log view, Subscription view & deploy done from
	// File > Update Brokers
	public final static String TOOLTIP_UPDATE_FROM_SHARED = "TooltipUpdateFromShared";
	/**
	 * Tooltip keys for refreshing and clearing the subscription view and for refreshing the log
	 * view.
	 */
	public final static String TOOLTIP_SUBSCRIPTIONS_REFRESH    = "TooltipSubscriptionsRefresh";
	public final static String TOOLTIP_SUBSCRIPTIONS_CLEAR    = "TooltipSubscriptionsClear";
	public final static String TOOLTIP_LOG_REFRESH    = "TooltipLogRefresh";

	/**
	 * Message flow designer keys: a duplicate connection message and the title of its import
	 * dialog.
	 */
	public final static String MESSAGEFLOWS_DUP_CONNECT  = "MessageFlowDesigner.MESSAGEFLOWS_DUP_CONNECT";
	public final static String IMPORT_PRIMITIVE_TITLE    = "MessageFlowDesigner.importTitle";

	// Log View File column names
	public final static String LV_MESSAGE_COLUMN_LABEL    = "LogView.MessageColumn";
	/**
	 * The source and timestamp column keys follow the message column key above in the LogView.
	 * namespace.
	 */
	public final static String LV_SOURCE_COLUMN_LABEL     = "LogView.SourceColumn";
	public final static String LV_TIMESTAMP_COLUMN_LABEL  = "LogView.TimeStampColumn";

	//Log Preferences
	public final static String LV_PRINT_TIMESTAMP         = "Log.PrintTimestamp";
	/**
	 * Together with LV_PRINT_TIMESTAMP above, these log preference keys cover the message
	 * delimiter, prompting before the log is cleared, and refreshing after a filter is applied.
	 */
	public final static String LV_MESSAGE_DEMIMITER       = "Log.MessageDelimiter";
	public final static String LV_CLEAR_LOG_PROMPT        = "Log.ClearLogPrompt";
	public final static String LV_REFRESH_AFTER_FILTER    = "Log.RefreshAfterFilter";

	//Filter Dialog related resource names
	public final static String LV_FILTER_DIALOG_TITLE      = "Log.Filter_Dialog_Title";

	/**
	 * Check box label keys for the log filter: an overall severity box and separate warning, info
	 * and error boxes.
	 */
	public final static String LV_SEVERITY_CHECK_BOX_LABEL = "Log.SeverityCheckBoxLabel";
	public final static String LV_WARNING_CHECK_BOX_LABEL  = "Log.WarningCheckBoxLabel";
	public final static String LV_INFO_CHECK_BOX_LABEL     = "Log.InfoCheckBoxLabel";
	public final static String LV_ERROR_CHECK_BOX_LABEL    = "Log.ErrorCheckBoxLabel";

	public final static String LV_SOURCE_COMBO_BOX_LABEL      = "Log.SourceComboBoxLabel";
	/**
	 * The source combo box's default entry uses a key in the LogFilter. namespace rather than Log.
	 * like its label.
	 */
	public final static String LV_SOURCE_CB_DEFAULT_VALUE     = "LogFilter.AllSource";


	// HelpDialog configuration items
	public final static String HELP_CHM_FILE        = "AQMHLPAW.chm";
	/**
	 * These help settings are literal file and window names, not lookup keys. Each second name
	 * pairs with the matching default just above it.
	 */
	public final static String HELP_CHM_FILE_CICS   = "CIAHLPAW.chm";    // CICS Adapter Builder
	/**
	 * Name of the page inside the compiled help file that opens by default.
	 */
	public final static String HELP_DEFAULT_HTML_FILE_IN_CHM = "MQSIHlpA.htm";
	/**
	 * Literal window name used for the compiled help.
	 */
	public final static String HELP_CHM_WINDOW_NAME = "MQAOHelp";
	public final static String HELP_CHM_WINDOW_NAME_CICS = "MIACHelp";   // CICS Adapter Builder
	/**
	 * Unlike the neighbouring literals, this is a Help. key resolved for the tutorial window
	 * title.
	 */
	public final static String HELP_TUTORIAL_WINDOW_TITLE = "Help.HELP_TUTORIAL_WINDOW_TITLE";
	
	// Wizard names for help page
	public final static String HELP_CREATE_MESSAGE_SMARTGUIDE = "CreateMsgSmartGuide";
	/**
	 * Wizard names used to pick help pages, one for creating a message and one for creating a
	 * compound.
	 */
	public final static String HELP_CREATE_COMPOUND_SMARTGUIDE = "CreateCompdSmartGuide";
	// Connector Flow Labels

	// menu for out terminal
	public final static String CONNECTORFLOW_DECISIONBRANCH      = "ConnectorFlow.DecisionBranch";
	/**
	 * Out-terminal menu keys: decision branch, add a decision arm, rename, and the decision
	 * default.
	 */
	public final static String CONNECTORFLOW_ADDDECISIONARM      = "ConnectorFlow.AddDecisionArm";
	public final static String CONNECTORFLOW_RENAME              = "ConnectorFlow.Rename";
	public final static String CONNECTORFLOW_DECISIONFCDEFAULT   = "ConnectorFlow.DecisionFCDefault";

	// menu for in terminal
	public final static String CONNECTORFLOW_DEFAULTINTERMINAL   = "ConnectorFlow.DefaultInTerminal";
	/**
	 * In-terminal menu keys for the default in terminal and the iteration default.
	 */
	public final static String CONNECTORFLOW_ITERATIONFCDEFAULT  = "ConnectorFlow.IterationFCDefault";

	// window to add new decision arm
	public final static String CONNECTORFLOW_OUTTERMINALLABEL    = "ConnectorFlow.NewOutTerminalLabel";
	/**
	 * Keys for the window that adds a decision arm: the new terminal label and the banner.
	 */
	public final static String CONNECTORFLOW_DECISIONBRANCHBANNER = "ConnectorFlow.DecisionBranchBanner";

	// window to rename terminals
	public final static String CONNECTORFLOW_INTERMINALRENAME    = "ConnectorFlow.InTerminalReName";
	/**
	 * Keys for the window that renames terminals, showing the current name.
	 */
	public final static String CONNECTORFLOW_INTERMINALCURRENTNAME = "ConnectorFlow.InTerminalCurrentName";

	public final static String CONNECTORFLOW_INTERMINALTAB        = "ConnectorFlow.InTerminalTab";
	/**
	 * Tab keys for in and out terminals, followed by the default out terminal key.
	 */
	public final static String CONNECTORFLOW_OUTTERMINALTAB       = "ConnectorFlow.OutTerminalTab";

	public final static String CONNECTORFLOW_DEFAULTOUTTERMINAL   = "ConnectorFlow.DefaultOutTerminal";

	// for properties notebook/compound navigator tab
	public final static String CONNECTORFLOW_TRANSACTIONLABEL      = "ConnectorFlow.TransactionLabel";
	/**
	 * Property notebook keys for the compound navigator tab: transaction, message, project,
	 * response, request and navigator labels.
	 */
	public final static String CONNECTORFLOW_MESSAGELABEL      = "ConnectorFlow.MessageLabel";
	public final static String CONNECTORFLOW_PROJECTLABEL      = "ConnectorFlow.ProjectLabel";
	public final static String CONNECTORFLOW_RESPONSE          = "ConnectorFlow.Response";
	public final static String CONNECTORFLOW_REQUEST             = "ConnectorFlow.Request";
	public final static String CONNECTORFLOW_NAVIGATORLABEL      = "ConnectorFlow.NavigatorLabel";

	// for properties notebook/compound list tab
	public final static String CONNECTORFLOW_COMPOUNDLISTTAB      = "ConnectorFlow.CompoundListTab";
	/**
	 * Keys for the compound list tab and its label.
	 */
	public final static String CONNECTORFLOW_COMPOUNDLISTLABEL    = "ConnectorFlow.CompoundListLabel";

	// for properties notebook/connector resource tab
	public final static String CONNECTORFLOW_CONNECTORRESOURCETAB  = "ConnectorFlow.ConnectorResourceTab";
	/**
	 * A literal display phrase with a space, not a dotted key, unlike its neighbours.
	 */
	public final static String CONNECTORFLOW_CONNECTORRESOURCE     = "Connector Resource";
	public final static String CONNECTORFLOW_CONNECTORLABEL      = "ConnectorFlow.ConnectorLabel";

	// for properties notebook/interaction spec tab
	public final static String CONNECTORFLOW_INTERACTIONSPECTAB   = "ConnectorFlow.InteractionSpecTab";
	public final static String CONNECTORFLOW_INTERACTIONLABEL     = "ConnectorFlow.InteractionLabel";
	/**
	 * Like the connector resource phrase above, this is literal text, not a key.
	 */
	public final static String CONNECTORFLOW_INTERACTIONSPEC      = "Interaction Specification";
	public final static String CONNECTORFLOW_UNKNOWNLABEL         = "ConnectorFlow.UnknownLabel";
	/**
	 * Connector and interaction label variants, the command label, and the update button and text
	 * labels on the interaction spec tab.
	 */
	public final static String CONNECTORFLOW_CICSCONNECTORLABEL   = "ConnectorFlow.CICSConnectorLabel";
	public final static String CONNECTORFLOW_CICSINTERACTIONLABEL = "ConnectorFlow.CICSInteractionLabel";
	public final static String CONNECTORFLOW_COMMANDFCLABEL       = "ConnectorFlow.CommandFCLabel";
	public final static String CONNECTORFLOW_UPDATEBUTTONLABEL    = "ConnectorFlow.UpdateButtonLabel";
	public final static String CONNECTORFLOW_UPDATETEXTLABEL      = "ConnectorFlow.UpdateTextLabel";
	// interaction spec generation dialog & status constants
	public final static String CONNECTORFLOW_GENERATE             = "ConnectorFlow.Generate";
	/**
	 * Keys for the interaction spec generation dialog: generation titles and the transaction,
	 * available method and exposed method labels.
	 */
	public final static String CONNECTORFLOW_CGENERATION          = "ConnectorFlow.CGeneration";
	public final static String CONNECTORFLOW_TRANSACTIONCATLABEL  = "ConnectorFlow.TransactionCatLabel";
	public final static String CONNECTORFLOW_AVAILABLEMETHODLABEL = "ConnectorFlow.AvailableMethodLabel";
	public final static String CONNECTORFLOW_EXPOSEDMETHODLABEL   = "ConnectorFlow.ExposedMethodLabel";
	/**
	 * A relative directory prefix ending in a forward slash, so appending a file name forms a path
	 * without adding a separator.
	 */
	public final static String CICSFILEDIRECTORY                  = "cics/";

	/**
	 * Key for the message shown on a type error.
	 */
	public final static String TYPEERRORMESSAGE                   = "ConnectorFlow.TypeErrorMessage";

	public final static String CONNECTORFILEEXTENSION             = ".rsc";
	/**
	 * File name extensions, each with its leading dot, for connector resource files and
	 * interaction spec files.
	 */
	public final static String INTERACTIONFILEEXTENSION           = ".ispec";
	/**
	 * Key for text marking an item as not typed.
	 */
	public final static String CONNECTORFLOW_NOTTYPED             = "ConnectorFlow.NotTyped";

	// Tree Menu items
	public final static String CONNECTORFLOW_SHOWPORTS           = "ConnectorFlow.ShowPorts";
	/**
	 * Tree menu keys for showing and hiding ports.
	 */
	public final static String CONNECTORFLOW_HIDEPORTS           = "ConnectorFlow.HidePorts";

	// Upgrade labels
	public final static String CONNECTORFLOW_SELECTEDFLOWLABEL    = "ConnectorFlow.SelectedFlows";
	/**
	 * Keys for the selected and available flow lists in the upgrade view.
	 */
	public final static String CONNECTORFLOW_AVAILABLEFLOWLABEL   = "ConnectorFlow.AvailableFlows";

}
