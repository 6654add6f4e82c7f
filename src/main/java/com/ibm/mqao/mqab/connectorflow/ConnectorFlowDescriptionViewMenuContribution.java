package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.propertysheet.DetailsViewMenuContribution;

/**
 * Menu contribution of the read-only description view: like the details view, only the mini Edit
 * menu.
 */
public class ConnectorFlowDescriptionViewMenuContribution extends DetailsViewMenuContribution
{
  /**
   * This adds nothing to the details view contribution; the tool is passed straight to it.
   */
  public ConnectorFlowDescriptionViewMenuContribution(Tool tool)
  {
    super(tool);
  }
}
