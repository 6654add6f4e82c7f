/*
 * Keeps a Swing tree of XML model elements in step with model change events, adding handling for
 * reference elements and for a skip filter that hides some elements and shows their children in
 * their place. handleLinkEvent accepts events only from this view's own model and sends additions,
 * deletions and replacements to their handlers. Each handler uses the recursive findNode search to
 * locate every tree node that stands for the affected element, then inserts, removes or swaps tree
 * nodes and restores expansion and selection. New nodes are positioned with getInsertIndex or, for
 * children of a skipped element, getSkipNodeInsertIndex. The skip filter in m_sfilter is shared by
 * all handlers and the expand listener through getSkipNodeFilter.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.NodeTreeSelectionListener;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;
import com.ibm.mqao.mqab.app.MQAOModelEvent;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the bass class for the various trees to be annotated.  It extends
 * the BaseTreeView by allowing it to handle "reference" nodes and other
 * complex cases.
 * 
 */
public class MRBaseTreeView extends BaseTreeView {

	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Skip filter returned by getSkipNodeFilter; the add, delete and replace handlers and the
	 * insert-index search bypass skip handling when it is null.
	 */
	protected SkipNodeFilter m_sfilter = new BaseSkipNodeFilter();

	/**
	 * Installs the cell renderer, the expand filter and the selection and mouse listeners on the tree.
	 */
	protected void addListeners() {
		// The model is looked up per call from the application model for this view and shared with
		// the renderer and the expand listener.
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);
		NodeTreeCellRenderer crend = new NodeTreeCellRenderer(model);
		((JTree) tree).setCellRenderer(crend);
		TreeNodeFilter nfilter = getTreeNodeFilter();
		SkipNodeFilter sfilter = getSkipNodeFilter();
		// The expand listener gets the same model and both filters that the add, delete and
		// replace handlers use.
		MRNodeTreeFilterWillExpandListener lexpand =
			new MRNodeTreeFilterWillExpandListener(model, sfilter, nfilter);
		((JTree) tree).addTreeWillExpandListener(lexpand);
		((JTree) tree).addTreeSelectionListener(new NodeTreeSelectionListener(this));
		tree.addMouseListener(new NodeTreeMouseListener(this));
	}
	/**
	 * Utility method to find a node in the tree that has a specific userObject
	 */
	public Vector findNode(DefaultMutableTreeNode parent, Node n) {

		// Depth-first search returning every tree node at or below parent that stands for n. A
		// node matches if its element is n, if the skip filter says n is shown among its children,
		// if its resolved reference is n, or if n is an MRCompoundRef whose href matches that of
		// the resolved element's type ref. Each test adds parent on its own, so one node can
		// appear more than once; results are in pre-order.
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);

		DefaultTreeModel dmodel =
			(DefaultTreeModel) TreeHelper.getModel(tree);

		int numChildren = parent.getChildCount();
		DefaultMutableTreeNode tn = null;
		Vector nodes = new Vector();
		int i = 0;

		// User objects must be Elements; any other non-null user object fails this cast.
		Element el = (Element) parent.getUserObject();
		if (el == n) {
			nodes.addElement(parent);

		} else {
			SkipNodeFilter sfilter = getSkipNodeFilter();
			if (sfilter != null) {
				// Optimize this with a cache sometime.
				if (sfilter.isSkipChildren(model, el, (Element) n)) {
					nodes.addElement(parent);
				}
			}
		}
		// Unresolved references are not followed here.
		if ((el != null)
			&& (ToolsModelUtil.isReference(el))
			&& (model.isReferenceResolved(el))) {
			Element resolved = model.resolveReference(el);
			if (resolved == n) {
				nodes.addElement(parent);
			}
			// Lookup MRCompoundRef
			if ((n.getNodeName().equals("MRCompoundRef"))
				&& (!resolved.getTagName().equals("MRCompound"))) {
				Element t = MRModelUtil.getTypeRef(resolved);
				if (t != null) {

					if (t.getNodeName().equals("MRCompoundRef")) {
						String ref1 = t.getAttribute("href");
						String ref2 =
							((Element) n)
								.getAttribute("href");
						// Compares the forms produced by XLink.toAttribute rather than the raw
						// href text.
						XLink xlink1 = new XLink(ref1);
						XLink xlink2 = new XLink(ref2);
						String s1 = xlink1.toAttribute();
						String s2 = xlink2.toAttribute();
						if (s1.equals(s2)) {
							nodes.addElement(parent);
						}
					}
				}
			}
		}

		// Children are read through the tree model and their matches are appended in child order;
		// for example matches at parent and at two of its grandchildren give a three-element
		// vector with parent first.
		for (i = 0; i < numChildren; i++) {
			tn =
				(DefaultMutableTreeNode) dmodel.getChild(parent, i);
			Vector results = findNode(tn, n);
			nodes.ensureCapacity(results.size() + nodes.size());
			Enumeration resenum = results.elements();
			while (resenum.hasMoreElements()) {
				DefaultMutableTreeNode item = (DefaultMutableTreeNode) resenum.nextElement();
				nodes.addElement(item);
			}
		}
		return nodes;
	}
	public Vector findNode(DefaultMutableTreeNode parent, Node n, boolean skipTypeRef)
		 // returns Vector<DefaultMutableTreeNode>
		{

		// Same search as findNode(parent, n), except that when skipTypeRef is true the
		// MRCompoundRef href comparison is not made, so only identity, the skip filter and a
		// directly resolved reference match. The flag is passed down the recursion.
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);

		DefaultTreeModel dmodel =
			(DefaultTreeModel) TreeHelper.getModel(tree);

		int numChildren = parent.getChildCount();
		DefaultMutableTreeNode tn = null;
		Vector nodes = new Vector();
		int i = 0;

		Element el = (Element) parent.getUserObject();
		if (el == n) {
			nodes.addElement(parent);
		} else {
			SkipNodeFilter sfilter = getSkipNodeFilter();
			if (sfilter != null) {
				// Optimize this with a cache sometime.
				if (sfilter.isSkipChildren(model, el, (Element) n)) {
					nodes.addElement(parent);
				}
			}
		}
		if ((el != null)
			&& (ToolsModelUtil.isReference(el))
			&& (model.isReferenceResolved(el))) {
			Element resolved = model.resolveReference(el);
			if (resolved == n) {
				nodes.addElement(parent);
			}
			// Lookup MRCompoundRef unless type references are skipped
			if ((n.getNodeName().equals("MRCompoundRef"))
				&& (!resolved.getTagName().equals("MRCompound"))) {
				Element t = MRModelUtil.getTypeRef(resolved);
				// getTypeRef is still called when skipTypeRef is true; only its use is skipped.
				if ((!skipTypeRef) && (t != null)) {

					if (t.getNodeName().equals("MRCompoundRef")) {
						String ref1 =
							(t
								.getAttribute("href"));
						String ref2 =
							((Element) n)
								.getAttribute("href");
						XLink xlink1 = new XLink(ref1);
						XLink xlink2 = new XLink(ref2);
						String s1 = xlink1.toAttribute();
						String s2 = xlink2.toAttribute();
						if (s1.equals(s2)) {
							nodes.addElement(parent);
						}
					}
				}
			}
		}

		for (i = 0; i < numChildren; i++) {
			tn =
				(DefaultMutableTreeNode) dmodel.getChild(parent, i);
			Vector results = findNode(tn, n, skipTypeRef);
			nodes.ensureCapacity(results.size() + nodes.size());
			Enumeration resenum = results.elements();
			while (resenum.hasMoreElements()) {
				DefaultMutableTreeNode item = (DefaultMutableTreeNode) resenum.nextElement();
				nodes.addElement(item);
			}
		}
		return nodes;
	}
	
	/**
	 * Collects the paths of the deepest expanded nodes below the given node.
	 */
	public Vector getExpandedPath(DefaultMutableTreeNode parent) { // Vector<TreePath>
		// Returns only the deepest expanded paths: for each expanded child, its own path if none
		// of its children are expanded, otherwise the paths found below it. With children A
		// (expanded, holding expanded leaf-level B) and C (collapsed), the result is just the path
		// to B. parent itself is not tested, and collapsed subtrees are not searched.
		Vector expanded = new Vector (5, 3);
		Enumeration e = parent.children();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
			TreeNode[] path = child.getPath();
			TreePath tp = new TreePath(path);
			if (TreeHelper.isExpanded(tree, tp)) {
				Vector exp2 = getExpandedPath(child);
				if (exp2.size() == 0) {
					expanded.addElement(tp);
				} else {
					Enumeration e2 = exp2.elements();
					while (e2.hasMoreElements()) {
						expanded.addElement(e2.nextElement());
					}
				}
			}
		}
		return expanded;
	}
	
	
	
	/**
	 * Return a filter for node expand/collapse interaction
	 */
	public SkipNodeFilter getSkipNodeFilter() {
		return m_sfilter;
	}
	/**
	
	 * Compute the index at which to insert the node.
	 *
	 * @param parent the parent node.
	 * @param n the node to be inserted.
	 */
	public int getSkipNodeInsertIndex(IBaseModel model, DefaultMutableTreeNode parent, Element n) {
		Vector nodes = new Vector (5, 3);
		int i = 0;
		// Finds the position among parent's children for nodes coming from element n by walking
		// n's following DOM siblings until one is already shown. Example: children show [X, Z] and
		// n's next siblings are Y (not shown) then Z, so the result is 1. If no later sibling is
		// shown, the result is numChildren, an append.
		int numChildren = parent.getChildCount();

		// An empty parent always takes index 0 without consulting the filter.
		if (numChildren == 0) {
			return 0;
		}
     
		SkipNodeFilter sfilter = getSkipNodeFilter();

		// create a vector of the parent's user objects;
		Enumeration e = parent.children();
		// User objects in child order, so an index here is also an insert position in parent.
		Vector children = new Vector(5, 3);
		while (e.hasMoreElements()) {
			children.addElement(((DefaultMutableTreeNode)e.nextElement()).getUserObject());
		}

		Node child = n.getNextSibling();
		
		while (child != null) {
			boolean found = false;
			// Non-element siblings such as text are never treated as skipped, but they are still
			// looked up in children before moving on.
			if (sfilter != null) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					found = sfilter.isSkipNode(model, (Element)child);
				}
			}
			if (found) {
				// Optimize this with a cache sometime.
				Vector cnodes = sfilter.getChildNodes(model, (Element)child);
				Enumeration cnodesenum = cnodes.elements();
				while (cnodesenum.hasMoreElements()) {
					Object cnode = cnodesenum.nextElement();
					if (children.contains(cnode)) {
						i = children.indexOf(cnode);
						return i;
					}
				}
				// A skipped sibling ends the walk: if none of its children are shown the node is
				// appended, even if later siblings are shown.
				return numChildren;
			}
			
			if (children.contains(child)) {
				i = children.indexOf(child);
				break;
			}
			child = child.getNextSibling();
			
		}
		// The walk ran out of siblings without a match.
		if (child == null) {
			i = numChildren;
		}
		return i;
	}
	
	
	/*
			 * Add a node.
			 */

	protected void handleAddNode(
		DefaultTreeModel dmodel,
		DefaultMutableTreeNode parent,
		Node n) {
		// Non-elements and elements rejected by the tree node filter are ignored. Every tree node
		// showing n's DOM parent gets the new content, since one element can appear in several
		// places, for example through references. A skipped n contributes its passing filter
		// children instead of itself.
		DefaultMutableTreeNode tn = null;
		DefaultMutableTreeNode mtn = null;
		TreePath tp = null;
		TreeNode[] path;
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);

		SkipNodeFilter sfilter = getSkipNodeFilter();

		boolean found = false;

		if (n.getNodeType() != Node.ELEMENT_NODE) {
			return;
		}
		boolean passed = true;
		TreeNodeFilter filter = getTreeNodeFilter();
		if (filter != null) {
			passed = filter.passNode(m_model, (Element) n);
		}
		if (passed == false) {
			return;
		}

		// Looks up n's DOM parent, not n, since the new node goes under each tree node that shows
		// that parent.
		Vector pnodes = findNode(parent, n.getParentNode());
		Enumeration penum = pnodes.elements();
		while (penum.hasMoreElements()) {
			tn = (DefaultMutableTreeNode) penum.nextElement();
			path = tn.getPath();
			tp = new TreePath(path);
			if (sfilter != null) {
				found = sfilter.isSkipNode(model, (Element) n);
			}
			if (found) {
				// Optimize this with a cache sometime.
				Vector cnodes = sfilter.getChildNodes(model, (Element) n);
				Enumeration cnodesenum = cnodes.elements();
				while (cnodesenum.hasMoreElements()) {
					Element cnode = (Element) cnodesenum.nextElement();
					if (filter != null) {
						boolean f2 = filter.passNode(m_model, cnode);
						if (f2) {
							// isChild keeps a second copy from being inserted when the element is
							// already shown directly or through a resolved reference.
							if (isChild(tn, cnode) == false) {
								mtn =
									new XMLTreeNode(
										model,
										getTreeNodeFilter(),
										cnode);
								mtn.setUserObject(cnode);
								dmodel.insertNodeInto(
									mtn,
									tn,
									this.getSkipNodeInsertIndex(
										model,
										tn,
										(Element) n));
								// The parent path is expanded after insertion so the new node is
								// visible.
								if (TreeHelper.isExpanded(tree, tp) == false) {
									TreeHelper.expandPath(tree, tp);
								}
								// The selection follows the new node only while the view has
								// focus.
								if (isInFocus()) {
									TreeHelper.setSelectionPath(tree, new TreePath(mtn.getPath()));
								}
							}
						}
					}

				}
			} else {
				// Here the parent is expanded before the new node is inserted.
				if (TreeHelper.isExpanded(tree, tp) == false) {
					TreeHelper.expandPath(tree, tp);
				}
				if (isChild(tn, n) == false) {
					mtn = new XMLTreeNode(model, getTreeNodeFilter(), n);
					mtn.setUserObject(n);
					dmodel.insertNodeInto(
						mtn,
						tn,
						this.getInsertIndex(tn, mtn));
					// When n's DOM parent is itself skipped, collapsing and re-expanding the path
					// makes the will-expand listener from addListeners run again for it.
					if (sfilter != null
						&& sfilter.isSkipNode(
							model,
							(Element) n.getParentNode())) {
						TreeHelper.collapsePath(tree, tp);
						TreeHelper.expandPath(tree, tp);
					} else if (TreeHelper.isExpanded(tree, tp) == false) {
						TreeHelper.expandPath(tree, tp);
					}
					if (isInFocus()) {
						TreeHelper.setSelectionPath(tree, new TreePath(mtn.getPath()));
					}
				}
			}
		}
	}
	/*
		 * Delete a node.
		 */

	protected void handleDeleteNode(
		DefaultTreeModel dmodel,
		DefaultMutableTreeNode parent,
		Node n) {

		// Removes every tree node that stands for n, or, for a skipped n, every node standing for
		// one of its filter children, since n itself is not shown. The search passes true so nodes
		// that match only through a type ref's MRCompoundRef href are kept.
		DefaultMutableTreeNode tn = null;
		TreeNode[] path;
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);
		SkipNodeFilter sfilter = getSkipNodeFilter();
		int i = 0;

		Vector delNodes = null;
		if ((sfilter != null) && sfilter.isSkipNode(model, (Element) n)) {
			// Optimize this with a cache sometime.
			delNodes = new Vector (5, 3);
			Enumeration cnodes =
				sfilter.getChildNodes(model, (Element) n).elements();
			while (cnodes.hasMoreElements()) {
				Node cnode = (Node) cnodes.nextElement();
				Enumeration del = findNode(parent, cnode, true).elements();
				while (del.hasMoreElements()) {
					delNodes.addElement(del.nextElement());
				}
			}
		} else {
			delNodes = findNode(parent, n, true);
		}
		Enumeration dd = delNodes.elements();
		while (dd.hasMoreElements()) {
			tn = (DefaultMutableTreeNode)dd.nextElement();
			// removeNodeFromParent throws IllegalArgumentException for a node with no parent; this
			// covers the root and a duplicate entry whose first copy was already removed.
			if (tn != null && tn.getParent() != null) {
				path = tn.getPath();
				TreePath tp = new TreePath(path);
				dmodel.removeNodeFromParent(tn);
			}
		}
	}
	
	
	/**
	 * Handles addition, deletion, replacement and refresh events from the model.
	 */
	public void handleLinkEvent(XMLModelEvent e) {

		// All handlers start at the root, so every place the element appears anywhere in the tree
		// is updated.
		DefaultTreeModel dmodel =
			(DefaultTreeModel) TreeHelper.getModel(tree);

		DefaultMutableTreeNode top = (DefaultMutableTreeNode) dmodel.getRoot();
		TreePath treepath = null;
		ToolkitApplication tka =
			ToolkitApplication.getToolkitApplication();
		Frame frame = tka.getFrame();

		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);

		// Events raised by any other model are ignored.
		if (e.getSource() != model) {
			return;
		}

		// True only when the cursor is still the default; only then does this call set the wait
		// cursor and restore it, so a call made while a wait cursor is up leaves it alone.
		boolean waiting =
			frame.getCursor().equals(Cursor.getDefaultCursor());
		try {
			if (waiting) {
				frame.setCursor(
					Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
			switch (e.getEventType()) {
				case XMLModelEvent.NODE_ADDED :
					{

						handleAddNode(dmodel, top, (Node) e.getItem());
						break;
					}
				case XMLModelEvent.NODE_DELETED :
					{
						handleDeleteNode(
							dmodel,
							top,
							(Node) e.getItem());
						break;
					}
				case XMLModelEvent.MODEL_REPLACED :
					{
						// A replaced model rebuilds the whole view.
						populateView();
						break;
					}

				case XMLModelEvent.NODE_REPLACED :
					{
						// The item for a replacement is an array holding the old node at index 0
						// and the new node at index 1.
						Object o[] = (Object[]) e.getItem();
						handleReplaceNode(
							dmodel,
							top,
							(Node) o[0],
							(Node) o[1]);
						break;
					}
				default :
					break;
			}
		} catch (ToolsModelException ex) {
			// The cursor is reset before the error dialog is shown; both catch blocks handle
			// errors the same way.
			if (waiting) {
				frame.setCursor(Cursor.getDefaultCursor());
			}
			tka.displayError(null, ex);
		} catch (Exception ex) {
			if (waiting) {
				frame.setCursor(Cursor.getDefaultCursor());
			}
			tka.displayError(null, ex);
		}

		if (waiting) {
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void handleLinkEvent(MQAOModelEvent e) {
		// Events of this kind only repaint; the tree structure is left unchanged.
		tree.repaint();		
	}
	/**
	 * Handle replacing an object in the tree
	 * @param dmodel Tree mode ldata for the lookups
	 * @param parent Root of that portion of the tree where we will look for the old object
	 * @param oldn Object in the tree to replace
	 * @param n Object that replaces it.
	 */
	protected void handleReplaceNode(
		DefaultTreeModel dmodel,
		DefaultMutableTreeNode parent,
		Node oldn,
		Node n) {
		DefaultMutableTreeNode tn = null;
		DefaultMutableTreeNode ctn = null;
		TreeNode[] path;
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) getDefaultModel())
				.getModel(this);
		SkipNodeFilter sfilter = getSkipNodeFilter();
		int i = 0;
		// Replacing one MRTypeMember with another is ignored.
		if (oldn.getNodeType() == Node.ELEMENT_NODE
			&& oldn.getNodeName().equals("MRTypeMember")
			&& n.getNodeType() == Node.ELEMENT_NODE
			&& n.getNodeName().equals("MRTypeMember")) {
			return;
		}

		XMLTreeNode stn = null;
		// The selected node is remembered so the selection can follow the replacement.
		TreePath treepath = TreeHelper.getSelectionPath(tree);

		if (treepath != null && treepath.getPathCount() != 0) {
			stn = (XMLTreeNode) treepath.getLastPathComponent();
		}
		Vector delNodes = new Vector (5, 3);
		// For a skipped old element, nodes for its filter children are found and each expanded
		// parent is collapsed and re-expanded so its children are built again. If the selected
		// node was among them, the selection moves to a child of that parent with the same tag and
		// the same title (for references) or the same xmi.label. The new node n is not used in
		// this branch.
		if ((sfilter != null) && sfilter.isSkipNode(model, (Element) oldn)) {
			// Optimize this with a cache sometime.
			Enumeration cnodes =
				sfilter.getChildNodes(model, (Element) oldn).elements();
			while (cnodes.hasMoreElements()) {
				Node cnode = (Node) cnodes.nextElement();
				Enumeration del = findNode(parent, cnode).elements();
				while (del.hasMoreElements()) {
					delNodes.addElement(del.nextElement());
				}
			}
			Enumeration dd = delNodes.elements();
			while (dd.hasMoreElements()) {
				ctn = (DefaultMutableTreeNode)dd.nextElement();
				if (ctn != null) {
					DefaultMutableTreeNode ptn =
						(DefaultMutableTreeNode) ctn.getParent();
					path = ptn.getPath();
					TreePath tp = new TreePath(path);
					if (TreeHelper.isExpanded(tree, tp)) {
						TreeHelper.collapsePath(tree, tp);
						TreeHelper.expandPath(tree, tp);
						if (stn == ctn) {
							Element selectedElement = (Element) stn.getUserObject();
							String selectedNodeName =
								selectedElement.getNodeName();
							String selectedXMIName =
								selectedElement.getAttribute("xmi.label");
							String sTitle =
								selectedElement.getAttribute("title");
							Enumeration rchildren = ptn.children();
							DefaultMutableTreeNode rChildTNode = null;
							while (rchildren.hasMoreElements()) {
								rChildTNode =
									(DefaultMutableTreeNode) rchildren.nextElement();
								Element rChild =
									(Element) rChildTNode.getUserObject();
								if (ToolsModelUtil
									.isReference(selectedElement)) {
									if (rChild
										.getNodeName()
										.equals(selectedNodeName))
										if(rChild.getAttribute("title").equals(sTitle)){
									TreeHelper.setSelectionPath(tree, new TreePath(rChildTNode.getPath()));
									}
								} else {
									if (rChild
										.getNodeName()
										.equals(selectedNodeName))
										if(rChild.getAttribute("xmi.label").equals(selectedXMIName)){
									TreeHelper.setSelectionPath(tree, new TreePath(rChildTNode.getPath()));
									}
								}

							}
						}
					}

				}
			}
			return;
		} 
			// Otherwise every node showing oldn is swapped in place for a new tree node in the
			// same parent and slot.
			delNodes = findNode(parent, oldn);
			Enumeration dd = delNodes.elements();
			while (dd.hasMoreElements()) {
				tn = (DefaultMutableTreeNode)dd.nextElement();

				if (tn != null) {
					// Only the root has no parent; in that case the whole view is rebuilt and the
					// loop stops.
					if (tn.getParent() == null) {
						ctn =
							new XMLTreeNode(
								model,
								getTreeNodeFilter(),
								n);
						populateView();
						if (stn == tn) {
							TreeHelper.setSelectionPath(tree, new TreePath(ctn.getPath()));
						}
						break;
					}
					path = tn.getPath();
					TreePath tp = new TreePath(path);
					DefaultMutableTreeNode ptn =
						(DefaultMutableTreeNode) tn.getParent();
					// The index is taken before removal so the replacement returns to the same
					// slot.
					int pos = ptn.getIndex(tn);
					boolean use_itemNode = false;
					Node cn = (Node) tn.getUserObject();
					// handle transitivity for direct references
					if (cn.getNodeName().equals(n.getNodeName())) {
						if (!cn.getNodeName().equals("MRCompoundRef")
							&& !cn.getNodeName().equals("MRElementRef")) {
							ctn =
								new XMLTreeNode(
									model,
									getTreeNodeFilter(),
									n);
							use_itemNode = true;
						} else if (cn.getNodeType() == Node.ELEMENT_NODE) {
							// A null DOM parent means cn is detached from the document, so the
							// parent tree node's element is used for the comparison.
							Element pel = (Element) cn.getParentNode();
							if (pel == null) {
								Node pn = (Node) ptn.getUserObject();
								if (pn != null
									&& !cn
										.getNodeName()
										.equals("MRElementRef")
									&& !cn.getNodeName().equals
										("MRCompoundRef")) {
									// Verify contents tags are the same
									if (pn.getNodeType()
										== Node.ELEMENT_NODE) {
										Element cpel =
											(Element) n.getParentNode();
										if (cpel != null) {
											if (cpel.getNodeType()
												== Node.ELEMENT_NODE) {
												if (pn
													.getNodeName()
													.equals(
														cpel
															.getNodeName())) {
													ctn =
														new XMLTreeNode(
															model,
															getTreeNodeFilter(),
															n);
													use_itemNode = true;
												}
											}
										}
									}
								} else {
									ctn =
										new XMLTreeNode(
											model,
											getTreeNodeFilter(),
											n);
									use_itemNode = true;
								}
							} else {

								// Verify contents tags are the same
								if (pel.getNodeType()
									== Node.ELEMENT_NODE) {
									Element cpel =
										(Element) n.getParentNode();
									if (cpel != null) {
										if (cpel.getNodeType()
											== Node.ELEMENT_NODE) {
											if (pel
												.getNodeName()
												.equals(
													cpel.getNodeName())) {
												ctn =
													new XMLTreeNode(
														model,
														getTreeNodeFilter(),
														n);
												use_itemNode = true;
											}
										}
									}
								}
							}
						}
					}

					if (use_itemNode == false) {
						ctn =
							new XMLTreeNode(
								model,
								getTreeNodeFilter(),
								tn.getUserObject());
					}
					// The old path is collapsed before the swap and the new path expanded after
					// it, so the expansion state carries over.
					boolean expanded = false;
					if (TreeHelper.isExpanded(tree, tp)) {
						expanded = true;
						TreeHelper.collapsePath(tree, tp);
					}
					dmodel.removeNodeFromParent(tn);
					dmodel.insertNodeInto(ctn, ptn, pos);
					if (expanded) {
						path = ctn.getPath();
						TreePath tp2 = new TreePath(path);
						TreeHelper.expandPath(tree, tp2);
					}
					// If the replaced node was selected, the selection moves to its replacement.
					if (stn == tn) {
						TreeHelper.setSelectionPath(tree, new TreePath(ctn.getPath()));
					}
				}
			}
		}
	/**
	 * Answers true if the given node <code>n</code> is the child of <code>parent</code>
	 *
	 * @param parent DefaultMutableTreeNode
	 * @param n Node
	 * @return boolean
	 */
	public boolean isChild(DefaultMutableTreeNode parent, Node n) {

		// Only direct children of parent are checked, not deeper descendants. A child matches if
		// its element is n or its resolved reference is n; unresolved references never match.
		DefaultTreeModel dmodel =
			(DefaultTreeModel) TreeHelper.getModel(tree);

		int numChildren = parent.getChildCount();
		DefaultMutableTreeNode childTNode = null;
		Vector found = new Vector();

		for (int i = 0; i < numChildren; i++) {
			childTNode = (DefaultMutableTreeNode) dmodel.getChild(parent, i);
			Element el = (Element) childTNode.getUserObject();
			
			if (el == n) {
				return true;
			} else {
				// check for Indirect reference
				if ((el != null)
					&& (ToolsModelUtil.isReference(el))
					&& (m_model.isReferenceResolved(el))) {
					Element resolved = m_model.resolveReference(el);
					if (resolved == n) {
						return true;
					}
				}
			}

		}
		return false;
	}
}
