/*
 * Menu action fixed at construction to one orientation key; when run on a GraphComposer it calls
 * the flow graph helper's layout method matching that key, and it does nothing for other tools or
 * unrecognised keys.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

public class LayoutAction extends C3MLMenuAction implements IUIConstants
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	/**
	 * Must be non-null whenever the tool is a GraphComposer, since run calls equals on it; it is
	 * matched against four fixed keys.
	 */
	protected String m_orientation = null;
	protected Tool m_Tool = null;

	public LayoutAction(Tool tool, String orientation)
	{
		super(tool);
		m_orientation = orientation;
		m_Tool = tool;
	}

	public void run()
	{
		if (m_Tool instanceof GraphComposer)
		{
			FlowGraphHelper helper = ((GraphComposer) m_Tool).getFlowGraphHelper();
		
			// An exact, case-sensitive match is needed; any other string leaves the layout
			// unchanged.
			if (m_orientation.equals("c3ml.graph.TOP_TO_BOTTOM"))
			{
				helper.topToBottom();
			}
			else if (m_orientation.equals("c3ml.graph.BOTTOM_TO_TOP"))
			{
				helper.bottomToTop();
			}
			else if (m_orientation.equals("c3ml.graph.LEFT_TO_RIGHT"))
			{
				helper.leftToRight();
			}
			else if (m_orientation.equals("c3ml.graph.RIGHT_TO_LEFT"))
			{
				helper.rightToLeft();
			}
		}
	}
}
