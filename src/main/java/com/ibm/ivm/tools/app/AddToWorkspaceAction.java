/*
 * Menu action that stays enabled only when the base add checks pass and the first selected element
 * is a reference collection whose completeSet attribute is not "true". The base enable runs first
 * and sets the starting state. This override can only turn the action off; it never enables it
 * where the base disabled it.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Element;

public class AddToWorkspaceAction extends BaseAddAction {

    public AddToWorkspaceAction(Tool tool, Element addElement) {
        super (tool, addElement);
    }

    /**
     * Enables the action only for reference collections that are not a
     * complete set
     */
    public void enable() {
      
        ElementVector selection = ((ITransfer) getTool()).getSelection();
        boolean enable = false;


        boolean isReference = false;
        boolean isComplete = false;
        
        super.enable();

        if (selection.getLength() > 0) {
            Element element = selection.item(0);
            
            if (isEnabled()) {
                                
                if (isRefCollection(element)) {
                  isReference = true;
                  // Only the exact string "true" counts as complete; a missing attribute reads as
                  // an empty string under DOM getAttribute, so the collection is treated as
                  // incomplete and the action stays enabled.
                  isComplete = element.getAttribute("completeSet").equals("true");
                }                
                enable = isReference && !isComplete;                
                setEnabled(enable);
            }
        }
    }
    
    
    /**
     * This method checks to see whether the selected element is a reference
     * collection element
     * 
     * @return boolean
     */
    protected boolean isRefCollection(Element element) {
                
      // Delegates to the model kept by BaseAddAction, which obtains it from the tool's default
      // application model.
      if (super.m_model.isReferenceCollection(element)) {
        return true;
      } else {
        return false;
      }
    }
    private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
        + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
        + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
