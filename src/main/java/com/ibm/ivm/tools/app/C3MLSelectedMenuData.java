package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Element;

/**
 * Responsible for menu data which represents the Selected menu of the IVM
 * Toolkit.
 * @see com.ibm.ivm.tools.app.C3MLBaseMenuData
 */

public class C3MLSelectedMenuData extends C3MLBaseMenuData {

    /**
     * The copyright and license statement.
     */
    private final static String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The constructor.
     * @param tool the com.ibm.ivb.jface.Tool context for the menu.
     */
    public C3MLSelectedMenuData(Tool tool) {
	// populateMenu runs from the constructor, so the create and insert methods run before any
	// subclass fields are initialised; an override must not rely on its own instance state.
	super(tool);

	populateMenu();
    }

    /**
     * Creates the MenuAction that adds elements.
     * @param element the definition element.
     * @return a MenuAction.
     */
    protected C3MLMenuAction createAddAction(Element element) {
        // The factory lets a subclass supply a different action per definition element; a null
        // return makes createAddMenuItem skip the item.
        Tool tool = m_Tool;
        return new AddElementAction(tool, element);
    }

    /**
     * Creates a MenuData for the Add menu item of the Selected
     * menu item.
     * @return a MenuData add menu.
     */
    protected MenuData createAddMenuData() {
        // The Add submenu is always returned, even with no "add" definitions; populateMenu then
        // drops it because it has no items.
        Application app = m_Tool.getApplication();
        String component = m_Tool.getName();
        MenuItemData menuItemData;
        MenusConfiguration config = MenusConfiguration.getInstance();
        MenuData addMenu = (MenuData) app.getMenuData("c3ml.cmd.Add");

        ElementVector elementVector = config.getDefinitionNodes(component,
                "add");

        for (int i = 0; i < elementVector.getLength(); i++) {
            Element definitionElement = elementVector.item(i);

            C3MLMenuAction menuAction = createAddAction(definitionElement);
            menuItemData = createAddMenuItem(
                    definitionElement, menuAction);
            // A definition whose action comes back null yields no item and adds nothing to the
            // menu.
            if (menuItemData != null) {
                addMenu.add(menuItemData);
            }
        }

        return addMenu;
    }

    /**
     * Creates a MenuItemData for the add menu.
     * @param definitionElement the definition element.
     * @param menuAction the menu action.
     * @return a MenuItemData.
     */
    protected MenuItemData createAddMenuItem(Element definitionElement,
            C3MLMenuAction menuAction) {
        Application app = m_Tool.getApplication();
        Action action = null;
        String elementname = null;
        MenuItemData menuItem = null;
        String menuItemKey = null;

        // The element attribute forms both the label key and the description key, e.g. "order"
        // gives "c3ml.tag.label.menu.order" and "c3ml.add.tag.order".
        elementname = definitionElement.getAttribute("element");
        action = menuAction;

        if (action != null) {
            menuItemKey = "c3ml.tag.label.menu." + elementname;
            menuItem = (MenuItemData) app.getMenuItemData(menuItemKey);
            action.setEnabled(true);
            // The item is looked up from the application by key, so the label key must exist for
            // every configured element or this dereference fails.
            menuItem.setAction(action);
            menuItem.setDescription(app.getString("c3ml.add.tag."
                    + elementname));
            // Recording the action in m_Actions lets the contribution enable and disable it with
            // the rest of the menu.
            m_Actions.addElement(action);
        }

        return menuItem;
    }

    /**
     * Creates the MenuAction for the AddToWorkspace action.
     * @param definitionElement the definition element..
     * @return a MenuAction.
     */
    protected C3MLMenuAction createAddWksAction(Element definitionElement) {
        Tool tool = m_Tool;
        return new AddToWorkspaceAction(tool, definitionElement);
    }

