/*
 * Tracks whether generated messages are absent, loaded as saved, or edited. One shared instance
 * comes from getInstance, and stateTransition maps a condition's flags onto one of the three
 * states.
 */
package com.ibm.ivm.mqitool.mgen.common;

/* Finite-state diagram 
 * 
 *	Saved Messages Loaded 				---> 1 : GenerateMessageAction-> 2
 *	Edited Messages Loaded 				---> 2 : GenerateMessageAction-> 2
 *	No Messages Loaded					---> 0 : default
 */

public class GeneratedMessagesFSMController {
    /**
     * Starts in NO_MESSAGES. The field is package-visible, so code in the same package can read or
     * set it directly.
     */
    int currState = NO_MESSAGES;
    private static GeneratedMessagesFSMController current = null;
    
    public final static int NO_MESSAGES             = 0;
    public final static int SAVED_MESSAGES_LOADED   = 1;
    public final static int EDITED_MESSAGES_LOADED  = 2;
    
    
    public int currentState() {
        return currState;
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static GeneratedMessagesFSMController getInstance() {
        if (current == null) {
            current = new GeneratedMessagesFSMController();
        }
        return current;
    }

    /**
     * A null condition resets to NO_MESSAGES. Load or save wins over edit or generate when both
     * are flagged, and a condition with none of these flags leaves the state unchanged. For
     * example, a condition answering only isGenerateMessagesAction moves state 1 to 2.
     */
    public void stateTransition(IMessageGenerationFSMCondition cond) {
        if (cond == null) {
            currState = NO_MESSAGES;
        } else if (cond.isLoadMessagesAction() || cond.isSaveMessagesAction()) {
            currState = SAVED_MESSAGES_LOADED;
        } else if (cond.isEditMessagesEvent() || cond.isGenerateMessagesAction()) {
            currState = EDITED_MESSAGES_LOADED;
        }
    }
}
