/*
 * Builds the context menu for the selected node in the message tool. Factory overrides supply
 * message-specific actions, and two hooks add extra content. insertAtTop adds a quick-message
 * submenu and, when configured, a Reorder item. insertBeforeTransfer adds generate,
 * import-as-new-message-set and import-to-message-set submenus. Each of these is filled from the
 * tool's "launch" definition nodes and filtered by the node's element type. Every action placed on
 * a menu item here is enabled and recorded in m_Actions. The launch submenu itself is suppressed.
 */
package com.ibm.mqao.mqab.messages;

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
import com.ibm.mqao.mqab.app.IAppConstants;

import org.w3c.dom.Element;

public class MRSelectedMenuData extends C3MLSelectedMenuData implements MRConstants, IAppConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	public MRSelectedMenuData(Tool tool) {
		super(tool);
	}

	/**
	 * Creates the create child element menu action
	 */
	protected C3MLMenuAction createCreateAction(Element CreateElement)
	{
		// Each factory below returns a new message-specific action bound to m_Tool; the menu hooks
		// in this class call only the quick-message, reorder and inherited launch factories.
		return new MRCreateAction(m_Tool, CreateElement);		
	}
	
	protected C3MLMenuAction createAddAction( Element addedElement )
	{ 		
        return new MRAddElementAction( m_Tool, addedElement );
	}

	protected C3MLMenuAction createAddWksAction( Element addedElement )
	{
        return new MRAddToWorkspaceAction( m_Tool, addedElement );
	}

	protected C3MLMenuAction createCheckInAction( )
	{
        return new MRCheckInAction( m_Tool );
	}

	protected C3MLMenuAction createCheckOutAction( )
	{
        return new MRCheckOutAction( m_Tool );
	}
	
	protected C3MLMenuAction createRenameAction( )
	{
        return new MRRenameAction( m_Tool );
	}

	protected C3MLMenuAction createUnlockAction( )
	{
        return new MRUnlockAction( m_Tool );
	}

	protected MenuData createQuickMessageMenuData()
	{
		MenuData QuickMessageMenuData = null;
		Application application    = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration menuDefinition = MenusConfiguration.getInstance();
 
  		// The submenu shell comes from the application's menu data under Messages.cmd.CreateSG;
  		// its items come from this tool's "createSG" definition nodes.
  		QuickMessageMenuData = application.getMenuData("Messages.cmd.CreateSG");

 		ElementVector faceList = menuDefinition.getDefinitionNodes(toolName, "createSG");
		// One candidate item per definition node, in configuration order; nodes that produce no
		// item are skipped.
		for (int i = 0; i < faceList.getLength(); i++) {
			MenuItemData menuItemData =  createQuickMessageMenuItem( faceList.item(i) );
			if ( menuItemData != null )
			{
				QuickMessageMenuData.add(menuItemData);
			}
		}
		return QuickMessageMenuData;
	}

	protected C3MLMenuAction createQuickMessageAction(Element element)
	{	
		return new MRQuickMessageAction(m_Tool, element);
	}

	protected MenuItemData createQuickMessageMenuItem(Element element)
	{	
		Application application = m_Tool.getApplication();
		C3MLMenuAction action = null;
		MenuItemData menuItemData = null;

      	// The node's element attribute selects both keys. For example, MRMessage gives the
      	// description key c3ml.create.tag.MRMessage.
      	String elementType = element.getAttribute("element");

      	action = createQuickMessageAction( element );    

      	// createQuickMessageAction here never returns null, so this check matters only if a
      	// subclass overrides that factory.
      	if (action != null) {	

        	// The menu item is found according to the following key:
		// - c3ml.tag.label.menu.<element>
        	// eg: c3ml.tag.label.menu.MRMessage 
        	menuItemData = application.getMenuItemData("c3ml.tag.label.menu." + elementType);
        	m_Actions.addElement( action );
        	action.setEnabled( true );
        	// The menu item is fetched from the application's menu item data rather than built
        	// here, so its label comes from that registered entry.
        	menuItemData.setAction( action );
        	// description from key:
		// - c3ml.create.tag.<element>
		menuItemData.setDescription(application.getString("c3ml.create.tag." + elementType));
		m_Actions.addElement(action); 
		} // if action found

		return menuItemData;
	}// end createQuickMessageMenuItem

	protected C3MLMenuAction createReorderAction(Element launchElement) {
		return new MRReorderAction(m_Tool, launchElement);
	}

	protected MenuItemData createReorderMenuItem( Element element )
	{
		Application application = m_Tool.getApplication();
		MenuItemData menuItemData = null;
		C3MLMenuAction action = null;

		element.getAttribute( "element" );

		// A reorder menu item is built from the same kind of action setup as the quick-message
		// items.
		action = createReorderAction( element );

		if (action != null) {
	  		// Unlike the other items, the Reorder item is built fresh, with its label read from
	  		// the Messages.popup.Reorder string.
	  		menuItemData = new MenuItemData( application.getString( "Messages.popup.Reorder" ) );
		  	m_Actions.addElement( action );
		  	action.setEnabled( true );
		  	menuItemData.setAction( action );
		  	m_Actions.addElement( action );
		} // end if action 
	  	return menuItemData;
	}// end createReorderMenuItem

	/**
	 * Since we don't want a launch menu here, we return null
	 */
	 protected MenuData createLaunchMenuData()
	 {
		return null;
	 }

	/**
	 * Creates the generate message menu
	 */
	protected MenuData createGenerateMenuData()
	{
		MenuData GenerateMenuData = null;
		Application application    = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration menuDefinition = MenusConfiguration.getInstance();
 
  		// Shares the "launch" definition nodes with both import submenus; each builder keeps its
  		// own element types, so one node list can feed all three submenus.
  		GenerateMenuData = application.getMenuData("Messages.cmd.GenerageLLMsg");
 		ElementVector faceList = menuDefinition.getDefinitionNodes(toolName, "launch");
		for (int i = 0; i < faceList.getLength(); i++) 
		{
			MenuItemData menuItemData =  createGenerateMenuItem( faceList.item(i) );        	
			if ( menuItemData != null )
			{
				GenerateMenuData.add(menuItemData);
			}
		}
		return GenerateMenuData;
	}// end createGenerateMenuData

	/**
	 * Creates a generate menu item for compound and message references
	 */
	protected MenuItemData createGenerateMenuItem(Element element)
	{
		Action action = null;
		Application application = m_Tool.getApplication();
		MenuItemData menuItemData = null;

      	String elementType = element.getAttribute("element");
		String menuItemName = element.getAttribute( "menulabelkey" );

      	// The launch action is created before the type test; nodes whose element is not
      	// MRCompoundRef or MRMessageRef return null and are skipped by the caller.
      	action = createLaunchAction( element );	  
      	if (action != null
      		&& (elementType.equals("MRCompoundRef") || elementType.equals("MRMessageRef")))
		{
         // The label key comes from the node's menulabelkey attribute, and no description is set
         // here, unlike the two import items.
         menuItemData = application.getMenuItemData(menuItemName);

         action.setEnabled(true);           
         menuItemData.setAction( action );

         m_Actions.addElement( action );
      } // end if action != null

      return menuItemData;
	}// end createGenerateMenuItem

	/**
	 * Creates the import to message set menu
	 */
	protected MenuData createImportMsgMenuData()
	{
		MenuData ImportMsgMenuData = null;
		Application application    = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration menuDefinition = MenusConfiguration.getInstance();
 
  		ImportMsgMenuData = application.getMenuData("Messages.cmd.ImportMsg");
 		ElementVector faceList = menuDefinition.getDefinitionNodes(toolName, "launch");
		for (int i = 0; i < faceList.getLength(); i++) 
		{
			MenuItemData menuItemData =  createImportMsgMenuItem( faceList.item(i) );
			if ( menuItemData != null )         
			{
				ImportMsgMenuData.add(menuItemData);
			}
		}
		return ImportMsgMenuData;
	}// end createImportMsgMenuData
	
	/**
	 * Creates the import to message set menu item for project references
	 */
	protected MenuItemData createImportMsgMenuItem(Element element)
	{
		Action action = null;
		Application application = m_Tool.getApplication();
		MenuItemData menuItemData = null;

      	String elementType = element.getAttribute("element");
		String menuItemName = element.getAttribute( "menulabelkey" );

      	action = createLaunchAction( element );	  
      	// Only a launch node for MRProjectRef yields an import-to-message-set item.
      	if (action != null && elementType.equals("MRProjectRef"))
		{
         menuItemData = application.getMenuItemData(menuItemName);

         action.setEnabled(true);           
         menuItemData.setAction( action );

         // set description from values in 
         // Menu.Desc.Message.ImportToMsgSet.<menulabelkey>
         menuItemData.setDescription(application.getString("Menu.Desc.Message.ImportToMsgSet." + menuItemName));

         m_Actions.addElement( action );
      } // end if action != null

      return menuItemData;
	}// end createImportMsgMenuItem

	/**
	 * Creates the import as new message set menu
	 */
	protected MenuData createImportNewMsgMenuData()
	{
		MenuData ImportNewMsgMenuData = null;
		Application application    = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration menuDefinition = MenusConfiguration.getInstance();
 
  		ImportNewMsgMenuData = application.getMenuData("Messages.cmd.ImportNewMsg");
 		ElementVector faceList = menuDefinition.getDefinitionNodes(toolName, "launch");
		for (int i = 0; i < faceList.getLength(); i++) 
		{
			MenuItemData menuItemData =  createImportNewMsgMenuItem( faceList.item(i) );
			if ( menuItemData != null )         
         {
				ImportNewMsgMenuData.add(menuItemData);
         }
		}
		return ImportNewMsgMenuData;
	}// end createImportNewMsgMenuData

	/**
	 * Creates the import as new message set menu item for the project collection
	 */
	protected MenuItemData createImportNewMsgMenuItem(Element element)
	{
		Action action = null;
		Application application = m_Tool.getApplication();
		MenuItemData menuItemData = null;

      	String elementType = element.getAttribute("element");
		String menuItemName = element.getAttribute( "menulabelkey" );

      	action = createLaunchAction( element );	  
      	// Only a launch node for MRProjectCollection yields an import-as-new-message-set item.
      	if (action != null && elementType.equals("MRProjectCollection"))
		{
        	menuItemData = application.getMenuItemData(menuItemName);

        	action.setEnabled(true);           
        	menuItemData.setAction( action );

        	// set description from values in 
        	// Menu.Desc.Message.ImportToNewMsgSet.<menulabelkey>
        	menuItemData.setDescription(application.getString("Menu.Desc.Message.ImportToNewMsgSet." + menuItemName));

         m_Actions.addElement( action );
      } // end if action != null

      return menuItemData;
	}// end createImportNewMsgMenuItem

	/**
	 * Adds our custom actions to the menu in the customizer display
	*/
	protected void insertBeforeTransfer()
	{	
		boolean needsSep = true;
		// The item count is taken before any submenu is added, so a separator goes in only when
		// the menu already held items from earlier steps.
		int num1 = getMenuItemCount();
		// 1 is the separator type
		MenuComponentData mcData = new MenuComponentData(1);

		//  GenerateMenuData
		MenuData genMsgMenuData = createGenerateMenuData();

		// Missing or empty submenus are dropped. The first non-empty one gets the single separator
		// when num1 > 0, and needsSep then turns false so later submenus follow without another.
		// Example: num1 = 4, generate empty, import-new with 2 items, import with 1 gives
		// separator, import-new, then import.
		if ((genMsgMenuData != null) && (genMsgMenuData.getMenuItemCount() > 0)){		
			if (num1 > 0)
			{
				needsSep = false;
				this.add(mcData);
			}
			this.add(genMsgMenuData);
			}
    // import elements to new message menu
    genMsgMenuData = createImportNewMsgMenuData();
		if ( (genMsgMenuData != null) &&
			( genMsgMenuData.getMenuItemCount() > 0))
		{		
			// This is reached only if the generate submenu was skipped or num1 was 0; when num1 is
			// 0, needsSep stays true but no separator is ever added.
			if ((num1 > 0) && (needsSep == true))
			{
				needsSep = false;
				this.add(mcData);
			}
			this.add(genMsgMenuData);		
		}
    // import elements to message set menu
    genMsgMenuData = createImportMsgMenuData();
		if ( (genMsgMenuData != null) &&
			( genMsgMenuData.getMenuItemCount() > 0))
		{		
			// Same separator rule as above, so at most one separator is added across the three
			// submenus.
			if ((num1 > 0) && (needsSep == true))
			{
				needsSep = false;
				this.add(mcData);
			}
			this.add(genMsgMenuData);		
		}
	
	}// end insertBeforeTransfer

	/**
	 * Adds our custom actions to the menu in the customizer display
	*/
	
	public void insertAtTop()
	{
		//  QuickMessageMenuData
		MenuData quickMsgMenuData = createQuickMessageMenuData();		
		// Added only when it holds at least one item, and always ahead of the Reorder item.
		if ( (quickMsgMenuData != null) &&
			( quickMsgMenuData.getMenuItemCount() > 0))
		{		
			this.add(quickMsgMenuData);
		}

		//  Look in config file to see if we should create a Reorder Menu item
		MenuItemData reorderMenuItemData = null;
		// Only the first "reorder" definition node for this tool is used; with none, or a null
		// list, no Reorder item is added.
		ElementVector nodes = MenusConfiguration.getInstance().getDefinitionNodes(m_Tool.getName(), "reorder");
		if ((nodes!=null) && (nodes.getLength()>0))
		{
		  reorderMenuItemData = 
				createReorderMenuItem( nodes.item(0) );
		}
		if (reorderMenuItemData != null)
		{
			this.add(reorderMenuItemData);
		}

	}// end public void insertAtTop()

}
