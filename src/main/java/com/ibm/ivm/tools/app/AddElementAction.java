package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class AddElementAction </br>
 * 
 */
public class AddElementAction extends BaseAddAction {
  /**
   * AddElementAction constructor comment.
   * 
   * @param tool
   *                com.ibm.ivb.jface.Tool
   * @param addElement
   *                org.w3c.dom.Element
   */
  public AddElementAction(Tool tool, Element addElement) {
    super(tool, addElement);
  }
  
  /**
   * Enables or disables the C3ML+ action according to model interposition
   */
  public void enable() {
    super.enable();

    // Only the first selected element decides the state, even when several are selected.
    ElementVector selection = ((ITransfer) getTool()).getSelection();
    if (selection.getLength() > 0) {
      Element element = selection.item(0);
     
      // The base class has already run its own checks; this can only turn the action off, never
      // on, so reference collections are excluded on top of those checks.
      if (isEnabled()) {
        setEnabled(!isRefCollection(element));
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
    // The answer comes from the model alone; the element's tag and attributes are not read here.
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
