package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.FileDialog;
import java.io.File;
import java.util.Vector;

/**
 * Subclasses supply saveMsgToFile; run asks the user for a file and passes the full path to it.
 */
public abstract class SaveMessagesAction extends MessageGenerationAction implements MGenErrorMessageKey
{
  protected Tool tool;                       // The enclosing tool
  protected Page generatorPage;
  protected Page adminPage;
  protected Vector messages = new Vector();  // Messages being saved

  /**
   * Create an instance of the SaveMessagesAction object.
   */
  public SaveMessagesAction(Tool tool)
  {
    super(tool);
    this.tool = tool;
  }
  /**
   * Returns the messages written by the last save.
   */
  public Vector getMessages() 
  {
    return messages;
  }
  /** 
   * Return true.
   */
  public boolean isMessagesAction()
  {
    return true;
  }
  /** 
   * Returns true.
   */
  public boolean isSaveMessagesAction()
  {
    return true;
  }
  /**
   * Save the messages to the selected file.
   */
  public void run()
  {
    // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    try
    {
      saveToFile();
    }
    catch(ToolsModelException exc)
    {
      toolkit.displayError(null, exc);
      return;
    }
    catch(Exception exc)
    {
      toolkit.displayError(null, exc);
      return;
    }
  }
  /**
   * Save the selected message(s) to the selected file on disk.
   */
  public abstract void saveMsgToFile(String filename);

  private void saveToFile()
  {
    // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    Application app = toolkit.getApplication();
    BrowserFrame frame = (BrowserFrame)toolkit.getFrame();

    boolean saveAsToBeTried = true;
    try
    {
      while(saveAsToBeTried)
      {
        String title = app.getString("mgen.browser.SAVE_TO_FILE");
        // Put up a file-save dialog for the saveas selection.
        FileDialog dlg = new FileDialog(frame, title, FileDialog.SAVE);
        dlg.setDirectory(toolkit.getWorkspaceDirectory());
        // The save dialog is modal, so this blocks until the user picks a file or cancels.
        dlg.show();
        frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // The chosen directory becomes the workspace directory, so the next dialog opens there.
        toolkit.setWorkspaceDirectory(dlg.getDirectory());
        String filename = dlg.getFile();
	// Directory and file name are joined with no separator added.
	String pathname = toolkit.getWorkspaceDirectory() + filename;
        // A null file name means the dialog was cancelled; the finally block still restores the
        // cursor.
        if(filename == null)
          return;

        File file = new File(pathname);
        frame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Cleared before the save, so the loop ends after one pass even when the subclass reports
        // an error.
        saveAsToBeTried = false;

	// have the subclass save to file
	saveMsgToFile(pathname);
      }
    }
    catch(ToolsModelException exc)
    {
      toolkit.displayError(null, exc);
      return;
    }
    catch(Exception exc)
    {
      toolkit.displayError(null, exc);
      return;
    }
    finally
    {
      // Runs on every exit, including cancel and errors, so the wait cursor never stays.
      frame.setCursor(java 
          .awt.Cursor.getDefaultCursor());
    }
    
  }
}
