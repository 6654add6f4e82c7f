/*
 * Menu action that opens an editing dialog for its element. A DecisionFCTypeRef opens a
 * DecisionDialog and an IterationFCTypeRef opens an IterationDialog. Any other tag does nothing.
 * run assumes the tool is a ConnectorFlowTreeView and takes the model that the tree's default
 * application model holds for that tree.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class LaunchMenuAction extends C3MLMenuAction {

    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Element m_element = null;

    public LaunchMenuAction(Tool tool, Element element) {
        super(tool);
        m_element = element;
    }

    /**
     * Synchronized on the action instance, so overlapping calls to run execute one after another.
     */
    public synchronized void run() {
        ConnectorFlowTreeView tree = (ConnectorFlowTreeView)getTool();
        AbstractApplicationModel appModel = (AbstractApplicationModel)tree.getDefaultModel();
        // The dialog edits the model that belongs to this tree view.
        IBaseModel model = (IBaseModel)appModel.getModel(tree);

        // Open the dialog matching the element type
        if (m_element.getTagName().equals("DecisionFCTypeRef")) {
            DecisionDialog dialog = new DecisionDialog(model, m_element, tree);
            dialog.show();
        } else if (m_element.getTagName().equals("IterationFCTypeRef")) {
            IterationDialog dialog = new IterationDialog(model, m_element, tree);
            dialog.show();
        }
    }



}
