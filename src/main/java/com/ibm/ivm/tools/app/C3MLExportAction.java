/*
 * Exports the tool's document model to a file the user picks. On run it first sends a saving event
 * to the current controller tool's linked children, then shows a save dialog, remembers the chosen
 * directory as the workspace directory and asks the model to export. The model is resolved once in
 * the constructor.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.FileDialog;

public class C3MLExportAction extends C3MLAction implements IUIConstants {

  protected IBaseModel m_model;

  public C3MLExportAction(Tool tool) {
    super(tool);
    // Starts disabled; something else must enable it before it can be triggered.
    setEnabled(false);
    AbstractApplicationModel appModel = (AbstractApplicationModel)tool.getDefaultModel();
    // The model is looked up once from the tool's default application model and reused by every
    // run.
    m_model = (IBaseModel)appModel.getModel(tool);
  }

  public void run() {
    Application app = getTool().getApplication();
    ToolkitApplication toolkit = ToolkitApplication.m_toolkit;
    BrowserFrame shell = (BrowserFrame) toolkit.getFrame();
    Tool currentTool = shell.getController();
    AppSavingEvent evt =
        new AppSavingEvent(
            currentTool,
            0,
            "",
            m_model);

    // Sent before the dialog so linked children are notified even when the user cancels.
    currentTool.fireChildrenLinkEvent(evt);

    try {
      FileDialog fDialog = new FileDialog(shell, app.getString("c3ml.dlg.Export"), FileDialog.SAVE);
     
      fDialog.setDirectory(toolkit.getWorkspaceDirectory());
      java.io.File theFile = null;
 
      // The AWT file dialog is modal, so this call returns only after the user closes it.
      fDialog.show();

      shell.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

      toolkit.setWorkspaceDirectory(fDialog.getDirectory());

      String retFile                   = fDialog.getFile() ;
      String filename                  = toolkit.getWorkspaceDirectory() + retFile;

      // AWT returns a null file name on cancel, so nothing is exported or shown then.
      if (retFile != null) {
        theFile = new java.io.File(filename);
        shell.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        m_model.exportDocuments(theFile);
        toolkit.displayInfo(shell, m_model.getImportExportMsg());
      }

    } catch (ToolsModelException tme) {
      toolkit.displayError(null, tme);
    } catch (Exception e) {
      toolkit.displayError(null, e);
    } finally {
      // Restores the normal cursor on success, cancel and error alike.
      shell.setCursor(Cursor.getDefaultCursor());
    }
  }
}
