package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Displays the tree showing the projects, categories,
 * transactions, messages and message elements.
 */

public class MessagesView extends MRBaseTreeView {

	/**
	 * The copyright message.
	 */
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor Inc. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or " + "disclosure \nrestricted by GSA ADP Schedule Contract with " + "Example Vendor Inc.";

	/**
	 * List of events this tool sends.
	 */
	protected static String[] eventList = { "com.ibm.ivm.tools.common.XMLNodeEvent",
			"com.ibm.mqao.mqab.messages.MRMsgElNodeEvent", "com.ibm.ivm.tools.app.AppSavingEvent" };

	/**
	 * Filter deciding which nodes are shown in the tree.
	 */
	private TreeNodeFilter m_filter = null;

	/**
	 * Filter deciding which nodes are skipped when the tree is expanded.
	 */
	private SkipNodeFilter m_skipNodeFilter = null;

	/**
	 * Constructor for MessagesView.
	 */
	public MessagesView() {

		super();

		// The filters are created here, before addListeners runs, because the expansion listener
		// takes them through the getters.
		m_filter = new MRFilter();
		m_skipNodeFilter = new MRSkipNodeFilter();

	}

	/**
	 * Creates listeners for this tool.
	 */
	protected void addListeners() {

		// The model is looked up per tool by passing this view to the application model.
		IBaseModel rep = (IBaseModel) ((AbstractApplicationModel) getDefaultModel()).getModel(this);

		MRNodeTreeCellRenderer cellRenderer = new MRNodeTreeCellRenderer(rep);

		((JTree) tree).setCellRenderer(cellRenderer);

		TreeNodeFilter nodeFilterRef = getTreeNodeFilter();
		SkipNodeFilter skipFilter = getSkipNodeFilter();

		MRNodeTreeFilterWillExpandListener expansionListener = null;
		// One listener object serves both as expansion and will-expand listener, so it sees each
		// expansion before and after it happens.
		expansionListener = new MRNodeTreeFilterWillExpandListener(rep, skipFilter, nodeFilterRef);
		((JTree) tree).addTreeExpansionListener(expansionListener);
		((JTree) tree).addTreeWillExpandListener(expansionListener);

		((JTree) tree).addTreeSelectionListener(new MRNodeTreeSelectionListener(this));

		// add the mouse listener
		tree.addMouseListener(new NodeTreeMouseListener(this));

		// Registering with the shared tooltip manager is needed for the renderer's tooltips to
		// appear at all.
		ToolTipManager.sharedInstance().registerComponent(tree);

	}

	/**
	 * Creates and returns the menu contribution used by this tool.
	 * @return C3MLMenuContribution
	 */
	public C3MLMenuContribution createMenuContribution() {
		return new MRMenuContribution(this);
	}

	/**
	 * Creates and returns the popup menu data used by this tool.
	 * @param selection The one element for which the context menu 
	 * is to be built.
	 * @return MenuData
	 */
	public MenuData createPopupMenuData(Element selection) {
		// A workbench project node is replaced by its first MRProjectRef child, so the popup menu
		// is built for the project reference; if it has none, item(0) yields null.
		if (selection.getNodeName().equals("MRWksProject")) {
			NodeList mrprl = selection.getElementsByTagName("MRProjectRef");
			selection = (Element) mrprl.item(0);
		}

		return new MRPopupMenuData(this, selection);

	}

	/**
	 * Creates and returns the toolbar contribution used by this tool.
	 * @return C3MLToolBarContribution
	 */
	public C3MLToolBarContribution createToolBarContribution() {
		return new MRToolBarContribution(this);
	}
	
	/**
	 * Returns the first descendant with the given tag, or the node itself when it is not an
	 * element or has no such descendant.
	 */
	public Node getChildSibling(Node nd, String tagName) {
		Node returnNode = nd;
		if (nd.getNodeType() == Node.ELEMENT_NODE) {
			NodeList lst = ((Element) nd).getElementsByTagName(tagName);
			if (lst.getLength() > 0) {
				returnNode = lst.item(0);
			}
		}
		return returnNode;
	}

	/**
	 * Tags are tried in array order and the first tag with any match wins, even if another tag's
	 * match comes earlier in the document.
	 */
	public Node getChildSibling(Node nd, String[] tagNames) {
		Node returnNode = nd;
		if (nd.getNodeType() == Node.ELEMENT_NODE) {

			Element ele = (Element) nd;
			for (int i = 0; i < tagNames.length; i++) {
				NodeList lst = ele.getElementsByTagName(tagNames[i]);
				if (lst.getLength() > 0) {
					return lst.item(0);
				}
			}
		}
		return returnNode;
	}



