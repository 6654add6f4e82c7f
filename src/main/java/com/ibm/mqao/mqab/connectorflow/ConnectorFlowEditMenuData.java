/*
 * Supplies the Edit menu for the connector flow by replacing the inherited factory methods. Each
 * one returns the connector-flow version of the Clear, Copy, Paste or Remove action, built with
 * the same tool.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.mqao.mqab.app.DevelopmentEditMenuData;

/**
 * This class specifies the Edit menu contribution for the Connector Flow.
 */
public class ConnectorFlowEditMenuData extends DevelopmentEditMenuData
{
  private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The tool passed here becomes m_Tool. The Clear and Copy actions read their selection from it
   * in enable.
   */
  public ConnectorFlowEditMenuData (Tool tool)
  {
    super(tool);
  }

  /**
    * Create the ConnectorFlowClearAction.
    */
  protected C3MLMenuAction createClearAction()
  {
    return new ConnectorFlowClearAction(m_Tool);
  }

  /**
    * Create the ConnectorFlowCopyAction.
    */
  protected C3MLMenuAction createCopyAction()
  {
    return new ConnectorFlowCopyAction(m_Tool);
  }

  /**
    * Create the ConnectorFlowPasteAction.
    */
  protected C3MLMenuAction createPasteAction()
  {
    return new ConnectorFlowPasteAction(m_Tool);
  }

  /**
    * Create the ConnectorFlowRemoveAction.
    */
  protected C3MLMenuAction createRemoveAction()
  {
    return new ConnectorFlowRemoveAction(m_Tool);
  }
}
