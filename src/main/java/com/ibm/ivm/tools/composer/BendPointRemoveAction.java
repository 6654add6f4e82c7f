/*
 * Menu action that removes one bend point at a stored location through the graph composer's flow
 * graph helper. It then signals the change with graphNodeMoved.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;

import java.awt.Point;

public class BendPointRemoveAction extends C3MLSignificantMenuAction {
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected Point m_bendPoint= null;
	protected Tool m_Tool = null;

	public BendPointRemoveAction(Tool graphComposer, Point bendPoint) {
		super(graphComposer);
		m_bendPoint = bendPoint;
		m_Tool = graphComposer;
	}

	public boolean execute() {
		boolean worked = false;
		if (m_Tool instanceof GraphComposer) {
			((GraphComposer)m_Tool).getFlowGraphHelper().removeBendPoint(m_bendPoint);
			worked = true;
			((GraphComposer)m_Tool).graphNodeMoved();
		}
		// True only when the tool was a GraphComposer; the removal call's own outcome is not
		// checked.
		return worked;
	}
}
