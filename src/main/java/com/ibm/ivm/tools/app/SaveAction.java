package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;

/**
 * Saves the model to the current workspace file, falling back to
 * Save As when no file has been chosen yet.
 *
 */

public class SaveAction
    extends C3MLSignificantMenuAction
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
/**
 * The model which should be saved to file.
 */

    protected IBaseModel m_model = null;

/**
 * status variable
 */

    private boolean m_saved;

    /**
     * Tells whether the last run saved the model.
     */
    public boolean isFileSaved()
    {
        return m_saved;
    }

    public SaveAction(Tool tool)
    {
        super(tool);
    }

    /**
     * The model file must already be set; save() ensures this before reaching execute() through
     * super.run().
     */
    public boolean execute()
    {
        ToolkitApplication ta   = ToolkitApplication.getToolkitApplication();
        try
        {
            m_model.save(ta.getModelFile());
            // m_saved stays at whatever save() reset it to when an error is thrown.
            m_saved = true;
        }
        catch (ToolsModelException e)
        {
          ta.displayError(null, e);
          ta.setProgressIndicatorStatus(new ProgressEventData());
        }
        catch (Exception e)
        {
          ta.displayError(null, e);
          ta.setProgressIndicatorStatus(new ProgressEventData());
        }
        return m_saved;
    }

    /**
     * The saving event is fired before the write, so tools can push pending edits into the model
     * first.
     */
    public void run()
    {
        ToolkitApplication ta     = ToolkitApplication.getToolkitApplication();
        BrowserFrame       frame  = (BrowserFrame) ta.getFrame();

        if (m_model == null)
        {
            m_model = ta.getPersistentModel();
        }

        // Fire the saving event to notify the tools
        // of the save request and give them a chance to prepare.
        DefaultController ctlr = 
          (DefaultController) frame.getController();
        ctlr.fireLinkEventToAllTools(
          new AppSavingEvent(ctlr, 0, "", m_model));

        save();
    }

    /**
     * With no file chosen yet, this falls back to Save As. An unchanged model counts as saved
     * without writing anything. Returns whether the model ended up saved.
     */
    public boolean save()
    {
        m_saved = false;

        ToolkitApplication ta     = ToolkitApplication.getToolkitApplication();

        if (m_model == null)
        {
            m_model = ta.getPersistentModel();
        }

        if (ta.getModelFile() == null)
        {
            SaveAsAction saa = new SaveAsAction(getTool());
            m_saved = saa.saveAs();
        }
        else
        {
            // Only write the model when it has changed.
            if (m_model.hasChanged())
            {
                BrowserFrame frame  = (BrowserFrame) ta.getFrame();
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // super.run() calls execute(), which sets m_saved.
                super.run();
                frame.setCursor(Cursor.getDefaultCursor());
            }
            else
            {
                m_saved = true;
                Trace.getTraceObject().logNamedTrace
                    (this, "save", "No changes in the workspace to save.");
            }
        }
        return m_saved;
    }
}
