/*
 * Menu action that finds the flow graph link owning a given bend point and clears every bend point
 * on that link. It then signals the change and repaints the canvas.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;

import java.awt.Point;
import java.util.Vector;

public class BendPointRemoveAllAction extends C3MLSignificantMenuAction {
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	  
	protected Tool m_Tool = null;
    protected Point m_bendPoint= null;

	public BendPointRemoveAllAction(Tool graphComposer,Point pt) {
		super(graphComposer);
		m_Tool = graphComposer;
		m_bendPoint = pt;
	}

	public boolean execute() {
		boolean b = false;
		if (m_Tool instanceof GraphComposer) {
			Vector v = ((GraphComposer)m_Tool).getFlowGraphCanvas().getAllLinks();
			// Links are checked in the order getAllLinks returns them, and only the first match is
			// cleared. The loop stops there, so a point found on two links affects only the first.
			for (int i =0; i<v.size(); i++) {
				FlowGraphLink fgl = (FlowGraphLink)v.elementAt(i);
				if (fgl.containsBendPoint(m_bendPoint)) {
					b = true;
					fgl.removeAllBendPoints();
					((GraphComposer)m_Tool).graphNodeMoved();
					((GraphComposer)m_Tool).getFlowGraphCanvas().repaint();
					break;
				}
			}
		}

		return b;
	}
}
