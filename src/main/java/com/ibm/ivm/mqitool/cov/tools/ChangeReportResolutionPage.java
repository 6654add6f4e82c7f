/*
 * A single wizard page that shows and edits how often a progress report is displayed, as one
 * integer field between two labels. The field starts with the tool's current resolution.
 * getResolution parses its text on demand for the guide's finish step.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.mgen.common.IntegerOnlyDocument;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.DefaultTextListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ChangeReportResolutionPage extends BasePage implements IAppConstants {

    private JTextField m_Label;

    private int resolution;

    /**
     * Create a new report resolution page.
     */
    public ChangeReportResolutionPage(SmartGuide smartGuide, ProgressReports tool) {
        super(smartGuide);
        Application app = Application.getApplication();
        ((SmartGuidePage) this).setTitle(app.getString("cov.CHANGE_REPORT_RESOLUTION_DESC")); //$NON-NLS-1$
        ((SmartGuidePage) this).setIconMode(false);

        JLabel prompt = new JLabel("Display Progress Report for Every ");

        // IntegerOnlyDocument controls what can be typed, and the initial text is the tool's
        // current resolution.
        m_Label = new JTextField(new IntegerOnlyDocument(), (new Integer(tool.getResolution()))
            .toString(), 0);

        m_Label.getDocument().addDocumentListener(new DefaultTextListener(this));

        JLabel prompt1 = new JLabel("th Execution");

        int nextRow = 1;

        addToCell(prompt, 1, nextRow, 1, 1, 0, 0);

        addToCell(m_Label, 2, nextRow, 1, 1, 0, 0);

        addToCell(prompt1, 3, nextRow++, 1, 1, 1, 0);

        ((SmartGuidePage) this).setPageComplete(false);
    }

    public void displayHelp() {

    }

    protected boolean done() {

        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.ivb.jface.HelpAware#getHelpElementName()
     */
    protected String getHelpElementName() {
        return "";
    }

    public int getResolution() {

        // The field text is parsed on each call. If parsing fails, for example on empty text or a
        // number beyond int range, the last value held in resolution is returned. That value is 0
        // until a parse succeeds or setResolution is called.
        String number = m_Label.getText();
        try {
            resolution = (new Integer(number)).intValue();
        } catch (NumberFormatException e) {
        }
        return resolution;

    }

    public void setResolution(int newResolution) {
        resolution = newResolution;

    }

}
