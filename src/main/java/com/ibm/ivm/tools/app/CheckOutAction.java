/*
 * Checks out each element of the tool's current selection through the model, showing a wait cursor
 * meanwhile and reporting any error through the application.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

public class CheckOutAction
    extends
        SignificantVersionAction 
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    public CheckOutAction(Tool tool) {
        super(tool, "checkout");
    }

    public boolean execute() {
        boolean done = false;
        ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
        Window frame = ta.getFrame();

        try {
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 

            ITransfer figureTable = (ITransfer)getTool();
            ElementVector selection = figureTable.getSelection();

            // Items are checked out one at a time in selection order; if one throws, those before
            // it stay checked out and the rest are skipped.
            for (int i = 0; i < selection.getLength(); i++) {
                Element element = selection.item(i);
                super.m_model.checkout(element);
            }

            // Reached only when no item threw; an empty selection still gives false, so nothing is
            // reported as done.
            done = selection.getLength() > 0;
        } 
        catch (ToolsModelException mex) {
            ta.displayError(null, mex);
        }
        catch (Exception e) {
            ta.displayError(null, e);
        }
        finally
        {
            // Restores the cursor whether or not a checkout failed.
            frame.setCursor(Cursor.getDefaultCursor()); 
        }

        return done;
    }
}
