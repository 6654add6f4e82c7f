// Replacement for com.ibm.ivb.sguides.MultiCellContainer: a panel that places components in grid cells with the constraints set last.
package com.ibm.ivb.sguides;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class MultiCellContainer extends JPanel {

	private GridBagConstraints m_constraints = new GridBagConstraints();

	public MultiCellContainer() {
		super(new GridBagLayout());
	}

	public void setAnchor(int anchor) {
		m_constraints.anchor = anchor;
	}

	public void setFill(int fill) {
		m_constraints.fill = fill;
	}

	public void setInsets(int top, int left, int bottom, int right) {
		m_constraints.insets = new Insets(top, left, bottom, right);
	}

	public void setWeight(int weightx, int weighty) {
		m_constraints.weightx = weightx;
		m_constraints.weighty = weighty;
	}

	public void addToCell(Component component, int gridx, int gridy) {
		addToCell(component, gridx, gridy, 1, 1);
	}

	public void addToCell(Component component, int gridx, int gridy, int gridwidth, int gridheight) {
		GridBagConstraints constraints = (GridBagConstraints) m_constraints.clone();
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		add(component, constraints);
	}
}
