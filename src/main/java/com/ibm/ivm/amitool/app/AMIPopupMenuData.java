package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * The popup menu
 * 
 */
public class AMIPopupMenuData extends C3MLPopupMenuData
{

  private static final String copyright_notice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * The constructor.
   * @param controller 
   */
  public AMIPopupMenuData (Tool controller, Element parent)
  {
    super (controller, parent);
  }

  /**
   * Subclasses can override this method in order to create an add menu
   * item. This method need not to be overriden, if no
   * additional items need to be added to the popup menu.
   * @see    #createAddAction    createAddAction
   * @return the menu item if a menu item should be added;
   *          null otherwise.
   */
  protected MenuItemData createAddMenuItemData ()
  {
    Application application = m_Tool.getApplication ();
    MenuItemData md = null;

    //Creat the add menu itemData
    // Get from the menu config document the list of elements needed for "add" action
    ElementVector elseSet = null;
    // Set only when the selected element is a reference collection whose "completeSet" attribute
    // is "true"; it then suppresses the add item for every definition.
    boolean bSpecial = false;

    // Each definition node names an "element" to add and a space-separated "parents" list of tag
    // names under which that add is offered.
    elseSet = MenusConfiguration.getInstance ().getDefinitionNodes (m_Tool.getName (),
                                                                    "add");
    // For each of these element get the list of parents admitted

    for (int i = 0; i < elseSet.getLength (); i++)
    {
      Element n = elseSet.item (i);
      String collTagname = m_Parent.getTagName ();

      // bSpecial is recomputed on every pass but depends only on m_Parent, so it has the same
      // value for every definition node.
      if (ToolsModelUtil.isReferenceCollection (m_Parent))
        bSpecial = m_Parent.getAttribute ("completeSet").equals (
                                                                            "true");

      StringTokenizer st = new StringTokenizer (n.getAttribute ("parents"), " ");

      while (st.hasMoreTokens ())
      { // if the parent element is authorized, add the menuItem to the menu
        // The match is exact and case-sensitive; "ServicePointRef" does not match
        // "ServicePointRefs".
        if (st.nextToken ().equals (collTagname))
        {
          // Create the menuitemData and it's Action
          String actionKey = n.getAttribute ("element");
          Action action = createAddAction (n);

          // When bSpecial is true the inner test fails, so no item is made; when it is false,
          // action is known to be non-null before setEnabled is called.
          if (action != null || bSpecial)
            if (!bSpecial && (m_Model.isInsertable (m_Parent, actionKey) ||
                              m_Model.isInsertable (m_Parent, m_Model.getReferenceFromEntity (actionKey)
            // or if it is addable as a Reference
            )))
            {
              // A later matching definition replaces md, so only the last insertable element gets
              // an add item. For example, if two definitions match and both are insertable, the
              // menu shows only the second.
              md = application.getMenuItemData ("POPUP_ADD" + "_" + actionKey);
              action.setEnabled (true);
              md.setAction (action); //set the action on the item
            }
          // One parent match is enough; the remaining tokens of this definition are not checked.
          break;
        } // end if ($collTag)
      } // end while hasMoreToken
    } // end for
    return md;
  }

  /**
   * Copy is offered only when the selected element itself is a ServicePointRef; for every other
   * element the item is left out.
   */
  protected C3MLMenuAction createCopyAction ()
  {
    // Copy is only offered for ServicePointRef elements
    if (!m_Parent.getNodeName ().equals ("ServicePointRef"))
      return null;
    return super.createCopyAction ();
  }
  
  /**
   * Subclasses can override this method in order
   * to create a create menu item. This method
   * needs not to be overriden if there is no
   * additional create item required.
   * @see  #createCreateAction 
   * @return the menu item if it need to be added;
   *         null otherwise.
   */
  protected MenuItemData createCreateMenuItemData ()
  {

    Application application = m_Tool.getApplication ();
    MenuItemData md = null;

    ElementVector elseSet = null;

    elseSet = MenusConfiguration.getInstance ().getDefinitionNodes (m_Tool.getName (),
                                                                    "create");
    // For each of these element get the list of parents admitted

    for (int i = 0; i < elseSet.getLength (); i++)
    {
      Element n = elseSet.item (i);
      String collTagname = m_Parent.getTagName ();

      // The same "parents" matching rule as the add item, but against the "create" definitions and
      // with no completeSet check.
      StringTokenizer st = new StringTokenizer (n.getAttribute ("parents"), " ");

      while (st.hasMoreTokens ())
      { // if the parent element is authorized, add the menuItem to the menu
        if (st.nextToken ().equals (collTagname))
        {
          // Create the menuitemData and it's Action
          String actionKey = n.getAttribute ("element");
          Action action = createCreateAction (n);
          if (action != null &&
              (m_Model.isInsertable (m_Parent, actionKey) || // is the actionkey insertable ?
               m_Model.isInsertable (m_Parent, m_Model.getReferenceFromEntity (actionKey)
          // or is it insertable as a Reference
          )))
          {
            // As with add, the last insertable definition wins; earlier items are discarded.
            md = application.getMenuItemData ("POPUP_CREATE" + "_" + actionKey);
            action.setEnabled (true); //enable the action
            md.setAction (action); //set the action on the item
          }
          break;
        } // end if ($collTag)
      } // end while hasMoreToken
    }
    return md;
  }

