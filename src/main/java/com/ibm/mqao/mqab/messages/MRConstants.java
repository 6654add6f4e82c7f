/*
 * Shared string constants for the message tools: bundle keys for tabs, menu and popup items,
 * banners, dialogs, prompts and preference layers, plus groups of plain values for import options,
 * generate options and tool ids. Interface fields are implicitly public, static and final, so a
 * class that implements this interface, as MRClearAction does, can use them without qualification,
 * as it does with MRPROMPT_DELETE_NOUNDO. A key has to be passed to the application's getString to
 * get display text, as getPromptText does. The value groups hold the data itself and are not
 * looked up.
 */
package com.ibm.mqao.mqab.messages;

/**
 * This interface defines the string literals used by
 * the message tools.
 */
public interface MRConstants
{
	/**************************************************************
	 * Most of these constant strings are keys into the resource
	 * bundle, not the text shown at runtime.  The displayed text
	 * is provided via the property bundle files.
	 *************************************************************/

	/***************************************************************
	 * Text constants - property files
	 ***************************************************************/
	String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	// Tab names
	String MRMESSAGE_CONTEXTTAG_TAB = "Messages.MessageContextTag_Tab";
	/**
	 * The tab's visible text comes from the bundle entry under this key, so renaming a tab means
	 * editing the bundle, not this string.
	 */
	String MRCONNECTION_TAB         = "Messages.Connection_Tab";
	
	// Menu Items
	String MRACT_CMD_CREATESG             = "Messages.cmd.CreateSG";
	/**
	 * Menu command keys all share the Messages.cmd. prefix; the bundle must hold an entry for each
	 * exact key string.
	 */
	String MRACT_CMD_REORDER	          = "Messages.cmd.Reorder";
	String MRACT_CMD_FINALIZE_MESSAGE_PROJECT = "Messages.cmd.FinalizeMessageProject";
	String MRACT_CMD_FREEZE_MESSAGE_PROJECT = "Messages.cmd.FreezeMessageProject";
	String MRACT_CMD_UNFREEZE_MESSAGE_PROJECT = "Messages.cmd.UnFreezeMessageProject";

	String MRACT_CMD_GENERATE               = "Messages.cmd.Generate";
	String MRACT_CMD_LANGUAGE_BINDINGS      = "Messages.cmd.Language_Bindings";
	String MRACT_CMD_C                      = "Messages.cmd.C";
	String MRACT_CMD_COBOL                  = "Messages.cmd.COBOL";
	String MRACT_CMD_JAVA                   = "Messages.cmd.Java";

	String MRACT_CMD_DOCUMENTATION          = "Messages.cmd.Documentation";
	String MRACT_CMD_DOC_GLOSSARY           = "Messages.cmd.Glossary";
	String MRACT_CMD_DOC_MSG_BOOK           = "Messages.cmd.MessageBook";
	String MRACT_CMD_DTD_GEN_MENU			= "Messages.cmd.DTD_Gen_MenuItem";
	/**
	 * The two import-message keys and the one after them have no matching entry in the popup group
	 * below, so those commands have no Messages.popup. key here.
	 */
	String MRACT_CMD_IMPORT_NEW_MSG		    = "Messages.cmd.ImportNewMsg";
	String MRACT_CMD_IMPORT_MSG             = "Messages.cmd.ImportMsg";
	String MRACT_CMD_GENERATE_LLMSG	        = "Messages.cmd.GenerageLLMsg";
	String MRACT_CMD_IMPORTER 				= "Messages.cmd.Importer";

	// Popup Menu Items
	String MRPOPUP_CREATESG             = "Messages.popup.CreateSG";
	/**
	 * Popup keys follow the menu keys under the Messages.popup. prefix; because they are separate
	 * keys, a popup item and its menu twin can carry different text.
	 */
	String MRPOPUP_REORDER 	            = "Messages.popup.Reorder";
	String MRPOPUP_FINALIZE_MESSAGE_PROJECT = "Messages.popup.FinalizeMessageProject";
	String MRPOPUP_FREEZE_MESSAGE_PROJECT = "Messages.popup.FreezeMessageProject";
	String MRPOPUP_UNFREEZE_MESSAGE_PROJECT = "Messages.popup.UnFreezeMessageProject";

	String MRPOPUP_GENERATE  		 	= "Messages.popup.Generate";
	String MRPOPUP_LANGUAGE_BINDINGS 	= "Messages.popup.Language_Bindings";
	String MRPOPUP_C                    = "Messages.popup.C";
	String MRPOPUP_COBOL 	            = "Messages.popup.COBOL";
	String MRPOPUP_JAVA 	            = "Messages.popup.Java";

	String MRPOPUP_DOCUMENTATION        = "Messages.popup.Documentation";
	String MRPOPUP_DOC_GLOSSARY         = "Messages.popup.Glossary";
	String MRPOPUP_DOC_MSG_BOOK         = "Messages.popup.MessageBook";
	String MRPOPUP_DTD_GEN_MENU			= "Messages.popup.DTD_Gen_MenuItem";
	String MRPOPUP_IMPORTER 	        = "Messages.popup.Importer";
 
