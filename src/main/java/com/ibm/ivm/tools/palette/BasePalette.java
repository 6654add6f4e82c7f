/*
 * Serves as an abstract palette on top of BaseTreeView that acts as a drag source and can swap its
 * display between a JTree and an IconView. The constructor registers the palette with DragHelper.
 * customize prepares the tree, builds an IconView that uses the same model, and attaches one
 * TypesPaletteMouseHandler to both views. switchView swaps the shown view with the stored one and
 * registers again.
 */
package com.ibm.ivm.tools.palette;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.icon.IconView;
import com.ibm.ivm.tools.icon.XMLIconCellRenderer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.NodeTreeSelectionListener;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

import java.awt.Component;

import org.w3c.dom.Element;

public abstract class BasePalette extends BaseTreeView implements DragDropHandler
{
	/**
	 * Holds the view that is not currently shown. After customize it is the IconView, and each
	 * switchView call swaps it with tree.
	 */
	protected JComponent treeView;
	/**
	 * Goes with treeView for the container slot. customize sets it to the same IconView object.
	 */
	protected JComponent spane;

	public BasePalette() {
		DragHelper.getInstance().registerDragDropHandler(this);
	}
	
	// @see com.ibm.ivm.tools.common.DragDropHandler#isDragSource()
	public boolean isDragSource() {
		return true;
	}

	// @see com.ibm.ivm.tools.common.DragDropHandler#getDragDropComponent()
	public java.awt.Component getDragDropComponent() {
		// In icon mode, drags start from the IconView's client component rather than from the view
		// itself.
		if (tree instanceof IconView) {
			return ((IconView)tree).getClientComponent();
		}
		else {
			return tree;
		}
	}

	/**
	 * Method addListeners.
	 */
	protected void addListeners() {
		// The model is looked up through the application model, keyed by this palette, so the
		// renderer shows this palette's data.
		IBaseModel model =
			(IBaseModel) ((AbstractApplicationModel) ((Tool) this).getDefaultModel()).getModel(this);
		NodeTreeCellRenderer renderer = new NodeTreeCellRenderer(model);
		((JTree)tree).setCellRenderer(renderer);
		((JTree)tree).addTreeSelectionListener(new NodeTreeSelectionListener(this));
		((JTree)tree).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		((JTree)tree).addMouseListener(new NodeTreeMouseListener(this));
	}

	/**
	 * Method customize.
	 */
	protected void customize() {
		((Tool) this).setLinkButtonVisible(false);
		((Tool) this).setTitleButtonVisible(false);
		((Tool) this).setViewButtonVisible(false);

		container.setDoubleBuffered(true);
		((JTree)tree).setShowsRootHandles(false);
		((JTree)tree).setRootVisible(false);

		// Built here but not shown yet; it waits in treeView/spane until switchView swaps it in.
		IconView view = new IconView();
		IBaseModel model = (IBaseModel) ((AbstractApplicationModel) ((Tool) this).getDefaultModel()).getModel(this);
		view.setIconCellRenderer(new XMLIconCellRenderer(model));
		// The tree and the icon component share one handler, so the switching popup works in
		// either mode.
		TypesPaletteMouseHandler handler = new TypesPaletteMouseHandler(this);
		((Component)tree).addMouseListener(handler);
		view.getClientComponent().addMouseListener(handler);
		treeView = view;
		spane = (JComponent)view;
	}

	protected abstract Element getRootElement();

	public void switchView() {
		// tree and container are saved before switchTreePanel changes them. They become the stored
		// alternates, so a second call swaps back.
		JComponent temp = tree;
		JComponent temp1 = container;
		switchTreePanel(treeView, spane);
		treeView = temp;
		spane = temp1;
		// Registers again because getDragDropComponent now resolves to the newly shown component.
		DragHelper.getInstance().registerDragDropHandler(this);
	}
}
