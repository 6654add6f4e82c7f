/*
 * Menu action that drills down from a selected XML element to the element its type refers to. run
 * looks the reference up through the tool's current model. If there is one, it wraps it in a link
 * event, which the graph composer handles first and the tool then fires to its link listeners.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class DrillDownMenuAction extends C3MLMenuAction {

	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	protected IBaseModel m_model = null;

	protected Element m_nodeSelected = null;

	public DrillDownMenuAction(Tool tool, IBaseModel model, Element node) {
		super(tool);
		m_model = model;
		m_nodeSelected = node;
	}

	public void run() {
		AbstractApplicationModel appModel =
			(AbstractApplicationModel) getTool().getDefaultModel();
		IBaseModel model =
			(IBaseModel) appModel.getModel(getTool());
		// The lookup goes through the model that the application model holds for this tool. A null
		// result means the node has no type reference, so no event is built or fired.
		Element reference = model.getTypeReference(m_nodeSelected);
		if (reference == null) {
			return;
		}
		// 1 identifies a link event
		XMLNodeEvent e = new XMLNodeEvent(getTool(), 1,
				reference.getTagName(), reference);
		((GraphComposer)getTool()).handleLinkEvent(e);
		getTool().fireLinkEvent(e);
	}
}
