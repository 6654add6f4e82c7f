/*
 * Collects the string constants shared by the user interface. Icons are given as slash-separated
 * image paths. Prompts, graph actions, property dialogs, SmartGuide pages, tooltips, dialog titles
 * and buttons, check-in confirmation, undo actions and tags are given as dotted keys. As interface
 * fields they are implicitly public, static and final, and as compile-time constants they are
 * copied into each class that uses them. Apart from the icon paths and PREF_WORKSPACE_DIR, every
 * value starts with c3ml. followed by a section segment. Seven values end with a dot and serve as
 * prefixes rather than complete keys.
 */
package com.ibm.ivm.tools.common;

/**
 * This class encapsulates Icon/String constants for various modules.
 */
public interface IUIConstants {

    /**
     * This field has no public modifier but is still public, static and final as an interface
     * field. It holds legal text, not an icon path or key.
     */
    static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    //////////////////////////////////////////////////////////////////
    // Icon image names
    //////////////////////////////////////////////////////////////////
    public static final String C3ML_ICON_CHECK          = "com/ibm/ivm/tools/common/images/Check.gif";
    /**
     * Each icon path is relative and has no leading slash, and names a GIF in the images folder
     * under this interface's own package directory. ClassLoader.getResource resolves such a name
     * from the classpath root. Class.getResource would resolve it relative to the calling class's
     * package, so the lookup method used decides whether the image is found.
     */
    public static final String C3ML_ICON_CLEAR          = "com/ibm/ivm/tools/common/images/Clear.gif";
    public static final String C3ML_ICON_COPY           = "com/ibm/ivm/tools/common/images/Copy.gif";
    public static final String C3ML_ICON_CUT            = "com/ibm/ivm/tools/common/images/Cut.gif";
    public static final String C3ML_ICON_FOLDER         = "com/ibm/ivm/tools/common/images/Folder.gif";
    public static final String C3ML_ICON_GREEN          = "com/ibm/ivm/tools/common/images/Green.gif";
    public static final String C3ML_ICON_IN_OUT_PORT    = "com/ibm/ivm/tools/common/images/InOutPort.gif";
    public static final String C3ML_ICON_IN_PORT        = "com/ibm/ivm/tools/common/images/InPort.gif";
    public static final String C3ML_ICON_INVALID        = "com/ibm/ivm/tools/common/images/Invalid.gif";
    public static final String C3ML_ICON_LOCK           = "com/ibm/ivm/tools/common/images/Lock.gif";
    public static final String C3ML_ICON_NEW            = "com/ibm/ivm/tools/common/images/New.gif";
    public static final String C3ML_ICON_NEWOBJ         = "com/ibm/ivm/tools/common/images/NewObj.gif";
    public static final String C3ML_ICON_NEXT_UP        = "com/ibm/ivm/tools/common/images/NextUp.gif";
    public static final String C3ML_ICON_NO_ENTRY       = "com/ibm/ivm/tools/common/images/NoEntry.gif";
    public static final String C3ML_ICON_OPEN           = "com/ibm/ivm/tools/common/images/Open.gif";
    public static final String C3ML_ICON_OUT_PORT       = "com/ibm/ivm/tools/common/images/OutPort.gif";
    public static final String C3ML_ICON_PASTE          = "com/ibm/ivm/tools/common/images/Paste.gif";
    public static final String C3ML_ICON_PREVIOUS_UP    = "com/ibm/ivm/tools/common/images/PreviousUp.gif";
    public static final String C3ML_ICON_REFRESH        = "com/ibm/ivm/tools/common/images/Refresh.gif";
    /**
     * The icon entries are sorted by file name, from Check to Save, which makes a duplicate or a
     * gap easy to spot when adding one.
     */
    public static final String C3ML_ICON_SAVE           = "com/ibm/ivm/tools/common/images/Save.gif";

    //////////////////////////////////////////////////////////////////
    // Various prompting string names
    //////////////////////////////////////////////////////////////////

    /*  Delete  warning */

    public static final String PROMPT_DELETE = "c3ml.msg.PromptToDelete";
    public static final String CANNOT_DELETE = "c3ml.msg.CannotDelete";

    /*  Overwrite prompting */

    public static final String PROMPT_OVERWRITE = "c3ml.msg.PromptToOverwrite";

    /*  Save */

    public static final String PROMPT_SAVE = "c3ml.msg.PromptToSave";
    /**
     * PROMPT_SAVE1 differs from PROMPT_SAVE only by the trailing 1, in both name and value, so the
     * two are separate keys.
     */
    public static final String PROMPT_SAVE1 = "c3ml.msg.PromptToSave1";

