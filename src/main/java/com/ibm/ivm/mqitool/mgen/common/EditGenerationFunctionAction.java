/*
 * Menu action whose run hands editing to its tool, which must be a FunctionsView or the cast
 * fails.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.FunctionsView;

public class EditGenerationFunctionAction extends MessageGenerationAction {

	private Tool tool;

	public EditGenerationFunctionAction(Tool tool) {
		super(tool);
		this.tool = tool;
	}

	public void run() {
		((FunctionsView)tool).edit();
	}
}
