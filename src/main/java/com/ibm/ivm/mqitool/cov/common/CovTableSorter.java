/*
 * Sorts a report table through the TableSorter base and adds a header pop-up that hides a column.
 * addMouseListenerToHeaderInTable must run first, because it records the table and installs a
 * CovTableMouseAdapter on the header. showPopup offers a single item, labelled with the
 * cov.REMOVE_COLUMN string, and registers this object as its listener. actionPerformed matches
 * that same label, removes the view column at selectedColumn and asks the tool to update which
 * menu and toolbar actions are enabled.
 */
package com.ibm.ivm.mqitool.cov.common;

import chart.test.TableSorter;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class CovTableSorter extends TableSorter implements IAppConstants, java.awt.event.ActionListener{
	private int selectedColumn;
	private javax.swing.JTable table;
	private Tool tool;
	
	public CovTableSorter(){
		super();
	}
	
	/**
	 * Signals an initial table change for the given model
	 * @param model
	 */
    public CovTableSorter (TableModel model)
    {
    	super(model);
		super.tableChanged (new TableModelEvent (this));
    }
    
    /**
     * Only this constructor sets tool. actionPerformed casts tool to TextualReports, and the other
     * constructors leave it null.
     */
    public CovTableSorter (TableModel model, Tool tool)
    {
    	super(model);
    	this.tool = tool;
    }
	
	public void actionPerformed(java.awt.event.ActionEvent event){
		Application app = Application.getApplication();
		JMenuItem item = (JMenuItem) event.getSource();
		String actionName = item.getText();
		if (event.getSource() instanceof javax.swing.JMenuItem){
			if (actionName.equals(app.getString("cov.REMOVE_COLUMN"))){
				// Removing a column from the column model hides it only in the view, and the model
				// data stays as it was. selectedColumn is a view index and must already have been
				// set through setSelectedColumn.
				this.table.getColumnModel().removeColumn((this.table.getColumnModel()).getColumn(this.selectedColumn));
				this.table.setSize(861, 220);
				this.table.setVisible(true);
				this.table.updateUI();
				//update the enable condition on the menu/toolbar actions
				((TextualReports) this.tool).enableGUI();
			}
		}
	}
	
	public void addMouseListenerToHeaderInTable(JTable t) {
		JTable table = t;
		this.table = table;
		table.setColumnSelectionAllowed(false);
		listMouseListener = new CovTableMouseAdapter(this, t);
		JTableHeader th = table.getTableHeader();
		th.addMouseListener(listMouseListener);
	}
	
	public void removeMouseListenerToHeaderInTable(JTable t) {
		if (listMouseListener != null){
			JTableHeader th = t.getTableHeader();
			th.removeMouseListener(listMouseListener);
		}
	}

	public void setSelectedColumn(int newValue){
		this.selectedColumn = newValue;
	}
	
	protected void showPopup(MouseEvent e){
		WellPositionedPopupMenu m_popup = new WellPositionedPopupMenu();
		m_popup.setLightWeightPopupEnabled(false);
		javax.swing.JMenuItem selectableItem = new javax.swing.JMenuItem(Application.getApplication().getString("cov.REMOVE_COLUMN"));
		selectableItem.addActionListener(this);
		m_popup.add(selectableItem);
		m_popup.show(e.getComponent(), e.getX(), e.getY());
	}
}