    /*  Other errors */

    public static final String DOC_NOTCHECKEDOUT = "c3ml.msg.DocumentNotCheckedOut";
    /**
     * These error keys keep the c3ml.msg. prefix of the prompts above, so every message key in
     * this interface starts with c3ml.msg.
     */
    public static final String DOC_LOCKED = "c3ml.msg.DocumentLocked";
    public static final String NAME_IN_USE = "c3ml.msg.NameInUse";
    public static final String PRINTER_JOB_FAILED = "c3ml.msg.PrinterJobFailed";


    //////////////////////////////////////////////////////////////
    // Graph string names
    //////////////////////////////////////////////////////////////
    public static final String CONNECT = "c3ml.graph.CONNECT";
    /**
     * Short generic names such as DELETE, NAME, EDIT and OK are inherited unqualified by any
     * implementing class. If another interface it implements declares a field with the same name,
     * an unqualified reference becomes ambiguous and fails to compile. Each graph key is
     * c3ml.graph. followed by the constant's own name in upper case, except the three bend-point
     * keys at the end of this section.
     */
    public static final String DELETE = "c3ml.graph.DELETE";
    public static final String RENAME = "c3ml.graph.RENAME";
    public static final String PRINT = "c3ml.graph.PRINT";

    public static final String LAYOUT = "c3ml.graph.LAYOUT";
    public static final String UPDATE = "c3ml.graph.UPDATE";

    public static final String EDIT = "c3ml.graph.EDIT";
    public static final String EDITOR = "c3ml.graph.EDITOR";

    public static final String TOP_TO_BOTTOM = "c3ml.graph.TOP_TO_BOTTOM";
    public static final String BOTTOM_TO_TOP = "c3ml.graph.BOTTOM_TO_TOP";
    public static final String LEFT_TO_RIGHT = "c3ml.graph.LEFT_TO_RIGHT";
    public static final String RIGHT_TO_LEFT = "c3ml.graph.RIGHT_TO_LEFT";

    public static final String MANHATTAN_STYLE = "c3ml.graph.MANHATTAN_STYLE";

    public static final String ZOOM = "c3ml.graph.ZOOM";
    public static final String FIT_TO_SCREEN = "c3ml.graph.FIT_TO_SCREEN";
    public static final String ZOOM_100 = "c3ml.graph.ZOOM_100";
    public static final String ZOOM_75 = "c3ml.graph.ZOOM_75";
    public static final String ZOOM_50 = "c3ml.graph.ZOOM_50";
    public static final String ZOOM_25 = "c3ml.graph.ZOOM_25";

    public static final String SNAP_TO_GRID = "c3ml.graph.SNAP_TO_GRID";

    public static final String NAME = "c3ml.graph.NAME";
    public static final String CREATE_GROUP = "c3ml.graph.CREATE_GROUP";
    public static final String CREATE_GROUP_TITLE = "c3ml.graph.CREATE_GROUP_TITLE";
    public static final String DUPLICATE_NODE = "c3ml.graph.DUPLICATE_NODE";
    public static final String DRILL_DOWN = "c3ml.graph.DRILL_DOWN";

    public static final String FLIP = "c3ml.graph.FLIP";
    public static final String ROTATE_RIGHT = "c3ml.graph.ROTATE_RIGHT";
    public static final String ROTATE_LEFT = "c3ml.graph.ROTATE_LEFT";
    /**
     * These three bend-point keys use mixed-case suffixes, unlike the upper-case graph keys above.
     * For example, REMOVEALLBENDS maps to c3ml.graph.RemoveAllBends.
     */
    public static final String REMOVEALLBENDS = "c3ml.graph.RemoveAllBends";
    public static final String REMOVEBENDPOINT = "c3ml.graph.RemoveBendPoint";
    public static final String ADDBENDPOINT = "c3ml.graph.AddBendPoint";

