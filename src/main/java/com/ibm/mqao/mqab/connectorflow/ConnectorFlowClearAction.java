package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ClearAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/** The ConnectorFlowClearAction provides the clear element action
  * for the connector flow menu and popup menu.
  */
public class ConnectorFlowClearAction extends ClearAction
{
  private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
    * The constructor
    */
  public ConnectorFlowClearAction (Tool tool)
  {
    // invoke the parent constructor
    super(tool);
  }

  /**
    * Enable method to determine if the action should be enabled.
    * Invoked each time the tools selection changes. Enabled if
    * the first selection is not in the model's uneditable list.
    */
  public void enable()
  {
    // Only the first selected element decides the state; with an empty selection the enabled state
    // is left as it was.
    ElementVector selection = ((ITransfer) getTool()).getSelection();

    if (selection.getLength() > 0)
    {
      Element selectedSubtree = selection.item(0);
      setEnabled(!m_model.isUneditable(selectedSubtree));
      // A stale reference cannot be cleared even when it is editable, so this check runs after the
      // uneditable test and only ever turns the action off.
      if (ToolsModelUtil.isReference(selectedSubtree))
      {
        if (m_model.isReferenceStale(selectedSubtree))
        {
          setEnabled(false);
        }
      }
      // The type references of map nodes and in/out terminals define the node itself, so they can
      // never be cleared, whatever the earlier checks decided.
      if ((selectedSubtree.getTagName().equals("MapFCTypeRef")) ||
          (selectedSubtree.getTagName().equals("InTerminalTypeRef")) ||
          (selectedSubtree.getTagName().equals("OutTerminalTypeRef")))
      {
        setEnabled(false);
      }
    }
  }
}
