/*
 * Shows an XML model as a Swing tree inside a scroll pane and keeps the tree in step with model
 * events. toolInstalled gets the model from the application, then calls customize, addListeners
 * and populateView in that order, because the renderer, expansion listener and tree nodes all need
 * the model. XMLModelEvents go through handleLinkEvent to the add, delete, move and replace
 * handlers. Those handlers use findNode to find every tree node that shows a given DOM node, and
 * they only change the DefaultTreeModel. Drag and drop hands around DOM Elements and lets the
 * model decide whether a drop is allowed.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ClipboardEvent;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XMLModelEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract public class BaseTreeView extends C3MLTool implements IActionCommands,IUIConstants,DragDropHandler 
{
	private final static String copyright =
			"Licensed Material - Property of Example Vendor " +
			"\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 " +
			"\n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
			"\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	protected JComponent tree = null;
	protected JComponent container = null;
	protected JPanel contentPane = new JPanel(new BorderLayout());
 
	/**
	 * Class names of the events this view takes, handed out by getLinkEventNames.
	 */
	protected static String[] eventList = {
		"com.ibm.ivm.tools.common.XMLNodeEvent",
		"com.ibm.ivm.tools.app.AppSavingEvent"
	};

	/**
	 * Filter used when creating XMLTreeNodes and expansion listeners, and when deciding whether
	 * added, deleted or replaced DOM nodes matter; callers read it through getTreeNodeFilter, so
	 * subclasses can change it.
	 */
	protected TreeNodeFilter fTreeFilter;
	
	/**
	 * Stays null until toolInstalled runs; every handler and listener created later relies on it
	 * being set.
	 */
	protected IBaseModel m_model;
 
	public BaseTreeView() 
	{
		tree = new JTree();
		// The custom UI is installed before selection mode and scroll pane are set up, so the tree
		// shown is the one using it.
		ComponentUI treeUI = C3MLWindowsTreeUI.createUI(tree);
		((JTree)tree).setUI((TreeUI) treeUI);
		setSelectionMode();
		container = new JScrollPane(tree);
		contentPane.add(container, BorderLayout.CENTER);
		fTreeFilter = new BaseTreeViewFilter();
		// Empty placeholder model, so calls to TreeHelper.getModel made before populateView still
		// get a DefaultTreeModel with a root.
		TreeHelper.setModel(tree,new DefaultTreeModel(new DefaultMutableTreeNode()));
	}

	protected void addListeners()
	{
		Object listener = null;
		if (tree instanceof JTree) 
		{
			NodeTreeCellRenderer cellRenderer = new NodeTreeCellRenderer(m_model);
			((JTree)tree).setCellRenderer(cellRenderer);
			TreeNodeFilter filter = getTreeNodeFilter();
			// One object serves both as expansion listener and will-expand listener, sharing the
			// model and the filter.
			listener = new NodeTreeWillExpandListener(m_model, filter);
 			((JTree) tree).addTreeExpansionListener((NodeTreeWillExpandListener)listener);
			((JTree) tree).addTreeWillExpandListener((NodeTreeWillExpandListener)listener); 
			((JTree) tree).addTreeSelectionListener(new NodeTreeSelectionListener(this));
			tree.addMouseListener(new NodeTreeMouseListener(this));
		}
	}

	public boolean canDrag(Component startDragComponent, Point mousePosition)
	{
		return true;
	}
	/**
	 * Answers false when the mouse is over no row, when the object is not an Element, or when the
	 * object is a stale reference. Otherwise the model decides whether the element can go under
	 * the target's tag name. Any exception thrown on the way leaves the answer false.
	 */
	public boolean canDrop(Object object, Component dragComponent, Point mousePosition)
	{
		boolean result = false;
		TreePath path = TreeHelper.getPathForLocation( tree, mousePosition.x, mousePosition.y);
	  try
	  {
		if ( path != null && path.getPathCount() > 0 )
		{
		  if (object instanceof Element)
		  {
			Element node = (Element) object;
			if ( ToolsModelUtil.isReference(node) == true &&
				m_model.isReferenceStale(node) == true )
			{
				// can not drop reference in stale state
			}
			else
			{
			  DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			  Element element = (Element) treeNode.getUserObject();
				result = m_model.isInsertable(node, element.getTagName() );
			}
		  }
		}
	  } catch(Exception e ) {}
		return result;
	}
	/**
	 * The menu is built for one element and this view, and is handed back under the MenuData type.
	 */
	public MenuData createPopupMenuData(Element element)
	{
		C3MLPopupMenuData data = new C3MLPopupMenuData(this,element);
	    return (MenuData) data;
	}
	protected void customize() 
	{
		super.customize();
		((JScrollPane)container).setDoubleBuffered(true);
		if (tree instanceof JTree) 
		{
			((JTree)tree).setShowsRootHandles(false);
			((JTree) tree).setRootVisible(true);
		}
	}
	/**
	 * Shows help for the first selected element only. With an empty selection it uses the
	 * inherited help instead. Errors from either path are reported through the application.
	 */
	public void displayHelp() 
	{
		ToolkitApplication application = ToolkitApplication.getToolkitApplication();
		C3MLHelpHandler m_helpHandler = (C3MLHelpHandler) this.getApplication().getHelpHandler();
		ElementVector vector = null;

		try 
		{
    		vector = getSelection();
    		if (vector.getLength() > 0) 
    		{
    			// display help for first element in selection list.
    			Element element = vector.item(0);
    			m_helpHandler.displayHelp(element);
    		} 
    		else 
    		{
				// nothing selected: fall back to the default help.
				super.displayHelp();
			}
		} 
		catch (ToolsModelException e) 
		{
			application.displayError(null, e);
		} 
		catch (Exception e) 
		{
			application.displayError(null, e);
		}
	}
	/**
	 * The drop is done by a BaseTreeDropAction built from the model and both elements and run at
	 * once; subclasses can override this to drop another way.
	 */
	protected void doDrop(Element targetElement, Element sourceElement)
	{
		BaseTreeDropAction dropAction = new BaseTreeDropAction(m_model, targetElement, sourceElement);
		dropAction.run();
	}
	/**
	 * Finds the tree node under the mouse and drops onto its element. Objects that are not
	 * Elements, and points over no row, do nothing, and any exception is ignored.
	 */
	public void dropObject(Object object, Component dragComponent, Point mousePosition)
	{
		TreePath path = TreeHelper.getPathForLocation( tree, mousePosition.x, mousePosition.y);
	  try 
	  {
		if ( path != null && path.getPathCount() > 0 )
		{
		  if (object instanceof Element)
		  {
			Element node = (Element) object;
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			Element targetElement = (Element) treeNode.getUserObject(); 
        
			doDrop( targetElement, node);
		  }
		}
	  } catch (Exception e) {}
	}
	/**
	 * Searches depth first from parentNode and collects every tree node whose user object is
	 * nodeToFind itself, or is a resolved reference whose target is nodeToFind. One DOM element
	 * can appear several times, under itself and through references, so the result is a Vector, in
	 * pre-order. If nothing matches, the Vector is empty.
	 */
	public Vector findNode(DefaultMutableTreeNode parentNode, Node nodeToFind)
	{
		DefaultTreeModel treeModel = (DefaultTreeModel) TreeHelper.getModel(tree);
		int count = parentNode.getChildCount(); 
		DefaultMutableTreeNode treeNode = null;
		Vector vector = new Vector();
		int i = 0;
  
		Element element = (Element) parentNode.getUserObject();
		if (element == nodeToFind)
		{
			vector.addElement(parentNode);
		}
		// A reference that is not resolved can never match, since only resolved targets are
		// compared.
		if ( element != null && ToolsModelUtil.isReference(element) == true )
		{
			if ( m_model.isReferenceResolved(element) == true )
			{
				Element refElement = m_model.resolveReference(element);
				if ( refElement == nodeToFind )
				{
					vector.addElement(parentNode);
				}
			}
		}
		while ( i < count )
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) treeModel.getChild(parentNode, i);
			Vector vectorFound = findNode(child, nodeToFind);
			vector.ensureCapacity(vector.size() + vectorFound.size() );
			Enumeration e = vectorFound.elements();
			while ( e.hasMoreElements() )
				vector.addElement(e.nextElement());
			
			i++;
		}  
		return vector;
	}
	public Component getDragDropComponent()
	{
		return tree;
	}
	public Object getDragObject(Point mousePosition)
	{
		TreePath path = TreeHelper.getPathForLocation( tree, mousePosition.x, mousePosition.y);
		if( path != null ){
			Object[] treePathChain = path.getPath();
			DefaultMutableTreeNode treeNode = null;
			
			// A document node is swapped for its document element, so drop code that checks for
			// Element gets something it can use.
			Node node = (Node) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				node = ((Document) node).getDocumentElement();

			return node;
		}
		else
			return null;
	}
	/**
	 * Returns null for anything that is not an Element. An element gets its display name plus an
	 * icon loaded from the file named by its "icon" attribute, if that attribute is present and
	 * not empty.
	 */
	public Component getDragRendererComponent(Object object)
	{
	  JLabel label = null;
	  if (object instanceof Element)
	  {
		Element element = (Element) object;
		String elementName = m_model.getElementDisplayName(element);
        Attr iconAttribute = element.getAttributeNode("icon");
        String iconName = null;
        if ( iconAttribute != null )
            iconName = iconAttribute.getValue();
	    label = new JLabel();
		label.setText( elementName);
		if ( iconName != null && !iconName.equals("") )
			label.setIcon( new ImageIcon(iconName));
	  }
	  return label;
	}
	/**
	 * Finds where child should go under parent so the tree keeps the DOM's sibling order. It walks
	 * child's next DOM siblings and uses the index of the first one already shown under parent. If
	 * none is shown, child goes at the end. Example: shown children [A, C], DOM order A, B, C,
	 * inserting B finds C at index 1 and returns 1. If C were filtered out, it would return 2.
	 */
	public int getInsertIndex(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
	{
		int result = parent.getChildCount();
		if (result ==  0)
			return 0;
  
		Enumeration children = parent.children();
		Vector vector = new Vector(5,3);
		while (children.hasMoreElements())
			vector.addElement(((DefaultMutableTreeNode) children.nextElement()).getUserObject());
        
		Element element = (Element) child.getUserObject();
		Node node = element.getNextSibling(); 
		while ( node != null )
		{
			if ( vector.contains(node) == true )
			{
				result = vector.indexOf(node);
				break;
			}
			node = node.getNextSibling();
		}
		return result;
	}
	public String[] getLinkEventNames()
	{
		return eventList;
	}
	protected Element getRootElement()
	{
		return m_model.getRootElement();
	}
	/**
	 * With a selection, returns the element of every selected node. With none, it returns the
	 * root's element only when the root row is hidden or the component is not a JTree, so a hidden
	 * root stands for everything being selected. A visible root with no selection gives an empty
	 * vector.
	 */
	public ElementVector getSelection()
	{
		TreePath[] paths = TreeHelper.getSelectionPaths(tree);
		TreePath path = null;
		DefaultMutableTreeNode node = null;
		ElementVector vector = new ElementVector();
		if ( paths != null )
		{
		  for (int i=0; i < paths.length; i++ )
		  {
			node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
			vector.append( (Element) node.getUserObject());
		  }
	 	}
		else
		{
			TreeModel treeModel = TreeHelper.getModel(tree);
		 // root may be invisible, so use user object to determine if the
		 // tree represents select-all state.
		 if ( tree instanceof JTree == false ||
				( (JTree)tree).isRootVisible() == false )
			{
 				Element element = (Element) ((DefaultMutableTreeNode)treeModel.getRoot()).getUserObject();
 				if (element != null)
				{
					vector.append(element);
				}
			}
		}
		return vector;
	}
	public TreeNodeFilter getTreeNodeFilter()
	{
		return fTreeFilter;
	}
	public final Component getView()
	{
		return contentPane;
	}
	/**
	 * Only element nodes that pass the filter are added. A new tree node is placed under every
	 * tree node that shows the DOM parent, including those reached through references. Each parent
	 * is expanded first, and the findNode check keeps the same element from being inserted twice
	 * under one parent.
	 */
	protected void handleAddNode(DefaultTreeModel model, DefaultMutableTreeNode node, Node nodeToAdd)
	{
		if ( nodeToAdd.getNodeType() != Node.ELEMENT_NODE )
			return;

		boolean allowNode = true;
		TreeNodeFilter filter = getTreeNodeFilter();
		if (filter != null)
		{
			allowNode = filter.passNode(m_model, (Element)nodeToAdd);
		}
		if ( allowNode == true )
		{
		  DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)model.getRoot();
		  TreePath rootNodePath;
		  
		  // the root node has no children yet; collapse and expand it so
		  // that it shows up expanded once the first child is inserted.
		  if ( rootNode.getChildCount() == 0 &&
		  		tree instanceof JTree )
			{
	  			// Collapsing and then expanding the empty root makes JTree treat it as expanded,
	  			// so the first child inserted shows up right away.
	  			rootNodePath = new TreePath(rootNode);
  				((JTree) tree).collapsePath(rootNodePath); 
 				((JTree) tree).expandPath(rootNodePath); 
			}
			Vector vector = findNode(node, nodeToAdd.getParentNode() );
			Vector res = null;
			DefaultMutableTreeNode parentNode = null;
			Enumeration parents = vector.elements();
			while ( parents.hasMoreElements() )
			{
				parentNode = (DefaultMutableTreeNode) parents.nextElement();
				TreeNode path[] = parentNode.getPath();
				TreePath treePath = new TreePath(path);		
				// expand the parent path if not already expanded
				if (TreeHelper.isExpanded(tree, treePath) == false)
					TreeHelper.expandPath(tree, treePath);
      
				res = findNode(parentNode, nodeToAdd);
				if ( res.size() == 0 )
				{
				  DefaultMutableTreeNode newNode = 
				  		new XMLTreeNode( m_model, getTreeNodeFilter(), nodeToAdd); 
				  newNode.setUserObject(nodeToAdd);
				  model.insertNodeInto( newNode, parentNode, getInsertIndex(parentNode,newNode) );
				  // expand the parent path if not already expanded
				  if (TreeHelper.isExpanded(tree, treePath) == false)
					TreeHelper.expandPath(tree, treePath);
      
 				  // The new node is selected only while the view has focus, so changes made from
 				  // other views don't take away this tree's selection.
 				  if (isInFocus() == true)
					TreeHelper.setSelectionPath( tree, new TreePath(newNode.getPath()) );
				}
			}
		}
	}
	/**
	 * Removes every tree node under node that shows removedNode, provided it is an element that
	 * passes the filter. A matching root is skipped, because removeNodeFromParent needs a parent.
	 */
	protected void handleDeleteNode(DefaultTreeModel model, DefaultMutableTreeNode node, Node removedNode)
	{
		if ( removedNode.getNodeType() != Node.ELEMENT_NODE )
			return;
			
		boolean allowNode = true;
		TreeNodeFilter filter = getTreeNodeFilter();
		if (filter != null)
		{
			allowNode = filter.passNode(m_model, (Element)removedNode);
		}
		if ( allowNode == true )
		{
		  Vector vector = findNode(node, removedNode);
		  DefaultMutableTreeNode parentNode = null;
		  Enumeration found = vector.elements();
		  while ( found.hasMoreElements() )
		  {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)found.nextElement();
			if ( treeNode != null && treeNode.getParent() != null )
			{
			  TreeNode path[] = treeNode.getPath();
			  TreePath treePath = new TreePath(path);
			  model.removeNodeFromParent(treeNode);
			}
		  }
		}
		return;
	}
	/**
	 * Clipboard changes only refresh action enablement. On failure the cursor is reset and the
	 * error is shown.
	 */
	public void handleLinkEvent(ClipboardEvent event)
	{
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Window frame = (Window) app.getFrame();
		try
		{
		  enableActions();
		} 
		catch (ToolsModelException e) 
		{
			frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		} 
		catch (Exception e) 
		{
			frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		}
	}
	public void handleLinkEvent(XMLModelEvent event)
	{
		DefaultTreeModel model = (DefaultTreeModel) TreeHelper.getModel(tree);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)model.getRoot();
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Frame frame = app.getFrame();
		// Events from any model other than this view's are ignored.
		if ( ( (EventObject)event ).getSource() != m_model )
			return;
		// Only the call that finds the default cursor sets the wait cursor and later puts the
		// default back. A call made while the wait cursor is already up leaves it to the outer
		// caller.
		boolean restoreCursor = ( frame.getCursor().equals(Cursor.getDefaultCursor() ) );
		try 
		{
			if (restoreCursor)
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR ));
			int eventType = event.getEventType();
			switch (eventType) 
			{
				// node added
				case XMLModelEvent.NODE_ADDED: 
				{
					handleAddNode(model, node, (Node) event.getItem() );
				} 
				break;
				// node deleted
				case XMLModelEvent.NODE_DELETED: 
				{
					handleDeleteNode( model, node, (Node) event.getItem() );
				} 
				break;
				// node moved
				case XMLModelEvent.NODE_MOVED: 
				{
					// The item is an array; objs[0] and objs[2] are passed to handleMoveNode, and
					// moveFromNode and moveToNode are not used after this.
					Object[] objs = (Object[]) event.getItem();
					Node moveFromNode = (Node)objs[0];
					Node moveToNode = (Node)objs[1];
					handleMoveNode(model, node, (Node)objs[0], (Node)objs[2] );
				} 
				break;
				// node replaced
				case XMLModelEvent.NODE_REPLACED:  
				{
					Object[] objs = (Object[]) event.getItem();
					handleReplaceNode(model, node, (Node)objs[0], (Node)objs[1] );
				} 
				break;
				// document loaded
				case XMLModelEvent.MODEL_REPLACED:
				{
					// A replaced model rebuilds the whole tree from the model's current root
					// element.
					populateView();
				}
				break;				
			}
		} catch (ToolsModelException e) {
			if (restoreCursor)
				frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		} catch (Exception e) {
			if (restoreCursor)
				frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		}
		if (restoreCursor)
			frame.setCursor(Cursor.getDefaultCursor());
	}
	/**
	 * For each tree node that shows moveFromNode, deletes the tree nodes for moveToNode below it,
	 * then adds moveToNode from the root with the normal add rules.
	 */
	protected void handleMoveNode(DefaultTreeModel model, DefaultMutableTreeNode node, Node moveFromNode, Node moveToNode)
	{
		Vector vector = findNode(node, moveFromNode);
		Enumeration found = vector.elements();
		DefaultMutableTreeNode moveFromTreeNode = null;
		while ( found.hasMoreElements() )
		{
			moveFromTreeNode = (DefaultMutableTreeNode)found.nextElement();
			handleDeleteNode(model, moveFromTreeNode, moveToNode);
		}
		handleAddNode( model, node, moveToNode );
	}
	/**
	 * Only element-to-element replacements where the old node passes the filter change anything.
	 * The current selection is read before any change so it can be put back on the new node.
	 */
	protected void handleReplaceNode(DefaultTreeModel model, DefaultMutableTreeNode node, Node nodeToReplace, Node replacementNode)
	{
		if ( nodeToReplace.getNodeType() != Node.ELEMENT_NODE || 
			 replacementNode.getNodeType() != Node.ELEMENT_NODE )
			return;

		boolean allowNode = true;
		TreeNodeFilter filter = getTreeNodeFilter();
		if (filter != null)
		{
			allowNode = filter.passNode(m_model, (Element)nodeToReplace);
		}
		if ( allowNode == true )
		{
		  TreePath selectedTreePath = TreeHelper.getSelectionPath(tree);
		  XMLTreeNode selectedNode = null;
		  if ( selectedTreePath != null )
		  {
			if ( selectedTreePath.getPathCount() != 0)
			{
			  selectedNode = (XMLTreeNode) selectedTreePath.getLastPathComponent();
			}
		  }
  
		  Vector vector = findNode(node, nodeToReplace);
		  DefaultMutableTreeNode parentNode = null;
		  Enumeration found = vector.elements();
		  while ( found.hasMoreElements() )
		  {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) found.nextElement();
			if ( treeNode != null )
			{
			  // the node to be replaced is the root, so re-populate the
			  // whole tree instead of replacing a single node.
			  if ( treeNode.getParent() == null )
			  {
				XMLTreeNode newNode = new XMLTreeNode(m_model, getTreeNodeFilter(), replacementNode);
				// re-populate the tree.
				populateView();
				// if new selection needs to be restored, then restore it here.
				if ( isInFocus() == true &&
					  selectedNode == treeNode )
				{
				  TreePath path = new TreePath(newNode.getPath() );
				  TreeHelper.setSelectionPath( tree, path ); 			
				}
				return;
			  }
			  else
			  {
			    TreeNode path[] = treeNode.getPath();
			    TreePath treePath = new TreePath(path);
			    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) treeNode.getParent();
			    // The old index is kept so the replacement goes into the same slot and sibling
			    // order stays the same.
			    int index = parent.getIndex(treeNode);
			    XMLTreeNode newNode = new XMLTreeNode(m_model, getTreeNodeFilter(), replacementNode);
   
				// collapse the node if it is expanded; it is expanded again
				// after the replacement.
				boolean wasExpanded = false;
				// The expanded state is read before removal, because it is lost once the node
				// leaves the model.
				if (TreeHelper.isExpanded(tree, treePath) == true)
				{
					wasExpanded = true;
					TreeHelper.collapsePath(tree, treePath);
				}
				model.removeNodeFromParent(treeNode);
				model.insertNodeInto(newNode,parent,index);
				
				// if the children were already expanded, then restore the expanded state again.
				if (wasExpanded == true)
				{
					TreePath newPath = new TreePath(newNode.getPath() );
				    TreeHelper.expandPath( tree, newPath );
				}
				if ( isInFocus() == true &&
					  selectedNode == treeNode )
				{
				  TreePath nPath = new TreePath(newNode.getPath() );
				  TreeHelper.setSelectionPath( tree, nPath ); 			
				}
			  }
			}
		  }
		}
	}
	public boolean isDragSource()
	{
		return false;
	}
	public boolean isDropTarget()
	{
		return false;
	}
	public boolean isInterDragDropComponent()
	{
		return true;
	}
	/**
	 * Replaces the tree model with a fresh XMLTreeNode root for the model's root element. The
	 * collapse-then-expand makes the root open, firing expansion events even if JTree thought it
	 * was already expanded.
	 */
	protected void populateView() 
	{
		Element rootElement = getRootElement();
		XMLTreeNode rootNode = new XMLTreeNode(m_model, getTreeNodeFilter(), rootElement);
		TreeHelper.setModel(tree, new DefaultTreeModel( rootNode ) );				
		TreePath rootPath = new TreePath(rootNode);
		((JTree) tree).collapsePath(rootPath); 
 		((JTree) tree).expandPath(rootPath); 
	}
	/**
	 * Single selection by default; subclasses can override this to allow more, since the
	 * constructor calls it.
	 */
	protected void setSelectionMode()
	{
		( (JTree) tree).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); 
	}
	/**
	 * Swaps in a new tree component and its scroll container but keeps the current model, so the
	 * content stays. Focus moves to the new tree only while this view has focus. The final
	 * invalidate, validate and repaint lay the panel out again after the child is replaced.
	 */
	public void switchTreePanel(javax.swing.JComponent newTree, javax.swing.JComponent newTreePanel)
	{
	  TreeModel treeModel = TreeHelper.getModel(tree);
	  contentPane.removeAll();
	  contentPane.add(newTreePanel,BorderLayout.CENTER);
	  tree = newTree;
	  container = newTreePanel;
	  TreeHelper.setModel(tree, treeModel );
	  if ( isInFocus() == true &&
			tree.isFocusTraversable() )
	    tree.requestFocus();
	  contentPane.invalidate();
	  contentPane.validate();
	  contentPane.repaint();
	}
	public void toolInstalled()
	{
		AbstractApplicationModel appModel = (AbstractApplicationModel) getDefaultModel();
		m_model = (IBaseModel) appModel.getModel(this);
		customize();
		addListeners();
		populateView();
	}
	
}
