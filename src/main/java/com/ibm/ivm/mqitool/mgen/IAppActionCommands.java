/*
 * Adds the message generator's action command strings to those inherited from IActionCommands.
 * Each value here is a distinct dotted string under the mgen.cmd prefix, so these commands can be
 * told apart by plain string equality.
 */
package com.ibm.ivm.mqitool.mgen;

import com.ibm.ivm.tools.common.IActionCommands;

public interface IAppActionCommands extends IActionCommands {

    public static final String ACT_CMD_GENERATE = "mgen.cmd.Generate";
    public static final String ACT_CMD_SAVE_GENERATION_OPTIONS = "mgen.cmd.SaveOptions";
    public static final String ACT_CMD_GENERATION_ACTIONS = "mgen.cmd.GenerationActions";
    public static final String ACT_CMD_BROWSE_MESSAGES = "mgen.cmd.BrowseMessages";
    public static final String ACT_CMD_BROWSER_ACTIONS = "mgen.cmd.BrowserActions";
    public static final String ACT_CMD_LOAD_MESSAGES = "mgen.cmd.LoadMessages";
    public static final String ACT_CMD_SAVE_MESSAGES = "mgen.cmd.SaveMessages";
    /**
     * These two values begin with the text of ACT_CMD_SAVE_MESSAGES, so matching commands by
     * prefix rather than by equality would confuse them with it.
     */
    public static final String ACT_CMD_SAVE_XML = "mgen.cmd.SaveMessagesToXML";
    public static final String ACT_CMD_SAVE_BIN = "mgen.cmd.SaveMessagesToBin";
    public static final String ACT_CMD_SEND_MESSAGES = "mgen.cmd.SendMessages";
    public static final String ACT_CMD_ADD_GENERATION_FUNC = "mgen.cmd.AddGenFunc";
    public static final String ACT_CMD_GENERATION_FUNC = "mgen.cmd.GenerationFunc";
    public static final String ACT_CMD_LOAD_PROFILE = "mgen.cmd.LoadProfile";
    
    /**
     * Profile and generation-function management commands; like those above, each value must stay
     * unique within this interface.
     */
    public static final String ACT_CMD_NEW_PROFILE = "mgen.cmd.NewProfile";
    public static final String ACT_CMD_DELETE_PROFILE = "mgen.cmd.DeleteProfile";
    public static final String ACT_CMD_DELETE_GENERATION_FUNCTION = "mgen.cmd.DeleteGenerationFunction";
    public static final String ACT_CMD_EDIT_GENERATION_FUNCTION = "mgen.cmd.EditGenerationFunction";

    
}
