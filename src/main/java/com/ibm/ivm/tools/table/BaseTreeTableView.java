package com.ibm.ivm.tools.table;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;
import com.ibm.ivm.tools.app.ClipboardEvent;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

/**
 * A tool view showing the XML nodes of its model in a tree table,
 * with a popup menu for the selected node.
 *
 * @see com.ibm.ivb.jface.Tool
 * @see com.ibm.ivb.jface.MenuData
 */
public class BaseTreeTableView extends com.ibm.ivm.tools.app.C3MLTool implements com.ibm.ivm.tools.common.IActionCommands, com.ibm.ivm.tools.common.IUIConstants
{   
   // private default constructor, not used
   private BaseTreeTableView(){
   }
   
   protected XMLTreeTable treeTable;
   protected javax.swing.JScrollPane spane;
   protected static String[] eventList = { "com.ibm.ivm.tools.common.XMLNodeEvent" , 
                                           "com.ibm.ivm.tools.app.AppSavingEvent" };

   /** 
    * Name of the tree column
    */
   protected String treeColumnName = null; 
   /** 
    * Names of the table columns
    */
   protected String[] attribList = null;
   /** 
    * Filter used on the nodes of the model
    */
   protected TreeNodeFilter fTreeFilter = new BaseTreeViewFilter();

   /** 
    * Model of this tool
    */
   protected IBaseModel m_model;
    
   /**
    * BaseTreeTableView constructor.
    */
   public BaseTreeTableView(String theTreeColumnName, String[] attribList) {
      super();
      // The table is created before the model exists; it stays empty until populateView installs a
      // model.
      this.treeTable = new XMLTreeTable(this);
      this.spane = new javax.swing.JScrollPane(this.treeTable);
      this.treeColumnName = theTreeColumnName;
      this.attribList = attribList;
   }
    
   /**
    * Creates the popup menu data for the given element.
    */
   public MenuData createPopupMenuData(org.w3c.dom.Element xmlNode)
      {return new C3MLPopupMenuData(this, xmlNode);}

   /**
    * Called from toolInstalled() after the view is created.
    */
   protected void customize()
      { super.customize(); this.treeTable.setShowsRootHandles(true); this.treeTable.setRootVisible(false); }

   /**
    * @see com.ibm.ivm.tools.app.C3MLTool#getLinkEventNames()
    */
   public String[] getLinkEventNames() { return BaseTreeTableView.eventList; }
    
   /**
    * Returns the root element of the model.
    */
   protected org.w3c.dom.Element getRootElement() {
      // m_model is only set in toolInstalled, so calling this earlier throws a
      // NullPointerException.
      return this.m_model.getRootElement();
   }

   /**
    * Return the filter used to create the tree.
    */
   public TreeNodeFilter getTreeNodeFilter() { return this.fTreeFilter; }

   /**
    * @see com.ibm.ivm.tools.app.C3MLTool#getView()
    */
   public java.awt.Component getView() { return this.spane; }

   /**
    * Enables the actions when a linked event is received.
    *
    * @see com.ibm.ivm.tools.app.ClipboardEvent
    * @see com.ibm.ivm.tools.app.C3MLTool#handleLinkEvent(com.ibm.ivm.tools.app.ClipboardEvent)
    */
   public void handleLinkEvent(ClipboardEvent lEvent)
   {
      ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
      java.awt.Window frame = toolkitApplication.getFrame();
      try {
	 // enable the actions
	 this.enableActions();
      }
      catch (com.ibm.ivm.tools.model.ToolsModelException e) {
	 // The cursor is reset before the error dialog so the dialog is not shown under a wait cursor.
	 frame.setCursor(java.awt.Cursor.getDefaultCursor());
	 toolkitApplication.displayError(null,e);
      }
      catch (Exception e) {
	 frame.setCursor(java.awt.Cursor.getDefaultCursor());
	 toolkitApplication.displayError(null,e);
      }
      // This reset also runs after success, so the cursor always ends up at the default.
      frame.setCursor(java.awt.Cursor.getDefaultCursor());
   }

   /**
    * populate the component table with nodes received from the model.
    */
   protected void populateView()
   {
      // The model is fetched again here rather than read from m_model, so this stays usable when
      // called on its own.
      IBaseModel baseModel = (IBaseModel) ((AbstractApplicationModel) this.getDefaultModel()).getModel(this);
      // gets the filter for the tree
      com.ibm.ivm.tools.tree.TreeNodeFilter fTreeFilter = this.getTreeNodeFilter();
      // get the root element
      org.w3c.dom.Element root = this.getRootElement();
      // construct the tree root node
      XMLTreeNode treeRoot = new XMLTreeNode(baseModel, fTreeFilter, root);
      // The DOM element is kept as the user object; the mouse listener casts it back to Element,
      // so it must stay an Element.
      treeRoot.setUserObject (root);
      // create the treetable component skeleton
      XMLTreeTableModel ttModel = new XMLTreeTableModel( treeRoot,
							this.treeColumnName,
							this.attribList,
							this.attribList,
							baseModel);  
      // install it in the view
      this.treeTable.setModel (ttModel, baseModel);
   }
    
    /**
     * Keeps the model of this tool, then customizes and populates the view.
     */
    public void toolInstalled() {
        // The model must be stored first, because populateView reads the root element through
        // m_model.
        this.m_model = (IBaseModel) ((AbstractApplicationModel) this.getDefaultModel()).getModel(this);
        // customize sets the root flags on the table, which setModel copies to the new tree, so it
        // must run before populateView.
        this.customize();
        this.populateView();
   }
}