	// Banner
	String SG_QUICKSG_BANNER	        = "Messages.QuickSGBanner";
	/**
	 * Both banner keys sit directly under the Messages. prefix, unlike the cmd and popup groups.
	 */
	String SG_BANNER        	        = "Messages.SGBanner";

	// Simple Generator Dialog Strings
	String CREATE_INFO           	    = "Messages.Create_Info";
	/**
	 * Labels for the simple generator dialog; each is a key whose text comes from the bundle.
	 */
	String FIELD                 	    = "Messages.Field";
	String TYPE                  	    = "Messages.Type";
	String LENGTH                	    = "Messages.Length";
	String ADD_FIELD             	    = "Messages.Add_Field";
	String DELETE_FIELD          	    = "Messages.Delete_Field";
	String UNDEFINED_LABEL       	    = "Messages.Undefined_Label";
	String CREATE_MESSAGE          	    = "Messages.Create_Message";

	// Message Reorderer
	String MR_SG_REORDER_BANNER		    = "Messages.Reorder_Banner";
	/**
	 * Reorder dialog keys; they are distinct from the reorder menu and popup keys above.
	 */
	String REORDER_INFO			        = "Messages.Reorder_Info";

	// Import Dialog and Options
	String IMPORT_DIALOG_TITLE          = "Messages.Import_Dialog_Title";
	/**
	 * Import dialog keys cover the titles, file type choices, filter descriptions and buttons of
	 * that dialog.
	 */
	String IMPORT_SOURCE_FILE           = "Messages.Import_Source_File";
	String IMPORT_BROWSE_TITLE          = "Messages.Import_Browse_Title";
	String IMPORT_C_TITLE               = "Messages.Import_C_Title";
	String IMPORT_COBOL_TITLE           = "Messages.Import_COBOL_Title";
	String FILE_TYPE_TO_PARSE           = "Messages.File_Type_To_Parse";
	String REPORT_ONLY                  = "Messages.Report_Only";
	String C_HEADER_FILE                = "Messages.C_Header_File" ;
	String C_FILTER_DESCRIPTION         = "Messages.C_Filter_Description";
	String COBOL_COPYBOOK               = "Messages.Cobol_Copybook";
	String COBOL_FILTER_DESCRIPTION     = "Messages.Cobol_Filter_Description";
	String BROWSE                       = "Messages.Browse";
	String START                        = "Messages.Start";
	String OPTIONS                      = "Messages.Options";
	String OPTIONS_DIALOG_TITLE         = "Messages.Options_Dialog_Title";
	String PARSE                        = "Messages.Parse";

	/**
	 * These are display keys for importer options; the plain values SIGNED, UNSIGNED, DEFAULT,
	 * TRUE and FALSE are held separately in the import table group below.
	 */
	String APP_HEADER_FILE              = "Messages.App_Header_File";
	String SYSTEM_HEADER_FILE           = "Messages.System_Header_File";
	String INTEGER                      = "Messages.Integer";
	String FLOAT                        = "Messages.Float";
	String CHARACTERS                   = "Messages.Characters";
	String SIGNED                       = "Messages.Signed";
	String UNSIGNED                     = "Messages.Unsigned";
	String COMPILER_OPTION              = "Messages.Compiler_Pack_Option";
	String PRE_WCHAR_T                  = "Messages.Predefine_Wchar_T";
	String PRE_HEADER_FILE              = "Messages.Pre_Header_File";
	String BYTE                         = "Messages.Byte";
	String DEFAULT                      = "Messages.Default";


	// Report Dialog
	String REPORT_DIALOG_TITLE          = "Messages.Report_Dialog_Title";
	/**
	 * Report dialog keys: a title and the description shown for the text file filter.
	 */
	String TEXT_FILTER_DESCRIPTION      = "Messages.Text_Filter_Description";

	// Generate Dialog
	String GENERATE_C_TITLE             = "Messages.Generate_C_Title";
	/**
	 * Generate dialog keys for the titles, directory selection, category list and option labels.
	 */
	String GENERATE_COBOL_TITLE         = "Messages.Generate_COBOL_Title";
	String GENERATE_MSGBOOK_TITLE       = "Messages.Generate_MsgBook_Title";
	String GENERATE_DTD_TITLE           = "Messages.Generate_DTD_Title";
	String GENERATE_GLOSSARY_TITLE      = "Messages.Generate_Glossary_Title";
	String GENERATE_DIR_SEL_TITLE       = "Messages.Generate_Dir_Sel_Title";
	String GENERATE_DIR_LABEL           = "Messages.Generate_Dir_Label";
	String SAVE_TO_FILE                 = "Messages.Save_To_File";
	String GENERATE_CAT_LIST_LABEL      = "Messages.Generate_category";
	String GENERATE_RUN_NLS			= "Messages.Generate_run_nls";
	String GENERATE_FREEZE_PROJECT      = "Messages.Generate_freeze_project";
	String GENERATE_DOCUMENT_CONTENTS   = "Messages.Generate_doc_contents";
	String GENERATE_SELECT_ALL          = "Messages.Generate_selectAll";
	String GENERATE_DTD_FILE_LABEL      = "Messages.Generate_DTD_File_Label";

