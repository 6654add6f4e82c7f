/*
 * Orders resource list rows by the labels of their resource properties, using a locale-aware
 * Collator, for ResourceListTableData.sort.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.IObjectComparer;

import java.text.Collator;

 public class ResourceListSortComparer implements IObjectComparer {

	public static final String copyright = "Licensed Material - Property of Example Vendor \n" + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n" + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	private Collator m_collator = null;

	public ResourceListSortComparer() {
		super();
		// The collator follows the default locale: in an English locale it puts "apple" before
		// "Banana", whereas String.compareTo would put "Banana" first.
		m_collator = Collator.getInstance();
	}

	/**
	 *  Compares two resource list items by the labels of their resource properties.
	 */
	public int compare(Object o1, Object o2) {
		int result;

		// Both arguments must be ResourceListItemData; any other type fails the cast.
		ResourceListItemData obj1 = (ResourceListItemData) o1;
		ResourceListItemData obj2 = (ResourceListItemData) o2;

		String first = obj1.getResourceProperties().getLabel();
		String second = obj2.getResourceProperties().getLabel();

		result = m_collator.compare(first, second);

		return result;

	}
}
