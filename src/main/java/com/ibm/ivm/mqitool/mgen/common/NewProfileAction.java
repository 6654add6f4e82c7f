/*
 * Starts a new generation profile by handing run to the tool, which must be a MessageSetView.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;

/** 
 * This class deals with creating new generation profiles
 */

public class NewProfileAction extends MessageGenerationAction {

	private Tool tool;
	
	
	public NewProfileAction(Tool tool) {
		super(tool);
		this.tool = tool;
		}

	/**
	 * stateTransition never reads this query, so this action changes no controller flags.
	 */
	public boolean isNewProfileAction() {
		return true;}

	public boolean isProfileAction() {
		return true;}

	public void run() {
		((MessageSetView)tool).newProfile();
	}

}
