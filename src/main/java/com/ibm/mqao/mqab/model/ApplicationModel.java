package com.ibm.mqao.mqab.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.config.ModelDescription;
import com.ibm.ivm.tools.model.AbstractApplicationModel;

/**
 * Central application model. Contains one submodel in m_Models:<br>
 * <ul>
 * <li>{@link DevelopmentModel}</li>
 * </ul>
 */
public class ApplicationModel extends AbstractApplicationModel {

	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n"
		+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n" 
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/** Factory name and class for access to DevelopmentModel. */
	public final static String DEVELOPMENT_MODEL = "Development";

	/**
	 * Creates the application model and registers the development submodel.
	 * 
	 */
	public ApplicationModel() {
		super();

		AbstractModel model;
		ModelDescription description;
		String name;

		// Get Development Model
		name = DEVELOPMENT_MODEL;
		// The class is named as a string, so renaming or moving DevelopmentModel breaks this
		// lookup at runtime rather than at compile time.
		description = new ModelDescription(
			DEVELOPMENT_MODEL
			,"com.ibm.mqao.mqab.model.DevelopmentModel"
			,false);
		model = getApplication().getModelInstance(description);
		// Stored under DEVELOPMENT_MODEL, the key that MRMRecursionValidator passes to getModel to
		// fetch this submodel.
		m_Models.put(name, model);
	}
}
