package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.DevelopmentPopupMenuData;
import com.ibm.mqao.mqab.app.IAppActionCommands;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class handles the pop-up menu when something
 * is right clicked to select in the C3ML tree view of the Adapter Toolkit.
 * Mostly to keep specific Pop-up items out of some of the menu structure.
 */
public class ConnectorFlowTreePopupMenuData extends DevelopmentPopupMenuData implements IAppActionCommands
{
  private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  public ConnectorFlowTreePopupMenuData(Tool tool, Element parent)
  {
    super(tool, parent);
  }

  /** 
   * This method determines if a new separator and associated
   * 'Add To Wks' menu actions will be added to the context menu
   */
  protected boolean addWksMenu(Element node)
  {   
    // Reference collections and any tag ending in "Group" get the 'Add To Wks' section; all other
    // nodes do not.
    if ( m_Model.isReferenceCollection(node) || node.getTagName().endsWith("Group") )
      return true;
    else
      return false;
  }

  /**
   * Overrides base implementation of this method so that we
   * can turn off 'Copy' menu item for map, terminal and group nodes
   */
  protected MenuItemData createCopyMenuItem()
  {
    MenuItemData mid = super.createCopyMenuItem();

    String tagName = m_Parent.getTagName();
    // Group nodes lose 'Copy' here but keep 'Delete', 'Remove' and 'Rename', which only check the
    // four map and terminal tags.
    if (tagName.equals("MapFCTypeRef") || tagName.equals("InTerminalTypeRef") ||
        tagName.equals("OutTerminalTypeRef") || tagName.equals("ErrorTerminalTypeRef") ||
        tagName.endsWith("Group"))
        mid = null;

    return mid;
  }

  /**
   * Overrides base implementation of this method so that we
   * can turn off 'Delete' menu item for map and terminal nodes
   */
  protected MenuItemData createDeleteMenuItem()
  {
    MenuItemData mid = super.createDeleteMenuItem();

    String tagName = m_Parent.getTagName();
    if (tagName.equals("MapFCTypeRef") || tagName.equals("InTerminalTypeRef") ||
        tagName.equals("OutTerminalTypeRef") || tagName.equals("ErrorTerminalTypeRef"))
        mid = null;

    return mid;
  }

  /**
   * Returns null rather than an empty submenu when no definition node lists the selected element's
   * name, so insertBeforeTransfer adds nothing.
   */
  protected MenuData createGenerateMenuData(Element node)
  {
    Application app = m_Tool.getApplication();

    String id = m_Tool.getName();
    MenusConfiguration menuConfig = MenusConfiguration.getInstance();

    MenuData genMenuData = app.getMenuData("ConnectorFlow.Generate");
    ElementVector defNodes = menuConfig.getDefinitionNodes(id, "launch");
    for (int i=0;i<defNodes.getLength();i++)
    {
      MenuItemData miData = createGenerateMenuItem(defNodes.item(i), node.getNodeName());
      if (miData != null)
        genMenuData.add(miData);
    }

    if (genMenuData.getMenuItemCount() != 0)
      return genMenuData;
    else
      return null;
  }

  /**
   * The "element" attribute is a space separated list of element names; an item is made only when
   * one token equals elementName exactly, otherwise null is returned.
   */
  protected MenuItemData createGenerateMenuItem(Element node, String elementName)
  {
    Application app = m_Tool.getApplication();
    MenuItemData mid = null;

    StringTokenizer tokenizer = new StringTokenizer(node.getAttribute("element")," ");
    String menuLabel = node.getAttribute("menulabelkey");
    Action action = new GenerateCAction(m_Tool,node);
    if (action != null)
    {
      while (tokenizer.hasMoreTokens())
      {
        if (tokenizer.nextToken().equals(elementName))
        {
          mid = app.getMenuItemData(menuLabel);
          action.setEnabled(true);
          mid.setAction(action);
          break;
        }
      }
    }
    return mid;
  }

  /**
   * Returning null here keeps the base class from adding its own launch submenu; the decision
   * branch item comes from the Element overload instead.
   */
  protected MenuData createLaunchMenuData()
  {
    return null;
  }

