/*
 * Menu action that changes the zoom of a graph composer. It stores the tool and a key string when
 * it is constructed. When run on a GraphComposer, it maps the key to a fit-to-screen call or to a
 * fixed percentage on that composer's FlowGraphHelper.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

public class ZoomAction extends C3MLMenuAction implements IUIConstants {
	private static final String copyright = "Licensed Material - Property of Example Inc. " + "\nExample MQSeries Integrator Version 2.0.2 - 5648-C63 " + "\n(C) Copyright Example Inc. 2001 - All Rights Reserved. " + "\nUS Government Users Restricted Rights - Use, duplication or disclosure " + "\nrestricted by GSA ADP Schedule Contract with Example Inc.";

	protected Tool m_Tool = null;
	/**
	 * Holds one of the c3ml.graph key strings compared in run, not a number, and must be non-null
	 * by the time run is called.
	 */
	protected String m_percent = null;

	public ZoomAction(Tool tool, String percent) {
		super(tool);
		m_Tool = tool;
		m_percent = percent;
	}

	public void run() {
		if (m_Tool instanceof GraphComposer) {
			FlowGraphHelper h =
				((GraphComposer) m_Tool).getFlowGraphHelper();

			// A key that matches none of the five branches leaves the zoom unchanged, and so does
			// a tool that is not a GraphComposer.
			if (m_percent.equals("c3ml.graph.FIT_TO_SCREEN")) {
				h.zoomToFitScreen();
			} else if (m_percent.equals("c3ml.graph.ZOOM_100")) {
				h.zoomTo(100);
			} else if (m_percent.equals("c3ml.graph.ZOOM_75")) {
				h.zoomTo(75);
			} else if (m_percent.equals("c3ml.graph.ZOOM_50")) {
				h.zoomTo(50);
			} else if (m_percent.equals("c3ml.graph.ZOOM_25")) {
				h.zoomTo(25);
			}
		}
	}
}
