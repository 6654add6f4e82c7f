/*
 * Marker action that reports itself as a messages edit event and a messages action.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;

public class EditMessagesEvent extends MessageGenerationAction {

	public EditMessagesEvent(Tool tool) {
		super(tool);
	}
	
	/**
	 * GeneratedMessagesFSMController checks this flag when choosing EDITED_MESSAGES_LOADED.
	 */
	public boolean isEditMessagesEvent(){
		return true;
	}
	
	public boolean isMessagesAction(){
		return true;
	}
}
