package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.composer.GraphComposerMenuContribution;

/**
 * Menu contribution of the connector flow graph view: the graph composer's menus, with the
 * connector flow's Edit menu data.
 */
public class ConnectorFlowGraphViewMenuContribution extends GraphComposerMenuContribution
{
  /**
   * Builds the shared graph composer menus for the given tool; only the Edit menu data is replaced
   * below.
   */
  public ConnectorFlowGraphViewMenuContribution(Tool tool)
  {
    super(tool);
  }

  /**
   * Overrides the composer's Edit menu data so the graph view shows the connector flow's Edit
   * entries.
   */
  protected C3MLBaseMenuData createEditMenuData()
  {
    return new ConnectorFlowEditMenuData(m_Tool);
  }
}
