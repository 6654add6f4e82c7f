/*
 * Builds the popup menu for the coverage message flow graph from hooks of the base menu class: top
 * entries, an optional drill-up item, version entries, help and properties. populateMenu counts
 * menu items around each hook and keeps flags, so that separators appear only after groups that
 * actually added items.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.app.IAppActionCommands;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowGraphPopupMenuData;

import org.w3c.dom.Element;

public class CovMessageFlowGraphPopupMenuData extends MessageFlowGraphPopupMenuData implements IAppActionCommands {

    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Coverage message flow graph popup menu constructor
     * 
     * @param tool
     *            The tool associated with this menu.
     * @param parent
     *            The element the menu is built for.
     */
    public CovMessageFlowGraphPopupMenuData(Tool tool, Element parent) {
        super(tool, parent);
    }

    protected MenuItemData createDrillUpMenuItem() {
        MenuItemData mid = null;

        DrillStack dStack = ((MessageFlowView)m_Tool).getDrillStack();
        // When peekNextElement returns null there is nothing to drill up to, and the caller gets
        // null instead of an item.
        if (dStack.peekNextElement() == null) {
            // Dont display the MenuItem if there is no topic to drill to
            return mid;
        }
        Application app = m_Tool.getApplication();
        mid = new MenuItemData(app.getString("MessageFlow.DrillUp"));

        // The action is enabled unconditionally because the stack check has already passed.
        Action action = new CovDrillUpMenuAction(m_Tool);
        action.setEnabled(true);
        mid.setAction(action);

        return mid;
    }

    protected void insertBeforeTransfer() {

        MenuComponentData separator = new MenuComponentData(1);
        MenuItemData mid = createDrillUpMenuItem();
        // The separator and the item are added together only when an item exists, so an empty
        // stack leaves no stray separator.
        if (mid != null) {
            add(separator);
            add(mid);
        }
    }

    protected void populateMenu(Element parent) {
        MenuComponentData separator = null;
        boolean sepTop = false;
        boolean sepCreate = false;
        boolean sepTransfer = false;
        boolean sepVersion = false;
        boolean sepHelp = false;
        MenuItemData mid;

        m_Tool.getApplication();

        // Comparing the count before and after a hook shows whether it added anything; for
        // example, 3 items before and 3 after leaves sepTop false.
        int count = getMenuItemCount();
        insertAtTop();
        if ((getMenuItemCount() - count) > 0) {
            sepTop = true;
        }

        count = getMenuItemCount();
        // add the drill up option
        insertBeforeTransfer();
        if ((getMenuItemCount() - count) > 0) {
            sepCreate = true;
        }

        // Add Version
        insertBeforeVersion();

        // add the basic help
        mid = createHelpItemMenuItem();
        if (mid != null) {
            // A separator goes before Help only if an earlier tracked group added items; with
            // nothing above it, Help becomes the first entry with no separator.
            if (sepTop || sepCreate || sepTransfer || sepVersion) {
                separator = new MenuComponentData(1);
                add(separator);
                // Already added a separator here, so dont repeat
                sepVersion = sepTransfer = sepCreate = sepTop = false;
            }
            add(mid);
            sepHelp = true;
        }

        // add the Properties dialog
        mid = createPropertiesMenuItem();
        if (mid != null) {
            // Properties is separated from Help or from any earlier tracked group in the same way.
            if (sepTop || sepCreate || sepTransfer || sepVersion || sepHelp) {
                separator = new MenuComponentData(1);
                add(separator);
                // Already added a separator here, so dont repeat
                sepHelp = sepVersion = sepTransfer = sepCreate = sepTop = false;
            }
            add(mid);
        }
    }
}
