/*
 * Draws each cell of a list as a label that shows the value's text, using the list's selection or
 * normal colours. For BeanType values it also shows an icon chosen from getOperationExists; other
 * values get no icon.
 */
package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.mqao.mqab.importers.bean.BeanType;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * BeanTypeListRenderer. A list cell renderer that shows an icon for each bean
 * type depending on where its operation already exists.
 */
public class BeanTypeListRenderer extends JLabel implements ListCellRenderer {

	private static final String copyright = "Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Corp. 2000 - All Rights"
			+ " Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * BeanTypeListRenderer constructor; makes the renderer opaque.
	 */
	public BeanTypeListRenderer() {
		// Only this constructor makes the label opaque, so only labels built with it paint the
		// cell background colours set below.
		this.setOpaque(true);
	}

	public BeanTypeListRenderer(String st) {
		super(st);
	}

	public BeanTypeListRenderer(String st, int horizontalAlignment) {
		super(st, horizontalAlignment);
	}

	public BeanTypeListRenderer(String st, Icon icon, int horizontalAlignment) {
		super(st, icon, horizontalAlignment);
	}

	public BeanTypeListRenderer(Icon image) {
		super(image);
	}

	public BeanTypeListRenderer(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	/**
	 * Builds a new ImageIcon from the path on every call; nothing is cached between cells.
	 */
	public ImageIcon getIcon(String path) {
		return new ImageIcon(path);
	}

	/**
	 * Renders the value's text with an icon chosen by the bean type's
	 * operation state.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		ImageIcon icon = null;
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		if (value instanceof BeanType) {
			// A state of 2 picks Lock.gif, 1 picks NewObj.gif, and any other value, such as 0,
			// picks New.gif.
			if (((BeanType) value).getOperationExists() == 2)
				icon = getIcon("com/ibm/ivm/tools/common/images/Lock.gif");
			else if (((BeanType) value).getOperationExists() == 1)
				icon = getIcon("com/ibm/ivm/tools/common/images/NewObj.gif");
			else
				icon = getIcon("com/ibm/ivm/tools/common/images/New.gif");
		}
		
		// The value must not be null. For a value that is not a BeanType the icon stays null,
		// which clears the icon left by the previous cell.
		this.setText(value.toString());
		this.setIcon(icon);

		// One label instance is reused for every cell.
		return this;
	}
}
