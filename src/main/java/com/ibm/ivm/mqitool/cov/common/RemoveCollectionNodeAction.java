/*
 * Removes a node from a node collection through the tool it was built with, setting a wait cursor
 * on the application frame before the removal and the default cursor after it returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Action to delete a node collection.
 */
public class RemoveCollectionNodeAction  extends CoverageAnalysisAction
{
    /**
     * run casts this to NodeCollectionDefinition, so the tool passed in must be one.
     */
    private  Tool  tool;

	public RemoveCollectionNodeAction(Tool tool) 
    {
        super(tool);
        this.tool = tool;
    }

	/**
	 * Perform remove node
	 */
	public void run()	
	{
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
        ((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
		((NodeCollectionDefinition)tool).removeCollectionNode();
        ((Component)frame).setCursor(Cursor.getDefaultCursor());               
	} 
}
