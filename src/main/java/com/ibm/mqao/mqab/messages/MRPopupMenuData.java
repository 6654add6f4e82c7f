package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.app.DevelopmentPopupMenuData;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The MRPopupMenuData provides actions for popup menus
 * specifically for MQ messages
 */
public class MRPopupMenuData extends DevelopmentPopupMenuData implements MRConstants {

private final static String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean m_ChildStaleReference = false;

	/**
	 * MRPopupMenuData constructor
	 */
	public MRPopupMenuData(Tool t, Element parent) {
		super(t, parent);
	}
	
	/**
	 * This method returns true if the selected node is a collection or reference
	 * type of node or the MRProjectRef node that will have an associated
	 * workspace menu
	 */
	protected boolean addWksMenu(Element parent) {
		// True for a reference collection or for the project reference node; any other tag gets no
		// workspace menu.
		return m_Model.isReferenceCollection(parent) || parent.getTagName().equals("MRProjectRef") ? true : false;
	}

	/**
	 * Create add action
	 */
	protected C3MLMenuAction createAddAction(Element parent) {
		return new MRAddElementAction(m_Tool, parent);
	}

	/**
	 * Create an 'addto workspace' action
	 */
	protected C3MLMenuAction createAddWksAction(Element parent) {
		return new MRAddToWorkspaceAction(m_Tool, parent);
	}
	/**
	 * Create a Check In action
	 */
	protected C3MLMenuAction createCheckInAction() {
		return new MRCheckInAction(m_Tool);
	}

	/**
	 * Create a Check Out action
	 */
	protected C3MLMenuAction createCheckOutAction() {
		return new MRCheckOutAction(m_Tool);
	}

  	/**
	 * createCopyAction
	 */
	protected C3MLMenuAction createCopyAction() {
		return new MRCopyAction(m_Tool);
	}

  /**
   * createCopyMenuItem
   * If the <code>m_Parent</code> node tagname is
   * MRSimpleRef or MRProjectRef don't offer a copy menu item.
   */
  protected MenuItemData createCopyMenuItem() {
    Application app = m_Tool.getApplication();
    MenuItemData copyOption = null;
    String tag = m_Parent.getTagName();
    // Simple and project references never get Copy, even when editable.
    if (tag.equals("MRSimpleRef") || tag.equals("MRProjectRef")) return null;
    C3MLMenuAction copy = createCopyAction();
    // Returns null when no action exists or the node is uneditable, so the caller must skip a null
    // item.
    if (copy == null || m_Uneditable) return copyOption;
    copyOption = app.getMenuItemData("c3ml.popup.Copy");
    copy.setEnabled(true);
    copyOption.setAction(copy);
    return copyOption;
  }

	/**
	 * Create Create action
	 */
	protected C3MLMenuAction createCreateAction(Element parent) {
		return new MRCreateAction(m_Tool, parent);
	}

	/**
	 * createDeleteAction
	 */
	protected C3MLMenuAction createDeleteAction() {
		return new MRClearAction(m_Tool);
	}

	/**
	 * createDeleteMenuItem
	 */
	protected MenuItemData createDeleteMenuItem() {
		Application app = m_Tool.getApplication();
		MenuItemData deleteOption = null;
		if (m_Parent.getTagName().equals("MRSimpleRef") == true) {
			return null;
		}
		// Elements from external or other models cannot be deleted from here.
		if (MRModelUtil.isExternalElement(m_Model, m_Parent) == true
		    || MRModelUtil.isExtModelElement(m_Model, m_Parent) == true) {
		    return null;
		}
		// don't offer Delete menu option on MRLength or mandatory context element
		Node superNodeNode = m_Parent.getParentNode();
		Element superNode = (superNodeNode instanceof Element) ? (Element) superNodeNode : null;
		if (superNode != null) {
			String tagName = m_Parent.getNodeName();
			String superTag = superNode.getTagName();
			// A length reference under an element, and an element reference under a context tag,
			// are treated as mandatory children and cannot be deleted.
			if  ((tagName.equals("MRLengthRef") && superTag.equals("MRElement"))
			   ||(tagName.equals("MRElementRef") && superTag.equals("MRContextTag"))){
				return null;
			}
		}
		C3MLMenuAction delete = createDeleteAction();
		if (delete == null) return deleteOption;
		if (m_Uneditable) return deleteOption;
		deleteOption = app.getMenuItemData("c3ml.popup.Delete");
		delete.setEnabled(true);
		deleteOption.setAction(delete);
		return deleteOption;
	}

