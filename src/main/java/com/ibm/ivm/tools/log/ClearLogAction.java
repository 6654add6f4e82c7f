/*
 * Menu action that, when run, clears the log of the owning tool, which must be a BaseLogView.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLAction;

public class ClearLogAction extends C3MLAction {
	
	protected BaseLogView m_Tool;

	public ClearLogAction(Tool tool) {
		super(tool);
		m_Tool = (BaseLogView) tool;
	}
	
	public void run() {
		m_Tool.clearLog();
	}
}
