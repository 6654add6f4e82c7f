/*
 * A LinkEvent type with no fields or logic of its own. Each constructor passes its source (model,
 * dialog, tool or frame), and any link id, link name and data, unchanged to the matching LinkEvent
 * constructor.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

/**
 * Event signalling that node collections have been loaded.
 */
public class CollectionsLoadedEvent extends LinkEvent{
		
	public CollectionsLoadedEvent(AbstractModel sourceModel,
			int linkID,
			Object data) {
		super(sourceModel,
			   linkID,
			   data);	
		
	}
	
	public CollectionsLoadedEvent(BrowserDialog sourceDialog,
			int linkID) {
		super(sourceDialog,
			   linkID);
	}

	public CollectionsLoadedEvent(Tool sourceTool,
			int linkID,
			String linkName,
			Object data) {
		super(sourceTool,
			   linkID,
			   linkName,
			   data);
	}
	
	public CollectionsLoadedEvent(RootPaneContainer sourceFrame){
		super(sourceFrame);
	}
}
