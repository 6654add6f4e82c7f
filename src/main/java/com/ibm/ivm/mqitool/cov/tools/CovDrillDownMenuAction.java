package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class CovDrillDownMenuAction extends C3MLMenuAction {

    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected IBaseModel m_model = null;

    protected Element m_nodeSelected = null;

    /**
     * MQITOOLCov:CovDrillDownMenuAction Constructor
     * 
     * @param tool
     *            The tool associated with this menu action.
     * @param model
     *            The model of the tool.
     * @param nodeSelected
     *            The node where the DrillDown was selected.
     */
    public CovDrillDownMenuAction(Tool tool, IBaseModel model, Element nodeSelected) {
        super(tool);
        m_model = model;
        m_nodeSelected = nodeSelected;
    }

    /**
     * Drills down into the type referenced by the selected node.
     */
    public void run() {
        // The model is fetched from the tool at run time rather than the one given to the
        // constructor.
        AbstractApplicationModel appModel = (AbstractApplicationModel)(Object)getTool().getDefaultModel();
        IBaseModel model = (IBaseModel)appModel.getModel(getTool());

        Element nodeTypeRef = model.getTypeReference(m_nodeSelected);
        // Nodes with no type reference cannot be drilled into, so nothing happens.
        if (nodeTypeRef == null) {
            return;
        }

        // Listeners are told first, then the composer loads the referenced type.
        XMLNodeEvent le = new XMLNodeEvent(getTool(), 1, nodeTypeRef.getTagName(),
            nodeTypeRef);

        // Notify listeners and load the referenced type.
        getTool().fireLinkEvent(le);
        ((GraphComposer)getTool()).handleLinkEvent(le);
    }
}
