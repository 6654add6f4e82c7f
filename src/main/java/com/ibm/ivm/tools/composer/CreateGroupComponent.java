/*
 * Builds a one-row form: a localized name label and a text field prefilled with the given string.
 * getGroupName returns the field's current text. CreateGroupDialog places this panel in its centre
 * and reads the group name through it.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateGroupComponent extends JPanel { 
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  protected TextFieldWithoutEnterKeymap m_groupField = null;

	public CreateGroupComponent(String s) {

		GridBagLayout g = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		setLayout(g);

		JLabel groupLabel =
			new JLabel(Application.getApplication().getString("c3ml.graph.NAME"));
		m_groupField = new TextFieldWithoutEnterKeymap(s);

		gbc.insets = new Insets(10, 10, 10, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.WEST;
		add(groupLabel);
		g.setConstraints(groupLabel, gbc);

		// Only the field gets horizontal weight and fill, so it takes all extra width while the
		// label keeps its preferred size. Values such as gridy 0 and the WEST anchor carry over
		// from the reused constraints.
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(10, 5, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(m_groupField);
		g.setConstraints(m_groupField, gbc);
	}

  public String getGroupName() {
	return m_groupField.getText();
  }
}
