/*
 * Builds a property-sheet panel from a PropertyTableModel in one of two shapes. The first is a
 * two-column grid of labels and editor components for every row not flagged as a separate page;
 * the second is a single editor filling the panel for the row in m_index. Layout runs at
 * construction, or on first ancestor attachment when the ancestor-listener constructor is used.
 * The view listens to each shown property editor, and when an IPropertyEditorWithDependents fires,
 * the rows named in its dependents list get their editor components swapped in place. m_renderers
 * keeps the shown components in row order, which that swap depends on.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.sql.SQLMultilineTextEditor;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This class implements the contents of a property sheet. It is arranged in pairs
 * of property labels and editors.  
 * 
 */
public class PropertyView extends JPanel implements PropertyChangeListener, AncestorListener
{
	private static final String copyright =
		"Licensed Material - Property of Acme " +
		"\nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 " +
		"\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
		"\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

    protected IBaseModel m_appModel = null;
    protected PropertyTableModel m_model = null;
    /**
     * Revalidated and repainted after every layout change, and cast to PropertyChangeListener to
     * receive error events from text and editable-enum editors, so it must implement that
     * interface whenever such editors are shown.
     */
    protected Component m_container = null;
    protected GridBagLayout m_layout = null;
    /**
     * Editor components currently added to this panel, one per shown row in ascending row order;
     * rebuildDependents replaces entries by that position.
     */
    protected Vector m_renderers = null;
    protected IPropertyEditorWithDependents m_currentEditor = null;
    /**
     * -1 selects the full two-column sheet; any other value is the single model row this view
     * shows.
     */
    protected int m_index = -1;
    protected String m_viewName = null;
    
    /**
     * Single-row view: m_container is this panel, so editor error events arrive at propertyChange.
     * The font is enlarged to 14 points, keeping its family and style.
     */
    public PropertyView(IBaseModel appModel, PropertyTableModel model, int i) {
        super();
        m_appModel = appModel;
        m_model = model;
        m_container = this;
        m_layout = new GridBagLayout();
        setLayout(m_layout);
        m_renderers = new Vector(model.getRowCount(), 3);
        m_index = i;
        Font f = getFont();
        setFont(new Font(f.getName(), f.getStyle(), 14));
        calculateLayout(m_index);
    }

    public PropertyView(IBaseModel appModel, PropertyTableModel model, Component container) {
        super();
        m_appModel = appModel;
        m_model = model;
        m_container = container;
        m_layout = new GridBagLayout();
        setLayout(m_layout);
        m_renderers = new Vector(model.getRowCount(), 3);
        Font f = getFont();
        setFont(new Font(f.getName(), f.getStyle(), 14));
        calculateLayout();
    }

    /**
     * With addAncestorListener true, m_layout and m_renderers stay null and nothing is laid out
     * until ancestorAdded runs.
     */
    public PropertyView(IBaseModel appModel, PropertyTableModel model, Component container, boolean addAncestorListener) {
        super();
        m_appModel = appModel;
        m_model = model;
        m_container = container;
        if (addAncestorListener == false) {
        	m_layout = new GridBagLayout();
            setLayout(m_layout);
            m_renderers = new Vector(model.getRowCount(), 3);
            Font f = getFont();
            setFont(new Font(f.getName(), f.getStyle(), 14));
            calculateLayout();
        } else
        	addAncestorListener(this);
    }

    /**
     * Performs the deferred setup once the panel joins a component hierarchy, then unregisters
     * itself so later re-parenting does not rebuild the sheet.
     */
    public void ancestorAdded(AncestorEvent event) {
    	m_layout = new GridBagLayout();
        setLayout(m_layout);
        m_renderers = new Vector(m_model.getRowCount(), 3);
        Font f = getFont();
        setFont(new Font(f.getName(), f.getStyle(), 14));
        calculateLayout();
        removeAncestorListener(this);
	}

    public void ancestorMoved(AncestorEvent event) {}
    public void ancestorRemoved(AncestorEvent event) {}

