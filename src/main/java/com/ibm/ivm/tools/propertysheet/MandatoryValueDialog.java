/*
 * Builds a dialog that lists the mandatory values carried by the given exception under a heading
 * label, with one right-aligned button that closes it. The constructor fills a grid-bag panel row
 * by row, adds the button row, packs, then centres the dialog on the parent frame.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.IUIConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MandatoryValueDialog extends C3MLDialog implements IUIConstants, ActionListener {
	
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
	
	JPanel m_panel;
	GridBagLayout m_layout;
	
	/**
	 * The parent must be non-null, because its size and location are read for centring; each
	 * element of the exception's values is cast to String.
	 */
	public MandatoryValueDialog(Frame parent,String title,boolean modal,MandatoryValueExcpetion exception) {
		
		super(parent,title,modal);
		
		m_layout = new GridBagLayout();
		m_panel = new JPanel(m_layout);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(m_panel,BorderLayout.CENTER);
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(10,10,5,10);
		
		JLabel l1 = new JLabel(Application.getApplication().getString("c3ml.prop.MANDATORY_VALUES"));
		m_panel.add(l1);
		m_layout.setConstraints(l1, c);
		
		// Values sit in column 0, indented 25 pixels and left-anchored; gridy is incremented
		// before each add, so the first value takes row 1 below the heading at row 0.
		c.insets = new Insets(5,25,5,10);
		c.anchor = GridBagConstraints.WEST;
		Vector mandatoryValues = exception.getValues();
		for (int i=0; i<mandatoryValues.size(); i++) {
			JLabel label = new JLabel((String)mandatoryValues.elementAt(i));
			c.gridy++;
			m_panel.add(label);
			m_layout.setConstraints(label, c);
		}
		
		Container button_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT,10,5));
		JButton closeButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
		closeButton.addActionListener(this);
		button_panel.add(closeButton);
		getContentPane().add(button_panel, BorderLayout.SOUTH);
		
		// pack must come before centring, so getSize reflects the laid-out size. For a parent at
		// (100,100) sized 800x600 and a 200x100 dialog, the location is (400,350).
		pack();

		// center the dialog over the parent frame
		Dimension dim = parent.getSize();
		Point p = parent.getLocation();
		setLocation(p.x+dim.width/2-getSize().width/2, p.y+dim.height/2-getSize().height/2);
		
	}
	
	/**
	 * The close button is the only registered source, so any action disposes the dialog through
	 * cancelPressed.
	 */
	public void actionPerformed(ActionEvent e) {
		cancelPressed();
	}
	
	public void cancelPressed() {
		dispose();
	}
	
}
