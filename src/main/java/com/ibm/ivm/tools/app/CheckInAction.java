/*
 * Checks in the tool's current selection. run asks the model for the selection plus its check-in
 * corequisites. If that adds nothing, the items are checked in at once; otherwise a confirmation
 * dialog lists the extra items and performs the check-in itself. Errors are reported through the
 * application, and the frame's cursor is reset in the finally block.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Frame;

public class CheckInAction 
    extends
        VersionAction 
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    public CheckInAction(Tool tool) {
        super(tool, "checkin");
    }

    public void run() {
        ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
        Frame frame = ta.getFrame();

        try {
            frame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR)); 

            ITransfer figureTable = (ITransfer)getTool();
            ElementVector selection = figureTable.getSelection();
            ElementVector llToCheckIn = 
                super.m_model.incorporateCheckinCorequisites(
                    selection);

            // Only sizes are compared: a selection of 3 that comes back as 3 is checked in
            // directly, while one that comes back as 5 goes to the dialog.
            if (llToCheckIn.size() == selection.size()) {
                new Checkin(super.m_model, llToCheckIn, frame).run();
            }
            else
            {
                // Reset before the dialog is created, because its constructor shows it, so the
                // busy cursor is not left over it.
                frame.setCursor(Cursor.getDefaultCursor()); 
                new CheckInConfirmation(frame, super.m_model, llToCheckIn, selection); // WARN!
            }
            
        } 
        catch (ToolsModelException mex) {
            ta.displayError(null, mex);
        }
        catch (Exception e) {
            ta.displayError(null, e);
        }
        finally
        {
            frame.setCursor(Cursor.getDefaultCursor()); 
        }
    }
}