    /**
     * Creates the MenuData for the add to workspace menu.
     * @return a MenuData add to workspace menu.
     */
    protected MenuData createAddWksMenuData() {
        Application app = m_Tool.getApplication();
        String component = m_Tool.getName();
        MenuItemData menuItemData;
        MenusConfiguration config = MenusConfiguration.getInstance();

        ElementVector elementVector = config.getDefinitionNodes(component,
                "addwks");

        // Unlike Add, Create and Launch, this menu is skipped before it is even looked up when no
        // "addwks" definitions exist.
        if (elementVector.getLength() == 0)
            return null;

        MenuData addWksMenu = (MenuData) app.getMenuData("c3ml.cmd.AddWks");

        for (int i = 0; i < elementVector.getLength(); i++) {
            Element definitionElement = elementVector.item(i);

            C3MLMenuAction menuAction = createAddWksAction(definitionElement);
            menuItemData = createAddWksMenuItem(
                    definitionElement, menuAction);
            if (menuItemData != null) {
                addWksMenu.add(menuItemData);
            }
        }

        return addWksMenu;
    }

    /**
     * Creates the MenuItemData for the Add To Workspace menu.
     * @param definitionElement the definition element.
     * @param menuAction the menu action.
     * @return a MenuItemData.
     */
    protected MenuItemData createAddWksMenuItem(Element definitionElement,
            C3MLMenuAction menuAction) {
        Application app = m_Tool.getApplication();
        Action action = null;
        String elementname = null;
        MenuItemData menuItem = null;
        String menuItemKey = null;

        // Same label key as the Add item, but the description comes from
        // "c3ml.addToWorkspace.tag." plus the element name.
        elementname = definitionElement.getAttribute("element");
        action = menuAction;

        if (action != null) {
            menuItemKey = "c3ml.tag.label.menu." + elementname;
            menuItem = (MenuItemData) app.getMenuItemData(menuItemKey);
            action.setEnabled(true);
            menuItem.setAction(action);
            menuItem.setDescription(app.getString("c3ml.addToWorkspace.tag."
                    + elementname));
            m_Actions.addElement(action);
        }

        return menuItem;
    }

    /**
     * Creates the MenuAction for the CheckIn action.
     * @return a MenuAction.
     */
    protected C3MLMenuAction createCheckInAction() {
        Tool tool = m_Tool;
        return new CheckInAction(tool);
    }

    /**
     * Creates the MenuItemData for the CheckIn action.
     * @return a MenuItemData.
     */
    protected MenuItemData createCheckInMenuItem() {
        Application app = m_Tool.getApplication();
        MenusConfiguration config = MenusConfiguration.getInstance();
        String component = m_Tool.getName();
        MenuItemData menuItem = null;

        //
        // See if we even have the versioning verb in the menu xml file.
        //
        ElementVector elementVector = config.getDefinitionNodes(component,
                "checkout");

        //
        // Construct the action itself.
        //
        C3MLMenuAction menuAction = createCheckInAction();
        // The action is built before the configuration check, so it is created even when the item
        // is then dropped. Check In is keyed on the "checkout" verb, so it appears exactly when
        // Check Out does.
        if (menuAction == null || elementVector.getLength() <= 0)
            return null;

        //
        // Build the menuItem and give it both an implementation class
        // and a keyed label/description.
        //
        menuItem = (MenuItemData) app.getMenuItemData("c3ml.cmd.Checkin");
        // Unlike Rename, the action is not enabled here, so it stays in whatever state the action
        // itself starts in.
        menuItem.setAction(menuAction);
        m_Actions.addElement(menuAction);

        return menuItem;
    }

    /**
     * Creates the MenuAction for the CheckOut action.
     * @return a MenuAction.
     */
    protected C3MLMenuAction createCheckOutAction() {
        Tool tool = m_Tool;
        return new CheckOutAction(tool);
    }

