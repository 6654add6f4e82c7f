package com.ibm.mqao.mqab.augmentors;

/**
 * Object that applies rules to the way a valid value collection is manipulated: the entries are
 * kept sorted by their title, with the rules of <code>MRBaseCollectionAugmentor</code>.
 * @see        com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor
 */
public class MRValidValueCollectionAugmentor extends MRBaseCollectionAugmentor {

	/**
	 * All sorting and collection rules come from the parent class; this constructor adds none of
	 * its own.
	 */
	public MRValidValueCollectionAugmentor() {
		super();
	}
}
