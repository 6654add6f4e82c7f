/*
 * Popup menu for a link in the flow graph. Each constructor adds a Delete item bound to a
 * ClearAction for the tool. The constructor that takes a click point also offers Add Bend Point,
 * but only when the tool is a GraphComposer and a non-Manhattan link on its canvas contains that
 * point.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ClearAction;

import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Element;

public class FlowGraphLinkPopupMenu extends MenuData {

	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Tool m_Tool = null;
	protected Element m_element = null;
	protected java.awt.Point m_bendPoint = null;

	public FlowGraphLinkPopupMenu(Tool tool, Element element) {
		super();
		m_Tool = tool;
		m_element = element;
		MenuItemData md = createDeleteMenuData();
		if (md != null) {
			add(md);
		}
	}

	/**
	 * Used when the click location is known. The point is stored before the bend-point item is
	 * built because that item tests the point against the links.
	 */
	public FlowGraphLinkPopupMenu(Tool tool, Element element, java.awt.Point bendPoint) {
		super();
		m_Tool = tool;
		m_element = element;
		m_bendPoint = bendPoint;
		MenuItemData md = createDeleteMenuData();
		if (md != null) {
			add(md);
		}
		md = createAddBendPointMenuData();
		if (md != null) {
			add(md);
		}
	}

	/**
	 * Offers an "add bend point" item when the clicked point lies on a non-Manhattan link.
	 */
	protected MenuItemData createAddBendPointMenuData() {
		m_Tool.getApplication();

		MenuItemData menu = null;
		if(m_Tool instanceof GraphComposer)
			{
			Vector links = ((GraphComposer)m_Tool).getFlowGraphCanvas().getAllLinks();
			// The loop does not stop at the first match. Each matching non-Manhattan link replaces
			// the item, and since every replacement is built from the same tool and point, any
			// match gives the same item. With no match the method returns null and the constructor
			// adds nothing.
			for(int i = 0; i<links.size(); i++)
				{
					FlowGraphLink link = (FlowGraphLink) links.elementAt(i);
					if(link.contains(m_bendPoint))
						{
							if(!link.isManhattanStyle())
							{
								menu = new MenuItemData(Application.getApplication().getString("c3ml.graph.AddBendPoint"));
								menu.setAction(new BendPointAddAction(m_Tool, m_bendPoint));
							}
						}
				}
			return menu;
			}
		return menu;
	}

	/**
	 * Creates the delete menu item.
	 */
	protected MenuItemData createDeleteMenuData() {

		m_Tool.getApplication();

		MenuItemData deleteMenu = null;
		deleteMenu = new MenuItemData(Application.getApplication().getString("c3ml.graph.DELETE"));
		C3MLMenuAction clearAction = new ClearAction(m_Tool);
		// The clear action is enabled before it is attached, so the Delete item is always
		// selectable in this menu.
		clearAction.enable();
		deleteMenu.setAction(clearAction);

		return deleteMenu;
	}
}
