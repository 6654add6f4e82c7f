package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.app.ResourceListItemData;
import com.ibm.ivm.tools.app.ResourceListTableData;
import com.ibm.ivm.tools.model.ResourceProperties;

import java.util.Enumeration;

import org.w3c.dom.Element;

/**
 * Results table of import messages from file.
 * 
 */
public class ImportResults extends ResourceListTableData {

	private final static String copyright =
		"Licensed Material - Property of Sample Vendor \n"
			+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Starts at 0 and only ever grows through incDupBrokerCount. Reusing an instance for a second
	 * import would add to the old count.
	 */
	private int m_dupBrokerCount;
	/**
	 * Null until setNewPubSub is called.
	 */
	private Element m_newPubSub;

	/**
	 * Default constructor.
	 */
	public ImportResults() {
		super();
	}

	/**
	 * Add a resource list item to the table.
	 * 
	 * @param props com.ibm.ivm.tools.model.ResourceProperties - resource properties of the element
	 * @param replace boolean - whether the item was replaced
	 */
	public void add(ResourceProperties props, boolean replace) {
		// The replace argument becomes the item's boolean flag, which getNumberOfItemsReplaced
		// counts.
		m_items.add(new ResourceListItemData(props, "", replace));
	}

	/**
	 * Get the number of duplicate brokers.
	 * 
	 * @return int
	 */
	public int getDupBrokerCount() {
		return m_dupBrokerCount;
	}

	/**
	 * Get the new pub/sub element.
	 * 
	 * @return org.w3c.dom.Element
	 */
	public Element getNewPubSub() {
		return m_newPubSub;
	}

	/**
	 * Count the items whose replace flag is set.
	 * 
	 * @return int
	 */
	public int getNumberOfItemsReplaced() {
		// Recounted on every call. For example, three items flagged true, false, true give 2. An
		// empty table gives 0.
		int runningTotal = 0;
		for (int i = 0; i < m_items.size(); i++) {
			if (((ResourceListItemData) m_items.elementAt(i)).isBooleanFlagSet()) {
				runningTotal++;
			}
		}
		return runningTotal;
	}

	/**
	 * Increment the number of duplicate brokers.
	 * 
	 */
	public void incDupBrokerCount() {
		m_dupBrokerCount++;
	}

	/**
	 * Set all file information to one file.
	 * 
	 * @param file java.lang.String - name of the file to set
	 */
	public void setFileToAll(String file) {
		// Overwrites the text info of every item added so far, so call it after the last add.
		Enumeration items = m_items.elements();
		while (items.hasMoreElements()) {
			ResourceListItemData item = (ResourceListItemData) items.nextElement();
			item.setTextInfo(file);
		}
	}

	/**
	 * Set the new pub/sub element.
	 * 
	 * @param element org.w3c.dom.Element
	 */
	public void setNewPubSub(org.w3c.dom.Element element) {
		m_newPubSub = element;
	}
}