  /**
   * Prohibit cut for elements contained in the collections, in a Subscriber
   * or a Publisher, and for the last ServicePointRef of a DistributionList
   */
  protected C3MLMenuAction createCutAction ()
  {
    //    Prohibit cut for elements contained in certain situations
    if (m_Parent.getParentNode () != null &&
        (m_Parent.getParentNode ().getNodeName ().equals ("ServicePointCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("PolicyCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("DistributionListCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("PublisherCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("SubscriberCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("Subscriber") ||
         m_Parent.getParentNode ().getNodeName ().equals ("Publisher"))
        )
      return null;

    // This runs after the null test above, so the selected element must have a parent node here or
    // a NullPointerException follows.
    if (m_Parent.getParentNode ().getNodeName ().equals ("DistributionList"))
    {
      // getElementsByTagName searches all descendants, not only direct children. For example, a
      // list holding one ServicePointRef gives 1 < 2, so cut is withheld.
      NodeList refs =
        ( (
          (
          Element)m_Parent.getParentNode ()).getElementsByTagName ("ServicePointRef"));
      // if there is only one servicepoint, disable cut
      if (refs.getLength () < 2)
        return null;
    }

    return super.createCutAction ();
  }

  protected C3MLMenuAction createDeleteAction ()
  {
    // Unlike cut and remove, there is no null check on the parent node, so a parentless element
    // throws here.
    if (m_Parent.getParentNode ().getNodeName ().equals ("DistributionList") ||
        m_Parent.getParentNode ().getNodeName ().equals ("Subscriber") ||
        m_Parent.getParentNode ().getNodeName ().equals ("Publisher"))
      return null;

    return super.createDeleteAction ();
  }
  
  protected C3MLMenuAction createDuplicateAction ()
  {
    // Duplicate is refused under the same three parents as delete.
    if (m_Parent.getParentNode ().getNodeName ().equals ("DistributionList") ||
        m_Parent.getParentNode ().getNodeName ().equals ("Subscriber") ||
        m_Parent.getParentNode ().getNodeName ().equals ("Publisher"))
      return null;

    return super.createDuplicateAction ();
  }

  /**
   * Creates an Action which opens the browser on the contents page of the Help.
   * @return the Action.
   */
  public C3MLMenuAction createHelpItemAction ()
  {
    return new AMIHelpItemAction (m_Tool);
  }

  /**
   * Creates the MenuItemData for "Help on this Section".
   * @return the MenuItemData.
   */
  protected MenuItemData createHelpItemMenuItem ()
  {
    Application application = m_Tool.getApplication ();
    MenuItemData menuItemData = null;

    Action action = createHelpItemAction ();
    // The action is enabled every time; this item does not depend on the selection.
    menuItemData = application.getMenuItemData ("c3ml.popup.HelpItem");
    action.setEnabled (true);
    menuItemData.setAction (action);
    return menuItemData;
  }

  /**
   * Prohibit paste into the top-level collections
   */
  protected C3MLMenuAction createPasteAction ()
  {
    //    Prohibit paste in certain situations
    if (m_Parent.getNodeName ().equals ("ServicePointCollection") ||
        m_Parent.getNodeName ().equals ("PolicyCollection") ||
        m_Parent.getNodeName ().equals ("DistributionListCollection") ||
        m_Parent.getNodeName ().equals ("PublisherCollection") ||
        m_Parent.getNodeName ().equals ("SubscriberCollection"))
      return null;

    return super.createPasteAction ();
  }
  
  
  /**
   * The "properties" entry is removed from the Context menu.
   */
  protected C3MLMenuAction createPropertiesAction ()
  {
    // Returning null leaves the Properties item out of every popup.
    return null;
  }

  /**
   * Prohibit remove for elements contained in the collections, in a Subscriber
   * or a Publisher, and for the last ServicePointRef of a DistributionList
   */
  protected C3MLMenuAction createRemoveAction ()
  {
    //    Prohibit remove for elements contained in certain situations
    if (m_Parent.getParentNode () != null &&
        (m_Parent.getParentNode ().getNodeName ().equals ("ServicePointCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("PolicyCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("DistributionListCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("PublisherCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("SubscriberCollection") ||
         m_Parent.getParentNode ().getNodeName ().equals ("Subscriber") ||
         m_Parent.getParentNode ().getNodeName ().equals ("Publisher"))
        )
      return null;

    // Keeps at least one ServicePointRef in a DistributionList: with exactly one, remove is
    // withheld.
    if (m_Parent.getParentNode ().getNodeName ().equals ("DistributionList"))
    {
      NodeList refs =
        ( (Element)m_Parent.getParentNode ()).getElementsByTagName ("ServicePointRef");
      // if there is only one servicepoint, disable remove
      if (refs.getLength () < 2)
        return null;
    }
    return super.createRemoveAction ();
  }

  /**
   * Method which will sequentially extrapolates the creatableElement's actions
   * (element that may be created or borrowed in one way or other),
   * and populate the popup menu in a correct order.
   * @param IfParent Element : the interface viewer's element selected in the tree.
   */
  protected void populateMenu (Element IfParent)
  {
    Application application = m_Tool.getApplication ();

    // Each flag records that the group before it put items in the menu. The next group adds one
    // separator only if some flag is set, and then clears them all.
    boolean topeSep = false, transfSep = false, editSep = false, versSep = false, helpSep = false;

    //if node is referenceStale command to remove it
    if (ToolsModelUtil.isReference (IfParent) && m_Model.isReferenceStale (IfParent))
    {
      MenuItemData mide = createRemoveMenuItem ();
      if (mide != null)
        add (mide);
      return;
    }

    // Top is for Expand, Collapse and Explore
    int nbMenuItems = this.getMenuItemCount ();
    insertAtTop ();
    // Top items are counted by the change in item count, because insertAtTop adds them directly.
    topeSep = (this.getMenuItemCount () - nbMenuItems > 0);
    //create it
    MenuItemData mide = createCreateMenuItemData ();
    if (mide != null)
    {
      if (topeSep)
      {
        // MenuComponentData(1) is used as the separator entry throughout this method.
        add (new MenuComponentData (1));
        topeSep = false;
      }
      add (mide);
      transfSep = true;
    }
    // add it
    mide = createAddMenuItemData ();
    if (mide != null)
    {
      if (topeSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = false;
      }
      add (mide);
      transfSep = true;
    }
    // Insert the view and import export menu
    nbMenuItems = this.getMenuItemCount ();
    insertBeforeTransfer ();
    // |= keeps transfSep true if create or add already set it.
    transfSep |= (this.getMenuItemCount () - nbMenuItems > 0);
    // CUT, COPY, DELETE, RENAME etc....
    mide = createCutMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }
    mide = createCopyMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }
    mide = createPasteMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }

    mide = createDuplicateMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }
    mide = createDeleteMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }
    mide = createRemoveMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }
    mide = createRenameMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = false;
      }
      add (mide);
      editSep = true;
    }

    // Versioning insertion
    insertBeforeVersion ();
    mide = createCheckOutMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep || editSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = false;
      }
      add (mide);
      versSep = true;
    }
    mide = createCheckInMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep || editSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = false;
      }
      add (mide);
      versSep = true;
    }
    mide = createLockMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep || editSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = false;
      }
      add (mide);
      versSep = true;
    }
    mide = createUnlockMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep || editSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = false;
      }
      add (mide);
      versSep = true;
    }

    // HELP
    mide = createHelpItemMenuItem ();
    if (mide != null)
    {
      if (topeSep || transfSep || editSep || versSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = versSep = false;
      }
      add (mide);
      helpSep = true;
    }
    // PROPERTIES
    mide = createPropertiesMenuItem ();
    if (mide != null)
    {
      // helpSep is checked only here, because Properties is the final group.
      if (topeSep || transfSep || editSep || versSep || helpSep)
      { //add separator if needed
        add (new MenuComponentData (1));
        topeSep = transfSep = editSep = versSep = helpSep = false;
      }
      add (mide);
    }
  }
}
