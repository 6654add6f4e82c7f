/*
 * Action that generates messages through its tool, which must be a GenerationManager, while a wait
 * cursor shows on the application frame. It flags itself as a generate action, a messages action
 * and a profile action.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.generation.GenerationManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Cursor;
import java.util.Vector;

public class GenerateAction extends MessageGenerationAction implements IAppConstants {
    private Tool tool;
    private Page messageAdminPage;
    private Vector messages;
    
    public GenerateAction(Tool tool) {
        super(tool);
        this.tool = tool;
    }
    
    public Vector getMessages() {
        return messages;
    }

    public boolean isGenerateMessagesAction() {
        return true;
    }

    /**
     * GeneratedMessagesFSMController moves to EDITED_MESSAGES_LOADED on isGenerateMessagesAction
     * unless a load or save flag is also set.
     */
    public boolean isMessagesAction() {
        return true;
    }

    public boolean isProfileAction() {
        return true;
    }

    public void run() {
		ToolkitApplication toolkit =
			 			ToolkitApplication.getToolkitApplication();
		 BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
		 // The wait cursor is set before generateMessages and reset after it returns, so the user
		 // sees the frame as busy for the whole call.
		 frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		((GenerationManager)tool).generateMessages();
        frame.setCursor(Cursor.getDefaultCursor());
    }
}
