/*
 * Gives every message generation action the default answer false to each condition query. A
 * subclass overrides only the queries true for it, such as LoadProfileAction returning true for
 * isLoadProfileAction. When stateTransition is given the action, it then changes only the flags
 * tied to that event.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.tools.app.C3MLMenuAction;

/** 
 * Base class for the message generation actions
 */
 
public class MessageGenerationAction extends C3MLMenuAction implements IMessageGenerationFSMCondition,
		MGenErrorMessageKey {
	public MessageGenerationAction(Tool tool) {
		super(tool);
	}
	
	/**
	 * If an action overrides none of these queries, stateTransition leaves all four controller
	 * flags unchanged.
	 */
	public boolean isAddGenerationFunctionAction() {return false;}
	public boolean isBrowseMessagesAction() {return false;}
	public boolean isDeleteProfileAction() {return false;}
	public boolean isEditGenerationProfileEvent() {return false;}
	public boolean isEditMessagesEvent() {return false;}
	public boolean isGenerateMessagesAction() {return false;}
	public boolean isLoadMessagesAction() {return false;}
	public boolean isLoadProfileAction() {return false;}
	public boolean isMessagesAction() {return false;}
	public boolean isNewProfileAction() {return false;}
	public boolean isProfileAction() {return false;}
	public boolean isSaveMessagesAction() {return false;}
	public boolean isSaveProfileAction() {return false;}
	public boolean isSendMessagesAction() {return false;}
}
