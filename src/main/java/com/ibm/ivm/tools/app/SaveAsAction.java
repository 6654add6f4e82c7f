package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.XMLFileFilter;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.io.File;

/**
 * Displays the browser's save dialog and if a filepath is acquired,
 * saves the model to the specified file.
 *
 */

public class SaveAsAction
    extends C3MLSignificantMenuAction
    implements IUIConstants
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
 * The target file on which the save should occur.
 */

    protected File       m_saveTarget = null;

/**
 * The full pathname of the target file on which the save should occur.
 */

    protected String       m_saveTargetPathname = null;

/**
 * status variable
 */

    protected boolean m_saved;

    /**
     * Tells whether the last run saved the model; false when the user canceled.
     */
    public boolean isFileSaved()
    {
        return m_saved;
    }

    public SaveAsAction(Tool tool)
    {
        super(tool);
    }

    /**
     * m_saveTargetPathname must be set first. Only execute() calls this, and only after a
     * successful save.
     */
    protected void addToWorkspaceList()
    {
		// Get the list of recently accessed workspaces and save the filename
		// we just used.
		WorkspaceList list = WorkspaceList.getInstance(getTool());
		list.pushFilename(m_saveTargetPathname);
	}

    public boolean execute()
    {
        ToolkitApplication ta   = ToolkitApplication.getToolkitApplication();

        try
        {
            // The model file and title are updated only after the save succeeds, so a failed save
            // leaves the previous file in place.
            m_model.save(m_saveTarget);
            ta.setModelFile(m_saveTarget);
            ta.refreshTitle();
            m_saved = true;
            addToWorkspaceList();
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

        saveAs();
    }

    /**
     * Returns false when the user cancels or the save fails. m_saved is reset each time so that an
     * earlier result does not leak through.
     */
    public boolean saveAs()
    {
        m_saved = false;

        ToolkitApplication ta     = ToolkitApplication.getToolkitApplication();
        ta.getApplication();

        if (m_model == null)
        {
            m_model = ta.getPersistentModel();
        }

        // Display the file browse dialog.
        BrowserFrame frame  = (BrowserFrame) ta.getFrame();
        C3MLFileDialog fileSaveDlg = new C3MLFileDialog
                    (frame, new XMLFileFilter());
        fileSaveDlg.setCurrentDirectory
                    (new File(ta.getWorkspaceDirectory()));
        File saveTarget = fileSaveDlg.getFileToSave();

        // If the user specified a file to save to, continue
        // by saving the file.
        if (saveTarget != null)
        {
            // Record the path from whence this workspace was saved... that way
            // if they save again, they don't have to navigate back to this spot
            // in the filesystem.
            ta.setWorkspaceDirectory(fileSaveDlg.getCurrentDirectory().toString());

            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // These fields must be set before super.run(), which calls execute().
            m_saveTarget = saveTarget;
            m_saveTargetPathname = m_saveTarget.getAbsolutePath();
            super.run();
            frame.setCursor(Cursor.getDefaultCursor());
        }
        else
        {
            Trace.getTraceObject().logNamedTrace
                (this, "saveAs", "User cancelled workspace SaveAs");
        }
        return m_saved;
    }
}
