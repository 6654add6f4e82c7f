package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.app.IAppConstants;
import com.ibm.mqao.mqab.app.ImportExportSettings;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;

/**
 * This class implements the Export Action used in the file menu.
   Exports the workspace and its referenced repository files into a zip file.
 * 
 */  
public class ExportAction extends C3MLMenuAction implements IAppConstants
  {
  private static final String copyright ="Licensed Material - Property of Sample Vendor \n"+
     "MQSeries Integrator Version 2.0.1 - 5648-C63 \n"+
     "(C) Copyright Sample Vendor 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
   "restricted by GSA ADP Schedule Contract with Sample Vendor.";
  protected IDevelopmentModel   m_model;

/**
* Constructor for ExportAction.
* @param tool Tool
*/
public ExportAction(Tool tool) 
  {
  super(tool);
  }

/**
* Invoked when the user clicks the Export menu item.
*/
public void run() 
  {
  ToolkitApplication application  = ToolkitApplication.getToolkitApplication();
  BrowserFrame frame              = (BrowserFrame)application.getFrame();
  File targetFile                 = null;
  File wspaceFile                 = null;  
    
  // The persistent model is fetched once and kept for later runs of this action.
  if(m_model == null)
    {
    m_model = (IDevelopmentModel)application.getPersistentModel();
    }

  // Force saves for all tools 
  DefaultController controller = (DefaultController)frame.getController();
  // Every tool receives the saving event first so that pending edits reach the model before
  // hasChanged is checked.
  AppSavingEvent appSavingEvent =
            new AppSavingEvent(
               controller,
               0,
               "" ,
               m_model);
  controller.fireLinkEventToAllTools(appSavingEvent);

  //If model has changed need to request save first
  if (m_model.hasChanged() == true)
    {
    // The user may decline or cancel the save prompt; the export is then abandoned.
    if (application.promptAndSave(((Action)this).getTool()) == false)
      {
      return;
      }
    }

  //if model has still changed give up
  if (m_model.hasChanged() == true)
    {
    return;
    }
    
  ImportExportSettings settings = ImportExportSettings.getInstance();
  Application jfApp = ((Action)this).getTool().getApplication();
  ZIPFileFilter zFlt = new ZIPFileFilter();
  C3MLFileDialog fileDialog = new C3MLFileDialog( frame,zFlt);
  fileDialog.setDialogTitle(jfApp.getString("ExportBrowseTitle"));
  fileDialog.setCurrentDirectory(new File(settings.getDefaultDirectory()));

  targetFile =  fileDialog.getSelectedFile("ExportBrowseSelect");
    
  if (targetFile == null) 
    {
    return;
    }
  String ext=zFlt.getSuffix(targetFile);
  // Adds a .zip extension when the chosen name has none; for example "backup" becomes
  // "backup.zip".
  if (ext == null)
    {
    targetFile = new File(targetFile.getPath() + "." +"zip");
    }

  ExportToZip zip = new ExportToZip();
  wspaceFile = application.getModelFile();
  // With no workspace file, nothing is exported and the directory setting is left unchanged.
  if (wspaceFile != null)
    {
    settings.setDefaultDirectory(fileDialog.getCurrentDirectory().toString());
    try
      {
      ((Window)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      //Initialise back-up process
      zip.initialize(targetFile,wspaceFile, (BaseModel) m_model);
      zip.go();
      }//end try
    catch(ToolsModelException ex)
      {
      // Both handlers do the same thing; the finally block restores the cursor either way.
      application.displayError(null, ex);
      }//end catch
    catch(Exception ex)
      {
      application.displayError(null, ex);
      }//end catch
    finally
    {
    ((Window)frame).setCursor(Cursor.getDefaultCursor());
    }
  }//end if
}//end run()
}//end class
