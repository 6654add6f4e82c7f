package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class BaseAddAction </br>
 * 
 */
public abstract class BaseAddAction extends C3MLMenuAction {
  /**
   * BaseAddAction constructor comment.
   * 
   * @param tool
   *                com.ibm.ivb.jface.Tool
   * @param addElement
   *                org.w3c.dom.Element
   */
  public BaseAddAction(Tool tool, Element addElement) {
    super(tool);
    m_AddElement = addElement;
    AbstractApplicationModel amodel = (AbstractApplicationModel) tool.getDefaultModel();
    m_model = (IBaseModel) amodel.getModel(tool);
  }
  /**
   * create the SmartGuide
   * 
   * @param tool
   *                The com.ibm.ivb.jface.Tool encompassing the window
   * @param model
   *                The com.ibm.ivm.tools.model.IBaseModel object containing the
   *                C3ML+ documents
   * @param infoElement
   *                The element definition of the menu action.
   * @param parent
   *                Element the selected element
   */
  protected AddNodeSmartGuide createSmartGuide(Tool tool, IBaseModel model, Element infoElement, Element parent) {
    // The tool and model arguments are ignored; the action's own tool and model are always used.
    return new AddNodeSmartGuide(getTool(), m_model, m_AddElement, parent);
  }
  /**
   * Enables or disables the C3ML+ action according to model interposition
   */
  public void enable() {
    ElementVector selection = ((ITransfer) getTool()).getSelection();
    Element element = null;

    boolean contains = false;
    boolean enable = false;
    // The action starts disabled, so an empty selection leaves it off.
    setEnabled(false);
    if (selection.getLength() > 0) {
      element = selection.item(0);
      contains = MenusConfiguration.getInstance().isMenuApplicable(m_AddElement, element.getTagName());
      String elementName = m_AddElement.getAttribute("element");
      String associate = m_AddElement.getAttribute("associate");
      // When an associate is given, it is the associate element, not the listed element, that must
      // be insertable into the selection.
      if ((associate != null) && (!associate.equals(""))) {
        elementName = associate;
      }
      // Both conditions are needed: the menu must apply to this tag and the model must allow the
      // insertion.
      enable = contains && m_model.isInsertable(element, elementName);
      if (enable)
        setEnabled(true);
    }
  }
  /**
   * this is the code executed by this action
   */
  public void run() {
    ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
    Window browserFrame = toolkitApp.getFrame();
    try {
      ITransfer tool = (ITransfer) getTool();
      ElementVector selection = tool.getSelection();
      Element element = null;

      browserFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // One modal guide is opened for each selected element in turn; each call blocks until its
      // dialog closes.
      for (int i = 0; i < selection.getLength(); i++) {
        element = selection.item(i);
        createSmartGuide(getTool(), m_model, m_AddElement, element);
      }
    } catch (ToolsModelException e) {
      toolkitApp.displayError(null, e);
    } catch (Exception e) {
      // Every failure is shown to the user, and the finally block always restores the cursor.
      toolkitApp.displayError(null, e);
    } finally {
      browserFrame.setCursor(Cursor.getDefaultCursor());
    }

  }
  protected Element m_AddElement;
  protected IBaseModel m_model;
    
  private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
  + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
  + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
  + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
