/*
 * Defines string constants for menu, toolbar and context-menu commands, grouped by area. The
 * interface has no methods, and its fields are implicitly public, static and final. Menu and
 * toolbar values share the c3ml.cmd. prefix, with toolbar values adding a tb. segment.
 * Context-menu values use c3ml.popup., so one operation such as Cut gets three distinct strings.
 */
package com.ibm.ivm.tools.common;

public interface IActionCommands {

    /**
     * This field has no public modifier but is still public, static and final because it sits in
     * an interface. Implementers inherit it like the other fields. It holds legal text rather than
     * a command value.
     */
    static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    //////////////////////////////////////////////////////////////////
    // Menu/Command names
    //////////////////////////////////////////////////////////////////

    // File
    public static final String ACT_CMD_NEW = "c3ml.cmd.New";
    /**
     * These are compile-time constants, so each class that uses one copies its value when that
     * class is compiled. A changed value reaches such a class only after it is recompiled.
     */
    public static final String ACT_CMD_OPEN = "c3ml.cmd.Open";
    public static final String ACT_CMD_SAVE = "c3ml.cmd.Save";
    public static final String ACT_CMD_SAVEAS = "c3ml.cmd.SaveAs";

    // File - Workspace History
    public static final String ACT_CMD_WKS0 = "c3ml.cmd.wks0";
    /**
     * Counting wks0 above, the history values run from wks0 to wks3. That gives four constants
     * that differ only in the trailing digit, so a fifth slot would need a new constant ending in
     * 4.
     */
    public static final String ACT_CMD_WKS1 = "c3ml.cmd.wks1";
    public static final String ACT_CMD_WKS2 = "c3ml.cmd.wks2";
    public static final String ACT_CMD_WKS3 = "c3ml.cmd.wks3";

    // ToolBar
    public static final String ACT_CMD_TB_NEW = "c3ml.cmd.tb.New";
    /**
     * Toolbar values differ from the File menu values only by the extra tb segment. A toolbar
     * entry and its menu entry therefore never share a string, even for the same operation.
     */
    public static final String ACT_CMD_TB_OPEN = "c3ml.cmd.tb.Open";
    public static final String ACT_CMD_TB_SAVE = "c3ml.cmd.tb.Save";

    // Edit
    public static final String ACT_CMD_EDIT = "c3ml.cmd.Edit";
    public static final String ACT_CMD_UNDO = "c3ml.cmd.Undo";

    // Edit - Clipboard
    public static final String ACT_CMD_CUT = "c3ml.cmd.Cut";
    public static final String ACT_CMD_COPY = "c3ml.cmd.Copy";
    public static final String ACT_CMD_PASTE = "c3ml.cmd.Paste";
    public static final String ACT_CMD_CLEAR = "c3ml.cmd.Clear";
    public static final String ACT_CMD_REMOVE = "c3ml.cmd.Remove";
    public static final String ACT_CMD_DUPLICATE = "c3ml.cmd.Duplicate";
    /**
     * The name ends in PROPERTY, but the value ends in Properties, the same suffix as
     * POPUP_PROPERTIES.
     */
    public static final String ACT_CMD_PROPERTY = "c3ml.cmd.Properties";

    // ToolBar (Editing)
    public static final String ACT_CMD_TB_CUT = "c3ml.cmd.tb.Cut";
    public static final String ACT_CMD_TB_COPY = "c3ml.cmd.tb.Copy";
    public static final String ACT_CMD_TB_PASTE = "c3ml.cmd.tb.Paste";

    // VCT
    public static final String ACT_CMD_CREATE = "c3ml.cmd.Create";
    public static final String ACT_CMD_ADD = "c3ml.cmd.Add";
    public static final String ACT_CMD_ADD_WKS = "c3ml.cmd.AddWks";
    public static final String ACT_CMD_RENAME = "c3ml.cmd.Rename";
    public static final String ACT_CMD_UNLOCK = "c3ml.cmd.Unlock";
    public static final String ACT_CMD_CHECKOUT = "c3ml.cmd.Checkout";
    public static final String ACT_CMD_CHECKIN = "c3ml.cmd.Checkin";

    // Log
    public static final String ACT_CMD_LOGSAVE = "c3ml.cmd.LogSave";
    public static final String ACT_CMD_LOGCLEAR = "c3ml.cmd.LogClear";
    public static final String ACT_CMD_LOGFILTER = "c3ml.cmd.LogFilter";

    // LaunchPoint
    public static final String ACT_CMD_LAUNCH = "c3ml.cmd.Launch";

    //////////////////////////////////////////////////////////////////
    // Popup menu item names (in context menu).
    //////////////////////////////////////////////////////////////////

    // Editor
    public static final String POPUP_CUT = "c3ml.popup.Cut";
    public static final String POPUP_COPY = "c3ml.popup.Copy";
    public static final String POPUP_PASTE = "c3ml.popup.Paste";

    /**
     * The editor popup has a Delete value with no c3ml.cmd. counterpart. The menu's Clear, Edit
     * and Undo values have no popup counterpart.
     */
    public static final String POPUP_DELETE = "c3ml.popup.Delete";
    public static final String POPUP_REMOVE = "c3ml.popup.Remove";
    public static final String POPUP_RENAME = "c3ml.popup.Rename";
    public static final String POPUP_DUPLICATE = "c3ml.popup.Duplicate";
    public static final String POPUP_PROPERTIES = "c3ml.popup.Properties";

    // ToolBox
    public static final String POPUP_ADD = "c3ml.popup.Add";
    public static final String POPUP_ADD_WKS = "c3ml.popup.AddWks";
    public static final String POPUP_CREATE = "c3ml.popup.Create";

    // ControlManager (Checkin/out)
    public static final String POPUP_CHECKOUT = "c3ml.popup.Checkout";
    public static final String POPUP_CHECKIN = "c3ml.popup.Checkin";
    public static final String POPUP_UNLOCK = "c3ml.popup.Unlock";

    // HelpManager
    public static final String POPUP_HELPITEM = "c3ml.popup.HelpItem";

    // LogView
    public static final String POPUP_LOGSAVE = "c3ml.popup.LogSave";
    public static final String POPUP_LOGCLEAR = "c3ml.popup.LogClear";
    public static final String POPUP_LOGFILTER = "c3ml.popup.LogFilter";

    // LaunchPoint
    public static final String POPUP_LAUNCH = "c3ml.popup.Launch";

}
