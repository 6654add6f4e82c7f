/*
 * Menu action whose run hands deletion to its tool, which must be a FunctionsView or the cast
 * fails.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.FunctionsView;

public class DeleteGenerationFunctionAction extends MessageGenerationAction {

	private Tool tool;

	public DeleteGenerationFunctionAction(Tool tool) {
		super(tool);
		this.tool = tool;
	}
	
	public void run() {
		((FunctionsView)tool).remove();
	}
}
