package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;

/**
 * Supplies the connector flow tree view's Edit and Selected menu data to the base menu
 * contribution.
 */
public class ConnectorFlowTreeViewMenuContribution extends C3MLMenuContribution
{
  public ConnectorFlowTreeViewMenuContribution(Tool tool)
  {
    super(tool);
  }

  protected C3MLBaseMenuData createEditMenuData()
  {
    return new ConnectorFlowEditMenuData(m_Tool);
  }

  /**
   * Unlike the graph view contribution, the tree view also supplies the connector flow's Selected
   * menu data.
   */
  protected C3MLBaseMenuData createSelectedMenuData()
  {
    return new ConnectorFlowSelectedMenuData(m_Tool);
  }
}
