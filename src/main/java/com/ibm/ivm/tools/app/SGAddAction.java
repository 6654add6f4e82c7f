package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelMultipleFailureException;

import org.w3c.dom.Element;

/**
 * The "add" item or set of items to the model.
 *
 */


public class SGAddAction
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
 * The smart guide where the user performed the add.
 */

  protected SmartGuide    m_smartGuide          = null;

/**
 * The model on which the modification was made.
 */

  protected IBaseModel    m_model               = null;

/**
 * The element to which the new node is to be added.
 * It must be contained within the given model.
 */

  protected Element       m_parent              = null;

/**
 * The name of the string property that should be used to associate
 * the new node with its parent node, or null if a default should be chosen.
 */

  protected String        m_associationTagname  = null;
  
/**
 * The element or collection of elements to be newly added.
 * Assumption made here is that re-executing this class should always 
 * result in the same object(s) being added.  In the undo/redo
 * scenario, this would be accomplished by not clearing this array
 * after the execute is complete.
 */

  protected ElementVector m_itemsToAdd          = null;

/**
 * The text that should be displayed to describe this action in an 
 * Edit menu.
 */

  private String          m_undoActionName      = null;

  /**
   * nodesToAdd must hold at least one element, because execute() reads item(0) when there is one
   * or none.
   */
  public SGAddAction
    (
      SmartGuide    guide,
      IBaseModel    model,
      Element       parent,
      String        association,
      ElementVector nodesToAdd
    )
  {
    m_smartGuide         = guide;
    m_model              = model;
    m_parent             = parent;
    m_associationTagname = association;
    m_itemsToAdd         = nodesToAdd;

    Application app = 
      ToolkitApplication.getToolkitApplication().getApplication();

    // Hook into the undo/redo mechanism.
    m_undoActionName = app.getString("c3ml.undoact.Add");    
  }

  /**
   * Opens a model modification and then adds the items, using the association tag name only when
   * it is non-empty. The same vector is reused on redo.
   */
  public boolean execute()
  {
    boolean actionWasSuccessful = false;
    int     numNodesToAdd       = m_itemsToAdd.size();
    try
    {
      m_model.startModification();
      
      // A single item goes through the single-element add, and several go through the vector add.
      if (numNodesToAdd > 1) {
        if (m_associationTagname == null || m_associationTagname.equals(""))
            m_model.add(m_parent, m_itemsToAdd);
        else
          m_model.add(m_parent, m_itemsToAdd, m_associationTagname);
      } else {
        if (m_associationTagname == null || m_associationTagname.equals(""))
          m_model.add(m_parent, m_itemsToAdd.item(0));
        else
          m_model.add(m_parent, m_itemsToAdd.item(0), m_associationTagname);
      }
      
      actionWasSuccessful = true;
    }
    catch (ToolsModelMultipleFailureException e)
    {
      // If any nodes were added then the action is deemed successful.
      if (e.getNumberOfFailures() < numNodesToAdd) {
        actionWasSuccessful = true; 
      }
      ToolkitApplication.getToolkitApplication().displayError
          (m_smartGuide, e);        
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
   * Undo rolls back the last modification started in execute(). Errors are shown with no owner
   * component.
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
