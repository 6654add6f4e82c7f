package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.mqao.mqab.app.DevelopmentEditMenuData;

/**
 * Defines the Edit menu structure for the MRM Component's Development mode. Extends
 * the generic DevelopmentEditMenuData.
 */	
public class MREditMenuData extends DevelopmentEditMenuData
{
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MREditMenuData(Tool tool) {
		super(tool);
	}

	//---------------------------------------------------------------------------
	// Override clear action with MR specific class
	//
	protected C3MLMenuAction createClearAction() {
		// Each factory swaps in the MR action, so the Edit menu applies the MR enablement rules.
		return new MRClearAction(m_Tool);
	}

	//---------------------------------------------------------------------------
	// Override copy action with MR specific class
	//
	protected C3MLMenuAction createCopyAction() {
		return new MRCopyAction(m_Tool);
	}
	//---------------------------------------------------------------------------
	// Override Remove action with MR specific class
	//
	protected C3MLMenuAction createRemoveAction() {
		return new MRRemoveAction(m_Tool);
	}
	//---------------------------------------------------------------------------
	// Override paste action with MR specific class
	//
	protected C3MLMenuAction createPasteAction() {
		return new MRPasteAction(m_Tool);
	}

    /*
    * No properties action is offered.
    *
    * @return null
    */
    protected C3MLMenuAction createPropertiesAction(){
        // Returning null leaves the Properties entry out of the Edit menu.
        return null;
    }

   
}
