package com.ibm.mqao.mqab.extensions;

/**
 * Enum property editor backed by a DOM element whose "value" attribute holds the internal value.
 * It is the plug-in enum editor under the name its subclasses use.
 */
public class MREnumPropertyEditor extends MRPluginEnumPropertyEditor {

	public MREnumPropertyEditor() {
		super();
	}

	/**
	 * The values, separated by blank spaces.
	 */
	public MREnumPropertyEditor(String str) {
		super(str);
	}

	/**
	 * Every constructor hands its arguments to the superclass unchanged. This class adds no
	 * behaviour of its own.
	 */
	public MREnumPropertyEditor(String[] internalValues, String[] displayValues) {
		super(internalValues, displayValues);
	}
}
