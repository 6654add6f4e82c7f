/*
 * A modal dialog wrapping ChangeReportResolutionPage that writes the entered resolution back to
 * the ProgressReports tool. Constructing it builds the single page and shows the dialog centred,
 * and done validates the value before passing it on.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.tools.app.ToolkitApplication;

import javax.swing.JFrame;

public class ChangeReportResolutionSmartGuide extends SmartGuide implements IAppConstants {

    public ChangeReportResolutionPage newResolutionPage;

    public ProgressReports parentTool;

    /**
     * Create a new change report resolution smart guide.
     * 
     * @param parent
     *            The frame to use for the dialog.
     * @param tool
     *            The tool performing the action.
     */

    public ChangeReportResolutionSmartGuide(JFrame parent, ProgressReports tool) {
        super(parent);
        Application app = Application.getApplication();
        String title = app.getString("cov.CHANGE_REPORT_RESOLUTION");
        setTitle(title);

        parentTool = tool;
        newResolutionPage = new ChangeReportResolutionPage(this, tool);
        addPage(newResolutionPage);
        setDialogMode(true);
        setHelpAvailable(false);
        // Shown from the constructor after the page is added, so creating the guide is enough to
        // open it.
        showCentered();
    }

    /**
     * Cancel.
     */
    protected boolean cancel() {
        return true;
    }

    /**
     * Finish the dialog.
     */
    protected boolean done() {

        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();

        int resolution = newResolutionPage.getResolution();

        // Zero and negative values are rejected with message COV0014, and false is returned
        // instead of applying them; for example, an empty field first yields 0 from the page and
        // lands here.
        if (resolution > 0) {

            parentTool.setNewResolution(resolution);

            return true;
        } else {
            String errMsg = res.getString("COV0014");
            toolkit.displayError(null, errMsg, false);
            return false;
        }
    }

}
