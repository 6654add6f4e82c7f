package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.CreateNodeSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * This class provides a smart guide framework for creating elements 
 * in the node tree.
 */	
public class MRCreateNodeSmartGuide extends CreateNodeSmartGuide {
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MRCreateNodeSmartGuide(Tool tool, IBaseModel model, Element parent, Element contents) {
		super(tool, model, parent, contents);
	}

	/**
	 * Creates the MR specific create node page.
	 * @return the page
	 */
	protected BasePage createPage(Tool tool, IBaseModel model, Element parent, Element contents) {
		// Supplies the MR page so that its locking rule and create action replace the base ones.
		return new MRCreateNodePage(this, tool, model, parent, contents);
	}
}
