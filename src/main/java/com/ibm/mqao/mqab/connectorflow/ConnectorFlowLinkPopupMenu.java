/*
 * Builds the popup menu for a graph link and adds an "add bend point" item when the clicked point
 * lies on a link that is not Manhattan-style. The constructor stores the point before building the
 * item, because the item's check and action both use it.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.composer.BendPointAddAction;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphLinkPopupMenu;
import com.ibm.ivm.tools.composer.GraphComposer;

import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Element;

public class ConnectorFlowLinkPopupMenu extends FlowGraphLinkPopupMenu {
    private static final String copyright =
        "Licensed Material - Property of Example Corp \n"
            + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Create an instance of the popup menu.
     */
    public ConnectorFlowLinkPopupMenu(Tool tool, Element el, Point m) {
        super(tool, el);

        // Must be set before createAddBendPointMenuData runs, because that method tests links
        // against this point.
        m_bendPoint = m;

        MenuItemData mid = createAddBendPointMenuData();
        if (mid != null)
            ((MenuData) this).add(mid);
    }

    protected MenuItemData createAddBendPointMenuData() {
        Application app = m_Tool.getApplication();
        MenuItemData mid = null;

        // If the Tool used to modify the Link is a
        // GraphComposer, check to see if a new Bend Point
        // can be added
        if (m_Tool instanceof GraphComposer) {
            // if a new bend point can be added a BendPointAddAction is attached
            GraphComposer gc = (GraphComposer) m_Tool;
            Vector links = gc.getFlowGraphCanvas().getAllLinks();
            // Every link is tested. When several contain the point, a fresh item replaces the
            // previous one, but the action depends only on the tool and the point.
            for (int i = 0; i < links.size(); i++) {
                FlowGraphLink l = (FlowGraphLink) links.elementAt(i);
                // Manhattan-style links never get the add-bend-point item.
                if (l.contains(m_bendPoint) && (!l.isManhattanStyle())) {
                    mid =
                        new MenuItemData(Application.getApplication().getString("c3ml.graph.AddBendPoint"));
                    mid.setAction(new BendPointAddAction(m_Tool, m_bendPoint));
                }
            }
        }
        // The result is null when the tool is not a GraphComposer or no link contains the point,
        // and then the constructor adds no item.
        return mid;
    }

    protected Point m_bendPoint = null;
}
