package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

/**
 * PropertyEditor used to edit an enumerated property which may have only the values
 * {true, false}.
 */
public class MRTrueFalsePropertyEditor extends MREnumPropertyEditor {

	public MRTrueFalsePropertyEditor() {
		// The same array serves as both internal and display values, so the stored text is the
		// text shown.
		this(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
	}

	public MRTrueFalsePropertyEditor(String[] internalValues, String[] displayValues) {
		super(internalValues, displayValues);
	}
}
