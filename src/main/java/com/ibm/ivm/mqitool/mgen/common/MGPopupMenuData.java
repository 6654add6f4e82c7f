package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivm.mqitool.mgen.IAppActionCommands;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Defines the popup menu for the MRElementRef and MRMessageRef nodes.
 *
 */
public class MGPopupMenuData extends C3MLPopupMenuData implements IAppActionCommands
{
  private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0 - 5639-F61 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  private Vector actionRegistry;
  private Vector allowedFunctions;
  private Hashtable generationFunctionsActions;
  private Vector menuItemsRegistry;

    /**
     * Constructor for MGPopupMenuData.
     */
    public MGPopupMenuData(MessageSetView tool, Element elem)
    {
         super(tool, elem);
    }

    /**
     * Create and add the Generic Generation Functions action
     */
    private void createAddGenFuncMenuItem()
    {
     // Get pointer to application
     Application app = super.m_Tool.getApplication();

    // Create a menuData for it
    MenuData add_genfunc_menu = app.getMenuData("mgen.cmd.AddGenFunc");

    // Get generic generation functions registry
    Vector registry = GenericGenerationFunctions.getInstance().getGenFuncs();
    // The registry keys are used both as action lookup keys and as the item text.
    for(int i=0; i<registry.size(); i++)
      this.createGenericMGMenuItem(add_genfunc_menu, (String) registry.elementAt(i));

    super.add(add_genfunc_menu);
  }

    /**
     * Create individual generic generation function items and
     * add them to the menu data structure.
     */
  private void createGenericMGMenuItem(MenuData md, String registryKey)
  {
    // Get pointer to application
    Application app = super.m_Tool.getApplication();

    MenuItemData id = null;
    // generationFunctionsActions is filled by populateMenu, so this call is valid only after that
    // has run.
    C3MLMenuAction ma = (C3MLMenuAction) generationFunctionsActions.get( registryKey );

    // if there is an action registered for this menu item
    if (ma != null)
    {
      // The same menu-item template is fetched for every function, and setText then gives each
      // item its own label.
      id = app.getMenuItemData("mgen.cmd.GenerationFunc");
      id.setAction( ma );
      id.setText(registryKey);

      // add the menuitemdata to menu data
      md.add(id);
    } // if
  }

    /**
     * setup the popup.
     */
  protected void populateMenu(Element elem)
    {
      // Work out which node
      String nodename = elem.getNodeName();

      // The registries are read again on every populate, so the menu reflects the tool's current
      // actions.
      menuItemsRegistry = ((MessageSetView)super.m_Tool).getMenuItemRegistry();
      actionRegistry = ((MessageSetView)super.m_Tool).getActionRegistry();
      allowedFunctions = ((MessageSetView)super.m_Tool).getAllowedFunctions();
      generationFunctionsActions = ((MessageSetView)super.m_Tool).getGenerationFunctionsActions();

      // Get pointer to application
      Application app = super.m_Tool.getApplication();

      // if MRMessageRef or MRElementRef
      // add the registered menu items
      if ((nodename.equals("MRMessageRef")) ||
          (nodename.equals("MRElementRef"))
      )
      {
        // Add the menu items
        Enumeration e = menuItemsRegistry.elements();
	// menuItemsRegistry and actionRegistry are walked in parallel. They must hold the same number
	// of entries in matching order, or the wrong action is attached or NoSuchElementException is
	// thrown.
	Enumeration e_action = actionRegistry.elements();

	while ( e.hasMoreElements() )
	{
          // A fresh MenuItemData is fetched by action command instead of adding the stored
          // registry entry itself.
          MenuItemData id = app.getMenuItemData(
	                      ((MenuItemData)e.nextElement()).getActionCommand());
	  Action a = (Action) e_action.nextElement();
	  id.setAction( a );
	  // add the menuitemdata to menu data
	  super.add(id);
        }

	// Add menuitem for generic generation functions
	this.createAddGenFuncMenuItem();

      }
  }
}
