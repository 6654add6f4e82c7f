/*
 * Shows a modal wizard holding one RenameNodePage and finishes it by letting that page perform the
 * rename under a wait cursor. The page is created and added in the constructor before the dialog
 * is shown. done() returns the page's result, and turns a ToolsModelException into an error
 * display and a result of false.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;

import org.w3c.dom.Element;

public class RenameNodeSmartGuide extends BaseSmartGuide {
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n"
            + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
            + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private RenameNodePage m_CustomizerPage;

    public RenameNodeSmartGuide(
        Tool tool,
        IBaseModel model,
        Element element) {
        super(tool, model, null, element);
        // createPage runs from inside this constructor, so an override executes before any
        // subclass field initializers and must not depend on them.
        m_CustomizerPage = createPage(tool, m_model, element);
        addPage(m_CustomizerPage);
        this.setModal(true);
        this.showCentered();
    }

    protected RenameNodePage createPage(
        Tool tool,
        IBaseModel model,
        Element element) {
        return new RenameNodePage(this, tool, model, element);
    }

    protected boolean done() {
        //  Set hourglass on main window while work is done
        ToolkitApplication toolkitApp =
            ToolkitApplication.getToolkitApplication();
        BrowserFrame frame = (BrowserFrame) toolkitApp.getFrame();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Stays false when validation or the page throws a ToolsModelException, so that case is
        // reported as a failure.
        boolean result = false;
        // The cursor is reset in finally so the main window leaves the wait cursor even when the
        // page throws.
        try {
            m_CustomizerPage.validate();
            result = m_CustomizerPage.done();
        } catch (ToolsModelException tmce) {
            toolkitApp.displayError(frame, tmce);
        } finally {
            //  Reset hourglass on main window
            frame.setCursor(Cursor.getDefaultCursor());
        }
        return result;
    }
}
