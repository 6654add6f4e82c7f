package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the base class for various pop-up menu data in the editors so as to reuse the common menu items.
 */
public class C3MLPopupMenuData extends MenuData implements IActionCommands, IUIConstants {

	private final static String copyright = "Licensed Material - Property of Example Corp. \n" +
		"Example Integrator Version 2.0.2 - 0000-X00 \n" +
		"(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Tool m_Tool;
	protected boolean m_Uneditable;
	protected boolean m_StaleReference;
	protected IBaseModel m_Model;
	protected Element m_Parent;

    /**
     * Constructor for C3MLPopupMenuData.
     * @param tool     The tool opening this menu
     * @param parent   The parent element that this menu works off
     */
	public C3MLPopupMenuData(Tool tool, Element parent) {
		super();
		m_Tool = tool;
		m_Parent = parent;
		// The model is looked up per tool, so each editor's menu consults the model that belongs
		// to that tool.
		m_Model = (IBaseModel) ((AbstractApplicationModel) m_Tool.getDefaultModel()).getModel(m_Tool);
		m_Uneditable = m_Model.isUneditable(parent);
		// Staleness is asked only for reference elements; any other element is treated as not
		// stale.
		if (ToolsModelUtil.isReference(parent)) {
			m_StaleReference = m_Model.isReferenceStale(parent);
		}
		else {
			m_StaleReference = false;
		}
		// populateMenu runs inside the constructor, so every field it or an overriding hook reads
		// must be assigned before this call. Subclass fields are not yet initialised when their
		// overrides run here, so overrides may rely only on the fields of this class.
		populateMenu(parent);
	}

    /**
     * Check if the "Add to Workspace" menu should be created.
     * @param node     The parent node
     * @return boolean Whether the "Add to Workspace" menu should be created
     */
	protected boolean addWksMenu(Element node) {
		if (m_Model.isReferenceCollection(node)) {
			return true;
		} else
			return false;
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Add"
     * association insertion
     * @param element The element pending association
     * @return The <code>C3MLMenuAction</code> that will handle the "Add" association
     */
	protected C3MLMenuAction createAddAction(Element element) {
		return new AddElementAction(m_Tool, element);
	}

    /**
     * Create the "Add" menu's <code>MenuData</code>
     * @return The "Add" menu's <code>MenuData</code>
     */
	protected MenuData createAddMenuData() {
		Application c3mlApplication = m_Tool.getApplication();
		String aTool = m_Tool.getName();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		MenuData mi = c3mlApplication.getMenuData("c3ml.popup.Add");
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "add");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			Element item = eligibleAssociates.item(i);
			Action aa = createAddAction(item);
			MenuItemData mid = createAddMenuItem(item, (C3MLMenuAction) aa);
			if (mid != null)
				mi.add(mid);
		}

