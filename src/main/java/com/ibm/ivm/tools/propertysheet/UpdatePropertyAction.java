/*
 * Wraps one property-sheet edit as an undoable action: execute opens a modification on the model
 * and then lets the property sheet push its data, while unexecute rolls the model back with
 * undoModification. The undo label is built once, in the constructor, from an application resource
 * pattern and the item name. Both execute and unexecute catch every exception, show it through the
 * toolkit application's error display and answer false, so callers learn of failure only through
 * the returned flag.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;

public class UpdatePropertyAction extends C3MLSignificantAction
implements IUIConstants
{
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";

  protected IBaseModel     m_model;
  protected PropertySheet  m_propertySheet;
  protected String         m_itemName;
  private   String         m_undoActionName;

  public UpdatePropertyAction(IBaseModel model, PropertySheet propertySheet,
                              String itemName)
  {
    m_model         = model;
    m_propertySheet = propertySheet;
    m_itemName      = itemName;

    // The label is formatted here, once, with m_itemName filling argument {0} of the resource
    // pattern; a pattern such as "Change {0}" with item name "Timeout" would give "Change
    // Timeout". Later changes to the protected m_itemName do not alter what
    // getUndoPresentationName returns.
    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    MessageFormat messageFormat = new MessageFormat(app.getString("c3ml.undoact.Property"));
    m_undoActionName = messageFormat.format(new Object[] { m_itemName });
  }

  public boolean execute()
  {
    boolean bStatus = false;
    ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
    try
    {
      // The model modification is opened before the sheet writes its data, which pairs this step
      // with the undoModification call in unexecute.
      m_model.startModification();       
      m_propertySheet.updateData();
      // Success needs both that no exception was thrown and that the sheet reports no error
      // afterwards; a sheet error leaves the result false without anything being displayed here.
      bStatus = !m_propertySheet.hasError();
    }
    catch (ToolsModelException tme)
    {
      toolkitApp.displayError(null,tme);
    }
    catch (Exception e)
    {
      toolkitApp.displayError(null,e);
    }

    return bStatus;
  }

  public String getUndoPresentationName() { return m_undoActionName; }

  public boolean isUndoable() { return true; }

  public boolean unexecute()
  {
    boolean bStatus = false;
    try
    {
      // The result becomes true only when undoModification returns without throwing.
      m_model.undoModification();
      bStatus = true;
    }
    catch (ToolsModelException tme)
    {
      ToolkitApplication.getToolkitApplication().displayError(null,tme);
    }
    catch (Exception e)
    {
      ToolkitApplication.getToolkitApplication().displayError(null,e);
    }

    return bStatus;    
  }
}
