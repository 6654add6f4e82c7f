/*
 * Shows the children of one node of a Swing TreeModel as a grid of icon cells inside an IconView
 * scroll pane, and lets the user step into a non-leaf child or back up through a ".." cell by
 * double-clicking. calculateLayout rebuilds the whole grid from the current node, the parent stack
 * and the selected paths, and runs again on resize, setSize, doLayout and after each selection or
 * navigation. The root-to-current path in m_path and the nodes above in m_parentStack change
 * together on every move. Registered listeners get expansion, collapse and selection events whose
 * source is the IconView.
 */
package com.ibm.ivm.tools.icon;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Stack;
import java.util.Vector;

/**
 * Listens to resizes of its own IconView and to mouse events on itself.
 */
public class IconPalette extends JPanel implements ComponentListener,
                                                   MouseListener {
    
    private TreeModel           m_treeModel;
    /**
     * Node whose children are shown now; null means the next layout starts again at the model's
     * root.
     */
    private Object              m_child;
    private Object              m_selected;
    private IconCellRenderer    m_cellRenderer      = new DefaultIconCellRenderer();
    private IconView            m_iconView;
    /**
     * Set while this panel forces its IconView to lay out, so the doLayout and setSize calls this
     * causes return from calculateLayout at once instead of recursing.
     */
    private boolean             m_ignoreSizeCalculation = false;
    /**
     * Cells in display order; when a parent exists the ".." cell is at index 0, so child i sits at
     * index i + 1.
     */
    private Vector              m_cells;
    /**
     * Nodes from the root down to m_child inclusive, so its last element is the current node.
     */
    private Vector              m_path              = new Vector(5, 3);
    /**
     * Selected TreePaths; a mouse release replaces them with one path.
     */
    private Vector              m_selections        = new Vector(5, 3);
    private Vector              m_selectionListeners= new Vector(5, 3);
    private Vector              m_expansionListeners= new Vector(5, 3);
    /**
     * Nodes left behind when moving down; empty at the root, and that alone decides whether the
     * ".." cell appears.
     */
    private Stack               m_parentStack       = new Stack();
    private DefaultIconComponent m_backLevelNode    = new DefaultIconComponent("..", false, false);
    private GridBagLayout       m_layout            = new GridBagLayout();
    
    public IconPalette(IconView p_iconView) {
	super();
	setLayout(m_layout);
	m_iconView = p_iconView;
	// Resizes of the scroll pane rebuild the grid for the new viewport width.
	m_iconView.addComponentListener(this);
	addMouseListener(this);
    }
    
    public void addTreeExpansionListener(TreeExpansionListener p_listener) {
	// Removing first keeps a listener from being registered twice; a re-added listener moves to
	// the end of the notify order.
	m_expansionListeners.removeElement(p_listener);
	m_expansionListeners.addElement(p_listener);
    }
    
    public void addTreeSelectionListener(TreeSelectionListener p_listener) {
	m_selectionListeners.removeElement(p_listener);
	m_selectionListeners.addElement(p_listener);
    }
    
    /**
     * Builds the grid in two passes: cells first flow left to right, breaking rows at the viewport
     * width, then the column count drops one at a time until layoutCheck finds nothing sticking
     * out. Each row ends in a filler panel with weightx 1.0 and a weighted filler row closes the
     * grid, so spare space gathers right and below instead of spreading the icons apart.
     */
    private void calculateLayout() {
	// Returns at once while this panel drives its own IconView layout, or before any model is set.
	if (m_ignoreSizeCalculation || m_treeModel == null) return;
	removeAll();
	Vector       l_children = new Vector(10, 5);
	// m_child is null after setModel, so start over at the root with a one-element path.
	if (m_child == null) {
	    m_child = m_treeModel.getRoot();
	    m_path.removeAllElements();
	    m_path.addElement(m_child);
	}
	m_cells = new Vector(m_treeModel.getChildCount(m_child) + 1, 3);
	int              l_maxCellWidth = 0;
	// The ".." cell is shown only below the root; it is drawn selected when a selected path ends
	// at the current node, which is exactly the path getPathForLocation returns for that cell.
	if (!m_parentStack.isEmpty()) {
	    int          l_maxWidth = 0;
	    m_cells.addElement(m_backLevelNode);
	    m_backLevelNode.setSelected(false);
	    l_maxCellWidth = m_backLevelNode.getPreferredSize().width;
	    for (int i = 0; i < m_selections.size(); i++) {
		if (((TreePath)m_selections.elementAt(i)).getLastPathComponent() == m_child) {
		    m_backLevelNode.setSelected(true);
		    break;
		}
	    }
	}
	for (int i = 0; i < m_treeModel.getChildCount(m_child); i++) {
	    try {
		l_children.addElement(m_treeModel.getChild(m_child, i));
	    } catch (Exception e) {
		//drop the cell if the model mucks up
		continue;
	    }
	    Object   l_next = m_treeModel.getChild(m_child, i);
	    boolean  l_selected = false;
	    // Selection is matched by identity of each path's last node.
	    for (int j = 0; j < m_selections.size(); j++) {
		if (((TreePath)m_selections.elementAt(j)).getLastPathComponent() == l_next) {
		    l_selected = true;
		    break;
		}
	    }
	    // The renderer is told whether the child is selected and whether the model calls it a
	    // leaf.
	    Component                  l_cell = m_cellRenderer.getIconCellRendererComponent(m_treeModel, l_next, l_selected, m_treeModel.isLeaf(l_next));
	    if (l_cell.getPreferredSize().width > l_maxCellWidth) {
		l_maxCellWidth = l_cell.getPreferredSize().width;
	    }
	    m_cells.addElement(l_cell);
	}
	// Rows break at the viewport's width, not at this panel's own width.
	int              l_breakWidth = ((Component)((JScrollPane)m_iconView).getViewport()).getSize().width;
	int              l_currentY = 0;
	int              l_currentX = 0;
	int              l_rowCount = 0;
	int              l_colCount = 0;
	GridBagConstraints l_constraints = new GridBagConstraints();
	l_constraints.ipadx = 7;
	l_constraints.ipady = 5;
	for (int i = 0; i < m_cells.size(); i++) {
	    Component                l_next = (Component)m_cells.elementAt(i);
	    // Running row width adds each cell's preferred width plus 7 pixels, and the first cell of
	    // a row adds 7 more.
	    l_currentX += (l_next.getPreferredSize().width + 7);
	    if (l_rowCount == 0) {
		l_currentX += 7;
		if (l_rowCount > l_colCount)
		    l_colCount = l_rowCount;
		l_constraints.gridx = l_rowCount++;
		l_constraints.gridy = l_currentY;
		add(l_next);
		m_layout.setConstraints(l_next, l_constraints);
	    } else {
		// A row breaks only when the width is reached and the row already holds as many cells as
		// the widest row so far (l_colCount is the largest column index used); a weighted filler
		// closes the row and i-- handles the overflowing cell again as the first of the next row.
		if (l_currentX >= l_breakWidth && l_rowCount > l_colCount) {
		    l_constraints.gridx = l_rowCount;
		    l_constraints.gridy = l_currentY;
		    l_constraints.weightx = 1.0;
		    JPanel   l_panel = new JPanel();
		    l_panel.setBackground(getBackground());
		    add(l_panel);
		    m_layout.setConstraints(l_panel, l_constraints);
		    l_constraints.weightx = 0.0;
		    l_currentY++;
		    l_rowCount = 0;
		    l_currentX = 0;
		    i--;
		}
		else {
		    if (l_rowCount > l_colCount)
			l_colCount = l_rowCount;
		    l_constraints.gridx = l_rowCount++;
		    l_constraints.gridy = l_currentY;
		    add(l_next);
		    m_layout.setConstraints(l_next, l_constraints);
		}
	    }
	}
	// Second pass: while a cell still overflows, lower l_colCount by one and place all cells again
	// with exactly l_colCount + 1 per row, e.g. 5 per row at l_colCount 4, then 4 after one failed
	// check; it stops at one column.
	while(!layoutCheck(l_breakWidth) && l_colCount > 0) {
	    removeAll();
	    l_colCount--;
	    l_rowCount = 0;
	    l_currentY = 0;
	    for (int j = 0; j < m_cells.size(); j++) {
		l_constraints.gridx = l_rowCount;
		l_constraints.gridy = l_currentY;
		Component                l_next = (Component)m_cells.elementAt(j);
		add(l_next);
		m_layout.setConstraints(l_next, l_constraints);
		// After the last column a filler with weightx 1.0 ends the row and the next cell starts a
		// new row.
		if (l_rowCount < l_colCount) {
		    l_rowCount++;
		} else {
		    l_rowCount++;
		    l_constraints.gridx = l_rowCount;
		    l_constraints.gridy = l_currentY;
		    l_constraints.weightx = 1.0;
		    JPanel   l_panel = new JPanel();
		    l_panel.setBackground(getBackground());
		    add(l_panel);
		    m_layout.setConstraints(l_panel, l_constraints);
		    l_constraints.weightx = 0.0;
		    l_rowCount = 0;
		    l_currentY++;
		}
	    }

	}
	// Filler that ends the last, possibly partial, row.
	l_constraints.gridx = l_rowCount;
	l_constraints.gridy = l_currentY;
	l_constraints.weightx = 1.0;
	JPanel   l_panel = new JPanel();
	l_panel.setBackground(getBackground());
	add(l_panel);
	m_layout.setConstraints(l_panel, l_constraints);
	l_constraints.weightx = 0.0;
	l_currentY++;
	l_constraints.weighty = 1.0;
	// add one more row of fully weighted filler cells below the icons
	for (int i = 0; i < l_colCount + 1; i++){
	    JPanel        l_panel2 = new JPanel();
	    l_panel2.setBackground(getBackground());
	    l_constraints.gridx = i;
	    l_constraints.gridy = l_currentY;
	    add(l_panel2);
	    m_layout.setConstraints(l_panel2, l_constraints);
	}
	// Lay out the scroll pane with the flag set so its call back into doLayout does not start this
	// method again.
	m_ignoreSizeCalculation = true;
	m_iconView.doLayout();
	m_iconView.invalidate();
	m_iconView.validate();
	m_iconView.repaint();
	m_ignoreSizeCalculation = false;
    }
    
    public void componentHidden(ComponentEvent e){
    }
    
    public void componentMoved(ComponentEvent e){
    }
    
    public void componentResized(ComponentEvent e){
	calculateLayout();
    }
    
    public void componentShown(ComponentEvent e){
    }
    
    
    /**
     * Every layout pass rebuilds the grid first, unless the flag is set, then lets GridBagLayout
     * place it.
     */
    public void doLayout(){
	calculateLayout();
	super.doLayout();
    }
    
    /**
     * Listeners are called in registration order, as in the other fire methods.
     */
    protected void fireTreeCollapsedEvent(TreeExpansionEvent p_event) {
	for (int i = 0; i < m_expansionListeners.size(); i++) {
	    ((TreeExpansionListener)m_expansionListeners.elementAt(i)).treeCollapsed(p_event);
	}
    }
    
    protected void fireTreeExpandedEvent(TreeExpansionEvent p_event) {
	for (int i = 0; i < m_expansionListeners.size(); i++) {
	    ((TreeExpansionListener)m_expansionListeners.elementAt(i)).treeExpanded(p_event);
	}
    }    
    
    protected void fireTreeSelectionEvent(TreeSelectionEvent p_event) {
	for (int i = 0; i < m_selectionListeners.size(); i++) {
	    ((TreeSelectionListener)m_selectionListeners.elementAt(i)).valueChanged(p_event);
	}
    }
    
    /**
     * Builds each cell's bounds from its location and size in this panel's coordinates and returns
     * the first holding the point.
     */
    public Component getCellUnderPoint(int p_x, int p_y) {
	// no cells exist until a model has been laid out
	if (m_cells == null)
	    return null;
	for (int i = 0; i < m_cells.size(); i++) {
	    Component        l_next = (Component)m_cells.elementAt(i);
	    Rectangle        l_r = new Rectangle(l_next.getLocation(), l_next.getSize());
	    if (l_r.contains(p_x, p_y))
		return l_next;
	}
	return null;
    }
    
    public IconCellRenderer getIconCellRenderer() {
	return m_cellRenderer;
    }
    
    public TreeModel getModel() {
	return m_treeModel;
    }
    
    /**
     * The ".." cell yields the current path itself, ending at m_child; any other cell yields the
     * current path plus the child at that cell's index; a point over no cell gives null.
     */
    public TreePath getPathForLocation(int p_x, int p_y) {
	Object       l_next = null;
	Object[]        l_path = new Object[m_path.size() + 1];
	m_path.copyInto(l_path);
	Component    l_cell = getCellUnderPoint(p_x, p_y);
	if (l_cell != null) {
	    if (l_cell == m_backLevelNode) {
		Object[]     l_lastPath = new Object[m_path.size()];
		m_path.copyInto(l_lastPath);
		return new TreePath(l_lastPath);
	    }
	    int          l_index = -1;
	    Object[]     l_newPath = new Object[m_path.size() + 1];
	    m_path.copyInto(l_newPath);
	    for (int i = 0; i < m_cells.size(); i++) {
		if (m_cells.elementAt(i) == l_cell) {
		    l_index = i;
		    break;
		}
	    }
	    if (l_index != -1) {
		// With a ".." cell at index 0 the child index is one less, e.g. cell 3 below the root is
		// child 2.
		l_newPath[m_path.size()] = m_treeModel.getChild(m_child, m_parentStack.isEmpty() ? l_index : (l_index - 1));
		return new TreePath(l_newPath);
	    }
	}
	    return null;
    }
    
    public boolean isSelectionEmpty() {
	if (m_selections.size() != 0)
	    return false;
	return true;
    }
    
    // true if no cell reaches past the given width by more than a third of its own width
    public boolean layoutCheck(int p_width) {
	// Cell locations are only valid after a real layout, so the IconView is validated first with
	// the flag set to keep calculateLayout from rerunning.
	m_ignoreSizeCalculation = true;
	m_iconView.doLayout();
	m_iconView.invalidate();
	m_iconView.validate();
	m_ignoreSizeCalculation = false;
	for (int i = 0; i < m_cells.size(); i++) {
	    Component    l_next = (Component)m_cells.elementAt(i);
	    // Example: a 60-pixel cell at x 400 against width 450 gives 400 + 60 - 20 - 7 = 433, which
	    // passes.
	    if ((l_next.getLocation().x + l_next.getPreferredSize().width - (int)(l_next.getPreferredSize().width/3.0) - 7) > p_width)
		return false;
	}
	return true;
    }
    
    public void mouseClicked(MouseEvent e) {
	// Only double clicks navigate; the mouseReleased before each click has already selected the
	// cell.
	if (e.getClickCount() > 1) {
	    TreePath l_path = getPathForLocation(e.getX(), e.getY());
	    if (l_path != null) {
		Object       l_last = l_path.getLastPathComponent();
		// Only the ".." cell yields a path ending at m_child, so this moves up: pop the parent,
		// clear selections, fire the collapse while the path still ends at the node being left,
		// then shorten m_path.
		if (l_last == m_child) {
		    m_child = m_parentStack.pop();
		    m_selections.removeAllElements();
		    Object[]     l_lastPath = new Object[m_path.size()];
		    m_path.copyInto(l_lastPath);
		    fireTreeCollapsedEvent(new TreeExpansionEvent(m_iconView, new TreePath(l_lastPath)));
		    m_path.removeElementAt(m_path.size() - 1);
		    calculateLayout();
		} else if (!m_treeModel.isLeaf(l_last)) {
		    m_parentStack.push(m_child);
		    m_child = l_last;
		    m_path.addElement(l_last);
		    Object[]     l_lastPath = new Object[m_path.size()];
		    m_path.copyInto(l_lastPath);
		    fireTreeExpandedEvent(new TreeExpansionEvent(m_iconView, new TreePath(l_lastPath)));
		    calculateLayout();
		}
	    }
	}
	
    }
    
    public void mouseEntered(MouseEvent e) {
    }
    
    public void mouseExited(MouseEvent e) {
    }
    
    public void mousePressed(MouseEvent e) {
	
    }
    
    public void mouseReleased(MouseEvent e) {
	// A release over any cell makes its path the only selection and redraws so the highlight
	// moves, then fires with that path marked as added and no old or new lead path.
	TreePath     l_path = getPathForLocation(e.getX(), e.getY());
	if (l_path != null) {
	    m_selections.removeAllElements();
	    m_selections.addElement(l_path);
	    calculateLayout();
	    fireTreeSelectionEvent(new TreeSelectionEvent(m_iconView, l_path, true, null, null));
	}
    }
    
    public void removeTreeExpansionListener(TreeExpansionListener p_listener) {
	m_expansionListeners.removeElement(p_listener);
    }
    
    public void removeTreeSelectionListener(TreeSelectionListener p_listener) {
	m_selectionListeners.removeElement(p_listener);
    }
    
    public void setIconCellRenderer(IconCellRenderer p_renderer) {
	m_cellRenderer = p_renderer;
    }
    
    /**
     * Clears navigation state so calculateLayout restarts at the new root, then validates the
     * IconView with the flag set so validation does not rebuild the grid a second time.
     */
    public void setModel(TreeModel p_model) {
	m_treeModel = p_model;
	m_child = null;
	m_parentStack.removeAllElements();
	calculateLayout();
	m_ignoreSizeCalculation = true;
	m_iconView.invalidate();
	m_iconView.validate();
	m_iconView.repaint();
	m_ignoreSizeCalculation = false;
    }
    
    public void setSize(int p_x, int p_y) {
	super.setSize(p_x, p_y);
	// Resizing the panel directly also rebuilds the grid before revalidating.
	calculateLayout();
	invalidate();
	validate();
	repaint();
    }
    
}
