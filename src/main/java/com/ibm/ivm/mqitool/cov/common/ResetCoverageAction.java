/*
 * Resets coverage counts through the tool it was built with, showing a wait cursor on the
 * application frame during the reset and the default cursor afterward.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Action to reset coverage.
 */
public class ResetCoverageAction extends CoverageAnalysisAction
{
    private  Tool  tool;
    
    public ResetCoverageAction(Tool tool)
    {
        super(tool);
        this.tool = tool;
    }

    /**
     * Returns true to mark this action as the reset action; run casts the tool to CoverageManager,
     * so the tool must be one.
     */
    public boolean isResetCoverageAction() { return true; }
    
    public void run()
    { 
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
        ((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
        ((CoverageManager)tool).resetCoverage();
        ((Component)frame).setCursor(Cursor.getDefaultCursor());               
    }
}
