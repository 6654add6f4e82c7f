/*
 * Builds a menu action that turns the drawing of control connections in the connector flow graph
 * on or off. The constructor reads the current flag from the graph helper so the menu's checked
 * state starts in step with the view. Each run flips that flag in the helper and repaints the
 * canvas.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;

/**
 * Toggles visibility of control connections in graph
 */
public class ShowControlConnectionsAction extends C3MLMenuAction {
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * Constructor
	 * @param tool  applied tool
	 */
public ShowControlConnectionsAction(Tool tool)
	{
		super(tool);
		// Any tool that is not a ConnectorFlowGraphView skips this, so the checked state is not
		// set here.
		if (getTool() instanceof ConnectorFlowGraphView)
		{
		    ConnectorFlowGraphHelper connectorFlowHelper =
			    (ConnectorFlowGraphHelper)((ConnectorFlowGraphView)getTool()).getFlowGraphHelper();
		    setSelected(connectorFlowHelper.isShowingControlConnections());
		}
	}

	/**
	 * Run action
	 */
public void run()
	{
		if (getTool() instanceof ConnectorFlowGraphView)
		{
		    ConnectorFlowGraphHelper connectorFlowHelper =
			    (ConnectorFlowGraphHelper)((ConnectorFlowGraphView)getTool()).getFlowGraphHelper();
		// The flip reads the helper's own flag, not the action's checked state. Without the
		// repaint below, the canvas shows the old connections until it is next redrawn.
		connectorFlowHelper.setShowControlConnections(!connectorFlowHelper.isShowingControlConnections());

		    ((ConnectorFlowGraphView)getTool()).getFlowGraphCanvas().repaint();
		}
	}
}
