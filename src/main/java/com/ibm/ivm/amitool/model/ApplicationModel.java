/*
 * Builds the application's model set: on construction it obtains a development model instance from
 * the running Application and registers it by its public name.
 */
package com.ibm.ivm.amitool.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.config.ModelDescription;
import com.ibm.ivm.tools.model.AbstractApplicationModel;

public class ApplicationModel extends AbstractApplicationModel  {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** Public name of the AMI usage model */
	public static final String DEVELOPMENT_MODEL = "Development";

/**
 * Registers the development model instance.
 */
public ApplicationModel() {
	super();
	Application application = getApplication();
	// The description pairs the public name "Development" with the fully qualified class name of
	// DevelopmentModel.
	AbstractModel model = application.getModelInstance(new ModelDescription(ApplicationModel.DEVELOPMENT_MODEL, "com.ibm.ivm.amitool.model.DevelopmentModel", false)); 
	// Keyed by DEVELOPMENT_MODEL, so lookups by that name in the inherited m_Models map find this
	// instance.
	m_Models.put(ApplicationModel.DEVELOPMENT_MODEL, model);
}
}
