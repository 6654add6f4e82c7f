/*
 * Builds a two-item popup menu for a bend point: first remove this point, then remove all bends.
 * Both items receive the same tool and point, so their actions work on the point where the menu
 * was opened.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

import java.awt.Point;

public class BendPointPopupMenu extends MenuData { 
  	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

   protected Tool m_Tool = null;
   /**
    * Kept only to pass on to the actions. The constructor sets it before either create method
    * runs.
    */
   protected Point m_bendPoint = null;

   public BendPointPopupMenu(Tool graphTool, Point pt) {
      m_Tool = graphTool;
	  m_bendPoint = pt;

      add(createRemoveMenuData());
      add(createRemoveAllMenuData());
   }

   
   protected MenuItemData createRemoveAllMenuData() {
      MenuItemData item = null;
	  m_Tool.getApplication();
	  // The label comes from the application's localized strings. The attached action runs later,
	  // when the item is chosen.
	  item = new MenuItemData(Application.getApplication().getString("c3ml.graph.RemoveAllBends"));
	  item.setAction(new BendPointRemoveAllAction(m_Tool,m_bendPoint));
      return item;
   }


   protected MenuItemData createRemoveMenuData() {
      MenuItemData item = null;
	  m_Tool.getApplication();
      item = new MenuItemData(Application.getApplication().getString("c3ml.graph.RemoveBendPoint"));
      item.setAction(new BendPointRemoveAction(m_Tool,m_bendPoint));
      return item;
   }
}