    //////////////////////////////////////////////////////////////
    // Property dialog and property viewer
    //////////////////////////////////////////////////////////////
    public static final String OK= "c3ml.prop.OK";
    /**
     * Each property key is c3ml.prop. followed by the constant name in upper case, with one
     * spelling difference in MANATORY_VALUES below.
     */
    public static final String CANCEL = "c3ml.prop.CANCEL";
    public static final String APPLY = "c3ml.prop.APPLY";
    public static final String ATTRIBUTE = "c3ml.prop.ATTRIBUTE";
    public static final String PROMOTE_ATTRIBUTE = "c3ml.prop.PROMOTE_ATTRIBUTE";
    public static final String PROMOTE_ATTRIBUTE_INSTRUCTIONS = "c3ml.prop.PROMOTE_ATTRIBUTE_INSTRUCTIONS";
    /**
     * The constant is named MANATORY_VALUES, while its value spells MANDATORY_VALUES. A text
     * search for one spelling will not find the other.
     */
    public static final String MANATORY_VALUES = "c3ml.prop.MANDATORY_VALUES";
    public static final String SHORT_DESCRIPTION = "c3ml.prop.SHORT_DESCRIPTION";
    public static final String LONG_DESCRIPTION = "c3ml.prop.LONG_DESCRIPTION";
    public static final String DESCRIPTION = "c3ml.prop.DESCRIPTION";
    public static final String SAVE_CHANGES = "c3ml.prop.SAVE_CHANGES";
    public static final String LOSING_CHANGES = "c3ml.prop.LOSING_CHANGES";



    //////////////////////////////////////////////////////////////
    //  SmartGuide Strings
    //////////////////////////////////////////////////////////////
    public static final String SG_TITLE = "c3ml.sg.SmartGuide";
    /**
     * SmartGuide keys use c3ml.sg. with mixed-case suffixes that do not repeat the constant names.
     * For example, SG_PROMPT_NAME maps to NamePrompt.
     */
    public static final String SG_PROMPT_NAME = "c3ml.sg.NamePrompt";
    public static final String SG_RENAME_BANNER = "c3ml.sg.RenameBanner";
    public static final String SG_RENAME_PROMPT = "c3ml.sg.RenamePrompt";
    public static final String SG_BUTTON_BACK = "c3ml.sg.Back";
    public static final String SG_BUTTON_NEXT = "c3ml.sg.Next";
    public static final String SG_BUTTON_FINISH = "c3ml.sg.Finish";
    public static final String SG_BUTTON_CANCEL = "c3ml.sg.Cancel";
    public static final String SG_BUTTON_HELP = "c3ml.sg.Help";
    /**
     * These two banner values do not use c3ml.sg. They sit under c3ml.add. and c3ml.create., the
     * same roots as C3ML_ADD_TAG and C3ML_CREATE_TAG further down. Each ends with a dot, so it
     * forms a full dotted name only when text is appended after it.
     */
    public static final String SG_ADD_BANNER = "c3ml.add.banner.";
    public static final String SG_CREATE_BANNER = "c3ml.create.banner.";

    //////////////////////////////////////////////////////////////
    // Tooltip Strings
    //////////////////////////////////////////////////////////////
    public static final String TOOLTIP_NEW = "c3ml.tooltip.New";
    /**
     * Tooltip keys exist for New, Open, Save, Cut, Copy and Paste, the same six operations as the
     * tb. commands in IActionCommands, plus LogSave and LogClear.
     */
    public static final String TOOLTIP_OPEN = "c3ml.tooltip.Open";
    public static final String TOOLTIP_SAVE = "c3ml.tooltip.Save";
    public static final String TOOLTIP_CUT = "c3ml.tooltip.Cut";
    public static final String TOOLTIP_COPY = "c3ml.tooltip.Copy";
    public static final String TOOLTIP_PASTE = "c3ml.tooltip.Paste";
    public static final String TOOLTIP_LOGSAVE = "c3ml.tooltip.LogSave";
    public static final String TOOLTIP_LOGCLEAR = "c3ml.tooltip.LogClear";

    //////////////////////////////////////////////////////////////
    // Various Dialog string constants
    //////////////////////////////////////////////////////////////
    public static final String UNSAVED_TITLE = "c3ml.dlg.UnsavedTitle";
    /**
     * Dialog keys use c3ml.dlg.; title keys end in Title and button keys in Button, in both name
     * and value.
     */
    public static final String NEW_TITLE = "c3ml.dlg.NewTitle";
    public static final String OPEN_TITLE = "c3ml.dlg.OpenTitle";
    public static final String SAVE_TITLE = "c3ml.dlg.SaveTitle";
    public static final String SAVE_AS_TITLE = "c3ml.dlg.SaveAsTitle";
    public static final String ERROR_TITLE = "c3ml.dlg.ErrorTitle";
    public static final String WARNING_TITLE = "c3ml.dlg.WarningTitle";
    public static final String INFO_TITLE = "c3ml.dlg.InfoTitle";
    public static final String OK_BUTTON = "c3ml.dlg.OkButton";
    public static final String CANCEL_BUTTON = "c3ml.dlg.CancelButton";
    public static final String CONTINUE_BUTTON = "c3ml.dlg.ContinueButton";
    public static final String YES_BUTTON = "c3ml.dlg.YesButton";
    public static final String NO_BUTTON = "c3ml.dlg.NoButton";
    public static final String HELP_BUTTON = "c3ml.dlg.HelpButton";

