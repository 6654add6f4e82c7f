package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;

/**
 * Augmentor for an IterationFCType. It extends ElementAugmentor.
 */
public class IterationFCTypeAugmentor extends ElementAugmentor {
   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
         * createEntity is used to programmatically create an instance of IterationFCType.
         * @return A new instance of an IterationFCType
         */
	public Element createEntity(IModelAugmentor augmentor, Element parent, String newEntityName) {
		// Construct the new IterationFCType
		Element iterationFCType = super.createEntity(augmentor, parent, newEntityName);

		// Create the "type" element for the new IterationFCType
		iterationFCType.appendChild(augmentor.create(iterationFCType, "IterationFCType_type")); //$NON-NLS-1$

		// Create the "IterationFCType_ConditionExpression" element for the new IterationFCType
		iterationFCType.appendChild(augmentor.create(iterationFCType, "IterationFCType_ConditionExpression")); //$NON-NLS-1$

		// Create the FCInteraction for the IterationFCType
		iterationFCType.appendChild(augmentor.create(iterationFCType, "FCInteraction")); //$NON-NLS-1$

		// Create the InTerminal for the IterationFCType
		Element inTerm = augmentor.create(iterationFCType, "InTerminal"); //$NON-NLS-1$
		// The label comes from the application's resource strings, so the shown text follows the
		// locale.
		inTerm.setAttribute("xmi.label", Application.getApplication().getString("ConnectorFlow.DefaultInTerminal")); //$NON-NLS-1$ //$NON-NLS-2$
		inTerm.appendChild(augmentor.createReference("Input Terminal", "images/InTerminal.gif", "InTerminalType/InTerminalType", "InTerminalTypeRef")); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-5$
		iterationFCType.appendChild(inTerm);

		// Create the OutTerminal for the IterationFCType
		Element outTerm = augmentor.create(iterationFCType, "OutTerminal"); //$NON-NLS-1$
		outTerm.setAttribute("xmi.label", Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal")); //$NON-NLS-1$ //$NON-NLS-2$
		outTerm.appendChild(augmentor.createReference("Output Terminal", "images/OutTerminal.gif", "OutTerminalType/OutTerminalType", "OutTerminalTypeRef")); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-1$  //$NON-NLS-5$
		iterationFCType.appendChild(outTerm);

		// Create the default OutTerminal for the IterationFCType
		Element outTermDefault = augmentor.create(iterationFCType, "OutTerminal"); //$NON-NLS-1$
		outTermDefault.setAttribute("xmi.label", Application.getApplication().getString("ConnectorFlow.IterationFCDefault")); //$NON-NLS-1$
		outTermDefault.appendChild(augmentor.createReference("Output Terminal", "images/OutTerminal.gif", "OutTerminalType/OutTerminalType", "OutTerminalTypeRef")); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-1$  //$NON-NLS-5$
		iterationFCType.appendChild(outTermDefault);

		return iterationFCType;
	}
}
