/*
 * Action bound to one generation function name. run asks its tool to add that function, and the
 * action flags itself as an add-function action and a profile action.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;

public class GenericGenFuncAction extends MessageGenerationAction {

	String funcName;
	MessageSetView manager;

	public GenericGenFuncAction(Tool tool, String name) {
		super(tool);
		// Casting in the constructor makes a wrong tool type fail when the action is built, not
		// when it runs.
		manager = (MessageSetView) tool;
		funcName = name;
	}
		
	public boolean isAddGenerationFunctionAction(){
		return true;		
	}

	public boolean isProfileAction()	{
		return true;
	}
	
	public void run() {
		manager.addGenericGenerationFunction(funcName);
	}
}
