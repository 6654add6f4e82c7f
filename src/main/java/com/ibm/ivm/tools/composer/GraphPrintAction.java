/*
 * Menu action that, when run, asks the owning tool's flow graph helper to print the graph, and
 * does nothing when the tool is not a GraphComposer.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

public class GraphPrintAction extends C3MLMenuAction implements IUIConstants
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Holds the tool passed to the constructor so run can check its type before casting it.
	 */
	protected Tool m_Tool = null;

	public GraphPrintAction(Tool tool)
	{
		super(tool);
		m_Tool = tool;
	}
	
	public void run()
	{
		if (m_Tool instanceof GraphComposer)
			((GraphComposer)m_Tool).getFlowGraphHelper().printGraph();
	}
}