	/**
	 * Creates the menu data for Generate Low Level Message Menu
	 */
	protected MenuData createGenerateMenuData() {
		Application app = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration config = MenusConfiguration.getInstance();
		
		MenuData generate = app.getMenuData("Messages.cmd.GenerageLLMsg");

		ElementVector vec =  config.getDefinitionNodes(toolName,"launch");
		// Every "launch" definition for this tool is offered, and each item method keeps only the
		// ones that match the selected tag.
		for (int i =0; i < vec.getLength(); i++) {
			MenuItemData generateMessageMenuItem =  createGenerateMenuItem(vec.item(i));
			if (generateMessageMenuItem != null)
				generate.add(generateMessageMenuItem);
		}
		return generate;
	}
	/**
	 * This method delivers the menu item for generating a low level message
	 */
	protected MenuItemData createGenerateMenuItem(Element vElement) {
		Application app = m_Tool.getApplication();
		MenuItemData generateOption = null;
		String element = vElement.getAttribute("element");
		String label = vElement.getAttribute("menulabelkey");
		C3MLMenuAction generate = createLaunchAction(vElement);
		if (generate == null) return generateOption;
		
		// Only a compound or message reference whose tag matches the launch definition's element
		// gets the Generate item; every other definition yields null and is skipped.
		if ((element.equals("MRCompoundRef") || element.equals("MRMessageRef")) &&
		     element.equals(m_Parent.getTagName())) {
		// Invoke command when a compound or a message is selected.
			generateOption = app.getMenuItemData(label);
			generate.setEnabled(true);
			generateOption.setAction(generate);
		}
		return generateOption;
	
	}
	
	/**
	 * Creates the menu data for Import Message Menu
	 */
	protected MenuData createImportMsgMenuData() {
		Application app = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration config = MenusConfiguration.getInstance();
		
		MenuData importMessages = app.getMenuData("Messages.cmd.ImportMsg");

		ElementVector vec = config.getDefinitionNodes(toolName,"launch");
		for (int i =0; i < vec.getLength(); i++) {
			MenuItemData importMessagesMenuItem =  createImportMsgMenuItem(vec.item(i));
			if (importMessagesMenuItem != null)
				importMessages.add(importMessagesMenuItem);
		}
		return importMessages;
	}

	/**
	 * This method delivers the menu item for importing a message
	 */
	protected MenuItemData createImportMsgMenuItem(Element vElement) {
		Application app = m_Tool.getApplication();
		MenuItemData importMsgOption = null;
		String element = vElement.getAttribute("element");
		String label = vElement.getAttribute("menulabelkey");
		C3MLMenuAction importMsg = createLaunchAction(vElement);
		if (importMsg == null) return importMsgOption;
		// Import is offered only when a project reference is selected and the definition names
		// that same tag.
		if ((element.equals("MRProjectRef")) && (element.equals(m_Parent.getTagName()))) {
		// Invoke command when a project reference is selected.
			importMsgOption = app.getMenuItemData(label);
			importMsg.setEnabled(true);
			importMsgOption.setAction(importMsg);
		}
		return importMsgOption;
	}

	/**
	 * Creates the menu data for Import New Message Menu
	 */
	protected MenuData createImportNewMsgMenuData() {
		Application app = m_Tool.getApplication();

		String toolName = m_Tool.getName();
		MenusConfiguration config = MenusConfiguration.getInstance();
		
		MenuData importNewMessages = app.getMenuData("Messages.cmd.ImportNewMsg");

		ElementVector vec = config.getDefinitionNodes(toolName,"launch");
		for (int i =0; i < vec.getLength(); i++) {
			MenuItemData importNewMessagesMenuItem =  createImportNewMsgMenuItem(vec.item(i));
			if (importNewMessagesMenuItem != null)
				importNewMessages.add(importNewMessagesMenuItem);
		}
		return importNewMessages;
	}

