/*
 * Customizes the shared tree view for this tool: it supplies the tool's own menu, popup menu and
 * toolbar contributions and a tree node filter, and it roots the tree at the model's "Directory"
 * element. The view hides that root and draws handles on the top-level nodes. After each
 * population it expands any top-level "Services" node.
 */
package com.ibm.ivm.amitool.treeview;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.amitool.app.AMIMenuContribution;
import com.ibm.ivm.amitool.app.AMIPopupMenuData;
import com.ibm.ivm.amitool.app.AMIToolBarContribution;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * This class allow DE to customize the tree widget. Tees basic function
 * is provided by the BaseTreeView so DE need change only customize method.
 * these methods are overriden to customize the workflow of the
 * application.
 * 
 */
public class TreeView extends BaseTreeView {
    // Notice of Copyright
    final static private String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public TreeView() {
        super();
        // The filter built here is the one that getTreeNodeFilter hands back.
        fTreeFilter = new TreeViewFilter();
    }

    public C3MLMenuContribution createMenuContribution() {
        return new AMIMenuContribution(this);
    }

    public MenuData createPopupMenuData(Element context) {
        return new AMIPopupMenuData(this, context);
    }

    public C3MLToolBarContribution createToolBarContribution() {
        return new AMIToolBarContribution(this);
    }

    protected void customize () {
        // The root is hidden, so the top-level children become the first visible rows, and the
        // root handles let those rows be expanded.
        super.customize();
        ((JTree)tree).setShowsRootHandles(true);
        ((JTree)tree).setRootVisible(false);
    }
    /** 
     * Returns the element's tag filter
     */
    protected String[] getFilterInTags() {
        // Tag names that getFilterInTags offers as this view's filter-in list; the order is kept
        // as written.
        return new String[] {
                "Policy",
                "Service",
                "Services",
                "Policies",
                "Publishers",
                "Subscribers",
                "Publisher",
                "Subscriber"
        };
    }
    protected Element getRootElement() {
        // The model is found in two steps: the default application model gives back the model for
        // this view, and that model's "Directory" element becomes the root.
        AbstractApplicationModel amodel = (AbstractApplicationModel) ((Tool)this).getDefaultModel();
        IBaseModel model = (IBaseModel) amodel.getModel(this);
        return model.getElementByTagName("Directory");
    }

    public TreeNodeFilter getTreeNodeFilter() {
        return fTreeFilter;
    }

    protected void populateView() {
        // The base population builds the tree model, so it must run before the root node is read
        // below.
        super.populateView();
        Element root = getRootElement();
        DefaultTreeModel model = (DefaultTreeModel)TreeHelper.getModel(tree);
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
        //Now expand the top-level Services node
        for (int i=0; i < rootNode.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) rootNode.getChildAt(i);
            // Each child's user object is cast to a DOM Node, so a child holding some other object
            // would fail the cast.
            if (((Node)(child.getUserObject())).getNodeName().equals("Services")) {
                TreeNode[] nodes = child.getPath();
                TreePath treePath = new TreePath(nodes);
                // The path is expanded only if it is collapsed, and every top-level child named
                // "Services" is handled, not only the first.
                if (!TreeHelper.isExpanded(tree, treePath))
                    TreeHelper.expandPath(tree, treePath);
            }
        }
    }
}
