package com.ibm.ivm.mqitool.mgen.profile;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.ListDataListener;

/**
 * A wrapper on the <code>JComboBox</code> class, that implements the
 * <code>MGGenericGUIComponent</code> interface
 *
 * 
 */
public class MGComboBox extends JComboBox implements MGGenericGUIComponent{
	
	private String type = "";
	
    protected boolean mandatory;
    
        
	/**
	 * Default contructor
	 * @param values the values for the elements in the combo
	 * @param defaultValue the default value
	 * @param elementType the <code>String</code> representation of the underlaying type
	 * @param isMandatory a <code>boolean</code> 
	 */
	public MGComboBox(Vector values, String defaultValue, String elementType, boolean isMandatory)
	{
		super();
		mandatory = isMandatory;
		Enumeration enumer = values.elements();
		type = elementType;
		while (enumer.hasMoreElements())
			addItem(new String((String)enumer.nextElement()));
		// For Boolean and Integer types the default is an item index, not item text; for example
		// "1" selects the second entry. A non-numeric default throws NumberFormatException.
		if ("Boolean".equals(elementType) || "Integer".equals(elementType))
			setSelectedIndex(new Integer(defaultValue).intValue());
		else
			setSelectedItem(defaultValue);					
	}

	/**
	 * Does nothing; list data listeners are not registered.
	 */
	public void addListDataListener(ListDataListener listDataHandler){
    }

	/**
	 * @see com.ibm.ivm.mqitool.mgen.profile.MGGenericGUIComponent#getValue()
	 */
	public String getValue() {
	    // Boolean and Integer values are reported as the selected index, mirroring how the
	    // constructor reads the default.
	    if ("Boolean".equals(type) || "Integer".equals(type))
	    	return new Integer(getSelectedIndex()).toString();
	    else
	    	return getSelectedItem().toString();
	}

	/**
	 * @see com.ibm.ivm.mqitool.mgen.profile.MGGenericGUIComponent#isMandatory()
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
	 * @see com.ibm.ivm.mqitool.mgen.profile.MGGenericGUIComponent#setValue(String)
	 */
	public void setValue(String newValue) {
		// For Boolean and Integer types an index string, as returned by getValue, selects the
		// item at that index; any other value is matched by item text.
		if ("Boolean".equals(type) || "Integer".equals(type)) {
			try {
				setSelectedIndex(Integer.parseInt(newValue));
				return;
			} catch (IllegalArgumentException e) {
				// not a valid index; fall back to matching by item text
			}
		}
		dataModel.setSelectedItem(newValue);
	}
}
