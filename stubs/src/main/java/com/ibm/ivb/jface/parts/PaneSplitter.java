// Replacement for com.ibm.ivb.jface.parts.PaneSplitter: the component that arranges the panes of a page.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PaneSplitter extends JPanel {

	public PaneSplitter() {
		super(new BorderLayout());
	}
}
