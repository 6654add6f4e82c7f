package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseToolbarData;
import com.ibm.ivm.tools.app.C3MLEditToolbarData;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;

/**
 * Tool bar of the message set view: Copy and Paste with the message set actions, as in its Edit
 * menu, and no Cut.
 */
public class MRToolBarContribution extends C3MLToolBarContribution {

	public MRToolBarContribution(Tool tool) {
		super(tool);
	}

	public C3MLBaseToolbarData createEditContribution() {
		// Anonymous subclass: only the three edit action factories change, and the rest of the
		// edit toolbar is inherited.
		return new C3MLEditToolbarData(m_Tool) {
			protected C3MLMenuAction createCutAction() {
				// A null Cut action is how this toolbar leaves out Cut.
				return null;
			}

			protected C3MLMenuAction createCopyAction() {
				return new MRCopyAction(m_Tool);
			}

			protected C3MLMenuAction createPasteAction() {
				return new MRPasteAction(m_Tool);
			}
		};
	}
}
