package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.io.File;

/**
 * Action to save current model to a shared model version; the user is
 * prompted to save the model to a file first if it hasn't been saved
 * yet to allow the hand-off.
 */
public class SaveToSharedAction
	extends C3MLAction
{
	// interface to data model container
    private IBaseModel						m_model;
	
    /**
     * Constructor. Takes a Tool as argument.
     */
    public SaveToSharedAction(Tool tool)
    {
        super(tool);

        setEnabled(false);
        
        m_model = (IBaseModel)
        	((AbstractApplicationModel) tool.getDefaultModel())
			.getModel(tool);
    }

	/**
	 * Runs the action.
	 */
    public void run()
    {
		ToolkitApplication app = ToolkitApplication.m_toolkit;
        BrowserFrame btIDEMainFrame = (BrowserFrame) app.getFrame();
        // send saving event to children of root Tool
		Tool rootTool = btIDEMainFrame.getController();
		rootTool.fireChildrenLinkEvent(
			 new AppSavingEvent(
				 		rootTool,
						0,
						"",
						m_model));
		
		try
		{
            // set wait cursor
            btIDEMainFrame.setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

            // if this is a new model, run Save As action first
            File fileToSave = app.getModelFile();

            // A model with no file must be saved through Save As first, so the shared save has a
            // file to work from.
            if (fileToSave == null)
            {
				SaveAsAction action = new SaveAsAction(getTool());
				action.run();
				// if the model was not saved, do not hand off the model
				if (!action.isFileSaved())
				{
					// If Save As was cancelled or failed, nothing is handed to the shared version.
					return;
				}
				m_model.saveToShared();
            }
            else
            {
				// model has filename; save the model to that location
				m_model.save(app.getModelFile());
				// The file is always written before the shared save, even when the model has not
				// changed.
				m_model.saveToShared();
			}
		}
        catch (ToolsModelException e)
        {
            app.displayError(null, e);
        }
        catch (Exception e)
        {
            app.displayError(null, e);
        }
        finally
        {
            // restore normal (arrow) cursor
            btIDEMainFrame.setCursor(Cursor.getDefaultCursor() );
        }
    }
}
