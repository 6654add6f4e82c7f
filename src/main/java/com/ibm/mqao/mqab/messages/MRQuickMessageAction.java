package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CreateAction;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Create action for quick messages. It opens one smart guide for each selected element.
 */
public class MRQuickMessageAction extends CreateAction {

private static final String copyright = "Licensed Material - Property of IBM \n" +
                                        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Constructor for the CreateAction
     * @param Tool the tool for this action
     * @param Element the Element for this action
     */
    public MRQuickMessageAction(Tool tool, Element createElement) {
        super(tool, createElement);
    }
    /**
     * Enables the action only if the selected element can hold the element to be created.
     */
    public void enable() {
        ElementVector selection = ((ITransfer) getTool()).getSelection();
        Element currentElement = null;

        // The action starts disabled and is enabled only by the checks below.
        setEnabled(false);

		if (selection.getLength() > 0) { 
			Element selectedElement = selection.item(0);
			String elementTag = selectedElement.getTagName();
			// Create menu is disabled if the selected reference or its project is stale.
			if ((ToolsModelUtil.isReference(selectedElement) && m_model.isReferenceStale(selectedElement)) || MRModelUtil.isProjectStale(m_model, selectedElement)) {
				setEnabled(false);
				return;
			}
			// configuration determines which menu options are available from
			// the selected element.
			// Now check if the type of the selected element can hold the type of 
			// member we wish to add (i.e. "element" attribute from PrefsData)
			boolean isMenuApplicable = MenusConfiguration.getInstance().isMenuApplicable(m_CreateElement, selectedElement.getTagName());
			if (isMenuApplicable) {
				// Get element input type name
				String xmlElementName = m_CreateElement.getAttribute("element");
				// Is the selected element the right place to drop the member type
				// Get the entity
				String entityId = m_model.getReferenceFromEntity(xmlElementName);
				if (m_model.isInsertable(selectedElement, entityId)) {
					setEnabled(true);
				}
			}
			// here we need to check if the selected menu option is applicable on the selection
			// Only ProjectRef, Message collection and Type collection may take the element;
			// all others do not.
			if (isMenuApplicable) {
				// This second check can undo the first. A selection that is insertable but not one
				// of these three tags ends up disabled.
				if (elementTag.equals("MRProjectRef") ||
					elementTag.equals("MRMessageCollection") ||
					elementTag.equals("MRTypeCollection")
				) {
			
					if (m_model.isInsertable(selectedElement, m_CreateElement.getAttribute("element"))) {
						setEnabled(true);
					}
				} else {
					this.setEnabled(false);
				}	
			}
		}

    }

    /**
     *  Run the Action
     */
    public void run() {
        ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
        Window frame = toolkitApplication.getFrame();
        try {
            // Get the selection from the Tool
            ElementVector selection = ((ITransfer) getTool()).getSelection();
            Element identifierElement = null;
            // The wait cursor is reset in finally, so an error shown to the user does not leave it
            // stuck.
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            for (int i = 0; i < selection.getLength(); i++) {
                Element selectedElement = selection.item(i);
                // Each guide is built from its constructor alone, and the created object is not
                // kept.
                new MRQuickMessageSmartGuide(getTool(), m_model, m_CreateElement, selectedElement);
            }
        }
        catch (ToolsModelException tmEx) {
            toolkitApplication.displayError(null, tmEx);
        }
        catch (Exception ex) {
            toolkitApplication.displayError(null, ex);
        }
        finally {
            frame.setCursor(Cursor.getDefaultCursor());
        }
    }
}
