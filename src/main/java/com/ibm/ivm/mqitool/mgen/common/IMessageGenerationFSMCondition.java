/*
 * Flag queries that an action or event answers, so the FSM controllers can classify it without
 * knowing its class. Each query returns true when the object is of that kind.
 */
package com.ibm.ivm.mqitool.mgen.common;

/*
 * Classes implementing this interface will have to return type of action or 
 * event
 */

public interface IMessageGenerationFSMCondition {
	/**
	 * The broad groups, profile and messages, sit alongside the specific kinds. One object may
	 * answer true to several, as GenerateAction does for generate, messages and profile.
	 */
	public boolean isProfileAction();
	public boolean isMessagesAction();
	public boolean isLoadMessagesAction();
	public boolean isSaveMessagesAction();
	public boolean isGenerateMessagesAction();
	public boolean isEditGenerationProfileEvent();
	public boolean isEditMessagesEvent();
	public boolean isNewProfileAction();
	public boolean isSaveProfileAction();
	public boolean isLoadProfileAction();
	public boolean isDeleteProfileAction();
	public boolean isSendMessagesAction();
	public boolean isBrowseMessagesAction();
	public boolean isAddGenerationFunctionAction();
}