	/**
	 * This method delivers the menu item for importing a new message
	 */
	protected MenuItemData createImportNewMsgMenuItem(Element vElement) {
		Application app = m_Tool.getApplication();
		MenuItemData importNewMsgOption = null;
		String element = vElement.getAttribute("element");
		String label = vElement.getAttribute("menulabelkey");
		C3MLMenuAction importNewMsg = createLaunchAction(vElement);
		if (importNewMsg == null) return importNewMsgOption;
		// Import New is offered only when a project collection is selected and the definition
		// names that same tag.
		if ((element.equals("MRProjectCollection")) && (element.equals(m_Parent.getTagName()))) {
		// Invoke command when a project collection is selected.
			importNewMsgOption = app.getMenuItemData(label);
			importNewMsg.setEnabled(true);
			importNewMsgOption.setAction(importNewMsg);
		}
		return importNewMsgOption;
	}

	/**
	 * Launch ... menu
	 */
	protected MenuData createLaunchMenuData() {
		// Returning null leaves the launch menu out for messages.
		return null;
	}

	/**
	 * createPasteAction
	 */
	protected C3MLMenuAction createPasteAction() {
		return new MRPasteAction(m_Tool);
	}

	/**
	 * Properties menu item
	 */
	protected MenuItemData createPropertiesMenuItem() {
		// Returning null leaves the Properties item out for messages.
		return null;
	}


	  /**
	 * createQuickMessageAction
	 */
	protected C3MLMenuAction createQuickMessageAction(Element element) {
		return new MRQuickMessageAction(m_Tool, element);
	}

	/**
	 * Creates a sub-menu for the quick message creation options
	 * available by the project ref
	 */
	protected MenuData createQuickMessageMenuData() {
		Application app = m_Tool.getApplication();
		MenusConfiguration config = MenusConfiguration.getInstance();
		String toolName = m_Tool.getName();
		MenuData createSG = app.getMenuData("Messages.popup.CreateSG");
		ElementVector vec = config.getDefinitionNodes(toolName,"createSG");
		for (int i =0; i < vec.getLength(); i++) {
			MenuItemData createMessagesMenuItem =  createQuickMessageMenuItem(vec.item(i));
			if (createMessagesMenuItem != null)
				createSG.add(createMessagesMenuItem);
		}

        return createSG;
	}

	/**
	 * Creates a menu item for the quick message creation options
	 * available by the project ref or the message and type collections
	 */
	protected MenuItemData createQuickMessageMenuItem(Element vElement) {
		Application app = m_Tool.getApplication();
		MenuItemData msgOption = null;
		String element = vElement.getAttribute("element");
		MenusConfiguration config = MenusConfiguration.getInstance();
		// Definitions that do not apply to the selected tag are dropped before an action is built.
		if ((config.isMenuApplicable(vElement, m_Parent.getTagName()) == false)) return msgOption;
		C3MLMenuAction quickMsg = createQuickMessageAction(vElement);
		String parentTag = m_Parent.getTagName();
		if (quickMsg == null) return msgOption;
		// The item is shown when either the entity or its reference form can be inserted under the
		// selected node.
		if ((parentTag.equals("MRProjectRef")
				|| parentTag.equals("MRMessageCollection")
				|| parentTag.equals("MRTypeCollection"))
				&& (m_Model.isInsertable(m_Parent, element) //check for def locked is not done here
					|| m_Model.isInsertable(m_Parent, m_Model.getReferenceFromEntity(element)))) {//check for def locked is not done here
			// The label comes from the resource key built from the element name, e.g.
			// "c3ml.tag.label.popup." followed by the element attribute.
			msgOption = new MenuItemData(app.getString("c3ml.tag.label.popup." + element));
			quickMsg.setEnabled(true);
			msgOption.setAction(quickMsg);
		}
		return msgOption;
	}
	  /**
	 * createRemoveAction
	 */
	protected C3MLMenuAction createRemoveAction() {
		return new MRRemoveAction(m_Tool);
	}
	  /**
	* createRemoveMenuItem
	*/
	protected MenuItemData createRemoveMenuItem() {
		Application app = m_Tool.getApplication();
		MenuItemData removeOption = null;
		// The parent is used only when it is an element; otherwise sparent stays null and the
		// checks below are skipped.
		Node sparentNode = m_Parent.getParentNode();
		Element sparent = (sparentNode instanceof Element) ? (Element) sparentNode : null;
        // Children of external or other-model elements cannot be removed.
        if (sparent != null 
            && sparent.getNodeType() == Node.ELEMENT_NODE 
           && (MRModelUtil.isExternalElement(m_Model, sparent)  || MRModelUtil.isExtModelElement(m_Model, sparent))) return null;
		// don't offer Remove menu option on a mandatory context element
		if (sparent != null) {
			String tagName = m_Parent.getNodeName();
			String superTag = sparent.getTagName();  
			// An element reference under a context tag is mandatory and cannot be removed.
			if  (tagName.equals("MRElementRef")
			   && superTag.equals("MRContextTag")) {
				return null;
			}
		}
		if (m_Uneditable) return removeOption;
		C3MLMenuAction remove = createRemoveAction();
		// Remove applies only to reference nodes; a definition node gets no item.
		if ((remove == null) || (!ToolsModelUtil.isReference(m_Parent))) return removeOption;
		removeOption = app.getMenuItemData("c3ml.popup.Remove");
		remove.setEnabled(true);
		removeOption.setAction(remove);
		return removeOption;
	}
	
