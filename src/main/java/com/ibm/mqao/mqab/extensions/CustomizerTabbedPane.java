package com.ibm.mqao.mqab.extensions;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTabbedPane;

/**
 * Special subclass of JTabbedPane to change default minimum size calculation.
 * This pane has a default minimum height/width of 8 lines, but a constructor
 * can set the minimum height/width as a certain number of lines.
 */

public class CustomizerTabbedPane extends JTabbedPane {

	/**
	 * Sets the minimum size from font line height, both as height and as width.
	 */
	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
	
	// Number of lines in property sheet at minimum size
	private int m_numberOfLines = 8;

	/**
	 * Creates a new tabbed pane with the minimum size set at 8 lines.
	 */
	public CustomizerTabbedPane() {
	};

	/**
	 * Creates a new tabbed pane with the minimum number of lines specified.
	 * @param lines int a value other than 0 for the number of lines in the
	 *            pane, by default
	 */
	public CustomizerTabbedPane(int lines) {
		m_numberOfLines = lines;
	};

	/**
	 * Creates a new tabbed pane with the minumum number of lines specified
	 * and tab placement.
	 * 
	 * @param lines int a value other than 0 for the number of lines in the
	 *            pane, by default
	 * @param placement The placement for the tabs relative to the body of the
	 *            pane. Choose from SwingConstants.TOP, BOTTOM, LEFT, RIGHT.
	 */
	public CustomizerTabbedPane(int lines, int placement) {
		super(placement);
		m_numberOfLines = lines;
	}

	/**
	 * Returns the minimum size. If no specific minimum size differs from the
	 * UI default, the height of one line multiplied by the number of lines is
	 * used for both width and height.
	 * 
	 * @return The elements minimum size, for a line by the number of lines for
	 *         the pane.
	 */
	public Dimension getMinimumSize() {
		// The line-based size is used only while no explicit minimum has been set, meaning the
		// component's answer still equals the UI default.
		Dimension ui = super.getMinimumSize();
		Dimension pds = getUI().getMinimumSize(this);
		if (ui == null || pds == null || ui.equals(pds)) {
			Font font = getFont();
			if (font != null) {
				// Example: a line height of 15 px with the default 8 lines gives a 120 × 120
				// minimum. Zero or negative lines give a zero or negative size.
				int height = getFontMetrics(font).getHeight() * m_numberOfLines;
				ui = new Dimension(height, height);
				// Storing the size makes super.getMinimumSize differ from the UI's size
				// afterwards, so later calls return it without recomputing, even if the font
				// changes.
				super.setMinimumSize(ui);
			}
		}
		return ui;
	}
}
