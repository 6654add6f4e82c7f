package com.ibm.ivm.mqitool.cov.common;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Mouse handling of a coverage table's header: a click sorts by the column (descending with
 * Shift), the popup trigger offers to remove the column.
 */
class CovTableMouseAdapter extends MouseAdapter
{
	private CovTableSorter m_sorter;
	private JTable m_table;

	CovTableMouseAdapter(CovTableSorter sorter, JTable table)
	{
		m_sorter = sorter;
		m_table = table;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.isPopupTrigger() || e.getButton() != MouseEvent.BUTTON1 || e.getClickCount() != 1)
			return;
		int viewColumn = m_table.getColumnModel().getColumnIndexAtX(e.getX());
		int column = m_table.convertColumnIndexToModel(viewColumn);
		// The index is -1 when the click falls right of the last column. The sort uses the model
		// index, while the popup uses the view index. The flag is true unless Shift is held.
		if (column != -1)
			m_sorter.sortByColumn(column, (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == 0);
	}

	/**
	 * The popup trigger is checked on both press and release, since platforms differ on which of
	 * the two events carries it.
	 */
	public void mousePressed(MouseEvent e)
	{
		maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		maybeShowPopup(e);
	}

	/**
	 * The sorter removes the column by its view index.
	 */
	private void maybeShowPopup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
			return;
		int viewColumn = m_table.getColumnModel().getColumnIndexAtX(e.getX());
		if (viewColumn == -1)
			return;
		// The header took the press for the start of a column drag; the popup gets the release, so
		// the drag is ended here, before the column can be removed.
		m_table.getTableHeader().setDraggedColumn(null);
		m_sorter.setSelectedColumn(viewColumn);
		m_sorter.showPopup(e);
	}
}
