/*
 * Menu action that inserts a bend point at a stored location on the graph composer's flow graph.
 * It then reports the change through graphNodeMoved.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;

import java.awt.Point;

public class BendPointAddAction extends C3MLSignificantMenuAction {
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected Tool m_Tool = null;
    protected Point m_bendPoint = null;

	public BendPointAddAction(Tool graphComposer, Point pt) {
		super(graphComposer);
		m_bendPoint = pt;
		m_Tool = graphComposer;
	}

	public boolean execute() {
		if (m_Tool instanceof GraphComposer) {
			GraphComposer graphComposer = (GraphComposer)m_Tool;
			// The point used is the one captured when the action was built, not the current mouse
			// position.
			graphComposer.getFlowGraphHelper().addBendPointAtMouseLoc(m_bendPoint);
			graphComposer.graphNodeMoved();
		}
		// Returns true even when the tool is not a GraphComposer and nothing was added.
		return true;
	}
}
