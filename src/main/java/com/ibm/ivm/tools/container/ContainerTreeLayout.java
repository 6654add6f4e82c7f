/*
 * Computes a nested box layout for a ContainerTree and answers hit tests and path lookups against
 * it. doLayout builds a TreeNodeLayout tree from the XMLTreeNode model, expanding nodes on demand.
 * It sizes each node bottom-up with layoutTree and then wraps the top-level boxes into rows with
 * layoutRows. getItemAt and getLayout read the resulting root and rows, so they only give results
 * after doLayout has run. The tree-model callbacks patch the box tree in place, re-size the
 * affected top-level box with the width saved in prefWidth, and rebuild the rows.
 */
package com.ibm.ivm.tools.container;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ContainerTreeLayout 
{
	private final static String copyright = "Licensed Material - Property of Example Vendor \n" +
											"Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		    								"(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";

	ContainerTree ctree;

	TreeNodeFilter filter;

	/**
	 * One box per tree node. For nested nodes, x and y are relative to the parent box's origin;
	 * for top-level nodes they are relative to the tree's origin. For containers, top, bottom,
	 * left and right hold the border insets.
	 */
	static class TreeNodeLayout
	{
		boolean isContainer;

		int x;
		int y;
		int width;
		int height;

		int top;
		int bottom;
		int left;
		int right;

		Icon leftIcon;
		Icon rightIcons[];

		int gridx = 0;
		int gridy = 0;

		TreeNode treeNode;
		
		TreeNodeLayout children[] ;
		
		int rows = 0;
		int cols = 0;

		TreeNodeLayout parent;

		public String toString()
		{
			if (treeNode != null)
			{
				return treeNode.toString();
			}

			return super.toString();
		}
	} 

	/**
	 * One wrapped line of top-level boxes: y is its top edge, and dy is its height, which is the
	 * height of the tallest box it holds.
	 */
	public static class RowLayout
	{
		int y, dy;
		Vector treeNodeLayouts = new Vector();
	}

	ContainerTreeLayout(ContainerTree ctree, TreeNodeFilter filter) 
	{
		this.ctree = ctree;
		this.filter = filter;
	}

	/**
	 * Rows of top-level boxes in display order; each layoutRows call replaces this vector.
	 */
	Vector rows = new Vector();

	/**
	 * Box for the model root; only its children and its size are set, and it has no parent.
	 */
	TreeNodeLayout root;

	/**
	 * Width given to top-level boxes by the last doLayout, reused by the model callbacks so that
	 * incremental updates wrap and size the same way.
	 */
	int prefWidth;
	
	/**
	 * Recursively builds the box tree under treeNode without sizing it. A node is a container when
	 * the filter allows it children. Only containers are expanded and given a children array. That
	 * array holds the child containers first and then the leaves, each group in model order. For
	 * example, children A (leaf), B (container) and C (leaf) become [B, A, C].
	 */
	private TreeNodeLayout buildLayoutTree(XMLTreeNode treeNode, TreeNodeLayout parent)
	{
		TreeNodeLayout layout = new TreeNodeLayout();

		layout.treeNode = treeNode;
		layout.parent = parent;

		IBaseModel model = treeNode.getModel();
		Element element = (Element)treeNode.getUserObject();

		boolean noChildren = ! filter.allowsChildren(model, element);

		if ( noChildren ) 
		{
			layout.isContainer = false;
		}
		else 
		{
			layout.isContainer = true;

			// Make sure we're expanded.  getChildCount() may
			// return 0 with an XMLTreeNode that hasn't been expanded
			expand(treeNode);
			
			int childCount = treeNode.getChildCount();
		
			if (childCount > 0) 
			{
				TreeNodeLayout[] children = new TreeNodeLayout[childCount];
				layout.children = children;
				
				int index = 0;
				
				Vector leaves = new Vector(childCount);
				
				int containerCount = 0;

				for (index = 0; index < childCount; index++) 
				{
					TreeNodeLayout child = buildLayoutTree((XMLTreeNode)treeNode.getChildAt(index), layout);
					
					if (child.isContainer) 
					{
						children[containerCount] = child;
						containerCount++;
					}
					else 
					{
						leaves.addElement(child);
					}
				}

				int leafCount = leaves.size();
				for (int n = 0; n < leafCount; ++n) 
				{
					children[containerCount + n] = (TreeNodeLayout)leaves.elementAt(n);
				}
			}
		}

		return layout;
	}

    /**
     * Rebuilds the whole layout from the model root. It returns without changing anything when the
     * tree has no font, the root is not an XMLTreeNode, or the tree's parent is not a JViewport.
     * The available width is the viewport width less 6, so a 400-pixel viewport gives 394.
     */
    void doLayout() 
    { 
		Font f = ctree.getFont();

		if (f == null) 
		{
 			return;
		}
	
		Object o = ctree.getModel().getRoot();
		
		if ( ! (o instanceof XMLTreeNode) ) 
		{
			return;
		}
		
		XMLTreeNode treeRoot = (XMLTreeNode)o;

		// We need to report the maximum possible width, so we are going to 
		// ignore the horizontal scrollbar.
		Container p = ctree.getParent();

		if (treeRoot == null || p == null || ! (p instanceof JViewport)) 
		{
			return;
		}
		
		Dimension s = ((JViewport)p).getSize();

		int availWidth = s.width - 6;

		// Save available width for subsequent calls to [treeNodesInserted(), treeNodesRemoved()]
		prefWidth = availWidth;

		expand(treeRoot);

		int childCount = treeRoot.getChildCount();
	
		root = new TreeNodeLayout();
		root.treeNode = treeRoot;
		root.children = new TreeNodeLayout[childCount];
		TreeNodeLayout children[] = root.children;

		ContainerRenderer renderer = ctree.getContainerRenderer();

		for (int i = 0; i < childCount; ++i) 
		{
			XMLTreeNode node = (XMLTreeNode)treeRoot.getChildAt(i);

			// Each top-level node is built and sized on its own, then raised to its border's
			// minimum size.
			TreeNodeLayout layout = buildLayoutTree(node, root);
			layoutTree(layout, availWidth);

			IBaseModel model = node.getModel();
			Element element = (Element)node.getUserObject();
			boolean isContainer = filter.allowsChildren(model, element);
		
			// For adjusting minimum size of container
			renderer.getContainerRendererComponent(ctree, node, false, ! isContainer, false);
			// The title, icons and gaps are read from the renderer right after it was called for
			// this node, and they feed the border's minimum size.
			String title = renderer.getTitle();
			Dimension min = C3MLContainerBorder.computeMinimumSize(title,
																   ctree.getFontMetrics(f),
																   renderer.getLeftIcon(),
																   renderer.getRightIcons(),
																   renderer.getIconTextGap(),
																   renderer.getRightIconGap());

			if (layout.width < min.width) 
			{
				layout.width = min.width;
			}

			if (layout.height < min.height) 
			{
				layout.height = min.height;
			}
		
			children[i] = layout;
		}

		// Top-level boxes are wrapped into rows only after every one of them has its final size.
		layoutRows(availWidth);
    }


	/**
	 * Fills an XMLTreeNode with child nodes on first use; a node that already has children is left
	 * as it is. A reference element that is not stale is replaced by the element it resolves to,
	 * so the children come from that element. Child elements that are stale references or are
	 * rejected by the filter are skipped. Non-element DOM nodes, such as text, are ignored.
	 */
	private void expand(XMLTreeNode node) 
	{		 
		if (node.getChildCount() != 0)
		{
			return;
		}
		
		Node n = (Node)node.getUserObject();
		
		if ( ! (n instanceof Element) ) 
		{
			return;
		}
		
		Element e = (Element)n;
		IBaseModel model = node.getModel();

		if (ToolsModelUtil.isReference(e) && ! model.isReferenceStale(e)) 
		{
			e = model.resolveReference(e);
		}
		    
		NodeList l = e.getChildNodes();
		Node c;

		for (int i = 0; i < l.getLength(); i++) 
		{
			c = l.item(i);

			if (c instanceof Element) 
			{
				Element ce = (Element)c;
			
				if (ToolsModelUtil.isReference(ce) && model.isReferenceStale(ce)) 
				{
					continue;
				}
					
				boolean accept = true;
				
				if (filter != null) 
				{
					accept = filter.passNode(model, ce);
				}

				if (accept) 
				{
					XMLTreeNode tn = new XMLTreeNode(model, filter, ce);
					node.add(tn);
				}
			}
		}
	}


	/**
	 * Hit-tests a point in tree coordinates and returns the deepest TreeNode whose rendered
	 * component contains it, or null. It takes the first row whose bottom reaches y, and in that
	 * row the first box whose right edge reaches x; only that box is tested. When descending, the
	 * point is shifted into each matched box's coordinates, because child x and y are relative to
	 * their parent.
	 */
	Object getItemAt(int x, int y)
	{
		Vector rows = this.rows;

		int rowCount = rows.size();

		Object o = null;
		
		for (int i = 0; i < rowCount; i++) 
		{
			RowLayout row  = (RowLayout)rows.elementAt(i);

			if (row.y + row.dy < y) 
			{
				continue;
			}
		
			Vector v = row.treeNodeLayouts ;
			int count = v.size();

			ContainerRenderer renderer = ctree.getContainerRenderer();
			JComponent component = null;

			TreeNodeLayout layout = null;

			for (int j = 0 ; j < count ; j++) 
			{
				layout = (TreeNodeLayout)v.elementAt(j);

				// this rect does not include row.dy, because no lower cell may have stretched
				if ((layout.x + layout.width) < x) 
				{
					continue;
				}

				if (layout.y <= y && (layout.y + layout.height) >= y) // is the click in the cell bounds?
				{
					component = renderer.getContainerRendererComponent(ctree, 
																	   layout.treeNode,
																	   false,
																	   layout.isContainer,
																	   false);

					component.setBounds(0, 0, layout.width, layout.height);
					x -= layout.x;
					y -= layout.y;

					if (component.contains(x, y)) // is the click on the component?
					{
						// if so, recurse
						TreeNodeLayout found = layout;
						TreeNodeLayout children[] = layout.children;
						if (children != null) 
						{
							for (int k = 0; k < children.length; k++) 
							{
								TreeNodeLayout child = children[k];
								component = renderer.getContainerRendererComponent(ctree,
																				   child.treeNode,
																				   false,
																				   child.isContainer,
																				   false);

								component.setBounds(0, 0, child.width, child.height);

								int xk = x - child.x;
								int yk = y - child.y;
			
								if (component.contains(xk, yk)) 
								{
									children = child.children;
									found = child;
									x = xk;
									y = yk;
									k = -1;	// loop again with this child
									
									if (children == null) 
									{
										break;
									}
								}
							}
						}

						// the deepest layout containing the point holds the user object
						return found.treeNode;
					}
				}

				// Only the first box that reaches x is considered; a miss on it ends the search
				// with null.
				break;
			}

			// Likewise, only the first row that reaches y is searched.
			break;
		}

		return o;
	}

	
	Object getItemAt(Point p)
	{
		return getItemAt(p.x, p.y);
	}


	/**
	 * Maps a TreePath to its box by matching path components against child boxes by identity, one
	 * level at a time from the root. A null or empty path, or a missing root, yields root, which
	 * is null before doLayout. It returns null when the first component is not the root node, or
	 * when the walk does not end on the path's last component, for example because a node has no
	 * box.
	 */
	TreeNodeLayout getLayout(TreePath treePath)
	{
		TreeNodeLayout layout = null;

		int pathLen = treePath == null ? 0 : treePath.getPathCount();

		if (treePath == null || pathLen == 0 || root == null)
		{
			layout = root;
		}
		else
		{
			Object o = treePath.getPathComponent(0);

			// make sure is the same root
			if (o == root.treeNode) 
			{
				layout = root;
		
				for (int i = 1; i < pathLen; i++) 
				{ 
					o = treePath.getPathComponent(i);

					TreeNodeLayout children[] = layout.children;
	
					if (children != null) 
					{
						for (TreeNodeLayout child : children) 
						{
							if (child.treeNode == o) 
							{
								layout = child;
								break;
							}
						}
					}
				}
		
				if (layout.treeNode == treePath.getLastPathComponent()) 
				{
					return layout;
				}	
		
				return null;
			}
		}

		return layout;
	}


	/**
	 * Wraps the top-level boxes left to right into rows no wider than availWidth and sets each
	 * box's x and y. A box always goes onto an empty row, so a box wider than availWidth gets a
	 * row of its own. For example, availWidth 100 with widths 40, 50 and 30 gives rows [40, 50]
	 * and [30]. root ends up with the widest row's width and the sum of the row heights, each plus
	 * 3.
	 */
	private void layoutRows(int availWidth) 
	{
		rows = new Vector() ;
		
		int rowWidth = 0;
		int rowHeight = 0;
		int totalHeight = 0;
		int totalWidth = 0;

		TreeNodeLayout children[] = root.children;

		if (children != null)
		{
			int l = children.length;

			// Setup for first row

			RowLayout rInfo = new RowLayout();
			rInfo.y = 0;

			Vector treeNodeLayouts = rInfo.treeNodeLayouts;
	
			// Set the x, y of all the children to 0 for now so that
			// we won't worry about the actual computation of x,y until
			// we know where each node will be placed
			for (int i = 0; i < l; i++) 
			{
				TreeNodeLayout child = children[i];
				child.x = 0;
				child.y = 0;
			}

			// Figure out the placement of each node on a row
			for (int i = 0; i < l; i++) 
			{
				TreeNodeLayout child = children[i];
					      
				if (rowWidth != 0)
				{
					if ((rowWidth + child.width) > availWidth) 
					{  
						// New row...
						rInfo.dy = rowHeight;
						rows.addElement(rInfo);
		
						rInfo = new RowLayout();
						treeNodeLayouts = rInfo.treeNodeLayouts ;
						totalHeight = totalHeight + rowHeight;
						
						if (totalWidth < rowWidth) 
						{
							totalWidth = rowWidth;
						}
						
						rInfo.y = totalHeight;
						
						rowHeight = 0;
						rowWidth = 0;
					}
				}
	
				if (child.height > rowHeight)
				{
					rowHeight = child.height;
				}
	
				child.x = rowWidth;
				child.y = totalHeight;
				
				treeNodeLayouts.addElement(child);
	
				rowWidth += child.width;
			}

			// End the last row
			if (rInfo.treeNodeLayouts.size() != 0) 
			{
				rInfo.dy = rowHeight;
				rows.addElement(rInfo);
				
				if (rowWidth > totalWidth)
				{
					totalWidth = rowWidth;
				}
				
				totalHeight = totalHeight + rowHeight;
			}

			root.width = totalWidth;
			root.height = totalHeight;
		}

		root.width += 3;
		root.height += 3;
	}
	
	/**
	 * Sizes a box and, for a container, positions its children, working depth first. A leaf takes
	 * the preferred size of its rendered component. A container takes the border insets and lays
	 * its children out within availWidth less the side insets. It places the child containers in
	 * one grid and the leaves in a second grid below it. Its size is the insets plus the wider
	 * grid and the sum of the grid heights, raised to the border's minimum size.
	 */
	private void layoutTree(TreeNodeLayout layout, int availWidth) 
	{
		Object o = null;
		Font f = null;

		ContainerRenderer renderer = ctree.getContainerRenderer();
		f = ctree.getFont();
		
		if (layout.isContainer) 
		{
			renderer.getContainerRendererComponent(ctree, layout.treeNode, false, false, false);
			String title = renderer.getTitle();
			FontMetrics fm = ctree.getFontMetrics(f);
			Icon leftIcon = renderer.getLeftIcon();
			Icon[] rightIcons = renderer.getRightIcons();
			int between = renderer.getIconTextGap();
			int rightIconGap = renderer.getRightIconGap();
			
			Insets ins = C3MLContainerBorder.computeInsets(title, fm, leftIcon, rightIcons, between, rightIconGap);

			layout.left = ins.left; 
			layout.right = ins.right;
			layout.top = ins.top;
			layout.bottom = ins.bottom;

			// Save container's minimum size
			Dimension min = C3MLContainerBorder.computeMinimumSize(title, fm, leftIcon, rightIcons, between, rightIconGap);

			// Computes the maximum width left for nodes within container
			int w = layout.left + layout.right;

			// When the border's minimum width already exceeds availWidth, the children get the
			// inner width of that minimum instead, so the box grows past the available width.
			if (min.width > availWidth) 
			{
				availWidth = min.width - w;  // let it bust the margins
			}
			else 
			{
				availWidth = availWidth - w; 
			}

			int childCount = 0;

			TreeNodeLayout children[] = layout.children;

			if (children != null) 
			{
				childCount = children.length;
			}
	
			// An empty container gets the minimum width and is one font line taller than the
			// minimum height, because the later raise to min is applied to a zero size.
			if (childCount == 0) 
			{
				layout.width = 0;
				layout.height = 0;

				min.height += fm.getHeight();
			}
			else 
			{
				// compute each child's min height width
				int x, y;

				x = layout.left;
				y = layout.top;

				int totalHeight = 0;
				int totalWidth = 0;

				int colWidth = 0;
				
				int rows = 0;
				int cols = 1;

				int dx, dy;
				dx = dy = 0;
				
				Vector containers = new Vector(childCount);
				Vector leaves = new Vector(childCount);
		
				for (int i = 0; i < childCount; ++i) 
				{
					TreeNodeLayout child = children[i];
			
					layoutTree(child, availWidth);

					if (child.isContainer) 
					{
						containers.addElement(child);
					}
					else 
					{
						leaves.addElement(child);
					}
				}

				int c = containers.size();
				int l = leaves.size();

				Vector v[] = new Vector[] { containers, leaves } ;

				layout.height = layout.top + layout.bottom;
				layout.width = layout.left + layout.right;
	
				int n = 0;
				
				y = layout.top;
				
				// Perform the computation for layout container children in the grid layout 
				for (int i = 0; i < v.length; i++) 
				{
					// Start with one column
					cols = 1;

					Vector vv = v[i];
					
					l = vv.size();
					
					boolean done = false;

					// set once the column count was reduced; the next pass is the final one
					boolean last = false;
					
					// Searches for a column count. Starting at one column, it adds a column while
					// the grid is narrower than availWidth and there are fewer columns than items.
					// Once a count of two or more overflows, it drops back one column and makes a
					// final pass to place the boxes with that count. With one column it stops even
					// when the grid is too wide, and an exact fit also stops the search.
					do 
					{
						done = false;

						totalHeight = 0;
						totalWidth = 0;

						x = layout.left;
						
						if (l > 0) // Avoid divide by 0
						{
							// Assumes we allocate as equal number of rows as we can in each column
							rows = (l) / cols;

							// The row count is items divided by columns, rounded up: 5 items in 2
							// columns give 3 rows.
							if ((l % cols) > 0) 
							{
								rows++;
							}
							
							rows = Math.max(1, rows);
							
							for (int m = 0; m < cols; m++) 
							{
								dx = 0;
								dy = y;

								for (int k = 0; k < rows; k++) 
								{
									// Items fill the grid row by row, so with 2 columns, column 0
									// holds items 0, 2 and 4, and column 1 holds items 1 and 3.
									// Each column is as wide as its widest box and stacks its
									// boxes with no gaps.
									int idx = (k * cols) + m;
									
									if (idx < l) 
									{
										TreeNodeLayout child = (TreeNodeLayout)vv.elementAt(idx);
										child.x = x;
										child.y = dy;
										
										if (child.width > dx) 
										{
											dx = child.width;
										}
										
										dy += child.height;
									}
								}

								x += dx;
										
								if (totalHeight < (dy-y)) 
								{
									totalHeight = dy-y;
								}
										
								if ((x - layout.left) > totalWidth) 
								{
									totalWidth = (x - layout.left);
								}
							}
						}
						
						// After a step back, the positions just computed are final, so no further
						// width checks are made.
						if (last) 
						{
							break;
						}

						if (cols == 1)
						{
							// If totalWidth is even bigger than the avail width and we are all in one column then we are stuck
							if (totalWidth > availWidth) 
							{
								done = false;
							}
							else if (totalWidth < availWidth && cols < l) 
							{
								done = true;

								++cols;
							}
						}
						else 
						{
							if (totalWidth < availWidth && cols < l) 
							{ 
								done = true;

								++cols;
							}
							else if (totalWidth > availWidth) 
							{
								done = true; 
								last = true;
								
								// All used up, done
								--cols;
							}
						}
					} while (done);

					if (totalWidth > colWidth) 
					{
						colWidth = totalWidth;
					}
									
					layout.height += totalHeight;

					y += totalHeight; // carry this over to the next 'grid'

					n += l;
				}

				layout.width += colWidth;
			}
	
			if (layout.width < min.width) 
			{
				layout.width = min.width;
			}
			
			if (layout.height < min.height) 
			{
				layout.height = min.height;
			}
		}
		else 
		{
			// A leaf has no inner layout; its parent's grid or layoutRows sets its x and y
			// afterwards.
			layout.x = 0;
			layout.y = 0;

			layout.rows = 0;
			layout.cols = 0;
			
			Dimension ps = renderer.getContainerRendererComponent(ctree, layout.treeNode, false, false, false).getPreferredSize();
			
			layout.height = ps.height;
			layout.width = ps.width;
		}
	}


	public void treeNodesChanged(TreeModelEvent e) 
	{
	}

	
	/**
	 * Updates the layout after nodes are inserted under the event's path. For a non-root parent,
	 * that parent's box is rebuilt from the model, swapped into its own parent's children, and the
	 * top-level box above it is re-sized with prefWidth. For the root, boxes for the inserted
	 * nodes are built, sized and placed ahead of the existing top-level boxes, whatever indices
	 * the event carries. The rows are recomputed in both cases.
	 */
	public void treeNodesInserted(TreeModelEvent e) 
	{
		TreePath treePath = e.getTreePath();

		TreeNodeLayout layout = getLayout(treePath);

		if (layout == null) 
		{
			return;
		}

		if (root != layout) 
		{
			TreeNodeLayout parent = layout.parent;
	
			XMLTreeNode treeNode = (XMLTreeNode)treePath.getLastPathComponent();
			TreeNodeLayout newLayout = buildLayoutTree(treeNode, parent);
	
			TreeNodeLayout children[] = parent.children;
	
			int childCount = children.length;

			for (int i = 0 ; i < childCount; i++) 
			{
				if (children[i] == layout) 
				{
					children [i] = newLayout;
					break;
				}
			}

			layout = parent;

			if (layout == root) 
			{
				layoutTree(newLayout, prefWidth);
			}
			else // find highest layout where root's child is in ancestry
			{
				while (layout.parent != root) 
				{
					layout = layout.parent;
				}

				layoutTree(layout, prefWidth);
			}
		}
		else 
		{
			Object children[] = e.getChildren();

			TreeNodeLayout children2[] = null;

			// Add the new nodes(s) to the root layout
			int childCount = children.length;
			TreeNodeLayout children1[] = root.children;

			if (children1 != null) 
			{
				children2 = new TreeNodeLayout[childCount + children1.length];

				System.arraycopy(children1, 0, children2, children.length, children1.length);
			}
			else 
			{
				children2 = new TreeNodeLayout[childCount];		    
			}

			for (int i = 0 ; i < children.length ; i++) 
			{
				XMLTreeNode treeNode = (XMLTreeNode)children[i];
				TreeNodeLayout newLayout = buildLayoutTree(treeNode, root);

				children2[i] = newLayout;
				
				layoutTree(newLayout, prefWidth);
			}

			root.children = children2 ;
		}

		layoutRows(prefWidth);
	}


	/**
	 * Removes layouts whose nodes match the event's children. Each removed child is searched for
	 * across all of layout.children, so the removed children may come in any order. If
	 * every child is removed, children becomes null.
	 */
	public void treeNodesRemoved(TreeModelEvent e)
	{
		TreePath p = e.getTreePath();

		TreeNodeLayout layout = getLayout(p);

		if (layout == null) 
		{
			return;
		}
			
		TreeNodeLayout children[] = layout.children;

		int curCount = children.length ;
		
		Object removedChildren[] = e.getChildren();
		
		int newCount = layout.children.length - removedChildren.length;

		int deleteCount = removedChildren.length;
		
		// The removed model nodes are matched to boxes by identity and their slots cleared. The
		// remaining boxes are then copied in order into an array of the new length.
		if (newCount > 0 && deleteCount > 0) 
		{
			TreeNodeLayout newChildren[] = new TreeNodeLayout[newCount];

			int j = 0;
				
			for (int i = 0 ; i < deleteCount; i++) 
			{
				for (j = 0; j < curCount; j++) 
				{
					if (children[j] != null && children[j].treeNode == removedChildren[i]) 
					{
						children[j] = null;
						j++;
					
						break;
					}
				}
			}

			int k = 0;

			for (int i = 0 ; i < curCount; i++) 
			{
				TreeNodeLayout kid = children[i];
				
				if (kid != null) 
				{
					newChildren[k] = kid;
					++k;
				}
			}

			layout.children = newChildren;
		}
		else if (deleteCount > 0) 
		{
			layout.children = null;
		}

		// Re-layout the changed node 
		if (p.getPathCount() > 1) 
		{
			// A removal below the root can change box sizes, so the top-level box that holds it is
			// re-sized; a removal at the root only needs the rows rebuilt.
			while (layout.parent != root) 
			{
				layout = layout.parent;
			}

			layoutTree(layout, prefWidth);
		}

		layoutRows(prefWidth);
	}

	public void treeStructureChanged(TreeModelEvent e) 
	{
	}
}
