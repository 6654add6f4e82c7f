package com.ibm.ivm.mqitool.mgen.profile;

/**
 * A generic interface representing an input component for MGEN;
 * it is an interface since the real implementations will be sub-types
 * of Swing components (such as <code>JTextField</code>, <code>JComboBox</code>,
 * and so on.
 *
 * 
 */
public interface MGGenericGUIComponent {

    /**
	 * get the value of the underlying element
	 * 
	 * @return the <code>String</code> value of the element
	 */
	 public String getValue();
	 
    /**
	 * get the <code>isMandatoy</code> flag of  the underlying element
	 * 
	 * @return a <code>boolean</code> stating whether the element is a mandotory input
	 */
	 public boolean isMandatory();
	
	  /**
	 * set the value of the underlying element
	 * @param newValue the <code>String</code> value of the element
	 */
	 public void setValue(String newValue);
}