	/**
	 * Action to perform on rename
	 */
	protected C3MLMenuAction createRenameAction() {
		return new MRRenameAction(m_Tool);
	}

	/**
	 * Rename menu item
	 */
	protected MenuItemData createRenameMenuItem() {
		Application app = m_Tool.getApplication();
		MenuItemData renameOption = null;
		String tag = m_Parent.getTagName();
		// Project and simple references can never be renamed.
		if (tag.equals("MRProjectRef") == true ||
		    tag.equals("MRSimpleRef") == true) return renameOption;
		if (MRModelUtil.isExternalElement(m_Model, m_Parent) == true ||
		        MRModelUtil.isExtModelElement(m_Model, m_Parent) == true) {
		      return null;
		}
		if (m_Uneditable) return renameOption;
		C3MLMenuAction rename = createRenameAction();
		// Rename is offered only for reference nodes, after the external-model and editability
		// checks.
		if ((rename == null) || (!ToolsModelUtil.isReference(m_Parent))) return renameOption;
		renameOption = app.getMenuItemData("c3ml.popup.Rename");
		rename.setEnabled(true);
		renameOption.setAction(rename);
		return renameOption;
	}

	/**
	 * createReorderAction
	 */
	protected C3MLMenuAction createReorderAction(Element element) {
		return new MRReorderAction (m_Tool, element);
	}

    /**
     * Creates a sub-menu for the reorder options
     * available by the compound
     */
    protected MenuData createReorderMenuData() {
        Application app = m_Tool.getApplication();
        MenusConfiguration config = MenusConfiguration.getInstance();
        String toolName = m_Tool.getName();
        MenuData reorder = app.getMenuData("Messages.popup.Reorder");

        ElementVector vec = config.getDefinitionNodes(toolName,"reorder");

        for (int i =0; i < vec.getLength(); i++) {
            MenuItemData reorderElementMenuItem =  createReorderMenuItem(vec.item(i));
            if (reorderElementMenuItem != null)
                reorder.add(reorderElementMenuItem);
        }
        return reorder;

    }

	/**
	 * Creates a menu item for the reorder option
	 * available by the compound ref
	 */
	protected MenuItemData createReorderMenuItem(Element vElement) {
		Application app = m_Tool.getApplication();
		MenuItemData reorderOption = null;
		String element = vElement.getAttribute("element");
		MenusConfiguration config = MenusConfiguration.getInstance();
		if ((config.isMenuApplicable(vElement, m_Parent.getTagName()) == false)) return reorderOption;
		C3MLMenuAction reorderMenu = createReorderAction(vElement);
		String parentTag = m_Parent.getTagName();
		if (reorderMenu == null) return reorderOption;
		// Reorder applies only when a compound reference is selected and the element can be
		// inserted under it.
		if ((parentTag.equals("MRCompoundRef"))
				&& (m_Model.isInsertable(m_Parent, element) //check for def locked is not done here
					|| m_Model.isInsertable(m_Parent, m_Model.getReferenceFromEntity(element)))) {//check for def locked is not done here
			// Every reorder item uses the same resource key as the submenu title, so all items
			// share one label.
			reorderOption = new MenuItemData(app.getString("Messages.popup.Reorder"));
			reorderMenu.setEnabled(true);
			reorderOption.setAction(reorderMenu);
		}
		return reorderOption;
	}

