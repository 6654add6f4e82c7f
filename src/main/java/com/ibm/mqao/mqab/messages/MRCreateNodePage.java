package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.CreateNodePage;
import com.ibm.ivm.tools.app.SGCreateNodeAction;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * The UI panel for creating a new element in the node tree
 * one of the smart guide pages
 */	
public class MRCreateNodePage extends CreateNodePage {
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MRCreateNodePage(SmartGuide sg, Tool tool, IBaseModel model, Element parent, Element contents) {
		super(sg, tool, model, parent, contents);
	}
	
	/*
	 * We override this method because we need the C3MLSignificantAction created to
	 * be the MR specific class
	 */
	protected SGCreateNodeAction getSGCreateNodeAction(SmartGuide sg, IBaseModel model, Element parent, Element contents) {
		// Swapping in the MR action here is what makes node creation inside this guide use
		// MR-specific behaviour.
		return new MRSGCreateNodeAction(sg, model, parent, contents);
	}

   /*
   * Only display locking information if the parent is not a project ref
   */
  protected boolean getShowLockingInfo(){
          // m_parent must be non-null; a null parent throws here.
          String ptn = m_parent.getTagName();
          // Locking information is hidden only for a project-ref parent; every other tag shows it.
          if (ptn.equals("MRProjectRef"))
             return false;
          else
             return true;
  }

}