    /**
     * Creates the MenuItemData for the CheckOut action.
     * @return a MenuItemData.
     */
    protected MenuItemData createCheckOutMenuItem() {
        Application app = m_Tool.getApplication();
        MenusConfiguration config = MenusConfiguration.getInstance();
        String component = m_Tool.getName();
        MenuItemData menuItem = null;

        //
        // See if we even have the versioning verb in the menu xml file.
        //
        ElementVector elementVector = config.getDefinitionNodes(component,
                "checkout");

        //
        // Construct the action itself.
        //
        C3MLMenuAction menuAction = createCheckOutAction();
        // With no "checkout" definitions for this tool, the item is left out entirely rather than
        // shown disabled.
        if (menuAction == null || elementVector.getLength() <= 0)
            return null;

        //
        // Build the menuItem and give it both an implementation class
        // and a keyed label/description.
        //
        menuItem = (MenuItemData) app.getMenuItemData("c3ml.cmd.Checkout");
        menuItem.setAction(menuAction);
        m_Actions.addElement(menuAction);

        return menuItem;
    }

    /**
     * Creates the MenuAction for the create action.
     * @param definitionElement the definition element..
     * @return a MenuAction.
     */
    protected C3MLMenuAction createCreateAction(Element definitionElement) {
        Tool tool = m_Tool;
        return new CreateAction(tool, definitionElement);
    }

    /**
     * Creates the MenuData for the create menu.
     * @return a MenuData Create menu.
     */
    protected MenuData createCreateMenuData() {
        Application app = m_Tool.getApplication();
        String component = m_Tool.getName();
        MenuItemData menuItemData;
        MenusConfiguration config = MenusConfiguration.getInstance();
        MenuData createMenu = (MenuData) app.getMenuData("c3ml.cmd.Create");

        ElementVector elementVector = config.getDefinitionNodes(component,
                "create");

        for (int i = 0; i < elementVector.getLength(); i++) {
            Element definitionElement = elementVector.item(i);

            menuItemData = createCreateMenuItem(definitionElement);
            if (menuItemData != null) {
                createMenu.add(menuItemData);
            }
        }

        return createMenu;
    }

    /**
     * Creates the MenuItemData for the create menu.
     * @param definitionElement the definition element.
     * @return a MenuItemData.
     */
    protected MenuItemData createCreateMenuItem(Element definitionElement) {
        Application app = m_Tool.getApplication();
        Action action = null;
        String elementname = null;
        MenuItemData menuItem = null;
        String menuItemKey = null;

        // Create builds its action here, unlike Add and AddWks, which get theirs passed in by the
        // caller.
        elementname = definitionElement.getAttribute("element");
        action = createCreateAction(definitionElement);

        if (action != null) {
            menuItemKey = "c3ml.tag.label.menu." + elementname;
            menuItem = (MenuItemData) app.getMenuItemData(menuItemKey);
            action.setEnabled(true);
            menuItem.setAction(action);
            menuItem.setDescription(app.getString("c3ml.create.tag."
                    + elementname));
            m_Actions.addElement(action);
        }

        return menuItem;
    }

    /**
     * Creates the MenuAction for an plugin.
     * @param definitionElement the definition element..
     * @return a MenuAction.
     */
    protected C3MLMenuAction createLaunchAction(Element definitionElement) {
        Tool tool = m_Tool;
        return new C3MLLaunchAction(tool, definitionElement);
    }

    /**
     * Creates the menu of plugins.
     * @return a MenuData for plugins.
     */
    protected MenuData createLaunchMenuData() {
        Application app = m_Tool.getApplication();
        String component = m_Tool.getName();
        MenuItemData menuItemData;
        MenusConfiguration config = MenusConfiguration.getInstance();
        MenuData launchMenu = (MenuData) app.getMenuData("c3ml.cmd.Launch");

        ElementVector elementVector = config.getDefinitionNodes(component,
                "launch");

        for (int i = 0; i < elementVector.getLength(); i++) {
            Element definitionElement = elementVector.item(i);

            menuItemData = createLaunchMenuItem(definitionElement);
            if (menuItemData != null) {
                launchMenu.add(menuItemData);
            }
        }

        return launchMenu;
    }