  /**
   * Only decision and iteration nodes get the decision branch item; every other tag returns null.
   */
  protected MenuItemData createLaunchMenuData(Element node)
  {
    if (node.getTagName().equals("DecisionFCTypeRef") || node.getTagName().equals("IterationFCTypeRef"))
    {
      MenuItemData menuItem = m_Tool.getApplication().getMenuItemData("ConnectorFlow.DecisionBranch");
      menuItem.setAction(new LaunchMenuAction(m_Tool, node));
      return menuItem;
    }
    else
      return null;
  }

  /**
   * Overrides base implementation of this method so that
   * 'Paste' is only offered when the clipboard element can be inserted here.
   */
  protected MenuItemData createPasteMenuItem()
  {
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Application __baseapp = m_Tool.getApplication();
    MenuItemData mid = null;

    try
    {
      // An empty clipboard leaves mid null, so no 'Paste' item is shown.
      Transferable content = ToolkitApplication.getToolkitApplication().getClipboard().getContents(this);
      if (content != null)
      {
        // Clipboard content that is not a DOM Element, or fails to convert, is caught below and
        // shown as an error, and no 'Paste' item is offered.
        Node node = (Node) content.getTransferData(new DataFlavor(Class.forName("org.w3c.dom.Element"),"XML Element"));

        Action action = createPasteAction();
        if (action != null && m_Model.isInsertable(m_Parent, node.getNodeName()))
        {
          if (m_Model.isNode((Element)node))
          {
            Document doc1;

            // A reference parent is resolved first so the comparison uses the document of the
            // referenced element rather than the document holding the reference.
            if (ToolsModelUtil.isReference(m_Parent))
              doc1 = m_Model.resolveReference(m_Parent).getOwnerDocument();
            else
              doc1 = m_Parent.getOwnerDocument();

            Document doc2 = node.getOwnerDocument();

            // Node elements can only be pasted into the same document they were copied from;
            // otherwise no 'Paste' item is offered.
            if (doc1.equals(doc2))
            {
              mid = __baseapp.getMenuItemData("c3ml.popup.Paste");
              action.setEnabled(true);
              mid.setAction(action);
            }
          }
          else // Non-node elements are pasted without checking the owner document
          {
            mid = __baseapp.getMenuItemData("c3ml.popup.Paste");
            action.setEnabled(true);
            mid.setAction(action);
          }
        }
      }
    }
    catch (ToolsModelException tme)
    {
      app.displayError(null, tme);
    }
    catch (Exception f)
    {
      app.displayError(null, f);
    }

    return mid;
  }

  /**
   * Overrides base implementation of this method so that we
   * can turn off 'Remove' menu item for map and terminal nodes
   */
  protected MenuItemData createRemoveMenuItem()
  {
    MenuItemData mid = super.createRemoveMenuItem();

    String tagName = m_Parent.getTagName();
    if (tagName.equals("MapFCTypeRef") || tagName.equals("InTerminalTypeRef") ||
        tagName.equals("OutTerminalTypeRef") || tagName.equals("ErrorTerminalTypeRef"))
        mid = null;

    return mid;
  }

  /**
   * Overrides base implementation of this method so that we
   * can turn off 'Rename' menu item for map and terminal nodes
   */
  protected MenuItemData createRenameMenuItem()
  {
    MenuItemData mid = super.createRenameMenuItem();

    String tagName = m_Parent.getTagName();
    if (tagName.equals("MapFCTypeRef") || tagName.equals("InTerminalTypeRef") ||
        tagName.equals("OutTerminalTypeRef") || tagName.equals("ErrorTerminalTypeRef"))
        mid = null;

    return mid;
  }

  /**
   * This method inserts the decision branch item and the Generate menu
   * before the transfer section of the pop-up menu.
   */
  protected void insertBeforeTransfer()
  {

    // The decision branch item is added before the Generate submenu, and both are skipped when
    // their builders return null.
    MenuItemData launchMenuData = createLaunchMenuData(m_Parent);
    if (launchMenuData != null)
      add(launchMenuData);

    MenuData genMenuData = createGenerateMenuData(m_Parent);
    if (genMenuData != null)
      add(genMenuData);
  }
}
