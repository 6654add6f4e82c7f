/*
 * Edits a property whose value is a DOM Element with its pattern in the "value" attribute.
 * setValue stores the element, notifies listeners, and on its first call builds the GUI: a
 * SimpleEnumEditorComponent offering the DATE_SELECTIONS tags above a message label. Each
 * selection or key release in that component calls setAsText. setAsText checks the pattern by
 * formatting the current date with SimpleDateFormat, shows the result, writes the attribute and
 * fires a property change. setValue must come before getAsText or setAsText, since both use
 * m_value and jtextMsg.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.w3c.dom.Element;

/**
 * Editor for properties which hold date format patterns.
 */
public class SimpleDatePropertyEditor extends JComponent implements MQAOBaseConstants, 
  PropertyEditor, KeyListener {

    private final static String copyright = 
    "Licensed Material - Property of Example Corp. \n" + 
    "Example Integration Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Element m_value = null;
    /**
     * Listeners are kept in insertion order and are called in that order, with no duplicate check.
     */
    protected Vector m_listeners = new Vector(5, 3);

    protected Component m_propertyEditorComponent = null; 

    protected JLabel jtextMsg = null;
    protected boolean requireFocus = false;

    protected boolean m_initialized = false;
    protected ImageIcon m_icon = null;
    protected IBaseModel m_model = null;

    protected Frame frame = null;
    protected JDialog parentDlg = null;

    public SimpleDatePropertyEditor() {
        super();

        m_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
        // The cast assumes the application's default model is an ApplicationModel.
        m_model = (IBaseModel)((ApplicationModel)(Application.getApplication().getDefaultModel())).getModel("Development");
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        m_listeners.addElement(l);
    }

    /**
     * Calculate the layout.
     */
    public void calculateLayout() {
        setLayout(new BorderLayout());
        jtextMsg = new JLabel();
        jtextMsg.setBorder(new LineBorder(Color.black, 2));

        // jtextMsg must exist first, because the component's constructor calls setAsText, which
        // writes to it.
        m_propertyEditorComponent = new SimpleEnumEditorComponent(this);
	add(m_propertyEditorComponent, BorderLayout.CENTER);        
	add(jtextMsg, BorderLayout.SOUTH);
    }

    /**
     * Return the String value.
     */
    public String getAsText() {
        // Throws a NullPointerException before setValue has been called.
        return m_value.getAttribute("value");
    }

    /**
     * Return the custom GUI.
     * @return the component
     */
    public Component getCustomEditor() {
        return this;
    }

    /**
     * Do nothing.
     */
    public String getJavaInitializationString() {
        return null;
    }

    /**
     * @return the possible values.
     */
    public String[] getTags() {
        return DATE_SELECTIONS;
    }

    /**
     * Obtain the current value.
     */
    public Object getValue() {
        return m_value;
    }

    public boolean isPaintable() {
        return false;
    } // isPaintable

    public void keyPressed(KeyEvent e) {
    }

    /**
     * The source is the combo box's text field, where SimpleEnumEditorComponent registers this
     * listener, so each keystroke re-validates the text.
     */
    public void keyReleased(KeyEvent ev) {
	try {
	    setAsText(((JTextField)ev.getSource()).getText());
	} catch (IllegalArgumentException ex) {

	    for (int i=0; i<m_listeners.size(); i++) {
		// A rejected pattern is reported to listeners as a property named "Exception" with empty
		// old and new values.
		PropertyChangeEvent valueEvent = new PropertyChangeEvent(this, "Exception", "", "");
		((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(valueEvent);
	    }
	}
    }

    public void keyTyped(KeyEvent e) {
    }

    protected void notifyListeners(String oldValue) {
        // notify listeners 
        for (int i=0; i<m_listeners.size(); i++) {
            // The property name comes from the element's "xmi.label" attribute, and the new value
            // is read back after it was written.
            PropertyChangeEvent valueEvent = new PropertyChangeEvent(this, 
	      m_value.getAttribute("xmi.label"), oldValue, m_value.getAttribute("value"));
            ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(valueEvent);
        }
    }

    public void paintValue(Graphics g, Rectangle r) {
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        m_listeners.removeElement(l);
    }

    /**
     * Set the new value.
     * @param s the date format pattern to set the value
     * to.
     */
    public void setAsText(String s) throws IllegalArgumentException {
        String oldValue = m_value.getAttribute("value");

	jtextMsg.setText("");
	jtextMsg.setIcon(null);

	// An empty or null pattern is stored as "" and accepted without any check.
	if (s == null || s.equals("")) {	    
	  m_value.setAttribute("value", "");
	  requireFocus = true;
	  notifyListeners(oldValue);
	  return;
	}

       SimpleDateFormat formatter = null;
       String formatString = s;
       try {
	   // An unknown pattern letter makes SimpleDateFormat throw IllegalArgumentException, which is
	   // caught below before anything is written. A valid pattern such as "yyyy-MM-dd" instead
	   // shows today's date in that form as a preview.
	   formatter = new SimpleDateFormat(formatString);
	   Date date = new Date();
	   String string = formatter.format(date);
           jtextMsg.setText(string);	
	   m_value.setAttribute("value", s);
	   requireFocus = true;
	   notifyListeners(oldValue);
       }
       catch (Exception e) {
	 jtextMsg.setText("Exception");
	 jtextMsg.setIcon(m_icon);
	 // The value is left unchanged, and the label shows the error icon.
	 throw new IllegalArgumentException();
       }           
    }

    /**
     * Set the current value element.
     * @param v The current value element.
     */
    public void setValue(Object v) {
        String oldValue = null;
        if (m_value != null) {
            oldValue = m_value.getAttribute("value");
        }
        // Listeners are notified on every call, even when the element is the same.
        m_value = (Element) v;
        notifyListeners(oldValue);

	try {
	  // The GUI is built only once, on the first setValue; later calls only swap the element.
	  if (m_initialized == false) {
              m_value = (Element) v;
              m_value.getAttribute("value");
	      calculateLayout();
	      m_initialized = true;
	  }
        } catch (IllegalArgumentException ex) {
	   jtextMsg.setText("Exception");
	   jtextMsg.setIcon(m_icon);
        }
    }

    public boolean supportsCustomEditor() {
        return true;
    }
}
