/*
 * Draws cells of the mappings table: columns 0 and 2 use the default text rendering with a node's
 * long name as tooltip, and other columns show a component built the way the editor builds it for
 * that row. Parent rows get a fresh combo box set from the row's properties, child rows a blank
 * label and other rows a link component; each of these non-text components is then coloured white
 * on dark blue when selected and black on white otherwise.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class MapMappingsTableCellRenderer extends DefaultTableCellRenderer 
																					implements TableCellRenderer, 
																										MQAOBaseConstants 
{
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	public MapMappingsTableCellRenderer()
	{
		super();
	}
	
  public Component getEditor(JTable table, int row,
                             int column,
                             boolean isSelected)
  {
    Component comp = null;
    // Only parent nodes should have a combo box
    // child rows have a blank label
    // and the mapped row has a link

    MapMappingsTableModel model = (MapMappingsTableModel)table.getModel();
    MapFieldNode mapRow = (MapFieldNode)model.getValueAt(row,0);

    if (mapRow.isChild())
    {
      comp = new JLabel();
    }
    else if (mapRow.isParent())
    {
      // create a new customizable component (JComboBox)
      // the renderer just needs an instance
      MapMappingsTableCellEditor options = new MapMappingsTableCellEditor(new JComboBox());

      MapFieldProperties properties = (MapFieldProperties)model.getValueAt(row, 1);
      if (properties == null)
        properties = new MapFieldProperties();

      options.initialize(properties);
      comp = options.getComponent();
    }
    else
    {
      // Use the custom link component for the mapped value
      comp = new LinkComponent();
    }
    return comp;
  }

	public Component getTableCellRendererComponent(JTable table, 
                                                 Object value,
                                                 boolean isSelected, 
                                                 boolean hasFocus, 
                                                 int row, int column) 
	{
		JComponent comp = null;	
		// Columns 0 and 2 use the default renderer with a tooltip,
		// the other columns show the editor component
		if (column == 0 || column == 2)
    {
      MapMappingsTableModel model = (MapMappingsTableModel)table.getModel();
      MapFieldNode mapRow = (MapFieldNode)model.getValueAt(row,0);
      // Child rows show nothing in column 2; the blank label falls through to the selection
      // colouring below.
      if (column == 2 && mapRow.isChild())
      {
        comp = new JLabel();
      }
      else
      {
        comp = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        MapFieldNode node = mapRow;
        if (column == 2)
        {
          // The tooltip comes from the column 0 node unless this is column 2, which shows the
          // row's own node from that column.
          node = (MapFieldNode)model.getValueAt(row, 2);
        }
        comp.setToolTipText(node.getLongName());

        // Returning here keeps the default renderer's own selection colours instead of the fixed
        // ones below.
        return comp;
      }

    }
  	else
    {
     comp = (JComponent)getEditor(table, row, column, isSelected);
    }
    	
		if (isSelected) 
		{
			comp.setBackground(new Color(0, 0, 140));
			comp.setForeground(Color.white);
		}
	  else
		{	
			comp.setBackground(Color.white);
			comp.setForeground(Color.black);
		}
		return (Component) comp;
	}	
}
