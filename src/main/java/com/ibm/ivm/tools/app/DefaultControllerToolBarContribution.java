/*
 * Supplies the default controller's toolbar contribution. Of the three contribution hooks from
 * C3MLToolBarContribution, only the file hook builds toolbar data: a
 * DefaultControllerFileToolbarData bound to the same tool. The edit and selected hooks return
 * null.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;

/**
 * Toolbar contribution that supplies only a file section.
 */
public class DefaultControllerToolBarContribution extends C3MLToolBarContribution {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/******************************************************************************************** 
	 * Constructoe:
	*******************************************************************************************/
	public DefaultControllerToolBarContribution(Tool tool) {
		// The superclass keeps the tool in m_Tool, and createFileContribution later reads it from
		// there.
		super(tool);
	}

	/******************************************************************************************** 
	 * createEditContribution()
	 * 
	 * @see C3MLToolBarContribution#createEditContribution()
	*******************************************************************************************/
	public C3MLBaseToolbarData createEditContribution() {
		// Null is given in place of edit toolbar data. What that means for the toolbar is decided
		// by the superclass that calls this hook.
		return null;
	}

	/******************************************************************************************** 
	 * createFileContribution()
	 * 
	 * @see C3MLToolBarContribution#createFileContribution()
	*******************************************************************************************/
	public C3MLBaseToolbarData createFileContribution() {
		// The toolbar data is built for the tool stored by the superclass constructor. A new
		// object is created on every call, so two calls never share one data instance.
		return new DefaultControllerFileToolbarData(super.m_Tool);
	}

	/******************************************************************************************** 
	 * createSelectedContribution()
	 * 
	 * @see C3MLToolBarContribution#createSelectedContribution()
	*******************************************************************************************/
	public C3MLBaseToolbarData createSelectedContribution() {
		// As with the edit hook, no toolbar data is supplied for the selected section.
		return null;
	}
}
