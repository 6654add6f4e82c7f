package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUndoableActions;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;
import java.awt.Cursor;

/**
 * This class redoes the last undone change of the model.
 */

public class RedoAction extends C3MLAction {

    /** The Model associated with this view */

    protected IBaseModel m_model;

    /**
     * Creates the action and looks up the model of the tool.
     *
     */

    public RedoAction(Tool tool) {
        // Starts disabled; enable turns it on only when the model has a redo available.
        super(tool);

        // Disable this action

        setEnabled(false);

        // Get the model

        AbstractApplicationModel appModel = (AbstractApplicationModel)tool.getDefaultModel();
        m_model = (IBaseModel)appModel.getModel(tool);
    }


    /**
     * Enables the action when the model has a redo available.
     */

    public void enable() {
        ToolkitApplication toolkit = ToolkitApplication.m_toolkit;

        try  {
            // An exception leaves the enabled state unchanged and is only reported.
            setEnabled(m_model.isRedoAvailable());
        }
        catch (ToolsModelException tme)  {
            toolkit.displayError(null, tme);
        }
        catch (Exception ex)  {
            toolkit.displayError(null, ex);
        }
    }


    /**
     * Redoes the last undone change of the model.
     *
     */

    public void run() {
        ToolkitApplication toolkit = ToolkitApplication.m_toolkit;
        Component browserFrame = toolkit.getFrame();

        m_model.undoableActionStart(IUndoableActions.UNDOABLE_USER_ACTION_REDO);
        // Set only after redo returns, so a failed redo cancels the undo step instead of recording
        // it.
        boolean success = false;

        try {
            // Now show the wait cursor...

            browserFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Send the call to the model
            m_model.redo();
            success = true;
            
        }
        catch (ToolsModelException tme)  {
            toolkit.displayError(null, tme);
        }
        catch (Exception ex)  {
            toolkit.displayError(null, ex);
        }
        finally {
            
            // Each start must be matched by exactly one end or cancel; the finally block makes
            // sure this happens even on errors.
            if (success)
                m_model.undoableActionEnd();
            else
                m_model.undoableActionCanceled();
            // Finally, restore the default cursor...
            browserFrame.setCursor(Cursor.getDefaultCursor());
        }
    }
}
