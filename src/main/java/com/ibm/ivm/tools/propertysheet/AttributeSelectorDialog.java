package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
* This class presents a dialog with a selector where the user can
* select an existing attribute (available for promotion) which is
* then returned
*/
public class AttributeSelectorDialog extends C3MLDialog implements ActionListener, IUIConstants
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  		

	private Element m_lastElement = null;
	
	/**
	* This is the main panel on which all components are laid out
	*/
	private JPanel    	m_panel  	 = null;

	/**
	* This is the component that performs the attribute selection inside the dialog
	*/	
	private AttributeSelectorComponent m_attributeSelector = null;	

	/**
	* This is the layout to be used with the panel
	* (at the moment BorderLayout)
	*/
	private BorderLayout m_layout = new BorderLayout();
	
	/**
	* The model to which this dialog belongs
	*/
	private IBaseModel m_model = null;	

	/**
	* This variable is used to store the result of the user's interaction
	*/
	private boolean m_ok = false;	
		
	/**
	* This constructor creates the dialog
	* @param frame The parent frame from which this dialog is to be shown
	* @param title The dialog title
	* @param element The element for which to list the attributes
	*/
	public AttributeSelectorDialog(IBaseModel model, Frame frame, String title, Element element)
	{
		// The dialog is modal, so a caller's show() blocks until OK or Cancel calls dispose.
		super(frame, title, true);		

		m_model = model;
		m_panel = new JPanel(m_layout); // create the panel
		getContentPane().setLayout(new BorderLayout());		
		getContentPane().add(m_panel, BorderLayout.CENTER);
		
		// Create the ok and cancel buttons

		Container buttonPanel =	new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		JButton okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));	
		okButton.addActionListener(this);
		JButton cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		m_panel.add(buttonPanel, BorderLayout.SOUTH);

				
		m_attributeSelector = new AttributeSelectorComponent(m_model, element);
		m_panel.add(m_attributeSelector, BorderLayout.CENTER);

    	// The size is fixed before centring, because the centring arithmetic below reads getSize.
    	setSize(200,200);
    	
    	// Center the dialog on the parent frame
    	Dimension d = frame.getSize();
    	Point p = frame.getLocation();

   		// Example: a frame at (100,50) of size 800x600 places this 200x200 dialog at (400,250).
   		// The frame must not be null.
   		setLocation(p.x+d.width/2-getSize().width/2,
				    p.y+d.height/2-getSize().height/2);
	}
	
	/**
	* Handler for managing ok and cancel events
	*/
	public void actionPerformed(ActionEvent e)
	{
		JButton button = (JButton) e.getSource();
		// Buttons are told apart by their localized label, so any other source counts as Cancel. A
		// source that is not a JButton throws ClassCastException.
		if (button.getText().equals(Application.getApplication().getString("c3ml.prop.OK")))
		{
			m_ok = true;
			dispose();
		}
		else
		{
		    cancelPressed();
		}
	}
	
	/**
	* This method is called when the dialog is canceled
	*/
	public void cancelPressed()
	{
		m_ok = false;
		dispose();
	}
	
	/**
	* This methods gives the element selected by the user
	*/
	public Element getAttribute()
	{
		// The selection is still readable after dispose, so callers check okPressed and then read
		// this value.
		return(m_attributeSelector.getAttribute());
	}

	/**
	* Tells whether the dialog was closed with the OK button
	* @return <code>true</code> if user pressed OK
	*         and <code>false</code> if user pressed Cancel
	*/
	public boolean okPressed()
	{
		return(m_ok);	
	}	
}
