/*
 * Supplies the message repository menus by overriding three factory methods of
 * C3MLMenuContribution. Each returns the MR-specific data for one menu: the edit menu, the
 * selected-item menu or the view menu. All three are built for the tool passed to the constructor.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;


public class MRMenuContribution extends C3MLMenuContribution  
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
        
        public MRMenuContribution(Tool tool)
        {
            super(tool);
        } 

	protected C3MLBaseMenuData createEditMenuData(){
        
        return new MREditMenuData(m_Tool);
    }
   
    protected C3MLBaseMenuData createSelectedMenuData(){
        
        return new MRSelectedMenuData(getTool());
    }
   
    protected C3MLBaseMenuData createViewMenuData(){
        
        return new MRViewMenuData(m_Tool);
    }
    
}
