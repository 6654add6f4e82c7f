package com.ibm.ivm.mqitool.mgen.profile;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A wrapper on the <code>ButtonGroup</code> class, that implements the
 * <code>MGGenericGUIComponent</code> interface
 *
 * 
 */
public class MGRadioButton extends JPanel implements MGGenericGUIComponent{

	private Vector buttons;
	private Vector buttonsLabels;
	private int numOfButtons;
	
	private ButtonGroup group;
	private boolean isIntOrBoolean=false;
	
    protected boolean mandatory;
    
        
	/**
	 * Default contructor
	 * @param values the values for the buttons in the group
	 * @param defaultValue the default value
	 * @param elementType the <code>String</code> representation of the underlaying type
	 * @param isMandatory a <code>boolean</code> 
	 */
	public MGRadioButton(Vector values, String defaultValue, String elementType, boolean isMandatory)
	{
		super();
		mandatory = isMandatory;
		numOfButtons = values.size();
		setLayout(new FlowLayout());
		group = new ButtonGroup();
		buttonsLabels = values;
		isIntOrBoolean = ("Integer".equals(elementType) || "Boolean".equals(elementType));
		boolean isSelected =false;
		int convertDefaultValue =-1;
		if (isIntOrBoolean){
			// For Integer and Boolean the default is a button index; a non-numeric default throws
			// NumberFormatException.
			convertDefaultValue = new Integer(defaultValue).intValue();
			}
		for (int i = 0; i<numOfButtons;i++)
		{
			String buttonString = (String)values.elementAt(i);
			buttonString = buttonString.trim();
			// A button is selected if its index matches the numeric default or its trimmed label
			// equals the trimmed default; otherwise convertDefaultValue stays -1 and only labels
			// match.
			if(i==convertDefaultValue)
				{isSelected = true;}
			else if (buttonString.equals(defaultValue.trim()))
				{isSelected = true;}
			else
				{isSelected = false;}
				
			// The mnemonic holds the button index, read back by getValue
			JRadioButton button = new JRadioButton(buttonString,isSelected);			
			// The mnemonic stores the button index so getValue can map the selection back to a
			// label or index; it also acts as the keyboard mnemonic.
			button.setMnemonic(i);			
			group.add(button);
			add(button);
}		}

    public void addActionListener(ActionListener actionHandler){
    	Enumeration elements = group.getElements();
    	while(elements.hasMoreElements())
    	{
    		JRadioButton theButton = (JRadioButton)elements.nextElement(); 
    		 theButton.addActionListener(actionHandler);
    	}		
    }
    
    /**
	 * get the value of the underlying element
	 * 
	 * @return the <code>String</code> value of the element
	 */
	public String getValue() {
		// getSelection is null when no button matched the default and none is chosen yet; the
		// value is then empty, as for an empty text field.
		ButtonModel bm = group.getSelection();
		if (bm == null)
			return "";
		int ind = bm.getMnemonic();
		if(isIntOrBoolean)
		{
			return new Integer(ind).toString();
		}
		else 
			return (String)buttonsLabels.elementAt(ind);
	}

	/**
	 * get the <code>isMandatoy</code> flag of  the underlying element
	 * 
	 * @return a <code>boolean</code> stating whether the element is a mandotory input
	 */
	public boolean isMandatory() {
		return mandatory;
	}
	
	/**
	 * Set the mandatory flag for this element
	 * @param newMandatory <code>boolean</code> value representing the mandatory flag
	 */
	public void setMandatory(boolean newMandatory)
	{
		mandatory = newMandatory;
	}
	
	/**
	 * set the value of the underlying element
	 * @param newValue the <code>String</code> value of the element
	 */
	public void setValue(String newValue) {
		Enumeration elements=group.getElements();
		ButtonModel theButton = null;
		while(elements.hasMoreElements())
		{
			JRadioButton btn = (JRadioButton)elements.nextElement();
			// For Integer and Boolean an index string, as returned by getValue, selects the
			// button at that index; otherwise the first button whose trimmed text matches is
			// taken, so a value with surrounding spaces will not match; an unmatched value leaves
			// the selection unchanged.
			if(isIntOrBoolean && String.valueOf(btn.getMnemonic()).equals(newValue))
			{
				theButton = btn.getModel();
				break;
			}
			if(theButton == null && btn.getText().equals(newValue))
				theButton = btn.getModel();
		}
		if(theButton != null)
			group.setSelected(theButton,true);
	}
}
