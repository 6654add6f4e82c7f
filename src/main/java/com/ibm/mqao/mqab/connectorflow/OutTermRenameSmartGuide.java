/*
 * Rename guide whose page is an OutTermRenamePage. It holds the DecisionDialog that the page
 * notifies after a successful rename. Only the four-argument constructor sets that dialog.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RenameNodePage;
import com.ibm.ivm.tools.app.RenameNodeSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class OutTermRenameSmartGuide extends RenameNodeSmartGuide {
    private final static String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Stays null when the three-argument constructor is used.
     */
    private DecisionDialog m_dialog = null;

    public OutTermRenameSmartGuide(Tool tree, IBaseModel model, Element element) {
        super(tree,model,element);
    }

    public OutTermRenameSmartGuide(DecisionDialog dialog, Tool tree, IBaseModel model, Element element) {
        super(tree,model,element);
        m_dialog = dialog;
    }

    /**
     * Passes this guide in as the page's guide, which is what lets OutTermRenamePage cast its
     * guide back to this type.
     */
    protected RenameNodePage createPage(Tool tree, IBaseModel model, Element element) {
        return(new OutTermRenamePage(this, tree, model, element));
    }

    public DecisionDialog getDecisionDialog() {
        return(m_dialog);
    }
}
