package com.ibm.ivm.tools.propertysheet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.DefaultEditorKit;

/**
 * This class implements the editor component for String data type properties via
 * a multi-line text area.
 * 
 * 
 */
public class TextAreaComponent extends JComponent implements KeyListener
{
	private static final String copyright =
		"Licensed Material - Property of Acme " +
		"\nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 " +
		"\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
		"\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	protected PropertyEditor m_propertyEditor = null;

	protected JTextArea m_textField = null;
	
	/**
	 * Width 0 leaves the width to the enclosing layout; height is fixed at 100 pixels.
	 */
	protected static final Dimension m_size = new Dimension(0, 100);

	/**
	 * Creates an instance of TextAreaComponent.
	 * @param editor The property editor whose value is to be controlled by this 
	 * TextAreaComponent instance.
	 */
	public TextAreaComponent(PropertyEditor editor) 
	{
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		m_propertyEditor = editor;
		m_textField = new JTextArea(m_propertyEditor.getAsText());
		m_textField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_textField.setEnabled(true);
		// Asked before the component is shown, so focus may not actually move.
		m_textField.requestFocus();
		m_textField.addKeyListener(this);
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// Binds Enter to insert a line break, keeping Enter inside the text area.
		m_textField.getKeymap().addActionForKeyStroke(key, new DefaultEditorKit.InsertBreakAction());
		JScrollPane scrollPane = new JScrollPane (m_textField);
		add(scrollPane);
		layout.setConstraints(scrollPane, gbc);
	}

	/**
	 * Returns the preferred size of this component. 
	 * @returns Dimension object describing the preferred size.
	 */
	public Dimension getPreferredSize()
	{
		return m_size;
	}

	/**
	 * Called when a key is pressed. Not implemented.
	 * @param event The key event object.
	 */
	public void keyPressed(KeyEvent event) 
	{
	}

	/**
	 * Called when a key is released. Collects the value typed from the 
	 * text area and passes it to the property editor.
	 * @param event The key event object.
	 */
	public void keyReleased(KeyEvent event) 
	{
		// Every key release pushes the whole text to the editor, not just the changed part.
		try 
		{
			// Rejected values are dropped silently: the text area keeps the text but the editor
			// keeps its old value, with no error shown.
			m_propertyEditor.setAsText(m_textField.getText());
		}
		catch (IllegalArgumentException exception)
		{
		}
	}

	/**
	 * Called when a key is typed. Not implemented.
	 * @param event The key event object.
	 */
	public void keyTyped(KeyEvent event) 
	{
	}

	/**
	 * Enables or disables the text field within the component to allow editing.
	 * @param enabled true if the component is to be enabled, false otherwise. 
	 */
	public void  	setEnabled(boolean enabled)
	{
		m_textField.setEnabled(enabled);
	}

}