		return (mi);
	}

    /**
     * Create <code>MenuItemData</code> for an associate for the "Add" menu
     * @param eligibleElement The eligible associate element
     * @param action The action linked to the <code>MenuItemData</code> to be returned
     * @return The <code>MenuItemData</code> for an associate for the "Add" menu
     */
	protected MenuItemData createAddMenuItem(Element eligibleElement, C3MLMenuAction action) {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		String elementName = eligibleElement.getAttribute("element");
		boolean readOnly = false;
		boolean applicable = MenusConfiguration.getInstance().isMenuApplicable(eligibleElement, m_Parent.getTagName());
		// A reference collection whose completeSet attribute is exactly "true" is closed, so no
		// associate may be added to it; any other value, or no attribute, leaves it open.
		if (m_Model.isReferenceCollection(m_Parent)) {
			readOnly = (m_Parent.getAttribute("completeSet").equals("true") ? true : false);
		}
		if (applicable) {
			String prendeCaso = elementName;
			String associationName = eligibleElement.getAttribute("associate");
			// When an associate name is configured it replaces the element name in the
			// insertability check. For example element "a" with associate "b" is checked as
			// inserting "b", while the label is still looked up from "a".
			if ((associationName != null) && !associationName.equals("")) {
				prendeCaso = associationName;
			}

			// The menu item is left null unless an action exists, the collection is open and the
			// model allows the insert; the callers then skip it.
			if (action != null && !readOnly && (m_Model.isInsertable(m_Parent, prendeCaso))) {
				mi = new MenuItemData(c3mlApplication.getString("c3ml.tag.label.popup." + elementName));
				((Action) action).setEnabled(true);
				mi.setAction(action);
			}
		}

		return mi;
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Add to Workspace" association insertion
     * @param element The element pending association
     * @return The <code>C3MLMenuAction</code> that will handle the "Add to Workspace" association
     */
	protected C3MLMenuAction createAddWksAction(Element element) {
		return new AddToWorkspaceAction(m_Tool, element);
	}

    /**
     * Create the "Add to Workspace" menu's <code>MenuData</code>
     * @return The "Add to Workspace" menu's <code>MenuData</code>, or null if there are no eligible associates
     */
	protected MenuData createAddWksMenuData() {
		Application c3mlApplication = m_Tool.getApplication();
		String aTool = m_Tool.getName();
		ElementVector eligibleAssociates = MenusConfiguration.getInstance().getDefinitionNodes(aTool, "addwks");

		// Returns null rather than an empty menu when nothing is configured for "addwks"; the
		// caller checks for null before reading the item count.
		if (eligibleAssociates.getLength() == 0) {
			return null;
		} else {
			MenuData mi = c3mlApplication.getMenuData("c3ml.popup.AddWks");

			for (int i = 0; i < eligibleAssociates.getLength(); i++) {
				Element item = eligibleAssociates.item(i);
				Action aa = createAddWksAction(item);
				MenuItemData mid = createAddMenuItem(item, (C3MLMenuAction) aa);
				if (mid != null)
					mi.add(mid);
			}

			return (mi);
		}
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Checkin" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Checkin" command
     */
	protected C3MLMenuAction createCheckInAction() {
		return new CheckInAction(m_Tool);
	}

    /**
     * Create the "Checkin" menu item's <code>MenuItemData</code>
     * @return The "Checkin" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createCheckInMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		String aTool = m_Tool.getName();
		MenuItemData mid = null;
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "checkin");

		// Only the first configured entry whose element name matches the selected tag produces the
		// item; the loop stops there, so duplicates in the configuration add nothing.
		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			String elementName = eligibleAssociates.item(i).getAttribute("element");
			C3MLMenuAction aa = createCheckInAction();

			if (aa != null && ((m_Parent.getTagName().equals(elementName)) && !m_Uneditable)) {
				/** create the checkin menu item */
				mid = c3mlApplication.getMenuItemData("c3ml.popup.Checkin");
				mid.setAction(aa);
				break;
			}
		}

		return (mid);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Checkout" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Checkout" command
     */
	protected C3MLMenuAction createCheckOutAction() {
		return new CheckOutAction(m_Tool);
	}

    /**
     * Create the "Checkout" menu item's <code>MenuItemData</code>
     * @return The "Checkout" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createCheckOutMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		String aTool = m_Tool.getName();
		MenuItemData mid = null;
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "checkout");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			String elementName = eligibleAssociates.item(i).getAttribute("element");
			C3MLMenuAction aa = createCheckOutAction();

			if (aa != null && ((m_Parent.getTagName().equals(elementName)) && !m_Uneditable)) {
				/** Create the Checkout menu item */
				mid = c3mlApplication.getMenuItemData("c3ml.popup.Checkout");
				mid.setAction(aa);
				break;
			}
		}

		return (mid);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Copy" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Copy" command
     */
	protected C3MLMenuAction createCopyAction() {
		return new CopyAction(m_Tool);
	}

    /**
     * Create the "Copy" menu item's <code>MenuItemData</code>
     * @return The "Copy" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createCopyMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		Action aa = createCopyAction();

		if (aa != null && !m_Uneditable) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Copy");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Create" association insertion
     * @param node The element pending association
     * @return The <code>C3MLMenuAction</code> that will handle the "Create" association
     */
	protected C3MLMenuAction createCreateAction(Element node) {
		return new CreateAction(m_Tool, node);
	}

    /**
     * Create the "Create" menu's <code>MenuData</code>
     * @return The "Create" menu's <code>MenuData</code>
     */
	protected MenuData createCreateMenuData() {
		Application c3mlApplication = m_Tool.getApplication();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		String aTool = m_Tool.getName();
		MenuData mi = c3mlApplication.getMenuData("c3ml.popup.Create");
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "create");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			Element item = eligibleAssociates.item(i);
			MenuItemData mid = createCreateMenuItem(item);

			if (mid != null)
				mi.add(mid);
		}

		return (mi);
	}

    /**
     * Create <code>MenuItemData</code> for an associate for the "Create" menu
     * @param element The menu item associate element
     * @return The <code>MenuItemData</code> for an associate for the "Create" menu
     */
	protected MenuItemData createCreateMenuItem(Element element) {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		String elementName = element.getAttribute("element");

		if ((MenusConfiguration.getInstance()).isMenuApplicable(element, m_Parent.getTagName())) {
			Action aa = createCreateAction(element);

			// Either the entity itself or the reference form of it may be insertable under the
			// parent; both make the Create item available.
			if (aa != null && (m_Model.isInsertable(m_Parent, elementName) || m_Model.isInsertable(m_Parent, m_Model.getReferenceFromEntity(elementName)))) {
				mi = new MenuItemData(c3mlApplication.getString("c3ml.tag.label.popup." + elementName));
				aa.setEnabled(true);
				mi.setAction(aa);
			}
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Cut" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Cut" command
     */
	protected C3MLMenuAction createCutAction() {
		return new CutAction (m_Tool);
	}

    /**
     * Create the "Cut" menu item's <code>MenuItemData</code>
     * @return The "Cut" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createCutMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		boolean readOnly = false;
		/** Items of a complete reference collection are read-only */
		Element pr = (Element) m_Parent.getParentNode();
		if (m_Model.isReferenceCollection(pr)) {
			readOnly = (pr.getAttribute("completeSet").equals("true") ? true : false);
		}
		Action aa = createCutAction();

		if (aa != null && !readOnly && !m_Uneditable) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Cut");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Delete" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Delete" command
     */
	protected C3MLMenuAction createDeleteAction() {
		return new ClearAction(m_Tool);
	}

    /**
     * Create the "Delete" menu item's <code>MenuItemData</code>
     * @return The "Delete" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createDeleteMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		Action aa = createDeleteAction();

		if (aa != null && !m_Uneditable) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Delete");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Duplicate" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Duplicate" command
     */
	protected C3MLMenuAction createDuplicateAction() {
		return new DuplicateAction(m_Tool);
	}

    /**
     * Create the "Duplicate" menu item's <code>MenuItemData</code>
     * @return The "Duplicate" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createDuplicateMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		Action aa = createDuplicateAction();

		// Duplicate is offered only for reference elements, regardless of whether the selection is
		// editable.
		if (aa != null && (ToolsModelUtil.isReference(m_Parent))) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Duplicate");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the Help command
     * @return The <code>C3MLMenuAction</code> that will handle the Help command
     */
	public C3MLMenuAction createHelpItemAction() {
		return new HelpItemAction(m_Tool);
	}

    /**
     * Create the "Help" menu item's <code>MenuItemData</code>
     * @return The "Help" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createHelpItemMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		Action aa = createHelpItemAction();

		// Help is added for every selection, without any editability or configuration check.
		mi = c3mlApplication.getMenuItemData("c3ml.popup.HelpItem");
		aa.setEnabled(true);
		mi.setAction(aa);
		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Launch" command
     * @param node The element to launch
     * @return The <code>C3MLMenuAction</code> that will handle the "Launch" command
     */
	protected C3MLMenuAction createLaunchAction(Element node) {
		return new C3MLLaunchAction(m_Tool, node);
	}

    /**
     * Create the "Launch" menu's <code>MenuData</code>
     * @return The "Launch" menu's <code>MenuData</code>
     */
	protected MenuData createLaunchMenuData() {
		Application c3mlApplication = m_Tool.getApplication();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		String aTool = m_Tool.getName();
		MenuData mi = c3mlApplication.getMenuData("c3ml.popup.Launch");
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "launch");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			Element item = eligibleAssociates.item(i);
			MenuItemData mid = createLaunchMenuItem(item);

			if (mid != null)
				mi.add(mid);
		}

		return (mi);
	}

    /**
     * Create <code>MenuItemData</code> for an associate for the "Launch" menu
     * @param element The menu item associate element
     * @return The <code>MenuItemData</code> for an associate for the "Launch" menu
     */
	protected MenuItemData createLaunchMenuItem(Element element) {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		String elementName = element.getAttribute("element");
		String key = element.getAttribute ("menulabelkey");

		if ((MenusConfiguration.getInstance()).isMenuApplicable(element, m_Parent.getTagName())) {
			Action aa = createLaunchAction(element);

			// Launch requires the configured element to equal the selected tag itself, in addition
			// to the applicability check above.
			if (aa != null && (elementName.equals(m_Parent.getTagName()))) {
				/** Create the launch menuitem */
				mi = new MenuItemData(key);
				aa.setEnabled(true);
				mi.setAction(aa);
			}
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Paste" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Paste" command
     */
	protected C3MLMenuAction createPasteAction() {
		return new PasteAction(m_Tool);
	}

    /**
     * Create the "Paste" menu item's <code>MenuItemData</code>
     * @return The "Paste" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createPasteMenuItem() {
		final ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		final Application c3mlApplication = m_Tool.getApplication();

		MenuItemData mi = null;
		try {
		    // The clipboard content decides Paste: nothing on the clipboard, or a node the parent
		    // cannot take, leaves the item out.
		    Node cb = C3MLUtil.getClipboardItem(this);
		    if (cb != null) {
			    Action aa = createPasteAction();
			    if (aa != null && (m_Model.isInsertable(m_Parent, cb.getNodeName()))) {
				    mi = c3mlApplication.getMenuItemData("c3ml.popup.Paste");
				    aa.setEnabled(true);
				    mi.setAction(aa);
			    }
			}
		} catch (ToolsModelException tme) {
            toolkitApp.displayError(null, tme);
        } catch (Exception x) {
            toolkitApp.displayError(null, x);
        }
		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Properties" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Properties" command
     */
	protected C3MLMenuAction createPropertiesAction() {
		return new PropertiesAction(m_Tool);
	}

    /**
     * Create the "Properties" menu item's <code>MenuItemData</code>
     * @return The "Properties" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createPropertiesMenuItem() {
		final ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		final Application c3mlApplication = m_Tool.getApplication();

		MenuItemData mi = null;
		Action aa = createPropertiesAction();

		if (aa != null && !m_Uneditable) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Properties");
			aa.setEnabled(true);
			mi.setAction(aa);
		}
		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Remove" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Remove" command
     */
	protected C3MLMenuAction createRemoveAction() {
		return new RemoveAction(m_Tool);
	}

    /**
     * Create the "Remove" menu item's <code>MenuItemData</code>
     * @return The "Remove" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createRemoveMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		boolean readOnly = false;

		//Items of a complete reference collection are read-only
		Element pr = (Element) m_Parent.getParentNode();
		if (pr != null && m_Model.isReferenceCollection(pr)) {
			readOnly = (pr.getAttribute("completeSet").equals("true") ? true : false);
		}

		// A stale reference skips the uneditable and complete-set checks so that it can always be
		// removed. Any other element is refused here when it is uneditable or sits in a complete
		// reference collection.
		if (!m_StaleReference && (m_Uneditable || readOnly)) {
			return null;
		}
		Action aa = createRemoveAction();

		//Always enable remove (for reference stale case)
		if (aa != null && (ToolsModelUtil.isReference(m_Parent))) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Remove");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Rename" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Rename" command
     */
	protected C3MLMenuAction createRenameAction() {
		return new RenameAction(m_Tool);
	}

    /**
     * Create the "Rename" menu item's <code>MenuItemData</code>
     * @return The "Rename" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createRenameMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenuItemData mi = null;
		// Associations are never renamed, so no Rename item is built for them.
		if (m_Model.isAssociation(m_Parent)) {
			return null;
		}
		Action aa = createRenameAction();

		if (aa != null && !m_Uneditable) {
			mi = c3mlApplication.getMenuItemData("c3ml.popup.Rename");
			aa.setEnabled(true);
			mi.setAction(aa);
		}

		return (mi);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Unlock" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Unlock" command
     */
	protected C3MLMenuAction createUnlockAction() {
		return new UnlockAction(m_Tool);
	}

    /**
     * Create the "Unlock" menu item's <code>MenuItemData</code>
     * @return The "Unlock" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createUnlockMenuItem() {
		Application c3mlApplication = m_Tool.getApplication();
		MenusConfiguration menusConfig = MenusConfiguration.getInstance();
		String aTool = m_Tool.getName();
		MenuItemData mid = null;
		ElementVector eligibleAssociates = menusConfig.getDefinitionNodes(aTool, "unlock");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			String elementName = eligibleAssociates.item(i).getAttribute("element");

			// Entries for other tags are skipped before an action is created, so no action is
			// built for an entry that cannot match.
			if (!(m_Parent.getTagName().equals(elementName))) {
				continue;
			}

			C3MLMenuAction aa = createUnlockAction();

			if (aa != null && !m_Uneditable) {
				/** Create the Unlock menu item */
				mid = c3mlApplication.getMenuItemData("c3ml.popup.Unlock");
				mid.setAction(aa);
				break;
			}
		}

		return (mid);
	}

    /**
     * Create the <code>C3MLMenuAction</code> that will handle the "Lock" command
     * @return The <code>C3MLMenuAction</code> that will handle the "Lock" command
     */
	protected C3MLMenuAction createLockAction() {
		return new LockAction(m_Tool);
	}

    /**
     * Create the "Lock" menu item's <code>MenuItemData</code>, for the elements that the tool's
     * "lock" definitions name
     * @return The "Lock" menu item's <code>MenuItemData</code>
     */
	protected MenuItemData createLockMenuItem() {
		ElementVector eligibleAssociates = MenusConfiguration.getInstance().getDefinitionNodes(m_Tool.getName(), "lock");

		for (int i = 0; i < eligibleAssociates.getLength(); i++) {
			if (m_Parent.getTagName().equals(eligibleAssociates.item(i).getAttribute("element")) && !m_Uneditable) {
				MenuItemData mid = m_Tool.getApplication().getMenuItemData("c3ml.popup.Lock");
				mid.setAction(createLockAction());
				return mid;
			}
		}
		return null;
	}

    /**
     * Method to insert menu items at the top of the pop-up menu
     */
	public void insertAtTop() {
	}

	/** 
	 * Override this method to insert before the Cut Copy Paste Duplicate Delete stuff 
	 */
    protected void insertBeforeTransfer () {}

	/** 
	 * Override this method to insert before the Checkout Checkin Unlock stuff 
	 */
    protected void insertBeforeVersion () {}

	/**
	 * Fill the popup menu with the standard stuff and call the Override methods to add stuff specific to the selection.
     *
     * @param parent The parent element
	 */
	protected void populateMenu(Element parent) {
		final Application c3mlApplication = m_Tool.getApplication();

		// Each needSeparatorN flag marks that group N has contributed items and that the next
		// group must draw a divider first. A separator is added only when a later group actually
		// adds an item, so the menu never starts, ends or doubles up on a divider.
		boolean needSeparator = false;
		boolean needSeparator2 = false;
		boolean needSeparator3 = false;
		boolean needSeparator4 = false;
		boolean needSeparator5 = false;

		// A stale reference gets a menu holding at most the Remove item and nothing else, since
		// the referenced definition can no longer be edited, copied or versioned through this
		// selection.
		if (m_StaleReference) {
			MenuItemData mid = createRemoveMenuItem();

			if (mid != null)
				add(mid);

			return;
		}

		// The item count is taken around the hook so that a separator is owed only if an override
		// of insertAtTop really added something.
		int mc = getMenuItemCount();
		insertAtTop();
		int mc2 = getMenuItemCount();

		if ((mc2-mc) > 0) {
			needSeparator = true;
		}
		/** Create Menu branch */
		MenuData mxmd = createCreateMenuData();
		if (mxmd != null && mxmd.getMenuItemCount() > 0) {
			if (needSeparator) {
				// MenuComponentData(1) is the divider entry added wherever a preceding group left
				// a separator owed.
				add(new MenuComponentData(1));
				needSeparator = false;
			}
			add(mxmd);
			needSeparator2 = true;
		}

		/* Add a new associate branch to the popup.*/
		MenuData amd;
		// A reference collection gets the "Add to Workspace" branch instead of the plain "Add"
		// branch; the two are never both shown.
		if (addWksMenu(parent))
			amd = createAddWksMenuData();
		else
			amd = createAddMenuData();
		if (amd != null && amd.getMenuItemCount() > 0) {
			if (needSeparator) {
				add(new MenuComponentData(1));
				needSeparator = false;
			}
			add(amd);
			needSeparator2 = true;
		}

	    /** Launch branch */
		MenuData msmd = createLaunchMenuData();
		if (msmd != null ) {
			if (msmd.getMenuItemCount() > 0) {
				if (needSeparator) {
					add(new MenuComponentData(1));
					needSeparator = false;
				}
				add(msmd);
				needSeparator2 = true;
			}
		}
		// As with insertAtTop, counting before and after the hook decides whether the transfer
		// group needs a leading divider.
		mc = getMenuItemCount();
		insertBeforeTransfer();
		mc2 = getMenuItemCount();

		if ((mc2-mc) > 0) {
			needSeparator2 = true;
		}
		/**
		 * Add the Cut, Copy, Paste, Duplicate, Delete, Remove and Rename menu items
		 * where they apply to the selection.
		 */
		MenuItemData mi = createCutMenuItem();
        if (mi != null) {
        	if (needSeparator || needSeparator2) {
        		add(new MenuComponentData(1));
        		needSeparator = false;
        		needSeparator2 = false;
        	}
            add(mi);
            needSeparator3 = true;
		}

		mi = createCopyMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		mi = createPasteMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		mi = createDuplicateMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		mi = createDeleteMenuItem();
		if (mi != null) {
			if (needSeparator  || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		mi = createRemoveMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		mi = createRenameMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
			}
			add(mi);
			needSeparator3 = true;
		}

		// No item count is taken around this hook, so items it adds do not by themselves cause a
		// divider before the version group.
		insertBeforeVersion();

		/** Add the Checkout, Checkin and Unlock menu items where they apply to the selection. */
		mi = createCheckOutMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2 || needSeparator3) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
				needSeparator3 = false;
			}
			add(mi);
			needSeparator4 = true;
		}

		mi = createCheckInMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2 || needSeparator3) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
				needSeparator3 = false;
			}
			add(mi);
			needSeparator4 = true;
		}

		mi = createUnlockMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2 || needSeparator3) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
				needSeparator3 = false;
			}
			add(mi);
			needSeparator4 = true;
		}


		mi = createHelpItemMenuItem();
		if (mi != null) {
			// Help is always created, so this divider appears whenever any earlier group added an
			// item.
			if (needSeparator || needSeparator2 || needSeparator3 || needSeparator4) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
				needSeparator3 = false;
				needSeparator4 = false;
			}
			add(mi);
			needSeparator5 = true;
		}


		mi = createPropertiesMenuItem();
		if (mi != null) {
			if (needSeparator || needSeparator2 || needSeparator3 || needSeparator4 || needSeparator5) {
				add(new MenuComponentData(1));
				needSeparator = false;
				needSeparator2 = false;
				needSeparator3 = false;
				needSeparator4 = false;
				needSeparator5 = false;
			}
			add(mi);
		}
	}
}
