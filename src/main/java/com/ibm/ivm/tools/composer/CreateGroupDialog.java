/*
 * Shows a group-name dialog with OK and Cancel buttons, centred on the owning frame, and records
 * which button closed it. Callers read okPressed to learn whether OK was chosen and getGroupName
 * for the entered text. Both still work after the dialog is disposed, because the text field stays
 * reachable through the component.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.w3c.dom.Element;

public class CreateGroupDialog extends C3MLDialog implements ActionListener, IUIConstants {
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
  private Element m_lastElement = null;
  private JPanel m_panel = null;
  private CreateGroupComponent m_groupComponent = null;
  private BorderLayout m_layout = new BorderLayout();
  private IBaseModel m_model = null;
  /**
   * Set true only by the OK button. It starts false and is reset to false on cancel, so it reads
   * false unless OK was the last button pressed.
   */
  private boolean m_ok = false;

  public CreateGroupDialog(Frame frame,String title,String s) {
	super(frame, title, true);

	m_panel = new JPanel(m_layout);
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(m_panel, BorderLayout.CENTER);
	  
	Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));

	JButton okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
	okButton.addActionListener(this);
	JButton cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
	cancelButton.addActionListener(this);
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	m_panel.add(buttonPanel, BorderLayout.SOUTH);

	m_groupComponent = new CreateGroupComponent(s);
	m_panel.add(m_groupComponent, BorderLayout.CENTER);

	// Set before centring, which reads getSize(). Example: a frame at (0,0) sized 900x700 puts the
	// dialog at x = 450 - 150 = 300 and y = 350 - 50 = 300.
	setSize(300, 100);

	Dimension d = frame.getSize();
	Point p = frame.getLocation();

	// center the dialog over the frame
	int x = p.x + (d.width / 2) - (getSize().width / 2);
	int y = p.y + (d.height / 2) - (getSize().height / 2);
	setLocation(x, y);
  }

  public void actionPerformed(ActionEvent e) {
	// Buttons are matched by label text against the localized OK string, and any other source goes
	// to cancelPressed.
	if ((((JButton) e.getSource()).getText()).equals(Application.getApplication().getString("c3ml.prop.OK"))) {
	  m_ok = true;
	  dispose();
	} else {
	  cancelPressed();
	}
  }

  public void cancelPressed() {
	m_ok = false;
	dispose();
  }

  public String getGroupName() {
	return m_groupComponent.getGroupName();
  }
  
  public boolean okPressed() {
  	return m_ok;
  }

}
