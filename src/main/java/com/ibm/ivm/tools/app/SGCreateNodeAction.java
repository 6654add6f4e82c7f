package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * This class represents the creation of a node/element in the model.
 * It handles all the necessary work of creating an element and
 * "publicizing" it - all this logic is similar no matter what type of
 * element is created.
 *
 */

public class SGCreateNodeAction
extends C3MLSignificantAction
implements IUIConstants
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
/**
 * The smart guide where the user performed the create.
 */

	protected SmartGuide    m_smartGuide     = null;

/**
 * The model on which the create was performed.
 */

	protected IBaseModel    m_model          = null;

/**
 * The parent element for the new child.
 */

	protected Element       m_parent         = null;

/**
 * The new element that is to be created in the model.
 */

	protected Element       m_newElement     = null;

/**
 * The text that should be displayed to describe this action in an 
 * Edit menu.
 */

  private String          m_undoActionName = null;

/**
 * Creates an SGCreateNodeAction value. This action enables an additional 
 * node to be added to a Smart Guide.
 * @param guide the Smart Guide which is adding the new node
 * @param model the model in which the node is created
 * @param parent the parent of the new node
 * @param newElement the new node to create and add
 */

  public SGCreateNodeAction
    (
      SmartGuide guide,
      IBaseModel model,
      Element    parent,
      Element    newElement
    )
  {
    m_smartGuide = guide;
    m_model      = model;
    m_parent     = parent;
    m_newElement = newElement;

    Application app = 
      ToolkitApplication.getToolkitApplication().getApplication();

    // Hook into the undo/redo mechanism.
    String undoAction = app.getString("c3ml.undoact.Create");
    // The display name is read in the constructor, so the Edit menu text reflects the element as
    // it was when the action was built.
    Object[] params = 
      new Object[] { m_model.getElementDisplayName(m_newElement) }; 
    m_undoActionName = new MessageFormat(undoAction).format(params);
  }

  /**
   * startModification precedes the add, so that unexecute's undoModification can roll it back.
   */
  public boolean execute()
  {
    boolean actionWasSuccessful = false;
    try
    {
      m_model.startModification();
      m_model.add(m_parent, m_newElement);
      actionWasSuccessful = true;
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication.getToolkitApplication().displayError
        (m_smartGuide, e);
    }
    catch (Exception e)
    {
      ToolkitApplication.getToolkitApplication().displayError
        (m_smartGuide, e);
    }
    return actionWasSuccessful;
  }

  public String getUndoPresentationName()
  {
    return m_undoActionName;
  }

  public boolean isUndoable()
  {
    return true;
  }

  /**
   * This rolls back the modification opened in execute(). On failure it returns false and shows
   * the error without an owner.
   */
  public boolean unexecute()
  {
    boolean actionWasSuccessful = false;
    try
    {
      m_model.undoModification();
      actionWasSuccessful = true;
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication.getToolkitApplication().displayError(null, e);
    }
    catch (Exception e)
    {
      ToolkitApplication.getToolkitApplication().displayError(null, e);
    }
    return actionWasSuccessful;
  }
}
