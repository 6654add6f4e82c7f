package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CopyAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/** The ConnectorFlowCopyAction provides the copy element action
  * for the connector flow menu and popup menu.
  */
public class ConnectorFlowCopyAction extends CopyAction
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
  public ConnectorFlowCopyAction (Tool tool)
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
    // Only the first selected element is checked; with nothing selected the state is left
    // unchanged.
    ElementVector selection = ((ITransfer) getTool()).getSelection();

    if (selection.getLength() > 0)
    {
      Element selectedSubtree = selection.item(0);
      setEnabled(!m_model.isUneditable(selectedSubtree));
      // A stale reference cannot be copied, even when editable.
      if (ToolsModelUtil.isReference(selectedSubtree))
      {
        if (m_model.isReferenceStale(selectedSubtree))
        {
          setEnabled(false);
        }
      }
      // Connections, terminal and map type refs, and group elements can never be copied, whatever
      // the earlier checks found.
      if ((selectedSubtree.getTagName().equals("DataConnection"))       ||
          (selectedSubtree.getTagName().equals("ControlConnection"))    ||
          (selectedSubtree.getTagName().equals("MapFCTypeRef"))         ||
          (selectedSubtree.getTagName().equals("InTerminalTypeRef"))    ||
          (selectedSubtree.getTagName().equals("OutTerminalTypeRef"))   ||
          (selectedSubtree.getTagName().endsWith("Group")))
      {
        setEnabled(false);
      }
    }
  }
}
