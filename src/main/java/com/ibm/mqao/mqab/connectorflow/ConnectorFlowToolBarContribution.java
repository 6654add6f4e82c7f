package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseToolbarData;
import com.ibm.ivm.tools.app.C3MLEditToolbarData;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.composer.GraphComposerToolBarContribution;

/**
 * Toolbar contribution of the connector flow tree and graph views. As in the Edit menu, there is no
 * Cut, and Copy and Paste use the connector flow's actions, so both follow the flow's enable rules.
 */
public class ConnectorFlowToolBarContribution extends GraphComposerToolBarContribution
{
  public ConnectorFlowToolBarContribution(Tool tool)
  {
    super(tool);
  }

  /**
   * The anonymous subclass replaces only the three action factories. Every other toolbar entry
   * comes unchanged from C3MLEditToolbarData.
   */
  public C3MLBaseToolbarData createEditContribution()
  {
    return new C3MLEditToolbarData(m_Tool)
    {
      protected C3MLMenuAction createCutAction()
      {
        // Null is how this toolbar drops Cut, matching the connector flow's Edit menu.
        return null;
      }

      protected C3MLMenuAction createCopyAction()
      {
        return new ConnectorFlowCopyAction(m_Tool);
      }

      protected C3MLMenuAction createPasteAction()
      {
        return new ConnectorFlowPasteAction(m_Tool);
      }
    };
  }
}
