package com.ibm.mqao.mqab.extensions;

/**
 * PropertyEditor used to select a compound type: a drop down list of the MRCompound references of
 * the collection, the new ones and those on the server, sorted by title. The chosen title and
 * href are copied into the reference element given as value.
 */
public class MRCompoundSelectPropertyEditor extends MRRefPropertyEditor {

	public MRCompoundSelectPropertyEditor() {
		super("MRCompound");
	}

	/**
	 * Always true, so the drop down list of MRCompound references is always offered sorted.
	 */
	protected boolean listShouldBeSorted() {
		return true;
	}
}
