/*
 * Base tree view that shows XML content in a ContainerTree inside a scroll pane whose scrollbars
 * are always shown. The constructor builds the content panel, registers the view with the
 * DragHelper singleton, and installs one ContainerTree as both ctree and the inherited tree field,
 * with a C3MLContainerRenderer. populateView rebuilds the tree model from the root element, using
 * the view's node filter and the model the application model returns for this view, and then
 * revalidates the view.
 */
package com.ibm.ivm.tools.container;

import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.NodeTreeSelectionListener;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;

public abstract class BaseContainerView extends BaseTreeView implements IActionCommands {
	private static final String copyright = "Licensed Material - Property of Example Inc. " + "\nExample MQSeries Integrator Version 2.0.2 - 5648-C63 " + "\n(C) Copyright Example Inc. 2001 - All Rights Reserved. " + "\nUS Government Users Restricted Rights - Use, duplication or disclosure " + "\nrestricted by GSA ADP Schedule Contract with Example Inc.";

	/**
	 * Declared as JComponent but only ever assigned a JScrollPane, which the cast in getScrollPane
	 * relies on.
	 */
	private JComponent scrollPane;
	protected ContainerTree ctree;

	public BaseContainerView() {
		super();
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		DragHelper.getInstance().registerDragDropHandler(this);
		ctree = new ContainerTree(this);
		// The same object is stored in the inherited field, so BaseTreeView code and TreeHelper
		// work on the ContainerTree.
		tree = ctree;
		scrollPane = new JScrollPane(ctree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		container = scrollPane;
		contentPane.add(container);

		ctree.setContainerRenderer(new C3MLContainerRenderer(this));
	}

	protected void addListeners() {
		super.addListeners();
		TreeSelectionListener tsl = new NodeTreeSelectionListener(this);
		ctree.addTreeSelectionListener(tsl);
		MouseListener ml = new NodeTreeMouseListener(this);
		tree.addMouseListener(ml);
	}

	public JScrollPane getScrollPane() {
		return (JScrollPane) scrollPane;
	}

	protected void populateView() {
		Element root = getRootElement();
		// With no root element, the current tree model is left in place.
		if (root == null)
			return;

		TreeNodeFilter filter = getTreeNodeFilter();
		// The default model must be an AbstractApplicationModel whose model for this view is an
		// IBaseModel; otherwise the casts throw ClassCastException.
		IBaseModel model = (IBaseModel) ((AbstractApplicationModel) getDefaultModel()).getModel(this);
		XMLTreeNode rootNode = new XMLTreeNode(model, filter, root, true);
		DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
		TreeHelper.setModel(tree, treeModel);
		Component view = getView();
		view.invalidate();
		ctree.invalidate();
		// Only a showing view is validated and repainted now; a hidden one keeps its invalidated
		// state until it is next laid out.
		if (view.isShowing()) {
			view.validate();
			view.repaint();
		}
	}
}
