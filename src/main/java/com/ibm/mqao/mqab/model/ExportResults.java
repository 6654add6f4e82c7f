package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.app.ResourceListItemData;
import com.ibm.ivm.tools.app.ResourceListTableData;
import com.ibm.ivm.tools.model.ResourceProperties;

import java.util.Enumeration;

/**
 * Results for export messages to file operation.
 * 
 */
public class ExportResults extends ResourceListTableData {

	private final static String copyright =
		"Licensed Material - Property of Sample Vendor \n"
			+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Default constructor.
	 */
	public ExportResults() {
		super();
	}

	/**
	 * Add a resource list item to the table.
	 * 
	 * @param props com.ibm.ivm.tools.model.ResourceProperties - resource properties of the element
	 */
	public void add(ResourceProperties props) {
		// Text info starts as an empty string and is filled in later by setFileToAll.
		m_items.add(new ResourceListItemData(props, ""));
	}

	/**
	 * Set all file information to one file.
	 * 
	 * @param file java.lang.String - name of the file to set
	 */
	public void setFileToAll(String file) {
		// Overwrites the text info of every item added so far, so call it after the last add.
		// Items added afterwards keep an empty string. With no items nothing changes.
		Enumeration items = m_items.elements();
		while (items.hasMoreElements()) {
			ResourceListItemData item = (ResourceListItemData) items.nextElement();
			item.setTextInfo(file);
		}
	}
}
