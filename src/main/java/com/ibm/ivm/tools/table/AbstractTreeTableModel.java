/*
 * Provides a shared base for tree table models on top of DefaultTreeModel. The constructor's root
 * must be a TreeNode, and child lookup and leaf tests are built from the subclass's getChildCount
 * and getChild. Listeners live in the inherited listenerList, and the four protected fire methods
 * all pass through one private dispatcher. Column classes default to Object, and value changes and
 * cell edits are ignored.
 */
package com.ibm.ivm.tools.table;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Base of the tree table models: a DefaultTreeModel (the tree's will-expand listener inserts
 * through it) that keeps the root and the listeners; a subclass supplies the children and the
 * column values.
 */
public abstract class AbstractTreeTableModel extends DefaultTreeModel implements TreeTableModel {

    public AbstractTreeTableModel(Object root) {
        super((TreeNode) root);
    }

    /**
     * Leaves are decided by the subclass's child count, not by TreeNode.isLeaf: a node is a leaf
     * only when getChildCount returns zero.
     */
    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Compares with equals rather than identity and calls getChildCount on every pass; returns -1
     * when no child matches.
     */
    public int getIndexOfChild(Object parent, Object child) {
        for (int i = 0; i < getChildCount(parent); i++) {
            if (getChild(parent, i).equals(child))
                return i;
        }
        return -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(0, source, path, childIndices, children);
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(1, source, path, childIndices, children);
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(2, source, path, childIndices, children);
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fire(3, source, path, childIndices, children);
    }

    /**
     * kind 0 means changed, 1 inserted and 2 removed; any other value means structure changed. The
     * list holds (class, listener) pairs, hence the start at length - 2 and the step of two. The
     * event is built lazily, so none is made when no TreeModelListener is registered.
     */
    private void fire(int kind, Object source, Object[] path, int[] childIndices, Object[] children) {
        Object[] listeners = listenerList.getListenerList();
        TreeModelEvent e = null;
        // Last to first, as the listeners were added.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] != TreeModelListener.class)
                continue;
            if (e == null)
                e = new TreeModelEvent(source, path, childIndices, children);
            TreeModelListener l = (TreeModelListener) listeners[i + 1];
            switch (kind) {
                case 0: l.treeNodesChanged(e); break;
                case 1: l.treeNodesInserted(e); break;
                case 2: l.treeNodesRemoved(e); break;
                default: l.treeStructureChanged(e); break;
            }
        }
    }

    public Class getColumnClass(int column) {
        return Object.class;
    }

    /**
     * Only the tree column is editable, so that it gets the mouse events that expand and collapse
     * its rows.
     */
    public boolean isCellEditable(Object node, int column) {
        // Since getColumnClass defaults to Object, no column is editable until a subclass returns
        // TreeTableModel.class for one.
        return getColumnClass(column) == TreeTableModel.class;
    }

    public void setValueAt(Object aValue, Object node, int column) {
    }
}
