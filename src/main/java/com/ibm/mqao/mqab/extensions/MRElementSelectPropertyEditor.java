package com.ibm.mqao.mqab.extensions;

/**
 * PropertyEditor used to select an element: a drop down list of the MRElement references of the
 * collection, the new ones and those on the server, sorted by title. The chosen title and href
 * are copied into the reference element given as value.
 */
public class MRElementSelectPropertyEditor extends MRRefPropertyEditor {

	public MRElementSelectPropertyEditor() {
		// "MRElement" is passed up as the kind of element whose references fill the list.
		super("MRElement");
	}

	/**
	 * Returning true overrides the superclass choice, so this editor's list is sorted.
	 */
	protected boolean listShouldBeSorted() {
		return true;
	}
}
