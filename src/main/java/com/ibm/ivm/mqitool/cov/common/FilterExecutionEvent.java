/*
 * A LinkEvent type with no fields or behaviour of its own. Each constructor passes its source
 * (model, dialog, tool or frame), and any link id, link name and data, unchanged to the matching
 * LinkEvent constructor.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

public class FilterExecutionEvent extends LinkEvent{	
	
	public FilterExecutionEvent(AbstractModel sourceModel,
			int linkID,
			Object data) {
		super(sourceModel,
			   linkID,
			   data);			
		
	}
	
	public FilterExecutionEvent(BrowserDialog sourceDialog,
			int linkID) {
		super(sourceDialog,
			   linkID);
	}
	
	public FilterExecutionEvent(Tool sourceTool,
			int linkID,
			String linkName,
			Object data) {
		super(sourceTool,
			   linkID,
			   linkName,
			   data);
	}
	
	public FilterExecutionEvent(RootPaneContainer sourceFrame){
		super(sourceFrame);
	}
}
