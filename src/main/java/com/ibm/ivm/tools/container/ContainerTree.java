/*
 * Displays a tree model as nested rectangles, placed by a ContainerTreeLayout and drawn by a
 * ContainerRenderer, while offering JTree-style selection and model calls. Model events reach this
 * component first; it prunes or clears the selection where needed, passes the event on to the
 * layout and then repaints. Changes in the selection model are sent again to listeners registered
 * here, with this component as the source. Painting walks the layout's rows and node layouts,
 * skips those outside the clip, and recurses into child layouts using coordinates relative to
 * their parent. When a preferred size is asked for and the layout has no root yet, the layout is
 * run first.
 */
package com.ibm.ivm.tools.container;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.TreeUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** A component that presents a tree model as nested containers and offers
  * JTree-like selection and model handling.
  */
public class ContainerTree
  extends JComponent
  implements TreeModelListener, TreeSelectionListener, Scrollable
  {
    private final static String copyright =
      "Licensed Material - Property of Acme \n" +
      "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
      "(C) Copyright Acme Corp. 2001 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "\n" +
      "restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /** Tool. */
    protected Tool m_tool = null;
    
    /** Model. */
    protected TreeModel m_treeModel = null;
    
    /** Container renderer. */
    protected ContainerRenderer m_containerRenderer = null;
    
    /** Container layout. */
    protected ContainerTreeLayout m_containerLayout = null;
    
    /** Cell renderer pane. */
    protected CellRendererPane m_cellRendererPane = null;
    
    /** Selection model. */
    protected TreeSelectionModel selectionModel;
    
    /**
     * The tool must be a BaseContainerView, because its tree node filter is read through a cast.
     * The component starts with a DefaultTreeModel holding one empty root node, and this component
     * listens to that model.
     */
    public ContainerTree(Tool tool)
      {
	m_tool = tool;
        m_cellRendererPane = new CellRendererPane();
	add(m_cellRendererPane);        
	setContainerRenderer(new C3MLContainerRenderer(m_tool));
	addMouseListener(new ContainerTreeMouseListener(this, m_tool));
	addKeyListener (new KeyAdapter () {
	});
	// Create ContainerTreeLayout with the view's tree node filter.
        m_containerLayout = new ContainerTreeLayout
          (this, ((BaseContainerView)m_tool).getTreeNodeFilter());        
        // The field is set before setSelectionModel is called. That call registers this component
        // and a ContainerTreeSelectionListener on the model, so selection changes are passed on
        // from the start.
        selectionModel = new DefaultTreeSelectionModel();
        setSelectionModel(selectionModel);
        setBackground(UIManager.getColor("Tree.backgroundNonSelectionColor"));
        setForeground(UIManager.getColor("Tree.TextNonSelectionColor"));        
        m_treeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
	m_treeModel.addTreeModelListener(this);	
      }
    
    public void addSelectionPath(TreePath path)
      {
        selectionModel.addSelectionPath(path);
      }
    
    public void addSelectionPaths(TreePath[] paths)
      {
        selectionModel.addSelectionPaths(paths);
      }    

    /**
     * Listeners are kept in the inherited listenerList. valueChanged reads them from there when it
     * sends selection events again.
     */
    public void addTreeSelectionListener(TreeSelectionListener tsl)
      {
        listenerList.add(TreeSelectionListener.class, tsl);
      }
    
    public void collapsePath(TreePath path)
      {
      }
    
    /**
     * Shows the wait cursor on the application frame while the layout runs. Any exception is shown
     * to the user through the toolkit instead of being passed on, and the default cursor is set
     * back in every case.
     */
    public void doLayout()
      {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        Window frame = toolkit.getFrame();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
          {
            m_containerLayout.doLayout();
          }
        catch(ToolsModelException e)
          {
            frame.setCursor(Cursor.getDefaultCursor());
            toolkit.displayError(null, e);
          }
        catch(Exception e)
          {
            frame.setCursor(Cursor.getDefaultCursor());
            toolkit.displayError(null, e);
          }
        frame.setCursor(Cursor.getDefaultCursor());
      }
    
    public void expandPath(TreePath path)
      {
      }    
    
    /** Returns the container renderer.
      * @return The container renderer.
      */
    public ContainerRenderer getContainerRenderer() 
      { return m_containerRenderer; }
    
    public TreePath getLeadSelectionPath()
      { 
        return selectionModel.getLeadSelectionPath();
      }
    
    /** Returns the model for the tree.
      * @return The model.
      */
    public TreeModel getModel() 
      { return m_treeModel; }
    
    /**
     * Hit-tests through the layout and builds the path from the tree root to the node found.
     * Returns null when no node lies at the point.
     */
    public TreePath getPathForLocation(int x, int y)
      {
        TreeNode treeNode = (TreeNode)m_containerLayout.getItemAt(x, y);
        if(treeNode == null)
        {
          return null;
        }
        else
          {
            return TreeUtil.buildTreePath(treeNode);
          }
      }
    
    public Dimension getPreferredScrollableViewportSize()
      {
        return getPreferredSize();
      }
    
    /**
     * The size is the root layout's width and height. If no root exists, a layout is run first. If
     * there is still no root, for example when the layout failed, a 10 by 10 size is used.
     */
    public Dimension getPreferredSize()
      {
        ContainerTreeLayout.TreeNodeLayout root = m_containerLayout.root;
        if(root == null)
          {
            doLayout();
            root = m_containerLayout.root;
          }
        Dimension dim;
        if(root == null)
          {
            dim = new Dimension(10, 10);
          }
        else
          {
            dim = new Dimension(root.width, root.height);
          }
        return dim;
      }
    
    /**
     * Scrolls by one whole visible extent: the visible height for VERTICAL and the visible width
     * otherwise. The direction has no effect.
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
      {
        int x = visibleRect.x;
        int y = visibleRect.y;
        return (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
      }
    
    /**
     * Returning false here and below lets the component keep its own laid-out size inside a
     * viewport, so scroll bars appear when that size is larger.
     */
    public boolean getScrollableTracksViewportHeight()
      { return false; }
    
    public boolean getScrollableTracksViewportWidth()
      { return false; }
    
    /**
     * One unit is the height of a line in the component's font, whatever the orientation or
     * direction.
     */
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
      {
        FontMetrics fontMetrics = getFontMetrics(getFont());
        return fontMetrics.getHeight();
      }
    
    public TreeSelectionModel getSelectionModel()
      {
        return selectionModel;
      }
    
    public TreePath getSelectionPath()
      { 
        return selectionModel.getSelectionPath();
      }
    
    public TreePath[] getSelectionPaths()
      { 
        return selectionModel.getSelectionPaths();
      }
    
    /**
     * Every path reports as expanded, so callers treat the whole tree as open.
     */
    public boolean isExpanded(TreePath path)
      {
        return true;
      }
    
    public boolean isFocusCycleRoot()
      { return true; }
    
    public boolean isFocusTraversable()
      { return true; }
    
    public boolean isSelectionEmpty()
      {
        return selectionModel.isSelectionEmpty();
      }    

    public void paint(Graphics g)
      {
        // The clip bounds are read before any setClip call below, so the culling of rows and nodes
        // uses the clip the caller passed in.
        Rectangle clip = g.getClipBounds();
        int x1 = clip.x;
        int y1 = clip.y;
        int x2 = x1 + clip.width;
        int y2 = y1 + clip.height;
        g.setColor(getBackground());
	// If the tool is BaseContainerView, consider only rectangle that lies
	// within ScrollPane's ViewPort.
        if ( m_tool instanceof BaseContainerView ) 
	  {
	    // Fills the visible part of the viewport with the background and grows the component to at
	    // least the viewport size. A tree smaller than the viewport then still covers the whole
	    // view area.
	    Rectangle viewRect = 
	      ((BaseContainerView)m_tool).getScrollPane().getViewport().
	      getViewRect();
	    g.setColor(getBackground());
	    g.setClip(viewRect.x, viewRect.y, viewRect.width, viewRect.height);
	    g.fillRect(viewRect.x, viewRect.y, viewRect.width,
		       viewRect.height);
	    if ( viewRect.width > getSize().width ) 
	      {
		setSize ( viewRect.width, getSize().height );
	      }
	    if ( viewRect.height > getSize().height ) 
	      {
		setSize ( getSize().width, viewRect.height);
	      }
	  }
        Vector rows = m_containerLayout.rows;
        int rowCount = rows.size();
        // A row is drawn only if it crosses the clip vertically. The loop stops at the first row
        // whose top is below the clip, which relies on rows being kept in order of increasing y.
        for(int rowNum = 0; rowNum < rowCount; ++rowNum)
          {
            ContainerTreeLayout.RowLayout row = (ContainerTreeLayout.RowLayout)rows.elementAt(rowNum);
            int top = row.y;
            int bottom = top + row.dy;
            if(bottom >= y1)
              {
                if(top <= y2)
                  {
                    Vector treeNodeLayouts = row.treeNodeLayouts;
                    int size = treeNodeLayouts.size();                    
                    // The same culling is done horizontally within a row. Node layouts left of the
                    // clip are skipped, and the loop stops at the first one starting to the right
                    // of the clip, which relies on increasing x within a row.
                    for(int i = 0; i < size; ++i)
                      {
                        ContainerTreeLayout.TreeNodeLayout treeNodeLayout = (ContainerTreeLayout.TreeNodeLayout)treeNodeLayouts.elementAt(i);
                        int left = treeNodeLayout.x;
                        int right = left + treeNodeLayout.width;
                        if(right >= x1)
                          {
                            if(left <= x2)
                              {
                                // Top-level node layouts are drawn with a zero offset, so their x
                                // and y are used as absolute component coordinates.
                                paintTreeNodeLayout(g, treeNodeLayout, 0, 0);
                              }
                            else
                              {
                                break;
                              }
                          }
                      }
                  }
                else
                  {
                    break;
                  }
              }
          }
      }
    
    /**
     * Child layouts hold positions relative to their parent. For example, a parent at x 10 with a
     * child at x 5 draws the child at x 15. The offset builds up through each level of recursion.
     */
    private void paintTreeNodeLayout(Graphics g, ContainerTreeLayout.TreeNodeLayout treeNodeLayout, int x, int y)
      {
        // A tree path is built only when something is selected, so unselected painting does not
        // build a path for every node.
        boolean selected = !selectionModel.isSelectionEmpty();
        if(selected) 
          {
            TreePath path = TreeUtil.buildTreePath(treeNodeLayout.treeNode);
            selected = selectionModel.isPathSelected(path);
          }
        Component component = m_containerRenderer.getContainerRendererComponent(this, treeNodeLayout.treeNode, selected, treeNodeLayout.isContainer, false);        
        x += treeNodeLayout.x;
        y += treeNodeLayout.y;
        // One renderer component is moved to each node's bounds and painted straight into the
        // graphics context before the children are drawn over it.
        component.setBounds(x, y, treeNodeLayout.width, treeNodeLayout.height);
        component.paint(g);
        ContainerTreeLayout.TreeNodeLayout[] treeNodeLayouts = treeNodeLayout.children;        
        if(treeNodeLayouts != null)
          {
            for(int i = 0; i < treeNodeLayouts.length; ++i)
              {
                ContainerTreeLayout.TreeNodeLayout tnl = treeNodeLayouts[i];
                paintTreeNodeLayout(g, tnl, x, y);
              }
          }
      }

    public void removeTreeSelectionListener(TreeSelectionListener tsl)
      {
        listenerList.remove(TreeSelectionListener.class, tsl);
      }
    
    /** Sets the container renderer.
      * @param containerRenderer The container renderer.
      */
    public void setContainerRenderer(ContainerRenderer containerRenderer)
      { m_containerRenderer = containerRenderer; }
    
    /** Sets model of the tree.
      * @param treeModel The model to set.
      */
    public void setModel(TreeModel treeModel)
      {
        if(m_treeModel!= null)
          {
            m_treeModel.removeTreeModelListener(this);
          }
        m_treeModel = treeModel;
        m_containerLayout = new ContainerTreeLayout(this, ((BaseTreeView)m_tool).getTreeNodeFilter());
        selectionModel.clearSelection();        
        if(m_treeModel != null)
          {
            m_treeModel.addTreeModelListener(this);
          }
        invalidate();
        if(isShowing()) 
          {
            validate();
            repaint();
          }
      }
    
    /**
     * Only this component is removed from a previous selection model. The new model gets this
     * component, which passes events on to listeners, and also a ContainerTreeSelectionListener.
     */
    public void setSelectionModel(TreeSelectionModel selectionModel)
      {
        if(this.selectionModel != null)
          {
            this.selectionModel.removeTreeSelectionListener(this);
          }
        selectionModel.addTreeSelectionListener(this);
        this.selectionModel = selectionModel;
        this.selectionModel.addTreeSelectionListener(new ContainerTreeSelectionListener(this));
      }
    
    public void setSelectionPath(TreePath path)
      { 
        selectionModel.setSelectionPath(path);
      }

    /**
     * Each model event updates the layout before any repaint, so painting never sees layout rows
     * that are out of date.
     */
    public void treeNodesChanged(TreeModelEvent e)
      {
        m_containerLayout.treeNodesChanged(e);
        if(isShowing())
          repaint();
      }

    public void treeNodesInserted(TreeModelEvent e)
      {
        m_containerLayout.treeNodesInserted(e);
        if(isShowing())
          repaint();
      }

    /**
     * Drops the selected paths that pass through a removed child. For example, with parent [root,
     * A] and removed child B, the selection [root, A, B, C] has more than 2 components, its first
     * 2 match the parent, and its component at index 2 equals B, so it is removed. The selection
     * [root, A] itself is kept.
     */
    public void treeNodesRemoved(TreeModelEvent e)
      {
        TreePath[] paths = selectionModel.getSelectionPaths();
        if(paths != null)
          {
            TreePath parent = e.getTreePath();
            Object[] children = e.getChildren();
            for(int i = 0; i < paths.length; ++i)
              {
                TreePath path = paths[i];
                int j = 0;
                int parentCount = parent.getPathCount();
                // Only selections below the parent of the removed nodes can be affected.
                if(path.getPathCount() > parentCount)
                  {
                    for(; j < parentCount; ++j)
                      {
                        if(!path.getPathComponent(j).equals(parent.getPathComponent(j))) break;
                      }
                    if(j == parentCount)
                      {
                        for(int k = 0; k < children.length; ++k)
                          {
                            Object child = children[k];
                            if(child.equals(path.getPathComponent(parentCount))) 
                              {
                                selectionModel.removeSelectionPath(path);
                              }
                          }                    
                      }
                  }
              }
          }
        // The selection is pruned before the layout drops the removed nodes. The repaint here runs
        // even when the component is not showing.
        m_containerLayout.treeNodesRemoved(e);
        repaint();
      }

    /**
     * A structure change can make any selected path invalid, so the whole selection is cleared
     * before the layout is rebuilt.
     */
    public void treeStructureChanged(TreeModelEvent e)
      {
        selectionModel.clearSelection();
        m_containerLayout.treeStructureChanged(e);
        if(isShowing())
          repaint();
      }
    
    /**
     * Sends the event again with this component as the source. The listener array holds class and
     * listener pairs, so the loop steps back by 2 and calls the most recently added listeners
     * first.
     */
    public void valueChanged(TreeSelectionEvent e)
      {
        TreeSelectionEvent e2 = (TreeSelectionEvent)e.cloneWithSource(this);
        Object[] listeners = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2)
          {
            if(listeners[i] == TreeSelectionListener.class)
              {
                TreeSelectionListener tsl = (TreeSelectionListener)listeners[i + 1];
                tsl.valueChanged(e2);
              }
          }
      }
  }
