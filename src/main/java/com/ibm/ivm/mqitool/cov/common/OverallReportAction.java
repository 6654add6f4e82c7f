/*
 * Shows the overall coverage report through the tool it was built with, setting a wait cursor on
 * the application frame before the report call and the default cursor once it returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Action to display the overall coverage report.
 */
public class OverallReportAction extends CoverageAnalysisAction
{
    /**
     * run casts this to CoverageManager, so the tool given to the constructor must be one or run
     * fails with ClassCastException.
     */
    private  Tool  tool;

    public OverallReportAction(Tool tool)
    {
        super(tool);
        this.tool = tool;
    }

    public boolean isOverallReportAction() { return true; }
    
    public void run()
    {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
        ((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
        ((CoverageManager)tool).displayOverallReport();
        ((Component)frame).setCursor(Cursor.getDefaultCursor());        
    }
}
