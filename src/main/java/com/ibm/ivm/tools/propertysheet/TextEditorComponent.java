package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.composer.ImageComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements the editor component for String data type properties.
 * 
 * 
 */

public class TextEditorComponent extends JComponent implements KeyListener
{
	private static final String copyright =
		"Licensed Material - Property of Acme " +
		"\nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 " +
		"\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
		"\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	protected PropertyEditor m_propertyEditor = null;
	protected JPanel m_errorPanel = null;
	protected JPanel m_okPanel = null;
	protected ImageComponent m_errorComponent = null;
	protected JComponent m_okComponent = null;
	protected TextFieldWithoutEnterKeymap m_textField = null;
	protected boolean m_isError = false;
    protected PropertyChangeListener m_EListener;
	
	/**
	 * Creates an instance of TextEditorComponent.
	 * @param editor The property editor whose value is to be controlled by this 
	 * TextEditorComponent instance.
	 */
	public TextEditorComponent(PropertyEditor editor) 
	{
		m_propertyEditor = editor;
		// Width is fixed at 200 pixels; only the height follows the field's own preferred size.
		m_textField = new TextFieldWithoutEnterKeymap(m_propertyEditor.getAsText()) {
			public Dimension getPreferredSize() {
				int height = super.getPreferredSize().height;
				return new Dimension(200, height);
			}
		};
		setLayout(new BorderLayout());
		add(m_textField, BorderLayout.CENTER);
		m_textField.setEnabled(true);
		m_textField.requestFocus();
		// The image path is relative, so it resolves against the working directory rather than the
		// classpath.
		ImageIcon icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
		m_errorComponent = new ImageComponent(icon.getImage());
		m_errorComponent.setSize(14, 14);
		m_errorComponent.setPreferredSize(new Dimension(14, 14));

		m_okComponent = new JLabel();
		m_okComponent.setSize(14, 14);
		m_okComponent.setPreferredSize(new Dimension(14, 14));
		
		m_errorPanel = new JPanel(new BorderLayout());
		m_errorPanel.add(m_errorComponent, BorderLayout.NORTH);
		m_okPanel = new JPanel(new BorderLayout());
		m_okPanel.add(m_okComponent, BorderLayout.NORTH);

		m_textField.addKeyListener(this);
	}

	/**
	 * Exactly one of the error and ok panels occupies the EAST slot; the blank 14x14 ok label
	 * keeps the field width the same in both states.
	 */
	protected void adjustLayout()
	{
		// Adding to EAST before removing the other panel works because BorderLayout holds one
		// component per region.
		if (m_isError == true) {
			add(m_errorPanel, BorderLayout.EAST);
			remove(m_okPanel);
		} else {
			add(m_okPanel, BorderLayout.EAST);
			remove(m_errorPanel);
		}
		invalidate();
		validate();
		repaint();
	}

	/**
	 * Returns the preferred size of this component, which is that of the text field.
	 * @returns Dimension object describing the preferred size.
	 */
	public Dimension getPreferredSize()
	{
		return m_textField.getPreferredSize();
	}

	/**
	 * Handles the key pressed event. Does nothing.
	 * @param event The key event object delivered to this method.
	 */
	public void keyPressed(KeyEvent event)
	{
	}

	/**
	 * Handles the key released event. Accepts the current text value and 
	 * attempts to have the property editor accept the value. If the editor's
	 * validation fails, the value cannot be accepted and the existence of 
	 * invalid data is reported via the PropertyChangeListener mechanism.
	 */
	public void keyReleased(KeyEvent event)
	{
		try 
		{
			m_propertyEditor.setAsText(m_textField.getText());
			// The listener is told only on a change of state, not on every key, so it sees
			// alternating "true" and "false" events.
			if (m_isError == true) {
				m_isError = false;
				adjustLayout();
				// m_EListener must be set through setErrorListener before typing starts, or this
				// call throws.
				m_EListener.propertyChange(new PropertyChangeEvent(this, "error", "true", "false"));
			}
		}
		catch (IllegalArgumentException exception)
		{
			if (m_isError == false) {
				m_isError = true;
				adjustLayout();
				m_EListener.propertyChange(new PropertyChangeEvent(this, "error", "false", "true"));
			}
		}
	}

	/**
	 * Handles the key typed event. Does nothing.
	 * @param event The key event object delivered to this method.
	 */
	public void keyTyped(KeyEvent event)
	{
	}

	/**
	 * Enables or disables the text field within this component.
	 * @param enabled A boolean value indicating whether editing is 
	 * enabled or not. true implies that editing is enabled, false means 
	 * that it is not enabled.
	 */
	public void  	setEnabled(boolean enabled)
	{
		m_textField.setEnabled(enabled);
	}

    /**
     * Sets the listener notified when the entered value becomes valid or invalid.
     * @param listener The listener receiving "error" property changes.
     */
    public void setErrorListener(PropertyChangeListener listener) {
    	m_EListener = listener;
    }

}
