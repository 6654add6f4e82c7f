/*
 * Supplies a create action for the MR trees that builds MR-specific smart guides and disables
 * itself when the first selected element is stale. The createSmartGuide override makes the guide
 * an MRCreateNodeSmartGuide, whose page is an MRCreateNodePage. enable checks staleness before
 * deferring to the inherited enablement.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.BaseCreateNodeSmartGuide;
import com.ibm.ivm.tools.app.CreateAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * Implements the create function for the Properties View and Logical View Trees.
 */	
public class MRCreateAction extends CreateAction
{
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	//---------------------------------------------------------------------------------------------
	// Constructor
	//
	public MRCreateAction(Tool tool, Element nodeType) {
		super(tool, nodeType);
	}

	//---------------------------------------------------------------------------------------------
	protected BaseCreateNodeSmartGuide createSmartGuide(Tool tool, IBaseModel model, Element parent, Element contents) {
		// Building the MR guide here is what brings in the MR create page for the given parent and
		// contents.
		return new MRCreateNodeSmartGuide(tool, model, parent, contents);
	}

	//
	// Disable the action for stale references, stale projects and stale child refs;
	// otherwise use the default enablement.
	//
	public void enable() {
		// Only item 0 is inspected, so further selected elements never affect enablement.
		ElementVector	selected	= ((ITransfer)this.getTool()).getSelection();
		// Starts true so an empty selection falls through to the inherited enablement instead of
		// being disabled outright.
		boolean			enabled		= true;

		if (selected.getLength() > 0) {
            Element el = selected.item(0);

			// isReferenceStale is only consulted for references, while the project and child-ref
			// staleness checks apply to any element.
			if ((ToolsModelUtil.isReference(el) && (m_model.isReferenceStale(el))) ||
					MRModelUtil.isProjectStale(m_model, el) ||
					MRModelUtil.isChildRefStale(m_model, el)) {
				enabled = false;
			}
		}

		if (enabled) {
			super.enable();
		} else {
			setEnabled(false);
		}

	}

}
