/*
 * Menu action that reflects the flow graph helper's Manhattan-style state in its selected state
 * when constructed, and calls setManhattan on the helper when run; tools other than GraphComposer
 * are ignored.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

public class ManhattanAction extends C3MLMenuAction implements IUIConstants
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	/**
	 * Tool given at construction; the constructor and run both check that it is a GraphComposer
	 * before casting.
	 */
	protected Tool m_Tool = null;

	public ManhattanAction(Tool tool)
	{
		super(tool);
		m_Tool = tool;
		// The selected state is taken from the helper at construction time.
		if (m_Tool instanceof GraphComposer)
		{
			boolean selected = ((GraphComposer) m_Tool).getFlowGraphHelper().isManhattanStyle();
			setSelected(selected);
		}
	}

	public void run()
	{
		if (m_Tool instanceof GraphComposer)
			((GraphComposer)m_Tool).getFlowGraphHelper().setManhattan();
	}
}
