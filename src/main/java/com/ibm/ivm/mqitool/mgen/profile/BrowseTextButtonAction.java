/*
 * Lets the user pick a file in an AWT load dialog opened at the toolkit's workspace directory,
 * then writes the chosen path into the text button if that file exists or shows an error dialog if
 * it does not. The button and tool must be supplied before performAction runs, through the
 * two-argument constructor or setParameters, because performAction reads both fields. The
 * directory chosen in the dialog becomes the new workspace directory for later browsing.
 */
package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Implements a Text Button Action for browsing a file.
 */
public class BrowseTextButtonAction implements ITextButtonAction,IUIConstants {

    /** The Text Button. */
    private MGTextButton textButton;

    /** The Tool. */
    private Tool tool;

    /**
     * Constructs an empty <i>BrowseTextButtonAction</i>.
     */
    public BrowseTextButtonAction(){
        super();
    }

    /**
    * Constructs a <i>BrowseTextButtonAction</i> with the specified parameters.
    *
    * @param btn  The Text Button.
    * @param tool The Tool.
    */
    public BrowseTextButtonAction(MGTextButton btn, Tool tool){
        super();
        this.textButton = btn;
        this.tool = tool;
    }

    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.mgen.profile.ITextButtonAction#performAction()
     */
    public void performAction() {

        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
        frame.getController();
        try 
        {
            Application app = tool.getApplication();
            File openFile = null;
            String openFilename = null;
            String openPathname = null;
        
			String read = app.getString("mgen.browser.READ_FROM_FILE");
            // Open a file dialog
			FileDialog dlg = new FileDialog(frame, read, FileDialog.LOAD);
        
			dlg.setDirectory(toolkit.getWorkspaceDirectory());
			// FileDialog is modal, so this call returns only after the user has chosen a file or
			// closed the dialog.
			dlg.show();
        
            // The wait cursor covers the rest of the action, and the finally block restores the
            // default cursor on both the success and error paths.
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
			// The directory is stored before the file name is checked.
			toolkit.setWorkspaceDirectory(dlg.getDirectory());
			openFilename = dlg.getFile();

        
			// A null file name means no file was selected, so nothing is changed.
			if (openFilename != null) 
			{
				// The workspace directory string and the file name are joined directly, with no
				// separator added between them.
				openPathname = toolkit.getWorkspaceDirectory() + openFilename;
				openFile = new File(openPathname);
				if (openFile.exists()) {
				textButton.setValue(openPathname);
            } else {
                String[] parms = new String[1];
                parms[0] = openPathname;
                String msg = ModelMessages.getInstance().getString("C3ML0021",
                        openPathname);
                String[] options = new String[1];
                options[0] = app.getString("c3ml.dlg.OkButton");
                JOptionPane.showOptionDialog(frame,msg,
                        app.getString("c3ml.dlg.ErrorTitle"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);
            }
        }
        } 
        catch (ToolsModelException e) 
        {
            // Both handlers report the failure through the toolkit's error display rather than
            // letting it escape the action.
            toolkit.displayError(null,e);
        } 
        catch (Exception e) 
        {
            toolkit.displayError(null,e);
        }
        finally 
        {
            frame.setCursor(Cursor.getDefaultCursor());
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.mgen.profile.ITextButtonAction#setParameters(com.ibm.ivm.mqitool.mgen.profile.MGTextButton, com.ibm.ivb.jface.Tool)
     */
    public void setParameters(MGTextButton btn, Tool tool) {
         // Replaces both fields, so an instance built with the empty constructor can be configured
         // later.
         textButton = btn;
        this.tool = tool;
    }

}
