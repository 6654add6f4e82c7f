/*
 * Rejects iteration components in the C generator: construction always ends in a
 * ToolsModelException naming the IterationFC tag and the element's xmi.label, so no instance is
 * ever returned.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.model.IterationComponent;

import org.w3c.dom.Element;

public class CIterationComponent extends IterationComponent {
	private static final String copyright = "Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String CLASS_NAME = "CIterationComponent";

	// Iteration components are not supported by the C generator
	public CIterationComponent(AdapterGenerator generator, Element element) {
		super();
		// The label is read with DOM getAttribute, which yields an empty string rather than null
		// when xmi.label is absent.
		throw new ToolsModelException(xExceptionMessage.getNLSMessage(
				"AQM_CLAG_GEN_7325", 
				new Object[] { TagNamesBundle.getInstance().getString("IterationFC"), element.getAttribute("xmi.label")}));
	}
}
