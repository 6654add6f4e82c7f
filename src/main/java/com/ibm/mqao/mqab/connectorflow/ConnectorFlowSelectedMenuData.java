/*
 * Builds the context menu for an item selected in the flow tree by overriding hooks of
 * C3MLSelectedMenuData. insertBeforeTransfer first lets the base class add its entries. It then
 * builds a Generate submenu from the menu configuration's "launch" definition nodes registered
 * under this tool's name, giving each node an item wired to a GenerateCAction. The Add to
 * Workspace hook supplies a ConnectorFlowAddToWorkspaceAction, and the launch menu hook supplies
 * nothing.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLSelectedMenuData;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.mqao.mqab.app.IAppActionCommands;
import com.ibm.mqao.mqab.app.IAppConstants;

import org.w3c.dom.Element;

/**
 * This class handles the pop-up menu when something
 * is right clicked to select in the Flow Toolkit tree view.
 */
public class ConnectorFlowSelectedMenuData extends C3MLSelectedMenuData
implements IAppActionCommands, IAppConstants
{
  private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  public ConnectorFlowSelectedMenuData(Tool tool)
  {
    super(tool);
  }

  /**
   * Factory hook the base class calls for its Add to Workspace entry, binding the selected model
   * element to this tool.
   */
  protected C3MLMenuAction createAddWksAction(Element model)
  {
    return new ConnectorFlowAddToWorkspaceAction(m_Tool, model);
  }

  /**
   * Fills the application's shared "ConnectorFlow.Generate" menu data with one item per launch
   * definition node and skips null items; for example, three definition nodes give three Generate
   * items.
   */
  protected MenuData createGenerateMenuData()
  {
    Application app = m_Tool.getApplication();

    String id = m_Tool.getName();
    MenusConfiguration menuConfig = MenusConfiguration.getInstance();

    MenuData genMenuData = app.getMenuData("ConnectorFlow.Generate");
    ElementVector defNodes = menuConfig.getDefinitionNodes(id, "launch");
    for (int i=0;i<defNodes.getLength();i++)
    {
      MenuItemData miData = createGenerateMenuItem(defNodes.item(i));
      if (miData != null)
        genMenuData.add(miData); // If NOT null...add to the menu
    }
    return genMenuData;
  }

  /**
   * The label key comes from the node's "menulabelkey" attribute, and the same node configures the
   * GenerateCAction. The action is enabled and recorded in the inherited m_Actions list, and every
   * node yields an item here, with no filtering by element name.
   */
  protected MenuItemData createGenerateMenuItem(Element node)
  {
    Application app = m_Tool.getApplication();
    MenuItemData mid = null;
    String menuLabel = node.getAttribute("menulabelkey");
    Action action = new GenerateCAction(m_Tool, node);
    if (action != null)
    {
      mid = app.getMenuItemData(menuLabel);
      action.setEnabled(true);
      mid.setAction(action);
      mid.setDescription(app.getString("Menu.Desc.Adapter.Generate.C"));
      m_Actions.addElement(action);
    }
    return mid;
  }

  /**
   * Supplies no launch menu for a selected item.
   */
  protected MenuData createLaunchMenuData()
  {
    return null;
  }

  protected void insertBeforeTransfer()
  {
    // The base entries go in first, so the Generate section follows them.
    super.insertBeforeTransfer();

    MenuComponentData separator = new MenuComponentData(1); // separator
    MenuData launchMenuData = null;
    MenuData genMenuData = createGenerateMenuData();
    // The separator and submenu are added only when at least one Generate item was built, so an
    // empty Generate menu is never shown.
    if (genMenuData != null && genMenuData.getMenuItemCount()>0)
    {
      add(separator);
      add(genMenuData);
    }
  }
}
