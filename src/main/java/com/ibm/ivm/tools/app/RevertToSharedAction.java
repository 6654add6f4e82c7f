package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import javax.swing.JOptionPane;

import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;

/**
 * Action to revert current model to a shared model version; user is prompted
 * to save model first
 */
public class RevertToSharedAction
	extends C3MLAction
	implements IUIConstants
{
	// interface to data model container
    private IBaseModel						m_model;
	
	/**
	 * Constructor takes a the Tool reference as argument.
	 */
	
    public RevertToSharedAction(Tool tool)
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
		// Child tools are told about the save before the prompt, so pending edits reach the model
		// before hasChanged is checked.
		rootTool.fireChildrenLinkEvent(
			 new AppSavingEvent(
				 		rootTool,
						0,
						"",
						m_model));
		
		try
		{
            Application applicationObj = getTool().getApplication();

            // if the current model has a file binding, save changes
            File activeModel = app.getModelFile();
            // A null model file means the model was never saved; Save As is offered then, and Save
            // when a file exists.
            if (activeModel == null)
            {
				// new model; prompt user to save changes
				if (m_model.hasChanged())
				{
					int answer;
					// user should be prompted to save first
			        String promptYesNoCancel =
			        	applicationObj.getString("c3ml.msg.PromptToSave1");
					String[] options = {
						applicationObj.getString("c3ml.dlg.YesButton"),
						applicationObj.getString("c3ml.dlg.NoButton"),
						applicationObj.getString("c3ml.dlg.CancelButton") };
					answer = JOptionPane.showOptionDialog(
						btIDEMainFrame,
						promptYesNoCancel,
						app.getTitle(),
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,
						options,
						options[0]);

					// Yes saves first and stops if the save did not happen; No goes on to revert
					// and drops the changes; Cancel, or closing the prompt, stops at once.
					if (answer == JOptionPane.YES_OPTION)
					{
						SaveAsAction action = new SaveAsAction(getTool());
						action.run();
						if (!action.isFileSaved())
						{
							return;
						}
					}
					else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
					{
						return;
					}
				}
            }
            else
            {
            	// The absolute path is put into the prompt so the user sees which file would be
            	// overwritten.
            	String filename = activeModel.getAbsolutePath();
            	
				// model is linked to a file; prompt for save first
				if (m_model.hasChanged())
				{
					int answer;
					// changes have been made, prompt to save first
			        String promptYesNoCancel =
			        	applicationObj.getString("c3ml.msg.PromptToSave");
					promptYesNoCancel =
			            new MessageFormat(promptYesNoCancel)	
							.format(new String[] { filename });
					String[] options = {
						applicationObj.getString("c3ml.dlg.YesButton"),
						applicationObj.getString("c3ml.dlg.NoButton"),
						applicationObj.getString("c3ml.dlg.CancelButton") };
			        answer = JOptionPane.showOptionDialog(
			        	btIDEMainFrame,
					    promptYesNoCancel,
					    app.getTitle(),
					    JOptionPane.YES_NO_CANCEL_OPTION,
					    JOptionPane.QUESTION_MESSAGE,
					    null,
					    options,
					    options[0]);

                    if (answer == JOptionPane.YES_OPTION)
                    {
            			SaveAction action = new SaveAction(getTool());
						action.run();
						if (!action.isFileSaved())
						{
							return;
						}
                    }
                    else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
                    {
                    	// user cancelled save, return immediately
				
						return;
                    }
				}
            }
			
			// get filename for this model
			File fileToLoad = app.getModelFile();
			// The model file is read again because a Save As above may just have set it.
			if (fileToLoad == null)
			{
				// no file exists in which to reload the model;
				// empty the model
				m_model.revertToShared();
				// With no file to reload from, the reverted model is emptied and the title is
				// refreshed to show no file.
				m_model.loadEmptyModel();
				
				// clear file and adjust window title
				app.setModelFile(null);
				app.refreshTitle();
				return;
			}
			
			m_model.revertToShared();
			m_model.load(fileToLoad);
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
            // restore the cursor
            btIDEMainFrame.setCursor(Cursor.getDefaultCursor() );
        }
    }
}
