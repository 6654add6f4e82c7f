package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.composer.ImageComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
* This class shows a dialog where a string has to be entered. It is used
* by the default attribute promotion property editor
*/
public class AttributeRefComponent extends JComponent implements KeyListener
{
   
   private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  	

	/**
	* The DefaultAtrributeRefPropertyEditor to which this PropertyEditorComponent is attached
	*/
	protected DefaultAttributeRefPropertyEditor m_propertyEditor = null;
	
	/**
	* This is the sub panel to be add when there is an error
	*/
	protected JPanel m_westPanel = null;
	
	/**
	* Error icon to be displayed if input not correct
	*/	
	protected ImageComponent m_errorComponent = null;
	
	/**
	* TextField where the user enters the information
	*/
	protected TextFieldWithoutEnterKeymap m_textField = null;
	
	/**
	* This property is <code>true</code> if the entered value is incorrect for this property editor
	*/
	protected boolean m_isError = false;	
	
	/**
	* This property editor asks for a string
	*/
	public AttributeRefComponent(DefaultAttributeRefPropertyEditor propertyEditor)
	{
		// The editor must already hold its value element, because getTitle reads the "title"
		// attribute from it.
		m_propertyEditor = propertyEditor;
	
		m_textField = new TextFieldWithoutEnterKeymap(m_propertyEditor.getTitle());
		setLayout(new BorderLayout());	
		add(m_textField, BorderLayout.CENTER);	
				
		m_textField.setEnabled(true);
		
		// This runs before the component is shown, so the focus request may have no effect at this
		// point.
		m_textField.requestFocus();			

		
		// Prepare the error panel that is to be added when needed
		// note that we prepare it because when this panel is added
		// or removed we want the size of the PropertyEditorComponent
		// to be adjusted.
		ImageIcon icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");				
		// The icon is loaded from a relative file path. If the image cannot be found, the
		// component is given an icon with no pixels, and no error is raised.
		m_errorComponent = new ImageComponent(icon.getImage());				
		m_errorComponent.setSize(14,14);
		m_errorComponent.setPreferredSize(new Dimension(14,14));
		// The error icon sits at the north of its own panel, so it stays 14x14 and does not
		// stretch to the height of the text field.
		m_westPanel = new JPanel(new BorderLayout());
		m_westPanel.add(m_errorComponent, BorderLayout.NORTH);
		m_textField.addKeyListener(this);
	}
	
	/**
	* This method should be called when an error situation is detected (adds
	* and error panel, or removes it)
	*/
	protected void adjustLayout()
	{
		if (m_isError)
		{
			// Adding and removing are guarded by m_isError in keyReleased, so the west panel is
			// added at most once and only removed when present.
			add(m_westPanel, BorderLayout.WEST);
		}
		else
		{
			remove(m_westPanel);
		}	
		// The revalidation is needed so the parent recomputes the size of this component when the
		// icon appears or disappears.
		invalidate();
		validate();
		repaint();		
	}
	
	/**
	* Handler to catch the Key pressed events
	*/
	public void keyPressed(KeyEvent e)
	{
		// Nothing to do
	}
	
	/**
	* Handler to catch the Key released events (to do validation)
	*/
	public void keyReleased(KeyEvent e)
	{
		// Get the text in the text field and set it as the value in the PropertyEditor
		// An exception is thrown if the validation is not OK
		try
	    {	
	  		// Validation happens on every key release, so every keystroke, arrows included, pushes
	  		// the text through setAsText.
	  		m_propertyEditor.setAsText(m_textField.getText());	
	  		
	  		if (m_isError) // if we had an error we adjust it since now it is fixed
	  		{
	  			m_isError = false;
	  			adjustLayout();	  			
	  		}
	    }
	    // When an error occurs the error panel is added
	    catch (IllegalArgumentException ie)
	    {
	  		// The flag makes repeated failures cheap, because the layout changes only when the
	  		// state flips.
	  		if (!m_isError) // if we are not already in Error state enter in error state
	  		{
	  			m_isError = true;
	  			adjustLayout();	
	  		}
	    }	
	}
	
	/**
	* Handler to catch the Key typed events
	*/
	public void keyTyped(KeyEvent e)
	{
		// Nothing to do
	}
	
	/**
	* Enables or disables the text field
	*/
	public void setEnabled(boolean value)
	{
		m_textField.setEnabled(value);
	}
}