    //////////////////////////////////////////////////////////////
    // Constants for Confirmation when checking in a workspace
    //////////////////////////////////////////////////////////////
    public static final String CHECKIN_CONFIRM_TITLE = "c3ml.CheckinConfirmation.Title";
    /**
     * These five keys share c3ml.CheckinConfirmation. in mixed case, unlike the lower-case section
     * segments used elsewhere. Java string comparison is case-sensitive, so the capitals are part
     * of the value.
     */
    public static final String CHECKIN_CONFIRM_LIST_PICK = "c3ml.CheckinConfirmation.PickedFromList";
    public static final String CHECKIN_CONFIRM_ALL_IN_WS = "c3ml.CheckinConfirmation.AllInWorkspace";
    public static final String CHECKIN_CONFIRM_COL_TYPE = "c3ml.CheckinConfirmation.ColumnType";
    public static final String CHECKIN_CONFIRM_COL_NAME = "c3ml.CheckinConfirmation.ColumnName";

    //////////////////////////////////////////////////////////////
    // Undo action names
    //////////////////////////////////////////////////////////////
    public static final String UNDOACT_ADD = "c3ml.undoact.Add";
    public static final String UNDOACT_CONNECT = "c3ml.undoact.Connect";
    public static final String UNDOACT_CREATE = "c3ml.undoact.Create";
    public static final String UNDOACT_CUT = "c3ml.undoact.Cut";
    public static final String UNDOACT_DELETE = "c3ml.undoact.Delete";
    public static final String UNDOACT_DELETE_LINK = "c3ml.undoact.DeleteLink";
    public static final String UNDOACT_DROP = "c3ml.undoact.Drop";
    public static final String UNDOACT_DUPLICATE = "c3ml.undoact.Duplicate";
    public static final String UNDOACT_FLUSH_GRAPH = "c3ml.undoact.FlushGraph";
    public static final String UNDOACT_PASTE = "c3ml.undoact.Paste";
    public static final String UNDOACT_PROMOTE = "c3ml.undoact.Promote";
    public static final String UNDOACT_PROPERTY = "c3ml.undoact.Property";
    /**
     * The name ends in PROPERTY_FOR, but the value is PropertyChangeFor. A search for the value
     * text will not match the constant name.
     */
    public static final String UNDOACT_PROPERTY_FOR = "c3ml.undoact.PropertyChangeFor";
    public static final String UNDOACT_REMOVE = "c3ml.undoact.Remove";
    public static final String UNDOACT_RENAME = "c3ml.undoact.Rename";

    //////////////////////////////////////////////////////////////
    // Property tag names
    //////////////////////////////////////////////////////////////
    public static final String C3ML_TAG_LABEL_MENU      = "c3ml.tag.label.menu.";
    /**
     * Five of these tag values end with a dot and act as prefixes. C3ML_TOP_CONTROLLER is a
     * complete key. PREF_WORKSPACE_DIR is the only key in this interface that starts with
     * preference. rather than c3ml.
     */
    public static final String C3ML_TAG_LABEL_POPUP     = "c3ml.tag.label.popup.";
    public static final String C3ML_CREATE_TAG          = "c3ml.create.tag.";
    public static final String C3ML_ADD_TAG             = "c3ml.add.tag.";
    /**
     * The value spells addToWorkspace, whereas the constant name and POPUP_ADD_WKS use AddWks. A
     * search for AddWks will not find this value.
     */
    public static final String C3ML_ADDWKS_TAG          = "c3ml.addToWorkspace.tag.";
    public static final String C3ML_TOP_CONTROLLER      = "c3ml.ctrl.topLevel";
    public static final String PREF_WORKSPACE_DIR       = "preference.workspaceDir";

    //////////////////////////////////////////////////////////////
    // Miscellaneous
    //////////////////////////////////////////////////////////////
    public static final String FILE_FILTER_XML_DESC     = "c3ml.FileFilter.xml";
    /**
     * PROGRESS_PERCENT and PROGRESS_RESET share c3ml.Progress. with a capital P, and
     * FILE_FILTER_XML_DESC above uses c3ml.FileFilter.. Because strings compare case-sensitively,
     * c3ml.progress.Percent would be a different value.
     */
    public static final String PROGRESS_PERCENT         = "c3ml.Progress.Percent";
    public static final String PROGRESS_RESET           = "c3ml.Progress.Reset";

}
