/*
 * Holds a model, the items to check in and a component to own error messages, and checks the items
 * in with a single model call when executed. execute returns true only when that call completes.
 * On any exception it shows the error against the message parent, resets the progress indicator
 * and returns false.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;

public class Checkin
    extends
        C3MLSignificantAction
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    private ElementVector  m_itemsToCheckin;
    private IBaseModel    m_model;
    private Component m_messageParent;

    public Checkin
    (
        IBaseModel    model, 
        ElementVector itemsToCheckin,
        Component     messageParent
    )
    {
        m_itemsToCheckin = itemsToCheckin;
        m_model          = model;
        m_messageParent  = messageParent;
    }
    
    public boolean execute() {
        boolean done = false;
        
        try {
            // The whole vector goes to the model in one call, not item by item.
            m_model.checkin(m_itemsToCheckin);
            
            done = true;
        } catch (ToolsModelException tme) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(m_messageParent, tme);
            // The progress indicator is given a newly constructed ProgressEventData after the
            // error is shown.
            ta.setProgressIndicatorStatus(new ProgressEventData());
        } catch (Exception e) {
            ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
            ta.displayError(m_messageParent, e);
            ta.setProgressIndicatorStatus(new ProgressEventData());
        }
        
        return done;
    }
}