    /**
     * Creates a MenuItemData for the plugin menu.
     * @param definitionElement the definition element.
     * @return a MenuItemData.
     */
    protected MenuItemData createLaunchMenuItem(Element definitionElement) {
        Application app = m_Tool.getApplication();
        Action action = null;
        String elementname = null;
        MenuItemData menuItem = null;
        String menuItemKey = null;

        elementname = definitionElement.getAttribute("element");
        // Launch items take their label key from the menulabelkey attribute and build a new item,
        // not one looked up from the application, and get no description.
        menuItemKey = definitionElement.getAttribute("menulabelkey");
        action = createLaunchAction(definitionElement);

        if (action != null) {
            menuItem = new MenuItemData(menuItemKey);
            // The same action is added to m_Actions twice, once before and once after it is
            // attached.
            m_Actions.addElement(action);
            action.setEnabled(true);
            menuItem.setAction(action);
            m_Actions.addElement(action);
        }

        return menuItem;
    }

    /**
     * Creates the MenuAction for the Rename action.
     * @return a MenuAction.
     */
    protected C3MLMenuAction createRenameAction() {
        Tool tool = m_Tool;
        return new RenameAction(tool);
    }

    /**
     * Creates the MenuItemData for the Rename action.
     * @return a MenuItemData.
     */
    protected MenuItemData createRenameMenuItem() {
        Application app = m_Tool.getApplication();
        MenuItemData menuItem = null;

        //
        // Construct the action itself.
        //
        C3MLMenuAction menuAction = createRenameAction();
        // Rename needs no configuration entry; it appears whenever the factory returns an action.
        if (menuAction == null)
            return null;

        //
        // Build the menuItem and give it both an implementation class
        // and a keyed label/description.
        //
        menuItem = (MenuItemData) app.getMenuItemData("c3ml.cmd.Rename");
        menuAction.setEnabled(true);
        menuItem.setAction(menuAction);
        m_Actions.addElement(menuAction);

        return menuItem;
    }

    /**
     * Creates the MenuAction for the Unlock action.
     * @return a MenuAction.
     */
    protected C3MLMenuAction createUnlockAction() {
        Tool tool = m_Tool;
        return new UnlockAction(tool);
    }

    /**
     * Creates the MenuItemData for the Unlock action.
     * @return a MenuItemData.
     */
    protected MenuItemData createUnlockMenuItem() {
        Application app = m_Tool.getApplication();
        MenusConfiguration config = MenusConfiguration.getInstance();
        String component = m_Tool.getName();
        MenuItemData menuItem = null;

        //
        // See if we even have the versioning verb in the menu xml file.
        //
        ElementVector elementVector = config.getDefinitionNodes(component,
                "unlock");

        //
        // Construct the action itself.
        //
        C3MLMenuAction menuAction = createUnlockAction();
        // Unlock has its own "unlock" verb, independent of Check Out and Check In.
        if (menuAction == null || elementVector.getLength() <= 0)
            return null;

        //
        // Build the menuItem and give it both an implementation class
        // and a keyed label/description.
        //
        menuItem = (MenuItemData) app.getMenuItemData("c3ml.cmd.Unlock");
        menuItem.setAction(menuAction);
        m_Actions.addElement(menuAction);

        return menuItem;
    }

    /**
     * Can inserts menu items at the bottom of this menu, after the code
     * has added any items that apply to the current selection.
     */
    public void insertAtBottom() {
    }

    /**
     * Can inserts menu items at a specific location, before the code
     * has added any items that apply to the current selection.
     */
    public void insertAtTop() {
    }

    /**
     * Can inserts menu items previous to the Transfer base menu. That is,
     * after any work the code has added at that appropriates extension
     * points.
     */
    protected void insertBeforeTransfer() {
    }

    /**
     * Can inserts menu items previous to the version control base menu. That is,
     * after any work the code has added at that appropriates extension
     * points.
     */
    protected void insertBeforeVersion() {
    }

