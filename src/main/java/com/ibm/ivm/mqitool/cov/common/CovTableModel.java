package com.ibm.ivm.mqitool.cov.common;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class CovTableModel extends DefaultTableModel{
	public CovTableModel(){
		super();
	}
	
	public CovTableModel(Object[][] data, Object[] columnNames){
		super(data, columnNames);
	}
	public CovTableModel(Object[] columnNames, int numRows){
		super(columnNames, numRows);
	}
	public CovTableModel(int numRows, int numColumns){
		super(numRows, numColumns);
	}
	public CovTableModel(Vector columnNames, int numRows){
		super(columnNames, numRows);
	}
	public CovTableModel(Vector data, Vector columnNames){
		super(data, columnNames);
	}
	
	/**
	 * The column type is read from the first row; if the model holds no row or that column is
	 * null there, the default column class is used.
	 */
	public Class getColumnClass(int columnIndex){
		//Retrieve the object present in the specified column index
		if (dataVector.isEmpty()) {
			return super.getColumnClass(columnIndex);
		}
		Vector dataInfo = dataVector.elementAt(0);
		Object dataElement = dataInfo.elementAt(columnIndex);
		if (dataElement == null) {
			return super.getColumnClass(columnIndex);
		}
		//Retrieve the class associated to that object
		return dataElement.getClass();
	}
	
	/**
	 * Every cell is read-only, whatever the constructor.
	 */
	public boolean isCellEditable(int row, int column){
		return false;
	}
}
