/*
 * Edits cells of the mappings table according to the kind of row, reading the row's first-column
 * node to decide. Parent rows get the combo box, which the combo-box constructor fills with
 * translated map choices and whose selection is then set from the second-column properties; child
 * rows get an empty label and other rows a link component.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;

public class MapMappingsTableCellEditor extends DefaultCellEditor
                                        implements MQAOBaseConstants, ItemListener
{
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Stays null unless the combo-box constructor was used, so getMapSelections and initialize need
   * that constructor.
   */
  JComboBox jBox = null;

	public MapMappingsTableCellEditor(JCheckBox cb)
	{
		super(cb);
	}

	public MapMappingsTableCellEditor(JComboBox cb)
	{
		super(cb);
    jBox = cb;
    // The box is filled before this editor is added as a listener, so adding the items raises no
    // item events to it.
    getMapSelections();
    jBox.addItemListener(this);
	}
		
	public MapMappingsTableCellEditor(JTextField tf)
	{
		super(tf);
	}

	/**
	 * Each call appends one translated entry per MAP_SELECTIONS key to the box again; the returned
	 * array keeps the same order as the keys.
	 */
	public String[] getMapSelections()
	{
		String[] selections = MAP_SELECTIONS;
		String[] selTrans = new String[selections.length];
    for (int i=0; i<selections.length; i++)
    {
				selTrans[i]= ToolsModelUtil.getTranslatedString("IBMV1Customizers", selections[i]);
				jBox.addItem(selTrans[i]);
    }
    return selTrans;
	}

  public Component getTableCellEditorComponent(JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column)
  {
    Component comp = null;
    	
    // Only parent nodes have a drop down cell.
    // Terminal nodes do not.

    MapMappingsTableModel model = (MapMappingsTableModel)table.getModel();

    // Get the value from the first column
    MapFieldNode mapRow = (MapFieldNode)model.getValueAt(row,0);
    if (mapRow.isChild())
    {
      // Don't allow setting parent values
      // on a child row

      // Return a blank label
      comp = new JLabel();
    }
    else if (mapRow.isParent())
    {
  		// The superclass is called before initialize so that the selection taken from the
  		// properties replaces the one the delegate set from the cell value.
  		comp = super.getTableCellEditorComponent(table, value, isSelected, row, 
    		column);
      MapFieldProperties properties = (MapFieldProperties)model.getValueAt(row, 1);
      if (properties == null)
        properties = new MapFieldProperties();

      initialize(properties);
    }
    else
    {
      // Use the custom link component for the mapped value
      comp = new LinkComponent();
    }
    return comp;
  } 
	
  public void initialize(MapFieldProperties properties)
  {
    ListModel model = jBox.getModel();
    int selId = 0;
    Object key;
    for(int i = 0; i< model.getSize(); i++)
    {
      key = model.getElementAt(i);
      // Matching is by string form: if properties.toString() equals the third item, selId becomes
      // 2; with no match the first item, index 0, is selected.
      if (key.equals(properties.toString()))
      {
        selId = i;
        break;
      }
    }
    jBox.setSelectedIndex(selId);
  }

  public boolean isCellEditable(int row, int col)
  {
    return true;
  }	
  
  public void itemStateChanged(ItemEvent value)
  {
  }
}
