package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;

/**
 * This is an action that controls to be executed if requested by the
 * corresponding UI interface object and/or if the return status value of the
 * isEnabled() operation is TRUE.
 * 
 */
public class UpdateFromSharedAction extends C3MLAction implements IUIConstants {

    // Member variables
    private IBaseModel m_model;

    /**
     * Update-from-shared action of an application
     */
    public UpdateFromSharedAction(Tool tool) {

        super(tool);
        setEnabled(false);
        m_model = (IBaseModel) ((AbstractApplicationModel) tool.getDefaultModel()).getModel(tool);
    }

    /**
     * Reload the model, offering to save pending changes first
     */
    public void run() {
        ToolkitApplication m_toolkit = ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame) m_toolkit.getFrame();
        Tool linkTool = (Tool) frame.getController();
        linkTool.fireChildrenLinkEvent(new AppSavingEvent(linkTool, 0, "", m_model)); //$NON-NLS-1$

        try {
            Application app = getTool().getApplication();

            /**
             * if m_ModelFile is not null, the mode has been saved to a file or
             * a document name
             */
            File fd = m_toolkit.getModelFile();
            // For an unnamed model with changes, Yes runs Save As, and canceling that dialog
            // aborts the reload. No discards the changes; Cancel aborts.
            if (fd == null) {
                if (m_model.hasChanged()) {
                    // Document is new and has changed.
                    String msg = app.getString("c3ml.msg.PromptToSave1"); //$NON-NLS-1$
                    String optionstr[] = { app.getString("c3ml.dlg.YesButton"), //$NON-NLS-1$
                    app.getString("c3ml.dlg.NoButton"), //$NON-NLS-1$
                    app.getString("c3ml.dlg.CancelButton") }; //$NON-NLS-1$
                    int update = JOptionPane.showOptionDialog((Component) frame, msg, m_toolkit.getTitle(),
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionstr, optionstr[0]);

                    if (update == JOptionPane.YES_OPTION) {
                        SaveAsAction saveas = new SaveAsAction(getTool());
                        saveas.run();
                        if (!saveas.isFileSaved()) { // User canceled SaveAs
                            return;
                        }
                    } else if (update == JOptionPane.CANCEL_OPTION || update == JOptionPane.CLOSED_OPTION) {
                        return;
                    }
                }
            } else { // a file name exists
                // For a model with a file, Yes saves to that file, and aborting the save aborts
                // the reload. No reloads from disk, discarding the changes.
                String fname = fd.getAbsolutePath();
                if (m_model.hasChanged()) {
                    // Document has changed; see if user wants to discard
                    // changes.
                    MessageFormat msgFmt = new MessageFormat(app.getString("c3ml.msg.PromptToSave")); //$NON-NLS-1$
                    String msg = msgFmt.format(new String[] { fname });
                    String optionstr[] = { app.getString("c3ml.dlg.YesButton"), //$NON-NLS-1$
                    app.getString("c3ml.dlg.NoButton"), //$NON-NLS-1$
                    app.getString("c3ml.dlg.CancelButton") }; //$NON-NLS-1$
                    int update = JOptionPane.showOptionDialog((Component) frame, msg, m_toolkit.getTitle(),
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionstr, optionstr[0]);

                    if (update == JOptionPane.YES_OPTION) // Yes == Save
                    {
                        SaveAction save = new SaveAction(getTool());
                        save.run();
                        if (!save.isFileSaved()) // Save Canceled
                        {
                            return;
                        }
                    } else if (update == JOptionPane.CANCEL_OPTION || update == JOptionPane.CLOSED_OPTION) {
                        return;
                    }
                    // else it is a no, just reload
                }
            }

            // The file is read again because Save As may have just assigned one. If it is still
            // null, an empty model is loaded and the title is cleared.
            fd = m_toolkit.getModelFile();
            if (fd == null) { // New file
                m_model.loadEmptyModel();
                m_toolkit.setModelFile(null);
                m_toolkit.refreshTitle();
            } else {
                m_model.load(fd);
            }
        }

        catch (ToolsModelException ex) {
            m_toolkit.displayError(null, ex);
        } catch (Exception ex) {
            m_toolkit.displayError(null, ex);
        } finally {
            // Only resets the cursor; this method never sets the wait cursor itself.
            frame.setCursor(Cursor.getDefaultCursor());
        }
    }
}