    protected void calculateLayout() {
    	if (m_index != -1) {
    		calculateLayout(m_index);
    		return;
    	}

    	// Clears previous children so repeated calls rebuild rather than append.
    	removeAll();
        m_renderers.removeAllElements();
        boolean setResize = true;
        
        GridBagConstraints gc = new GridBagConstraints();
        gc.weightx = 0;
        gc.weighty = 0;
        gc.ipadx = 10;
        gc.anchor = GridBagConstraints.NORTHWEST;

        // Labels are placed at gridy = row index, so skipped separate-page rows leave empty grid
        // rows, which take no height. A new JLabel copies the model's text and font instead of
        // adding the model's own label, which would pull it out of its current parent.
        for (int i = 0 ; i < m_model.getRowCount() ; i++) {
        	if (m_model.isSeparatePage(i))
        		continue;
        	Component c = (Component)m_model.getValueAt(i, 0);
        	JLabel l = new JLabel(((JLabel)c).getText(), SwingConstants.LEFT);
        	Font f = c.getFont();
        	l.setFont(new Font(f.getName(), f.getStyle(), f.getSize()));
        	gc.gridx = 0;
            gc.gridy = i;
            add(l);
            m_layout.setConstraints(l, gc);
        }
        
        gc.anchor = GridBagConstraints.WEST;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.BOTH;
        for (int i = 0 ; i < m_model.getRowCount() ; i++) {
        	if (m_model.isSeparatePage(i))
        		continue;
            PropertyEditor editor = m_model.cellPropertyEditorAt(i);
            // Removing before the later add keeps this view registered once per editor across
            // repeated layouts.
            editor.removePropertyChangeListener(this);
	        Component c = m_model.cellEditorAt(i);
	        if (c instanceof TextEditorComponent)
	            ((TextEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
	        else if (c instanceof EditableEnumEditorComponent)
	        	((EditableEnumEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
	        else if (c instanceof TextAreaComponent) {
				// A multiline editor takes the spare height itself, so the filler panel below must
				// not.
				setResize = false;
			} else if (c instanceof SQLMultilineTextEditor) {
				setResize = false;
			}
			if (c instanceof TextAreaComponent)
				gc.weighty = 1;
			else if (c instanceof SQLMultilineTextEditor)
				gc.weighty = 1;
			else
				gc.weighty = 0;
	        // Appended in the same row order the loop visits, which rebuildDependents relies on
	        // when counting pos.
	        m_renderers.addElement(c);
	        gc.gridx = 1;
	        gc.gridy = i;
	        add(c);
	        m_layout.setConstraints(c, gc);
	        editor.addPropertyChangeListener(this);
        }
        
        // Filler in the row after the last model row, spanning both columns. With weighty 1 it
        // absorbs extra height and keeps the rows packed at the top.
        JPanel panel = new JPanel();
        gc.gridx = 0;
        gc.gridy = m_model.getRowCount();
        gc.gridwidth = 2;
        gc.gridheight = 1;
		gc.weighty = setResize ? 1 : 0;
        add(panel);
        m_layout.setConstraints(panel, gc);
        
        // The container, not just this panel, is revalidated so an enclosing window resizes to the
        // new children.
        m_container.invalidate();
        m_container.validate();
        m_container.repaint();
	}    

    /**
     * Shows only the editor for the given row, with no label; the label text becomes m_viewName,
     * and the editor gets both weights of 1 so it fills the panel.
     */
    protected void calculateLayout(int index) {
    	removeAll();
        m_renderers.removeAllElements();
        
        GridBagConstraints gc = new GridBagConstraints();
        gc.weightx = 0;
        gc.weighty = 0;
        gc.ipadx = 0;
        gc.anchor = GridBagConstraints.NORTHWEST;

        Component c = (Component)m_model.getValueAt(index, 0);
        m_viewName = ((JLabel)c).getText();

        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1;
        gc.weighty = 1;
        PropertyEditor editor = m_model.cellPropertyEditorAt(index);
        editor.addPropertyChangeListener(this);
        c = m_model.cellEditorAt(index);
        if (c instanceof TextEditorComponent)
            ((TextEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
        else if (c instanceof EditableEnumEditorComponent)
        	((EditableEnumEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
        m_renderers.addElement(c);
        add(c);
        m_layout.setConstraints(c, gc);
        
        m_container.invalidate();
        m_container.validate();
        m_container.repaint();
	}

	public PropertyTableModel getModel() {
		return m_model;
	}
	
	public String getViewName() {
		return m_viewName;
	}
	
	/**
	 * Only events whose source is an IPropertyEditorWithDependents trigger a rebuild. Other
	 * events, such as the "error" events from a TextEditorComponent when this view is the
	 * container, are ignored.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getSource() instanceof IPropertyEditorWithDependents) {
			m_currentEditor = (IPropertyEditorWithDependents)e.getSource();
			rebuildDependents();
		}
	}
	
	private void rebuildDependents() {
		// Dependents are matched against the fully qualified class name of each row's editor, so
		// every shown row using a listed editor class is rebuilt.
		Vector dependents = m_currentEditor.getDependents();
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		// Column 0 in the single-row view, column 1 (beside the labels) in the full sheet.
		gc.gridx = (m_index != -1) ? 0 : 1;
		int pos = 0;
		for (int i = 0 ; i < m_model.getRowCount() ; i++) {
			// In the single-row view only row m_index is visited; in the full sheet separate-page
			// rows are skipped, mirroring calculateLayout.
			if (m_index != -1 ? i != m_index : m_model.isSeparatePage(i))
				continue;
            PropertyEditor editor = m_model.cellPropertyEditorAt(i);
            if (dependents.contains(editor.getClass().getName())) {
                editor.removePropertyChangeListener(this);
        	    Component c = m_model.cellEditorAt(i);
            	if (c instanceof TextEditorComponent)
            	    ((TextEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
            	else if (c instanceof EditableEnumEditorComponent)
            		((EditableEnumEditorComponent)c).setErrorListener((PropertyChangeListener)m_container);
            	gc.gridy = (m_index != -1) ? 0 : i;
				// In the full sheet only TextAreaComponent gets vertical weight here;
				// SQLMultilineTextEditor rows get 0 when rebuilt.
				gc.weighty = (m_index != -1 || c instanceof TextAreaComponent) ? 1 : 0;
            	// pos counts the rows shown in this view, matching the order of m_renderers.
            	remove((Component)m_renderers.elementAt(pos));
            	// Replacing at the same position keeps m_renderers aligned with the shown rows.
            	m_renderers.remove(pos);
            	m_renderers.add(pos, c);
            	add(c);
            	m_layout.setConstraints(c, gc);
            	editor.addPropertyChangeListener(this);
            }
            // pos advances for every visited row, replaced or not. For example, with row 0 a
            // separate page, row 2 is the second shown row and maps to pos 1.
            pos++;
		}
		// The swapped components only appear after the container is laid out again.
		m_container.invalidate();
		m_container.validate();
		m_container.repaint();
	}

}