    /**
     * Populates the menu.
     */
    public void populateMenu() {
        Application app = m_Tool.getApplication();
        ToolkitApplication toolkitApp = ToolkitApplication
                .getToolkitApplication();
        boolean containsSignificantContent = false;
        boolean groupDivider = false;
        boolean isEndOfSection = false;
        boolean menuAdded = false;

        this.setFocusMenu(true);

        //
        // This call is to populate the menu at a position specifically
        // before the data managed by the code below.
        //
        int currentSize = this.getMenuItemCount();
        // Counting items before and after the hook detects whether a subclass inserted anything,
        // which decides whether a separator goes before the first submenu.
        this.insertAtTop();
        int newSize = this.getMenuItemCount();
        if ((newSize - currentSize) > 0)
            groupDivider = true;

        MenuData menuData = createCreateMenuData();
        if (menuData != null && menuData.getMenuItemCount() > 0) {
            if (groupDivider) {
                // At most one separator is added between the insertAtTop items and the submenu
                // group, because groupDivider is cleared once it is used.
                add(new MenuComponentData(1));
                groupDivider = false;
            }
            add(menuData);
            menuAdded = true;
        }

        //
        // Add.
        //
        menuData = createAddMenuData();
        if (menuData != null && menuData.getMenuItemCount() > 0) {
            if (groupDivider) {
                add(new MenuComponentData(1));
                groupDivider = false;
            }
            add(menuData);
            menuAdded = true;
        }

        //
        // Add to Workspace.
        //
        menuData = createAddWksMenuData();
        if (menuData != null && menuData.getMenuItemCount() > 0) {
            if (groupDivider) {
                add(new MenuComponentData(1));
                groupDivider = false;
            }
            add(menuData);
            menuAdded = true;
        }

        //
        // Launch
        //
        menuData = createLaunchMenuData();
        if (menuData != null && menuData.getMenuItemCount() > 0) {
            if (groupDivider) {
                add(new MenuComponentData(1));
                groupDivider = false;
            }
            add(menuData);
            menuAdded = true;
        }

        //
        // Give plugins a place to add their menu stuff.
        //
        currentSize = this.getMenuItemCount();
        // Items added by this hook count like a submenu: they set menuAdded, so a separator goes
        // before Rename.
        this.insertBeforeTransfer();
        newSize = this.getMenuItemCount();
        if ((newSize - currentSize) > 0)
            menuAdded = true;
        
       
        MenuItemData menuItem = createRenameMenuItem();
        if (menuItem != null) {
            // A separator is added only when something came before Rename, so the menu never
            // starts with a divider.
            if (groupDivider || menuAdded) {
                add(new MenuComponentData(1));
                groupDivider = false;
                menuAdded = false;
            }
            add(menuItem);
            containsSignificantContent = true;
        }

        //
        // Version control.
        //
        boolean addedVersionItem = false;
        // Items added by insertBeforeVersion are not counted, so they do not trigger a separator
        // before the version items.
        this.insertBeforeVersion();

        menuItem = createCheckOutMenuItem();
        if (menuItem != null) {
            // Once the first version item adds a separator, all three flags are cleared, so Check
            // In and Unlock follow in the same group without dividers.
            if (groupDivider || menuAdded || containsSignificantContent) {
                add(new MenuComponentData(1));
                groupDivider = false;
                menuAdded = false;
                containsSignificantContent = false;
            }
            add(menuItem);
            addedVersionItem = true;
        }

        menuItem = createCheckInMenuItem();
        if (menuItem != null) {
            if (groupDivider || menuAdded || containsSignificantContent) {
                add(new MenuComponentData(1));
                groupDivider = false;
                menuAdded = false;
                containsSignificantContent = false;
            }
            add(menuItem);
            addedVersionItem = true;
        }

        menuItem = createUnlockMenuItem();
        if (menuItem != null) {
            if (groupDivider || menuAdded || containsSignificantContent) {
                add(new MenuComponentData(1));
                groupDivider = false;
                menuAdded = false;
                containsSignificantContent = false;
            }
            add(menuItem);
            addedVersionItem = true;
        }

        // insertAtBottom runs last, so its items come after everything built above, with no
        // separator added for them.
        this.insertAtBottom();
    }
}
