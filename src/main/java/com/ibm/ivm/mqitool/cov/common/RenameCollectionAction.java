/*
 * Opens the rename guide for a node collection, handing it the tool this action was built with.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;
import com.ibm.ivm.mqitool.cov.tools.RenameNodeCollectionSmartGuide;

/**
 * Action to rename a node collection.
 */
public class RenameCollectionAction extends CoverageAnalysisAction
{
    private  Tool tool;
    
	public RenameCollectionAction(Tool tool)
    {
        super(tool);
        this.tool = tool;
    }

	/**
	 * Opens the rename guide
	 */
	public void run()	
	{
		// The tool must be a NodeCollectionDefinition; null goes as the first argument and the new
		// guide is not kept.
		new RenameNodeCollectionSmartGuide(null,(NodeCollectionDefinition)tool);
	}  
}
