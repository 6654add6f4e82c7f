package com.ibm.mqao.mqab.augmentors;

/**
 * Object that applies rules to the way a message category and transaction category collection is manipulated: the entries are
 * kept sorted by their title, with the rules of <code>MRBaseCollectionAugmentor</code>.
 * @see        com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor
 */
public class MRCategoryCollectionAugmentor extends MRBaseCollectionAugmentor {

	/**
	 * Adds no rules of its own; all behaviour is inherited from MRBaseCollectionAugmentor.
	 */
	public MRCategoryCollectionAugmentor() {
		super();
	}
}
