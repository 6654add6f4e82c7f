/*
 * Opens a workspace file into the application's persistent model. run() fetches the model, fires
 * an AppSavingEvent to all tools and checks that the file exists. It then offers to save a changed
 * model and calls the superclass run under a wait cursor, or shows an error box if the file is
 * missing. execute() does the load, recording the file, title and workspace list on success or
 * falling back to an empty model on failure; it uses m_model and m_openFile, which run() sets.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

public class WorkspaceOpenAction
  extends C3MLSignificantMenuAction implements IUIConstants
{
  protected IBaseModel m_model;

  protected String m_filename;
  
  protected File m_openFile;
  
  public WorkspaceOpenAction(Tool argtool, String argfilename)
  {
    super(argtool);
    m_filename = argfilename;
  }
  
  protected void addToWorkspaceList()
  {
    // The returned list is discarded; the call is made before the static push.
    WorkspaceList.getInstance(getTool());
    WorkspaceList.pushFilename(m_filename);
  }
  
  public boolean execute()
  {
    boolean success = false;
    ToolkitApplication application = ToolkitApplication.getToolkitApplication();
    try
    {
      m_model.load(m_openFile);
      application.setModelFile(m_openFile);
      application.refreshTitle();
      addToWorkspaceList();
      success = true;
    }
    catch (ToolsModelException up)
    {
      // On a failed load the model is reset to empty and the model file set to null before the
      // title refresh and error display.
      m_model.loadEmptyModel();
      application.setModelFile(null);
      application.refreshTitle();
      application.displayError(null, up);
    }
    catch (Exception e)
    {
      m_model.loadEmptyModel();
      application.setModelFile(null);
      application.refreshTitle();
      application.displayError(null, e);
    }
    return success;
  }

  public void run()
  {
    ToolkitApplication application = ToolkitApplication.getToolkitApplication();
    // The model is fetched once and kept for later runs of this action.
    if (m_model == null)
    {
      m_model = application.getPersistentModel();
    }
    
    // A null or empty name ends the action silently, with no error box.
    if (m_filename == null || m_filename.equals(""))
    {
      return;
    }
    
    BrowserFrame browser = (BrowserFrame)application.getFrame();
    DefaultController controller = (DefaultController)browser.getController();
    controller.fireLinkEventToAllTools(new AppSavingEvent(controller, 0, "", m_model));
    
    m_openFile = new File(m_filename);
    if (m_openFile.exists())
    {
      // The file's folder becomes the workspace directory even if the user later declines to open
      // the file.
      application.setWorkspaceDirectory(m_openFile.getParent());
      boolean okToOpen = true;
      if (m_model.hasChanged())
      {
        // Only a changed model prompts; okToOpen is whatever promptAndSave returns.
        okToOpen = application.promptAndSave(getTool());
      }
      if (okToOpen)
      {
        ((Window)browser).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.run();
        ((Window)browser).setCursor(Cursor.getDefaultCursor());
      }
    }
    else
    {
      // The file argument does not exist.  Throw up an error box.
      Application appl = getTool().getApplication();
      String[] buttons =
        new String[] {
          appl.getString("c3ml.dlg.OkButton") };
      JOptionPane.showOptionDialog(
        browser,
        ModelMessages.getInstance().getString("C3ML0071", m_filename),
        appl.getString("c3ml.dlg.ErrorTitle"),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.ERROR_MESSAGE,
        null,
        buttons,
        buttons[0]);
    }
  }
}