	/**
	 * Returns the child position at which newNode keeps the tree in DOM order: before the first
	 * existing child whose element follows newNode's element, or at the end when none does. An
	 * empty parent always gives 0.
	 */
	public int getInsertIndex(DefaultMutableTreeNode parent, DefaultMutableTreeNode newNode) {

		int index = parent.getChildCount();

		if(index == 0)
			return 0;
		
		Enumeration children = parent.children();

		// Holds the children's user objects in child order, so an index here is also the child
		// index.
		Vector childComps = new Vector(5, 3);

		DefaultMutableTreeNode child = null;

		while (children.hasMoreElements()) {
			child = (DefaultMutableTreeNode) children.nextElement();
			childComps.addElement(child.getUserObject());
		}

		Element data = (Element) newNode.getUserObject();

		Node nd = getNextSibling(data);

		// insert before the first following node that is already a child
		while ( nd != null) {
			// contains and indexOf use equals, so the match is on the DOM node as stored in the
			// tree.
			if(childComps.contains(nd)) {
				index = childComps.indexOf(nd);
				break;
			}
			
			nd = getNextSibling(nd);
		}
		
		return index;
	}

	/**
	 * return a String array of types of events this ITransfer object
	 * can send.
	 * return 	String[] 	An array of valid event type names
	 */
	public String[] getLinkEventNames() {
		return eventList;
	}

	/**
	 * Finds the node that follows nd in display order. Reference elements sit inside member
	 * wrappers, so their next sibling is the matching reference inside the next wrapper rather
	 * than the raw DOM sibling.
	 */
	public Node getNextSibling(Node nd) {
		Node returnNode = null;
		if (nd.getNodeType() == Node.ELEMENT_NODE) {
			String tagName = ((Element) nd).getTagName();

			// check for ref element as these do not have a position within
			// the DOM hierarachy
			String parentTag = nd.getParentNode().getNodeName();
			// Each tag is paired with its wrapper; the same MRMessageRef tag is treated as a
			// reference only under a category or transaction member.
			if ((tagName.equals("MRValidValueRef") && parentTag.equals("MRValidValueMember"))
					|| (tagName.equals("MRMessageRef") && parentTag.equals("MRMessageCategoryMember"))
					|| (tagName.equals("MRTransactionRef") && parentTag.equals("MRTransactionCategoryMember"))
					|| (tagName.equals("MRMessageRef") && parentTag.equals("MRTransactionMember"))
					|| (tagName.equals("MRProjectRef") && parentTag.equals("MRProjectDepMember"))) {
				return getNextSibling(nd, tagName);
			} else if (parentTag.equals("MRTypeMember")) {
				// Type members can hold any of three reference kinds, so all are searched.
				String[] tagNames = { "MRElementRef", "MRCompoundRef", "MRSimpleRef" };

				return getNextSibling(nd, tagNames);
			}
		}

		// handle general nesting
		nd = nd.getNextSibling();

		// When the following sibling is a member wrapper, its reference child is returned instead;
		// otherwise the sibling itself is returned.
		if (nd != null) {
			String tagName = nd.getNodeName();
			if (tagName.equals("MRTypeMember")) {
				String[] tagNames = { "MRElementRef", "MRCompoundRef", "MRSimpleRef" };

				returnNode = getChildSibling(nd, tagNames);
			} else if (tagName.equals("MRValidValueMember")) {
				returnNode = getChildSibling(nd, "MRValidValueRef");
			} else if (tagName.equals("MRMessageCategoryMember")) {
				returnNode = getChildSibling(nd, "MRMessageRef");
			} else if (tagName.equals("MRTransactionCategoryMember")) {
				returnNode = getChildSibling(nd, "MRTransactionRef");
			} else if (tagName.equals("MRTransactionMember")) {
				returnNode = getChildSibling(nd, "MRMessageRef");
			} else if (tagName.equals("MRProjectDepMember")) {
				returnNode = getChildSibling(nd, "MRProjectRef");
			} else {
				returnNode = nd;
			}
		}

		return returnNode;
	}

	/**
	 * Steps to the wrapper after nd's parent and takes its first tagName descendant; if that
	 * yields nothing, falls back to nd's own next sibling, which may be null.
	 */
	public Node getNextSibling(Node nd, String tagName) {
		Node returnNode = null;

		// get the parent member
		Node parent = ((Element) nd.getParentNode()).getNextSibling();

		// now get the next member of tag name type
		if (parent != null) {
			// getChildSibling returns the wrapper itself when it holds no match, so the fallback
			// below only runs when the parent has no next sibling.
			returnNode = getChildSibling(parent, tagName);
		}

		// if we could not get a value from looking at the sibling's siblings
		// try the direct sibling.
		if (returnNode == null) {
			returnNode = nd.getNextSibling();
		}

		return returnNode;
	}

