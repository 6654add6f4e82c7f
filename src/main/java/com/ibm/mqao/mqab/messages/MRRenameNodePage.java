/*
 * A rename page that keeps the inherited layout and behaviour but overrides the getSGRenameAction
 * factory, so the rename is carried out by MRSGRenameAction.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.RenameNodePage;
import com.ibm.ivm.tools.app.SGRenameAction;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class MRRenameNodePage extends RenameNodePage
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	public MRRenameNodePage(SmartGuide guide, Tool tool, IBaseModel model, Element child)
	{
		super(guide, tool, model, child);
	}

	protected SGRenameAction getSGRenameAction(SmartGuide guide, IBaseModel model, Element child, String newName)
	{
		// A new action is built on every call from the guide, the model, the target element and
		// the requested name.
		return new MRSGRenameAction(guide, model, child, newName);
	}

}
