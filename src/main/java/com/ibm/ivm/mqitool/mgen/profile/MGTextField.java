package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivm.mqitool.mgen.common.BooleanOnlyDocument;
import com.ibm.ivm.mqitool.mgen.common.FloatOnlyDocument;
import com.ibm.ivm.mqitool.mgen.common.IntegerOnlyDocument;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A wrapper on the <code>JTextField</code> class, that implements the
 * <code>MGGenericGUIComponent</code> interface
 *
 * 
 */
public class MGTextField extends JTextField implements MGGenericGUIComponent {

    protected boolean mandatory;
    
        
	/**
	 * Default contructor
	 * @param elementType the <code>String</code> representation of the underlaying type
	 * @param defaultValue the default value
	 * @param isMandatory a <code>boolean</code> 
	 */
	public MGTextField(String elementType, String defaultValue, boolean isMandatory)
	{
		// The Document must exist before the text is set, which is why it is built in a static
		// method inside the super call; the default text passes through the document's own insert
		// filtering.
		super(createModel(elementType),defaultValue,0);
		mandatory = isMandatory;
		setPreferredSize(new Dimension(100, 20));
		setMinimumSize(new Dimension(100, 20));
	}
	
	/**
	 * Create the appropriate <code>Document</code> type basing on the field type
	 * @param elementType the type of the element
	 * @return a <code>Document</code> object
	 */
	protected static Document createModel(String elementType){
		// An unmatched type leaves doc null, and JTextField then falls back to its default
		// document.
		Document doc = null;
		// Each check is independent; the type strings are exact and case-sensitive, and a null
		// elementType throws NullPointerException.
		if (elementType.equals("Boolean"))
		     doc = new BooleanOnlyDocument();
		if (elementType.equals("Float"))
		     doc = new FloatOnlyDocument();
		if (elementType.equals("Integer"))
		     doc = new IntegerOnlyDocument();
		if (elementType.equals("Default"))
		     doc = new PlainDocument();
		return doc;
	}

	/**
	 * get the value of the underlying element
	 * 
	 * @return the <code>String</code> value of the element
	 */
	public String getValue() {
	    // Trimming means a whitespace-only entry returns an empty string.
	    return getText().trim();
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
		// setText goes through the type-specific document, so values it rejects may not appear.
		setText(newValue);
	}
}
