/*
 * Enables remove for the first selected element when it is an editable reference or a stale
 * reference. The action is always disabled for non-references, for MapFCTypeRef, InTerminalTypeRef
 * and OutTerminalTypeRef, and when nothing is selected.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RemoveAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

public class ConnectorFlowRemoveAction extends RemoveAction {
    private static final String copyright =
        "Licensed Material - Property of Example Corp \n"
            + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor for RemoveAction.
     * @param tool an instance of a Tool
     */
    public ConnectorFlowRemoveAction(Tool tool) {
        super(tool);
    }

    /**
     * Enables or disables this action based on the current selection.
     */
    public void enable() {
        ITransfer ped = (ITransfer) getTool();
        ElementVector ev = ped.getSelection();
        boolean bEnabled = false;
        if (ev.getLength() > 0) {
            Element e = ev.item(0);
            if (!m_model.isUneditable(e) && ToolsModelUtil.isReference(e))
                bEnabled = true;

            // A stale reference may be removed even when it is marked uneditable.
            if (ToolsModelUtil.isReference(e) && m_model.isReferenceStale(e))
                bEnabled = true;

            String name = e.getTagName();
            // This check runs last, so it overrides both earlier rules. For example, a stale
            // InTerminalTypeRef stays disabled.
            if (name.equals("MapFCTypeRef") || name.equals("InTerminalTypeRef") || name.equals("OutTerminalTypeRef"))
                bEnabled = false;
        }
        setEnabled(bEnabled);
    }
}
