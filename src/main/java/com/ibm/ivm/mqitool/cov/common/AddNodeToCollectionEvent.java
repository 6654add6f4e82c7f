package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

/**
 * Action(event) raised when a user select the menu item to add/remove 
 * nodes to a collection from the c3ml flow.
 */

public class AddNodeToCollectionEvent extends LinkEvent {
	
	/**
	 * Same constructor set as the other LinkEvent subclasses; every argument is passed straight to
	 * LinkEvent unchanged.
	 */
	public AddNodeToCollectionEvent(AbstractModel sourceModel,
			int linkID,
			Object data) {
		super(sourceModel,
			   linkID,
			   data);
		
	}
	
	public AddNodeToCollectionEvent(BrowserDialog sourceDialog,
			int linkID) {
		super(sourceDialog,
			   linkID);
	}
	
	public AddNodeToCollectionEvent(Tool sourceTool,
			int linkID,
			String linkName,
			Object data) {
		super(sourceTool,
			   linkID,
			   linkName,
			   data);
	}
	
	/**
	 * Event raised from a frame only, with no link ID or data.
	 */
	public AddNodeToCollectionEvent(RootPaneContainer sourceFrame){
		super(sourceFrame);
	}
}
