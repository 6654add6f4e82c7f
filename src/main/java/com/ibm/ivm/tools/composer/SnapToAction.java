package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

/**
 * Turns snapping to the grid of the flow composer on or off.
 */
public class SnapToAction extends C3MLMenuAction implements IUIConstants
{
	protected Tool m_Tool = null;

	public SnapToAction(Tool tool)
	{
		super(tool);
		m_Tool = tool;
		// The checked state starts from the helper's current snap setting.
		if (m_Tool instanceof GraphComposer)
			setSelected(((GraphComposer) m_Tool).getFlowGraphHelper().getSnapToGrid());
	}

	public void run()
	{
		// For tools other than GraphComposer this does nothing.
		if (m_Tool instanceof GraphComposer)
			((GraphComposer) m_Tool).getFlowGraphHelper().setSnap();
	}
}
