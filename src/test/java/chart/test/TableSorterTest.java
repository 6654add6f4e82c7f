/*
 * Checks that TableSorter orders rows by a numeric column's value, and goes back to model order
 * once the model changes.
 */
package chart.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TableSorterTest {

  /**
   * Joins column 0 of every row in view order, so a whole ordering compares as one string.
   */
  private static String order(TableSorter sorter) {
    StringBuilder names = new StringBuilder();
    for (int r = 0; r < sorter.getRowCount(); r++)
      names.append(sorter.getValueAt(r, 0));
    return names.toString();
  }

  @Test
  void sortsNumbersByValueAndShowsModelOrderAfterAChange() {
    DefaultTableModel model = new DefaultTableModel(
        new Object[][] { { "a", 10 }, { "b", 9 }, { "c", 100 }, { "d", null } }, new Object[] { "Node", "Hits" });
    TableSorter sorter = new TableSorter(model);

    // Sorts by number, not text: null first, then 9, 10, 100.
    sorter.sortByColumn(1);
    assertEquals("dbac", order(sorter));
    sorter.sortByColumn(1, false);
    assertEquals("cabd", order(sorter));

    // A new row resets the view to model order, with the new row last.
    model.addRow(new Object[] { "e", 1 });
    assertEquals("abcde", order(sorter));
  }
}