	/**
	 * createUnlockAction
	 */
	protected C3MLMenuAction createUnlockAction() {
		return new MRUnlockAction(m_Tool);
	}



	/**
	 * Insert new menus at top
	 */
	public void insertAtTop() {
		MenuData quickMessageMenu = createQuickMessageMenuData();
		// Creates a submenu for creating the quick message creation options
		if ((quickMessageMenu != null) && (quickMessageMenu.getMenuItemCount() > 0))
			add(quickMessageMenu);
		MenuItemData reorderOption = null;
		MenusConfiguration config = MenusConfiguration.getInstance();
		String toolName = m_Tool.getName();
		ElementVector vec = config.getDefinitionNodes(toolName,"reorder");
		if ((vec != null) && (vec.getLength() >0)) {
		   // Only the first reorder definition is used, and a single item is added directly rather
		   // than the submenu built by createReorderMenuData.
		   reorderOption =  createReorderMenuItem(vec.item(0));
		}
		if (reorderOption != null)
			add(reorderOption);
	}

	/**
	 * Insert new menus before transfer menus
	 */
	protected void insertBeforeTransfer() {
		AbstractApplicationModel applicationModel =
		      (AbstractApplicationModel) m_Tool.getDefaultModel();
		IBaseModel model = (IBaseModel) applicationModel.getModel(m_Tool);
		// index starts at 1 and drops to 0 once a separator is added, so the Generate and Import
		// submenus share at most one leading separator when the menu already had items.
		int index = 1;
		// The item count is taken once, before any submenu is added, so "already had items" means
		// items present when this method started.
		int iItemCount = getMenuItemCount();
		MenuData generateLLMessages = createGenerateMenuData();
		// Creates a menu for generating low level message menu;
		if (generateLLMessages != null && generateLLMessages.getMenuItemCount() > 0) {
			// index is always 1 here, so the check reduces to whether the menu already had items.
			if (iItemCount > 0 && index == 1) {
				index = 0;
				add(MenuComponentData.separator);
			}
			add(generateLLMessages);
		}
		MenuData importNewMessages = createImportNewMsgMenuData();
		// Creates a menu for import new messages menu;
		if (importNewMessages != null && importNewMessages.getMenuItemCount() > 0) {
			// Unlike the other two blocks this one ignores index, so Import New can add a second
			// separator after the Generate submenu.
			if (iItemCount > 0) {
				index = 0;
				add(MenuComponentData.separator);
			}
			add(importNewMessages);
		}
		MenuData importMessages = createImportMsgMenuData();
		// Creates a menu for import messages menu;
		if (importMessages != null && importMessages.getMenuItemCount() > 0) {
			if (iItemCount > 0 && index == 1) {
				index = 0;
				add(MenuComponentData.separator);
			}
			add(importMessages);
		}
	}

	/**
	 * Provide customization hook.
	 * @param parent Element to insert menus for.
	 */
	protected void populateMenu(Element parent) {
        // When this node is itself already a stale reference, the child check is skipped and the
        // flag cleared, so Delete is only added here for a node whose project or descendant is
        // stale.
        if (!m_StaleReference) {
            // check whether the project or any decendant is stale
            m_ChildStaleReference = (MRModelUtil.isProjectStale(m_Model, parent) || MRModelUtil.isChildRefStale(m_Model, parent));
        }
        else {
         	m_ChildStaleReference = false;
        }
        if (m_ChildStaleReference ) {
            // Create Delete menu item
            MenuItemData delete = createDeleteMenuItem();
            if (delete != null) {
                add(delete);
            }
			// mark the reference as stale before the base menu is populated
			m_StaleReference = true;	
        }
       	// Runs after the stale check so the base class sees m_StaleReference already set; a stale
       	// child therefore both adds Delete here and makes the base menu treat this node as a stale
       	// reference.
       	super.populateMenu(parent);		
	}	
  

}