	public Node getNextSibling(Node nd, String[] tagNames) {
		Node returnNode = null;

		// get the parent member
		Node parent = ((Element) nd.getParentNode()).getNextSibling();

		// now get the next member of tag name type
		if (parent != null) {
			returnNode = getChildSibling(parent, tagNames);
		}

		// if we could not get a value from looking at the sibling's siblings
		// try the direct sibling.
		if (returnNode == null) {
			returnNode = nd.getNextSibling();
		}
		return returnNode;
	}

	/**
	 * Returns the project collection element of the model, used as the
	 * root of the tree.
	 */
	protected Element getRootElement() {
		IBaseModel rep = (IBaseModel) ((AbstractApplicationModel)getDefaultModel()).getModel(this);

		Element rootElem = rep.getElementByTagName("MRProjectCollection");

		return rootElem;
	}

	/**
	 * Generates a LinkEvent object for the current selection.
	 * If a selected node is a child of a message reference, an
	 * MRMsgElNodeEvent with that node and its path is returned.
	 * Otherwise an XMLNodeEvent for the supplied element is returned.
	 * @param selection The element for which the event is initialised
	 * when no message element is selected.
	 * @return LinkEvent The LinkEvent generated.
	 */
	public LinkEvent getSelectedEvent(Element selection) {
		// The events prefer a message element: the first selected path whose parent node holds an
		// MRMessageRef produces an MRMsgElNodeEvent.
		TreePath[] selectedPaths = TreeHelper.getSelectionPaths(tree);
		ElementVector v = null;
		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode parent = null;
		Element elem = null;
		v = new ElementVector();
		String path = null;
		if (selectedPaths != null) {
			try {

				for (int i = 0; i < selectedPaths.length; i++) {
					node = (DefaultMutableTreeNode) selectedPaths[i].getLastPathComponent();
					parent = (DefaultMutableTreeNode) node.getParent();
					// The root has no parent and some nodes may have no user object; the resulting
					// NullPointerException is caught below and the XMLNodeEvent path is taken
					// instead.
					elem = (Element) parent.getUserObject();
					if (elem.getNodeName().equals("MRMessageRef")) {
						// The path string of the tree path is passed as the event's name.
						path = selectedPaths[i].toString();
						return new MRMsgElNodeEvent(this, 1, path, node);
					}
				}

			} catch (NullPointerException npe) {
			}
		}

		IBaseModel model = (IBaseModel) ((AbstractApplicationModel) getDefaultModel()).getModel(this);
		String name = model.getElementDisplayName(selection);
		return new XMLNodeEvent(this, 1, name, selection);
	}

	/**
	 * Returns all elements that have been selected in the tree. If
	 * nothing is selected return root node as single ElementVector element.
	 * return ElementVector	The elements selected.
	 */
	public ElementVector getSelection() {

		TreePath[] selectedPaths = TreeHelper.getSelectionPaths(tree);
		Element elem = null;
		ElementVector v = null;
		Object node = null;

		// add selected nodes to ElementVector
		v = new ElementVector();

		// With no selection the root element alone is returned, so callers always get at most one
		// element per selected path.
		if (selectedPaths != null) {
			for (int i = 0; i < selectedPaths.length; i++) {
				node = selectedPaths[i].getLastPathComponent();
				elem = (Element) ((DefaultMutableTreeNode) node).getUserObject();
				// for the selected Workbench Project node, return the selected Project Ref
				// for it
				if (elem.getNodeName().equals("MRWksProject")) {
					NodeList mrprl = elem.getElementsByTagName("MRProjectRef");
					elem = (Element) mrprl.item(0);
				}

				v.append(elem);
			}
		} else {

			TreeModel tmodel = TreeHelper.getModel(tree);
			node = tmodel.getRoot();
			elem = (Element) ((DefaultMutableTreeNode) node).getUserObject();
			// A root without a user object yields an empty vector.
			if (elem != null) {
				// for the selected Workbench Project node, return the selected Project Ref
				// for it
				if (elem.getNodeName().equals("MRWksProject")) {
					NodeList mrprl = elem.getElementsByTagName("MRProjectRef");
					elem = (Element) mrprl.item(0);
				}

				v.append(elem);
			}
		}

		return v;
	}

	public SkipNodeFilter getSkipNodeFilter() {
		return m_skipNodeFilter;
	}

	/**
	 * Return tree JComponent that visually represents the tool contents.
	 */
	protected JComponent getTree() {
		return tree;
	}

	public TreeNodeFilter getTreeNodeFilter() {
		return m_filter;
	}

}
