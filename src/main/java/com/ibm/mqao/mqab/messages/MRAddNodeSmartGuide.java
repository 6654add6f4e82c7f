/*
 * Runs the base add-node guide unchanged except for its page: createPage supplies an
 * MRAddNodePage, which lists resources not already under the parent and adds references to the
 * selected ones.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AddNodePage;
import com.ibm.ivm.tools.app.AddNodeSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class MRAddNodeSmartGuide extends AddNodeSmartGuide {

    private Element m_Reference;


    public MRAddNodeSmartGuide(Tool tool, 
			       IBaseModel model, 
			       Element parent, 
			       Element helpElement) {
	super(tool, model, parent, helpElement);
    }

    protected AddNodePage createPage(Tool tool, 
				     IBaseModel model, 
				     Element parent, 
				     Element helpElement) {
	// Passes this guide as the page's parent SmartGuide, so the page is tied to the guide that
	// created it.
	return new MRAddNodePage(this, tool, model, parent, helpElement);
    }
}
