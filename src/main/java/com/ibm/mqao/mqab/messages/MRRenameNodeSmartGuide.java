/*
 * A rename smart guide that reuses the inherited guide unchanged, except that createPage supplies
 * MRRenameNodePage, which carries the MR-specific rename action.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RenameNodePage;
import com.ibm.ivm.tools.app.RenameNodeSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * Smart guide for renaming a node element.
 *
 */
public class MRRenameNodeSmartGuide extends RenameNodeSmartGuide
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	//
	// Smart guide page
	//
	private MRRenameNodePage m_CustomizerPage;

	/**
	 * All setup happens in the inherited constructor.
	 */
	public MRRenameNodeSmartGuide(Tool tool, IBaseModel model, Element child)
	{
		super(tool, model, child);
	}

	protected RenameNodePage createPage(Tool tool, IBaseModel model, Element child)
	{
		// The page is given this guide as its owner, along with the tool, model and element to
		// rename.
		return new MRRenameNodePage(this, tool, model, child);
	}

}
