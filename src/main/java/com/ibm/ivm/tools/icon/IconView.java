/*
 * Scroll pane that hosts an IconPalette and forwards model, renderer, listener and hit-test calls
 * straight to it, so callers deal with the view alone. The palette is made in a field initializer,
 * before any constructor body runs, and registers itself with this view for resize events, which
 * is what rebuilds the grid when the view changes size. Only the no-argument constructor puts the
 * palette in the viewport; the others show the given view while still forwarding to the palette.
 */
package com.ibm.ivm.tools.icon;

import javax.swing.JScrollPane;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class IconView extends JScrollPane {
    
    private IconPalette m_iconPalette = new IconPalette(this);
    
    public IconView() {
	super();
	getViewport().add(m_iconPalette);
    }
    
    public IconView(int p_x, int p_y) {
	super(p_x, p_y);
    }
    
    public IconView(Component p_view) {
	super(p_view);
    }
    
    public IconView(Component p_view, int p_x, int p_y) {
	super(p_view, p_x, p_y);
    }
    
    public void addMouseListener(MouseListener p_listener) {
	// Mouse listeners go to the palette, so event coordinates are in palette space, the same space
	// getPathForLocation expects.
	m_iconPalette.addMouseListener(p_listener);
    }
    
    public void addMouseMotionListener(MouseMotionListener p_listener) {
	m_iconPalette.addMouseMotionListener(p_listener);
    }
    
    public void addTreeExpansionListener(TreeExpansionListener p_listener) {
	m_iconPalette.addTreeExpansionListener(p_listener);
    }
    
    public void addTreeSelectionListener(TreeSelectionListener p_listener) {
	m_iconPalette.addTreeSelectionListener(p_listener);
    }
    
    public Component getClientComponent() {
	return m_iconPalette;
    }
    
    public IconCellRenderer getIconCellRenderer() {
	return m_iconPalette.getIconCellRenderer();
    }
    
    public TreeModel getModel() {
	return m_iconPalette.getModel();
    }
    
    public TreePath getPathForLocation(int p_x, int p_y) {
	return m_iconPalette.getPathForLocation(p_x, p_y);
    }
    
    public boolean isSelectionEmpty() {
	return m_iconPalette.isSelectionEmpty();
    }
    
    public void removeMouseListener(MouseListener p_listener) {
	m_iconPalette.removeMouseListener(p_listener);
    }
    
    public void removeMouseMotionListener(MouseMotionListener p_listener) {
	m_iconPalette.removeMouseMotionListener(p_listener);
    }
    
    public void removeTreeExpansionListener(TreeExpansionListener p_listener) {
	m_iconPalette.removeTreeExpansionListener(p_listener);
    }
    
    public void removeTreeSelectionListener(TreeSelectionListener p_listener) {
	m_iconPalette.removeTreeSelectionListener(p_listener);
    }
    
    public void setIconCellRenderer(IconCellRenderer p_renderer) {
	m_iconPalette.setIconCellRenderer(p_renderer);
    }
    
    public void setModel(TreeModel p_model) {
	m_iconPalette.setModel(p_model);
    }
    
    public void setSize(int p_x, int p_y) {
	// Lays out the scroll pane right after resizing instead of waiting for the next validation.
	super.setSize(p_x, p_y);
	doLayout();
    }
    
}