	// Prompts
	String MRPROMPT_DELETE_NOUNDO       = "Messages.msg.PromptToDeleteNoUndo";
	/**
	 * Prompt keys share the Messages.msg. prefix; MRPROMPT_DELETE_NOUNDO is the pattern
	 * MRClearAction formats with the element label.
	 */
	String MRPROMPT_FINALIZE			= "Messages.msg.PromptToFinalize";
	String MRPROMPT_PASTE				= "Messages.msg.PromptToPaste";

	// Values for the import table
	String NLS_IMPORT_SIGNED            = "SIGNED";
	/**
	 * These values are uppercase literals that are used as they are, not looked up in a bundle.
	 */
	String NLS_IMPORT_UNSIGNED          = "UNSIGNED";
	String NLS_IMPORT_DEFAULT           = "DEFAULT";
	String NLS_IMPORT_TRUE              = "TRUE";
	String NLS_IMPORT_FALSE             = "FALSE";

	/**************************************************************
	 * Text constants - parsed data
	 *************************************************************/
	String IMPORT_ACTION                = "ImportDataDefinitionAction";
	/**
	 * IMPORT_C and GENERATE_C both hold "C", and IMPORT_COBOL and GENERATE_COBOL both hold
	 * "COBOL", so an equals test on the value alone cannot tell an import language from a generate
	 * option.
	 */
	String IMPORT_C                     = "C";
	String IMPORT_COBOL                 = "COBOL";

	// Import defaults for C types
	String[] IMPORT_C_INTEGERS          = {"1", "2", "4"};
	/**
	 * Each default is one of the entries in the array just above it, and
	 * IMPORT_C_COMP_PACK_DEFAULT is the last entry of its list; all are strings, so numeric use
	 * needs a parse such as Integer.parseInt.
	 */
	String   IMPORT_C_INT_DEFAULT       = "4";
	String[] IMPORT_C_FLOATS            = {"4", "8", "10"};
	String   IMPORT_C_FLOAT_DEFAULT     = "4";
	/**
	 * The lowercase "true" differs in case from NLS_IMPORT_TRUE, so String.equals between the two
	 * fails, while equalsIgnoreCase or Boolean.valueOf treats them alike.
	 */
	String   IMPORT_C_WCHAR_DEFAULT     = "true";
	String[] IMPORT_C_COMP_PACKS        = {"1", "2", "4", "8"};
	String   IMPORT_C_COMP_PACK_DEFAULT = "8";

	// Import defaults for COBOL types
	String[] IMPORT_COBOL_INTEGERS           = {"default", "1", "2", "4"};
	/**
	 * The COBOL lists start with the non-numeric entry "default", which is also the default, so
	 * code that reads these must handle that entry before any numeric parse.
	 */
	String   IMPORT_COBOL_INT_DEFAULT        = "default";
	String[] IMPORT_COBOL_FLOATS             = {"default", "4", "8", "10"};
	String   IMPORT_COBOL_FLOAT_DEFAULT      = "default";

	// Boolean defaults for ImporterOptionsDialog combos
	String   IMPORT_C_APP_FILE_DEFAULT       = "true";
	/**
	 * Like the wchar default, these are lowercase boolean strings rather than bundle keys.
	 */
	String   IMPORT_C_SYS_FILE_DEFAULT       = "true";

	// Generate options
	String GENERATE_C                   = "C";
	/**
	 * These are plain option values, not keys; the two documentation options carry a
	 * Documentation_ prefix that sets them apart from the language and DTD options.
	 */
	String GENERATE_COBOL               = "COBOL";
	String GENERATE_JAVA                = "JAVA";
	String GENERATE_TRANS_BOOK          = "Documentation_TransactionBook";
	String GENERATE_GLOSSARY            = "Documentation_Glossary";
	String GENERATE_DTD                 = "DTD";
	
	/****************************************   
	 * Message Reorderer and Create Simple tool ID's
	 ****************************************/
	String MRTOOL_CREATESG = "createSG";
	/**
	 * Tool ids are short lowercase literals, not bundle keys, so they never change with the
	 * display language.
	 */
	String MRTOOL_REORDER  = "reorder";
	
	// Preference panels layers
	String MRPREF_ADAPTERS_LAYER = 
		"Messages.Preference.AdaptersLayer";
	/**
	 * Preference layer keys share the Messages.Preference. prefix, which keeps them apart from the
	 * dialog and menu keys.
	 */
	String MRPREF_XML_LAYER = 
		"Messages.Preference.XMLLayer";
	String MRPREF_LANGUAGE_LAYER = 
		"Messages.Preference.LanguageLayer";
	String MRPREF_HISTORY_LAYER = 
		"Messages.Preference.HistoryLayer";
	String MRPREF_JAVA_LAYER = 
		"Messages.Preference.JavaLayer";
}
