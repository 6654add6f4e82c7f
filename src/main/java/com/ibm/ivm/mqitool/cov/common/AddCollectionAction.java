package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.CreateNewNodeCollectionSmartGuide;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;

/**
 * Action(event) raised when a user select the menu item to create a new 
 * collection.
 */
public class AddCollectionAction extends CoverageAnalysisAction{
	private Tool tool;
	public AddCollectionAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
	
	/**
	 * The guide is created with a null parent and the tool cast to NodeCollectionDefinition; a
	 * tool of any other type throws ClassCastException here.
	 */
	public void run(){		
		//Display a smart guide to define the new collection
		
		CreateNewNodeCollectionSmartGuide newGuide = 
			new CreateNewNodeCollectionSmartGuide(null,(NodeCollectionDefinition)tool);
	}
}
