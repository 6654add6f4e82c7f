package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.IObjectComparer;
import com.ibm.ivm.tools.common.ObjectSorter;

import java.util.Vector;

/**
 * Holds the rows and column titles for a resource list table; the vector is shared with the table
 * model, not copied.
 */
public class ResourceListTableData  {
    private static final String copyright =
	"Licensed Material - Property of Example Vendor \n"
	+ "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
	  + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    protected Vector m_items;
    
    protected String[] m_columnNames;

    /**
     *  Create an instance with no table items and using
     *  no column titles.
     */
    public ResourceListTableData() {
        super();
        m_items = new Vector();
        m_columnNames = new String[0];
    }
    /**
     *  Creates an instance with the given table items and using
     *  no column titles.
     */
    public ResourceListTableData(Vector items) {
        super();
        m_items = items;

        m_columnNames = new String[0];
    }

    /**
     *  Creates an instance with the given table items and using
     *  the given columns titles.
     */
    public ResourceListTableData(Vector items, String[] columnNames) {
        super();
        m_items = items;

        m_columnNames = columnNames;
    }
    /**
     *  Appends the items of the given table data to the receiver
     */
    public void append(ResourceListTableData addedData) {
        if (addedData != null) {
            // Items are appended unsorted; call sort afterwards if order matters.
            m_items.addAll(addedData.getTableItems());
        }
    }

	/**
	 *  Answers the column names of the receiver (as an array of Strings)
	 */
	public String[] getColumnNames() {
		return m_columnNames;
	}

    /**
     *  Answers the number of table items in the receiver
     */
    public int getNumberOfItems() {
        return m_items.size();
    }

    /**
     *  Answers the table items of the receiver as a vector.
     */
    public Vector getTableItems() {
        return m_items;
    }


	/**
	 *  Set the column names to the given String array
	 */
	public void setColumnNames(String[] newColumnNames) {
		m_columnNames = newColumnNames;
		return;
	}
	/**
	 *  Sorts the table items by the labels of their resource properties
	 */
	public void sort () {

		// Sorts a copy of the items as an array and then refills the same vector, so holders of
		// this vector, such as the table model, see the new order.
		Object[] list = m_items.toArray();
		IObjectComparer comparer = new ResourceListSortComparer();
		ObjectSorter oSort = new ObjectSorter ( list, comparer, 1 );

    	oSort.sort();

		m_items.removeAllElements();

		for (int i = 0; i < list.length; i++) {
			m_items.addElement(list[i]);
		}

	}
}
