package com.ibm.mqao.mqab.appextensions;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List cell renderer that shows each entry as a label with an icon chosen by message type. The
 * same label instance is reused for every cell, so text and icon are reset on each call.
 */
public class ProgressListRenderer extends JLabel implements ListCellRenderer
{
	private static final String copyright =
         "Licensed Material - Property of Acme \n"
	+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
	+ "(C) Copyright Acme 2000 - All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Acme.";

	/** Creates a <code>JLabel</code> instance with no text, no icon and no 
	    default alignment. */
	public ProgressListRenderer()
	{
		super();
	}

	/** Creates a <code>JLabel</code> instance with the specified text. */
	public ProgressListRenderer(String text)
	{
		super(text);
	}

	 /** Creates a <code>JLabel</code> instance with the specified text 
	 	  and horizontal alignment. */
	public ProgressListRenderer(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
	}

	/** Creates a <code>JLabel</code> instance with the specified text, 
		 icon and horizontal alignment. */
	public ProgressListRenderer(String text, Icon icon, int horizontalAlignment)
	{
		super(text,icon,horizontalAlignment);
	}

  /** Creates a <code>JLabel</code> instance with the specified image and 
		no text. */
	public ProgressListRenderer(Icon icon)
	{
		super(icon);
	}
	
	/** Creates a <code>JLabel</code>with image and horizontal alignment. */
	public ProgressListRenderer(Icon icon, int horizontalAlignment)
	{
		super(icon,horizontalAlignment);
	}

	/**
	 * Builds a new ImageIcon from a path on every call, so each rendered cell loads its image
	 * again.
	 */
	public ImageIcon getIcon(String imagePath)
	{
    return new ImageIcon(imagePath);
	}

	/**
	 * GeneralMessage values get an icon for types ERROR, WARNING or NORMAL. Any other type leaves
	 * the icon null, which clears the icon left by the previous cell. Other values show the info
	 * icon and their toString text; a null value throws here.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		ImageIcon icon=null;
		if (value instanceof GeneralMessage)
		{
			GeneralMessage detailsListItem=(GeneralMessage)value;
			if (detailsListItem.getMessageType()==GeneralMessage.ERROR)
			  icon=getIcon("images/error.gif");
			else if (detailsListItem.getMessageType()==GeneralMessage.WARNING)
				icon=getIcon("images/warning.gif");
			else if (detailsListItem.getMessageType()==GeneralMessage.NORMAL)
				icon=getIcon("images/info.gif");

			setText(((GeneralMessage)value).getMessage());
		}
		else
		{
			icon=getIcon("images/info.gif");
			setText(value.toString());
		}

		// Setting the icon on every call matters because the renderer is shared across cells.
		setIcon(icon);
		return this;
	}
}
