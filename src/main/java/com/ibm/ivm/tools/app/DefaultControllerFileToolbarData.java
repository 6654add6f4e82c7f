/*
 * Builds the New, Open and Save toolbar buttons for a tool, in that order, while the object is
 * being constructed. Each button gets its action from a protected factory method. If a subclass
 * overrides one of these methods to return null, populateMenu skips that button. Every button is
 * built the same way: the label and tooltip come from the application's string resources, and the
 * icon comes from a path under common/images. The action command repeats the label's resource key.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IUIConstants;

import javax.swing.ImageIcon;

/**
 * Contributes a set of ToolBarButtonData items used to popoulate the toolbar
 */
public class DefaultControllerFileToolbarData extends C3MLBaseToolbarData implements IUIConstants {

    public DefaultControllerFileToolbarData(Tool controller) {
        // populateMenu runs inside this constructor. A subclass that overrides a create method
        // therefore has it called before the subclass's own field initializers run.
        super(controller);

        //Now populate the menu
        populateMenu();
    }

    /**
     * Create the New action for the New button
     */
    protected C3MLMenuAction createNewAction() {
        return new NewAction(m_Tool);
    }

    /**
     * Create the Open action for the Open button
     */
    protected C3MLMenuAction createOpenAction() {
        // A new action object is made per toolbar, separate from any Open action used by a menu.
        return new OpenAction(m_Tool);
    }

    /**
     * Create the Save action for Save menu
     */
    protected C3MLMenuAction createSaveAction() {
        return new SaveAction(m_Tool);
    }

    @Override
	public void populateMenu() {
        ToolBarButtonData visToolBarData;

        Application app = m_Tool.getApplication();
        ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();

        C3MLMenuAction newAction = createNewAction();
        if (newAction != null) {
            // The action command set below is the resource key c3ml.cmd.tb.New, not the translated
            // label text.
            visToolBarData
                = new ToolBarButtonData(app.getString("c3ml.cmd.tb.New"),
                                        false,
                                        new ImageIcon("com/ibm/ivm/tools/common/images/New.gif"),
                                        app.getString("c3ml.tooltip.New"));

            visToolBarData.setShared(true);
            visToolBarData.setAction(newAction);
            visToolBarData.setActionCommand("c3ml.cmd.tb.New");
            // addElement appends, so the order of these blocks is the order of the buttons on the
            // toolbar.
            addElement(visToolBarData);
        }
        
        C3MLMenuAction openAction = createOpenAction();

        if (openAction != null) {
            visToolBarData = new ToolBarButtonData(app.getString("c3ml.cmd.tb.Open"),
                                                   false,
                                                   new ImageIcon("com/ibm/ivm/tools/common/images/Open.gif"),
                                                   app.getString("c3ml.tooltip.Open"));

            visToolBarData.setShared(true);
            visToolBarData.setAction(openAction);
            visToolBarData.setActionCommand("c3ml.cmd.tb.Open");
            addElement(visToolBarData);
        }


        C3MLMenuAction saveAction;
        saveAction = createSaveAction();
        if (saveAction != null) {
            visToolBarData = new ToolBarButtonData(
                            app.getString("c3ml.cmd.tb.Save"),
                            false,
                            new ImageIcon("com/ibm/ivm/tools/common/images/Save.gif"),
                            app.getString("c3ml.tooltip.Save"));

            visToolBarData.setShared(true);
            visToolBarData.setAction(saveAction);
            visToolBarData.setActionCommand("c3ml.cmd.tb.Save");
            // Save is the last button; no Save As button is built here.
            addElement(visToolBarData);

        }
    }
}
