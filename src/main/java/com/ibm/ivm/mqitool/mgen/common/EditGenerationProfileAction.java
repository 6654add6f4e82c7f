/*
 * Condition-only action with no run of its own; it reports itself as a profile edit event and a
 * profile action.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;

public class EditGenerationProfileAction extends MessageGenerationAction {

	public EditGenerationProfileAction(Tool tool) {
		super(tool);
	}
	
	/**
	 * GenerationProfileFSMController checks this flag when choosing EDITING_PROFILE.
	 */
	public boolean isEditGenerationProfileEvent(){
		return true;
	}
	
	public boolean isProfileAction(){
		return true;
	}
}
