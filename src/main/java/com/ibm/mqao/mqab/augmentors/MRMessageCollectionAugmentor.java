package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.common.ElementComparer;
import com.ibm.ivm.tools.common.ResourcePropertiesComparer;
import com.ibm.mqao.mqab.messages.MRElementElementComparer;
import com.ibm.mqao.mqab.messages.MRElementResourcePropertiesComparer;

/**
 * Object that applies rules to the way a message collection is manipulated: the entries are
 * sorted by their title and, where titles are equal, by their MRM identifier.
 * @see        com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor
 */
public class MRMessageCollectionAugmentor extends MRBaseCollectionAugmentor {

	public MRMessageCollectionAugmentor() {
		super();
	}

	public ElementComparer getElementComparer() {
		return new MRElementElementComparer("title"); //$NON-NLS-1$
	}

	public ResourcePropertiesComparer getResourcePropertiesComparer() {
		return new MRElementResourcePropertiesComparer();
	}
}
