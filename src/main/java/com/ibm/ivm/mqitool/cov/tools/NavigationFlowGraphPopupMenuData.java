package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.app.IAppActionCommands;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowGraphPopupMenuData;

import org.w3c.dom.Element;

/**
 * Title:        NavigationFlowGraphPopupMenuData
 * Description:  The NavigationFlowGraphPopupMenuData builds the Message Flow popup menu
**/

public class NavigationFlowGraphPopupMenuData extends MessageFlowGraphPopupMenuData implements IAppActionCommands
{

	/**
	 * Contructor for the node popup menu data.
	 * @param tool
	 * @param parent
	 */
	public NavigationFlowGraphPopupMenuData(Tool tool, Element parent)
	{

		super(tool, parent);
	}

	/**
	 * Creates the Drill Up menu item, or null if there is nothing to drill up to.
	 */
	protected MenuItemData createDrillUpMenuItem()
	{
		MenuItemData mid = null;
		DrillStack dStack = ((MessageFlowNavigation) m_Tool).getDrillStack();
		// The item is offered only when the drill stack has an element to return to, which keeps
		// the action's pop from finding an empty stack.
		if (dStack.peekNextElement() != null)
		{
			Application app = m_Tool.getApplication();
			String menuLabel = app.getString("MessageFlow.DrillUp");
			mid = new MenuItemData(menuLabel);
			NavigationDrillUpMenuAction action = new NavigationDrillUpMenuAction(m_Tool);
			action.setEnabled(true);
			mid.setAction(action);
		}
		return mid;
	}

	/**
* Before the tranfer group (tears and events) insert the drill Up function
* A separator will precede this menu item.
*/
	protected void insertBeforeTransfer()
	{
		// The separator is added only together with the drill-up item, so an empty stack leaves no
		// stray separator.
		MenuComponentData separator = new MenuComponentData(1);
		MenuItemData mid = createDrillUpMenuItem();
		if (mid != null)
		{
			add(separator);
			add(mid);

		}
	}

	/**
		* Populate this menu with the items for the current web element
		* (typically a node in the tree).
		* @param parent The element on which the menu operations are to operate
		*/
	protected void populateMenu(Element parent)
	{
		Application app = m_Tool.getApplication();
		boolean sepTop;
		boolean sepCreate;
		boolean sepTransfer;
		boolean sepVersion;
		boolean sepHelp;

		int count;

		sepTop = sepCreate = sepTransfer = sepVersion = sepHelp = false;

		count = getMenuItemCount();
		insertAtTop();
		// Each flag records whether a section added items, so a separator goes in only between
		// non-empty groups.
		if (getMenuItemCount() - count > 0)
			sepTop = true;

		count = getMenuItemCount();
		insertBeforeTransfer();
		if (getMenuItemCount() - count > 0)
			sepCreate = true;

		// Items inserted here set no flag, so they never trigger a separator ahead of the help
		// item.
		insertBeforeVersion();

		MenuItemData mid;
		MenuComponentData separator;

		mid = createHelpItemMenuItem();
		if (mid != null)
		{
			if (sepTop || sepCreate || sepTransfer || sepVersion) // policing separators
			{
				separator = new MenuComponentData(1);
				add(separator);
				// Clearing the flags after adding a separator stops the next item from adding a
				// second one.
				sepTop = sepCreate = sepTransfer = sepVersion = false;
			}
			add(mid);
			sepHelp = true;
		}

		mid = createPropertiesMenuItem();
		if (mid != null)
		{
			if (sepTop || sepCreate || sepTransfer || sepVersion || sepHelp) // policing separators again
			{
				separator = new MenuComponentData(1);
				add(separator);
				sepVersion = sepTransfer = sepCreate = sepTop = sepHelp = false;
			}
			add(mid);
		}

	}

}
