/*
 * Menu action that pops the most recent element off the message flow view's drill stack and wraps
 * it in an XMLNodeEvent. The tool handles the event itself before broadcasting it to link
 * listeners.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class CovDrillUpMenuAction extends C3MLMenuAction {

    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * MQ Message Flow 'Drill Up' Constructor
     * 
     * @param tool
     *            The tool associated with this menu action.
     */
    public CovDrillUpMenuAction( Tool tool) {
        super(tool);
    }

    public void run() {

        AbstractApplicationModel appModel = (AbstractApplicationModel)(Object)getTool().getDefaultModel();
        IBaseModel model = (IBaseModel)appModel.getModel(getTool());
        // The tool must be a MessageFlowView here and a GraphComposer below; any other tool fails
        // with a ClassCastException.
        DrillStack drillStack = ((MessageFlowView)getTool()).getDrillStack();

        Element topic = drillStack.pop();

        // A null pop ends the action without sending any event.
        if (topic == null) {
            return;
        }

        XMLNodeEvent le = new XMLNodeEvent(getTool(), 1, topic.getTagName(), topic);
        ((GraphComposer)getTool()).handleLinkEvent(le);
        getTool().fireLinkEvent(le);
    }
}
