package chart.test;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * <p>
 * description: Table model that shows the rows of another model sorted by one of its columns. A
 * click on a header of the table it serves sorts by that column, ascending, or descending with
 * shift held. A change in the model shows its rows in model order again.
 * </p>
 */
@SuppressWarnings("serial")
public class TableSorter extends AbstractTableModel implements TableModelListener {
  /**
   * The model whose rows are shown; none for a sorter made without one.
   */
  protected TableModel    model;

  /**
   * indexes[r] is the model row shown as row r.
   */
  protected int[]         indexes = new int[0];

  /**
   * The header listener put on a table by addMouseListenerToHeaderInTable, and taken off by
   * removeMouseListenerToHeaderInTable.
   */
  protected MouseListener listMouseListener;

  /**
   * Without a model the sorter has no rows and no columns, and the methods that ask the model for
   * a column name, class or cell need one.
   */
  public TableSorter() {
  }

  public TableSorter(TableModel model) {
    this.model = model;
    // The sorter listens so that its indexes follow changes in the model's row count.
    model.addTableModelListener(this);
    reallocateIndexes();
  }

  /**
   * Shows the model's rows in model order again and passes the change on.
   */
  public void tableChanged(TableModelEvent e) {
    // The indexes are reset before the event is passed on, so listeners reading rows see the
    // model's current row count.
    reallocateIndexes();
    fireTableChanged(e);
  }

  public void sortByColumn(int column) {
    sortByColumn(column, true);
  }

  /**
   * Orders the rows by the values in a model column. Numbers, dates and booleans compare by
   * value, other values by their text; empty cells come first. Equal rows keep their order.
   */
  public void sortByColumn(int column, boolean ascending) {
    // Each sort starts from model order, not from the previous sort, so order holds model row
    // numbers.
    reallocateIndexes();
    Integer[] order = new Integer[indexes.length];
    for (int i = 0; i < order.length; i++)
      order[i] = Integer.valueOf(i);

    Comparator<Integer> byColumn = (row1, row2) -> compare(model.getValueAt(row1, column),
        model.getValueAt(row2, column));
    // Arrays.sort on objects is stable, so equal rows keep model order both ways; the reversed
    // comparator still returns zero for them.
    Arrays.sort(order, ascending ? byColumn : byColumn.reversed());

    for (int i = 0; i < order.length; i++)
      indexes[i] = order[i].intValue();
    // One event for the whole table, since any row may have moved.
    fireTableChanged(new TableModelEvent(this));
  }

  /**
   * Sorts on a click on the table's header, and lets the table select rows only.
   */
  public void addMouseListenerToHeaderInTable(JTable table) {
    final JTable tableView = table;
    tableView.setColumnSelectionAllowed(false);
    listMouseListener = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The view column becomes a model column, since the user may have moved columns. A click
        // past the last column gives -1.
        int viewColumn = tableView.getColumnModel().getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);
        // The second click of a double click has a count of 2 and is ignored, so it does not sort
        // again. Holding shift sorts descending.
        if (e.getClickCount() == 1 && column != -1)
          sortByColumn(column, (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) == 0);
      }
    };
    tableView.getTableHeader().addMouseListener(listMouseListener);
  }

  /**
   * Takes the listener added last off the table's header, if there is one.
   */
  public void removeMouseListenerToHeaderInTable(JTable table) {
    // Only the listener added last is remembered; listeners put on other tables before it stay.
    if (listMouseListener != null)
      table.getTableHeader().removeMouseListener(listMouseListener);
  }

  public int getRowCount() {
    return model == null ? 0 : model.getRowCount();
  }

  public int getColumnCount() {
    return model == null ? 0 : model.getColumnCount();
  }

  public String getColumnName(int column) {
    return model.getColumnName(column);
  }

  public Class<?> getColumnClass(int column) {
    return model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column) {
    // row is a shown row, mapped to its model row.
    return model.isCellEditable(indexes[row], column);
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(indexes[row], column);
  }

  public void setValueAt(Object value, int row, int column) {
    model.setValueAt(value, indexes[row], column);
  }

  /**
   * One index per model row, in model order.
   */
  private void reallocateIndexes() {
    indexes = new int[getRowCount()];
    for (int i = 0; i < indexes.length; i++)
      indexes[i] = i;
  }

  /**
   * Null comes before any value. Numbers of different classes compare by value, so 9.5 comes
   * before 10, while as text "10" comes before "9".
   */
  private static int compare(Object o1, Object o2) {
    if (o1 == null || o2 == null)
      return o1 == null ? (o2 == null ? 0 : -1) : 1;
    if (o1 instanceof Number && o2 instanceof Number)
      return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
    if (o1 instanceof Date && o2 instanceof Date)
      return ((Date) o1).compareTo((Date) o2);
    if (o1 instanceof Boolean && o2 instanceof Boolean)
      return ((Boolean) o1).compareTo((Boolean) o2);
    return o1.toString().compareTo(o2.toString());
  }
}
