/*
 * Deletes the first selected element of the tool as an undoable action. enable turns the action on
 * only for an editable first selection that is not a stale reference. run asks for confirmation,
 * stores the target and an undo label, then hands over to the base run. execute calls
 * startModification and deletes the target, and unexecute calls undoModification. Both report
 * errors and return whether they succeeded.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

public class ClearAction
    extends
        C3MLSignificantMenuAction
    implements
        IUIConstants
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected IBaseModel   m_model;

    /**
     * Whether run shows the Yes/No dialog; set true in the constructor and read through prompt().
     */
    protected boolean  m_withPrompt;
    
    /**
     * Set by run from the first selected item and read later by execute, so execute relies on run
     * having stored it.
     */
    protected Element   m_deleteTarget;
    protected String   m_itemName;

    /**
     * Label for the Undo menu item, the delete message filled with the item name; it stays null
     * until run sees a confirmed delete.
     */
    private String m_undoActionName;

    public ClearAction(Tool tool)
    {
        super(tool);
        
        setFocusAction(true);
        // Starts disabled; enable() switches it on once a usable selection exists.
        setEnabled(false);

        // Obtain the resource model for this tool
        m_model = (IBaseModel)((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);
        m_withPrompt     = true;
    }

    public void enable() {
        ITransfer tb = (ITransfer)getTool();
        ElementVector selections = tb.getSelection();

        if (selections.getLength() > 0) {
            Element    selectedElement = selections.item(0);
            // Only the first item counts, even when several are selected; a stale reference
            // disables the action whatever its editability.
            setEnabled(!m_model.isUneditable(selectedElement));
            if (ToolsModelUtil.isReference(selectedElement) && m_model.isReferenceStale(selectedElement)) {
                setEnabled(false);
            }
        } else {
            setEnabled(false);
        }
    }
    
    public boolean execute() {
        boolean returnValue = false;
        try {
            // startModification is called before delete, pairing with the undoModification call in
            // unexecute.
            m_model.startModification();
            m_model.delete(m_deleteTarget);
            
            returnValue = true;
        } catch (ToolsModelException mex) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(null, mex);
        } catch (Exception e) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(null, e);
        }
        
        return returnValue;
    }

    protected String getPromptText(String itemToDelete) {
        Application a = ToolkitApplication.getToolkitApplication().getApplication();

        // The item name fills placeholder {0} of the localized prompt.
        return new MessageFormat(a.getString("c3ml.msg.PromptToDelete")).format(new Object[] {itemToDelete});
    }

    public String getUndoPresentationName() {
        return m_undoActionName;
    }

    public boolean isUndoable() {
        return true;
    }

    protected boolean prompt() {
        return m_withPrompt;
    }

    public void run() {
        ITransfer tb = (ITransfer)getTool();
        ElementVector selections = tb.getSelection();

        if (selections.getLength() > 0) {
            m_deleteTarget = selections.item(0);
            m_itemName     = m_model.getElementDisplayName(m_deleteTarget);

            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            boolean yes = false;

            if (prompt()) {
                Frame frame = ta.getFrame();
                Application a = ta.getApplication();

                String promptText = getPromptText(m_itemName);
                String[] buttonNames = new String[2];
                buttonNames[0] = a.getString("c3ml.dlg.YesButton");
                buttonNames[1] = a.getString("c3ml.dlg.NoButton");
                // Button 0 is Yes and button 1 is No, and No is passed as the initial choice.
                int index = JOptionPane.showOptionDialog(frame,
                    promptText,
                    ta.getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,
                    buttonNames,
                    buttonNames[1]);

                // Yes maps to YES_OPTION, index 0; choosing No or closing the dialog gives another
                // value and leaves the element in place.
                yes = index == JOptionPane.YES_OPTION;
            } else
                yes = true;

            if (yes) {
                Application a = ta.getApplication();
                // Set before super.run(), so the undo label already names this item when it is
                // asked for afterwards.
                m_undoActionName = new MessageFormat(a.getString("c3ml.undoact.Delete")).format(new Object[] {m_itemName});
                
                super.run();
            }
        }
    }

    public boolean unexecute() {
        boolean returnValue = false;
        try {
            m_model.undoModification();
         
            returnValue = true;

        } catch (ToolsModelException mex) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(null, mex);
        } catch (Exception e) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(null, e);
        }
        
        return returnValue;
    }
}
