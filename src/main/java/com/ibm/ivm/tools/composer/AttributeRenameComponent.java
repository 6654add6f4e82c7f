/*
 * Builds a one-row form: a localized name label and a text field prefilled with the given string.
 * getAttributeName returns whatever text the field holds when it is called. AttributeRenameDialog
 * places this panel in its centre area and reads the new name through it.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AttributeRenameComponent extends JPanel { 
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  protected TextFieldWithoutEnterKeymap m_attributeField = null;

  public AttributeRenameComponent(String s) {
	GridBagLayout g = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	
	setLayout(g);
	
	JLabel attributeLabel = new JLabel(Application.getApplication().getString("c3ml.graph.NAME"));
	m_attributeField = new TextFieldWithoutEnterKeymap(s);

	gbc.insets = new Insets(10,10,10,5);
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.WEST;
	add(attributeLabel);
	g.setConstraints(attributeLabel,gbc);

	// The single constraints object is reused. GridBagLayout copies it in setConstraints, so
	// values left unchanged here (gridy 0 and the WEST anchor) carry over to the field. Only the
	// field gets horizontal weight and fill, so it takes the extra width.
	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.insets = new Insets(10,5,10,10);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	add(m_attributeField);
	g.setConstraints(m_attributeField,gbc);

  }

  public String getAttributeName() {
	return m_attributeField.getText();
  }
}
