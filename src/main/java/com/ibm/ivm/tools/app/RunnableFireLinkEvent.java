/*
 * Fires a link event for the tool's current selection, but only when that selection still matches
 * the snapshot taken before focus was gained, judged by size and first element.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Element;

public class RunnableFireLinkEvent implements Runnable {
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n"
            + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
            + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    protected C3MLTool m_tool;
    protected ElementVector m_selectionBeforeFocusGained;

    public RunnableFireLinkEvent(
        C3MLTool tool,
        ElementVector selectionBeforeFocusGained) {
        m_tool = tool;
        m_selectionBeforeFocusGained = selectionBeforeFocusGained;
    }
    public void run() {
        ElementVector currentSelection = m_tool.getSelection();
        // Example: with snapshot [A], a current selection of [A] fires for A, while [B] or [A, B]
        // fires nothing. Only the first element is compared, so snapshot [A, B] with current [A,
        // C] still fires.
        if (currentSelection.size() > 0
            && currentSelection.size()
                == m_selectionBeforeFocusGained.size()) {
            Element newSelection = currentSelection.item(0);
            if (newSelection.equals(m_selectionBeforeFocusGained.item(0))) {
                LinkEvent linkEvent =
                    m_tool.getSelectedEvent(newSelection);
                m_tool.fireLinkEvent(linkEvent);
            }

        }
    }
}
